/*
 * Lists the user's chat sessions in a vertical list with dividers and opens SessionDetailActivity
 * for the tapped one. initData creates SessionPresenter and requests the list, and the presenter
 * returns it through rendView into ChatAdapter. The create button opens TestPrintActivity.
 * onCreateView must set _binding before initView runs, and initView must create adapter before
 * rendView is called.
 */
package com.zalratix.nest.gpt

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.databinding.FragmentSessionBinding
import com.zalratix.nest.gpt.adapter.ChatAdapter
import com.zalratix.nest.gpt.bean.ChatResult
import com.zalratix.nest.gpt.bean.CreateSessionInfo
import com.zalratix.nest.gpt.presenter.SessionPresenter
import com.zalratix.nest.gpt.view.IGPTMainView

class SessionFragment : BaseLazyFragment(), IGPTMainView {
    private var _binding: FragmentSessionBinding? = null
    /**
     * Throws if it is read before onCreateView sets _binding or whenever _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: SessionPresenter
    private lateinit var adapter: ChatAdapter

    override fun initView() {
        binding.create.setOnClickListener {
            startActivity(Intent(context,TestPrintActivity::class.java))
        }
        adapter = ChatAdapter(R.layout.chat_item)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The custom divider is set only when the context exists and the drawable resolves;
        // otherwise DividerItemDecoration keeps its default divider.
        context?.let { AppCompatResources.getDrawable(it, R.drawable.divider_rect)?.let { drawable -> itemDecoration.setDrawable(drawable) } }
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.data[position] as ChatResult
            val intent = Intent(requireActivity(),SessionDetailActivity::class.java)
             // SessionDetailActivity reads this key with getIntExtra("id", 0), so a value that is
             // not an Int arrives there as 0.
             intent.putExtra("id",info.id)
            startActivity(intent)
        }
    }

    override fun initData() {
       presenter = SessionPresenter(this)
        presenter.getChatList()
    }

    companion object {
        @JvmStatic
        fun newInstance(): SessionFragment {
            return SessionFragment()
        }
    }

    override fun rendView(result: MutableList<ChatResult>) {
        adapter.setNewData(result)
    }

    override fun createSessionSuccess(result: CreateSessionInfo) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSessionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}
