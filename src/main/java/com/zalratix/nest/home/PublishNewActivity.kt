/*
 * Builds and publishes a post made of text plus at most one kind of attachment: up to nine images,
 * one video, one link card or one forwarded item. The launch extras choose the first step: request
 * permissions and open a picker, fill a forwarded card, load images passed in the intent, or focus
 * the editor and offer a link found on the clipboard. Picker and camera results go into
 * imageList/mImages, localMedia/bitmapFrame or linkBean. After each change, refreshImageAdapter
 * and checkInputContent bring the grid, the bottom bar toggles and the publish button back in line
 * with that state. Publishing first uploads any images or the video cover through the presenter,
 * and its callbacks (aliSuccess, or uploadVideo and then the VOD upload callback) end in
 * publishMoment and publishSuccess.
 */
package com.zalratix.nest.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.App
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityPublishNewBinding
import com.zalratix.nest.emoji.Faceicon
import com.zalratix.nest.emoji.OnOperationListener
import com.zalratix.nest.home.bean.AliyunVideoBean
import com.zalratix.nest.home.bean.ForwardBean
import com.zalratix.nest.home.bean.ImageBean
import com.zalratix.nest.home.bean.LingoParam
import com.zalratix.nest.home.bean.LinkBean
import com.zalratix.nest.home.bean.PublishDraft
import com.zalratix.nest.home.bean.PublishTalkDataResult
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.Tag
import com.zalratix.nest.home.bean.UploadPicParam
import com.zalratix.nest.home.presenter.PublishNewPresenter
import com.zalratix.nest.home.view.IPublishView
import com.zalratix.nest.imageselect.GlideEngine
import com.zalratix.nest.mentions.edit.listener.InsertData
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.PermissionUtil
import com.zalratix.nest.utils.dealForwardImage
import com.zalratix.nest.widget.MyTextView
import com.zalratix.nest.widget.PublishView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.sylabex.base.utils.AndroidUtil
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.FileUtil
import com.sylabex.base.utils.ImageUtil
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.RoundImageView
import com.tendcloud.tenddata.TalkingDataSDK

import io.github.rockerhieu.emojicon.emoji.Emojicon
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Implements IPublishView so that PublishNewPresenter can report back through showLoading,
 * dealLinkView, aliSuccess, uploadVideo, publishSuccess and publishFail. It also implements
 * View.OnClickListener for the close buttons of the page, the link card and the video card.
 */
class PublishNewActivity : BaseActivity(), View.OnClickListener, IPublishView {
    lateinit var binding: ActivityPublishNewBinding
    var popupWindow: PopupWindow? = null
    /**
     * Maximum number of grid entries. Every picker call asks for limit - mImages.size more images;
     * with 3 already chosen the picker allows 6.
     */
    private var limit = 9
    /**
     * identityType and identityName are only read here. They are written to preferences after a
     * successful publish and when a draft is kept.
     */
    private var identityType = 0
    private var identityName: String? = null
    private var socialName: String? = null
    /**
     * Circle id from the "id" extra (0 when absent). It is copied into params.circle_id on
     * publish.
     */
    private var topicId: Long = 0
    /**
     * Set in initView before anything reads it; dealCutLink, the picker callbacks and the draft
     * keys all depend on it. Tapping the add tile, the picture button or the video button resets
     * it to NEWS. A later cancelled picker then no longer finishes the activity, because that
     * applies only in IMAGE and VIDEO modes.
     */
    private lateinit var publishType: String
    /**
     * videoType, videoName and videoPath are filled by showVideo and cleared by the video card's
     * close button. A non-empty videoPath alone is enough for checkInputContent to enable
     * publishing.
     */
    private var videoType: String? = null
    private var videoName: String? = null
    private var videoPath: String? = null
    /**
     * The selected video. Together with bitmapFrame it selects the video branch in onClickPublish
     * and the video analytics type.
     */
    private var localMedia: LocalMedia? = null
    /**
     * Duration in seconds, derived from the millisecond value, e.g. 8500 ms becomes 8.5. It is
     * copied into the published item's video in publishSuccess.
     */
    private var videoDuration = 0.0
    /**
     * Uri handed to the camera as its output target. It is also rebuilt from the file when the
     * capture result is read below Android N.
     */
    private var uri: Uri? = null

    //是否有链接，包括转发链接，发布图片，则没有链接
    private var hasLink = false
    /**
     * Loading dialog, created lazily by showLoading and reused afterwards.
     */
    private var dialog: Dialog? = null
    private var bottomDialog: Dialog? = null

    private lateinit var presenter: PublishNewPresenter
    private var params: LingoParam = LingoParam()

    /**
     * Set only by openCamera. When it is non-null, a capture result without picker data is read
     * from this file. Every gallery path sets it back to null so an old capture is not added
     * again.
     */
    private var cameraSavePath: File? = null
    /**
     * Grid model. Real images are kept in the same order as mImages, and a single trailing entry
     * with an empty imageUrl is the add tile. clearImage strips that tile, so index i refers to
     * the same picture in both lists.
     */
    val imageList = ArrayList<ImageBean>()
    /**
     * Paths of the chosen images only, with no placeholder. It is used for preview, for the
     * remaining slot count and for the delete bounds check.
     */
    var mImages = ArrayList<String>()
    private lateinit var imageAdapter: PublishImageAdapter
    /**
     * Link text the user last confirmed in either link dialog. It is sent as link_url and opened
     * when the link card is tapped.
     */
    private var linkUrl: String? = null
    private var linkDialog: Dialog? = null
    /**
     * Counts fetched by presenter.getTalkData. They are used only to fill the analytics map when
     * publishing.
     */
    private var talkDataResult: PublishTalkDataResult? = null
    /**
     * Becomes true in onStop and is not reset in this class. In IMAGE and VIDEO modes dealCutLink
     * checks the clipboard only after the activity has been stopped at least once, for example
     * while the picker covered it.
     */
    private var isStop = false

    //上传视频
    private var mUploader: VODUploadClientImpl? = null
    /**
     * mUpLoadAuth, mUploadAddress and mUpLoadVideoId come from the server in uploadVideo. The
     * first two are given to the uploader in onUploadStarted, and the id becomes params.video_id
     * once the upload succeeds.
     */
    private var mUpLoadAuth: String? = null
    private var mUploadAddress: String? = null
    private var mUpLoadVideoId: String? = null

    // 转发链接
    private var linkBean: LinkBean? = null
    /**
     * Item being forwarded, read from the intent in LINK mode. Its entity id and type become
     * forward_id and forward_type, and the card's close button sets it to null.
     */
    private var forwardBean: ForwardBean? = null

    /**
     * First frame of the selected video. It is compressed to a file and uploaded as the cover
     * before the video itself. The video card is shown only when this frame could be extracted.
     */
    private var bitmapFrame: Bitmap? = null

    private var clipboardLinkDialog: Dialog? = null

    //剪切板是否有可用链接
    private var hasClipboardLink = false

    //进度条
    var progressBar: ProgressBar? = null

    var progressBarDialog: Dialog? = null

    /**
     * The binding must be inflated and set as content before initView, because initView wires
     * every listener through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.e("PublishNewActivity onCreate")
        binding = ActivityPublishNewBinding.inflate(layoutInflater)

        setContentView(binding.root)
        initView()
    }

    /**
     * Waits one second and then reads the clipboard. A link is offered only when nothing is
     * attached yet: no images, link card, forwarded item or video. IMAGE and VIDEO modes also
     * require isStop. The clipboard is emptied before the dialog opens so the same link is not
     * offered again on the next call. Every other outcome falls through to showFirstGuide(false).
     * The coroutine belongs to lifecycleScope, so a destroyed activity drops the pending check.
     */
    private fun dealCutLink() {
        lifecycleScope.launch {
            delay(1000)
            val content = AndroidUtil.getClipboardContent(this@PublishNewActivity)
            when (publishType) {
                IMAGE, VIDEO -> {
                    if (isStop && mImages.size == 0 && linkBean == null && forwardBean == null && localMedia == null) {
                        LogUtils.e("获取剪切板内容 = $content")
                        if (!TextUtils.isEmpty(content)) {
                            //如果符合http或者以http相似的链接，弹框询问
                            if (AppUiUtils.isAvailabLink(content)) {
                                LogUtils.e("弹窗 = $content")
                                //删除剪切板内容
                                val cmb =
                                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // clearPrimaryClip exists only from API 28 (P). Older releases
                                // overwrite the clip with empty plain text instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    cmb.clearPrimaryClip()
                                } else {
                                    cmb.setPrimaryClip(ClipData.newPlainText(null, ""))
                                }
                                // Hides the keyboard that initView may have opened 200 ms after
                                // launch, so it does not sit over the dialog.
                                KeyboardUtil.hideInput(binding.contentView, this@PublishNewActivity)
                                hasClipboardLink = true
                                showClipboardLinkDialog(content)
                            } else {
                                showFirstGuide(false)
                            }
                        } else {
                            showFirstGuide(false)
                        }
                    } else {
                        LogUtils.e("不需要获取剪切板内容 是否需要显示指引")
                        showFirstGuide(false)
                    }
                }
                else -> {
                    // Same flow as the IMAGE/VIDEO branch but without the isStop requirement,
                    // since these modes stay on this screen from launch instead of opening a
                    // picker.
                    if (mImages.size == 0 && linkBean == null && forwardBean == null && localMedia == null) {
                        LogUtils.e("获取剪切板内容 = $content")
                        if (!TextUtils.isEmpty(content)) {
                            //如果符合http或者以http相似的链接，弹框询问
                            if (AppUiUtils.isAvailabLink(content)) {
                                LogUtils.e("弹窗 = $content")
                                //删除剪切板内容
                                val cmb =
                                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    cmb.clearPrimaryClip()
                                } else {
                                    cmb.setPrimaryClip(ClipData.newPlainText(null, ""))
                                }
                                KeyboardUtil.hideInput(binding.contentView, this@PublishNewActivity)
                                hasClipboardLink = true
                                showClipboardLinkDialog(content)
                            } else {
                                showFirstGuide(false)
                            }
                        } else {
                            //没有链接则显示指引
                            showFirstGuide(false)
                        }
                    } else {
                        LogUtils.e("不需要获取剪切板内容 是否需要显示指引")
                        showFirstGuide(false)
                    }
                }
            }
        }

    }

    /**
     * Shows the clipboard link in a centered dialog. Cancel schedules the guide dismissal. Add
     * checks the link again and asks the presenter to build a link card, whose result comes back
     * in dealLinkView.
     */
    private fun showClipboardLinkDialog(content: String) {
        val context: Context = this
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_cipboard_link, null)
        val cancelView = view.findViewById<View>(R.id.cancelView)
        clipboardLinkDialog = DialogUtils.showCenterDialogWithWidth(context, view, 1, true)
        val addView = view.findViewById<TextView>(R.id.addView)
        val linkView = view.findViewById<MyTextView>(R.id.linkView)
        //截取链接显示在弹窗上
        val width: Int = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(72f)
        var ellipsizeStr = ""
        var length: Float = 0f
        for (i in content.toCharArray().indices) {
            length += linkView.contentPaint?.measureText(content.toCharArray(), i, 1)!!
            if (length > width * 10) {
                ellipsizeStr = content.substring(0, i - 10)
                break
            }
        }
        LogUtils.e("ellipsizeStr = $ellipsizeStr")
        if (ellipsizeStr == "" || ellipsizeStr == content) {
            linkView.text = content
        } else {
            linkView.text = "$ellipsizeStr..."
        }
        cancelView.setOnClickListener {
            clipboardLinkDialog?.dismiss()
            showFirstGuide(true)
            //取消
            TalkingDataSDK.onEvent(this, "release_clipboard_cancel", 0.0, null)
        }
        // The dialog is dismissed before validation. An invalid link therefore only shows a toast
        // and must be entered again through the link button.
        addView.setOnClickListener {
            clipboardLinkDialog?.dismiss()
            KeyboardUtil.hideInput(linkView, this)
            //添加
            TalkingDataSDK.onEvent(this, "release_clipboard_confirm", 0.0, null)
            linkUrl = content
            if (AppUiUtils.isAvailabLink(linkUrl!!)) {
                //请求创建链接
                presenter.createLink(linkUrl!!)
            } else {
                showToast("请输入正确的链接")
                showFirstGuide(true)
            }
        }
        clipboardLinkDialog?.show()
    }

    /**
     * Receives a Tag from SearchTopicActivity and inserts it into the mentions editor at the
     * cursor. An insert that would pass 2000 characters is refused: 1995 existing plus an
     * 8-character tag gives 2003, which only shows a toast. A result without data changes nothing.
     */
    private val topicLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data

            if (data != null) {
                val item = data.getSerializableExtra(Const.SEARCH_TOPIC) as Tag
                LogUtils.e("tag = ${item.charSequence()}")
                if (binding?.contentView?.text.toString().length + item.charSequence().length > 2000) {
                    showToast("最多输入2000字")
                    return@registerForActivityResult
                }
                binding?.contentView?.insert(item as InsertData)
                KeyboardUtil.showInput(this, binding.contentView)
            }
        }


    /**
     * Any denied permission shows a toast, records the denial so later requests skip the
     * explanatory top note, and stops. When all are granted the note is closed and the video
     * picker opens.
     */
    private val storageVideoPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            for (entry in result.entries) {
                val permissionName = entry.key
                val isGranted = entry.value
                LogUtils.e("权限 $permissionName  = $isGranted")
                if (!isGranted) {
                    showToast("请打开权限，否则无法使用此功能")
                    permissionDialog?.dismiss()
                    SharePreUtils.setStoragePermissionsDenied(true)
                    return@registerForActivityResult
                }
            }
            permissionDialog?.dismiss()
            selectVideo()
        }

    //外部存储读写权限
    val storagePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            for (entry in result.entries) {
                val permissionName = entry.key
                val isGranted = entry.value
                LogUtils.e("权限 $permissionName  = $isGranted")
                if (!isGranted) {
                    showToast("请打开权限，否则无法使用此功能")
                    permissionDialog?.dismiss()
                    SharePreUtils.setStoragePermissionsDenied(true)
                    return@registerForActivityResult
                }
            }
            permissionDialog?.dismiss()
            //权限通过情况下判断相机权限
            if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                cameraSavePath = null
                LogUtils.e("选择数量 = " + mImages.size)
                permissionDialog?.dismiss()
                selectImage(limit - mImages.size)
            } else {
                dealPermission()
            }
        }

    // 相机权限
    val permissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        for (entry in result.entries) {
            val permissionName = entry.key
            val isGranted = entry.value
            LogUtils.e("权限 $permissionName  = $isGranted")
            if (!isGranted) {
                showToast("请打开权限，否则无法使用此功能")
                permissionDialog?.dismiss()
                SharePreUtils.setCameraPermissionsDenied(true)
                return@registerForActivityResult
            }
        }
        permissionDialog?.dismiss()
        //权限通过情况下判断外部存储读写权限
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cameraSavePath = null
            LogUtils.e("选择数量 = " + mImages.size)
            permissionDialog?.dismiss()
            selectImage(limit - mImages.size)
        } else {
            //显示弹窗
            storagePermissions.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
            permissionDialog = (
                DialogUtils.showTopNote(
                    this,
                    "在智启星使用发布动态（图片或视频）、意见反馈、上传汇款单时访问相册权限，不授权上述权限，不影响APP其他功能使用"
                )
            )
        }
    }

    /**
     * Shared by the camera intent from openCamera and the video picker. Both results are sorted
     * out in dealImageAndVideo.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            dealImageAndVideo(result.resultCode, result.data)
        }

    /**
     * Result of the image picker. A missing Intent in IMAGE or VIDEO mode finishes the activity,
     * because the picker was the first step of that mode. finish() does not stop this block, so
     * the checks below still run.
     */
    private val imageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            val result: Int = result.resultCode
            LogUtils.e("------result = $result-----")
            if (data == null) {
                LogUtils.e("------result  = data为null-----")
                when (publishType) {
                    IMAGE -> {
                        finish()
                    }
                    VIDEO -> {
                        finish()
                    }
                }
            }
            // 0 is Activity.RESULT_CANCELED, so a cancelled picker leaves the current images as
            // they are.
            if (result == 0) {
                return@registerForActivityResult
            }
            // Removes the add tile first so that new images come after the existing ones and
            // refreshImageAdapter can append a single tile at the end.
            clearImage()

            if (result == Activity.RESULT_OK) {
                if (data != null) {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.size > 0) {
                        for (media in selectList) {
                            if (PictureMimeType.isHasImage(media.mimeType)) {
                                val path =
                                    if (media.isCompressed) media.compressPath else media.realPath
                                mImages.add(path)
                                // Width and height are taken from EXIF and from the picker and
                                // then reconciled by orientation. Example: EXIF 4000x3000
                                // (landscape) against picker 1080x1440 (portrait) disagree, so the
                                // picker values are swapped to 1440x1080. If the picker reports
                                // 0x0, the EXIF pair is swapped to 3000x4000. When both agree and
                                // the picker values are non-zero, the picker values are used.
                                val ei = ExifInterface(path)
                                val rotation =
                                    ei.getAttributeInt(
                                        androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION,
                                        androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL
                                    );
                                var w = ei.getAttributeInt(
                                    androidx.exifinterface.media.ExifInterface.TAG_IMAGE_WIDTH,
                                    0
                                );
                                var h = ei.getAttributeInt(
                                    androidx.exifinterface.media.ExifInterface.TAG_IMAGE_LENGTH,
                                    0
                                );
                                Log.i(
                                    TAG,
                                    "是否方向转换 = rotation = " + rotation + " w = " + w + ": h = " + h
                                )
                                //根据方向是否一致来计算这一次的宽高
                                if ((w >= h && media.width >= media.height) || (w <= h && media.width <= media.height)) {
                                    if (media.width != 0 && media.height != 0) {
                                        w = media.width
                                        h = media.height
                                    }
                                } else {
                                    if (media.width != 0 && media.height != 0) {
                                        w = media.height
                                        h = media.width
                                    } else {
                                        val t = w
                                        w = h
                                        h = t
                                    }

                                }
                                Log.i(TAG, "最后得到宽高: $w" + "x" + h)
                                val imageBean = ImageBean(path, w, h)
                                imageList.add(imageBean)
                                Log.i(TAG, "是否压缩:" + media.isCompressed)
                                Log.i(TAG, "压缩:" + media.compressPath)
                                Log.i(TAG, "原图:" + media.path)
                                Log.i(TAG, "绝对路径:" + media.realPath)
                                Log.i(TAG, "是否裁剪:" + media.isCut)
                                Log.i(TAG, "裁剪:" + media.cutPath)
                                Log.i(TAG, "是否开启原图:" + media.isOriginal)
                                Log.i(TAG, "原图路径:" + media.originalPath)
                                Log.i(TAG, "Android Q 特有Path:" + media.androidQToPath)
                                Log.i(TAG, "宽高: " + media.width + "x" + media.height)
                                Log.i(TAG, "Size: " + media.size)
                            }
                        }
                        // The grid and publish state are refreshed only when at least one item
                        // came back; an empty selection leaves them untouched.
                        refreshImageAdapter()
                        checkInputContent()
                    }
                }
            }
            dealCutLink()

        }

    /**
     * Handles results from the camera and the video picker. A PictureSelector list means a video
     * was picked. An OK result whose extras hold no such list is read as a path list by dealImage.
     * Any other result, including an OK capture that returns no Intent because it wrote to
     * EXTRA_OUTPUT, is treated as a camera shot when cameraSavePath is set.
     */
    private fun dealImageAndVideo(result: Int, data: Intent?) {

        LogUtils.e("------result = $result-----")
        if (data == null) {
            LogUtils.e("------result  = data为null-----")
            when (publishType) {
                IMAGE -> {
                    finish()
                }
                VIDEO -> {
                    finish()
                }
            }
        } else {
            LogUtils.e("------result  = data不为null-----")
        }
        if (result == 0) {
            return
        }
        clearImage()
        if (result == Activity.RESULT_OK && data != null) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                dealVideo(selectList)
            } else {
                dealImage(data)
            }
        } else {
            LogUtils.e("发布行言拍照")
            //相机照片
            if (cameraSavePath != null) {
                try {
                    var paths: String? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        paths = cameraSavePath.toString()
                    } else {
                        //7.0以下采用原Android 原生方式生成的uri
                        uri = Uri.fromFile(cameraSavePath)
                        paths = uri?.encodedPath
                    }
                    // Only a file the camera actually wrote is added. Otherwise the grid and the
                    // publish button are simply refreshed.
                    if (File(paths).exists()) {
                        showLoading()
                        // Compresses the shot on the io scheduler and handles the result on the
                        // main thread, where the lists and the adapter may be changed. An
                        // exception in compressAndSaveItem reaches onError, which only closes the
                        // loading dialog.
                        Observable.create(
                            ObservableOnSubscribe<String> { emitter -> //压缩保存图片
                                val item =
                                    ImageUtil.compressAndSaveItem(
                                        this,
                                        paths
                                    )
                                emitter.onNext(item)
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<String> {
                                override fun onSubscribe(
                                    d: Disposable
                                ) {
                                    LogUtils.e("onSubscribe")
                                }

                                override fun onNext(path: String) {
                                    LogUtils.e("onNext")
                                    path?.let {
                                        mImages.add(path)
                                    }
                                    val opts = BitmapFactory.Options()
                                    opts.inJustDecodeBounds = true
                                    val imageBean =
                                        ImageBean(path, opts.outWidth, opts.outHeight)
                                    imageList.add(imageBean)
                                    dismissLoading()
                                    refreshImageAdapter()
                                    checkInputContent()
                                }

                                override fun onError(e: Throwable) {
                                    LogUtils.e("onError")
                                    dismissLoading()
                                }

                                override fun onComplete() {
                                    LogUtils.e("onComplete")
                                    dismissLoading()
                                }
                            })
                    } else {
                        LogUtils.e("文件不存在")
                        refreshImageAdapter()
                        checkInputContent()
                    }
                } catch (e: Exception) {

                }
            } else {
                refreshImageAdapter()
                checkInputContent()
            }
        }
        dealCutLink()
    }

    /**
     * Path fragment compared with the first image in publishSuccess for WITHIMAGE posts, to decide
     * whether "share succeeded" is shown.
     */
    var forwardImage: String = ""
    /**
     * Reads image paths from Const.SELECT_RESULT and starts one io-thread compression per path.
     * Results come back in completion order, so the grid order can differ from the selection
     * order. index counts both successes and failures, and the grid is refreshed once, when it
     * reaches size. Example: three paths with one failure give two onNext calls and one onError,
     * so index reaches 3 and the refresh runs.
     */
    private fun dealImage(data: Intent) {
        var index = 0
        val selectList = data.getStringArrayListExtra(Const.SELECT_RESULT)
        if (selectList != null) {
            showLoading()
            val size = selectList.size
            for (i in selectList.indices) {
                Observable.create(
                    object : ObservableOnSubscribe<String> {
                        override fun subscribe(emitter: ObservableEmitter<String>) {
                            //压缩保存图片
                            val item = ImageUtil.compressAndSaveItem(
                                this@PublishNewActivity,
                                selectList[i]
                            )
                            emitter.onNext(item)
                        }
                    }
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(path: String) {
                            LogUtils.e("图片处理完成 = $i")
                            mImages.add(path)
                            val opts = BitmapFactory.Options()
                            opts.inJustDecodeBounds = true
                            // With inJustDecodeBounds set, only the header is read into outWidth
                            // and outHeight; no pixels are allocated.
                            BitmapFactory.decodeFile(path, opts)
                            imageList.add(ImageBean(path, opts.outWidth, opts.outHeight))
                            index++
                            //全部处理完成后刷新
                            if (index == size) {
                                dismissLoading()
                                refreshImageAdapter()
                                checkInputContent()
                            }
                        }

                        override fun onError(e: Throwable) {
                            index++
                            if (index == size) {
                                dismissLoading()
                                refreshImageAdapter()
                                checkInputContent()
                            }
                        }

                        override fun onComplete() {
                        }
                    })
            }
        } else {
            refreshImageAdapter()
            checkInputContent()
        }
    }

    /**
     * Keeps the last video in the list; the video picker is single-select. Measured width and
     * height overwrite the media's own values, so showVideo chooses the landscape or portrait
     * frame from real dimensions. The card is shown only when a first frame could be extracted.
     * Without a frame nothing becomes visible, although localMedia stays set.
     */
    private fun dealVideo(selectList: List<LocalMedia>) {
        for (media in selectList) {
            if (PictureMimeType.isHasVideo(media.mimeType)) {
                localMedia = media
                val videoSize =
                    MediaUtils.getVideoSize(this, media.path)
                videoDuration = videoSize.duration.toDouble() / 1000
                media.width = videoSize.width
                media.height = videoSize.height
            }
            Log.i(TAG, "视频时长:$videoDuration")
            Log.i(TAG, "是否压缩:" + media.isCompressed)
            Log.i(TAG, "压缩:" + media.compressPath)
            Log.i(TAG, "原图:" + media.path)
            Log.i(TAG, "绝对路径:" + media.realPath)
            Log.i(TAG, "是否裁剪:" + media.isCut)
            Log.i(TAG, "裁剪:" + media.cutPath)
            Log.i(TAG, "是否开启原图:" + media.isOriginal)
            Log.i(TAG, "原图路径:" + media.originalPath)
            Log.i(TAG, "Android Q 特有Path:" + media.androidQToPath)
            Log.i(TAG, "宽高: " + media.width + "x" + media.height)
            Log.i(TAG, "Size: " + media.size)
        }
        localMedia?.let {
            bitmapFrame = AppUiUtils.getVideoFrame(it.path, this)
            if (bitmapFrame != null) {
                LogUtils.e("首针图片不为null")
                showVideo(it)
            } else {
                LogUtils.e("首针图片为null")
            }
        }


    }

    /**
     * Removes only placeholder entries, those with an empty imageUrl, and keeps every real image.
     * It runs before new images are appended and before publishing, so uploads and counts never
     * include the add tile.
     */
    fun clearImage() {
        LogUtils.e("清空了")
        if (imageList.size > 0) {
            imageList.removeAll { TextUtils.isEmpty(it.imageUrl) }
        }
    }

    /**
     * Appends one add tile when the list holds between 1 and limit - 1 entries: 4 images give 5
     * grid cells, 9 images give none. It then sets the bottom bar. With no entries, picture, link
     * and video are all enabled. With some images only the picture button is enabled. At limit
     * entries the picture button depends on whether the entry at mImages.size - 1 is a
     * placeholder; with 9 real images it is turned off.
     */
    fun refreshImageAdapter() {

        if (1 <= imageList.size && imageList.size < limit) {
            val imageBean = ImageBean("", 0, 0)
            imageList.add(imageBean)
        }
        imageAdapter.setNewData(imageList)
        if (imageList.size >= limit) {
            if (imageList[mImages.size - 1].imageUrl == "") {
                binding.publishLayout.setPicShow(true)
                binding.publishLayout.setLinkShow(false)
                binding.publishLayout.setVideoEnable(false)
            } else {
                binding.publishLayout.setPicShow(false)
                binding.publishLayout.setLinkShow(false)
                binding.publishLayout.setVideoEnable(false)
            }

        } else if (imageList.size == 0) {
            binding.publishLayout.setPicShow(true)
            binding.publishLayout.setLinkShow(true)
            binding.publishLayout.setVideoEnable(true)
        } else {
            binding.publishLayout.setPicShow(true)
            binding.publishLayout.setLinkShow(false)
            binding.publishLayout.setVideoEnable(false)
        }
    }

    /**
     * Publishing is allowed when any of these is present: text not empty after trimEnd, a grid
     * entry, a link card, a forwarded item or a video path. Text made only of trailing spaces
     * counts as empty. The grid never holds the add tile alone, so an entry means a real image.
     */
    fun checkInputContent() {
        if (TextUtils.isEmpty(binding.contentView.text.toString().trimEnd()) && imageList.size <= 0 && linkBean == null && forwardBean == null && TextUtils.isEmpty(
                videoPath
            )
        ) {
            binding.publishLayout.setPushView(false)
        } else {
            binding.publishLayout.setPushView(true)
        }
    }


    /**
     * Creates the presenter and requests the talk counts, which come back through setTalkData.
     * presenter is lateinit, so any createLink, upload or publish call depends on this having run.
     */
    override fun initData() {
        presenter = PublishNewPresenter(this)
        presenter.getTalkData()
    }

    private fun initView() {
        binding.contentView.setBackgroundColor(Color.WHITE)
        // A missing extra means NEWS. A non-empty "cricle" extra later overrides the mode with
        // CRICLE.
        publishType = (intent.getStringExtra("publishType") ?: NEWS).toString()
        socialName = intent.getStringExtra("cricle")
        topicId = intent.getLongExtra("id", 0)

        val closeView = binding.closeView
        closeView.setOnClickListener(this)
        binding.articLink.linkView.setOnClickListener(this)
        binding.articLink.linkClose.setOnClickListener(this)

        binding.videoLayout.videoCloseView.setOnClickListener(this)


        // Three-column image grid backed by imageList through PublishImageAdapter.
        val layoutManager = GridLayoutManager(this, 3)
        binding.gridView.setLayoutManager(layoutManager)
        imageAdapter = PublishImageAdapter(R.layout.grid_item)
        imageAdapter.setNewData(imageList)
        binding.gridView.setAdapter(imageAdapter)

        // Tapping a real image previews mImages at the same position; the add tile is always last,
        // so the indices match. Tapping the add tile switches to NEWS and starts the permission
        // chain that leads to the picker.
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            LogUtils.e("点击了")
            val list = imageAdapter.data
            if (position < list.size) {
                LogUtils.e("list == " + list[position] + "---" + position)
                if (!TextUtils.isEmpty(list[position].imageUrl)) {
                    LogUtils.e("不为null")
                    LogUtils.e("list 大小= ${list.size}")
                    LogUtils.e("原图片list 大小= ${mImages.size}")
                    ImagePreviewUtils.showImage(this, mImages, position)
                } else {
                    LogUtils.e("为null")
                    publishType = NEWS
                    dealPermission()
                }
            } else {
                LogUtils.e("position 超")
            }
        }
        if (!TextUtils.isEmpty(socialName)) {
            publishType = CRICLE
        }
        // Chooses the first step for the mode. LINK fills the forwarded card, IMAGE and VIDEO open
        // their pickers, and WITHIMAGE reads the launching intent as a path list. Every other
        // value focuses the editor and checks the clipboard.
        when (publishType) {
            LINK -> {
                forwardBean = intent.getParcelableExtra("data")
                dealForward(forwardBean)
            }
            IMAGE -> {
                dealPermission()
            }
            VIDEO -> {
                dealStorageVideoPermission()
            }
            WITHIMAGE -> {
                dealImage(intent)
            }
            else -> {
                // Opens the keyboard 200 ms after launch. dealCutLink waits a full second, so the
                // clipboard dialog, if any, comes later and hides the keyboard again itself.
                Handler().postDelayed(
                    {
                        runOnUiThread {
                            LogUtils.e("hasClipboardLink = $hasClipboardLink")
                            if (!hasClipboardLink) {
                                binding.contentView.setFocusableInTouchMode(true)
                                binding.contentView.setFocusable(true)
                                binding.contentView.requestFocus()
                                KeyboardUtil.showInput(this, binding.contentView)

                            }
                        }

                    },
                    200
                )
                dealCutLink()

            }
        }
        // Sets the initial publish button state, which matters in modes that already attached
        // something above.
        checkInputContent()
        binding.publishLayout.setActivity(this)
        binding.publishLayout.setFaceData()
        // Only selectedEmoji changes anything: it appends the emoji to the end of the text, not at
        // the cursor. The other callbacks only log.
        binding.publishLayout.setOnOperationListener(object : OnOperationListener {
            override fun send(content: String?) {
                LogUtils.e(" binding.publishLayout = send()")

            }

            override fun selectedFace(content: Faceicon?) {
                LogUtils.e(" binding.publishLayout = selectedFace()")

            }

            override fun selectedEmoji(content: Emojicon?) {
                LogUtils.e(" binding.publishLayout = selectedEmoji()$content")
                binding.contentView?.append(content?.emoji)

            }

            override fun selectedBackSpace(back: Emojicon?) {
                LogUtils.e(" binding.publishLayout = selectedBackSpace()")

            }

            override fun selectedFunction(index: Int) {
                LogUtils.e(" binding.publishLayout = selectedFunction()")

            }

        })
        binding.publishLayout.setPublishOnClickListener(object : PublishView.PublishOnClickListener {
            override fun onClickPic() {
                //图片选择或拍照
                publishType = NEWS
                KeyboardUtil.hideInput(binding.contentView, this@PublishNewActivity)
                dealPermission()
            }

            // Hides the keyboard first and toggles the face panel 50 ms later. getFaceVisibility()
            // of 0 is View.VISIBLE, so a visible panel gets hidden and any other state shows it.
            override fun onClickFace() {
                LogUtils.e("点击表情了")
                KeyboardUtil.hideInput(binding.contentView, this@PublishNewActivity)
                val handler = Handler()
                handler.postDelayed(
                    {
                        if (binding.publishLayout.getFaceVisibility() == 0) {
                            binding.publishLayout.showFaceView(false)
                        } else {
                            binding.publishLayout.showFaceView(true)
                        }
                    },
                    50
                )

            }

            override fun onClickLink() {
                //分享链接
                KeyboardUtil.hideInput(binding.contentView, this@PublishNewActivity)
                TalkingDataSDK.onEvent(this@PublishNewActivity, "release_linkbuttom", 0.0, null)
                showLinkDialog()
            }

            override fun onClickVideo() {
                //视频选择
                LogUtils.e("onClickVideo")
                publishType = NEWS
                KeyboardUtil.hideInput(binding.contentView, this@PublishNewActivity)
                dealStorageVideoPermission()
            }

            override fun onClickTopic() {

                KeyboardUtil.hideInput(binding.contentView, this@PublishNewActivity)
                TalkingDataSDK.onEvent(this@PublishNewActivity, "release_topicbuttom", 0.0, null)
                val intent = Intent(this@PublishNewActivity, SearchTopicActivity::class.java)
                topicLauncher.launch(intent)
            }

            // Ignores rapid repeat taps, copies text, circle, link and forward data into params,
            // and strips the add tile. There are three paths. Images are uploaded through
            // uploadPic and finished in aliSuccess. A video uploads its compressed first frame
            // through uploadVideoPic, then continues through uploadVideo and the VOD callback.
            // Anything else is published directly.
            override fun onClickPublish() {
                //发布
                if (AppUiUtils.isFastDoubleClick()) return
                LogUtils.e("onClickPublish")
                KeyboardUtil.hideInput(binding.contentView, this@PublishNewActivity)
                params.content = binding.contentView?.text.toString()
                params.circle_id = topicId
                params.circle_name = socialName
                linkBean?.let {
                    params.link_title = it.title
                    params.link_url = linkUrl
                    params.link_img_url = linkBean?.img_url
                }
                forwardBean?.let {
                    params.forward_id = it.entity_id
                    params.forward_type = it.entity_type
                }
                clearImage()
                if (imageList.size > 0) {
                    var list = ArrayList<UploadPicParam>()

                    for (index in 0 until imageList.size) {
                        var imageUrl = imageList[index]?.imageUrl
                        var file: File = File(imageList[index].imageUrl)
                        var width = imageList[index].width
                        var height = imageList[index].height
                        //heif格式处理
                        if (FileUtil.getImageType(imageUrl) == "image/heif") {
                            val jpgPath =
                                imageUrl?.substring(0, imageUrl?.lastIndexOf('.')!! + 1) + "jpg"
                            FileUtil.convertToJpg(imageUrl, jpgPath)
                            file = File(jpgPath)
                            imageUrl = jpgPath
                        }
                        val fileType = FileUtil.getFileType(imageUrl)
                        LogUtils.e(
                            "图片地址= $imageUrl 图片类型= $fileType 图片宽高 = width = $width height = $height"
                        )

                        // One image of unknown type stops the whole publish before anything is
                        // uploaded.
                        if (fileType == null) {
                            showToast("图片类型未知")
                            return
                        }
                        var uploadParm: UploadPicParam =
                            UploadPicParam(
                                fileType,
                                file,
                                width,
                                height
                            )
                        list.add(uploadParm)
                    }

                    presenter.uploadPic(list)
                } else if (bitmapFrame != null && localMedia != null) {
                    //视频
                    showProgressbar()
                    // Saves the extracted first frame as a compressed file named "video" plus the
                    // current millis; it is uploaded as the cover together with localMedia.
                    val path = ImageUtil.compressAndSaveItem(
                        this@PublishNewActivity,
                        bitmapFrame,
                        "video" + System.currentTimeMillis()
                    )
                    val file = File(path)
                    var fileType = FileUtil.getFileType(path)
                    presenter.uploadVideoPic(fileType, file, localMedia!!)
                } else {
                    presenter.publishMoment(params)
                }

                // Reports the publish tap only when the talk counts have arrived. The zero flags
                // are filled from the moment, vote and comment counts. The post type is 4 for a
                // link card, 3 for video, 2 for images and 1 otherwise. A forwarded item has no
                // type of its own and falls into the image or text case. imageList is read after
                // clearImage, so the add tile does not make a post count as images.
                talkDataResult?.let {
                    var map: HashMap<String, Any> = HashMap()
                    if (it.moment_count > 0) {
                        map["momentbuttonclick_isreleasezero"] = "否"
                    } else {
                        map["momentbuttonclick_isreleasezero"] = "是"
                    }
                    if (it.vote_count == 0) {
                        map["momentbuttonclick_isthumbs_upzero"] = "是"
                    } else {
                        map["momentbuttonclick_isthumbs_upzero"] = "否"
                    }
                    if (it.comment_count == 0) {
                        map["momentbuttonclick_iscommentzero"] = "是"
                    } else {
                        map["momentbuttonclick_iscommentzero"] = "否"
                    }
                    if (linkBean != null) {
                        //转发链接
                        map["momentrelease_moment_type"] = 4
                        TalkingDataSDK.onEvent(
                            this@PublishNewActivity,
                            "release_releasebuttom",
                            0.0,
                            map
                        )
                    } else if (bitmapFrame != null && localMedia != null) {
                        //视频
                        map["momentrelease_moment_type"] = 3
                        TalkingDataSDK.onEvent(
                            this@PublishNewActivity,
                            "release_releasebuttom",
                            0.0,
                            map
                        )
                    } else if (imageList.size > 0) {
                        //图片
                        map["momentrelease_moment_type"] = 2
                        TalkingDataSDK.onEvent(
                            this@PublishNewActivity,
                            "release_releasebuttom",
                            0.0,
                            map
                        )
                    } else {
                        //纯文字
                        map["momentrelease_moment_type"] = 1
                        TalkingDataSDK.onEvent(
                            this@PublishNewActivity,
                            "release_releasebuttom",
                            0.0,
                            map
                        )
                    }
                }
            }

        })

        // heightDiff is the window's root height minus this layout's height; it grows when the
        // soft keyboard pushes the layout up. Repeated identical values are ignored. A gap above
        // 400 px is treated as the keyboard being open, and the face panel is closed so the two do
        // not stack. Example: 2340 − 1500 = 840, so the panel closes.
        binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var preHeight = 0
            override fun onGlobalLayout() {
                val heightDiff = binding.rootView.rootView.height - binding.rootView.height
                if (preHeight == heightDiff) {
                    //过滤掉重复回调
                    return
                }
                LogUtils.e(
                    "rootView = ${binding.rootView.rootView.height}  mRecyclerViewHeight = ${binding.rootView.height}"
                )

                LogUtils.e("heightDiff = $heightDiff  preHeight = $preHeight")
                preHeight = heightDiff
                if (heightDiff > 400) {
                    binding.publishLayout.showFaceView(false)
                }
            }
        })
        binding.contentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.publishLayout == null) {
                    LogUtils.e("publishView为null")
                    return
                }
                // count == 1 means exactly one character was typed. A pasted "#abc" (count 4) does
                // not open topic search.
                if (count == 1 && s?.isNotEmpty() == true) {
                    val char = s?.toString()?.get(start)

                    val selectionStart = binding?.contentView?.selectionStart
                    // A typed '#' opens topic search and removes that '#' by deleting one
                    // character before the cursor. This returns before the counter update, but the
                    // deletion fires this watcher again with count 0, and that call updates the
                    // counter and the publish state.
                    if (char == '#') {

                        val intent =
                            Intent(this@PublishNewActivity, SearchTopicActivity::class.java)
                        topicLauncher.launch(intent)
                        selectionStart?.let {
                            binding?.contentView?.text?.delete(it - 1, it)
                        }
                        return
                    }
                }
                // The counter shows the raw length, including emoji and inserted topics.
                binding.publishLayout.setNumber(s!!.length)
                checkInputContent()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


        var list = ArrayList<String>()
        var file = File("")
        if (file.isDirectory) {
            val files = file.listFiles()
            for (item in files) {
                if (!item.isHidden) list.add(item.absolutePath
                )
            }
        }

    }

    /**
     * The image flow needs both camera and storage. With both granted the picker opens with the
     * remaining slots. If camera is missing and the user denied it before (rationale true), only a
     * toast appears. Otherwise camera is requested, with the explanatory note unless a denial was
     * recorded, and its callback goes on to storage. Storage alone missing is handled by
     * dealStoragePermission.
     */
    private fun dealPermission() {
        //权限通过情况下判断外部存储读写权限
        if (PermissionUtil.hasPermission(
                this,
                Manifest.permission.CAMERA
            ) && PermissionUtil.hasPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            cameraSavePath = null
            selectImage(limit - mImages.size)
        } else if (!PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showToast("请打开权限，否则无法使用此功能")
            } else {
                permissions.launch(arrayOf(Manifest.permission.CAMERA))
                if (!SharePreUtils.getCameraPermissionsDenied()) {
                    permissionDialog = (
                        DialogUtils.showTopNote(
                            this,
                            "在智启星使用发布动态（图片或视频）意见反馈、更换头像、实名认证、教育认证、职业认证、上传汇款单、消息内发送图片或拍照、需求上传图片、举报时访问相机权限，不授权上述权限，不影响APP其他功能使用"
                        )
                    )
                }
            }
        } else if (!PermissionUtil.hasPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            dealStoragePermission()
        }
    }

    /**
     * Same pattern for storage alone: open the picker, show a toast after an earlier denial, or
     * request read and write storage with the note unless a denial was recorded.
     */
    private fun dealStoragePermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cameraSavePath = null
            selectImage(limit - mImages.size)
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showToast("请打开权限，否则无法使用此功能")
        } else {
            storagePermissions.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
            if (!SharePreUtils.getStoragePermissionsDenied()) {
                permissionDialog = (
                    DialogUtils.showTopNote(
                        this,
                        "在智启星使用发布动态（图片或视频）、意见反馈、上传汇款单时访问相册权限，不授权上述权限，不影响APP其他功能使用"
                    )
                )
            }
        }
    }

    /**
     * The video flow needs storage only. A grant here leads straight to selectVideo, either
     * directly or through storageVideoPermissions.
     */
    private fun dealStorageVideoPermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            selectVideo()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showToast("请打开权限，否则无法使用此功能")
        } else {
            storageVideoPermissions.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
            if (!SharePreUtils.getStoragePermissionsDenied()) {
                permissionDialog = (
                    DialogUtils.showTopNote(
                        this,
                        "在智启星使用发布动态（图片或视频）、意见反馈、上传汇款单时访问相册权限，不授权上述权限，不影响APP其他功能使用"
                    )
                )
            }
        }
    }

    /**
     * A null item hides the forwarded card. Otherwise the image is set, the attachment buttons are
     * locked, and the card is laid out by entity type: text types show a one-line title and
     * two-line content, bids show city and price, projects show only the title, and companies show
     * city and legal person. Other entity types get only the image and the close handler.
     */
    private fun dealForward(forwardBean: ForwardBean?) {
        if (forwardBean == null) {
            binding.forward.linkView.visibility = View.GONE
            return
        } else {
            binding.forward.linkView.visibility = View.VISIBLE

        }
        val imageView = binding.forward.imageView
        val titleView = binding.forward.titleView
        val descView = binding.forward.descView
        val closeView = binding.forward.closeView
        val cityView = binding.forward.cityView
        val moneyView = binding.forward.moneyView
        val legalView = binding.forward.legalView
        val bottomLayout = binding.forward.bottomLayout
        val legalViewNote = binding.forward.legalViewNote
        dealForwardImage(this, forwardBean.entity_type, imageView, forwardBean.image)
        dealLinkComment(closeView)

        when (forwardBean.entity_type) {
            RecommendBean.REAL_NAME_NEWS, RecommendBean.ARTICLE, RecommendBean.PATENT, RecommendBean.TRADE -> {
                titleView.maxLines = 1
                descView.maxLines = 2
                bottomLayout.visibility = View.GONE
                descView.visibility = View.VISIBLE
                titleView.text = forwardBean.title
                if (TextUtils.isEmpty(forwardBean.content)) {
                    descView.visibility = View.GONE
                } else {
                    descView.visibility = View.VISIBLE
                    descView.text = forwardBean.content
                }

            }
            RecommendBean.WIN_BID -> {
                titleView.maxLines = 2
                descView.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                legalView.visibility = View.GONE
                legalViewNote.visibility = View.GONE
                moneyView.visibility = View.VISIBLE
                titleView.text = forwardBean.title
                cityView.text = forwardBean.safeCity
                moneyView.text = forwardBean.price
                if (TextUtils.isEmpty(forwardBean.safeCity)) {
                    cityView.visibility = View.GONE
                } else {
                    cityView.visibility = View.VISIBLE
                    cityView.text = forwardBean.safeCity

                }
                if (TextUtils.isEmpty(forwardBean.price)) {
                    moneyView.visibility = View.GONE

                } else {
                    moneyView.visibility = View.VISIBLE
                    moneyView.text = forwardBean.price
                }
            }
            RecommendBean.PROJECT -> {
                titleView.maxLines = 2
                descView.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                legalView.visibility = View.GONE
                legalViewNote.visibility = View.GONE
                moneyView.visibility = View.GONE
                cityView.visibility = View.GONE
                titleView.text = forwardBean.title
            }
            RecommendBean.COMAPNY -> {
                titleView.maxLines = 2
                descView.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                moneyView.visibility = View.GONE
                titleView.text = forwardBean.title
                if (TextUtils.isEmpty(forwardBean.safeCity)) {
                    cityView.visibility = View.GONE
                } else {
                    cityView.visibility = View.VISIBLE
                    cityView.text = forwardBean.safeCity

                }
                if (TextUtils.isEmpty(forwardBean.corporation)) {
                    legalViewNote.visibility = View.GONE
                    legalView.visibility = View.GONE

                } else {
                    legalViewNote.visibility = View.VISIBLE
                    legalView.visibility = View.VISIBLE
                    legalView.text = forwardBean.corporation
                }
            }
        }

    }

    /**
     * While a forwarded card is shown, the picture, link and video buttons are disabled. Closing
     * the card enables them again, clears forwardBean and rechecks the publish state.
     */
    private fun dealLinkComment(closeView: View) {
        closeView.setOnClickListener {
            hasLink = false
            binding.publishLayout.setLinkShow(true)
            binding.publishLayout.setPicShow(true)
            binding.publishLayout.setVideoEnable(true)
            binding.forward.linkView.visibility = View.GONE
            forwardBean = null
            checkInputContent()
        }
        binding.publishLayout.setLinkShow(false)
        binding.publishLayout.setPicShow(false)
        binding.publishLayout.setVideoEnable(false)
        checkInputContent()
    }

    /**
     * Bottom dialog for typing a link. Add is enabled only while the field has text. A valid link
     * goes to presenter.createLink, and the dialog stays open until dealLinkView receives a
     * result. An invalid link shows a toast and keeps the dialog open.
     */
    private fun showLinkDialog() {
        val context: Context = this
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_create_link, null)
        val cancelView = view.findViewById<View>(R.id.cancelView)
        linkDialog = DialogUtils.showBottomDialog(context, view, ViewGroup.LayoutParams.MATCH_PARENT, true)
        val addView = view.findViewById<TextView>(R.id.addView)
        val linkView = view.findViewById<EditText>(R.id.link)
        cancelView.setOnClickListener {
            KeyboardUtil.hideInput(linkView, this)
            //取消
            linkDialog?.dismiss()
        }
        linkView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //有输入内容时才可添加
                addView.isEnabled = !s.isNullOrEmpty()
            }
        })

        addView.setOnClickListener {
            KeyboardUtil.hideInput(linkView, this)
            //添加
            TalkingDataSDK.onEvent(this, "release_link_confirm", 0.0, null)

            linkUrl = linkView.text.toString()
            if (AppUiUtils.isAvailabLink(linkUrl!!)) {
                //请求创建链接
                presenter.createLink(linkUrl!!)
            } else {
                showToast("请输入正确的链接")
            }
        }
        linkDialog?.show()
    }

    /**
     * Bottom sheet offering camera or album. The album choice clears cameraSavePath so its result
     * is not mixed up with an earlier capture.
     */
    private fun showSelectPicDialog() {
        //图片来源选择
        val context: Context = this
        val inflate = View.inflate(context, R.layout.dialog_bottom_camera, null)
        val cameraView = inflate.findViewById<TextView>(R.id.camera_view)
        val albumView = inflate.findViewById<TextView>(R.id.album_view)
        val cancelView = inflate.findViewById<TextView>(R.id.cancel_view)
        cameraView.setOnClickListener {
            openCamera()
            bottomDialog?.dismiss()
        }
        albumView.setOnClickListener {
            cameraSavePath = null
            LogUtils.e("选择数量 = " + mImages.size)
            selectImage(limit - mImages.size)
            bottomDialog?.dismiss()
        }
        cancelView.setOnClickListener { bottomDialog?.dismiss() }
        bottomDialog = DialogUtils.showBottomSheetDialog(context, inflate, true)
        bottomDialog?.show()

    }

    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraSavePath = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path + "/" + System.currentTimeMillis() + ".jpg"
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri =
                GreenFileProvider.getUriForFile(
                    this,
                    "com.zalratix.nest.provider",
                    cameraSavePath!!
                )
            //添加读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(cameraSavePath)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activityLauncher.launch(intent)
    }

    /**
     * overridePendingTransition is called right after super.finish() so the exit animation
     * replaces the default one. The status bar is set transparent before the window leaves.
     */
    override fun finish() {
        super.finish()
        window.statusBarColor = resources.getColor(R.color.transparent)
        overridePendingTransition(0, R.anim.out_activity)

    }

    private fun close() {
        KeyboardUtil.hideInput(binding?.contentView, this)
        finish()
    }

    /**
     * linkClose removes the link card and frees every attachment type. videoCloseView resets every
     * video field, including localMedia and bitmapFrame, so neither checkInputContent nor
     * onClickPublish still sees a video.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeView -> {
                close()

            }
            R.id.linkClose -> {
                hasLink = false
                binding.publishLayout.setLinkShow(true)
                binding.publishLayout.setPicShow(true)
                binding.publishLayout.setVideoEnable(true)
                binding.articLink.linkView.visibility = View.GONE
                linkBean = null
                checkInputContent()
            }
            R.id.videoCloseView -> {
                binding.publishLayout.setVideoEnable(true)
                binding.publishLayout.setPicShow(true)
                binding.publishLayout.setLinkShow(true)
                bitmapFrame = null
                videoPath = null
                videoName = null
                videoType = null
                videoDuration = 0.0
                localMedia = null
                binding.videoLayout.videoPlayView.visibility = View.GONE
                checkInputContent()
            }
        }
    }

    /**
     * Asks whether to keep the draft. Abandon overwrites the stored draft with an empty one. Keep
     * stores the given draft and the identity. Both finish the activity.
     */
    private fun showDraft(draft: PublishDraft) {
        val context: Context = this
        val inflate = View.inflate(context, R.layout.dialog_keep_edit, null)
        val bottomDialog = DialogUtils.showBottomDialog(context, inflate, true)
        bottomDialog.show()

        val abandonView = inflate.findViewById<View>(R.id.abandonView)
        val keepView = inflate.findViewById<View>(R.id.keepView)
        abandonView.setOnClickListener {
            bottomDialog.dismiss()
            saveDraft(PublishDraft())
            finish()
        }
        keepView.setOnClickListener {
            bottomDialog.dismiss()
            SharePreUtils.setPublishIdentity(identityName)
            SharePreUtils.setIdentityType(identityType)
            saveDraft(draft)
            finish()
        }
    }

    /**
     * Drafts are stored per publishType, so each mode keeps its own JSON.
     */
    private fun saveDraft(draft: PublishDraft) {
        val json = Gson().toJson(draft, PublishDraft::class.java)
        SharePreUtils.savePublishDraft(publishType, json)
    }

    /**
     * Reads back the JSON saved for the current publishType.
     */
    private fun getDraft(): PublishDraft {
        val publishDraft = SharePreUtils.getPublishDraft(publishType)
        return Gson().fromJson(publishDraft, PublishDraft::class.java)
    }

    /**
     * Real image paths only; add tiles with an empty imageUrl are skipped.
     */
    private fun getDraftList(): ArrayList<String> {
        val list = ArrayList<String>()
        if (imageList.size > 0) {
            for (i in 0 until imageList.size) {
                if (!TextUtils.isEmpty(imageList[i].imageUrl)) {
                    imageList[i].imageUrl?.let {
                        list.add(it)
                    }
                }
            }
        }
        return list
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    /**
     * The first call creates the dialog through showLoadingWithIm and makes it non-cancellable.
     * Later calls only re-show it when it is hidden.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(this)
            dialog?.setCancelable(false)
        } else if (!dialog!!.isShowing) {
            dialog?.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }

    /**
     * Presenter result of createLink. A null result changes nothing and the link dialog stays
     * open. A result stores linkBean and shows the card, which opens linkUrl in a web view when
     * tapped. It loads the thumbnail with 4 dp rounded corners, closes the dialog, and leaves only
     * the link button enabled so the link can be replaced.
     */
    override fun dealLinkView(result: LinkBean?) {
        if (result != null) {

            linkBean = result
            binding.articLink.linkView.visibility = View.VISIBLE
            binding.articLink.linkView.setOnClickListener {
                gotoWebView(result.title, linkUrl!!)
            }
            binding.articLink.titleView.text = result.title
            Glide.with(this).asBitmap()
                .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                .load(result.img_url).placeholder(R.mipmap.ic_small_link).into(binding.articLink.smallLink)

            linkDialog?.dismiss()
            binding.publishLayout.setLinkShow(true)
            binding.publishLayout.setPicShow(false)
            binding.publishLayout.setVideoEnable(false)
            checkInputContent()
            showFirstGuide(true)
        }

    }

    /**
     * Called once the images are uploaded; the returned URL string becomes img_url before the post
     * itself is sent.
     */
    override fun aliSuccess(imageUrl: String) {

        params.img_url = imageUrl
        LogUtils.e("图片参数 = ${params.img_url}")
        presenter.publishMoment(params)
    }

    /**
     * Adjusts the returned item before posting it on EventBus for other screens: the local video
     * duration, the owner flag, the avatar fallback and the REAL_NAME_NEWS type. It then saves the
     * identity and closes. Forwarding (forward_id > 0) shows "share succeeded". A WITHIMAGE post
     * does too when the first image path contains forwardImage.
     */
    override fun publishSuccess(params: LingoParam?, result: RecommendBean?) {
        result?.let {
            it.video?.let {
                it.duration = videoDuration
            }

            it.is_owner = true
            if (it.user_avatar.isNullOrEmpty() || it.avatar == "null") {
                it.user_avatar = it.avatar
            }
            it.type = RecommendBean.REAL_NAME_NEWS
            EventBus.getDefault().post((result))
        }

        SharePreUtils.setPublishIdentity(identityName)
        SharePreUtils.setIdentityType(identityType)

        if (publishType == LINK && params?.forward_id!! > 0) {
            showToast("分享成功")
            finish()
        } else if (publishType == WITHIMAGE) {
            imageList?.let {
                var firstImage = it.firstOrNull()?.imageUrl
                if (firstImage != null && firstImage.contains(forwardImage)
                ) {
                    showToast("分享成功")
                    finish()
                } else {
                    finish()
                }
            }

        } else {
            finish()
        }
    }

    /**
     * Stores the upload credentials and video id and starts the upload of videoPath, titled
     * videoName, with an empty description. A null result shows a failure toast. A missing path or
     * name starts nothing.
     */
    override fun uploadVideo(result: AliyunVideoBean?) {
        result?.let {
            mUpLoadAuth = result.upload_auth
            mUploadAddress = result.upload_address
            mUpLoadVideoId = result.video_id
            videoPath?.let { path ->
                videoName?.let {
                    upLoadVideo(path, it, "")
                }
            }
        } ?: kotlin.run {
            showToast("视频上传失败，请重新上传")
        }
    }

    /**
     * Replaces params with a fresh object so img_url, video_id or link fields from the failed
     * attempt are not sent with the next one.
     */
    override fun publishFail() {
        params = LingoParam()
    }

    /**
     * Completes the file name from the mime subtype: "video/mp4" turns "clip" into "clip.mp4",
     * while a name that already contains "mp4" is left unchanged. The name is written back to
     * localMedia. The videoPath field receives realPath, while the local videoPath (media.path) is
     * used only for the thumbnail. Landscape videos get a 226x131 dp frame and others 143x165 dp,
     * each with an inner view 7 dp smaller and a 6 dp top margin.
     */
    private fun showVideo(localMedia: LocalMedia) {
        val videoWidth = localMedia.width
        val videoHeight = localMedia.height
        val videoPath = localMedia.path
        this.videoPath = localMedia.realPath
        videoName = localMedia.fileName
        videoType = localMedia.mimeType
        LogUtils.e("path = $videoPath 宽高  width = $videoWidth height = $videoHeight 视频名字 = $videoName videoType = $videoType")
        videoType?.let {
            var videos = it.split("/")
            if (videos.size > 1)
                videos[1]?.let {
                    if (videoName != null && videoName?.contains(it)!!.not()) {
                        videoName = "$videoName.$it"
                    }
                }
        }
        localMedia.fileName = videoName

        LogUtils.e("path = $videoPath 宽高  width = $videoWidth height = $videoHeight 视频名字 = $videoName videoType = $videoType")

        val isHorizontal = videoWidth > videoHeight
        if (isHorizontal) {
            val videoPlayViewLp = LinearLayout.LayoutParams(
                ScreenUtil.dip2px(226F), ScreenUtil.dip2px(131F)
            )
            binding.videoLayout.videoPlayView.layoutParams = videoPlayViewLp
            val videoViewLp = RelativeLayout.LayoutParams(
                ScreenUtil.dip2px(219f), ScreenUtil.dip2px(124f)
            )
            videoViewLp.topMargin = ScreenUtil.dip2px(6f)
            binding.videoLayout.videoView.layoutParams = videoViewLp
        } else {
            val videoPlayViewLp = LinearLayout.LayoutParams(
                ScreenUtil.dip2px(143F), ScreenUtil.dip2px(165F)
            )
            binding.videoLayout.videoPlayView.layoutParams = videoPlayViewLp
            val videoViewLp = RelativeLayout.LayoutParams(
                ScreenUtil.dip2px(136F), ScreenUtil.dip2px(158F)
            )
            videoViewLp.topMargin = ScreenUtil.dip2px(6f)
            binding.videoLayout.videoView.layoutParams = videoViewLp
        }
        val options = RequestOptions().transform(RoundedCorners(ScreenUtil.dip2px(4f)))
        options.transform(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
        Glide.with(this)
            .load(Uri.parse(videoPath))
            .apply(options)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.videoLayout.videoView)
        binding.videoLayout.videoPlayView.visibility = View.VISIBLE
        // Plays the local video, preferring androidQToPath when the picker supplied one.
        // isHorizontal selects the player orientation.
        binding.videoLayout.videoPlayView.setOnClickListener {
            val videoPath1 = if (TextUtils.isEmpty(localMedia.androidQToPath)) {
                localMedia.path
            } else {
                localMedia.androidQToPath
            }
            LogUtils.e("path = $videoPath1")

            AliyunPlayerSkinActivity.startAliyunPlayerSkinActivityWithLocalVideo(
                this, videoPath1, isHorizontal
            )

        }
        // A shown video locks the picture, link and video buttons until its close button is
        // tapped.
        binding.publishLayout.setVideoEnable(false)
        binding.publishLayout.setPicShow(false)
        binding.publishLayout.setLinkShow(false)
        checkInputContent()
    }

    /**
     * Creates a new uploader for each upload on the application context, installs VideoCallBack,
     * queues the single file with its title and description, and starts it. Credentials are not
     * given here but per file in onUploadStarted.
     */
    private fun upLoadVideo(filePath: String, title: String, description: String) {
        mUploader = VODUploadClientImpl(App.mINSTANCE)

        val callback = VideoCallBack()
        mUploader?.let {
            it.init(callback)
            val vodInfo = VodInfo()
            vodInfo.title = title
            vodInfo.desc = description
            it.addFile(filePath, vodInfo)
            it.start()
        }


    }

    /**
     * Inner class so it can work directly on mImages, imageList, limit and binding.
     */
    inner class PublishImageAdapter constructor(
        layoutResId: Int
    ) : BaseQuickAdapter<ImageBean, BaseViewHolder>(
        layoutResId
    ) {


        /**
         * A real path shows the delete button and loads an 80x80 thumbnail with rounded corners.
         * An empty path draws the add tile: no radius, a centered icon and a hidden delete button.
         */
        override fun convert(helper: BaseViewHolder, item: ImageBean?) {
            //取得路径
            val imageView: RoundImageView = helper.getView(R.id.pic_iv) as RoundImageView
            imageView.setRadius(ScreenUtil.dip2px(4f))
            imageView.setTop_left(true)
            imageView.setTop_right(true)
            imageView.setBottom_left(true)
            imageView.setBottom_right(true)
            val delete: ImageView = helper.getView(R.id.delete) as ImageView
            val path = item?.imageUrl
            //路径保存tag
            imageView.tag = path
            if (!TextUtils.isEmpty(path)) {
                //判断图片的路径与当前控件的tag是否相等
                if (path == imageView.tag) {
                    delete.visibility = View.VISIBLE
                    GlideTool.loadBitmapV(
                        mContext,
                        imageView,
                        path,
                        80f,
                        80f,
                        R.drawable.ic_pic_def
                    )

                } else {
                    LogUtils.e("测试dfddd = ${imageView.tag}")
                }
            } else {
                LogUtils.e("测试 = ${imageView.tag}")
                imageView.setRadius(0)
                delete.visibility = View.INVISIBLE
                imageView.setImageResource(R.mipmap.ic_add_pic)
                imageView.scaleType = ImageView.ScaleType.CENTER
            }

            // The position is captured at bind time. Delete removes that index from both aligned
            // lists, puts one add tile back when 1 to limit - 1 entries remain, and resets the
            // buttons. It acts only when the position is inside mImages, so the add tile cannot be
            // deleted.
            val currentPosition = helper.getLayoutPosition()
            delete.setOnClickListener {
                LogUtils.e("删除点击了")
                if (currentPosition < mImages.size) {
                    mImages.removeAt(currentPosition)
                    imageList.removeAt(currentPosition)
                    clearImage()
                    if (1 <= imageList.size && imageList.size < limit) {
                        val imageBean = ImageBean("", 0, 0)
                        imageList.add(imageBean)
                    }
                    imageAdapter.setNewData(imageList)
                    if (imageList.size == 0) {
                        binding.publishLayout.setPicShow(true)
                        binding.publishLayout.setLinkShow(true)
                        binding.publishLayout.setVideoEnable(true)
                    } else if (imageList.size > 0 || imageList.size >= limit) {
                        binding.publishLayout.setPicShow(true)
                        binding.publishLayout.setLinkShow(false)
                        binding.publishLayout.setVideoEnable(false)
                    } else {
                        binding.publishLayout.setPicShow(false)
                        binding.publishLayout.setLinkShow(false)
                        binding.publishLayout.setVideoEnable(false)
                    }
                }
                checkInputContent()
            }

        }
    }


    override fun onBackPressed() {
        close()
    }

    override fun analysisName(): String {
        return "发布动态页"
    }

    /**
     * An empty url shows "invalid link" instead of opening the web page.
     */
    fun gotoWebView(title: String, url: String) { //加载网页
        if (url.length == 0) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(this, title, url, "link")
    }

    /**
     * Values of the "publishType" extra. CRICLE is forced whenever a circle name is passed. IMAGE
     * and VIDEO open a picker on launch and finish if it returns no data. WITHIMAGE carries image
     * paths in the launching intent. LINK forwards an item.
     */
    companion object {
        const val NEWS = "news"
        const val PROFESSION = "profession"
        const val CRICLE = "circle_profession"
        const val LINK = "link"
        const val IMAGE = "image"
        const val VIDEO = "video"
        const val WITHIMAGE = "withImage"
    }

    /**
     * Closes the upload progress dialog, if one was built; it is called on upload failure and when
     * the token expires.
     */
    override fun dismissProgressBar() {
        if (progressBarDialog != null) {
            progressBarDialog?.dismiss()
        }
    }

    override fun setTalkData(result: PublishTalkDataResult?) {
        talkDataResult = result
    }

    override fun getStatusBarColor(): Int = R.color.transparent

    override fun showEmptyView() {
    }

    /**
     * Records that the activity has left the foreground at least once. dealCutLink requires this
     * in IMAGE and VIDEO modes.
     */
    override fun onStop() {
        LogUtils.e("PublishNewActivity = onStop")
        super.onStop()
        isStop = true
    }

    /**
     * Builds a new progress dialog each time and points progressBar at its bar, so upload progress
     * always goes to the newest dialog.
     */
    private fun showProgressbar() {
        val context: Context = this
        val contentView: View = View.inflate(context, R.layout.publish_progessbar, null)
        progressBarDialog = DialogUtils.showCenterDialogNotFull(
            context,
            contentView,
            false
        )
        progressBar = contentView.findViewById(R.id.progress_bar)
        progressBarDialog?.show()
    }


    //重写视频上传回调，可监听上传过程
    inner class VideoCallBack : VODUploadCallback() {

        /**
         * Switches to the UI thread before reading params and calling the presenter. The upload
         * result becomes the post through params.video_id.
         */
        override fun onUploadSucceed(uploadFileInfo: UploadFileInfo?) {
            LogUtils.e("onUploadSucceed =本地文件地址 = ${uploadFileInfo?.getFilePath()}")
            this@PublishNewActivity?.runOnUiThread {
                if (uploadFileInfo != null) {
                    params.video_id = mUpLoadVideoId
                    presenter.publishMoment(params)
                }
            }

        }


        /**
         * Only the progress dialog is closed; params keeps its fields and nothing is published.
         */
        override fun onUploadFailed(
            uploadFileInfo: UploadFileInfo?,
            code: String?,
            message: String?
        ) {
            LogUtils.e("onUploadFailed code= " + code + " message = " + message)
            dismissProgressBar()
        }

        override fun onUploadProgress(
            uploadFileInfo: UploadFileInfo?,
            uploadedSize: Long,
            totalSize: Long
        ) {
            // Percentage from bytes: 3,000,000 of 12,000,000 gives 25. It is shown as secondary
            // progress.
            val progress = (uploadedSize.toDouble() / totalSize * 100).toInt()
            LogUtils.e(
                "onUploadProgress totalSize= "
                        + totalSize + " uploadedSize = " + uploadedSize + " 进度 = " + progress
            )
            progressBar?.secondaryProgress = progress
        }

        /**
         * As with a failure, only the progress dialog is closed; credentials are not renewed and
         * no post is made.
         */
        override fun onUploadTokenExpired() {
            LogUtils.e("onUploadTokenExpired")
            dismissProgressBar()
        }

        override fun onUploadRetry(code: String?, message: String?) {
            LogUtils.e("onUploadRetry code= " + code + " message = " + message)
        }

        override fun onUploadRetryResume() {
            LogUtils.e("onUploadRetryResume")
        }

        override fun onUploadStarted(uploadFileInfo: UploadFileInfo?) {
            LogUtils.e("onUploadStarted")
            // Supplies the auth and address fetched in uploadVideo for the file that is starting.
            mUploader?.setUploadAuthAndAddress(uploadFileInfo, mUpLoadAuth, mUploadAddress)
        }
    }

    /**
     * Image-only gallery with multi-select from 1 up to maxSelectNum (e.g. 9 − 3 = 6), an
     * in-gallery camera, quality-80 compression that skips files under 100 KB, and no crop or
     * edit. Results go to imageLauncher.
     */
    fun selectImage(maxSelectNum: Int) {
        // 进入相册
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .isWeChatStyle(true)
            .isUseCustomCamera(false)// 是否使用自定义相机
            .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.color_22AC38))
            .maxSelectNum(maxSelectNum)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true)//Android Q版本下图片选择direction isAndroidQChangeVideoWH(); 此属性冲突
            .closeAndroidQChangeVideoWH(!com.luck.picture.lib.tools.SdkVersionUtils.checkedAndroid_Q())// Android Q版本下视频
            .isAndroidQTransform(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
            .isDisplayOriginalSize(true)// 是否显示原图大小，默认为false
            .isEditorImage(false)//是否可编辑图片
            // PictureConfig.MULTIPLE 多选 or PictureConfig.SINGLE 单选
            .selectionMode(PictureConfig.MULTIPLE)
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .setCameraImageFormat(".jpeg")// 拍照保存图片格式后缀,默认jpeg
            .setCameraVideoFormat(".mp4")// 拍照视频保存格式后缀,默认mp4
            .setCameraAudioFormat(".amr")// 录音音频保存格式后缀,默认amr
            .isEnableCrop(false)// 是否裁剪 true or false
            .isCompress(true)// 是否压缩 true or false
            .compressQuality(80)// 图片压缩后输出质量 0~ 100
            .synOrAsy(false)//同步true或异步false 压缩 默认同步
            .cutOutQuality(90)// 裁剪输出质量 默认100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(imageLauncher)//结果回调

    }

    /**
     * Single-video gallery without a camera button. Results go to activityLauncher, where the
     * returned LocalMedia list routes them to dealVideo.
     */
    private fun selectVideo() {
        // 进入相册
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .isWeChatStyle(true)
            .isUseCustomCamera(false)// 是否使用自定义相机
            .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.color_22AC38))
            .maxVideoSelectNum(1) // 视频最大选择数量
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true)//Android Q版本下图片选择direction isAndroidQChangeVideoWH(); 此属性冲突
            .closeAndroidQChangeVideoWH(!com.luck.picture.lib.tools.SdkVersionUtils.checkedAndroid_Q())// Android Q版本下视频
            .isAndroidQTransform(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
            .isDisplayOriginalSize(true)// 是否显示原图大小，默认为false
            .isEditorImage(false)//是否可编辑图片
            .selectionMode(PictureConfig.SINGLE)
            .isPreviewVideo(true)
            .isEnablePreviewAudio(true)
            .isCamera(false)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .setCameraImageFormat(".jpeg")// 拍照保存图片格式后缀,默认jpeg
            .setCameraVideoFormat(".mp4")// 拍照视频保存格式后缀,默认mp4
            .setCameraAudioFormat(".amr")// 录音音频保存格式后缀,默认amr
            .isEnableCrop(false)// 是否裁剪 true or false
            .isCompress(true)// 是否压缩 true or false
            .synOrAsy(false)//同步true或异步false 压缩 默认同步
            .cutOutQuality(90)// 裁剪输出质量 默认100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(activityLauncher)
    }

    /**
     * Any touch anywhere closes the guide popup before the event is dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        dismissPopupWindowImmediately()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Optionally waits 500 ms, used after a dialog closes, and then schedules the guide popup to
     * close five seconds later.
     */
    private fun showFirstGuide(isDelay: Boolean) {
        lifecycleScope.launch {
            if (isDelay) {
                delay(500)
            }
            //指引显示后延时关闭
            dismissPopupWindow()
        }
    }

    fun dismissPopupWindow() {
        lifecycleScope.launch {
            delay(5000)
            popupWindow?.dismiss()
        }
    }

    /**
     * Closes the guide popup and drops the reference, so a pending dismissPopupWindow later finds
     * null and does nothing.
     */
    private fun dismissPopupWindowImmediately() {
        lifecycleScope.launch {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }
}
