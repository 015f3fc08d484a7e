/*
 * Binds the fragment_message2 layout. It holds a TabLayout and a ViewPager2, two TextViews, an
 * ImageView, a LinearLayout and a plain View, all found under a LinearLayout root. inflate builds
 * the tree and forwards the root to bind. bind resolves the seven ids in order and throws on the
 * first one absent, so callers get either a full set of non-null fields or an exception.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zalratix.nest.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView messageNumView;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final TextView personNumView;

  /**
   * Despite the name, this is a LinearLayout found by id, not a search widget.
   */
  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentMessage2Binding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull TextView messageNumView, @NonNull ImageView moreView,
      @NonNull TextView personNumView, @NonNull LinearLayout searchView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.messageNumView = messageNumView;
    this.moreView = moreView;
    this.personNumView = personNumView;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. A true attachToParent then adds
    // the root through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessage2Binding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when a lookup returns null the catch-all code after
    // the block knows which view to name.
    int id;
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.messageNumView;
      TextView messageNumView = ViewBindings.findChildViewById(rootView, id);
      if (messageNumView == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.personNumView;
      TextView personNumView = ViewBindings.findChildViewById(rootView, id);
      if (personNumView == null) {
        break missingId;
      }

      id = R.id.searchView;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The resource id is view_pager2 while the field is viewPager2, so the two names must be
      // kept in step by hand.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast to LinearLayout fails with
      // ClassCastException if the layout root is another type.
      return new FragmentMessage2Binding((LinearLayout) rootView, lineView, messageNumView, moreView,
          personNumView, searchView, tabLayout, viewPager2);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
