/*
 * Lets a first-time user pick the school or company they belong to. initData reads the stored
 * identity (-1 becomes 1), then sets the title, the hint and any text saved earlier. Every edit of
 * the input field sends the whole text to the presenter's school or company search, and the
 * results come back through searchCompanySuccess or dealEmpty, which replace the adapter's list.
 * Tapping a result puts its name in the field, saves it under the key chosen by identity and opens
 * ProfessionActivity. The page closes itself on back or when a LoginSuccessEvent arrives.
 */
package com.zalratix.nest.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ActivityCompanyBinding
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.home.CheckVersionActivity
import com.zalratix.nest.login.adapter.CompanyAdapter
import com.zalratix.nest.login.bean.SearchBean
import com.zalratix.nest.login.bean.SearchResult
import com.zalratix.nest.login.presenter.CompanyPresenter
import com.zalratix.nest.login.view.ICompanyView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils

/**首次登录，选择工作公司/学校*/
class CompanyActivity : CheckVersionActivity(),ICompanyView ,View.OnClickListener {


    private lateinit var presenter: CompanyPresenter
    private lateinit var binding: ActivityCompanyBinding
    private var dialog: Dialog? = null
    private var content: String?=null
    private lateinit var adapter: CompanyAdapter
    /**
     * Chooses both the search run on each edit and the stored field a tapped item is saved to.
     */
    private var identity=1 //1=学生，2=上班族


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompanyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LogUtils.e("onCreate")
    }

    override fun getTitleView(): View {
        return binding.backView
    }


    override fun onRestart() {
        super.onRestart()
        LogUtils.e("onRestart")
    }

    override fun initData() {

        binding.backView.setOnClickListener(this)
        presenter = CompanyPresenter(this)
        // A stored -1 means no identity was chosen yet, and the next line turns it into student.
        identity= SharePreUtils.getIdentity()
        if(identity==-1) identity=1 //默认选择学生

        if(identity==1){ //学生
            binding.titleView.text="你所在学校"
            binding.companyView.hint="输入学校名称"
            content=SharePreUtils.getInputSchool() //之前输入过,获取本地保存的


        }else if(identity==2){ //上班族
            binding.titleView.text="你所在公司？"
            binding.companyView.hint="输入你的公司"
            content=SharePreUtils.getInputCompany() //之前输入过,获取本地保存的

        }


        // The watcher is attached further down, so restoring saved text here fills the field
        // without starting a search.
        if(content!=null){
            binding.companyView.setText(content)
            binding.companyView.setSelection(content!!.length)
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recycleview.layoutManager = linearLayoutManager
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.divider_rectee1, null))
        binding.recycleview.addItemDecoration(divider)
        adapter = CompanyAdapter(R.layout.item_company)
        binding.recycleview.adapter = adapter


        // Each edit, including one that empties the field, sends the full current text: identity 1
        // searches schools and any other value searches companies.
        binding.companyView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                content=s.toString()
                if(content!=null){
                    if(identity==1){
                        presenter.searchSchool(content!!)
                    }else{
                        presenter.searchCompany(content!!)
                    }
                }
            }
        })
        // Both branches write the tapped name into the field. That setText fires the watcher
        // above, so a search for the chosen name also starts before selectCompany runs.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SearchBean
            if(identity==2){ //上班族
                binding.companyView.setText(item.name)
                if (item.name != null) {
                     binding.companyView.setSelection(item.name!!.length) //光标设置到文字最后面
                }

            }else{ //学生
                binding.companyView.setText(item.name)
                if (item.name != null) {
                     binding.companyView.setSelection(item.name!!.length) //光标设置到文字最后面
                }
            }
                selectCompany(item) //点击item


        }
    }




    /**
     * Saves the name as company when identity is 2 and as school otherwise, then opens
     * ProfessionActivity while this page stays open until back or a LoginSuccessEvent finishes it.
     */
    private fun selectCompany(item: SearchBean) {
        val bundle=Bundle()
        bundle.putString("type","6")
        if(identity==2){
            SharePreUtils.setInputCompany(item.name) //保存输入的企业
        }else{
            SharePreUtils.setInputSchool(item.name) //保存输入的学校
        }

        startActivity(Intent(this, ProfessionActivity::class.java))
    }

    /**
     * The dialog is only hidden, not cleared, so showLoading can show the same instance again.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
        }
    }

    /**
     * The first call builds the dialog through DialogUtils, and later calls re-show that instance.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else if (dialog != null) {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }


    /**
     * A fresh list is built each time, so a null result or a null or empty result list clears the
     * rows. type goes to the adapter through setTag before the new data is set.
     */
    override fun searchCompanySuccess(result: SearchResult?, type: Int) {
        val list= arrayListOf<SearchBean>()
        if(result!=null){
            if(result.list!=null && result.list.size>0){
                list.addAll(result.list)
            }
        }
        adapter.setTag(type)
        adapter.setNewData(list)

    }

    /**无结果的时候*/
    override fun dealEmpty() {
        // Clears the list shown under the field by setting an empty list.
        val list= arrayListOf<SearchBean>()
        adapter.setNewData(list)
    }



    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }


    override fun getFitsSystemWindows(): Boolean {
        return false
    }

    override fun analysisName(): String {
        return "登录_选择公司页"
    }

    /**
     * Only backView is given this listener in initData.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.backView -> finish()
        }
    }

    /**登录成功后关闭此页面*/
    override fun onEvent(event: Any?) {
        // The base handling runs first. This page then closes on the LoginSuccessEvent that
        // EntryActivity posts after registration succeeds.
        super.onEvent(event)
        if (event is LoginSuccessEvent) {
            finish()
        }
    }
}
