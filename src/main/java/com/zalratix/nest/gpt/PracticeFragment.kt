/*
 * A lazily loaded fragment that lists chat results in a vertical RecyclerView with custom
 * dividers. initData creates a PracticePresenter and requests the chat list. The presenter answers
 * through rendView, which swaps the adapter's data. Item clicks are ignored, and
 * createSessionSuccess does nothing.
 */
package com.zalratix.nest.gpt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.databinding.FragmentPracticeBinding
import com.zalratix.nest.gpt.adapter.ChatAdapter
import com.zalratix.nest.gpt.bean.ChatResult
import com.zalratix.nest.gpt.bean.CreateSessionInfo
import com.zalratix.nest.gpt.presenter.PracticePresenter
import com.zalratix.nest.gpt.view.IGPTMainView

class PracticeFragment : BaseLazyFragment(), IGPTMainView {
    private var _binding: FragmentPracticeBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: PracticePresenter
    private lateinit var adapter: ChatAdapter

    /**
     * The list request starts here. Its result lands in rendView, which needs adapter from
     * initView, so initView must already have run or the lateinit access throws.
     */
    override fun initData() {
        presenter = PracticePresenter(this)
        presenter.getChatList()
    }

    override fun initView() {
        adapter = ChatAdapter(R.layout.chat_item)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If there is no context or the drawable cannot be loaded, the decoration keeps its
            // default divider.
            context?.let { ctx -> AppCompatResources.getDrawable(ctx, R.drawable.divider_rect) }
                ?.let { setDrawable(it) }
        }
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.adapter = adapter
        // Registers an empty listener, so taps on items do nothing.
        adapter.setOnItemClickListener { _, _, _ -> }
    }

    override fun rendView(result: List<ChatResult>) {
        // Replaces the list contents with the given results on each call; earlier results are not
        // kept.
        adapter.setNewData(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach the view to the container.
        _binding = FragmentPracticeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): PracticeFragment {
            // A plain factory that passes no arguments.
            return PracticeFragment()
        }
    }

    override fun createSessionSuccess(result: CreateSessionInfo) {

    }
}
