/*
 * Extracts a zip archive into a directory with zip4j. It reports 0 for success and -1 for any
 * failure, whether the archive is invalid or any step throws.
 */
package com.sylabex.base.utils;

import android.text.TextUtils;

import net.lingala.zip4j.ZipFile;

import java.io.File;

/**
 * zip4j 解压
 */
public class CompressOperate_zip4j {

    /**
     * 把 zip 解压到目标目录；成功返回 0，失败返回 -1
     */
    public int uncompressZip4j(String zipFilePath, String targetPath, String password) {
        try {
            ZipFile zipFile = new ZipFile(new File(zipFilePath));
            if (!zipFile.isValidZipFile()) {
                return -1;
            }
            // A password is set only when the archive is encrypted and a non-empty password was
            // given. Otherwise extraction goes ahead without one.
            if (zipFile.isEncrypted() && !TextUtils.isEmpty(password)) {
                zipFile.setPassword(password.toCharArray());
            }
            File target = new File(targetPath);
            if (!target.exists()) {
                target.mkdirs();
            }
            zipFile.extractAll(targetPath);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
