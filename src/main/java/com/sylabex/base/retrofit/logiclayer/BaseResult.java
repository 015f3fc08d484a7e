package com.sylabex.base.retrofit.logiclayer;

/**
 * 接口返回的统一结构：code、message、result
 */
public class BaseResult<T> {

    /** 成功的返回码 */
    public static final String SUCCESS = "200";

    private String code;
    private String message;
    private T result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccessed() {
        return SUCCESS.equals(code);
    }
}
