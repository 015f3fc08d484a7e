/*
 * Copies a bundled asset image to a file on a background thread, then stores the file's absolute
 * path in the static ImagePath. The copy first targets a folder under external storage. If that
 * throws an IOException, it retries once in the app's private files directory. ImagePath stays
 * null until the thread has finished.
 */
package com.zalratix.nest;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TestShare {

    public static String ImagePath;

    public void init(Context context) {
        new Thread() {
            public void run() {
                File file = copyResurces("jiguang_test_img.png", "test_img.png",0,context);
                if (file != null) {
                    ImagePath = file.getAbsolutePath();
                }
                super.run();
            }
        }.start();
    }

    //把jiguang_test_img 保存到 /jiguang/test_img.png
    private File copyResurces(String srcName,String outName,int times,Context context) {
        File file = null;
        try {
            if (times==0) {
                 file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/jiguang/" + outName);
                 File dir = file.getParentFile();
                if (!dir.exists()) dir.mkdirs();
            }else {
                 file = new File(context.getFilesDir(), outName);
            }
            // A file that already exists is reused without copying again.
            if (!file.exists()) {
                file.createNewFile();
                InputStream is = context.getAssets().open(srcName);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the asset, and each chunk of up to 4096 bytes is
                // written as it arrives.
                while (true) {
                    int byteCount = is.read(buffer);
                    if (byteCount == -1) break;
                    fos.write(buffer, 0, byteCount);
                }
                is.close();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // times caps recursion at one retry: a failure during the private-directory attempt
            // just returns that file object.
            if (times==0){
                file = copyResurces(srcName,outName,1,context);
            }
        }
        return file;
    }
}
