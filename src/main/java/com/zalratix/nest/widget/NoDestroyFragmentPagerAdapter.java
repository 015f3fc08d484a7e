/*
 * A FragmentPagerAdapter base whose pages stay attached after the user leaves them, because
 * destroyItem does nothing. Subclasses still supply the pages and the count.
 */
package com.zalratix.nest.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 切换页面时不销毁 Fragment 视图的 FragmentPagerAdapter：离开的页面保留其状态
 */
public abstract class NoDestroyFragmentPagerAdapter extends FragmentPagerAdapter {

    public NoDestroyFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Without the super call, fragments are never detached, so the views and state of every page
     * visited stay in memory.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不调用 super：不 detach 页面 Fragment
    }
}
