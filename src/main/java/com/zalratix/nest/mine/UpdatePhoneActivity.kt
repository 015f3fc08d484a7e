/*
 * Runs the screen for changing the user's bound phone number: it shows the stored old number
 * masked, keeps the update button enabled only while both the new-number and code fields are
 * non-empty, and hands code requests and the final update to the presenter. Presenter callbacks
 * start a countdown. A Timer posts an empty message each second to MyHandler, which reads and
 * decrements the shared time field and swaps the get-code button for the countdown layout. At zero
 * it restores the button and cancels the timer. A successful update saves the new number, posts an
 * event and closes the screen.
 */
package com.zalratix.nest.mine

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityUpdatePhoneBinding
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.mine.presenter.UpdatePhonePresenter
import com.zalratix.nest.mine.view.IUpdatePhoneView
import com.zalratix.nest.utils.AppUiUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class UpdatePhoneActivity : BaseActivity(), IUpdatePhoneView {
    /**
     * Non-null only while a countdown is scheduled; cancelTime sets it back to null.
     */
    private var timer: Timer? = null
    private var running = false
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, so handleMessage runs there and not on the Timer's background thread.
     */
    private var mHandler: MyHandler = MyHandler()
    /**
     * Seconds left on the countdown; set by sendSuccess or sendRepeat, then shown and decremented
     * once per tick by MyHandler.
     */
    private var time = 59
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private var dialog: Dialog? = null
    private lateinit var presenter: UpdatePhonePresenter
    /**
     * lateinit, so any access before onCreate assigns it throws.
     */
    private lateinit var binding: ActivityUpdatePhoneBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getKeyBoardEnable(): Boolean {
        return false
    }

    override fun initData() {
        presenter = UpdatePhonePresenter(this)
        // Read once; the same value is masked for display and compared against in the get-code
        // click.
        val oldPhone = SharePreUtils.getUserPhone()
        val that = this
        binding.btnBack.setOnClickListener { that.finish() }
        binding.oldView.text = AppUiUtils.getEncryptionPhone(oldPhone)
        // Both watchers apply one rule and each reads the other field's current text, so editing
        // either field re-evaluates the button; e.g. phone filled but code empty leaves it grey
        // and disabled.
        binding.newView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val phone = s.toString()
                    val code = binding.codeView.text.toString()
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                        binding.updateView.setBackgroundResource(R.drawable.dcdcdc_radius_rect31)
                        binding.updateView.setTextColor(
                            resources.getColor(
                                R.color.color_a3a3a3,
                                null,
                            ),
                        )
                        binding.updateView.isEnabled = false
                    } else {
                        binding.updateView.setBackgroundResource(R.drawable.green_radius_rect31)
                        binding.updateView.setTextColor(
                            resources.getColor(
                                R.color.white,
                                null,
                            ),
                        )
                        binding.updateView.isEnabled = true
                    }
                } else {
                    binding.updateView.setBackgroundResource(R.drawable.dcdcdc_radius_rect31)
                    binding.updateView.setTextColor(
                        resources.getColor(
                            R.color.color_a3a3a3,
                            null,
                        ),
                    )
                    binding.updateView.isEnabled = false
                }
            }
        })
        binding.codeView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val phone = binding.newView.text.toString()
                    val code = s.toString()
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                        binding.updateView.setBackgroundResource(R.drawable.dcdcdc_radius_rect31)
                        binding.updateView.setTextColor(
                            resources.getColor(
                                R.color.color_a3a3a3,
                                null,
                            ),
                        )
                        binding.updateView.isEnabled = false
                    } else {
                        binding.updateView.setBackgroundResource(R.drawable.green_radius_rect31)
                        binding.updateView.setTextColor(
                            resources.getColor(
                                R.color.white,
                                null,
                            ),
                        )
                        binding.updateView.isEnabled = true
                    }
                } else {
                    binding.updateView.setBackgroundResource(R.drawable.dcdcdc_radius_rect31)
                    binding.updateView.setTextColor(
                        resources.getColor(
                            R.color.color_a3a3a3,
                            null,
                        ),
                    )
                    binding.updateView.isEnabled = false
                }
            }
        })
        // Only the non-empty check from the watchers guards this; the raw field text goes to the
        // presenter unvalidated.
        binding.updateView.setOnClickListener {
            val newPhone = binding.newView.text.toString()
            val code = binding.codeView.text.toString()
            presenter.updatePhone(newPhone, code)
        }
        binding.getCodeView.setOnClickListener {
            val phone = binding.newView.text.toString()
            // Checks run in order: empty input, then the same number as the stored one; only a
            // different, non-empty number requests a code.
            if (TextUtils.isEmpty(phone)) {
                that.showToast("请输入手机号")
            } else if (phone == oldPhone) {
                that.showToast("新手机号和旧手机号不能相同")
            } else {
                presenter.getCode(phone)
            }
        }
    }

    override fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this before showLoading
        // does nothing.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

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
     * A fresh send always restarts from the full 59 seconds.
     */
    override fun sendSuccess() {
        time = 59
        sendResult()
    }

    private fun sendResult() {
        // The task starts with zero delay, so the first tick can replace the plain number set
        // below with the "Ns" text almost at once.
        timer()
        binding.getCodeView.visibility = View.GONE
        binding.timeLayout.visibility = View.VISIBLE
        binding.timeView.text = time.toString()
    }

    private fun timer() {
        timer = Timer()
        val timerTask: TimerTask =
            object : TimerTask() {
                // Runs on the Timer's thread, so it only posts a message and leaves all view
                // changes to MyHandler.
                override fun run() {
                    running = true
                    val message = Message.obtain()
                    mHandler.sendMessage(message)
                }
            }
        if (timer != null) {
            timer!!.schedule(timerTask, 0, 1000)
        }
    }

    /**
     * After the optional toast it resumes whatever countdown remains from the last send.
     */
    override fun sendFailWithRepeat(message: String?) {
        if (message != null) {
            showToast(message)
        }
        sendRepeat()
    }

    override fun sendFail() {}
    override fun sendRepeat() {
        // Resume the countdown with the seconds left since the last code was sent
        var responsetime: Long =
            SharePreUtils.getVerificationTime()
        // Local default that shadows the field until it is copied over below.
        var time = 59
        if (responsetime > 0) {
            // The stored value is treated as milliseconds; if it is 15.9 s old, integer division
            // gives 15 and 60 - 15 = 45 seconds left. If it is 70 s old the result is -10, so the
            // default 59 is kept.
            responsetime =
                60 - (System.currentTimeMillis() - responsetime) / 1000
            LogUtils.e("diff = $responsetime")
            if (responsetime > 0) {
                time = responsetime.toInt()
            }
        }
        this.time = time
        sendResult()
    }

    override fun updateSuccess(number: String) {
        // Saved before the event is posted, so listeners reading the stored phone see the new
        // number.
        SharePreUtils.setUserPhone(number)
        EventBus.getDefault().post(EventConfig.UPDATE_PHONE)
        showToast("修改成功")
        finish()
    }

    /**
     * Removing queued messages stops ticks already posted from running after the cancel; it does
     * nothing when no timer is set.
     */
    private fun cancelTime() {
        if (timer != null) {
            running = false
            timer!!.cancel()
            timer = null
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Starting at 59, the ticks show 59s down to 1s, and the 60th tick finds 0, restores
            // the "重新获取" button, resets time to 59 and stops the timer.
            if (time == 0) {
                binding.timeLayout.visibility = View.GONE
                binding.getCodeView.visibility = View.VISIBLE
                binding.getCodeView.text = "重新获取"
                time = 59
                cancelTime()
            } else {
                binding.timeLayout.visibility = View.VISIBLE
                binding.getCodeView.visibility = View.GONE
                binding.timeView.text = "${time}s"
                time--
            }
        }
    }

    override fun analysisName(): String {
        return "修改手机号页面"
    }
}
