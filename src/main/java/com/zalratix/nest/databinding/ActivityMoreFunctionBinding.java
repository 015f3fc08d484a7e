/*
 * Gives direct access to the views of the activity_more_function layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds twenty-two
 * required views by ID in the order of the fields, plus one included title bar that it wraps in a
 * TitleBarBinding. Any missing view stops the search and raises a NullPointerException naming that
 * view. On success the private constructor stores everything in final fields, and getRoot hands
 * back the root.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityMoreFunctionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so getRoot can return
   * that type without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bidView;

  @NonNull
  public final LinearLayout carbonCalculatorsView;

  @NonNull
  public final LinearLayout collegesView;

  @NonNull
  public final LinearLayout companyView;

  /**
   * TextViews such as this one are fetched by their own IDs rather than through the LinearLayout
   * with the similar name. Each is therefore a separate required view, and its absence fails bind
   * even when dangerousView exists.
   */
  @NonNull
  public final TextView dangerous;

  @NonNull
  public final LinearLayout dangerousView;

  @NonNull
  public final TextView directory;

  @NonNull
  public final LinearLayout directoryView;

  @NonNull
  public final LinearLayout enterpriseView;

  @NonNull
  public final TextView environment;

  @NonNull
  public final LinearLayout environmentView;

  @NonNull
  public final TextView industry;

  @NonNull
  public final LinearLayout industryView;

  @NonNull
  public final TextView limits;

  @NonNull
  public final LinearLayout limitsView;

  @NonNull
  public final LinearLayout markView;

  @NonNull
  public final LinearLayout patentView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final LinearLayout personView;

  @NonNull
  public final TextView policy;

  @NonNull
  public final LinearLayout policyView;

  @NonNull
  public final LinearLayout standardView;

  /**
   * Holds a binding of the included title bar, not the raw view, so its inner views are reached
   * through that object's own fields.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  /**
   * Private so instances exist only through bind, once all twenty-three views have been found.
   */
  private ActivityMoreFunctionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bidView,
      @NonNull LinearLayout carbonCalculatorsView, @NonNull LinearLayout collegesView,
      @NonNull LinearLayout companyView, @NonNull TextView dangerous,
      @NonNull LinearLayout dangerousView, @NonNull TextView directory,
      @NonNull LinearLayout directoryView, @NonNull LinearLayout enterpriseView,
      @NonNull TextView environment, @NonNull LinearLayout environmentView,
      @NonNull TextView industry, @NonNull LinearLayout industryView, @NonNull TextView limits,
      @NonNull LinearLayout limitsView, @NonNull LinearLayout markView,
      @NonNull LinearLayout patentView, @NonNull TextView percent,
      @NonNull LinearLayout personView, @NonNull TextView policy, @NonNull LinearLayout policyView,
      @NonNull LinearLayout standardView, @NonNull TitleBarBinding titleLayout) {
    this.rootView = rootView;
    this.bidView = bidView;
    this.carbonCalculatorsView = carbonCalculatorsView;
    this.collegesView = collegesView;
    this.companyView = companyView;
    this.dangerous = dangerous;
    this.dangerousView = dangerousView;
    this.directory = directory;
    this.directoryView = directoryView;
    this.enterpriseView = enterpriseView;
    this.environment = environment;
    this.environmentView = environmentView;
    this.industry = industry;
    this.industryView = industryView;
    this.limits = limits;
    this.limitsView = limitsView;
    this.markView = markView;
    this.patentView = patentView;
    this.percent = percent;
    this.personView = personView;
    this.policy = policy;
    this.policyView = policyView;
    this.standardView = standardView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by addView
    // below, so the root is not added twice. Setting attachToParent to true with a null parent
    // fails at addView, as the method does not check for it.
    View root = inflater.inflate(R.layout.activity_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes the ID into id before searching, so leaving the block by break keeps the
    // ID of the first missing view, counted in the order below. For example, with bidView present
    // and carbonCalculatorsView absent, id ends as R.id.carbonCalculatorsView and the remaining
    // twenty-one lookups are skipped.
    missingId: {
      id = R.id.bidView;
      LinearLayout bidView = ViewBindings.findChildViewById(rootView, id);
      if (bidView == null) {
        break missingId;
      }

      id = R.id.carbonCalculatorsView;
      LinearLayout carbonCalculatorsView = ViewBindings.findChildViewById(rootView, id);
      if (carbonCalculatorsView == null) {
        break missingId;
      }

      id = R.id.collegesView;
      LinearLayout collegesView = ViewBindings.findChildViewById(rootView, id);
      if (collegesView == null) {
        break missingId;
      }

      id = R.id.companyView;
      LinearLayout companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.dangerous;
      TextView dangerous = ViewBindings.findChildViewById(rootView, id);
      if (dangerous == null) {
        break missingId;
      }

      id = R.id.dangerousView;
      LinearLayout dangerousView = ViewBindings.findChildViewById(rootView, id);
      if (dangerousView == null) {
        break missingId;
      }

      id = R.id.directory;
      TextView directory = ViewBindings.findChildViewById(rootView, id);
      if (directory == null) {
        break missingId;
      }

      id = R.id.directoryView;
      LinearLayout directoryView = ViewBindings.findChildViewById(rootView, id);
      if (directoryView == null) {
        break missingId;
      }

      id = R.id.enterpriseView;
      LinearLayout enterpriseView = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseView == null) {
        break missingId;
      }

      id = R.id.environment;
      TextView environment = ViewBindings.findChildViewById(rootView, id);
      if (environment == null) {
        break missingId;
      }

      id = R.id.environmentView;
      LinearLayout environmentView = ViewBindings.findChildViewById(rootView, id);
      if (environmentView == null) {
        break missingId;
      }

      id = R.id.industry;
      TextView industry = ViewBindings.findChildViewById(rootView, id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.industryView;
      LinearLayout industryView = ViewBindings.findChildViewById(rootView, id);
      if (industryView == null) {
        break missingId;
      }

      id = R.id.limits;
      TextView limits = ViewBindings.findChildViewById(rootView, id);
      if (limits == null) {
        break missingId;
      }

      id = R.id.limitsView;
      LinearLayout limitsView = ViewBindings.findChildViewById(rootView, id);
      if (limitsView == null) {
        break missingId;
      }

      id = R.id.markView;
      LinearLayout markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.patentView;
      LinearLayout patentView = ViewBindings.findChildViewById(rootView, id);
      if (patentView == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.personView;
      LinearLayout personView = ViewBindings.findChildViewById(rootView, id);
      if (personView == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.policyView;
      LinearLayout policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.standardView;
      LinearLayout standardView = ViewBindings.findChildViewById(rootView, id);
      if (standardView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Typed as a plain View because the element with this ID is passed whole to
      // TitleBarBinding.bind instead of being stored as is.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Delegates lookup of the title bar's inner views to TitleBarBinding.bind. This runs after
      // every other check, so a missing view elsewhere is reported before anything inside the
      // title bar is examined.
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      // The root is cast to LinearLayout, which throws ClassCastException if the root is another
      // type; the title bar goes in as its binding, not as the found View.
      return new ActivityMoreFunctionBinding((LinearLayout) rootView, bidView,
          carbonCalculatorsView, collegesView, companyView, dangerous, dangerousView, directory,
          directoryView, enterpriseView, environment, environmentView, industry, industryView,
          limits, limitsView, markView, patentView, percent, personView, policy, policyView,
          standardView, binding_titleLayout);
    }
    // The message carries the resource name of the missing view; for example, a missing policyView
    // yields a name ending in id/policyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
