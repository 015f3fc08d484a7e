/*
 * Provides a base fragment whose share, forward, save and poster actions are exposed as
 * function-typed properties, so subclasses can pass them straight to views or adapters. The two
 * presenters, created in onCreate, do the network work and call back into the IShareView and
 * IForwardView overrides below. Those callbacks record an analytics event, optionally load a cover
 * image with Glide, and then hand the result to ShareHelper for WeChat. The fields bitmap and
 * talkDataShareType carry state between calls: a subclass sets bitmap before save or forwardImage
 * runs, and share stores the content code that shareSuccessItem later reads.
 */
package com.zalratix.nest.base

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import java.io.Serializable

/**
 * Subclasses must not invoke share or forward before onCreate has run, because both lambdas reach
 * lateinit presenters.
 */
abstract class BaseShareFragment : Fragment(), IShareView, IForwardView {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var sharePresenter: SharePresenter
    protected lateinit var forwardPresenter: ForwardPresenter

    /**
     * The image that save and forwardImage write out. This class never assigns it, so it must be
     * set by a subclass beforehand.
     */
    protected var bitmap: Bitmap? = null
    /**
     * A note shown at the top while the system permission prompt is open; the result callback
     * dismisses it on both grant and denial.
     */
    protected var permissionDialog: Dialog? = null

    /**
     * 权限处理
     */
    val storagePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        result.entries.forEach {
            val name = it.key
            val isAgree = it.value
            LogUtils.e("权限 $name  = $isAgree")
            // The first denied entry ends the callback through the labelled return, so nothing is
            // saved. For example, WRITE granted but READ denied gives a toast, closes the dialog
            // and skips the save.
            if (isAgree != true) {
                showToast("请打开权限，否则无法使用此功能")
                permissionDialog?.dismiss()
                return@registerForActivityResult
            }
        }
        // Reached only when every requested permission was granted, or when the result map is
        // empty.
        permissionDialog?.dismiss()
        ScreenshotUtil.saveImageToGallery(bitmap, requireActivity())
        showToast("图片保存成功")
    }

    /**
     * 保存图片
     */
    val save = {
        dealStoragePermission()
    }

    /**
     * 转发图片
     */
    val forwardImage = {
        val path = ScreenshotUtil.saveImage(bitmap, requireActivity())
        LogUtils.e("图片地址  = $path")
        val intent = Intent(requireContext(), PublishNewActivity::class.java)
        intent.putExtra("publishType", "withImage")
        val imagePaths = mutableListOf<String>()
        imagePaths.add(path)
        intent.putExtra(Const.SELECT_RESULT, imagePaths as Serializable)
        startActivity(intent)
    }

    /**
     * 生成分享图片
     */
    val createImage = { webView: WebView, id: Long, type: Int ->
        showLoading()
        val talkDataType = getType(type)
        context?.let { sharePicture(it, talkDataType) }
        webView.loadUrl("javascript:GetSharePoster(${Gson().toJson(
            CreateImageBean(id, type)
        )})")
    }

    /**
     * 转发
     */
    val forward: (Long, Int) -> Unit = { id: Long, type: Int ->
        val talkDataType = getType(type)
        context?.let { shareToLvchao(it, talkDataType) }
        forwardPresenter.forward(id, type)
    }

    /**
     * 分享
     */
    var talkDataShareType = 2
    /**
     * talkDataShareType is stored before dispatch so that shareSuccessItem can label its analytics
     * event once the presenter answers. Codes 13 to 16 all go to policyShare with the code passed
     * through. Any code not listed, such as 6, sends no request but still overwrites
     * talkDataShareType.
     */
    val share: (Long, Long, Int, Int) -> Unit = { id: Long, circleId: Long, type: Int, typeOfShareable: Int ->
        talkDataShareType = typeOfShareable
        when (typeOfShareable) {
            2 -> sharePresenter.momentShareItem(id, circleId, type)
            3 -> sharePresenter.articleShareItem(id, circleId, type)
            5 -> sharePresenter.tradeShareItem(id, type)
            7 -> sharePresenter.companyShare(id, type)
            8 -> sharePresenter.patentShare(id, type)
            9 -> sharePresenter.bidShare(id, type)
            11 -> sharePresenter.technologyShare(id, type)
            13 -> sharePresenter.policyShare(id, type, typeOfShareable)
            14 -> sharePresenter.policyShare(id, type, typeOfShareable)
            15 -> sharePresenter.policyShare(id, type, typeOfShareable)
            16 -> sharePresenter.policyShare(id, type, typeOfShareable)
            17 -> sharePresenter.questionShare(id, type)
            18 -> sharePresenter.answerShare(id, type)
        }
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked, and there are three outcomes: if it is already held
     * the image is saved at once, if a rationale is due only a toast is shown, and otherwise both
     * storage permissions are requested.
     */
    private fun dealStoragePermission() {
        if (PermissionUtil.hasPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ScreenshotUtil.saveImageToGallery(bitmap, requireActivity())
            showToast("图片保存成功")
            return
        }

        //申请权限
        //权限申请有2种情况 一是第一次申请 二是拒绝申请过一次 不再提醒
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //如果申请被拒绝过  提示用户必须授权
            showToast("请打开权限，否则无法使用此功能")
            // After an earlier denial no new request is made, so the user has to grant the
            // permission outside the app.
            return
        }

        // The launch returns at once; the save happens later in storagePermissions' callback,
        // which also dismisses the dialog shown on the next line.
        storagePermissions.launch(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
        permissionDialog = DialogUtils.showTopNote(activity, resources.getString(R.string.storage))
    }

    /**
     * The presenters receive this fragment as their view, so their results arrive in the overrides
     * below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePresenter = SharePresenter(this)
        forwardPresenter = ForwardPresenter(this)
    }

    /**
     * Left empty, so a generic share result triggers nothing here.
     */
    override fun shareSuccess(result: ShareResult) {
    }

    /**
     * 微信好友分享成功
     */
    override fun shareWeChatFriendsSuccess(result: ShareResult, type: String) {
        // The analytics event is recorded before any image work, so it is logged even if the share
        // itself never completes.
        context?.let { shareToWechat(it, type) }
        val shareHelper = ShareHelper(requireActivity())

        // This local shadows the bitmap field. It stays null on the empty-URL and failed-load
        // paths, so those shares go out without a thumbnail.
        var bitmap: Bitmap? = null
        // Only an empty string takes the direct path. A null img_url makes the comparison false
        // and goes through Glide instead.
        if (result.img_url?.isEmpty() == true) {
            shareHelper.shareWechatLink(result, bitmap)
        } else {
            // Glide.with(this) binds the request to this fragment's lifecycle, so a load still
            // pending when the fragment is destroyed gets no callbacks.
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        LogUtils.e("onResourceReady")
                        bitmap = resource
                        shareHelper.shareWechatLink(result, bitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        LogUtils.e("onLoadCleared")
                    }

                    // A failed image load still shares the link, only without a picture.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        LogUtils.e("onLoadFailed")
                        super.onLoadFailed(errorDrawable)
                        shareHelper.shareWechatLink(result, bitmap)
                    }
                })
        }
    }

    /**
     * 微信朋友圈分享成功
     */
    override fun shareWeChatCricleSuccess(result: ShareResult, type: String) {
        // Same flow as the friends share, but it records a Moments event and calls
        // shareWechatMomentsLink.
        context?.let { shareToWechatMoments(it, type) }
        val shareHelper = ShareHelper(requireActivity())
        var bitmap: Bitmap? = null
        if (result.img_url?.isEmpty() == true) {
            shareHelper.shareWechatMomentsLink(result, bitmap)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        LogUtils.e("onResourceReady")
                        bitmap = resource
                        shareHelper.shareWechatMomentsLink(result, bitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        LogUtils.e("onLoadCleared")
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        LogUtils.e("onLoadFailed")
                        super.onLoadFailed(errorDrawable)
                        shareHelper.shareWechatMomentsLink(result, bitmap)
                    }
                })
        }
    }

    /**
     * Shares nothing; it records a Moments analytics event and copies link_url to the clipboard.
     * When the fragment is detached and context is null, both steps are skipped.
     */
    override fun shareLinkSuccess(result: ShareResult, type: String) {
        context?.let {
            shareToWechatMoments(it, type)
            AppUiUtils.copy(it, result.link_url, "复制成功")
        }
    }

    /**
     * Here shareType is compared with WeChat scene constants to choose the target, and it is also
     * tested against 8 and 9 on the next check.
     */
    override fun shareSuccessItem(shareItem: ShareResult, shareType: Int) {
        val shareHelper = ShareHelper(requireActivity())

        if (shareType == 8 || shareType == 9) {
            // Mutates the presenter's result object, so the title is also what later readers of
            // shareItem see as share_content.
            shareItem.share_content = shareItem.title
        }

        // The label comes from the last share call, not from shareType. For example, share(id,
        // circleId, type, 3) followed by this callback gives "文章".
        val type = getType(talkDataShareType)
        context?.let {
            // Any shareType other than WXSceneSession is counted as Moments here, while the
            // sharing code below acts only on Session or Timeline. Any other value is logged but
            // sends nothing.
            if (shareType == SendMessageToWX.Req.WXSceneSession) {
                shareToWechat(it, type)
            } else {
                shareToWechatMoments(it, type)
            }
        }

        var bitmap: Bitmap? = null
        if (shareItem.img_url?.isEmpty() == true) {
            if (shareType == SendMessageToWX.Req.WXSceneSession) {
                shareHelper.shareWechatLink(shareItem, bitmap)
            } else if (shareType == SendMessageToWX.Req.WXSceneTimeline) {
                shareHelper.shareWechatMomentsLink(shareItem, bitmap)
            }
        } else {
            Glide.with(this)
                .asBitmap()
                .load(shareItem.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        LogUtils.e("onResourceReady")
                        bitmap = resource
                        if (shareType == SendMessageToWX.Req.WXSceneSession) {
                            shareHelper.shareWechatLink(shareItem, bitmap)
                        } else if (shareType == SendMessageToWX.Req.WXSceneTimeline) {
                            shareHelper.shareWechatMomentsLink(shareItem, bitmap)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        LogUtils.e("onLoadCleared")
                    }

                    // Unlike the other targets this one does not log; it shares with a null bitmap
                    // for the chosen scene.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (shareType == SendMessageToWX.Req.WXSceneSession) {
                            shareHelper.shareWechatLink(shareItem, bitmap)
                        } else if (shareType == SendMessageToWX.Req.WXSceneTimeline) {
                            shareHelper.shareWechatMomentsLink(shareItem, bitmap)
                        }
                    }
                })
        }
    }

    /**
     * A null result is ignored. Otherwise the publish screen opens in "link" mode with the
     * ForwardBean under "data".
     */
    override fun setForwardInfo(result: ForwardBean?) {
        result?.let {
            val intent = Intent(context, PublishNewActivity::class.java)
            intent.putExtra("publishType", "link")
            intent.putExtra("data", result)
            startActivity(intent)
        }
    }

    /**
     * Returns the analytics label for a content code. Any code not listed falls to the else
     * branch: 7, which share sends to companyShare, gets "拟建", and so does 0.
     */
    private fun getType(type: Int) =
        when (type) {
            2 -> "动态"
            3 -> "文章"
            5 -> "交易"
            8 -> "专利"
            9 -> "招投标"
            11 -> "技术"
            13 -> "政策法规"
            14 -> "政策解读"
            15 -> "领导讲话"
            16 -> "参考案例"
            17 -> "问题"
            18 -> "回答"
            else -> "拟建"
        }
}
