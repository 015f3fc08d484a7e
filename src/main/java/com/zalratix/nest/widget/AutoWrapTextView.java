/*
 * Rewraps text by hand. splitText measures each character with the view's paint and breaks a line
 * whenever the running width would exceed the content width, appending a space to every broken
 * line. It then keeps at most getMaxLines() lines and, when lines were dropped, splices an
 * ellipsis near the end. The width comes from getMeasuredWidth, so the breaks reflect the layout
 * only after the view has been measured.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动让TextView 换行
 */
public class AutoWrapTextView extends androidx.appcompat.widget.AppCompatTextView {

    public AutoWrapTextView(Context context) {
        super(context);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 分割文本 在每行末尾加上空格，再返回新的文本
     *
     * @param text 传入text 文本
     * @return 返回组成过后的新的文本信息
     */
    public String splitText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // 按宽度分割的行
        List<CharSequence> lines = new ArrayList<>();
        // 每行允许绘制的最大宽度
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        CharSequence temp = text;
        int currentWith = 0;
        StringBuilder line = new StringBuilder();
        // 逐个字符计算宽度，大于最大绘制宽度时，在行末加空格并另起一行
        int length = text.length();
        // The limit is the measured width minus horizontal padding; for example, 300 measured with
        // 10 padding on each side leaves 280.
        for (int i = 0; i < length; i++) {
            char c = temp.charAt(i);
            currentWith += getSingleCharWidth(c);
            // 空行至少放一个字符，避免死循环
            if (currentWith > width && line.length() > 0) {
                line.append(" ");
                lines.add(line);
                line =  new StringBuilder();
                currentWith = 0;
                // Stepping back makes the overflowing character be read again as the first
                // character of the new line, measured from a reset width of zero.
                i--;
            } else {
                line.append(c);
                // A line closed by a break at the last index is followed by one more pass, which
                // carries the character over and adds the final line here.
                if (i == length - 1) {
                    lines.add(line);
                }
            }
        }
        StringBuilder builder = new StringBuilder();

        int maxLines = getMaxLines();
        // When getMaxLines() is at least the line count, nothing is cut and no ellipsis is added.
        boolean withMaxLines = lines.size() > maxLines;
        List<CharSequence> list = withMaxLines ? lines.subList(0, maxLines) : lines;
        for (CharSequence s : list) {
            builder.append(s);
        }

        if (withMaxLines) {
            int len = builder.length();
            // Replaces the single character at len-2 with "..." and keeps the last character; for
            // example, kept text ending "abcd " (len 5) becomes "abc... ".
            builder.replace(len - 3 + 1, len - 1, "...");
        }

        return builder.toString();
    }


    /**
     * 获取单个字符绘制的宽度
     *
     * @return 返回单个字符绘制的宽度
     */
    private float getSingleCharWidth(char c) {
        int len = 1;
        float[] widths = new float[len];
        char[] studyText = {c};
        // The paint reports the advance of a one-character array in pixels at the current text
        // size.
        getPaint().getTextWidths(studyText, 0, len, widths);
        return widths[0];
    }
}
