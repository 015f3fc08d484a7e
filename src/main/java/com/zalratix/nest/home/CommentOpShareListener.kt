/*
 * Click listener that only dismisses the dialog passed in; with a null dialog a click does
 * nothing.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.view.View

/**
 * 评论操作框的“分享”：关闭操作框
 */
class CommentOpShareListener(private val dialog: Dialog?) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog?.dismiss()
    }
}
