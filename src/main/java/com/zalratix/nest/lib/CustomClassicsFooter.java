/*
 * Extends the SmartRefreshLayout classic footer so its no-more-data message can be set at runtime,
 * as plain text or as styled text. setNoMoreData shows the styled text when it is set and the
 * plain string otherwise. Both setters also write the title at once, whatever the current state.
 */
package com.zalratix.nest.lib;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import com.sylabex.base.utils.LogUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class CustomClassicsFooter extends ClassicsFooter {
    public CustomClassicsFooter(Context context) {
        super(context);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Styled no-more text. When it is not null it takes priority over mTextNothing in
     * setNoMoreData.
     */
    private SpannableStringBuilder noMoreSsb;
    public void setNoMoreText(String text) {
        mTextNothing = text;
        // Clearing the styled text lets the plain string take effect on later setNoMoreData calls.
        noMoreSsb=null;
        mTitleText.setText(mTextNothing);
    }
    public void setNoMoreText(SpannableStringBuilder ssb) {
        noMoreSsb = ssb;
        mTitleText.setText(noMoreSsb);
    }
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        LogUtils.e("CustomClassicsFooter","setNoMoreData");
        // Only a change of state updates the title and arrow; passing the current value again
        // leaves them as they are.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                if (noMoreSsb!=null){
                    mTitleText.setText(noMoreSsb);
                }else {
                    mTitleText.setText(mTextNothing);
                }
                arrowView.setVisibility(View.GONE);
            } else {
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(View.VISIBLE);
            }
        }
        // Returns true whether or not the state changed.
        return true;
    }
}
