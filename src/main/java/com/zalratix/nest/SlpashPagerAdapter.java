/*
 * Pages through a caller-supplied list of pre-built views. The page count comes from the data
 * list, and each page title is that list's entry as text. setView must be called before paging
 * starts, and the views list must hold at least as many items as the data list, since pages are
 * fetched from it by position. Only the last page reports clicks, passing its position to the
 * listener.
 */
package com.zalratix.nest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SlpashPagerAdapter extends PagerAdapter {

	private SlpashOnClickListener mSlpashOnClickListener;
	private List<View> mViews;
	private List<Integer> mDataList;
	public Context context ;
	public SlpashPagerAdapter(List<Integer> dataList) {
		mDataList = dataList;
	}
	

	public void setOnClickListener(SlpashOnClickListener slpashOnClickListener){
		mSlpashOnClickListener = slpashOnClickListener;
	}	

	public void setView(List<View> views){
		mViews = views;
	}

	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// 当滑动到该标签页时被调用,返回值作为该标签页上的视图对象
		View child = mViews.get(position);
		container.addView(child);
		// The position stored here is read back by getItemPosition.
		child.setTag(position); //给view设置标签,View类提供了一个Tag属性来存放这些实体数据
		
		
		// With three entries, only the view at position 2 gets a click handler.
		if (position == mDataList.size() - 1) { //如果在最后一个
			child.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it may be set after the page is
					// built.
					if (mSlpashOnClickListener != null) {
						mSlpashOnClickListener.onClick(position);
					}
				}
			});
		}
		return child; //返回Tab所在的View
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 从父容器中移除选项卡对象
		container.removeView((View)object);
	}

	//获取View的标签(选项卡是一个View对象)
	@Override
	public int getItemPosition(@NonNull Object object) {
		int tag = (Integer) (((View) object).getTag());
		// Tags are always page positions of zero or more, so existing pages keep their place and
		// POSITION_NONE is never reached.
		if (tag >= 0) {
			return tag;
		} else {
			return POSITION_NONE;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "" + mDataList.get(position);
	}

	@Override
	public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
		// Each page object is the view itself, so identity comparison matches them.
		return arg0 == arg1;
	}

	public interface SlpashOnClickListener {

		public void onClick(int position);

	}

}
