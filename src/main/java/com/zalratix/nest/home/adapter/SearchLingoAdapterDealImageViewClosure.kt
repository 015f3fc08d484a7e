/*
 * Forwards every touch on the view to the parent ViewGroup of the held RecyclerView, and returns
 * that parent's result as the consumed flag.
 */
package com.zalratix.nest.home.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicReference

class SearchLingoAdapterDealImageViewClosure internal constructor(private val imageRecyclerView: AtomicReference<RecyclerView?>) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return (imageRecyclerView.get()!!.parent as ViewGroup).onTouchEvent(event)
    }
}
