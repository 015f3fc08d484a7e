/*
 * Computes the on-screen rectangle an ImageView's drawable actually occupies. It starts from the
 * view's global visible rect, shifts it by the image matrix translation and sizes it by drawable
 * bounds times matrix scale. It returns null when the view or drawable is missing.
 */
package com.zalratix.nest.utils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class JMatrixUtil {


    /**
     * 获取指定ImgView 真实大小的Rect.
     */
    public static Rect getDrawableBoundsInView(ImageView imageView){
        if(null == imageView || null == imageView.getDrawable()){
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        Rect position = new Rect();
        imageView.getGlobalVisibleRect(position);
        Rect dBounds = drawable.getBounds();
        Matrix p = imageView.getImageMatrix();
        float[] values = new float[9];
        if (p != null)
            p.getValues(values);
        position.left += (int) values[Matrix.MTRANS_X];
        position.top += (int) values[Matrix.MTRANS_Y];

        float sX = (values[Matrix.MSCALE_X] == 0) ? 1 : values[Matrix.MSCALE_X];
        // Example: bounds 100x50, scale 2, translation (10,5) gives left+10, top+5, width 200,
        // height 100.
        position.right = (int) (position.left + (dBounds.width() * sX));
        float sY = (values[Matrix.MSCALE_Y] != 0) ? values[Matrix.MSCALE_Y] : 1;
        position.bottom = (int) (position.top + (dBounds.height() * sY));
        return position;
    }

}
