/*
 * Base activity that runs the share, forward and poster-saving actions for content screens,
 * exposed to subclasses as function-typed properties. The share property picks a SharePresenter
 * request by content-type code and stores that code in talkDataShareType. The presenter answers
 * through shareSuccessItem, which logs analytics, may load a thumbnail with Glide and then calls
 * ShareHelper. The forward property goes through ForwardPresenter, whose setForwardInfo callback
 * opens PublishNewActivity. The save and forwardImage properties write the shared bitmap field, so
 * a subclass must set bitmap first, and every presenter-backed property needs onCreate to have
 * run.
 */
package com.zalratix.nest.base

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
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
import com.zalratix.nest.talkdata.sharePicture
import com.zalratix.nest.talkdata.shareToLvchao
import com.zalratix.nest.talkdata.shareToWechat
import com.zalratix.nest.talkdata.shareToWechatMoments
import com.zalratix.nest.utils.PermissionUtil
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenshotUtil
import com.tbruyelle.rxpermissions.RxPermissions

/**
 * @Description: 分享到APP，微信好友，微信朋友圈，海报功能界面
 */
abstract class BaseShareActivityWithTitle : BaseActivityWithTitle(), IShareView ,IForwardView{

    /**
     * Shown while the storage permission request is pending; the permission result callback
     * dismisses it whether the request was granted or denied.
     */
    protected var permissionDialog: Dialog? = null

    /**
     * Lateinit and assigned only in onCreate, so calling share or forward before onCreate throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var sharePresenter: SharePresenter

    private lateinit var forwardPresenter:ForwardPresenter

    /**
     * Both presenters get this activity as their view, so their results come back through the
     * IShareView and IForwardView overrides below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePresenter = SharePresenter(this)
        forwardPresenter = ForwardPresenter(this)
    }

    /**
     * Registered in a property initializer because the Activity Result API must register before
     * the activity is STARTED. The callback reads bitmap when the result arrives, not when the
     * request was launched.
     */
    private val storagePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The first denied entry shows a toast, closes the dialog and returns, so nothing is
            // saved unless every requested permission was granted.
            for (entry in it.entries) {
                val permissionName = entry.key
                val isGrant = entry.value
                LogUtils.e("权限 $permissionName  = $isGrant")
                if (!isGrant) {
                    showToast("请打开权限，否则无法使用此功能")
                    permissionDialog?.dismiss()
                    return@registerForActivityResult
                }
            }
            // Reached only when all entries were granted.
            permissionDialog?.dismiss()
            ScreenshotUtil.saveImageToGallery(bitmap, this)
            showToast("图片保存成功")
        }

    /**
     * Only READ_EXTERNAL_STORAGE is checked. If it is already held, the image is saved at once. If
     * the user denied it before and a rationale should be shown, the method only shows a toast.
     * Otherwise it requests both storage permissions.
     */
    private fun dealStoragePermission() {
        val hasPermission = PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (hasPermission) {
            ScreenshotUtil.saveImageToGallery(bitmap, this)
            showToast("图片保存成功")
        } else {
            // 之前拒绝过权限时只做提示
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showToast("请打开权限，否则无法使用此功能")
            } else {
                storagePermissions.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE))
                // The note dialog opens after the request is launched and stays up until the
                // storage permission callback dismisses it.
                permissionDialog = DialogUtils.showTopNote(this, resources.getString(R.string.storage))
            }
        }
    }


    //处理图片
    var bitmap: Bitmap? = null

    /**
     * Wraps dealStoragePermission so that a subclass can pass it as a callback; whatever is in
     * bitmap at that moment gets saved.
     */
    val save: () -> Unit = {
        dealStoragePermission()
    }

    /**
    * 当前分享的类型，供埋点使用
    */
    var talkDataShareType:Int = 2

    /**
     * Nothing happens if the permission is refused. Once it is granted, the bitmap is written to
     * storage and its path is passed as a one-element list under Const.SELECT_RESULT, with
     * publishType set to withImage.
     */
    val forwardImage: () -> Unit = {
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if (it) {
                val imagePath = ScreenshotUtil.saveImage(bitmap, this)
                LogUtils.e("图片地址  = $imagePath")
                val intent = Intent(this, PublishNewActivity::class.java)
                intent.putExtra("publishType", "withImage")
                val list = ArrayList<String>()
                list.add(imagePath)
                intent.putExtra(Const.SELECT_RESULT, list)
                startActivity(intent)
            }
        }
    }

    /**
     * Maps a content-type code to the label sent with analytics events. Any unlisted code falls
     * back to the same label as 20. For example, codes 12 and 19, which share handles, are
     * reported under that label.
     */
    private fun getType(type:Int):String{
        var shareType = "拟建"
        when(type){
            5->{
                shareType = "交易"
            }
            2->{
                shareType = "动态"
            }
            8->{
                shareType = "专利"
            }
            9->{
                shareType = "招投标"
            }
            20->{
                shareType = "拟建"
            }
            11->{
                shareType = "技术"
            }
            13->{
                shareType = "政策法规"
            }
            14->{
                shareType = "政策解读"
            }
            15->{
                shareType = "领导讲话"
            }
            16->{
                shareType = "参考案例"
            }
            17->{
                shareType = "问题"
            }
            18->{
                shareType = "回答"
            }
            3->{
                shareType = "文章"
            }
        }
        return shareType
    }

    /**
     * 创建图片，微信朋友圈、微信好友、海报中的一个任务
     */
    val createImage: (WebView,Long,Int) -> Unit = {webView,id,sort ->
        sharePicture(this, getType(sort))
        showLoading()
        webView.loadUrl("javascript:GetSharePoster("+ Gson().toJson(CreateImageBean(id,sort))+")")
    }


    /**
     * 分享到微信相关操作
     */
    override fun shareSuccess(result: ShareResult) {

    }


    /**
     * 供微信好友、微信朋友圈中的任务，分享字符串至微信。
     */
    override fun shareSuccessItem(shareItem: ShareResult, shareType: Int) {
        // shareType 0 is WeChat friends. For analytics every other value counts as Moments, but
        // the ShareHelper calls below act only on 0 and 1.
        val shareHelper = ShareHelper(this)
        var image: Bitmap? = null
        // The label comes from talkDataShareType, which the most recent share call set, not from
        // shareItem.
        val shareTypeStr = getType(talkDataShareType)
        when (shareType) {
            0 -> {
                shareToWechat(this,shareTypeStr)
            }
            else -> {
                shareToWechatMoments(this,shareTypeStr)
            }
        }
        LogUtils.e("分享类型 = $shareType -- $shareTypeStr")
        // For patent (8) and bid (9) content, the title replaces the shared description text.
        if(talkDataShareType == 8 || talkDataShareType == 9){
            shareItem.share_content = shareItem.title
        }
        val img = shareItem.img_url
        // This check is true for a null URL as well as a non-empty one, so both go to Glide. Only
        // an empty string skips image loading.
        if (img?.isEmpty() != true) {
            // Loading is asynchronous, so the share to WeChat happens in one of the target
            // callbacks after this method has returned.
            Glide.with(this).asBitmap().load(img).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    LogUtils.e("onResourceReady")
                    image = resource
                    when (shareType) {
                        0 -> {
                            shareHelper.shareWechatLink(shareItem, image)
                        }
                        1 -> {
                            shareHelper.shareWechatMomentsLink(shareItem, image)
                        }
                    }
                }

                // Clearing only writes a log entry and never triggers a share.
                override fun onLoadCleared(placeholder: Drawable?) {
                    LogUtils.e("onLoadCleared")
                }

                // A failed load still shares the link, with image still null, so no thumbnail is
                // sent.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    when (shareType) {
                        0 -> {
                            shareHelper.shareWechatLink(shareItem, image)
                        }
                        1 -> {
                            shareHelper.shareWechatMomentsLink(shareItem, image)
                        }
                    }
                }
            })
        } else {
            // image is still null on this path, so the link is shared without a thumbnail.
            when (shareType) {
                0 -> {
                    shareHelper.shareWechatLink(shareItem, image)
                }
                1 -> {
                    shareHelper.shareWechatMomentsLink(shareItem, image)
                }
            }

        }
    }

    /**
     * Does nothing here; because override members stay open, subclasses can override it, like the
     * two callbacks below.
     */
    override fun shareWeChatFriendsSuccess(result: ShareResult, type: String) {

    }

    override fun shareWeChatCricleSuccess(result: ShareResult, type: String) {

    }

    override fun shareLinkSuccess(result: ShareResult, type: String) {

    }

    /**
     * 转发引用相关回调
     */
    /**
     * 转发结果
     */
    override fun setForwardInfo(result: ForwardBean?) {
        // A null result is ignored. Otherwise the publish screen opens with publishType set to
        // link and the ForwardBean passed under data.
        result?.let {
            val intent = Intent(this,PublishNewActivity::class.java)
            intent.putExtra("publishType", "link")
            intent.putExtra("data", result)
            startActivity(intent)
        }
    }


    /**
     * 转发点击，上报埋点并请求转发信息
     */

    val forward: (Long, Int) -> Unit = { id,sort ->
        val shareType = getType(sort)
        shareToLvchao(this, shareType)
        forwardPresenter.forward(id,sort)
    }


    /**
     * 按内容类型请求分享信息
     */
    val share: (Long,Long, Int,Int) -> Unit = { id,uid,sort,isActive ->
        talkDataShareType = isActive
        when (isActive) {
            // Codes 13, 14, 15, 16 and 19 all call policyShare and pass the code on as its last
            // argument. Any code not listed sends no request, although talkDataShareType has
            // already been overwritten.
            5 -> {
                sharePresenter.tradeShareItem(id,sort)
            }
            2 -> {
                sharePresenter.momentShareItem(id,uid,sort)
            }
            8 -> {
                sharePresenter.patentShare(id,sort)
            }
            9 -> {
                sharePresenter.bidShare(id,sort)
            }
            20 -> {
                sharePresenter.specialShare(id,sort)
            }
            11 -> {
                sharePresenter.technologyShare(id,sort)
            }
            13 -> {
                sharePresenter.policyShare(id,sort,isActive)
            }
            14 -> {
                sharePresenter.policyShare(id,sort,isActive)
            }
            16 -> {
                sharePresenter.policyShare(id,sort,isActive)
            }
            15 -> {
                sharePresenter.policyShare(id,sort,isActive)
            }
            19 -> {
                sharePresenter.policyShare(id,sort,isActive)
            }
            18 -> {
                sharePresenter.answerShare(id,sort)
            }
            17 -> {
                sharePresenter.questionShare(id,sort)
            }
            12->{
                sharePresenter.projectShare(id,sort)
            }
            3->{
                sharePresenter.articleShareItem(id,uid,sort)
            }
        }
    }

}
