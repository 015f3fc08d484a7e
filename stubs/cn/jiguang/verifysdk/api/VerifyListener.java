// Stand-in for JVerification's result callback: code, then the login token or the error text, then the carrier.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
