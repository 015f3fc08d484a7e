/*
 * After each edit, passes true to the publish view's setPushView when the text has any character,
 * and false when it is null or empty. Whitespace alone counts as content.
 */
package com.zalratix.nest.home

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.zalratix.nest.widget.PublishView

/**
 * 回复框的文字变化：有内容时发布按钮可用
 */
class ReplyTextWatcher(private val publishView: PublishView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        publishView.setPushView(!TextUtils.isEmpty(s))
    }
}
