/*
 * Keeps the app's login, user profile, registration, permission-prompt and screen-state values as
 * key/value entries through SharedPreferencesUtil, mostly as one static getter and setter pair per
 * key. Most accessors take their context from BaseAppCache.getContext(), while the older ones take
 * a Context argument; both styles go through the same helper calls. Each reader either names its
 * own default for an absent key (empty string, false, true, 0, 1 or -1 depending on the key) or
 * uses a SharedPreferencesUtil overload that takes no default. The login-password pairs encrypt
 * with AESUtil before writing and decrypt on read. removeKey and cleanRegisterParams reset groups
 * of keys in bulk.
 */
package com.sylabex.base.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * sharePre的配置类  基础目录
 */
public class SharePreUtils {


    /**
     * Set only by getInstance. Every other member is static and the class declares no other
     * fields, so the object carries no state of its own.
     */
    public static SharePreUtils instance;

    /**
     * The method is static synchronized, so it locks on the class: two threads calling it for the
     * first time at once still end up sharing one object. Nothing else in the class reads
     * instance.
     */
    public static synchronized SharePreUtils getInstance() {
        if (instance == null) {
            instance = new SharePreUtils();
        }
        return instance;
    }

    //获取签名
    public static String getSign(Context context) {
        // Returns "" until setSign has run, and again after removeKey removes "sign".
        return SharedPreferencesUtil.getSharedPreferences(context).getString("sign", "");
    }

    //保存签名
    public static void setSign(Context context, String sign) {
        SharedPreferencesUtil.setValue(context, "sign", sign);
    }

    public static boolean getIsLogin(Context context) {
        // Reads false until setLoginStatus(true) has run. removeKey deletes the entry, so this
        // read falls back to false again, and cleanRegisterParams writes false explicitly.
        return SharedPreferencesUtil.getSharedPreferences(context).getBoolean("is_login", false);
    }

    public static void setLoginStatus(boolean isLogin) {
        // Writes through the application context, while getIsLogin reads through the caller's
        // context. Both use the same key, "is_login".
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "is_login", isLogin);
    }

    /**
     * Token
     */
    public static String getToken() {
        // Reads the "token" key, which removeKey does not list, so this value survives that reset.
        return SharedPreferencesUtil.getSharedPreferences(BaseAppCache.getContext()).getString("token", "");
    }

    public static void setToken(String token) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "token", token);
    }

    /**
     * The parameter is named token, but the value is stored under "name".
     */
    public static void setName(String token) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "name", token);
    }

    public static String getName() {
        return SharedPreferencesUtil.getSharedPreferences(BaseAppCache.getContext()).getString("name", "");
    }


    //用户名
    public static void setUserName(String name) {
        // "user_name" is a separate key from "name", which setName writes.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "user_name", name);
    }

    public static String getUserName() {
        return SharedPreferencesUtil.getSharedPreferences(BaseAppCache.getContext()).getString("user_name", "");
    }

    //手机号
    public static void setUserPhone(String phone) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "user_phone", phone);
    }

    public static String getUserPhone() {
        return SharedPreferencesUtil.getSharedPreferences(BaseAppCache.getContext()).getString("user_phone", "");
    }

    //--------------------------------------------------------------------------------


    /**
     * 用户的user_code
     */
    public static void setUserCode(Context context, String code) {
        // The caller's context is used here, as it is for the other Context-taking pairs below.
        SharedPreferencesUtil.setValue(context, "user_code", code);
    }

    public static String getUserCode(Context context) {
        return SharedPreferencesUtil.getSharedPreferences(context).getString("user_code", "");
    }

    /**
     * user_id
     */
    public static void setMemberId(Context context, String code) {
        // Writes "memberId", a separate key from "user_id", which setUserId writes.
        SharedPreferencesUtil.setValue(context, "memberId", code);
    }

    public static String getMemberId(Context context) {
        return SharedPreferencesUtil.getSharedPreferences(context).getString("memberId", "");
    }

    //---------------------------------------------------------------------

    //设置经纬度
    public static void setLatLong(Context context, String latLong) {
        // Stored as one string, so the caller decides how the two coordinates are joined and
        // getLatLong hands that text back unchanged.
        SharedPreferencesUtil.setValue(context, "lat_long", latLong);
    }

    //得到经纬度
    public static String getLatLong(Context context) {
        return SharedPreferencesUtil.getSharedPreferences(context).getString("lat_long", "");
    }

    /**
     * 急救定位 省市编号
     */
    public static void setProvinceCity(Context context, String provinceCity) {
        // The key is "ProvinceCity"; getProvinceCity must use exactly this spelling to read it
        // back.
        SharedPreferencesUtil.setValue(context, "ProvinceCity", provinceCity);
    }

    /**
     * 急救定位 详细地址
     */
    public static void setProvinceAddress(Context context, String addeess) {
        // Written under the plain key "address", which getProvinceAddress reads.
        SharedPreferencesUtil.setValue(context, "address", addeess);
    }

    /**
     * 急救定位 地址
     */
    public static String getProvinceAddress(Context context) {
        return SharedPreferencesUtil.getSharedPreferences(context).getString("address", "");
    }

    /**
     * 急救定位 城市
     */
    public static String getProvinceCity(Context context) {
        return SharedPreferencesUtil.getSharedPreferences(context).getString("ProvinceCity", "");
    }

    /**
     * 未通过  不通过原因
     */
    public static void setNoPass(Context context, String nopass) {
        // removeKey also removes "not_pass", after which getNoPass returns "".
        SharedPreferencesUtil.setValue(context, "not_pass", nopass);
    }

    public static String getNoPass(Context context) {
        return SharedPreferencesUtil.getSharedPreferences(context).getString("not_pass", "");
    }

    /**
     * 是否设置支付密码   1设置过   2没设置
     */

    public static void setSetPayPass(Context context, String paypass) {
        // Stored as a string. Per the comment, "1" means set and "2" means not set; a reader that
        // was never written gets "", which is neither value.
        SharedPreferencesUtil.setValue(context, "pay_pass", paypass);
    }

    public static String getSetPayPass(Context context) {
        return SharedPreferencesUtil.getSharedPreferences(context).getString("pay_pass", "");
    }


    public static void setDownLoadApkPath(String deviceId) {
        // The parameter is named deviceId, but it holds the download path stored under
        // "download.path".
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "download.path", deviceId);
    }

    public static String getDownLoadApkPath() {
        return SharedPreferencesUtil.getSharedPreferences(BaseAppCache.getContext()).getString("download.path", "");
    }


    //--------------------------------------------------------------------------------


    /**
     * 清除 sharepre
     */
    public static void removeKey(Context context) {
        // Deletes the listed keys so that their readers fall back to defaults, for example
        // getIsLogin to false and getSign to "". Keys such as "token", "password" and the user
        // profile fields are not in the list and keep their values.
        SharedPreferencesUtil.removeKeyArray(context,
                "jwt_token",
                "is_login",
                "DefaultFuel", //设置默认油品
                "not_pass",
                "jwt_token",
                "sign");

    }

    /**
     * 存储用户密码
     */
    public static void setPassword(String pwd) {
        // Stores the text as given under "password", the same key setLoginPassword(String) fills
        // with encrypted text. getPassword therefore returns whichever form was written last.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "password", pwd);
    }

    public static String getPassword() {
        // Uses the getStringValue overload with no explicit default, so the value for an absent
        // key comes from SharedPreferencesUtil.
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "password");
    }

    /**
     * 密码存储
     */
    public static void setLoginPassword(String key, String pwd) {
        // A null or empty password returns without writing anything, so a previously stored value
        // for this key stays.
        if (TextUtils.isEmpty(pwd))
            return;
        try {
            // ISO-8859-1 maps each byte 0-255 to the char with the same code. Ciphertext bytes
            // therefore survive the trip to String and back unchanged: byte 0xE9 becomes 'é' and
            // then 0xE9 again. Every call to AESUtil in this class passes the same string constant
            // for both string arguments.
            byte[] encrypt = AESUtil.encrypt(pwd.getBytes("ISO8859-1"), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
            String text = new String(encrypt, "ISO8859-1");
            // The caller supplies the key, so this overload can keep several encrypted values
            // under different keys, each read back by getLoginPassword(key).
            SharedPreferencesUtil.setValue(BaseAppCache.getContext(), key, text);
        } catch (Exception e) {
            // Any failure is printed and swallowed: nothing is stored and the caller is not told.
            e.printStackTrace();
        }
    }

    public static String getLoginPassword(String key) {
        String pwd = SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), key);
        // An absent or empty entry skips decryption and reaches the final return "".
        if (!TextUtils.isEmpty(pwd)) {
            try {
                // Reverses setLoginPassword: the stored chars are turned back into the same bytes
                // via ISO-8859-1, decrypted, and the plain bytes are turned into a String with the
                // same charset.
                byte[] decrypt = AESUtil.decrypt(pwd.getBytes("ISO8859-1"), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
                return new String(decrypt, "ISO8859-1");
            } catch (Exception e) {
                // On any decryption or charset failure, execution falls through to return "". A
                // caller cannot tell this apart from "nothing stored".
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Same steps as the keyed overload, but with the fixed key "password".
     */
    public static void setLoginPassword(String pwd) {
        if (TextUtils.isEmpty(pwd))
            return;
        try {
            byte[] encrypt = AESUtil.encrypt(pwd.getBytes("ISO8859-1"), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
            String text = new String(encrypt, "ISO8859-1");
            SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "password", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts whatever is stored under "password", including a value written by setPassword. It
     * returns "" when the entry is empty or when an exception is thrown.
     */
    public static String getLoginPassword() {
        String pwd = SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "password");
        if (!TextUtils.isEmpty(pwd)) {
            try {
                byte[] decrypt = AESUtil.decrypt(pwd.getBytes("ISO8859-1"), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
                return new String(decrypt, "ISO8859-1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * 获得请求的域名(老的)
     */
    public static void setDoMain(String phone) {
        // The parameter is named phone, but the value is the request domain stored under "domain".
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "domain", phone);
    }

    public static String getDoMain() {
        return SharedPreferencesUtil.getSharedPreferences(BaseAppCache.getContext()).getString("domain", "");
    }

    /**
     * h5 站点的根地址
     */
    public static void setWebBaseUrl(String url) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "webBaseUrl", url);
    }

    public static String getWebBaseUrl() {
        return SharedPreferencesUtil.getSharedPreferences(BaseAppCache.getContext()).getString("webBaseUrl", "");
    }


    //client check sp時間
    public static String getXLastLogin() {
        // Reads "last_login", which setLastLogin writes. Returns "" until that setter has run.
        return SharedPreferencesUtil.getSharedPreferences(BaseAppCache.getContext()).getString("last_login", "");
    }

    //client check sp時間
    public static void setLastLogin(String phone) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "last_login", phone);
    }


    /**
     * 获取站点名称
     */
    public static String getStationName() {
        // There is no default argument here; the result for an absent key comes from the
        // two-argument getStringValue.
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "station_name");
    }

    /**
     * 站点code
     */
    public static String getStationCode() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "station_code");
    }

    // user_id
    public static void setUserId(String userId) {
        // "user_id" is distinct from "memberId" and from "user_id_int". Each has its own setter.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "user_id", userId);
    }

    public static String getUserId() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "user_id");
    }

    // user_id_int
    public static void setUserIdInt(String userIdInt) {
        // Stored as a String despite the int in the name, so callers convert the value themselves.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "user_id_int", userIdInt);
    }

    public static String getUserIdInt() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "user_id_int");
    }


    //------------------------------注册参数---------------------------

    // compid
    public static void setCompId(String deviceId) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "comp_id", deviceId);
    }

    /**
     * getComId reads the "comp_id" key that setCompId writes; the two method names differ by one
     * letter.
     */
    public static String getComId() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "comp_id");
    }

    //获取 身份
    public static void setIdentity(int deviceId) {
        // Uses the int overload of setValue. The parameter named deviceId carries the identity
        // code.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "Identity", deviceId);
    }

    public static int getIdentity() {
        // Unlike getUserIdentityType, this read passes no default, so the fallback for an absent
        // key comes from getIntValue(Context, String).
        return SharedPreferencesUtil.getIntValue(BaseAppCache.getContext(), "Identity");
    }

    //用户身份类型
    public static void setUserIdentityType(int deviceId) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "userIdentityType", deviceId);
    }

    public static int getUserIdentityType() {
        // An explicit default of 0 is returned when no identity type has been stored.
        return SharedPreferencesUtil.getIntValue(BaseAppCache.getContext(), "userIdentityType", 0);
    }

    //是否注册成功
    public static boolean getIsRegister() {
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), "isregister");
    }

    public static void setIsRegister(boolean isfirst) {
        // A false value is logged as an error and then written anyway, so the log line is only a
        // trace and does not block the write.
        if (!isfirst)
            LogUtils.e("被调用了 没有注册");
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "isregister", isfirst);
    }

    //用户专业
    public static String getInputPro() {
        // The key is named "isProfession", but it holds the entered job text, not a boolean.
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "isProfession");
    }

    public static void setInputPro(String token) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "isProfession", token);
    }

    //用户公司
    public static String getInputCompany() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "isCommpany");
    }

    public static void setInputCompany(String token) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "isCommpany", token);
    }

    //用户姓名
    public static String getInputName() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "isInputName");
    }

    public static void setInputName(String token) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "isInputName", token);
    }


    //行业  0是未选行业
    public static int getTrades() {
        // Per the comment, 0 means no trade chosen; cleanRegisterParams writes 0 here.
        return SharedPreferencesUtil.getIntValue(BaseAppCache.getContext(), "isTrades");
    }

    public static void setTrades(int token) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "isTrades", token);
    }


    //获取多种行业
    public static String getMultipleTrades() {
        // A string holding several trades, kept apart from the single int under "isTrades".
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "multipletrades");
    }


    public static void setMultipleTrades(String token) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "multipletrades", token);
    }

    public static String getOpenId() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "openId");
    }

    public static void setOpenId(String openId) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "openId", openId);
    }

    //获取W 注册时间
    public static long getRegisterTime() {
        // Read with the long overload and no explicit default.
        return SharedPreferencesUtil.getLongValue(BaseAppCache.getContext(), "RegisterTime");
    }

    //设置W 注册时间
    public static void setRegisterTime(long time) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "RegisterTime", time);
    }


    /***
     * 清除注册缓存参数
     *
     * */
    public static void cleanRegisterParams() {
        // Overwrites each registration entry with an empty or zero value instead of removing it,
        // so the keys remain stored, and also marks the user logged out. "comp_id", "openId",
        // "RegisterTime" and "cricle_id" are not touched.
        setIdentity(0);//身份
        setTrades(0);//行业
        setInputName("");//真实姓名
        setInputCompany("");//公司
        setInputPro("");//岗位
        setInputSchool("");
        setInputMajor("");
        setLoginStatus(false);
        setMultipleTrades("");
    }

    //学校
    public static String getInputSchool() {
        // Reset to "" by cleanRegisterParams, together with "major".
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "school");
    }

    public static void setInputSchool(String token) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "school", token);
    }

    //专业
    public static String getInputMajor() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "major");
    }

    public static void setInputMajor(String token) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "major", token);
    }

    //职称
    public static void setTitle(String title) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "title", title);
    }

    public static String getTitle() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "title");
    }

    //-------------------------------------------------------
    //保存数据
    public static void savePublishDraft(String key, String value) {
        // Uses a caller-chosen key, so a draft key equal to a fixed key in this class, such as
        // "history", would overwrite that entry.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), key, value);
    }

    //获取数据
    public static String getPublishDraft(String key) {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), key, "");
    }


    //发布 Identity  0:分享  1:提问  2:约会 3:萌新观点
    public static void setPublishIdentity(String identity) {
        // Stored as a string code: 0 share, 1 question, 2 date, 3 newcomer view, per the comment.
        // Returns "" until it is set.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "Publish_Identity", identity);
    }

    public static String getPublishIdentity() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "Publish_Identity", "");
    }


    /**
     * //0:业内大佬  1:同行  2:院校  3:萌新   4:领域
     **/

    public static int getIdentityType() {
        // An int code from 0 to 4 per the comment; the default of 0 is indistinguishable from a
        // stored 0.
        return SharedPreferencesUtil.getIntValue(BaseAppCache.getContext(), "identityType", 0);
    }

    public static void setIdentityType(int type) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "identityType", type);
    }


    // 保存验证码
    public static void setVerificationTime(long code) {
        // Despite the comment, a long time value is stored here, not the code itself. A read of 0L
        // means nothing was saved.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "verification_time", code);
    }

    public static long getVerificationTime() {
        return SharedPreferencesUtil.getLongValue(BaseAppCache.getContext(), "verification_time", 0L);
    }

    //设置搜索历史记录
    public static void setSearchHistory(String isFristOrMan) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "history", isFristOrMan);
    }

    /**
     * Caller-chosen key. Passing "history" reads and writes the same entry that setSearchHistory
     * and getSearchHistory use, because the calls are identical.
     */
    public static void setSearchLibHistory(String key, String isFristOrMan) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), key, isFristOrMan);
    }

    public static String getSearchLibHistory(String key) {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), key, "");
    }

    public static String getSearchHistory() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "history", "");
    }

    //微信昵称
    public static void setWxName(String wxname) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "wxname", wxname);
    }

    public static String getWxName() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "wxname", "");
    }

    //微信头像
    public static void setWxAAvatar(String wxname) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "wxavatar", wxname);
    }

    public static String getWxAAvatar() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "wxavatar", "");
    }

    //获取设备码
    public static String getDeviceId() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "deviceId", "");
    }

    //保存设备码
    public static void setDeviceId(String deviceId) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "deviceId", deviceId);
    }

    //是否首次发布行情
    public static boolean getIsFirstPulishTrad() {
        // Reads true until setIsFirstPulishTrad(false) is written, so a fresh install counts as a
        // first publish.
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), "frist_publish", true);
    }

    public static void setIsFirstPulishTrad(Boolean first) {
        // Takes a boxed Boolean and passes it straight to setValue.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "frist_publish", first);
    }

    //头像
    public static void setAvatar(String wxname) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "avatar", wxname);
    }

    public static String getAvatar() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "avatar", "");
    }

    /**
     * 登录方式，2微信 1 账号密码
     **/
    public static Integer getVerifytype() {
        // Per the comment, 1 means account and password and 2 means WeChat. The default 0 matches
        // neither and means nothing has been stored.
        return SharedPreferencesUtil.getIntValue(BaseAppCache.getContext(), "verifytype", 0);
    }

    public static void setVerifytype(Integer verifytype) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "verifytype", verifytype);
    }

    /**
     * 是否输入推荐人
     **/
    public static boolean getInputCode() {
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), "inputcode", false);
    }

    public static void setInputCode(boolean isrecommend) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "inputcode", isrecommend);
    }

    //社区列表是否点击热门
    public static void setOnClick(boolean code) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "oneclick", code);
    }

    public static boolean getOnClick() {
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), "oneclick", false);
    }

    /*添加消息管理相关设置*/
    //新消息提醒
    public static void setNewMessageNotify(boolean value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "new_message_notify", value);
    }

    public static boolean getNewMessageNotify() {
        // Defaults to true, so new-message alerts count as on until the user turns them off.
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), "new_message_notify", true);
    }

    //黑名单
    public static void setMessageBlack(boolean value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "message_black", value);
    }

    public static boolean getMessageBlack() {
        // Defaults to false when the blacklist setting was never stored.
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), "message_black", false);
    }


    /*是否第一次检测升级*/
    public static boolean getIsFirstCheckUpdate() {
        // Reads true until the first update check writes false.
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), "isFirst_update", true);
    }

    public static void setIsFirstCheckUpdate(boolean value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "isFirst_update", value);
    }

    /*为首页引导页单独的共享键值*/
    public static boolean getIsGuidePublish() {
        // The key comes from SharedKeys, not a literal, so both accessors stay in step with that
        // constant.
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), SharedKeys.GUIDE_PUBLISH, true);
    }

    public static void setIsGuidePublish(boolean value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.GUIDE_PUBLISH, value);
    }

    //版本号
    public static String getUpdateVersion() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "update_version", "");
    }

    public static void setUpdateVersion(String value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "update_version", value);
    }

    //js版本号
    public static String getUpdateJsVersion() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "update_js_version", "");
    }

    public static void setUpdateJsVersion(String value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "update_js_version", value);
    }


    //是否首次进入app 判断返回的需要跳转的界面
    public static boolean getIsFirstEntry() {
        // Reads true on first launch; callers choose the start screen from it, per the comment,
        // until false is written.
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), "isfrist_entry", true);
    }

    public static void setIsFirstEntry(boolean value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "isfrist_entry", value);
    }

    //行情头部
    public static void setTradeHead(String value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "TradeaHead", value);
    }

    //获取行情头部
    public static String getTradeHead() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "TradeaHead", "");
    }

    //保存订阅- 问答/约会 参数
    public static void setSubscribeParam(String value) {
        // Question and date subscription parameters share the SharedKeys.SUBSCRIBEPARAM entry,
        // which is separate from the project and article entries.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.SUBSCRIBEPARAM, value);
    }

    //获取订阅- 问答/约会 参数
    public static String getSubscribeParam() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), SharedKeys.SUBSCRIBEPARAM, "");
    }


    //保存订阅- 项目 参数
    public static void setSubscribeProjectParam(String value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.SUBSCRIBEPROJECTPARAM, value);
    }

    //获取订阅 项目 参数
    public static String getSubscribeProjectParam() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), SharedKeys.SUBSCRIBEPROJECTPARAM, "");
    }

    /**
     * 是否第一次订阅-
     **/
    public static boolean getIsFirstSubscribe() {
        // Defaults to true, so the first subscription is treated as first until false is written.
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), "First_Subscribe", true);
    }

    public static void setIsFirstSubscribe(boolean isrecommend) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "First_Subscribe", isrecommend);
    }


    /**
     * 保存说明的地址
     **/
    public static void setExplainUrl(String value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "explain_url", value);
    }

    public static String getExplainUrl() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "explain_url", "");
    }

    /***
     * 记录第一次点击时间
     * **/
    public static long getClickTime() {
        // 0L means no click time has been recorded yet.
        return SharedPreferencesUtil.getLongValue(BaseAppCache.getContext(), "click_time", 0L);
    }

    public static void setClickTime(long time) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "click_time", time);
    }

    /***
     * 保存业内大佬申请入驻 选择的下标
     * **/
    public static int getSelectedNum() {
        // Index of the choice in the expert application; 0 both by default and for the first
        // entry.
        return SharedPreferencesUtil.getIntValue(BaseAppCache.getContext(), "SELECTED_NUM", 0);
    }

    public static void setSelectedNum(int num) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "SELECTED_NUM", num);
    }

    /***
     * 视频缓存路径
     * ***/
    public static void setCachePath(String path) {
        // The key is spelled "cache_parh"; getCachePath reads the same spelling.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "cache_parh", path);

    }

    public static String getCachePath() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "cache_parh");
    }

    /**
     * 文章id
     */
    public static void setAritleUrl(String url) {
        // Despite the comment mentioning an id, the value is kept under SharedKeys.ARITLE_URL.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.ARITLE_URL, url);
    }

    public static String getAritleUrl() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), SharedKeys.ARITLE_URL);
    }


    /**
     * 获取是否感兴趣
     **/
    public static String getInterested() {
        // String value with no explicit default, read through the two-argument getStringValue.
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), SharedKeys.INTERESTED);
    }

    /**
     * 设置是否感兴趣
     **/
    public static void setInterested(String interested) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.INTERESTED, interested);
    }


    /**
     * 保存订阅文章参数
     **/
    public static void setSubscribeArticleParam(String value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.SUBSCRIBEARTICLEPARAM, value);
    }

    /**
     * 获取保存的订阅文章参数
     **/
    public static String getSubscribeArticleParam() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), SharedKeys.SUBSCRIBEARTICLEPARAM, "");
    }


    /**
     * 设置文章推荐状态
     **/

    public static void setIsPrivacyRecommend(boolean isClose) {
        // The parameter is named isClose; the reader defaults to false when nothing is stored.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.CloseRecommend, isClose);
    }

    public static boolean getIsPrivacyRecommend() {
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), SharedKeys.CloseRecommend, false);
    }

    /***
     * 行情导航
     * **/
    public static int getMarketGuide() {
        // Unlike most int readers here, the default is 1, so a never-stored guide reads as 1, not
        // 0.
        return SharedPreferencesUtil.getIntValue(BaseAppCache.getContext(), "market_guide", 1);
    }

    public static void setMarkerGuide(int num) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "market_guide", num);
    }

    /***
     * 保存期币进度
     * **/
    public static void setQBProgress(int value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.QBPROGRESS, value);
    }

    public static int getQBProgress() {
        // Progress defaults to 0 when nothing has been saved.
        return SharedPreferencesUtil.getIntValue(BaseAppCache.getContext(), SharedKeys.QBPROGRESS, 0);
    }

    /**
     * 相机权限是否被拒绝过
     */
    public static void setCameraPermissionsDenied(boolean value) {
        // Each permission pair defaults to false, meaning "not denied" until a denial is recorded
        // under its SharedKeys constant.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.CameraPermissions, value);
    }

    public static boolean getCameraPermissionsDenied() {
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), SharedKeys.CameraPermissions, false);
    }
    /**
     * 通讯录 权限是否被拒绝过
     */
    public static void setAddressBookPermissionsDenied(boolean value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.AddressBookPermissions, value);
    }

    public static boolean getAddressBookPermissionsDenied() {
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), SharedKeys.AddressBookPermissions, false);
    }

    //拨打电话权限
    public static void setCallPermissionsDenied(boolean value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.CallPermissions, value);
    }

    public static boolean getCallPermissionsDenied() {
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), SharedKeys.CallPermissions, false);
    }

    public static void setPhoneStatePermissionsDenied(boolean value) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.PhoneStatePermissions, value);
    }

    /**
     * Same pattern as the other permission flags, with its own key,
     * SharedKeys.PhoneStatePermissions.
     */
    public static boolean getPhoneStatePermissionsDenied() {
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), SharedKeys.PhoneStatePermissions, false);
    }

    //存储卡权限
    public static boolean getStoragePermissionsDenied() {
        return SharedPreferencesUtil.getBooleanValue(BaseAppCache.getContext(), SharedKeys.StoragePermissions, false);
    }
    public static void setStoragePermissionsDenied(boolean isShow) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.StoragePermissions, isShow);
    }


    /**
     * 设置当前token更新上传时间
     */
    public static long getTalkData(){
        // Read as a long with default 0L; the setter takes a boxed Long.
        return SharedPreferencesUtil.getLongValue(BaseAppCache.getContext(),SharedKeys.TalkData,0L);
    }

    public static void setTalkData(Long num){
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(),SharedKeys.TalkData,num);
    }

    //登录类型：微信、手机号、密码   (1,2)
    public static Integer getLoginType() {
        // The default is -1, which is distinct from the stored types 1 and 2, so it marks "never
        // logged in".
        return SharedPreferencesUtil.getIntValue(BaseAppCache.getContext(), SharedKeys.LoginType,-1);
    }

    public static void setLoginType(int type) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.LoginType,type);
    }

    //h5返回数据
    public static void setH5Attr(String jsonStr){
        // Kept as raw JSON text; the reader returns it unparsed.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(),SharedKeys.H5Attr,jsonStr);
    }
    public static String getH5Attr(){
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), SharedKeys.H5Attr);
    }


    //公司
    public static void setCompany(String name) {
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), SharedKeys.Company,name);
    }
    public static String getCompany() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), SharedKeys.Company);
    }

    //注册时选择的圈子(json)
    public static void setCricleId(String cricleIds) {
        // Also a JSON string of the circles chosen at registration, written and read as plain
        // text.
        SharedPreferencesUtil.setValue(BaseAppCache.getContext(), "cricle_id", cricleIds);
    }

    public static String getCricleId() {
        return SharedPreferencesUtil.getStringValue(BaseAppCache.getContext(), "cricle_id");
    }

    //注册时填写的姓名、公司、岗位、学校、专业(与 getInputXxx 同一存储)
    public static String getIsSelectName() {
        // Each getIsSelect… alias delegates to a getInput… reader and so reads the same key, e.g.
        // "isInputName". Writes made through setInputName show up here.
        return getInputName();
    }

    public static String getIsSelectCompany() {
        return getInputCompany();
    }

    public static String getIsSelectPro() {
        return getInputPro();
    }

    public static String getIsSchool() {
        return getInputSchool();
    }

    public static String getIsMajor() {
        return getInputMajor();
    }

    //注册时选择的行业(与 getTrades 同一存储)
    public static int getIsTrades() {
        return getTrades();
    }

    /**
     * Writes through setTrades to "isTrades", so getTrades and getIsTrades always agree.
     */
    public static void setIsTrades(int trades) {
        setTrades(trades);
    }
}
