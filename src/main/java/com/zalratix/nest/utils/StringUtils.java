/*
 * Holds string emptiness checks and toggleEllipsize. toggleEllipsize waits for the TextView's next
 * layout through a global layout listener, which then removes itself. It then either shows the
 * full text or cuts the text to fit maxLine lines and appends a coloured action text. In the
 * collapsed case, text is written only while the view's tag still equals position.
 */
package com.zalratix.nest.utils;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.sylabex.base.utils.LogUtils;

public class StringUtils {
    public static boolean isNotEmptyString(String string){
        // Both null and "" count as empty; a whitespace-only string counts as non-empty.
        return null!= string && string.length() > 0;
    }

    public static boolean isEmptyString(String string){
        return null== string || string.length() <= 0;
    }

    public static void toggleEllipsize(Context context, final TextView textView,
                                       final int maxLine, final String originText,
                                       final String actionText, final int actionColor,
                                       final boolean isExpand, final int position) {
        // Null or empty text returns before any listener is added, so the view keeps whatever it
        // showed.
        if(TextUtils.isEmpty(originText)){
            return;
        }
        //获取TextView的ViewTreeObserver
        ViewTreeObserver vto = textView.getViewTreeObserver();
        //给TextView对象设定一个全局监听器，以监听其整个视图树的变化（如父View的重新布局引起改变）
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当视图树的布局在屏幕上发生变化均会触发本事件回调
                if(isExpand){
                    textView.setText(originText);
                }else {
                    int leftPadding = textView.getPaddingLeft();
                    int rightPadding = textView.getPaddingRight();
                    TextPaint textPaint = textView.getPaint();
                    int actionTextLength = actionText.length();
                    // The reserved width is four times the text size whatever actionText's length
                    // is; for example, 14px text reserves 56px.
                    float actionTextPixelLength = textView.getTextSize() * 4;
                    //可用宽度 = 行宽 * 行数 - 预留给【展开/收起】的宽度
                    final float availableTextWidth = (textView.getWidth() - leftPadding - rightPadding)
                            * maxLine - actionTextPixelLength;
                    LogUtils.e("availableTextWidth ="+availableTextWidth+"--"+ textView.getWidth());
                    // ellipsize measures the text as one line of availableTextWidth pixels, so the
                    // line count only enters through the width product above.
                    final CharSequence newText = TextUtils.ellipsize(originText, textPaint,
                            availableTextWidth, TextUtils.TruncateAt.END);
                    //裁剪后的结果的长度若比原始文本串还短了，则意味着【展开】可以显示出来了。
                    if (newText.length() < originText.length()) {
                        CharSequence newTextFinal = newText + actionText;
                        SpannableStringBuilder sb = new SpannableStringBuilder(newTextFinal);
                        // actionColor is used as a colour resource id, not as an ARGB value.
                        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(actionColor));
                        // The span covers exactly the appended actionText, the last
                        // actionTextLength characters.
                        sb.setSpan(fcs, newTextFinal.length() - actionTextLength, newTextFinal.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        LogUtils.e("处理结果 = " + sb);
                        // TextView的tag与传入的位置一致时才设置
                        if(((int)(textView.getTag())) == position){
                            textView.setText(sb);
                        }
                    } else {
                        if(((int)(textView.getTag())) == position){
                            textView.setText(originText);
                        }
                    }
                }

                // removeOnGlobalLayoutListener exists from API 16, and older versions use the
                // older name. Removing the listener makes the work run once per call instead of on
                // every layout.
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
