/*
 * Works out MIME types for file paths, measures and deletes files or whole directory trees,
 * converts images to JPEG and copies streams into files. Type lookup goes by extension: first the
 * system MimeTypeMap, then a fixed table, then the wildcard type. getFileType adds one more step
 * and asks the image decoder for a type when the extension gives nothing. Size and delete walk
 * directories recursively.
 */
package com.sylabex.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件的类型、大小、删除与写入
 */
public class FileUtil {

    /**
     * Returned whenever no type is found. getFileType treats it as the signal to look at the
     * file's content.
     */
    private static final String ANY_TYPE = "*/*";

    /**
     * 按文件名后缀得到的 MIME 类型(上传时用)，图片未知后缀时按内容判断
     */
    public static String getFileType(String path) {
        String type = getMIMEType(path);
        // Only the wildcard result leads to a content probe. A known extension always wins, so a
        // PNG named photo.jpg stays image/jpeg.
        if (ANY_TYPE.equals(type)) {
            String imageType = getImageType(path);
            if (imageType != null) {
                return imageType;
            }
        }
        return type;
    }

    /**
     * 按后缀得到 MIME 类型，未知时为任意类型(ANY_TYPE)
     */
    public static String getMIMEType(String path) {
        if (path == null) {
            return ANY_TYPE;
        }
        String name = path;
        // Strips a URL query, so "a/b.png?x=1" is looked up as "a/b.png".
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        // Returns the wildcard when there is no dot, when the dot is the last character ("file."),
        // or when the last dot sits in a folder name ("dir.v2/file").
        if (dot < 0 || dot == name.length() - 1 || name.lastIndexOf('/') > dot) {
            return ANY_TYPE;
        }
        // Locale.ROOT keeps lowercasing the same in every locale, so "PNG" becomes "png".
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) {
            type = fallbackType(ext);
        }
        return type != null ? type : ANY_TYPE;
    }

    public static String getMIMEType(File file) {
        // Uses only the file name, so a dot in a parent folder cannot be read as the extension.
        return file == null ? ANY_TYPE : getMIMEType(file.getName());
    }

    /**
     * Backup table for extensions that the system map does not know. A null result lets the caller
     * fall back to the wildcard.
     */
    private static String fallbackType(String ext) {
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "heic":
            case "heif":
                return "image/heif";
            case "mp4":
                return "video/mp4";
            case "pdf":
                return "application/pdf";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "txt":
                return "text/plain";
            case "zip":
                return "application/zip";
            default:
                return null;
        }
    }

    /**
     * 按图片内容得到的 MIME 类型(如 image/heif)，不是图片时为 null
     */
    public static String getImageType(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image header, so no pixel memory is allocated. outMimeType stays null
        // when the decoder cannot read the file.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    /**
     * 把图片转存为 jpg
     */
    public static boolean convertToJpg(String srcPath, String jpgPath) {
        // Decodes the whole image at full size, so memory use grows with the pixel count.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(jpgPath)) {
            // Quality 100. The method returns compress's own result, so false means the bitmap was
            // not written.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after the stream has closed, on success and on failure, and frees the pixel
            // memory. The bitmap must not be used after this.
            bitmap.recycle();
        }
    }

    /**
     * 文件(或目录)的字节数
     */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        return size(new File(path));
    }

    /**
     * Adds up file lengths over the whole tree. A directory entry counts nothing itself, and a
     * directory that cannot be listed (listFiles returns null) adds 0.
     */
    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory. Failures on
        // children are ignored, and the result reflects only the top entry.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * 把输入流写入文件
     */
    public static boolean writeBytesToFile(InputStream inputStream, File file) {
        if (inputStream == null || file == null) {
            return false;
        }
        // Missing parent folders are created first. If that fails, the stream open below throws an
        // IOException and the method returns false.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1. The input stream is left open for the
            // caller to close.
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
