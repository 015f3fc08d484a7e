/*
 * Defines the fixed key strings for entries in SharedPreferences. Each value is the constant's
 * name in lowercase snake case. Stored data is found only by the exact string, so changing a value
 * here leaves anything saved under the old key unread.
 */
package com.sylabex.base.utils;

/**
 * SharedPreferences 的键
 */
public class SharedKeys {
    public static final String GUIDE_PUBLISH = "guide_publish";
    public static final String SUBSCRIBEPARAM = "subscribe_param";
    public static final String SUBSCRIBEPROJECTPARAM = "subscribe_project_param";
    public static final String SUBSCRIBEARTICLEPARAM = "subscribe_article_param";
    public static final String ARITLE_URL = "aritle_url";
    public static final String INTERESTED = "interested";
    public static final String QBPROGRESS = "qb_progress";
    public static final String CloseRecommend = "close_recommend";
    /**
     * The permission keys hold one entry per kind of permission. Their meaning comes from whatever
     * code reads and writes them.
     */
    public static final String CameraPermissions = "camera_permissions";
    public static final String AddressBookPermissions = "address_book_permissions";
    public static final String CallPermissions = "call_permissions";
    public static final String PhoneStatePermissions = "phone_state_permissions";
    public static final String StoragePermissions = "storage_permissions";
    public static final String TalkData = "talk_data";
    public static final String LoginType = "login_type";
    public static final String H5Attr = "h5_attr";
    public static final String Company = "company";
}
