/*
 * Builds bottom-sheet share dialogs: each dialog builder inflates a layout, passes it to
 * DialogUtils.showBottomDialog, shows the dialog, then wires button clicks that call a
 * caller-supplied callback, ShareHelper or WXTools and then dismiss the dialog. Most variants
 * leave the sharing to the caller's share callback, passing channel 0 from the shareWechatF button
 * and 1 from shareWechatC. The dialogs hold no state beyond their click closures over the
 * arguments. The two Activity extensions at the end forward to the top-level builders so callers
 * can use receiver syntax.
 */
package com.zalratix.nest.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.talkdata.shareButtonClick
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

/**
 * Share sheet for an item identified by id and type. When isSelf is true, the delete, edit and
 * line views are shown; otherwise they are GONE. Share clicks pass commentId 0 with channel 0 or
 * 1, edit receives id and type, and delete receives only id.
 */
fun showBottomShareWeChatWithDelete(
    context: FragmentActivity,
    share: (roomId: Long, commentId: Long, channel: Int, type: Int) -> Unit,
    id: Long,
    type: Int,
    isSelf: Boolean,
    delete: (roomId: Long) -> Unit,
    edit: (roomId: Long, type: Int) -> Unit
) {
    val contentView = View.inflate(context, R.layout.dialog_bottom_answer_share, null)
    val dialog = DialogUtils.showBottomDialog(context, contentView, true)
    dialog.show()
    val shareWechatF = contentView.findViewById<View>(R.id.shareWechatF)
    val shareWechatC = contentView.findViewById<View>(R.id.shareWechatC)
    val deleteTV = contentView.findViewById<View>(R.id.delete)
    val editTV = contentView.findViewById<View>(R.id.editView)
    val line = contentView.findViewById<View>(R.id.line)
    if (isSelf) {
        deleteTV.visibility = View.VISIBLE
        editTV.visibility = View.VISIBLE
        line.visibility = View.VISIBLE
    } else {
        deleteTV.visibility = View.GONE
        editTV.visibility = View.GONE
        line.visibility = View.GONE
    }
    editTV.setOnClickListener {
        edit(id, type)
        dialog?.dismiss()
    }
    deleteTV.setOnClickListener {
        delete(id)
        dialog?.dismiss()
    }
    shareWechatF.setOnClickListener {
        share(id, 0, 0, type)
        dialog.dismiss()
    }
    shareWechatC.setOnClickListener {
        share(id, 0, 1, type)
        dialog.dismiss()
    }
    contentView.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
}

/**
 * Shares directly through a ShareHelper built on the activity, passing the ShareResult and the
 * optional bitmap to the friends or moments link share. The shareGreen entry of the shared layout
 * is hidden.
 */
fun showBottomShareWeChat(context: FragmentActivity, shareItem: ShareResult, bitmap: Bitmap?) {
    val contentView = View.inflate(context, R.layout.dialog_bottom_share_item, null)
    val dialog = DialogUtils.showBottomDialog(context, contentView, true)
    dialog.show()

    val shareWechatF = contentView.findViewById<View>(R.id.shareWechatF)
    val shareWechatC = contentView.findViewById<View>(R.id.shareWechatC)
    val shareGreen = contentView.findViewById<View>(R.id.shareGreen)
    shareGreen.visibility = View.GONE
    val mShareHelper = ShareHelper(context)
    //微信好友
    shareWechatF.setOnClickListener {
        // The validity check is only logged; the share call below runs whatever it returns.
        LogUtils.e("lingoFragment", "wechat是否有效 = ${mShareHelper.isWechatValid()}")
        mShareHelper.shareWechatLink(shareItem, bitmap)
        dialog?.dismiss()
    }
    shareWechatC.setOnClickListener {
        LogUtils.e("lingoFragment", "wechat是否有效 = ${mShareHelper.isWechatValid()}")
        mShareHelper.shareWechatMomentsLink(shareItem, bitmap)
        dialog?.dismiss()
    }
    contentView.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
}

/**
 * Same layout as above, but the caller's share callback does the work, always with commentId 0.
 */
fun showBottomShareWeChat(
    context: FragmentActivity,
    share: (roomId: Long, commentId: Long, channel: Int, type: Int) -> Unit,
    id: Long,
    type: Int
) {
    val contentView = View.inflate(context, R.layout.dialog_bottom_share_item, null)
    val dialog = DialogUtils.showBottomDialog(context, contentView, true)
    dialog.show()
    val shareWechatF = contentView.findViewById<View>(R.id.shareWechatF)
    val shareWechatC = contentView.findViewById<View>(R.id.shareWechatC)
    val shareGreen = contentView.findViewById<View>(R.id.shareGreen)
    shareGreen.visibility = View.GONE
    //微信好友
    shareWechatF.setOnClickListener {
        share(id, 0, 0, type)
        dialog.dismiss()
    }
    shareWechatC.setOnClickListener {
        share(id, 0, 1, type)
        dialog.dismiss()
    }
    contentView.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
}

/**
 * Share sheet for feed items. It can first record a tracking event, then offers the two channel
 * buttons with the real commentId and, for some types, the shareGreen forward entry.
 */
fun showBottomShareItem1(
    context: Activity,
    position: String?,
    share: (id: Long, commentId: Long, channel: Int, type: Int) -> Unit,
    id: Long,
    commentId: Long,
    type: Int,
    forward: (id: Long, type: Int) -> Unit,
    hasGreenShare: Boolean = true
) {
    // The tracking event is sent only when a position is given; a null position goes straight to
    // the dialog.
    if (position != null) {
        // 事件埋点
        val name = when (type) {
            2 -> {
                "动态"
            }
            3 -> {
                "文章"
            }
            5 -> {
                "交易"
            }
            8 -> {
                "专利"
            }
            9 -> {
                "招投标"
            }
            17 -> {
                "问答"
            }
            18 -> {
                "回答"
            }
            else -> {
                "拟建"
            }
        }
        LogUtils.e("type == $type --- $name")
        shareButtonClick(context, position, name)
    }
    val contentView = View.inflate(context, R.layout.dialog_bottom_share_item, null)
    val dialog = DialogUtils.showBottomDialog(context, contentView, true)
    dialog.show()
    val shareWechatF = contentView.findViewById<View>(R.id.shareWechatF)
    val shareWechatC = contentView.findViewById<View>(R.id.shareWechatC)
    val shareGreen = contentView.findViewById<View>(R.id.shareGreen)
    if (hasGreenShare) {
        shareGreen.visibility = View.VISIBLE
    } else {
        shareGreen.visibility = View.GONE
    }
    // This check sets the final visibility: the entry shows only when hasGreenShare is true and
    // type is neither 17 nor 18, so type 18 with hasGreenShare true still hides it.
    if (!hasGreenShare || type == 17 || type == 18) {
        shareGreen.visibility = View.GONE
    } else {
        shareGreen.visibility = View.VISIBLE
    }

    //微信好友
    shareWechatF.setOnClickListener {
        share(id, commentId, 0, type)
        dialog.dismiss()
    }
    shareWechatC.setOnClickListener {
        share(id, commentId, 1, type)
        dialog.dismiss()
    }
    shareGreen.setOnClickListener {
        forward(id, type)
        dialog.dismiss()
    }
    contentView.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
}

/**
 * Four-action sheet. shareImage hands the given WebView, id and type to shareImageMethod, so
 * producing the image is left to the caller; share always uses commentId 0.
 */
fun showBottomShareCompany(
    context: FragmentActivity,
    share: (id: Long, commentId: Long, channel: Int, type: Int) -> Unit,
    id: Long,
    type: Int,
    forward: (id: Long, type: Int) -> Unit,
    shareImageMethod: (WebView, id: Long, type: Int) -> Unit,
    webView: WebView
) {
    val contentView = View.inflate(context, R.layout.dialog_bottom_share_company, null)
    val dialog = DialogUtils.showBottomDialog(context, contentView, true)
    dialog.show()
    val shareWechatF = contentView.findViewById<View>(R.id.shareWechatF)
    val shareWechatC = contentView.findViewById<View>(R.id.shareWechatC)
    val shareGreen = contentView.findViewById<View>(R.id.shareGreen)
    val shareImage = contentView.findViewById<View>(R.id.shareImage)
    //微信好友
    shareWechatF.setOnClickListener {
        share(id, 0, 0, type)
        dialog.dismiss()
    }
    shareWechatC.setOnClickListener {
        share(id, 0, 1, type)
        dialog.dismiss()
    }
    shareGreen.setOnClickListener {
        forward(id, type)
        dialog.dismiss()
    }
    shareImage.setOnClickListener {
        shareImageMethod(webView, id, type)
        dialog.dismiss()
    }
    contentView.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
}

/**
 * Previews the bitmap scaled to the free screen height and shares it as an image through WXTools;
 * forward and save are delegated to the callbacks.
 */
fun showBottomShareImage(
    context: Activity,
    bitmap: Bitmap?,
    id: Long,
    type: Int,
    forward: () -> Unit,
    save: () -> Unit
) {
    val contentView = View.inflate(context, R.layout.dialog_bottom_share_image, null)
    val dialog = DialogUtils.showBottomDialog(context, contentView, true)
    dialog.show()
    val mImageView = contentView.findViewById<ImageView>(R.id.imageView)
    // Pixel height left for the preview: screen height minus 190dp and minus the status bar
    // height.
    val imageMaxHeight = (ScreenUtil.getScreenHeight(context) - ScreenUtil.dip2px(190f) - ScreenUtil.getStatusBarHeight(context)).toFloat()
    // With a null bitmap the ImageView keeps its layout size and nothing is loaded, but the share
    // buttons still pass the null bitmap on.
    bitmap?.let {
        // Height is fitted to imageMaxHeight and width keeps the aspect ratio, so small bitmaps
        // are enlarged too. For example, a maximum of 1350px and a 1000x2700 bitmap give scale
        // 0.5, so the view becomes 500x1350.
        var scale = imageMaxHeight / it.height
        var imageWidth = it.width * scale
        var imageHeigth = it.height * scale

        var mLayoutParams = mImageView.layoutParams
        mLayoutParams.width = imageWidth.toInt()
        mLayoutParams.height = imageHeigth.toInt()
        LogUtils.e("statyBar = " + ScreenUtil.getStatusBarHeight(context))
        LogUtils.e("分享图片高度 =" + ScreenUtil.dip2px(570f) + " ---" + imageMaxHeight + "  宽 = " + imageWidth + " 高 = " + imageHeigth + " scale = " + scale)
        mImageView.layoutParams = mLayoutParams
        Glide.with(context).load(it).transforms(FitCenter(), RoundedCorners(ScreenUtil.dip2px(12f))).into(mImageView)
    }
    val shareWechatF = contentView.findViewById<View>(R.id.shareWechatF)
    val shareWechatC = contentView.findViewById<View>(R.id.shareWechatC)
    val shareGreen = contentView.findViewById<View>(R.id.shareGreen)
    val saveImage = contentView.findViewById<View>(R.id.saveImage)
    val mShareHelper = ShareHelper(context)
    //微信好友
    shareWechatF.setOnClickListener {
        LogUtils.e("lingoFragment", "wechat是否有效 = ${mShareHelper.isWechatValid()}")
        WXTools.getInstance().WXShareImage(bitmap, false, null)
        dialog.dismiss()
    }
    shareWechatC.setOnClickListener {
        LogUtils.e("lingoFragment", "wechat是否有效 = ${mShareHelper.isWechatValid()}")
        WXTools.getInstance().WXShareImage(bitmap, true, null)
        dialog.dismiss()
    }
    shareGreen.setOnClickListener {
        forward()
        dialog.dismiss()
    }
    saveImage.setOnClickListener {
        save()
        dialog.dismiss()
    }
    contentView.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
}

/**
 * JvmName is required because this extension compiles to a static method with the same JVM
 * signature as the top-level showBottomShareItem1, and the two would otherwise clash.
 */
@JvmName("showBottomShareItem1OnActivity")
fun Activity.showBottomShareItem1(
    position: String?,
    share: (id: Long, commentId: Long, channel: Int, type: Int) -> Unit,
    id: Long,
    commentId: Long,
    type: Int,
    forward: (id: Long, type: Int) -> Unit,
    hasGreenShare: Boolean = true
) = showBottomShareItem1(this, position, share, id, commentId, type, forward, hasGreenShare)

/**
 * Renamed on the JVM for the same reason, since its signature matches the bitmap-taking
 * showBottomShareWeChat.
 */
@JvmName("showBottomShareWeChatOnActivity")
fun FragmentActivity.showBottomShareWeChat(shareItem: ShareResult, bitmap: Bitmap?) =
    showBottomShareWeChat(this, shareItem, bitmap)
