/*
 * Wraps the item_recommendation layout, whose root is itself a RecyclerView. The binding exposes
 * that single view both through getRoot and as the public recycleviewRecommend field, and bind
 * does no child lookups.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class ItemRecommendationBinding implements ViewBinding {
	@NonNull
	private final RecyclerView rootView;

	@NonNull
	public final RecyclerView recycleviewRecommend;

	private ItemRecommendationBinding(@NonNull RecyclerView rootView,
			@NonNull RecyclerView recycleviewRecommend) {
		this.rootView = rootView;
		this.recycleviewRecommend = recycleviewRecommend;
	}

	@Override
	@NonNull
	public RecyclerView getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_recommendation, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemRecommendationBinding bind(@NonNull View rootView) {
		// This check makes a null root fail at once with a message naming the parameter. Without
		// it, a null root would pass both casts below, because casting null succeeds, and the
		// method would return a binding holding null.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		RecyclerView recycleviewRecommend = (RecyclerView) rootView;

		return new ItemRecommendationBinding((RecyclerView) rootView, recycleviewRecommend);
	}
}
