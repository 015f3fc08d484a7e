/*
 * Keeps an avatar as encoded bytes plus a bitmap decoded on demand. Java serialization keeps only
 * data and type because the bitmap is transient. getBitmap therefore decodes it again from data on
 * first use after deserializing, or after construction from bytes.
 */
package com.zalratix.nest.message.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * A user's avatar: the encoded image (data, of MIME subtype type) and the bitmap decoded from it.
 */
public class AvatarPhoto implements Serializable {
    public byte[] data;
    public String type;
    private transient Bitmap bitmap;

    public AvatarPhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Lossless PNG at quality 100, so type is set to png to match.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        data = out.toByteArray();
        type = "png";
    }

    public AvatarPhoto(byte[] data) {
        this.data = data;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return bitmap;
    }
}
