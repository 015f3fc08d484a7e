/*
 * Hosts CircleFragment in a FrameLayout built in code rather than from a layout file.
 */
package com.zalratix.nest.home

import android.os.Bundle
import android.widget.FrameLayout
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity

/**
 * 全部圈子（热门圈子推荐）：承载 CircleFragment，从行言推荐里的“添加圈子”进入
 */
class CircleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The container needs the frameView ID so the transaction in initData can place the
        // fragment into it.
        container.id = R.id.frameView
        setContentView(container)
    }

    override fun initData() {
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only when none is there.
        if (supportFragmentManager.findFragmentById(R.id.frameView) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameView, CircleFragment.newInstance())
                .commit()
        }
    }

    override fun analysisName(): String = "圈子列表"
}
