/*
 * Binds the article_detail_view layout: a LinearLayout root, also exposed as articView, with text
 * views, a head image and a WebView found by ID. inflate loads the layout and calls bind. bind
 * casts the root first, then looks up five children in order and builds the binding only when all
 * are present; otherwise it throws a NullPointerException with the missing ID's resource name.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ArticleDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child; the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout articView;

  @NonNull
  public final TextView commpanyArticleView;

  @NonNull
  public final TextView followArticleView;

  @NonNull
  public final ImageView headArticleImage;

  @NonNull
  public final TextView nameArticleView;

  /**
   * Found like any other child, so the layout must contain a WebView under this ID for binding to
   * succeed.
   */
  @NonNull
  public final WebView webView;

  private ArticleDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articView, @NonNull TextView commpanyArticleView,
      @NonNull TextView followArticleView, @NonNull ImageView headArticleImage,
      @NonNull TextView nameArticleView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.articView = articView;
    this.commpanyArticleView = commpanyArticleView;
    this.followArticleView = followArticleView;
    this.headArticleImage = headArticleImage;
    this.nameArticleView = nameArticleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. It is attached separately when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.article_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailViewBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it identifies the missing view for the message below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any ID is checked.
      LinearLayout articView = (LinearLayout) rootView;

      id = R.id.commpanyArticleView;
      TextView commpanyArticleView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyArticleView == null) {
        break missingId;
      }

      id = R.id.followArticleView;
      TextView followArticleView = ViewBindings.findChildViewById(rootView, id);
      if (followArticleView == null) {
        break missingId;
      }

      id = R.id.headArticleImage;
      ImageView headArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (headArticleImage == null) {
        break missingId;
      }

      id = R.id.nameArticleView;
      TextView nameArticleView = ViewBindings.findChildViewById(rootView, id);
      if (nameArticleView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all five lookups have returned non-null views.
      return new ArticleDetailViewBinding((LinearLayout) rootView, articView, commpanyArticleView,
          followArticleView, headArticleImage, nameArticleView, webView);
    }
    // For example, if headArticleImage is missing, commpanyArticleView and followArticleView were
    // found, id is R.id.headArticleImage, and nameArticleView and webView are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
