/*
 * Typed binding for the address book layout. It holds a search EditText, a RecyclerView, a
 * SmartRefreshLayout, title views and a nested binding for the included noView layout. inflate
 * builds the tree and calls bind. bind resolves each child by ID, binds the include through
 * AddressBookNoBinding, and fails fast on the first missing ID.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAddressBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  /**
   * This field holds the included layout wrapped in its own AddressBookNoBinding rather than the
   * raw view, so its children are reached through that object.
   */
  @NonNull
  public final AddressBookNoBinding noView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  private ActivityAddressBookBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull AddressBookNoBinding noView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EditText searchView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.noView = noView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. Attaching, if requested, happens through parent.addView,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.noView;
      // Looked up as a plain View because only the include's root is needed to bind it.
      View noView = ViewBindings.findChildViewById(rootView, id);
      if (noView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the remaining lookups. Any
      // exception from AddressBookNoBinding.bind propagates from here and does not pass through
      // this method's missingId handling.
      AddressBookNoBinding binding_noView = AddressBookNoBinding.bind(noView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw noView, to the constructor. The root must be a
      // LinearLayout for the cast to succeed.
      return new ActivityAddressBookBinding((LinearLayout) rootView, btnBack, binding_noView,
          recyclerView, refreshLayout, searchView, titleLayout, titleView);
    }
    // id holds whichever lookup failed. For example, if the search field is absent it is
    // R.id.searchView, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
