/*
 * Binds the dialog_bottom_all_reply layout, a LinearLayout root holding a close icon, a count
 * label, a RecyclerView, a SmartRefreshLayout and two included sections. The included sections are
 * stored as their own bindings, obtained by passing the found view to
 * BottomCommentViewBinding.bind and ItemCommentBinding.bind. bind checks the six ids in
 * declaration order and throws a NullPointerException naming the first one absent, so the returned
 * object has every field populated.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("UnusedDeclaration")
public final class DialogBottomAllReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the binding that BottomCommentViewBinding.bind returns for the view found under id
     * bottom, not that view itself.
     */
    @NonNull
    public final BottomCommentViewBinding bottom;

    @NonNull
    public final ImageView closeView;

    /**
     * Holds the ItemCommentBinding built from the view found under id mainView, so callers reach
     * that section through its binding rather than a raw view.
     */
    @NonNull
    public final ItemCommentBinding mainView;

    @NonNull
    public final TextView numView;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private DialogBottomAllReplyBinding(@NonNull LinearLayout rootView, @NonNull BottomCommentViewBinding bottom,
            @NonNull ImageView closeView, @NonNull ItemCommentBinding mainView, @NonNull TextView numView,
            @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.closeView = closeView;
        this.mainView = mainView;
        this.numView = numView;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomAllReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomAllReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_all_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomAllReplyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Found as a plain View because only the nested binding is stored; the View type
            // accepts whatever class the included layout's root has.
            View bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
            if (bottom == null) {
                id = R.id.bottom;
                break missingId;
            }
            // The nested bind runs right after the include is found and before closeView is looked
            // up, so whatever it does with a bad include happens ahead of the remaining checks
            // here.
            BottomCommentViewBinding bottomBinding = BottomCommentViewBinding.bind(bottom);

            ImageView closeView = ViewBindings.findChildViewById(rootView, R.id.closeView);
            if (closeView == null) {
                id = R.id.closeView;
                break missingId;
            }

            View mainView = ViewBindings.findChildViewById(rootView, R.id.mainView);
            if (mainView == null) {
                id = R.id.mainView;
                break missingId;
            }
            // As with bottom, the nested binding is built before numView is looked up, so the
            // order of checks follows the field order.
            ItemCommentBinding mainViewBinding = ItemCommentBinding.bind(mainView);

            TextView numView = ViewBindings.findChildViewById(rootView, R.id.numView);
            if (numView == null) {
                id = R.id.numView;
                break missingId;
            }

            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycleView);
            if (recycleView == null) {
                id = R.id.recycleView;
                break missingId;
            }

            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
                break missingId;
            }

            // The cast to LinearLayout happens only after every lookup and both nested binds
            // finish, so a wrong root type surfaces last.
            return new DialogBottomAllReplyBinding((LinearLayout) rootView, bottomBinding, closeView, mainViewBinding,
                    numView, recycleView, refreshLayout);
        }
        // Reached only by a break, so id names the first absent view; with both closeView and
        // numView missing, the message names closeView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
