/*
 * Lets a user write a question with a title, a body and one or more categories, then submits it as
 * a new question or as an edit of the question passed in the launching intent. initData reads the
 * optional edit payload, wires the views, then creates the presenter, which reports back through
 * the IAskQuestionView callbacks for loading, the category list and the publish or edit result.
 * The category list is fetched on the first tap of the type control, cached, and passed to
 * ConditionSelectorActivity, whose result replaces the current selection. The text watchers and
 * the selector result pass true to setPushView when the title is non-empty and at least one
 * category is selected.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.community.bean.QuestionResult
import com.zalratix.nest.databinding.ActivityAskQuestionBinding
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.lib.bean.AskQuestionResult
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.QuestionParams
import com.zalratix.nest.lib.presenter.AskQuestionPresenter
import com.zalratix.nest.lib.view.IAskQuestionView
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.widget.PublishQuestionView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AskQuestionActivity : BaseActivity(), IAskQuestionView, View.OnClickListener {

    /**
     * Assigned only at the end of initData, after initView; the listeners that use it run later,
     * on user action.
     */
    private lateinit var presenter: AskQuestionPresenter
    /**
     * Created on the first showLoading and reused after that; null until then.
     */
    private var dialog: Dialog? = null

    /**
     * Full category list from the presenter, cached so that later taps on the type control open
     * the selector without a new request.
     */
    private var typeList: ArrayList<ConditionBean>? = null
    /**
     * Categories the user picked; when this is null or empty, onClickPublish returns without
     * sending anything.
     */
    private var selectedTypeList: ArrayList<ConditionBean>? = null
    private var isPostEvent = false
    /**
     * Question being edited, read from the "data" extra; when non-null, publishing calls
     * editQuestion with its id instead of createQuestion.
     */
    private var editData:QuestionResult?=null

    private lateinit var binding: ActivityAskQuestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAskQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    /**
     * editData has to be read before initView, because initView fills the fields from it.
     */
    override fun initData() {
        editData=intent.getParcelableExtra("data")
        initView()
        isPostEvent = intent.getBooleanExtra("refresh", false)
        presenter = AskQuestionPresenter(this)
    }

    private fun initView() {
        binding.closeView.setOnClickListener(this)
        // Both focus listeners switch publishLayout's single counter between the title limit (50)
        // and the content limit (1500), then resync the count with the focused field's current
        // length.
        binding.titleView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                LogUtils.e("titleView hasFocus")
                binding.publishLayout.setMaxLength(50)
                binding.titleView.text?.let {
                    binding.publishLayout.setNumber(it.length)
                }
            }
        }
        binding.contentView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                LogUtils.e("contentView hasFocus")
                binding.publishLayout.setMaxLength(1500)
                binding.contentView.text?.let {
                    binding.publishLayout.setNumber(it.length)
                }
            }
        }

        binding.titleView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtils.e("beforeTextCgafed")
            }


            // The title counts as present only if it is not blank, so a title of only spaces
            // passes false, just as it does when no category is selected yet.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) {
                    LogUtils.e("s is null")
                    return
                }
                val title = s.isNullOrBlank().not()
                if (title && selectedTypeList != null && selectedTypeList!!.size > 0) {
                    LogUtils.e("aaatitle is not null")
                    binding.publishLayout.setPushView(true)

                } else {
                    LogUtils.e("aaatitle is  null $s")
                    binding.publishLayout.setPushView(false)
                }
                binding.publishLayout.setNumber(s.length)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.contentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Blank content returns before the publish state or the counter is touched, so the
            // counter keeps its last value when the body is cleared. Here the title test is length
            // > 0, so a title of only spaces counts as present.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isNullOrBlank()) {
                    LogUtils.e("s is null")
                    return
                }

                val title = binding.titleView.text.toString().length > 0
                if (title && selectedTypeList != null && selectedTypeList!!.size > 0) {
                    LogUtils.e("title is not null")
                    binding.publishLayout.setPushView(true)

                } else {
                    binding.publishLayout.setPushView(false)
                }
                binding.publishLayout.setNumber(s.length)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.publishLayout.setPublishOnClickListener(object :
            PublishQuestionView.PublishOnClickListener {
            // The first tap fetches categories through the presenter, and its setType callback
            // opens the selector; later taps reuse the cached list.
            override fun onClickType() {
                if (typeList != null && typeList!!.size > 0) {
                    gotoTypeSelecter()
                } else {
                    presenter.getType()
                }
            }

            // Returns silently unless the double-click guard passes, at least one category is
            // selected and the title is non-empty; the body may be empty.
            override fun onClickPublish() {
                if (AppUiUtils.isFastDoubleClick()) {
                    return
                }
                val title = binding.titleView.text.toString()
                if (selectedTypeList == null || selectedTypeList!!.size == 0) {
                    return
                }
                if (!TextUtils.isEmpty(title)) {
                    // Only category ids are sent; for example, selections with ids 3 and 7 give
                    // [3, 7].
                    val listTypeId: ArrayList<Long> = ArrayList()
                    if (selectedTypeList!!.size > 0) {
                        for (bean in selectedTypeList!!) {
                            val id = bean.id
                            listTypeId.add(id)
                        }
                    }
                    KeyboardUtil.hideInput(binding.contentView, this@AskQuestionActivity)
                    // Editing sends the existing question's id; creating sends 0 in the same
                    // position.
                    if (editData!=null) {
                        val params = QuestionParams(
                            title,
                            binding.contentView.text.toString(),
                           listTypeId,
                            editData!!.id
                        )
                        presenter.editQuestion(params)
                    } else {
                        val params = QuestionParams(
                            title,
                            binding.contentView.text.toString(),
                            listTypeId,
                            0
                        )
                        presenter.createQuestion(params)
                    }
                }
            }

        })
        binding.publishLayout.setDefaultText("请至少选择一个分类")


        if(editData!=null){
            binding.titleView.setText(editData!!.title)
            binding.contentView.setText(editData!!.content)
            if(editData!!.elements!=null&&editData!!.elements.isNotEmpty()){
                val selectedType=ArrayList<ConditionBean>()
                editData!!.elements.forEach {
                    // Only name and id are carried over from each element; the remaining
                    // ConditionBean fields get fixed defaults.
                    selectedType.add(ConditionBean(it.name, it.id, false, 0, false, 0))
                }
                selectedTypeList=selectedType
                binding.publishLayout.setTabList(selectedTypeList)
                // Passes true directly, without the title check the watchers apply.
                binding.publishLayout.setPushView(true)
            }
        }

        // Runs in lifecycleScope, so the 100 ms wait before showing the keyboard doesn't block the
        // main thread and is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            binding.titleView.isFocusableInTouchMode = true
            binding.titleView.isFocusable = true
            binding.titleView.requestFocus()
            delay(100)
            KeyboardUtil.showInput(mContext, binding.titleView)
        }

    }

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the activity is started. Results without the "qatype" type are ignored. Otherwise the
     * returned list replaces the selection, even when it is null, and the publish state is
     * computed again.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (data != null) {
                val type = data.getStringExtra("type")

                if (type == "qatype") {
                    selectedTypeList = data.getParcelableArrayListExtra("data")
                    binding.publishLayout.setTabList(selectedTypeList)
                    val title: Boolean = !TextUtils.isEmpty(binding.titleView.text)
                    if (title && selectedTypeList != null && selectedTypeList!!.size > 0) {
                        binding.publishLayout.setPushView(true)
                    } else {
                        binding.publishLayout.setPushView(false)
                    }
                }
            }
        }

    /**
     * Sends both the full list and the current selection so that the selector can show the
     * existing picks.
     */
    private fun gotoTypeSelecter() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "qatype")
        intent.putExtra("data", typeList)
        intent.putExtra(Const.SELECTED_DATA, selectedTypeList)
        launcher.launch(intent)
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Reuses the existing dialog instead of building a new one on each request.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }

    override fun showToast(message: String?) {
        ToastUtils.show_middle(this@AskQuestionActivity, message, 0)
    }

    /**
     * Opens the web detail page for the new question id, then closes this screen.
     */
    override fun publishSuccess(
        param: QuestionParams,
        result: AskQuestionResult
    ) {
        showToast("发布成功")
        LogUtils.e("发布交易成功 publishSuccess")
        if (result != null) {
            WebRouteUtils.gotoWebViewQuestionDetail(
                this,
                result.id,
                0,
                "发布",
                true
            )
        }
        finish()
    }

    /**
     * Closes the screen on failure, so what the user typed is discarded.
     */
    override fun publishFail() {
        showToast("发布失败")
        finish()
    }

    /**
     * Opens the selector only when the list is non-empty. An empty list is still cached, so the
     * next tap on the type control fetches again.
     */
    override fun setType(conditionList: ArrayList<ConditionBean>) {
        typeList = conditionList
        if (typeList!!.size > 0) {
            gotoTypeSelecter()
        }
    }

    /**
     * Posts EventConfig.reload on the default EventBus so that subscribers can refresh the edited
     * question, then closes.
     */
    override fun editSuccess(param: QuestionParams, result: AskQuestionResult) {
        showToast("发布成功")
        if (result != null) {
            EventBus.getDefault().post(EventConfig.reload)
        }
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeView -> {
                finish()
            }

        }
    }

    /**
     * After super.finish, resets the status bar to transparent and uses out_activity as the exit
     * animation, with no enter animation.
     */
    override fun finish() {
        super.finish()
        window.statusBarColor = resources.getColor(R.color.transparent, null)

        overridePendingTransition(0, R.anim.out_activity)
    }

    override fun analysisName(): String {
        return "提问"
    }
    override fun getStatusBarColor(): Int {
        return R.color.white
    }
}
