/*
 * Enum singleton sharing one Gson instance that writes null fields into JSON.
 */
package com.sylabex.base.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public enum  GsonUtils {
    INSTANCE;
    private Gson gson=new GsonBuilder().serializeNulls().create();

    public Gson getGson() {
        return gson;
    }
}
