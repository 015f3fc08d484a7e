/*
 * Gives typed access to the fragment_policy_city_selector layout. inflate builds the tree and
 * hands the root to bind, which looks up three lists and two text views by id before constructing
 * the binding. The root RelativeLayout is stored twice: as the private root returned by getRoot
 * and as the public rootView field, both the same object. A missing child makes bind throw with
 * that child's resource name.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentPolicyCitySelectorBinding implements ViewBinding {
@NonNull
private final RelativeLayout root;

@NonNull
public final RecyclerView cityView;

@NonNull
public final TextView confirmView;

@NonNull
public final RecyclerView privacyView;

@NonNull
public final TextView resetView;

/**
 * This is the same object as root; bind fills it from a cast of the root view, not from an id
 * lookup.
 */
@NonNull
public final RelativeLayout rootView;

@NonNull
public final RecyclerView townView;

private FragmentPolicyCitySelectorBinding(@NonNull RelativeLayout root,
    @NonNull RecyclerView cityView, @NonNull TextView confirmView,
    @NonNull RecyclerView privacyView, @NonNull TextView resetView,
    @NonNull RelativeLayout rootView, @NonNull RecyclerView townView) {
  this.root = root;
  this.cityView = cityView;
  this.confirmView = confirmView;
  this.privacyView = privacyView;
  this.resetView = resetView;
  this.rootView = rootView;
  this.townView = townView;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return root;
}

@NonNull
public static FragmentPolicyCitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentPolicyCitySelectorBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is added with addView after inflation, so attachToParent true needs a non-null
  // parent.
  View root = inflater.inflate(R.layout.fragment_policy_city_selector, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentPolicyCitySelectorBinding bind(@NonNull View rootView) {
  int id;
  // id is set before each lookup, so the throw below names the first missing view in the order
  // cityView, confirmView, privacyView, resetView, townView.
  missingId: {
    id = R.id.cityView;
    RecyclerView cityView = ViewBindings.findChildViewById(rootView, id);
    if (cityView == null) {
      break missingId;
    }

    id = R.id.confirmView;
    TextView confirmView = ViewBindings.findChildViewById(rootView, id);
    if (confirmView == null) {
      break missingId;
    }

    id = R.id.privacyView;
    RecyclerView privacyView = ViewBindings.findChildViewById(rootView, id);
    if (privacyView == null) {
      break missingId;
    }

    id = R.id.resetView;
    TextView resetView = ViewBindings.findChildViewById(rootView, id);
    if (resetView == null) {
      break missingId;
    }

    // The root is cast rather than searched because the child lookup only scans the root's
    // descendants. This step leaves id unchanged, so it can never be the view reported as missing.
    RelativeLayout rootView_ = (RelativeLayout) rootView;

    id = R.id.townView;
    RecyclerView townView = ViewBindings.findChildViewById(rootView, id);
    if (townView == null) {
      break missingId;
    }

    return new FragmentPolicyCitySelectorBinding((RelativeLayout) rootView, cityView, confirmView,
        privacyView, resetView, rootView_, townView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
