/*
 * An abstract activity base that gives subclasses ready-made lambdas for sharing. The lambdas save
 * a captured bitmap to the gallery after a storage permission check, ask a WebView to build a
 * poster, forward content into PublishNewActivity, and request share data from SharePresenter by
 * content kind. Results come back through the IShareView and IForwardView callbacks. Those
 * callbacks call a talkdata helper with a label, load the result image with Glide if one is given,
 * then hand the result to ShareHelper for WeChat or copy the link. The bitmap field and
 * talkDataShareType are state shared between the lambdas and the callbacks, and onCreate must run
 * before share or forward is invoked.
 */
package com.zalratix.nest.base

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalratix.nest.R
import com.zalratix.nest.bean.CreateImageBean
import com.zalratix.nest.home.PublishNewActivity
import com.zalratix.nest.home.bean.ForwardBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.presenter.ForwardPresenter
import com.zalratix.nest.home.presenter.SharePresenter
import com.zalratix.nest.home.view.IForwardView
import com.zalratix.nest.home.view.IShareView
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.talkdata.shareLink
import com.zalratix.nest.talkdata.sharePicture
import com.zalratix.nest.talkdata.shareToLvchao
import com.zalratix.nest.talkdata.shareToWechat
import com.zalratix.nest.talkdata.shareToWechatMoments
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.PermissionUtil
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenshotUtil
import java.io.Serializable

/**
 * Serves as both the share view and the forward view, so each presenter created in onCreate
 * reports back into this same instance.
 */
abstract class BaseShareActivity : BaseActivity(), IShareView, IForwardView {
    protected lateinit var sharePresenter: SharePresenter
    protected lateinit var forwardPresenter: ForwardPresenter
    /**
     * Image that save and forwardImage act on; a subclass must assign it before calling them,
     * because a null value is passed straight to ScreenshotUtil.
     */
    var bitmap: Bitmap? = null

    /**
     * Left as a no-op: share outcomes arrive through the more specific callbacks below.
     */
    override fun shareSuccess(result: ShareResult) {

    }

    /**
     * Returns whatever string ScreenshotUtil.createBase64 produces for the given view.
     */
    val cutImage: (view: View) -> String = {
        ScreenshotUtil.createBase64(it)
    }
    /**
     * Entry point for saving bitmap; the permission logic decides whether it saves now or after a
     * request.
     */
    val save: () -> Unit = {
        dealStoragePermission()
    }
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, which
     * the Activity Result API requires.
     */
    val storagePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Any single denial aborts the whole save. For example, {WRITE=true, READ=false} stops
            // at READ with a toast, so nothing is written.
            for (item in it) {
                LogUtils.e("权限 ${item.key}  = ${item.value}")
                if (item.value != true) {
                    showToast("请打开权限，否则无法使用此功能")
                    permissionDialog?.dismiss()
                    return@registerForActivityResult
                }
            }
            // Only reached when every requested permission was granted; the note dialog opened by
            // dealStoragePermission is closed first.
            permissionDialog?.dismiss()
            ScreenshotUtil.saveImageToGallery(bitmap, this)
            showToast("图片保存成功")
        }

    /**
     * Looks up the label for type, reports it via sharePicture, shows loading, then calls the
     * page's GetSharePoster function with the JSON of CreateImageBean(id, type); e.g. type 3 gives
     * the label "文章".
     */
    val createImage: (webView: WebView, id: Long, type: Int) -> Unit = { webView, id, type ->
        LogUtils.e("BaseShareActivity createImage")
        val type2 = getType(type)
        sharePicture(this, type2)
        showLoading()
        webView.loadUrl("javascript:GetSharePoster(${Gson().toJson(CreateImageBean(id, type))})")
    }

    /**
     * The presenter's reply arrives in setForwardInfo, which opens the publish screen.
     */
    val forward: (id: Long, type: Int) -> Unit = { id, type ->
        val type2 = getType(type)
        shareToLvchao(this, type2)
        forwardPresenter.forward(id, type)
    }

    /**
     * Writes bitmap to storage and passes its path as a one-element list under
     * Const.SELECT_RESULT, with publishType "withImage", so the publish screen starts with that
     * image selected.
     */
    val forwardImage: () -> Unit = {
        val imagePath = ScreenshotUtil.saveImage(bitmap, this)
        LogUtils.e("图片地址  = $imagePath")
        val intent = Intent(this, PublishNewActivity::class.java)
        intent.putExtra("publishType", "withImage")
        val list: MutableList<String> = ArrayList()
        list.add(imagePath)
        intent.putExtra(Const.SELECT_RESULT, list as Serializable)
        startActivity(intent)
    }

    /**
     * Remembers the last content kind passed to share so shareSuccessItem can label its event;
     * defaults to 2, whose label is "动态".
     */
    private var talkDataShareType = 2
    /**
     * type2 picks the presenter request and type is passed through unchanged. Codes 13 to 16 and
     * 19 all go to policyShare with type2 so the presenter can tell them apart. An unlisted code
     * such as 4 sends no request but still overwrites talkDataShareType.
     */
    val share: (id: Long, moment: Long, type: Int, type2: Int) -> Unit =
        { id, moment, type, type2 ->
            talkDataShareType = type2
            when (type2) {
                //        动态
                2 -> sharePresenter.momentShareItem(
                    id,
                    moment,
                    type
                )
                //            文章
                3 -> sharePresenter.articleShareItem(
                    id,
                    moment,
                    type
                )
                //            交易
                5 -> sharePresenter.tradeShareItem(id, type)
                //            市场主体
                7 -> sharePresenter.companyShare(id, type)
                //            专利
                8 -> sharePresenter.patentShare(id, type)
                //            招投标
                9 -> sharePresenter.bidShare(id, type)
                //            技术
                11 -> sharePresenter.technologyShare(id, type)
                //            政策法规
                13 -> sharePresenter.policyShare(
                    id,
                    type,
                    type2
                )
                //            政策解读
                14 -> sharePresenter.policyShare(
                    id,
                    type,
                    type2
                )
                //            领导讲话
                15 -> sharePresenter.policyShare(
                    id,
                    type,
                    type2
                )
                //            参考案例
                16 -> sharePresenter.policyShare(
                    id,
                    type,
                    type2
                )
                //        问题
                17 -> sharePresenter.questionShare(id, type)
                //        回答
                18 -> sharePresenter.answerShare(id, type)
                // getType has no case for 7, 19 or 20, so these kinds are labelled with its else
                // value.
                19 -> sharePresenter.policyShare(
                    id,
                    type,
                    type2
                )
                //        专题
                20 -> sharePresenter.specialShare(id, type)
                else -> {}
            }
        }

    /**
     * Presenters are created only here; share, forward and createImage's callbacks depend on them
     * existing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePresenter = SharePresenter(this)
        forwardPresenter = ForwardPresenter(this)
    }

    /**
     * Reports the WeChat friends share, then sends the link. With an image URL, it sends only
     * after Glide finishes; if the load fails, it sends the link with image still null.
     */
    override fun shareWeChatFriendsSuccess(result: ShareResult, position: String) {
        shareToWechat(this, position)
        val shareHelper = ShareHelper(this)
        var image: Bitmap? = null
        // isNullOrEmpty treats both null and "" as no image, so neither reaches Glide.
        if (result.img_url.isNullOrEmpty()) {
            shareHelper.shareWechatLink(result, image)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        LogUtils.e("onLoadFailed")
                        super.onLoadFailed(errorDrawable)
                        shareHelper.shareWechatLink(result, image)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        LogUtils.e("onResourceReady")
                        image = resource
                        shareHelper.shareWechatLink(result, image)
                    }

                    // Nothing to release, because the loaded bitmap is handed to ShareHelper at
                    // once and not kept.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        LogUtils.e("onLoadCleared")
                    }
                })
        }
    }

    /**
     * Same flow as the friends share, but it reports and sends to WeChat Moments.
     */
    override fun shareWeChatCricleSuccess(result: ShareResult, position: String) {
        shareToWechatMoments(this, position)
        val shareHelper = ShareHelper(this)
        var image: Bitmap? = null
        if (result.img_url.isNullOrEmpty()) {
            shareHelper.shareWechatMomentsLink(result, image)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        LogUtils.e("onLoadFailed")
                        super.onLoadFailed(errorDrawable)
                        shareHelper.shareWechatMomentsLink(result, image)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        LogUtils.e("onResourceReady")
                        image = resource
                        shareHelper.shareWechatMomentsLink(result, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        LogUtils.e("onLoadCleared")
                    }
                })
        }
    }

    /**
     * Reports the link share, then copies link_url to the clipboard; the last argument is the text
     * shown on success.
     */
    override fun shareLinkSuccess(result: ShareResult, position: String) {
        shareLink(this, position)
        AppUiUtils.copy(
            this,
            result.link_url, "复制成功"
        )
    }

    /**
     * Event reporting treats 0 as friends and any other value as Moments, but sending only handles
     * 0 and 1. For example, shareType 2 records a Moments event and sends nothing.
     */
    override fun shareSuccessItem(result: ShareResult, shareType: Int) {
        val shareHelper = ShareHelper(this)
        // The label comes from the kind last passed to share, not from this result.
        val type = getType(talkDataShareType)
        LogUtils.e("分享类型 = $shareType -- $type")
        if (shareType == 0) {
            shareToWechat(this, type)
        } else {
            shareToWechatMoments(this, type)
        }
        var image: Bitmap? = null
        // Unlike the callbacks above, only "" counts as no image here; a null img_url goes down
        // the Glide branch.
        if (result.img_url?.isEmpty() == true) {
            if (shareType == 0) {
                shareHelper.shareWechatLink(result, image)
            } else if (shareType == 1) {
                shareHelper.shareWechatMomentsLink(result, image)
            }
        } else {
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    // A failed load still shares, just without a thumbnail, so the user's action
                    // is not lost.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (shareType == 0) {
                            shareHelper.shareWechatLink(result, image)
                        } else if (shareType == 1) {
                            shareHelper.shareWechatMomentsLink(result, image)
                        }
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        LogUtils.e("onResourceReady")
                        image = resource
                        if (shareType == 0) {
                            shareHelper.shareWechatLink(result, image)
                        } else if (shareType == 1) {
                            shareHelper.shareWechatMomentsLink(result, resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        LogUtils.e("onLoadCleared")
                    }
                })
        }

    }

    /**
     * A null result is ignored. Otherwise the bean is sent as a Parcelable extra under "data" with
     * publishType "link", so ForwardBean must implement Parcelable or the cast throws.
     */
    override fun setForwardInfo(result: ForwardBean?) {
        if (result != null) {
            val intent = Intent(this, PublishNewActivity::class.java)
            intent.putExtra("publishType", "link")
            intent.putExtra("data", result as Parcelable)
            startActivity(intent)
        }
    }

    /**
     * Has three outcomes. If READ is already granted, it saves at once. If a rationale should be
     * shown, it only shows a toast and makes no request. Otherwise it requests WRITE and READ
     * together and shows a note dialog.
     */
    private fun dealStoragePermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ScreenshotUtil.saveImageToGallery(bitmap, this)
            showToast("图片保存成功")
        } else if (shouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            showToast("请打开权限，否则无法使用此功能")
        } else { //先判断有没有权限 ，没有就在这里进行权限的申请
            storagePermissions.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
            // Opened after launch and kept in permissionDialog so that the launcher's callback can
            // dismiss it whatever the outcome.
            permissionDialog = DialogUtils.showTopNote(
                this,
                resources.getString(R.string.storage)
            )
        }
    }

    /**
     * Maps a content kind code to the label passed to the talkdata helpers; any unlisted code,
     * including 7, 19 and 20, gets "拟建".
     */
    private fun getType(type: Int): String {
        return when (type) {
            2 -> "动态"
            3 -> "文章"
            //            交易
            5 -> "交易"
            8 -> "专利"
            9 -> "招投标"
            11 -> "技术"
            13 -> "政策法规"
            15 -> "领导讲话"
            17 -> "问题"
            18 -> "回答"
            14 -> "政策解读"
            16 -> "参考案例"
            else -> "拟建"
        }
    }

}
