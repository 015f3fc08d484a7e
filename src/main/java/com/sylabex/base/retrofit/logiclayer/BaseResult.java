/*
 * Holds one API response as an unchangeable code, message and payload. Success is judged only by
 * the code string.
 */
package com.sylabex.base.retrofit.logiclayer;

/**
 * 接口返回的统一结构：code、message、result(由 Gson 填入)。
 * 字段为 final，Kotlin 调用方判空后可直接使用 result.result。
 */
public class BaseResult<T> {

    /** 成功的返回码 */
    public static final String SUCCESS = "200";

    public final String code;
    public final String message;
    public final T result;

    public BaseResult(String code, String message, T result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    /**
     * The comparison is on strings, so a null code or any text other than exactly "200" counts as
     * failure. Calling SUCCESS.equals avoids dereferencing a null code.
     */
    public boolean isSuccessed() {
        return SUCCESS.equals(code);
    }
}
