/*
 * Holds typed references to the views of the fragment_mine layout so callers can use them without
 * their own id lookups. Either inflate overload builds the view tree and passes its root to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind finds each required
 * child by id in a fixed order and hands them all to the private constructor. The constructor is
 * reached only after every lookup succeeds, so an instance exists only when every declared child
 * was found. The object keeps no state beyond these final references and never sets content on any
 * view.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

/**
 * Implements ViewBinding, so code that handles bindings generically can still reach the root
 * through getRoot without knowing this class.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed only through getRoot. bind gets it by casting the view it
   * was given, not by an id lookup, so it is never searched for among the children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is assigned once in the constructor from the view found under
   * its matching R.id. The field's declared class must match the view the layout puts under that
   * id, or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout authLayout;

  @NonNull
  public final TextView authNoteView;

  @NonNull
  public final RelativeLayout authUserView;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final RelativeLayout collectionView;

  @NonNull
  public final TextView companyView;

  @NonNull
  public final LinearLayout effectLayout;

  @NonNull
  public final TextView effectNumView;

  @NonNull
  public final RelativeLayout feedbackView;

  @NonNull
  public final RelativeLayout followView;

  @NonNull
  public final LinearLayout friendLayout;

  /**
   * getView and saveView are the only Button fields. If the layout changes either id to a widget
   * that is not a Button, bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final Button getView;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final RelativeLayout helpView;

  @NonNull
  public final RelativeLayout momentView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RelativeLayout notifyView;

  @NonNull
  public final RelativeLayout orderView;

  @NonNull
  public final TextView personNumView;

  @NonNull
  public final TextView preson;

  @NonNull
  public final ImageView presonAuthView;

  @NonNull
  public final ImageView professAuthView;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final RelativeLayout readView;

  @NonNull
  public final ImageView rightAuth;

  @NonNull
  public final ImageView rightRead;

  @NonNull
  public final ImageView rightfollow;

  @NonNull
  public final ImageView rightmoment;

  @NonNull
  public final ImageView rightorder;

  @NonNull
  public final ImageView rightprogress;

  @NonNull
  public final ImageView rightsubscribe;

  @NonNull
  public final Button saveView;

  @NonNull
  public final RelativeLayout settingView;

  @NonNull
  public final RelativeLayout subscribeView;

  @NonNull
  public final TextView titleView;

  /**
   * Like every field here this is only a reference: the count text is written by callers, and this
   * class never changes it.
   */
  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final LinearLayout visitorLayout;

  @NonNull
  public final TextView visitorNumView;

  /**
   * Private so that only bind can build an instance, which guarantees every argument is a view
   * that was actually found. Arguments follow the class's field order and are stored without
   * further checks, so passing two views in swapped positions would compile and bind the wrong
   * fields.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout authLayout,
      @NonNull TextView authNoteView, @NonNull RelativeLayout authUserView,
      @NonNull LinearLayout centerView, @NonNull RelativeLayout collectionView,
      @NonNull TextView companyView, @NonNull LinearLayout effectLayout,
      @NonNull TextView effectNumView, @NonNull RelativeLayout feedbackView,
      @NonNull RelativeLayout followView, @NonNull LinearLayout friendLayout,
      @NonNull Button getView, @NonNull ImageView headView, @NonNull RelativeLayout helpView,
      @NonNull RelativeLayout momentView, @NonNull TextView nameView,
      @NonNull RelativeLayout notifyView, @NonNull RelativeLayout orderView,
      @NonNull TextView personNumView, @NonNull TextView preson, @NonNull ImageView presonAuthView,
      @NonNull ImageView professAuthView, @NonNull RelativeLayout progressView,
      @NonNull RelativeLayout readView, @NonNull ImageView rightAuth, @NonNull ImageView rightRead,
      @NonNull ImageView rightfollow, @NonNull ImageView rightmoment, @NonNull ImageView rightorder,
      @NonNull ImageView rightprogress, @NonNull ImageView rightsubscribe, @NonNull Button saveView,
      @NonNull RelativeLayout settingView, @NonNull RelativeLayout subscribeView,
      @NonNull TextView titleView, @NonNull TextView unreadCount,
      @NonNull LinearLayout visitorLayout, @NonNull TextView visitorNumView) {
    this.rootView = rootView;
    this.authLayout = authLayout;
    this.authNoteView = authNoteView;
    this.authUserView = authUserView;
    this.centerView = centerView;
    this.collectionView = collectionView;
    this.companyView = companyView;
    this.effectLayout = effectLayout;
    this.effectNumView = effectNumView;
    this.feedbackView = feedbackView;
    this.followView = followView;
    this.friendLayout = friendLayout;
    this.getView = getView;
    this.headView = headView;
    this.helpView = helpView;
    this.momentView = momentView;
    this.nameView = nameView;
    this.notifyView = notifyView;
    this.orderView = orderView;
    this.personNumView = personNumView;
    this.preson = preson;
    this.presonAuthView = presonAuthView;
    this.professAuthView = professAuthView;
    this.progressView = progressView;
    this.readView = readView;
    this.rightAuth = rightAuth;
    this.rightRead = rightRead;
    this.rightfollow = rightfollow;
    this.rightmoment = rightmoment;
    this.rightorder = rightorder;
    this.rightprogress = rightprogress;
    this.rightsubscribe = rightsubscribe;
    this.saveView = saveView;
    this.settingView = settingView;
    this.subscribeView = subscribeView;
    this.titleView = titleView;
    this.unreadCount = unreadCount;
    this.visitorLayout = visitorLayout;
    this.visitorNumView = visitorNumView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams until
   * the view is later added to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing parent, so LayoutParams are
    // built from parent but the view is not added yet. With attachToRoot true the inflater would
    // return parent instead of this layout's root, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root was added, so if a required view is missing the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the most recent lookup. A failed lookup breaks out of this labeled
    // block with id still set to the failing id, so the code after the block reports exactly that
    // view. Lookups stop at the first miss, so only one missing id is reported even when several
    // are absent.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView and returns null, rather
      // than throwing, when nothing carries the id; that null is what sends control to the error
      // path.
      id = R.id.authLayout;
      LinearLayout authLayout = ViewBindings.findChildViewById(rootView, id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.authNoteView;
      TextView authNoteView = ViewBindings.findChildViewById(rootView, id);
      if (authNoteView == null) {
        break missingId;
      }

      id = R.id.authUserView;
      RelativeLayout authUserView = ViewBindings.findChildViewById(rootView, id);
      if (authUserView == null) {
        break missingId;
      }

      id = R.id.centerView;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.collectionView;
      RelativeLayout collectionView = ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.companyView;
      TextView companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.effectLayout;
      LinearLayout effectLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout == null) {
        break missingId;
      }

      id = R.id.effectNumView;
      TextView effectNumView = ViewBindings.findChildViewById(rootView, id);
      if (effectNumView == null) {
        break missingId;
      }

      id = R.id.feedbackView;
      RelativeLayout feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.followView;
      RelativeLayout followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.friendLayout;
      LinearLayout friendLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendLayout == null) {
        break missingId;
      }

      id = R.id.getView;
      // The generic lookup returns whatever view has this id, and the assignment to Button adds a
      // cast. A view of another class here throws ClassCastException instead of taking the
      // missing-id path.
      Button getView = ViewBindings.findChildViewById(rootView, id);
      if (getView == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.helpView;
      RelativeLayout helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.momentView;
      RelativeLayout momentView = ViewBindings.findChildViewById(rootView, id);
      if (momentView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.notifyView;
      RelativeLayout notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
        break missingId;
      }

      id = R.id.orderView;
      RelativeLayout orderView = ViewBindings.findChildViewById(rootView, id);
      if (orderView == null) {
        break missingId;
      }

      id = R.id.personNumView;
      TextView personNumView = ViewBindings.findChildViewById(rootView, id);
      if (personNumView == null) {
        break missingId;
      }

      id = R.id.preson;
      TextView preson = ViewBindings.findChildViewById(rootView, id);
      if (preson == null) {
        break missingId;
      }

      id = R.id.presonAuthView;
      ImageView presonAuthView = ViewBindings.findChildViewById(rootView, id);
      if (presonAuthView == null) {
        break missingId;
      }

      id = R.id.professAuthView;
      ImageView professAuthView = ViewBindings.findChildViewById(rootView, id);
      if (professAuthView == null) {
        break missingId;
      }

      id = R.id.progressView;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.readView;
      RelativeLayout readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.rightAuth;
      ImageView rightAuth = ViewBindings.findChildViewById(rootView, id);
      if (rightAuth == null) {
        break missingId;
      }

      id = R.id.rightRead;
      ImageView rightRead = ViewBindings.findChildViewById(rootView, id);
      if (rightRead == null) {
        break missingId;
      }

      id = R.id.rightfollow;
      ImageView rightfollow = ViewBindings.findChildViewById(rootView, id);
      if (rightfollow == null) {
        break missingId;
      }

      id = R.id.rightmoment;
      ImageView rightmoment = ViewBindings.findChildViewById(rootView, id);
      if (rightmoment == null) {
        break missingId;
      }

      id = R.id.rightorder;
      ImageView rightorder = ViewBindings.findChildViewById(rootView, id);
      if (rightorder == null) {
        break missingId;
      }

      id = R.id.rightprogress;
      ImageView rightprogress = ViewBindings.findChildViewById(rootView, id);
      if (rightprogress == null) {
        break missingId;
      }

      id = R.id.rightsubscribe;
      ImageView rightsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rightsubscribe == null) {
        break missingId;
      }

      id = R.id.saveView;
      Button saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.settingView;
      RelativeLayout settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.subscribeView;
      RelativeLayout subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.visitorLayout;
      LinearLayout visitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorLayout == null) {
        break missingId;
      }

      id = R.id.visitorNumView;
      TextView visitorNumView = ViewBindings.findChildViewById(rootView, id);
      if (visitorNumView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to LinearLayout is the last
      // check, so a root of another type throws ClassCastException only after all child lookups
      // pass.
      return new FragmentMineBinding((LinearLayout) rootView, authLayout, authNoteView, authUserView,
          centerView, collectionView, companyView, effectLayout, effectNumView, feedbackView,
          followView, friendLayout, getView, headView, helpView, momentView, nameView, notifyView,
          orderView, personNumView, preson, presonAuthView, professAuthView, progressView,
          readView, rightAuth, rightRead, rightfollow, rightmoment, rightorder, rightprogress,
          rightsubscribe, saveView, settingView, subscribeView, titleView, unreadCount,
          visitorLayout, visitorNumView);
    }
    // Turns the failed id into its full resource name, of the form package:id/name; if the first
    // lookup fails the message names authLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get a partial binding: a layout lacking any required view ends here with a
    // NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
