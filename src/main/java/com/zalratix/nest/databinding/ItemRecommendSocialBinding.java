/*
 * Binds the item_recommend_social layout to typed references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up one text view and two image views
 * beneath that root, then stores them with the root in a new instance whose fields are all final.
 * If a child is missing, bind throws a NullPointerException naming the first absent ID, so callers
 * get either a fully populated binding or an exception.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemRecommendSocialBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final TextView contentView;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final ImageView rightView;

	private ItemRecommendSocialBinding(@NonNull RelativeLayout rootView,
			@NonNull TextView contentView, @NonNull ImageView imageView,
			@NonNull ImageView rightView) {
		this.rootView = rootView;
		this.contentView = contentView;
		this.imageView = imageView;
		this.rightView = rightView;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemRecommendSocialBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemRecommendSocialBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with false lets the inflater give the root layout params from parent
		// without attaching it. Attaching happens below only on request, so parent must be
		// non-null whenever attachToParent is true.
		View root = inflater.inflate(R.layout.item_recommend_social, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemRecommendSocialBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.contentView;
			TextView contentView = ViewBindings.findChildViewById(rootView, id);
			if (contentView == null) {
				break missingId;
			}

			id = R.id.imageView;
			ImageView imageView = ViewBindings.findChildViewById(rootView, id);
			if (imageView == null) {
				break missingId;
			}

			id = R.id.rightView;
			ImageView rightView = ViewBindings.findChildViewById(rootView, id);
			if (rightView == null) {
				break missingId;
			}

			return new ItemRecommendSocialBinding((RelativeLayout) rootView, contentView,
					imageView, rightView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
