/*
 * Builds the screen for publishing a trade post, made of a title, content, a grid of up to nine
 * images and a list of up to three attached files, and hands the result to PublishTradePresenter.
 * Images come back through activityLauncher, either from the camera or from ImageSelector. Their
 * width and height are read off the main thread with RxJava and stored in two lists that are
 * appended together: mImages holds paths and imageList holds ImageBean.
 * GridRecycleAdapter.setNewData appends an empty-url add-picture placeholder into imageList
 * itself, so clearImage must strip it before the list is extended or uploaded. Files come from the
 * system document picker, copied into cacheDir, or from FilePickerManager, and each is capped at
 * maxSize. Permission launchers chain into each other before any picker opens.
 */
package com.zalratix.nest.trad

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.imageselector.utils.ImageSelector
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.bean.WebEvent
import com.zalratix.nest.databinding.ActivityPublishTradBinding
import com.zalratix.nest.home.bean.ImageBean
import com.zalratix.nest.home.bean.UploadPicParam
import com.zalratix.nest.message.media.UiUtils
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.trad.adapter.FileTradeAdapter
import com.zalratix.nest.trad.bean.FileBean
import com.zalratix.nest.trad.bean.FileParams
import com.zalratix.nest.trad.bean.PublishTradResult
import com.zalratix.nest.trad.bean.TradStatisticsResult
import com.zalratix.nest.trad.bean.TradeParams
import com.zalratix.nest.trad.presenter.PublishTradePresenter
import com.zalratix.nest.trad.view.IPublishTradeView
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.PermissionUtil
import com.zalratix.nest.widget.GridSpaceDecoration
import com.zalratix.nest.widget.PublishTradView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.FileUtil
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.utils.VersionUtils
import com.sylabex.base.widget.RoundImageView
import com.tendcloud.tenddata.TalkingDataSDK

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import me.rosuh.filepicker.config.FilePickerManager

import org.greenrobot.eventbus.EventBus

/**
 * Serves both as the presenter's view, receiving IPublishTradeView callbacks, and as the click
 * listener for the close and note-close buttons.
 */
class PublishTradActivity : BaseActivity(), IPublishTradeView, View.OnClickListener {
    private lateinit var binding: ActivityPublishTradBinding
    private lateinit var presenter: PublishTradePresenter
    private var dialog: Dialog? = null
    /**
     * One TradeParams object carries title and content from onClickPublish and img_url and files
     * from aliSuccess, and is sent whole by publishTrade.
     */
    private var params = TradeParams()
    /**
     * Stays null until setTradStatisticsInfo runs, and onClickPublish sends its analytics event
     * only when this is non-null.
     */
    private var tradeStatistaicsBean: TradStatisticsResult? = null
    /**
     * Paths of chosen images, in the order their bounds decode finished; it never receives the
     * placeholder, so 9 - mImages.size is the remaining quota for ImageSelector.
     */
    internal var mImages = ArrayList<String>()

    private lateinit var imageAdapter: GridRecycleAdapter

    private var bottomDialog: Dialog? = null
    /**
     * Set by openCamera and reset to null before album picks, so a non-OK or data-less result in
     * activityLauncher is read as a camera return only when this is non-null.
     */
    private var cameraSavePath //拍照存储路径
            : File? = null
    /**
     * Output Uri handed to the camera via EXTRA_OUTPUT; on N+ it is a FileProvider content Uri,
     * below N a file Uri.
     */
    private var uri //调用系统相机返回的照片uri
            : Uri? = null
    private lateinit var adapter: FileTradeAdapter

    /**
     * 文件请求码
     */
    private val ATTACH_FILE_PERMISSIONS = 0x01
    /**
     * Request code passed to FilePickerManager and matched in onActivityResult to route the legacy
     * picker result to dealFile(Int).
     */
    private val ACTION_ATTACH_FILE = 0x28a1

    /**
     *  文件限制
     */
    private val maxSize = 5242880 //5M

    /**
     *  处理图片
     */
    internal val imageList = ArrayList<ImageBean>()

    /**
     * binding is lateinit, so initView and every handler that touches views would throw
     * UninitializedPropertyAccessException if they ran before this assignment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishTradBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Views and listeners are wired before the presenter exists; the statistics request answers
     * later through setTradStatisticsInfo.
     */
    override fun initData() {
        initView()
        presenter = PublishTradePresenter(this)
        presenter.getTradStatisticsInfo()
    }

    private fun initView() {
        // The note banner shows until the user closes it, which clears the stored flag in onClick
        // so it stays hidden on later visits.
        val isFirstPulishTrad = SharePreUtils.getIsFirstPulishTrad()
        if (isFirstPulishTrad) {
            binding.noteView.visibility = View.VISIBLE
        } else {
            binding.noteView.visibility = View.GONE
        }
        binding.closeView.setOnClickListener(this)
        binding.noteCloseVIew.setOnClickListener(this)
        // Publish is enabled only when both fields are non-empty, so each watcher checks its own
        // new text together with the other field's current text; for example, title "a" with empty
        // content gives setPushView(false).
        binding.titleView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) {
                    LogUtils.e("s is null")
                    return
                }
                val length = s.length
                if (length > 0 && binding.contentView.text.toString().isNotEmpty()) {
                    binding.publishLayout.setPushView(true)
                } else {
                    binding.publishLayout.setPushView(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.contentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) {
                    LogUtils.e("s is null")
                    return
                }
                val length = s.length
                if (length > 0 && binding.titleView.text.toString().isNotEmpty()) {
                    binding.publishLayout.setPushView(true)
                } else {
                    binding.publishLayout.setPushView(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Three-column grid with 9f spacing; nine images fill three rows.
        val manager = GridLayoutManager(this, 3)
        imageAdapter =
            GridRecycleAdapter(R.layout.grid_item)
        val decoration = GridSpaceDecoration(9f)
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = imageAdapter
        // A cell with a non-empty imageUrl opens the preview at that index in mImages, while the
        // placeholder opens the picker dialog; with two images plus the placeholder, position 2
        // opens the dialog.
        imageAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int ->   //查看大图
                val images =
                    imageAdapter.data as List<ImageBean>
                if (position < images.size && !TextUtils.isEmpty(
                        images[position].imageUrl
                    )
                ) {
                    ImagePreviewUtils.showImage(this, mImages, position)
                } else {   //选择图片
                    showSelectPicDialog()
                }
            }
        binding.publishLayout.setPublishOnClickListener(object :
            PublishTradView.PublishOnClickListener {
            // Hides the keyboard first so the bottom sheet is not covered, then starts the camera
            // and storage permission chain in dealPermission.
            override fun onClickPic() {
                KeyboardUtil.hideInput(binding.contentView, this@PublishTradActivity)
                dealPermission()
            }

            override fun onClickFile() {
                dealStorageVideoPermission()
            }

            // Sends an analytics event, copies the text into params, then either uploads media
            // (publishing later from aliSuccess) or publishes at once.
            override fun onClickPublish() {
                if (AppUiUtils.isFastDoubleClick()) {
                    return
                }
                // Local copy so the nullable property can be smart-cast for the field reads below.
                val tradStatisticsResult = tradeStatistaicsBean
                if (tradStatisticsResult != null) {
                    val map: HashMap<String, Any> = HashMap()
                    val userId: String = SharePreUtils.getUserIdInt()
                    LogUtils.e("ceee----=$userId")
                    val user_id = SharePreUtils.getUserIdInt()
                    map["dealbuttomclick_userid"] = user_id
                    map["dealbuttomclick_userdealnum"] = tradStatisticsResult.total
                    // The subscription flag is sent as the literal "有" or "没有" rather than a
                    // boolean.
                    if (tradStatisticsResult.has_subscription) {
                        map["dealbuttomclick_issubscribe"] = "有"
                    } else {
                        map["dealbuttomclick_issubscribe"] = "没有"
                    }
                    map["dealbuttomclick_usefriendsnum"] = tradStatisticsResult.total_friend
                    TalkingDataSDK.onEvent(
                        this@PublishTradActivity, "dealrelease_release",
                        0.0, map
                    )
                }

                KeyboardUtil.hideInput(binding.contentView, this@PublishTradActivity)
                params.title = binding.titleView.text.toString()
                params.content = binding.contentView.text.toString()
                val imageParams = ArrayList<UploadPicParam>()
                // Removes the empty-url placeholder so it is not turned into an UploadPicParam
                // pointing at an empty path.
                clearImage()
                if (imageList.size > 0) {
                    for (i in imageList.indices) {
                        val realImagePath = imageList[i].imageUrl
                        val file = File(realImagePath)
                        val width = imageList[i].width
                        val height = imageList[i].height
                        // Type comes from the path, while width and height come from the
                        // bounds-only decode done when the image was added.
                        val fileType = FileUtil.getFileType(realImagePath)
                        LogUtils.e("图片类型= $fileType")
                        imageParams.add(UploadPicParam(fileType, file, width, height))
                    }
                }
                val fileParams = ArrayList<UploadPicParam>()
                if (fileTradList.size > 0) {
                    for (i in fileTradList.indices) {
                        val path = fileTradList[i].path
                        val file = File(path)
                        val fileType = FileUtil.getMIMEType(file)
                        LogUtils.e("文件类型= $fileType")
                        // Attachments carry 0 for width and height, since only images have their
                        // dimensions read.
                        fileParams.add(UploadPicParam(fileType, file, 0, 0))
                    }
                }
                // Any image or file routes through uploadPicAndFile; with neither, the post is
                // published with only title and content.
                if (imageParams.size > 0 || fileParams.size > 0) {
                    presenter.uploadPicAndFile(imageParams, fileParams)
                } else {
                    presenter.publishTrade(params)
                }
            }
        })
        // Uses a manager that refuses vertical scrolling, so the file list does not scroll itself.
        val tradeFileManager = MyLinearLayoutManager(this)
        tradeFileManager.orientation = LinearLayoutManager.VERTICAL
        binding.fileRecyclerView.layoutManager = tradeFileManager
        val dividerItemDecoration = DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        // Divider drawn between file rows from a resource drawable.
        dividerItemDecoration.setDrawable(
            resources.getDrawable(
                R.drawable.divider_white_rect
            )
        )
        binding.fileRecyclerView.addItemDecoration(dividerItemDecoration)
        // The file adapter receives this activity through setActivity.
        adapter = FileTradeAdapter(R.layout.item_file_trad)
        adapter.setActivity(this)
        binding.fileRecyclerView.adapter = adapter
    }

    /**
     * Returning false from canScrollVertically makes the RecyclerView ignore vertical scroll
     * gestures.
     */
    private class MyLinearLayoutManager(context: Context) :
        LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            //禁止recyclerView自身滑动
            return false
        }
    }

    /**
     * Declared as a property initializer, so it is registered during construction; the Activity
     * Result API requires registration before the activity reaches STARTED. Only a RESULT_OK
     * result with an Intent reaches dealFile.
     */
    private val fileLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        val data: Intent? = result.data
        val resultCode = result.resultCode
        LogUtils.e("------result = $resultCode-----")
        if (resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            LogUtils.e("文件 = $uri")
            dealFile(uri)
        }
    }

    /**
     * Returns quietly for a finishing or destroyed activity. Without read permission it only
     * requests it; otherwise Q and above use the document picker and older releases use
     * FilePickerManager, whose result arrives in onActivityResult.
     */
    private fun openFileSelector(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // 检查权限
        if (!UiUtils.isPermissionGranted(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            // permission not granted, request it.
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                ATTACH_FILE_PERMISSIONS
            )
            // Stops here after requesting, so the picker opens only on a later call once
            // permission is held.
            return
        }
        if (VersionUtils.isAndroidQ()) {
            //安卓版本大于 Q 走这里
            intoFileManager()
        } else {
            //安卓版本小于 Q 走这里
            FilePickerManager.from(this).enableSingleChoice().forResult(ACTION_ATTACH_FILE)
        }
    }

    /**
     * For a content Uri, reads the display name, copies the stream into cacheDir under that name,
     * applies the size cap, then appends a FileBean and refreshes the file list.
     */
    private fun dealFile(uri: Uri?) {
        try {
            if (uri != null) {
                if (ContentResolver.SCHEME_FILE == uri.scheme) {
                    //如果是file类型的Uri，直接解析文件路径即可
                    val path = uri.path
                    if (path != null) {
                        val file = File(path)
                    }
                } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                    //如果是content类型的Uri
                    val resolver = contentResolver
                    val cursor =
                        resolver.query(uri, null, null, null, null, null)
                    if (cursor != null) {
                        //获取文件名
                        cursor.moveToFirst()
                        // DISPLAY_NAME is the user-visible file name the provider reports, used to
                        // name the cached copy.
                        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val fileName = cursor.getString(columnIndex)
                        cursor.close()
                        //新建一个文件
                        try {
                            val inputStream = resolver.openInputStream(uri)
                            // File(fileName).name keeps only the last path segment, so "a/b.pdf"
                            // becomes "b.pdf" inside cacheDir.
                            val file = File(cacheDir.absolutePath, File(fileName).name)
                            // The canonical parent must be cacheDir itself; a name of ".."
                            // survives the step above and resolves to cacheDir's parent, so it is
                            // rejected here before any bytes are written.
                            if (file.canonicalFile.parentFile != cacheDir.canonicalFile) {
                                inputStream?.close()
                                LogUtils.e("文件名无效 == $fileName")
                                return
                            }

                            //将输入流转换成文件保存
                            FileUtil.writeBytesToFile(inputStream, file)
                            inputStream?.close()
                            if (file != null && file.exists()) {
                                val fileSize = FileUtil.getFileSize(file.path)
                                LogUtils.e(
                                    "文" +
                                            "件大" +
                                            "小 = " +
                                            fileSize + "文件大小 == " +
                                            UiUtils.bytesToHumanSize(fileSize)
                                )
                                // maxSize is 5242880 bytes; a 6,000,000-byte file only shows the
                                // toast and is not added to the list.
                                if (fileSize > maxSize) {
                                    showToast("文件过大，请选择小于5M的文件")
                                } else {
                                    val mimeType = FileUtil.getMIMEType(file)
                                    LogUtils.e("文件的绝对路径 = " + file.absolutePath)
                                    LogUtils.e("文件类型 = $mimeType")
                                    val bean = FileBean()
                                    bean.mimeType = mimeType
                                    bean.name = file.name
                                    bean.path = file.path
                                    fileTradList.add(bean)
                                    val number = fileTradList.size
                                    // At exactly three files the attach button is hidden; any
                                    // other count keeps it visible.
                                    if (number == 3) {
                                        binding.publishLayout.setFileShow(false)
                                    } else {
                                        binding.publishLayout.setFileShow(true)
                                    }
                                    // The adapter receives fileTradList itself, the same list
                                    // closeFile later checks.
                                    adapter.setNewData(fileTradList)
                                }
                            } else {
                                LogUtils.e("文件不存在 == ")
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // A null Uri means nothing was chosen, and a toast says so.
                Toast.makeText(this, "没有选择任何东西~", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 文件管理器
     */
    private fun intoFileManager() {
        //如果为安卓10+则打开文件选择管理器选择后续操作
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        fileLauncher.launch(intent)
    }

    /**
     * 显示选择从拍照还是从相册
     */
    private fun showSelectPicDialog() {
        // Strips the placeholder before the picker adds images, so new entries are not appended
        // after it.
        clearImage()
        val view = View.inflate(this, R.layout.dialog_bottom_camera, null)

        val tvPhoto = view.findViewById<TextView>(R.id.camera_view)
        val tvAlbum = view.findViewById<TextView>(R.id.album_view)
        val tvCancel = view.findViewById<TextView>(R.id.cancel_view)
        tvPhoto.setOnClickListener {
            openCamera()
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        tvAlbum.setOnClickListener {
            // Clearing this marks the coming activityLauncher result as an album pick rather than
            // a camera return.
            cameraSavePath = null
            LogUtils.e("选择数量 = ${mImages.size}")
            // The cap shrinks with what is already chosen; with three images in mImages, at most
            // six more can be picked. The result arrives in activityLauncher.
            ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(9 - mImages.size)
                .start(activityLauncher, this, 100)
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        tvCancel.setOnClickListener {
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        // Each call builds a new bottom sheet; the three option handlers dismiss the current one.
        bottomDialog = DialogUtils.showBottomSheetDialog(this, view, true)
        if (bottomDialog != null) {
            bottomDialog!!.show()
        }
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraSavePath = File(
            (getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path + "/"
                    + System.currentTimeMillis()) + ".jpg"
        )
        cameraSavePath?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = GreenFileProvider.getUriForFile(
                    this@PublishTradActivity,
                    "com.zalratix.nest.provider",
                    it
                )
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                uri = Uri.fromFile(it)
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        activityLauncher.launch(captureIntent)
    }

    /**
     * Any entry with an empty imageUrl is the add-cell placeholder; for example, [a, b, ""]
     * becomes [a, b].
     */
    fun clearImage() {
        if (imageList.size > 0) {
            // 移除添加按钮占位项
            imageList.removeAll { TextUtils.isEmpty(it.imageUrl) }
        }
    }

    /**
     * 使用 registerForActivityResult 结合使用
     */
    private val activityLauncher =
        registerForActivityResult(
            StartActivityForResult()
        ) { result ->
            clearImage()
            // Handles both album and camera returns. An OK result with data is treated as
            // ImageSelector output; anything else is treated as a camera return when
            // cameraSavePath is set. Each branch ends in refreshImageAdapter, which puts the
            // placeholder back.
            val data: Intent? = result.data
            val resultCode = result.resultCode
            LogUtils.e("------result = $resultCode-----")
            if (resultCode == Activity.RESULT_OK && data != null) {
                LogUtils.e("-----------")
                // 已处理完成的图片数
                var index = 0
                //获取选择器返回的数据
                val images: ArrayList<String>? = data.getStringArrayListExtra("select_result")
                // "select_result" carries the absolute paths of the selected images.
                if (images != null) {
                    showLoading()
                    // Each path gets its own Observable on the io scheduler, so results may arrive
                    // in any order. index counts finished ones; with three images, the list is
                    // refreshed and loading dismissed only after the third completion.
                    val imageCount = images.size
                    LogUtils.e("-----images---")
                    for (i in images.indices) {
                        Observable.create(ObservableOnSubscribe<ImageBean> { emitter ->
                            // 只读取图片宽高
                            val options = BitmapFactory.Options()
                            // With inJustDecodeBounds no pixels are allocated, only outWidth and
                            // outHeight are filled; an undecodable file leaves them at -1.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(images[i], options)
                            emitter.onNext(ImageBean(images[i], options.outWidth, options.outHeight))
                            emitter.onComplete()
                        })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<ImageBean> {
                                override fun onSubscribe(d: Disposable) {}

                                override fun onNext(bean: ImageBean) {
                                    // The path and its bean are added in the same callback, so
                                    // both lists receive the same order.
                                    mImages.add(images[i])
                                    imageList.add(bean)
                                }

                                // Routing an error to onComplete still advances the counter, so
                                // one bad image cannot leave the loading dialog up.
                                override fun onError(e: Throwable) {
                                    onComplete()
                                }

                                override fun onComplete() {
                                    index++
                                    // 全部图片处理完后刷新列表
                                    if (index == imageCount) {
                                        dismissLoading()
                                        refreshImageAdapter()
                                    }
                                }
                            })
                    }
                } else {
                    // An OK result without the selector's list adds nothing but restores the
                    // placeholder cell.
                    refreshImageAdapter()
                }
            } else {
                // Without a saved camera path there is nothing to read, so only the grid is
                // restored.
                if (cameraSavePath == null) {
                    refreshImageAdapter()
                    return@registerForActivityResult
                }
                try {
                    val realImagePath: String
                    // On N and above the known file path is used directly; below N the path is
                    // taken from a file Uri built on the same file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        realImagePath = cameraSavePath.toString()
                    } else {
                        uri = Uri.fromFile(cameraSavePath)
                        realImagePath = uri!!.encodedPath.toString()
                    }

                    val bitmap = BitmapFactory.decodeFile(realImagePath)
                    LogUtils.e("图片路径 = $realImagePath")
                    LogUtils.e("${bitmap?.width}--${bitmap?.height}")
                    val file = File(realImagePath)
                    // The file exists only if the camera wrote the photo to cameraSavePath;
                    // otherwise only the grid is refreshed.
                    if (file != null && file.exists()) {
                        showLoading()
                        Observable.create(ObservableOnSubscribe<ImageBean> { emitter ->
                            // 只读取图片宽高
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(realImagePath, options)
                            emitter.onNext(ImageBean(realImagePath, options.outWidth, options.outHeight))
                            emitter.onComplete()
                        })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<ImageBean> {
                                override fun onSubscribe(d: Disposable) {}

                                override fun onNext(bean: ImageBean) {
                                    mImages.add(realImagePath)
                                    imageList.add(bean)
                                }

                                override fun onError(e: Throwable) {
                                    onComplete()
                                }

                                // With a single image, completion alone ends loading; no counter
                                // is needed.
                                override fun onComplete() {
                                    dismissLoading()
                                    refreshImageAdapter()
                                }
                            })
                    } else {
                        LogUtils.e("文件不存在")
                        refreshImageAdapter()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while reading the photo still refreshes the grid so the
                    // placeholder cell reappears.
                    refreshImageAdapter()
                }
            }
        }

    /**
     * setNewData may append the placeholder into imageList, so the size checked here counts it;
     * three images become four entries. Fewer than nine entries keeps the picture button visible.
     */
    internal fun refreshImageAdapter() {
        imageAdapter.setNewData(imageList)
        if (imageList.size >= 9) {
            if (imageList.get(mImages.size - 1).imageUrl.equals("")) {
                binding.publishLayout.setPicShow(true)
            } else {
                binding.publishLayout.setPicShow(false)
            }
        } else {
            binding.publishLayout.setPicShow(true)
        }
    }

    /**
     * An inner class, so its handlers reach mImages, imageList and binding of the activity.
     */
    inner class GridRecycleAdapter(layRes: Int) :
        BaseQuickAdapter<ImageBean,
                BaseViewHolder>(layRes) {
        protected override fun convert(helper: BaseViewHolder, item: ImageBean?) {
            val imageView = helper.getView<RoundImageView>(R.id.pic_iv)
            // The delete listener below uses this position as it was when the cell was bound.
            val position = helper.layoutPosition
            imageView.radius = ScreenUtil.dip2px(4f)
            imageView.setTop_left(true)
            imageView.setTop_right(true)
            imageView.setBottom_left(true)
            imageView.setBottom_right(true)
            val delete = helper.getView<ImageView>(R.id.delete)
            // Removes the same index from both lists, strips the placeholder, then setNewData puts
            // it back at the end when one to eight images remain.
            delete.setOnClickListener { v ->
                if (position < mImages.size) {
                    mImages.removeAt(position)
                    imageList.removeAt(position)
                    clearImage()
                    imageAdapter.setNewData(imageList)
                    if (imageList.size == 0) {
                        binding.publishLayout.setPicShow(true)
                    } else {
                        if (imageList.size <= 0 && imageList.size >= 9) {
                            binding.publishLayout.setPicShow(false)
                        } else {
                            binding.publishLayout.setPicShow(true)
                        }
                    }
                }
            }
            // mData is the adapter's backing list, the imageList instance passed to setNewData.
            val imageBean = mData[position]
            val url = imageBean.imageUrl
            LogUtils.e("position = " + position + "---" + url)
            // A real image shows the delete button and loads at 80 by 80. The placeholder resets
            // the corner radius set above, hides delete and shows the add icon centered.
            if (!TextUtils.isEmpty(url)) {
                delete.visibility = View.VISIBLE
                GlideTool.loadBitmapV(
                    mContext, imageView, url, 80f, 80f,
                    R.drawable.ic_pic_def
                )
            } else {
                imageView.radius = 0
                delete.visibility = View.INVISIBLE
                imageView.setImageResource(R.mipmap.ic_add_pic)
                imageView.scaleType = ImageView.ScaleType.CENTER
            }
        }

        /**
         * Appends the placeholder into the caller's list whenever it holds one to eight items.
         * Zero items gets no placeholder, five become six entries, and nine stay nine.
         */
        override fun setNewData(data: MutableList<ImageBean>?) {
            /**未满9张时在末尾追加添加按钮占位*/
            val numberRange = 1..8
            if (data?.size in numberRange) {
                data?.add(ImageBean("", 0, 0));
            }
            super.setNewData(data)
        }

    }

    override fun analysisName(): String {
        return "发布需求页"
    }

    /**
     * Only dismisses when the single cached dialog is showing.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * The loading dialog is created once and then re-shown on later calls.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            if (dialog != null) {
                dialog!!.show()
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }

    /**
     * Adds the url and file list given to this callback onto the params that already carry title
     * and content, then publishes.
     */
    override fun aliSuccess(url: String?, files: ArrayList<FileParams>?) {
        params.img_url = url
        params.files = files
        presenter.publishTrade(params)
    }

    //发布交易成功
    override fun publishSuccess(params: PublishTradResult) {
        showToast("发布需求成功")
        LogUtils.e("发布交易成功 publishSuccess")
        // The event is posted before the detail page opens; the page url is the web base url plus
        // "trade/detail?id=" and the returned id, so id 42 gives ".../trade/detail?id=42".
        val event = WebEvent("UpdateMyTradeList")
        EventBus.getDefault().post(event)
        BaseWebActivity.lauch(
            this, "", RetrofitConfig.getWebBaseUrl() +
                    "trade/detail?id=" + params.id, "trade"
        )
        finish()
    }

    /**
     * Keeps the result for onClickPublish's event and sends a statistics event. verify_status 1
     * maps to "职业", 2 to "学生", 0 with face verification to "实名", and everything else to "无".
     */
    override fun setTradStatisticsInfo(result: TradStatisticsResult?) {
        tradeStatistaicsBean = result
        if (result != null) {
            val map: HashMap<String, Any> = HashMap()
            val userId: String = SharePreUtils.getUserIdInt()
            LogUtils.e("ceee----=$userId")
            val user_id = SharePreUtils.getUserIdInt()
            map["dealbuttomclick_userid"] = user_id
            map.put("dealbuttomclick_userdealnum", result.total)
            if (result.has_subscription) {
                map.put("dealbuttomclick_issubscribe", "有")
            } else {
                map.put("dealbuttomclick_issubscribe", "没有")
            }
            if (result.is_pay) {
                map.put("dealbuttomclick_isvip", "是")
            } else {
                map.put("dealbuttomclick_isvip", "不是")
            }
            map.put("dealbuttomclick_usermommentnum", result.total_moment)
            if (result.verify_status == 1) {
                map.put("dealbuttomclick_useidentification", "职业")
            } else if (result.verify_status == 2) {
                map.put("dealbuttomclick_useidentification", "学生")
            } else if (result.verify_status == 0 && result.is_face_verify) {
                map.put("dealbuttomclick_useidentification", "实名")
            } else {
                map.put("dealbuttomclick_useidentification", "无")
            }
            map.put("dealbuttomclick_usefriendsnum", result.total_friend)
            TalkingDataSDK.onEvent(this, "dealbuttomclick", 0.0, map)
        }
    }

    /**
     * Close ends the activity; closing the note hides it and stores that it was seen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeView -> finish()
            R.id.noteCloseVIew -> {
                binding.noteView.visibility = View.GONE
                SharePreUtils.setIsFirstPulishTrad(false)
            }
        }
    }

    /**
     * overridePendingTransition right after super.finish replaces the exit animation with
     * R.anim.out_activity.
     */
    override fun finish() {
        super.finish()
        this.window.statusBarColor = resources.getColor(R.color.transparent)
        overridePendingTransition(0, R.anim.out_activity)
    }

    override
    /**
     * Receives the FilePickerManager result for ACTION_ATTACH_FILE; the Int argument selects the
     * dealFile overload that reads FilePickerManager data instead of the Uri one.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ACTION_ATTACH_FILE -> dealFile(requestCode)
            }
        }
    }

    /**
     * Attachments in display order; both dealFile overloads append here and pass this list to the
     * file adapter.
     */
    var fileTradList = ArrayList<FileBean>()

    /**
     * Reads the picked paths from FilePickerManager.obtainData. An oversize file gets a toast and
     * the loop continues with the next path, and a missing file is skipped without a message. Each
     * accepted file refreshes the adapter and the attach button.
     */
    private fun dealFile(requestCode: Int) {
        try {
            val list: List<String>? = FilePickerManager.obtainData()
            if (list == null || list.isEmpty()) {
                Toast.makeText(this, "没有选择任何东西~", Toast.LENGTH_SHORT).show()
            } else {
                for (path in list) {
                    Log.d("------>>", "文件路径: $path")
                    val file = File(path)
                    if (file != null && file.exists()) {
                        val fileSize = FileUtil.getFileSize(path)
                        LogUtils.e(
                            "文" +
                                    "件大" +
                                    "小 = " +
                                    fileSize + "文件大小 == " +
                                    UiUtils.bytesToHumanSize(fileSize)
                        )
                        if (fileSize > maxSize) {
                            showToast("文件过大，请选择小于5M的文件")
                            continue
                        }
                        val mimeType = FileUtil.getMIMEType(file)
                        LogUtils.e("文件类型 = $mimeType")
                        val bean = FileBean()
                        bean.mimeType = mimeType
                        bean.name = file.name
                        bean.path = path
                        fileTradList.add(bean)
                        val number = fileTradList.size
                        if (number == 3) {
                            binding.publishLayout.setFileShow(false)
                        } else {
                            binding.publishLayout.setFileShow(true)
                        }
                        adapter.setNewData(fileTradList)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the row from the adapter, then checks fileTradList.size, relying on the adapter
     * holding that same list; dropping below three shows the attach button again.
     */
    fun closeFile(item: FileBean, layoutPosition: Int) {
        LogUtils.e("删除位置 $layoutPosition")
        adapter.remove(layoutPosition)
        if (fileTradList.size < 3) {
            binding.publishLayout.setFileShow(true)
        }
    }

    /**
     * 处理相机权限
     */
    val permissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { map -> // 这里是权限的回调
        for ((key, value) in map) {
            // One denied permission ends the callback: a toast, the note dialog closed, and the
            // denial stored so dealPermission skips the note next time.
            LogUtils.e("权限 $key  = $value")
            if (value != true) {
                showToast("请打开权限，否则无法使用此功能")
                if (permissionDialog != null) {
                    permissionDialog!!.dismiss()
                }
                SharePreUtils.setCameraPermissionsDenied(true)
                return@registerForActivityResult
            }
        }
        if (permissionDialog != null) {
            permissionDialog!!.dismiss()
        }
        // With camera granted, the picker opens only if write storage is also held; otherwise the
        // storage request follows.
        if (PermissionUtil.hasPermission(this@PublishTradActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            cameraSavePath = null
            LogUtils.e("选择数量 = ${mImages.size}")
            if (permissionDialog != null) {
                permissionDialog!!.dismiss()
            }
            clearImage()
            showSelectPicDialog()
        } else {
            dealStoragePermission()
        }
    }
    /**
     * 处理权限相机和文件
     */
    val storagePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { map -> // 这里是权限的回调
        for ((key, value) in map) {
            // Same denial handling as the camera callback, but it records a storage denial.
            LogUtils.e("权限 $key  = $value")
            if (value != true) {
                showToast("请打开权限，否则无法使用此功能")
                if (permissionDialog != null) {
                    permissionDialog!!.dismiss()
                }
                SharePreUtils.setStoragePermissionsDenied(true)
                return@registerForActivityResult
            }
        }
        if (permissionDialog != null) {
            permissionDialog!!.dismiss()
        }
        // With storage granted, the camera is checked next; if missing, dealPermission runs again,
        // so the two callbacks continue the chain until both are held or one is denied.
        if (PermissionUtil.hasPermission(this@PublishTradActivity, Manifest.permission.CAMERA)) {
            cameraSavePath = null
            if (permissionDialog != null) {
                permissionDialog!!.dismiss()
            }
            clearImage()
            showSelectPicDialog()
        } else {
            dealPermission()
        }
    }

    /**
     * Both granted opens the dialog. A missing camera permission with rationale pending only shows
     * a toast; otherwise the request launches. A missing read storage permission moves on to the
     * storage request.
     */
    private fun dealPermission() {
        if (PermissionUtil.hasPermission(
                this@PublishTradActivity,
                Manifest.permission.CAMERA
            )
            && PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cameraSavePath = null
            clearImage()
            showSelectPicDialog()
        }else if (!PermissionUtil.hasPermission(this@PublishTradActivity, Manifest.permission.CAMERA)) {
            // permission not granted, request it.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            ) {
                showToast("请打开权限，否则无法使用此功能")
            } else {
                permissions.launch(
                    arrayOf(
                        Manifest.permission.CAMERA
                    )
                )

                // The note explaining camera use is shown on top of the system prompt only until a
                // denial has been stored, and the callback dismisses it.
                if (!SharePreUtils.getCameraPermissionsDenied()) {
                    permissionDialog = DialogUtils.showTopNote(
                        this@PublishTradActivity,
                        "在绿巢使用发布动态（图片或视频）意见反馈、更换头像、实名认证、教育认证、职业认证、上传汇款单、消息内发送图片或拍照、需求上传图片、举报时访问相机权限，不授权上述权限，不影响APP其他功能使用"
                    )
                }
            }
        } else if (!PermissionUtil.hasPermission(this@PublishTradActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            dealStoragePermission()
        }
    }

    /**
     * Asks for write and read storage together, so the callback sees both results in its map.
     */
    private fun dealStoragePermission() {
        if (PermissionUtil.hasPermission(this@PublishTradActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                cameraSavePath = null
                LogUtils.e("选择数量 = ${mImages.size}")
                clearImage()
                showSelectPicDialog()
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
                permissionDialog = (DialogUtils.showTopNote(this,
                    "在绿巢使用发布动态（图片或视频）、意见反馈、上传汇款单时访问相册权限，不授权上述权限，不影响APP其他功能使用"
                ))
            }
        }
    }

    /**
     * Entry point for attaching files: with read permission held it goes straight to
     * openFileSelector, otherwise it uses the same rationale and note logic as
     * dealStoragePermission.
     */
    private fun dealStorageVideoPermission() {
        if (PermissionUtil.hasPermission(this@PublishTradActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openFileSelector(this)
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
                permissionDialog = (DialogUtils.showTopNote(this,
                    resources.getString(R.string.storage)
                ))
            }
        }
    }
    /**
     * 处理文件的权限
     */
    val storageVideoPermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { map -> // 这里是权限的回调
        for ((key, value) in map) {
            // All requested permissions must be granted before openFileSelector runs; any denial
            // stops here and stores a storage denial.
            LogUtils.e("权限 $key  = $value")
            if (value != true) {
                showToast("请打开权限，否则无法使用此功能")
                if (permissionDialog != null) {
                    permissionDialog!!.dismiss()
                }
                SharePreUtils.setStoragePermissionsDenied(true)
                return@registerForActivityResult
            }
        }
        if (permissionDialog != null) {
            permissionDialog!!.dismiss()
        }
        openFileSelector(this)
    }

    /**
     * Status bar colour resource for this screen, replaced with transparent when finish runs.
     */
    override fun getStatusBarColor(): Int {
        return R.color.tran_green
    }
}
