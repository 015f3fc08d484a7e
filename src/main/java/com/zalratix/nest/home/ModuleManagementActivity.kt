/*
 * Lets the user pick which modules are configured, using two three-column grids. Tapping a
 * configured item moves it to the unconfigured grid, and tapping an unconfigured item does the
 * reverse. The confirm button sends the configured items' ids, in their on-screen order, to
 * ModuleViewModel.changeConfig. Loaded config arrives through dataResult and fills both adapters,
 * and errors come back as toasts. After a successful change, a "dailyRefresh" string is posted on
 * the default EventBus and the activity closes. Both adapters must exist before dataResult emits,
 * since its observer writes to them directly.
 */
package com.zalratix.nest.home

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityModuleManagementBinding
import com.zalratix.nest.home.adapter.GirdAdapter
import com.zalratix.nest.home.adapter.UnSettingAdapter
import com.zalratix.nest.home.bean.ModuleBean
import com.zalratix.nest.home.test.DataManager
import com.zalratix.nest.home.test.OnRecyclerItemClickListener
import com.zalratix.nest.home.test.RecyItemTouchHelperCallback
import com.zalratix.nest.viewmodel.ModuleViewModel
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class ModuleManagementActivity : BaseActivity() {

    /**
     * Activity-scoped view model that supplies error, dataResult and changeResult and performs
     * both the fetch and the save.
     */
    private val viewModel: ModuleViewModel by viewModels()
    override fun analysisName(): String {
        return "模块化管理页"
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    private lateinit var settingAdapter: UnSettingAdapter
    private lateinit var unSettingAdapter: UnSettingAdapter
    private lateinit var binding: ActivityModuleManagementBinding
    private var mAdapter: GirdAdapter? = null
    private var mStringList: ArrayList<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModuleManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Leaving with back discards any moves that were not sent through the confirm button.
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        //获取模板配置结果
        viewModel.error.observe(this) {
            showToast(it)
        }
        viewModel.dataResult.observe(this) {
            it?.let {
                val configured = it.configured
                val un_configured = it.un_configured
                // configured feeds the configureRecyclerView grid and un_configured feeds the
                // unConfigureRecyclerView grid.
                settingAdapter.setNewData(configured)
                unSettingAdapter.setNewData(un_configured)
            }
        }

        //修改配置成功回调
        viewModel.changeResult.observe(this) {
            // The event is a bare String, so subscribers must match on that exact text; finish
            // follows, so the page closes only after the save succeeds.
            EventBus.getDefault().post("dailyRefresh")
            finish()
        }


        viewModel.getModuleConfig()
        initView1()
        initView2()

        binding.confirmView.setOnClickListener {
            // The id order follows the configured grid's current order, and each tap move appends
            // to the end of that order.
            val data = settingAdapter.data
            val arrayList = arrayListOf<Int>()
            for (element in data) {
                arrayList.add(element.id)
            }
            viewModel.changeConfig(arrayList)
        }

    }

    private fun initView1() {
        settingAdapter = UnSettingAdapter(R.layout.item_module)
        //使用gridlayoutmanager 将列数设为3  每个item占一列
        binding.configureRecyclerView.layoutManager = GridLayoutManager(this, 3)
        //添加ItemDecoration
        binding.configureRecyclerView.addItemDecoration(MyItemDecoration())
        //将adapter与recyclerview相关联
        binding.configureRecyclerView.adapter = settingAdapter

        //设置条目点击事件
        settingAdapter.setOnItemClickListener { adapter, _, position ->
            //                对数据进行操作 放入未配置列表 删除该项
            val bean = adapter.data[position] as ModuleBean
            // The configured grid may never go empty: with 2 items a tap moves one and leaves 1,
            // while with 1 item the tap is refused with a toast.
            if (adapter.data.size > 1) {
                unSettingAdapter.data.add(bean)
                // The moved item is appended, so for an unconfigured list that grows to 4 items
                // the insert is announced at index 3.
                unSettingAdapter.notifyItemInserted(unSettingAdapter.data.size - 1)
                unSettingAdapter.notifyItemRangeChanged(
                    unSettingAdapter.data.size - 1,
                    1
                )
                adapter.data.removeAt(position)
                //对条目进行左滑动画
                adapter.notifyItemRemoved(position)
                // Items after the removed slot shift down one place, so they are rebound: removing
                // position 1 from 5 items leaves 4 and refreshes positions 1 to 3.
                adapter.notifyItemRangeChanged(position, adapter.data.size - (position))
            } else {
                showToast("最少保留一个配置项")
                return@setOnItemClickListener
            }
        }
    }

    private fun initView2() {
        unSettingAdapter = UnSettingAdapter(R.layout.item_module)
        //使用gridlayoutmanager 将列数设为3  每个item占一列
        binding.unConfigureRecyclerView.layoutManager = GridLayoutManager(this, 3)
        //添加ItemDecoration
        binding.unConfigureRecyclerView.addItemDecoration(MyItemDecoration())
        //将adapter与recyclerview相关联
        binding.unConfigureRecyclerView.adapter = unSettingAdapter

        //设置条目点击事件
        unSettingAdapter.setOnItemClickListener { adapter, _, position ->
            if (position < 0 || position >= adapter.data.size) {
                // Ignores taps whose position falls outside the list, such as a negative one,
                // before indexing into data.
                return@setOnItemClickListener
            }
            //修改时参数
            val bean = adapter.data[position] as ModuleBean
            //添加到配置列表
            settingAdapter.data.add(bean)
            // Unlike the configured grid, this grid has no minimum and can be emptied; each moved
            // item lands at the end of the configured order sent on confirm.
            settingAdapter.notifyItemInserted(settingAdapter.data.size - 1)
            settingAdapter.notifyItemRangeChanged(
                settingAdapter.data.size - 1,
                1
            )
            //删除该数据
            adapter.data.removeAt(position)
            //对条目进行左滑动画
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, adapter.data.size - (position))
        }
    }

    /**
     * Builds a four-column draggable grid in rvGird from DataManager.getData(9), appending to
     * mStringList if that list already exists.
     */
    private fun initView() {
        if (mStringList == null) {
            mStringList = ArrayList()
        }

        mStringList!!.addAll(DataManager.getData(9))

        mAdapter = GirdAdapter(R.layout.grid_item_test, mStringList, true)

        val layoutManager = GridLayoutManager(this, 4)
        binding.rvGird.layoutManager = layoutManager

        val myItemDecoration = MyItemDecoration()

        binding.rvGird.addItemDecoration(myItemDecoration)
        //用于优化固定大小的
        binding.rvGird.setHasFixedSize(true)

        val callback = RecyItemTouchHelperCallback(mAdapter, false, true)

        val touchHelper = ItemTouchHelper(callback)

        touchHelper.attachToRecyclerView(binding.rvGird)

        binding.rvGird.addOnItemTouchListener(object :
            OnRecyclerItemClickListener(binding.rvGird) {
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {
                // The cast throws if the holder is null or is not a GirdAdapter.ViewHolder.
                viewHolder as GirdAdapter.ViewHolder
                val string = viewHolder.mTextView.text.toString()
                Toast.makeText(this@ModuleManagementActivity, "点击了..." + string, Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onLongClick(viewHolder: RecyclerView.ViewHolder?) {
                Toast.makeText(this@ModuleManagementActivity, "长按拖动...", Toast.LENGTH_SHORT).show()
                //判断不是第一个条目,才执行拖拽
                viewHolder?.let {
                    // The item at layout position 0 is never dragged, while any other long-pressed
                    // item starts a drag.
                    if (viewHolder.layoutPosition != 0)
                        touchHelper.startDrag(it)
                }
            }

        })

        binding.rvGird.adapter = mAdapter
    }


    /**
     * Gives every item 20 px of space on its right and bottom and none on its left or top, so gaps
     * appear between and after the grid cells.
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(0, 0, 20, 20)
        }
    }

    /**
     * Shared by the view model's error observer and the minimum-item warning.
     */
    fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }
}
