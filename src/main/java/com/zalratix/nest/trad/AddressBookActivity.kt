/*
 * Shows the device contact list once READ_CONTACTS is granted, with a search box and per-contact
 * invitations. initData chooses the path: a "type" extra of "no" shows the permission-denied view
 * at once; otherwise the permission request is launched, and a grant triggers
 * presenter.getPhoneListAll. The presenter reports back through the IAddressBookView callbacks,
 * which fill the shared adapter, show an empty view or mark a row invited. mList keeps the full
 * list so that clearing the search can restore it without another query.
 */
package com.zalratix.nest.trad

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityAddressBookBinding
import com.zalratix.nest.trad.adapter.AddressAdapter
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.trad.bean.FriendsResult
import com.zalratix.nest.trad.presenter.AddressBookPresenter
import com.zalratix.nest.trad.view.IAddressBookView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

class AddressBookActivity : BaseActivity(),IAddressBookView {
    private lateinit var binding: ActivityAddressBookBinding
    private var dialog: Dialog? = null
    private lateinit var dividerItemDecoration: DividerItemDecoration
    private lateinit var adapter:AddressAdapter
    private lateinit var presenter:AddressBookPresenter
    /**
     * Set by the permission callback: 0 when every requested permission was granted, 1 as soon as
     * one was denied.
     */
    private var tag = 0

    /**
     * Full contact list from the last type 0 render, shown again when the search text is cleared.
     */
    var mList = ArrayList<FriendsBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        val type = intent.getStringExtra("type")
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.noView.openView.setOnClickListener {
            val intent = Intent()
            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.parse("package:" + packageName)
            intent.data = uri
            // Returning from the settings screen lands in onActivityResult, which checks the
            // permission again whatever the request code.
            startActivityForResult(intent, 100)
        }
        // Must run before any presenter callback, since renderView and the other callbacks use the
        // lateinit adapter created here.
        initView()
        presenter = AddressBookPresenter(this)
        if ("no" == type){
            binding.noView.onPermissionsView.visibility = View.VISIBLE
        }else{
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_CONTACTS))
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as AndroidX
     * requires for registerForActivityResult.
     */
    private  var permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions())
    { result ->
        LogUtils.e("---onActivityResult = ")
        // With only READ_CONTACTS requested there is one entry: {READ_CONTACTS=false} sets tag to
        // 1, shows the denied view and skips loading. An empty result leaves tag at its previous
        // value.
        for (entry in result.entries) {
            if (!entry.value){
                tag = 1
                binding.noView.onPermissionsView.visibility = View.VISIBLE
                break
            }else{
                tag = 0
            }
        }
        if (tag == 0){
            binding.noView.onPermissionsView.visibility = View.GONE
            presenter.getPhoneListAll(this)
        }
    }



    private fun initView() {
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtils.e("afterTextChanged = ${s}")
                val searchString = s.toString()
                // An empty query shows the cached mList locally; any other text is sent to the
                // presenter's name search.
                if (searchString.isEmpty()){
                    LogUtils.e("size = ${mList.size}")
                    adapter.setNewData(mList)
                }else{
                    presenter.findByName(this@AddressBookActivity,searchString)
                }
            }
        })
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, VERTICAL,false)
        dividerItemDecoration = DividerItemDecoration(this,DividerItemDecoration.VERTICAL)
        adapter = AddressAdapter(R.layout.item_address_book)
        adapter.setActivity(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && position <= adapter.data.size - 1) {
                LogUtils.e("点击了")
            }
        }
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing){
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // Creates the loading dialog once and re-shows that same instance on later calls.
        if (dialog == null){
            dialog = DialogUtils.showLoading(this)
        }else{
            dialog!!.show()
        }
    }

    override fun renderView(result: FriendsResult, type: Int) {
        binding.noView.onPermissionsView.visibility = View.GONE
        LogUtils.e("type = ${type}")
        if (type == 0){
            // Only type 0 results replace the cached full list; other types are displayed without
            // overwriting it.
            mList = result.list as ArrayList<FriendsBean>
        }
        adapter.setNewData(result.list)
        // For example, total 20 with 20 items shows the no-more-data footer, while total 50 with
        // 20 items enables load more.
        if (result.total <= result.list.size){
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }else{
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    override fun invitationSuccess(item: FriendsBean, position: Int) {
        // Flags the item and refreshes only its row at the given position.
        item.is_invited = true
        adapter.setData(position, item)
    }

    override fun showEmptyView() {
        binding.noView.onPermissionsView.visibility = View.GONE
        dealEmpty()
    }
    private fun dealEmpty() {
        // The divider is removed and the background set to white so the empty view shows without
        // list styling; setting null data then brings up the empty view.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        val emptyView = View.inflate(this, R.layout.view_empty, null)
        emptyView.visibility = View.VISIBLE
        adapter.emptyView = emptyView
        adapter.setNewData(null)
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("onActivityResult-------------")
        // A value of 0 equals PackageManager.PERMISSION_GRANTED, so the list is loaded only when
        // contacts access is now held.
        val checkCallPhonePermission = packageManager.checkPermission(Manifest.permission.READ_CONTACTS, "com.zalratix.nest") == 0
        LogUtils.e("是否有权限 = onActivityResult-------------${checkCallPhonePermission}")
        if (checkCallPhonePermission){
            presenter.getPhoneListAll(this)
        }
    }

    /**
     * Forwards the item and its position to the presenter, so invitationSuccess can later update
     * the same row.
     */
    fun invitation(item: FriendsBean, position: Int) {
        presenter.invitation(item,position)
    }

    override fun analysisName(): String {
        return "通讯录页"
    }

    override fun getKeyBoardEnable(): Boolean {
        return false
    }
}
