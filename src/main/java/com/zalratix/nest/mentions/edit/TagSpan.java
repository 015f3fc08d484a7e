/*
 * Clickable span for a topic tag inside text. It draws in the given colour without an underline
 * and passes its stored data to the callback on click.
 */
package com.zalratix.nest.mentions.edit;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字中的话题标签（#话题#），着色并可点击，点击时把标签内容交给回调
 */
public class TagSpan<T> extends ClickableSpan {
    private final T data;
    private final int color;
    private final Callback<T> callback;

    public TagSpan(T data, int color, Callback<T> callback) {
        this.data = data;
        this.color = color;
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        // A null callback turns the click into a no-op.
        if (callback != null) {
            callback.onClick(data);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overrides ClickableSpan's default underline and link colour with the given colour.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    public interface Callback<T> {
        void onClick(T data);
    }
}
