package com.zalratix.nest.home.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicReference

// Hands touch events of the image list over to its parent view
class LingoRecommendAdapterDealImageViewClosure internal constructor(
    private val imageRecyclerView: AtomicReference<RecyclerView?>
) :
    View.OnTouchListener {
    /**
     * Returns the parent's onTouchEvent result. Throws if the reference is empty or the parent is
     * not a ViewGroup.
     */
    override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
        val parent = imageRecyclerView.get()!!.parent
        return (parent as ViewGroup).onTouchEvent(ev)
    }

}
