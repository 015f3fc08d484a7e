/*
 * A test screen. Each button tap enqueues one prebuilt work request, and every state change of
 * that request is appended to a text view. The screen also loads an image from a local file path
 * and shows a vertical list with one row, which MyAdapter expands into a horizontal strip.
 * onCreate sets up the view binding before calling init, because init reads views through it.
 */
package com.zalratix.nest

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zalratix.nest.databinding.ActivityTestBinding
import com.sylabex.base.utils.GlideUtils

class TestActivity : AppCompatActivity() {
    lateinit var binding: ActivityTestBinding
    /**
     * The request is built when the activity object is created, so its id is already fixed when
     * init starts observing it.
     */
    var request: OneTimeWorkRequest = OneTimeWorkRequest
        .Builder(NotificationWorker::class.java)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so it must be assigned before init reads it, or reading it throws.
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    fun init() {

        // Inside apply, this is the WorkManager, so the click handler enqueues through it. The
        // lifecycle owner therefore has to be named as this@TestActivity.
        WorkManager.getInstance(this)
            .apply {
                binding.button.setOnClickListener {
                    this.enqueue(request)
                }

                // The observer stops with the activity's lifecycle. Each state is written on its
                // own line, for example ENQUEUED, then RUNNING, then SUCCEEDED. workInfo can be
                // null while WorkManager holds no work with this id, as it does before the first
                // tap.
                getWorkInfoByIdLiveData(request.id)
                    .observe(this@TestActivity, { workInfo ->
                        if (workInfo != null) {
                            binding.content.append("${workInfo.state.name}\n")
                        }
                    })

            }
        GlideUtils.load(this, "/storage/emulated/0/Android/data/com.zalratix.nest/cache/1626143098800.jpg", binding.imageView)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val decoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        recyclerView.layoutManager = linearLayoutManager
        val adapter = MyAdapter(R.layout.recycler_item_recommend)
        recyclerView.adapter = adapter
        // One placeholder element makes MyAdapter bind exactly one row, and that row holds the
        // seven-card strip.
        val list = ArrayList<Any>()
        list.add(Any())
        adapter.setNewData(list)
    }
}
