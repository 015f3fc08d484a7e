/*
 * Screen for writing or editing an answer to a question and publishing it through AnswerPresenter.
 * The question id, its title and an optional existing AskResult arrive as intent extras. When an
 * AskResult is present, its content and title prefill the screen and publishing calls editAnswer
 * with its id; otherwise publishing calls createAnswer with -1. The presenter reports back through
 * the IAnswerView callbacks, which show a toast, post an EventBus event and close the screen,
 * while a counter in the publish bar follows the editor text.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.community.bean.AskResult
import com.zalratix.nest.databinding.ActivityAnswerBinding
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.lib.bean.AnserResult
import com.zalratix.nest.lib.bean.AnswerParams
import com.zalratix.nest.lib.presenter.AnswerPresenter
import com.zalratix.nest.lib.view.IAnswerView
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.widget.PublishAnswerView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AnswerActivity : BaseActivity(), IAnswerView, View.OnClickListener {
    private lateinit var binding: ActivityAnswerBinding
    private lateinit var presenter: AnswerPresenter
    /**
     * Question id from the "id" extra, or 0 when absent; sent as the first AnswerParams value.
     */
    private var mId: Long = 0
    /**
     * Loading dialog, created on the first showLoading call and reused after that.
     */
    private var dialog: Dialog? = null
    /**
     * Non-null only when an existing answer is being edited; it chooses edit over create on
     * publish.
     */
    private var editData: AskResult? = null
    private var isPostEvent: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Reads editData before initView runs, because initView uses it to prefill the editor and to
     * pick edit or create.
     */
    override fun initData() {
        editData = intent.getParcelableExtra<AskResult>("data")
        isPostEvent = intent.getBooleanExtra("refresh", false)
        presenter = AnswerPresenter(this)
        initView()
    }

    private fun initView() {
        mId = intent.getLongExtra("id", 0)
        val title = intent.getStringExtra("title")

        binding.titleView.text = title
        binding.closeView.setOnClickListener(this)
        // On focus, caps the publish bar at 3000 characters and syncs its counter with the current
        // text.
        binding.contentView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.publishLayout.setMaxLength(3000)
                val text = binding.contentView.text
                text?.let {
                    binding.publishLayout.setNumber(it.length)
                }

            }
        }
        binding.contentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Whitespace-only text disables publishing and resets the counter to 0. Any other text
            // enables it and counts every character including spaces, so "ab c" shows 4.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isBlank()) {
                    LogUtils.e("s is null")
                    binding.publishLayout.setPushView(false)
                    binding.publishLayout.setNumber(0)
                } else {
                    binding.publishLayout.setPushView(true)
                    binding.publishLayout.setNumber(s.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Editing case: the stored title replaces the intent title, setText fires the watcher
        // above so the counter and publish view update, and the cursor moves to the end.
        if (editData != null) {
            binding.contentView.setText(editData!!.content)
            binding.titleView.text = editData!!.title
            binding.contentView.setSelection(editData!!.content.length)
        }
        binding.publishLayout.setPublishOnClickListener(object : PublishAnswerView.PublishOnClickListener {
            override fun onClickPublish() {

                // Returns early when AppUiUtils reports a fast double click.
                if (AppUiUtils.isFastDoubleClick()) {
                    return
                }

                val content = binding.contentView.text.toString()
                // Only an empty string stops publishing here; whitespace-only content is not
                // caught by this check.
                if (TextUtils.isEmpty(content)) {
                    return
                }
                KeyboardUtil.hideInput(binding.contentView, this@AnswerActivity)
                // Edit passes the existing answer's id as the fourth AnswerParams value; create
                // passes -1 in that place.
                if (editData != null) {
                    val id = editData!!.id
                    val createAnserParams = AnswerParams(mId, content, "", id)
                    presenter.editAnswer(createAnserParams)
                } else {
                    val createAnserParams = AnswerParams(mId, content, "", -1)
                    presenter.createAnswer(createAnserParams)
                }
            }

        })
        // Focus is requested first and the keyboard is shown 100 ms later; running in
        // lifecycleScope cancels the coroutine if the activity is destroyed first.
        lifecycleScope.launch {
            binding.contentView.isFocusableInTouchMode = true
            binding.contentView.isFocusable = true
            binding.contentView.requestFocus()
            delay(100)
            KeyboardUtil.showInput(mContext, binding.contentView)

        }

    }

    /**
     * Dismisses only when a dialog exists and is currently showing.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * The first call creates the dialog through DialogUtils; later calls show the same instance
     * again.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    /**
     * After an edit, posts EventConfig.reload on EventBus and closes the screen.
     */
    override fun editSuccess(param: AnswerParams, result: AnserResult) {
        showToast("发布成功")
        if (result != null) {
            EventBus.getDefault().post(EventConfig.reload)
        }
        finish()
    }

    /**
     * After a new answer, posts the AnserResult itself on EventBus, opens its detail page by
     * result.id, then closes this screen.
     */
    override fun publishSuccess(param: AnswerParams, result: AnserResult) {
        showToast("发布成功")
        if (result != null) {
            EventBus.getDefault().post(result)
            WebRouteUtils.gotoWebViewAnswerDetail(this, result.id, 0, "发布", "", true)
        }
        finish()
    }

    /**
     * Failure is reported as the question having been deleted, so this posts the "QAREFRESH"
     * string on EventBus and closes the screen.
     */
    override fun publishFail() {
        showToast("问题已删除")
        EventBus.getDefault().post("QAREFRESH")
        finish()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeView -> {
                finish()
            }
        }
    }

    override fun getStatusBarColor() = R.color.white
    /**
     * Close button, publish callbacks and failure all end here, so each of them resets the status
     * bar to transparent and plays the out_activity exit animation.
     */
    override fun finish() {
        super.finish()
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        overridePendingTransition(0, R.anim.out_activity)
    }

    override fun analysisName() = "回答"

}
