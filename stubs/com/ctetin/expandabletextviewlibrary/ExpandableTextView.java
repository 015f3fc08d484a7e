// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary): a TextView that shows its content
// collapsed to a few lines, ending in "…展开"; tapping 展开 shows the whole text followed by 收起, which collapses it
// again. The toggle is drawn in the end-expand colour (a colour, or a colour resource id as the app passes).
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * Lays the content out with a StaticLayout at the view's inner width and shows it plain when it
 * fits in three lines or before any width is known; onSizeChanged posts a re-render once the width
 * differs from the last one used. Otherwise the collapsed form cuts the third line until the
 * ellipsis and 展开 fit, then drops trailing whitespace. The toggle's ClickableSpan, reached through
 * LinkMovementMethod, flips expanded and re-renders, so setContent always restarts collapsed.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = "收起";

    private CharSequence content = "";
    private boolean expanded;
    private int endExpandTextColor = Color.parseColor("#2DB47E");
    private int laidOutWidth = -1;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /** The text to show; it starts collapsed. */
    public void setContent(String text) {
        content = text == null ? "" : text;
        expanded = false;
        render();
    }

    /** Colour of 展开/收起: a colour int, or a colour resource id. */
    public void setEndExpandTextColor(int color) {
        int resolved = color;
        try {
            resolved = ContextCompat.getColor(getContext(), color);
        } catch (Resources.NotFoundException ignored) {
            // a plain colour int
        }
        endExpandTextColor = resolved;
        render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != laidOutWidth) {
            post(this::render);
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(content);
            return;
        }
        laidOutWidth = getWidth();
        TextPaint paint = getPaint();
        StaticLayout full = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (full.getLineCount() <= COLLAPSED_LINES) {
            setText(content);
            return;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder();
        if (expanded) {
            shown.append(content).append(" ");
            appendToggle(shown, COLLAPSE);
        } else {
            int lastLine = COLLAPSED_LINES - 1;
            int start = full.getLineStart(lastLine);
            int end = full.getLineEnd(lastLine);
            float room = width - paint.measureText(ELLIPSIS + EXPAND);
            CharSequence line = content.subSequence(start, end);
            int keep = line.length();
            while (keep > 0 && paint.measureText(line, 0, keep) > room) {
                keep--;
            }
            while (keep > 0 && Character.isWhitespace(line.charAt(keep - 1))) {
                keep--;
            }
            shown.append(content.subSequence(0, start)).append(line.subSequence(0, keep)).append(ELLIPSIS);
            appendToggle(shown, EXPAND);
        }
        setText(shown);
    }

    private void appendToggle(SpannableStringBuilder text, String label) {
        int from = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(endExpandTextColor);
                ds.setUnderlineText(false);
            }
        }, from, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
