package com.zalratix.nest.widget;

/**
 * PhoneTextWatcher 格式化后回调输入内容
 */
public interface TextChangeCallback {
    /**
     * @param s                  输入框中（带空格的）内容
     * @param isPhoneNumberValid 去掉空格后是否是 11 位、以 1 开头的手机号
     */
    void afterTextChanged(String s, boolean isPhoneNumberValid);
}
