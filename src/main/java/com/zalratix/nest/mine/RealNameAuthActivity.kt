/*
 * Runs a real-name identity check that ends in face verification. Tapping next first secures
 * camera and storage permissions. checkOnId then validates the typed name and ID number, creates a
 * fresh nonce and hands it to signUseCase. getFaceId receives the signatures, requests a faceId
 * over HTTP and passes it to openCloudFaceService, which initializes and starts
 * WbCloudFaceVerifySdk. A successful scan goes to RealNamePresenter.authCallBack. The nonce,
 * userName, id and userId fields are set by earlier steps and read by later ones, so each attempt
 * must flow through checkOnId before getFaceId and the SDK launch.
 */
package com.zalratix.nest.mine

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zalratix.nest.App
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.databinding.ActivityRealNameAuthBinding
import com.zalratix.nest.mine.bean.AuthCallBackParam
import com.zalratix.nest.mine.presenter.RealNamePresenter
import com.zalratix.nest.mine.view.IRealNameView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.PermissionUtil
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import com.webank.facelight.contants.WbFaceError
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner
import com.webank.facelight.tools.WbCloudFaceVerifySdk
import com.webank.facelight.ui.FaceVerifyStatus
import com.webank.mbank.wehttp2.WeLog
import com.webank.mbank.wehttp2.WeOkHttp
import com.webank.mbank.wehttp2.WeReq
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.util.UUID

/**
 * 实名认证页
 */
class RealNameAuthActivity : BaseActivity(), IRealNameView {
    private lateinit var binding: ActivityRealNameAuthBinding
    /**
     * Receives the verification result through authCallBack; this activity is passed in as the
     * IRealNameView, so it gets authSuccess back.
     */
    private lateinit var presenter: RealNamePresenter
    /**
     * Null until the first showLoading call creates it; after that the same dialog is shown and
     * dismissed again.
     */
    private var dialog: Dialog? = null
    /**
     * appId and keyLicence are read once when the activity is constructed. appId goes into both
     * the faceId request and the SDK input, keyLicence only into the SDK input.
     */
    private val appId = App.getRealNameAuthAppId()
    private val keyLicence = App.getRealNamekeyLicence()
    /**
     * Empty until checkOnId sets it. The faceId request and the SDK InputData must carry the same
     * value, so both read this field rather than taking it as a parameter.
     */
    private var nonce = ""
    /**
     * Set in getFaceId and read later by openCloudFaceService for the SDK input.
     */
    private var userId: String? = null
    private var userName: String? = null
    /**
     * ID number from the input field, with any lowercase x already uppercased by checkOnId.
     */
    private var id: String? = null
    private var color: String? = null
    /**
     * "idCard" compares the face against name and ID; "none" skips the faceId request entirely. It
     * can become null after onActivityResult, which takes the non-idCard branch in checkOnId and
     * the request-without-name path in getFaceId.
     */
    private var compareType: String? = null// 对比类型
    private var isShowSuccess:Boolean=false//是否展示成功页
    private var isShowFail:Boolean=false//是否展示失败页
    private var isRecordVideo:Boolean=false//是否录制视频
    private var isPlayVoice:Boolean=false//播放提示音
    private var isEnableCloseEyes:Boolean=false
    private var isIpv6:Boolean=false//ipv6检测
    /**
     * Configured once in initHttp; every faceId request goes through this client.
     */
    private val myOkHttp: WeOkHttp = WeOkHttp()
    private lateinit var appHandler: AppHandler
    /**
     * Nullable, so checkOnId's execute call is skipped if initData has not run yet.
     */
    private var signUseCase: SignUseCase? = null
    /**
     * Request code that onActivityResult matches before reading SDK options from the returned
     * extras.
     */
    private val SETTING_ACTIVITY = 2
    /**
     * checkOnId, onActivityResult and initData touch binding's views, so this inflation must come
     * first or the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRealNameAuthBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Wiring order matters: appHandler must exist before SignUseCase wraps it, and the HTTP client
     * and default options are set before the next button can start a check.
     */
    override fun initData() {
        presenter = RealNamePresenter(this)
        binding.btnBack.setOnClickListener { finish() }
        appHandler = AppHandler(this)
        signUseCase = SignUseCase(appHandler)
        initHttp()
        setListeners()
        binding.nextView.setOnClickListener {
            // Logs the tap with TalkingDataSDK before starting the permission chain that
            // eventually reaches checkOnId.
            TalkingDataSDK.onEvent(this, "NameNextButton", 0.0, null)
            dealPermission()
        }
    }

    private fun setListeners() {
        // Default SDK options: black color mode, video recording on, every other flag off,
        // identity comparison by ID card. onActivityResult may replace all of these later.
        color="black"
        isShowSuccess=false
        isShowFail=false
        isRecordVideo=true
        isPlayVoice=false
        isEnableCloseEyes=false
        isIpv6=false
        //  对比类型，此处默认选择身份证对比
        compareType = "idCard"
    }


    //设置网络
    private fun initHttp() {
        // Applies timeouts and body-level logging to the shared client before any request is made.
        myOkHttp.config()
            .timeout(20, 20, 20)
            .log(WeLog.Level.BODY)
    }

    /*请求faceId
    * mode：模式参数
    * sign：SDK鉴权参数
    * ticket_sign：请求faceId所用的签名
    * userId：用户唯一标识
    * */
    fun getFaceId(mode: FaceVerifyStatus.Mode?, sign: String, ticket_sign: String, userId: String) {
        this.userId = userId
        Log.d(TAG, "start getFaceId")

        // Order number is the prefix plus the current milliseconds, e.g. 123456789 gives
        // "greennest123456789". The same string goes to the request and the SDK.
        val order = "greennest" + System.currentTimeMillis()

        // Liveness-only mode launches the SDK at once with an empty faceId, so no network call is
        // made.
        if (compareType == "none") {
            Log.d(TAG, "仅活体检测不需要faceId，直接拉起sdk = $appId")
            openCloudFaceService(mode, this.appId, order, sign, "")
            return
        }
        val faceUrl = "https://idasc.webank.com/api/server/getfaceid"
        Log.d(TAG, "get faceId url=$faceUrl")
        Log.d(TAG, "sign=$sign")

        // ticket_sign signs this HTTP request, while sign is the separate value passed on to the
        // SDK.
        val param = GetFaceId.GetFaceIdParam()
        param.nonce = nonce
        param.orderNo = order
        param.webankAppId = appId
        param.version = "1.0.0"
        param.userId = userId
        param.sign = ticket_sign

        // 身份证对比时需要传入姓名和证件号
        if (compareType == "idCard") {
            // Only idCard mode attaches the name and ID number gathered by checkOnId.
            Log.d(TAG, "身份证对比$faceUrl")
            param.name = userName
            param.idNo = id
        }
        LogUtils.e("参数 orderNo = ${param.orderNo}")

        GetFaceId.requestExec(myOkHttp, faceUrl, param, object :
            WeReq.Callback<GetFaceId.GetFaceIdResponse> {
            override fun onStart(request: WeReq) {

            }

            // Only code "0" with a non-empty faceId continues to the SDK. The loading dialog stays
            // up until the SDK login callbacks dismiss it; every other branch dismisses it here.
            override fun onSuccess(request: WeReq, resp: GetFaceId.GetFaceIdResponse) {
                val code: String = resp.code as String
                if ("0" == code) {
                    val result: GetFaceId.Result = resp.result as GetFaceId.Result
                    val faceId = result.faceId
                    if (!TextUtils.isEmpty(faceId)) {
                        Log.d(TAG, "faceId请求成功:" + faceId)
                        openCloudFaceService(mode, appId, order, sign, faceId)
                    } else {
                        dismissLoading()
                        Log.e(TAG, "faceId为空")
                        showToast("刷脸失败")
                    }
                } else {
                    dismissLoading()
                    Log.e(TAG, "faceId请求失败:code=" + code + "msg=" + resp.msg)
                    showToast(resp.msg)
                }
            }

            // Network-level failure; dismisses loading and shows the same generic toast as an
            // empty faceId.
            override fun onFailed(request: WeReq, type: WeReq.ErrType, code: Int, msg: String, e: IOException) {
                dismissLoading()
                Log.d(TAG, "faceId请求失败:code=" + code + ",message=" + msg)
                showToast("刷脸失败")
            }

            override fun onFinish() {}
        })

    }


    /**
     * Returns early without showing loading when input is invalid. Otherwise it shows loading,
     * makes a new nonce and starts signing. Every caller shown passes "data_mode_desense" as mode.
     */
    private fun checkOnId(mode: String) {
        // 对比方式不是 idCard 时为仅活体流程，无需校验身份证合法性
        if (compareType == "idCard") {
            // Trims every char up to space, so leading and trailing whitespace and control
            // characters are removed.
            userName = binding!!.nameView.text!!.toString().trim { it <= ' ' }
            id = binding!!.idcardView.text!!.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(userName)) {
                showToast("用户姓名不能为空")
                return
            }
            if (TextUtils.isEmpty(id)) {
                showToast("用户证件号不能为空")
                return
            }

            // Uppercases the check letter, e.g. "...123x" becomes "...123X", before validation
            // compares strings.
            if (id!!.contains("x")) {
                id = id!!.replace("x", "X")
            }
            // 身份证号是否合法有效性
            if (IdentifyCardValidate.validate_effective(id) != id) {
                // 证件号不合法
                showToast("用户证件号错误")
                // Reached when validate_effective returns anything other than the ID itself, which
                // is how this code detects an invalid number.
                return
            } else {
                Log.i(TAG, "Param right!")
                Log.i(TAG, "Called Face Verify Sdk MODE=$mode")
            }

        } else {
            Log.i(TAG, "No need check Param!")
            // Empty strings, not null, so signing and AuthCallBackParam get blank values in
            // liveness-only mode.
            userName = ""
            id = ""
            Log.i(TAG, "Called Face Verify Sdk!$mode")
        }

        showLoading()

        // A UUID string is 36 characters with 4 hyphens, so the nonce is 32 characters.
        nonce = UUID.randomUUID().toString().replace("-", "")
        signUseCase?.execute(mode, nonce, id)

    }

    /*
* 拉起sdk
* */
    fun openCloudFaceService(mode: FaceVerifyStatus.Mode?, appId: String?, order: String?, sign: String?, faceId: String?) {
        Log.d(TAG, "openCloudFaceService")
        // 拉起活体识别页面
        val args = Bundle()
        // 构造SDK输入参数，透传给SDK。
        val data = WbCloudFaceVerifySdk.InputData(
            faceId, order, appId, "1.0.0",
            nonce, userId, sign, mode, keyLicence
        )

        // nonce and userId come from the fields rather than parameters, so they must still match
        // what the faceId request used.
        args.putSerializable("inputData", data)

        //刷脸成功后是否展示成功页面
        args.putBoolean("showSuccessPage", isShowSuccess)
        // Each option field, whether a default from setListeners or a value from onActivityResult,
        // is copied into the SDK argument bundle here.
        args.putBoolean("showFailPage",isShowFail)
        args.putString("colorMode", color)
        args.putBoolean("videoUpload", isRecordVideo) //是否需要录制视频
        args.putBoolean("isIpv6",isIpv6)  //是否需要检测网络ipv6
        args.putBoolean("enableCloseEyes",isEnableCloseEyes)
        args.putBoolean("playVoice",isPlayVoice)

        // compareType：none 表示仅活体检测，idCard 表示身份证对比
        args.putString("compareType", compareType)

        // SDK logging is always enabled regardless of the option fields.
        args.putBoolean("isEnableLog", true)


        // 初始化wbCloudfaceVerifySdk
        Log.d(TAG, "WbCloudFaceVerifySdk initSdk")
        WbCloudFaceVerifySdk.getInstance().initSdk(this, args, object : WbCloudFaceVeirfyLoginListner {
            override fun onLoginSuccess() {
                // Login success dismisses loading before the verification screen starts. Login
                // failure dismisses it in onLoginFailed.
                Log.i(TAG, "onLoginSuccess")
                //登录接口调用成功
                dismissLoading()
                // Start Sdk
                val context = this@RealNameAuthActivity
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(
                    context
                ) { result ->
                    if (result != null) {
                        // Error and simpleModeResult are serialized with Gson; a null object
                        // becomes the string "null".
                        if (result.isSuccess) {
                            val err = result.error
                            val modeResult = result.simpleModeResult
                            val gson = Gson()
                            val error = gson.toJson(err)

                            val modeResultStr = gson.toJson(modeResult)
                            LogUtils.e("modeResult = $modeResultStr")

                            // Combines the SDK result with userName and id from checkOnId and the
                            // same sign given to the SDK.
                            val p = AuthCallBackParam(result.orderNo, userName, id, sign, result.liveRate, result.similarity, error, modeResultStr)
                            presenter?.authCallBack(p)

                            Log.d(
                                TAG, "刷脸成功! liveRate=" + result.liveRate
                                        + "; similarity=" + result.similarity
                            )
                        } else {
                            val error = result.error
                            if (error != null) {
                                Log.d(
                                    TAG, "刷脸失败！" + "domain=" + error.domain
                                            + " ;code= " + error.code + " ;desc=" + error.desc
                                            + ";reason=" + error.reason
                                )

                                // A comparison-server failure additionally logs liveRate and
                                // similarity; the user-facing handling is unchanged.
                                if (error.domain == "WBFaceErrorDomainCompareServer") {
                                    Log.d(
                                        TAG, "对比失败，liveRate=" + result.liveRate
                                                + "; similarity=" + result.similarity
                                    )
                                }
                                // The failure toast depends on isShowSuccess: when that flag is
                                // true, no toast is shown.
                                if (!isShowSuccess){
                                    showToast("刷脸失败")

                                }


                            } else {
                                Log.e(TAG, "sdk返回error为空！")
                            }
                        }
                    } else {
                        Log.e(TAG, "sdk返回结果为空！")
                    }
                    // Runs after every result, including null, but only logs.
                    if (compareType != "idCard") {
                        Log.d(TAG, "更新userId")
                    }
                }
            }

            override fun onLoginFailed(error: WbFaceError) {
                //登录失败
                Log.i(TAG, "onLoginFailed!")
                dismissLoading()
                //sdk返回error 对象
                Log.d(
                    TAG, "登录失败！" + "domain=" + error.domain
                            + " ;code= " + error.code + " ;desc=" + error.desc
                            + ";reason=" + error.reason
                )
                // Parameter errors and other errors show the same toast; the difference appears
                // only in the log.
                if (error.domain == "WBFaceErrorDomainParams") {
                    //参数错误
                    showToast("刷脸失败")
                } else {
                    //其他错误
                    showToast("刷脸失败")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SETTING_ACTIVITY) {
            // With data null, every flag becomes false and compareType and color become null. With
            // data present, a missing extra falls back to the default given, e.g. showSuccessPage
            // becomes true.
            isShowSuccess = data?.getBooleanExtra("showSuccessPage",true)?:false
            isShowFail = data?.getBooleanExtra("showFailPage",true)?:false
            isRecordVideo = data?.getBooleanExtra("videoUpload",false)?:false
            isEnableCloseEyes = data?.getBooleanExtra("enableCloseEyes",false)?:false
            isPlayVoice = data?.getBooleanExtra("playVoice",true)?:false
            compareType = data?.getStringExtra("compareType")
            color = data?.getStringExtra("colorMode")
            isIpv6=data?.getBooleanExtra("isIpv6",false)?:false
            // Liveness-only mode clears both input fields, so stale name and ID text is not kept.
            if(compareType == "none"){
                binding!!.nameView.setText("")
                binding!!.idcardView.setText("")
            }

        }
    }

    //----------------------------------------------
    override fun dismissLoading() {
        // Does nothing when no dialog has been created yet or it is already hidden.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    /**
     * Posts the plain string "authSuccess" on the default EventBus, opens the certification record
     * web page and closes this screen.
     */
    override fun authSuccess() {
        showToast("实名认证成功")
        EventBus.getDefault().post("authSuccess")
        BaseWebActivity.lauch(this, "", RetrofitConfig.CERTIFICATION_RECORD, "")
        finish()
    }

    override fun showLoading() {
        // Creates the dialog once; later calls reshow the same instance.
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }


    override fun getKeyBoardEnable(): Boolean {
        return false
    }

    /**
     * 动态申请权限
     */

    val storagePermissions: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        // 在此判断权限申请结果
        for ((permission, isGranted) in result) {
            // Storage result: the first denial shows a toast, hides the note, stores the
            // storage-denied flag and stops. If all are granted, it proceeds only when camera is
            // also held; otherwise it restarts dealPermission.
            LogUtils.e("权限 ${permission}  = ${isGranted}")
            if (!isGranted) {
                showToast("请打开权限，否则无法使用此功能")
                permissionDialog?.dismiss()
                SharePreUtils.setStoragePermissionsDenied(true)
                return@registerForActivityResult
            }
        }

        permissionDialog?.dismiss()

        if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            checkOnId("data_mode_desense")
        } else {
            dealPermission()
        }
    }

    val permissions: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        // 在此判断权限申请结果
        for ((permission, isGranted) in result) {
            // Camera result: a denial stores the camera-denied flag and stops. A grant proceeds
            // directly if read storage is already granted.
            LogUtils.e("权限 ${permission}  = ${isGranted}")
            if (!isGranted) {
                showToast("请打开权限，否则无法使用此功能")
                permissionDialog?.dismiss()
                SharePreUtils.setCameraPermissionsDenied(true)
                return@registerForActivityResult
            }
        }

        permissionDialog?.dismiss()

        // Otherwise storage is requested next. The explanatory note is shown only if storage was
        // never recorded as denied.
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            checkOnId("data_mode_desense")
        } else {
            storagePermissions.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
            if (!SharePreUtils.getStoragePermissionsDenied()) {
                permissionDialog = DialogUtils.showTopNote(
                    this@RealNameAuthActivity,
                    "在绿巢使用发布动态（图片或视频）、意见反馈、上传汇款单时访问相册权限，不授权上述权限，不影响APP其他功能使用"
                )
            }
        }
    }
    /**
     * Decides from current grants. Both granted goes straight to checkOnId. Missing camera is
     * requested first, or only toasts when a rationale is due. Camera held but storage missing
     * goes to dealStoragePermission.
     */
    private fun dealPermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            checkOnId("data_mode_desense")
        } else if (!PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showToast("请打开权限，否则无法使用此功能")
            } else {
                permissions.launch(arrayOf(Manifest.permission.CAMERA))
                // The top note accompanies the system prompt only until a camera denial has been
                // recorded in preferences.
                if (!SharePreUtils.getCameraPermissionsDenied()) {
                    permissionDialog = DialogUtils.showTopNote(
                        this@RealNameAuthActivity,
                        "在绿巢使用发布动态（图片或视频）意见反馈、更换头像、实名认证、教育认证、职业认证、上传汇款单、消息内发送图片或拍照、需求上传图片、举报时访问相机权限，不授权上述权限，不影响APP其他功能使用"
                    )
                }
            }
        } else if (!PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            dealStoragePermission()
        }
    }

    /**
     * Same pattern for storage alone. Already granted proceeds to checkOnId, rationale due shows
     * only a toast, and otherwise it requests both storage permissions with a note taken from
     * R.string.storage.
     */
    private fun dealStoragePermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            checkOnId("data_mode_desense")
        } else if (
            shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            showToast("请打开权限，否则无法使用此功能")
        } else {
            storagePermissions.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
            if (!SharePreUtils.getStoragePermissionsDenied()) {
                permissionDialog = DialogUtils.showTopNote(
                    this@RealNameAuthActivity, resources.getString(R.string.storage)
                )
            }
        }
    }

    override fun analysisName(): String {
       return "实名认证页"
    }
}
