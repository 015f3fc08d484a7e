/*
 * Colours every run of text between a start and end marker, '#' by default, and makes it tappable.
 * buildTagText scans left to right, pairing each start marker with the next end marker. For each
 * pair it attaches a TagSpan holding the text between them, the tag colour and the current
 * callback. setTagtext installs a link movement method so the spans receive taps.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalratix.nest.R;
import com.zalratix.nest.mentions.edit.TagSpan;

/**
 * 显示带话题标签的文字：start 与 end 标记之间的内容（如 #话题#）着色，点击时回调标签内容
 */
public class TagTextView extends AppCompatTextView {
    private int tagColor;
    private String tagStart = "#";
    private String tagEnd = "#";
    /**
     * The callback is read when spans are built, so set it before setTagtext. Text already shown
     * keeps the old callback.
     */
    private TagSpan.Callback<String> callback;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default tag colour. tagColor and tag return this for chaining, and they affect only text
        // set afterwards.
        tagColor = context.getColor(R.color.green);
    }

    /**
     * @param colorRes 标签颜色的资源 id
     */
    public TagTextView tagColor(int colorRes) {
        tagColor = getContext().getColor(colorRes);
        return this;
    }

    /**
     * 标签的开始与结束标记
     */
    public TagTextView tag(String start, String end) {
        tagStart = start;
        tagEnd = end;
        return this;
    }

    public void setCallback(TagSpan.Callback<String> callback) {
        this.callback = callback;
    }

    public void setTagtext(String text) {
        if (getMovementMethod() == null) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(buildTagText(text));
    }

    protected CharSequence buildTagText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Empty text or an empty marker returns the plain text with no spans.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(tagStart) || TextUtils.isEmpty(tagEnd)) {
            return builder;
        }
        int from = 0;
        while (from < text.length()) {
            int start = text.indexOf(tagStart, from);
            if (start < 0) {
                break;
            }
            // The end search starts after the start marker, so with matching markers, "#a# b #c#"
            // yields the tags a and c.
            int end = text.indexOf(tagEnd, start + tagStart.length());
            // An unmatched start marker ends the scan and leaves the rest of the text plain.
            if (end < 0) {
                break;
            }
            int spanEnd = end + tagEnd.length();
            String tag = text.substring(start + tagStart.length(), end);
            builder.setSpan(new TagSpan<>(tag, tagColor, callback), start, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Scanning resumes after the end marker, so spans never overlap.
            from = spanEnd;
        }
        return builder;
    }
}
