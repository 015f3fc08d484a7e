/*
 * Shows tagged text, and when a line limit is set and the text runs longer, cuts it after that
 * many lines. It then appends an ellipsis and a "全文" link that restores the full text. setMyText
 * shows the full tagged text first and posts the cut so it runs once a layout exists. The posted
 * cut is dropped if newer text was set in the meantime.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import com.zalratix.nest.mentions.edit.TagSpan;

/**
 * 带话题标签的文字，超过 maxShowLines 行时截断并在末尾显示“全文”，点击“全文”展开
 */
public class ShowAllTextView extends TagTextView {
    private static final String SHOW_ALL = "全文";
    /**
     * A value of 0 or less turns the cut off.
     */
    private int maxShowLines = 0;
    private String fullText;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxShowLines() {
        return maxShowLines;
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    public void setMyText(String text) {
        fullText = text == null ? "" : text;
        setTagtext(fullText);
        if (maxShowLines > 0) {
            final String shown = fullText;
            post(() -> {
                if (shown.equals(fullText)) {
                    collapse();
                }
            });
        }
    }

    private void collapse() {
        Layout layout = getLayout();
        // Nothing happens before layout exists, or when the text already fits within the limit.
        if (layout == null || layout.getLineCount() <= maxShowLines) {
            return;
        }
        int end = layout.getLineEnd(maxShowLines - 1);
        // 给“...全文”留出位置
        end = Math.max(0, Math.min(fullText.length(), end - SHOW_ALL.length() - 2));
        // Tags are rebuilt on the cut text, so a tag split by the cut is left uncoloured.
        SpannableStringBuilder builder = new SpannableStringBuilder(buildTagText(fullText.substring(0, end)));
        builder.append("...");
        int start = builder.length();
        builder.append(SHOW_ALL);
        // Tapping the label shows the full text through setTagtext, with no cut applied.
        builder.setSpan(new ShowAllSpan(getContext(), view -> setTagtext(fullText)), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    /**
     * 点击话题的回调
     */
    public interface CallBack extends TagSpan.Callback<String> {
        void onClickTopic(String topic);

        /**
         * The default onClick forwards each tag tap to onClickTopic, so implementers only need to
         * write that one method.
         */
        @Override
        default void onClick(String data) {
            onClickTopic(data);
        }
    }
}
