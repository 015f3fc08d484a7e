/*
 * hasPermission reports whether a runtime permission is granted, giving false for a null context.
 * gotoAppDetailSettingIntent opens this app's system details page through a package URI built from
 * the package name; FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context, and a null
 * context is ignored.
 */
package com.zalratix.nest.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * 权限检查, 以及打开本应用的系统设置页(用户拒绝权限后去手动打开)
 */
object PermissionUtil {

    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun gotoAppDetailSettingIntent(context: Context?) {
        if (context == null) return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
