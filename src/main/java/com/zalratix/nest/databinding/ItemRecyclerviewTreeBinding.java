/*
 * Binds the item_recyclerview_tree layout, rooted at a LinearLayout, to five typed child views.
 * inflate builds the tree and feeds its root to bind, which looks up clIndicator, headImage,
 * tvState, tvTitle and vIndicator in that order. The lookups stop at the first absent view, and
 * bind throws a NullPointerException carrying that view's resource name, so a returned binding
 * always has all five references set.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemRecyclerviewTreeBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RelativeLayout clIndicator;

	@NonNull
	public final ImageView headImage;

	@NonNull
	public final ImageView tvState;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final View vIndicator;

	private ItemRecyclerviewTreeBinding(@NonNull LinearLayout rootView,
			@NonNull RelativeLayout clIndicator, @NonNull ImageView headImage,
			@NonNull ImageView tvState, @NonNull TextView tvTitle, @NonNull View vIndicator) {
		this.rootView = rootView;
		this.clIndicator = clIndicator;
		this.headImage = headImage;
		this.tvState = tvState;
		this.tvTitle = tvTitle;
		this.vIndicator = vIndicator;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemRecyclerviewTreeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemRecyclerviewTreeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_recyclerview_tree, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemRecyclerviewTreeBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.clIndicator;
			RelativeLayout clIndicator = ViewBindings.findChildViewById(rootView, id);
			if (clIndicator == null) {
				break missingId;
			}

			id = R.id.headImage;
			ImageView headImage = ViewBindings.findChildViewById(rootView, id);
			if (headImage == null) {
				break missingId;
			}

			id = R.id.tvState;
			// tvState is looked up as an ImageView, so the layout must declare this ID on an image
			// view or the assignment fails with a ClassCastException.
			ImageView tvState = ViewBindings.findChildViewById(rootView, id);
			if (tvState == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.vIndicator;
			// vIndicator is typed only as View, so a widget of any kind with this ID satisfies the
			// lookup.
			View vIndicator = ViewBindings.findChildViewById(rootView, id);
			if (vIndicator == null) {
				break missingId;
			}

			return new ItemRecyclerviewTreeBinding((LinearLayout) rootView, clIndicator, headImage,
					tvState, tvTitle, vIndicator);
		}
		// getResourceName turns the numeric ID into its full resource name for the message. For
		// example, if vIndicator is the only absent view, the four earlier lookups succeed and the
		// message names vIndicator.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
