/*
 * Reads an asset file as text and keeps a lazily created static instance.
 */
package com.sylabex.base.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

//读取资源文件
public class AssetUtil {
    public static AssetUtil instance;

    public static AssetUtil getInstance(){
        if (instance==null){
            instance=new AssetUtil();
        }
        return instance;
    }

    /**
     * Joins lines with no separator, so line breaks are dropped; on any error it prints the trace
     * and returns whatever was read before it.
     */
    public static String getText(Context context, String name) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name)));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
