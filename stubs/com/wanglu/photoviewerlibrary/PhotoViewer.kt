// Stand-in for PhotoViewer's PhotoViewer: shows the given images full screen, one page each, swiped sideways,
// starting at the current page; the app's ShowImageViewInterface loads each image into its view. A tap or Back
// closes it. The grid or single view the images came from is kept only as where the viewer was opened from.
package com.wanglu.photoviewerlibrary

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

object PhotoViewer {
    interface ShowImageViewInterface {
        fun show(iv: ImageView, url: String)
    }

    private var urls: List<String> = emptyList()
    private var container: View? = null
    private var currentPage = 0
    private var createdListener: (() -> Unit)? = null
    private var showImageView: ShowImageViewInterface? = null

    fun setData(data: List<String>?): PhotoViewer {
        urls = data ?: emptyList()
        container = null
        currentPage = 0
        return this
    }

    fun setSingleView(data: List<String>?, imageView: ImageView): PhotoViewer {
        setData(data)
        container = imageView
        return this
    }

    fun setImgContainer(container: ViewGroup): PhotoViewer {
        this.container = container
        return this
    }

    fun setCurrentPage(page: Int): PhotoViewer {
        currentPage = page
        return this
    }

    fun setOnPhotoViewerCreatedListener(listener: () -> Unit): PhotoViewer {
        createdListener = listener
        return this
    }

    fun setShowImageViewInterface(showImageView: ShowImageViewInterface): PhotoViewer {
        this.showImageView = showImageView
        return this
    }

    fun start(activity: Activity) {
        val images = urls
        if (images.isEmpty()) return
        val show = showImageView
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(activity)
        root.setBackgroundColor(Color.BLACK)
        val counter = TextView(activity)
        counter.setTextColor(Color.WHITE)
        val pager = ViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(parent: ViewGroup, position: Int): Any {
                val iv = ImageView(parent.context)
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setOnClickListener { dialog.dismiss() }
                parent.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                show?.show(iv, images[position])
                return iv
            }

            override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
                parent.removeView(obj as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                counter.text = "${position + 1}/${images.size}"
            }
        })
        val page = currentPage.coerceIn(0, images.size - 1)
        pager.currentItem = page
        counter.text = "${page + 1}/${images.size}"
        counter.visibility = if (images.size > 1) View.VISIBLE else View.GONE
        root.addView(pager, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val density = activity.resources.displayMetrics.density
        root.addView(counter, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply { bottomMargin = (24 * density).toInt() })
        dialog.setContentView(root)
        dialog.show()
        createdListener?.invoke()
    }
}
