/*
 * Binds the item_recommend_trade layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the tree and passes its root to bind, which finds a content text view, a head image view
 * and a title text view beneath it. The root is held twice: privately for getRoot and publicly as
 * tradeLayout. If any of the three lookups fails, bind throws a NullPointerException naming the
 * missing ID instead of returning a partial binding.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemRecommendTradeBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView contentView;

	@NonNull
	public final ImageView headView;

	@NonNull
	public final TextView titleView;

	/**
	 * This is the same object as the root view; bind assigns it by casting rootView, not by an ID
	 * lookup.
	 */
	@NonNull
	public final LinearLayout tradeLayout;

	private ItemRecommendTradeBinding(@NonNull LinearLayout rootView,
			@NonNull TextView contentView, @NonNull ImageView headView,
			@NonNull TextView titleView, @NonNull LinearLayout tradeLayout) {
		this.rootView = rootView;
		this.contentView = contentView;
		this.headView = headView;
		this.titleView = titleView;
		this.tradeLayout = tradeLayout;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemRecommendTradeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemRecommendTradeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_recommend_trade, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemRecommendTradeBinding bind(@NonNull View rootView) {
		int id;
		// id is set before each lookup so that, after a break, it still holds the ID that failed.
		// For example, if headView is absent, the message carries R.id.headView's resource name
		// and titleView is never searched.
		missingId: {
			id = R.id.contentView;
			TextView contentView = ViewBindings.findChildViewById(rootView, id);
			if (contentView == null) {
				break missingId;
			}

			id = R.id.headView;
			ImageView headView = ViewBindings.findChildViewById(rootView, id);
			if (headView == null) {
				break missingId;
			}

			id = R.id.titleView;
			TextView titleView = ViewBindings.findChildViewById(rootView, id);
			if (titleView == null) {
				break missingId;
			}

			LinearLayout tradeLayout = (LinearLayout) rootView;

			return new ItemRecommendTradeBinding((LinearLayout) rootView, contentView, headView,
					titleView, tradeLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
