/*
 * Collects the user's name as one login step and stores it for later steps. Text changes in the
 * name field decide whether the next button is enabled and green or disabled and grey. initView
 * restores any saved name into the field. Tapping next saves the typed text and opens
 * CompanyActivity. Back closes the screen, as does a LoginSuccessEvent received through onEvent.
 * initView reads binding, so onCreate must inflate it before initData runs.
 */
package com.zalratix.nest.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ActivityInputNameBinding
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.home.CheckVersionActivity
import com.sylabex.base.utils.SharePreUtils

class InputNameActivity : CheckVersionActivity(), View.OnClickListener {

    /**
     * Set in onCreate; as lateinit, any read before inflation throws.
     */
    private lateinit var binding: ActivityInputNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getFitsSystemWindows(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    /**
     * The back button view is what the base class receives as the title view.
     */
    override fun getTitleView(): View {
        return binding.backView
    }

    override fun initData() {
        initView()
    }

    fun initView() {
        binding.backView.setOnClickListener(this)
        binding.nextView.setOnClickListener(this)
        binding.nameView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The check compares against the empty string only, so a name of just spaces, e.g. "
            // ", still enables next.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != ""){
                    binding.nextView.isEnabled = true
                    binding.nextView.setBackgroundResource(R.drawable.green_radius_rect8)
                }else{
                    binding.nextView.isEnabled = false
                    binding.nextView.setBackgroundResource(R.drawable.dadada_radius_rect8)
                }
            }

        })
        // Restore the previously entered name, if any
        var localeInput = SharePreUtils.getInputName()
        // A saved name also puts the button straight into its enabled, green state.
        if (!TextUtils.isEmpty(localeInput)){
            binding.nameView.setText(localeInput)
            // Places the cursor after the last character of the restored name.
            binding.nameView.setSelection(localeInput.length)
            binding.nextView.isEnabled = true
            binding.nextView.setBackgroundResource(R.drawable.green_radius_rect8)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backView -> {
                finish()
            }

            R.id.nextView -> {
                nextCommpany()
            }
        }
    }

    /**
     * Stores the field text as typed, with no trimming, then opens CompanyActivity while this
     * screen stays on the back stack.
     */
    private fun nextCommpany() {
        SharePreUtils.setInputName(binding.nameView.text.toString())
        startActivity(Intent(this, CompanyActivity::class.java))
    }

    override fun analysisName(): String {
        return "登录_输入名字页"
    }

    /**
     * The base handling runs first; a LoginSuccessEvent then closes this step so it is not left
     * behind once login completes.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if(event is LoginSuccessEvent){
            finish()
        }
    }
}
