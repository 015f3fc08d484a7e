/*
 * Shows a tree of TradesBean as a flat RecyclerView list, where mList holds only the rows
 * currently visible. The constructor stamps each node's depth once, and that depth is also the
 * view type: depth 0 rows use the tree layout and deeper rows use item_trade_two. Tapping a root
 * row splices its direct children into mList after it, or removes the rows that follow it. Tapping
 * a deeper row saves that row's id through SharePreUtils and hands control to
 * TradesActivity.switchActivity().
 */
package com.zalratix.nest.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.zalratix.nest.R;
import com.zalratix.nest.login.bean.TradesBean;
import com.sylabex.base.utils.LogUtils;
import com.sylabex.base.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class TreeAdapter extends RecyclerView.Adapter<TreeAdapter.ViewHolder> implements TreeStateChangeListener {

    public static final int ITEM_STATE_CLOSE = 0;
    public static final int ITEM_STATE_OPEN = 1;
    private Context mContext;
    private List<TradesBean> mList;
    private RecyclerView recyclerView;
    private TradesActivity fragment;

    /**
     * Walks the tree depth first and writes each node's depth in place: roots get the level passed
     * in, their children level + 1, and so on down.
     */
    private void initList(List<TradesBean> treeItems, int level) {
        if (treeItems == null || treeItems.size() <= 0) {
            return;
        }
        for (TradesBean treeItem : treeItems) {
            treeItem.setLevel(level);
            if (treeItem.getChildren() != null && treeItem.getChildren().size() > 0) {
                initList(treeItem.getChildren(), level + 1);
            }
        }
    }

    public TreeAdapter(Context context, ArrayList<TradesBean> list, RecyclerView recyclerView, TradesActivity fragment) {
        // Levels are set on the shared beans before copying, so mList starts with only the roots
        // and collapsed rows keep their depth for later splicing.
        initList(list, 0);
        mList = new ArrayList<>();
        mContext = context;
        mList.addAll(list);
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the row's level (see getItemViewType), so every level other than 0 gets the
        // second layout.
        if (viewType == 0) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_tree, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trade_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TradesBean treeItem = mList.get(position);
        if (treeItem.getLevel() == 0) {
            holder.mTextView.setText(treeItem.getContent());

            // The divider shows under a root whose next row is another root, or under the last
            // row. For [A0, b1, C0], A hides its divider while its child b is shown, and C shows
            // one.
            if (position == mList.size() - 1) {
                holder.mDivider.setVisibility(View.VISIBLE);
            } else if (mList.get(position+1).getLevel() == 0) {
                holder.mDivider.setVisibility(View.VISIBLE);
            } else {
                holder.mDivider.setVisibility(View.INVISIBLE);
            }


            // The arrow appears only for roots that have children; up means open and down means
            // closed.
            if (treeItem.getChildren() != null && treeItem.getChildren().size() > 0) {
                holder.tvState.setVisibility(View.VISIBLE);
                if (treeItem.getState() == ITEM_STATE_OPEN) {
                    holder.tvState.setImageDrawable(mContext.getDrawable(R.mipmap.ic_up));
                } else {
                    holder.tvState.setImageDrawable(mContext.getDrawable(R.mipmap.ic_down));
                }

            } else {
                holder.tvState.setVisibility(View.INVISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mIndicator.getLayoutParams();
            // Indicator size is a fraction of the screen size. In this branch the level is always
            // 0, so the factor is 0.044444; a 1080 px wide screen gives (int) 47.99952 = 47 px.
            layoutParams.width = (int) (ScreenUtils.getScreenSize(mContext)[0] * (0.044444-treeItem.getLevel() * 0.011111));
            layoutParams.height = (int) (ScreenUtils.getScreenSize(mContext)[1] * (0.044444-treeItem.getLevel() * 0.011111));
            holder.mIndicator.setLayoutParams(layoutParams);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Animates the row insertions or removals that onOpen/onClose trigger.
                    TransitionManager.beginDelayedTransition(recyclerView);
                    if (treeItem.getState() == ITEM_STATE_CLOSE) {
                        // The position is read at click time because earlier expands or collapses
                        // shift rows after this holder was bound.
                        onOpen(treeItem, holder.getAdapterPosition());
                    } else {
                        onClose(treeItem, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            // One holder class serves both layouts, so views missing from this layout are null.
            if (holder.imageView != null) {
                if (treeItem.isCheck()) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
            }
            if (holder.nameView != null) {
                holder.nameView.setText(treeItem.getContent());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the check mark at once, then stores the selected id before switching
                    // screens.
                    holder.imageView.setVisibility(View.VISIBLE);
                    SharePreUtils.setIsTrades(treeItem.getId());
                    fragment.switchActivity();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Inserts only the direct children, one level, right after pos, then rebinds pos so its arrow
     * flips. For example, pos 2 with 3 children inserts rows 3 to 5. Items without children are
     * left untouched.
     */
    @Override
    public void onOpen(TradesBean item, int pos) {
        LogUtils.e("e -- onOpen ${}=" + pos+ "---" + (item.getChildren() == null ? 0 : item.getChildren().size()));
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            for (int i = 0; i < item.getChildren().size(); i++) {
                LogUtils.e("----" + item.getChildren().get(i).getLevel());
            }
            mList.addAll(pos + 1, item.getChildren());
            item.setState(ITEM_STATE_OPEN);
            notifyItemRangeInserted(pos + 1, item.getChildren().size());
            notifyItemChanged(pos);
        }
    }

    /**
     * Removes the rows after pos that are deeper than pos, ending at the first row at pos's level
     * or shallower, or else at the last row. For [A0, b1, c1, D0] and pos 0, the scan stops at D,
     * so end is 2 and rows 1 and 2 are removed. If pos is the last row, nothing changes.
     */
    @Override
    public void onClose(TradesBean item, int pos) {
        LogUtils.e("e -- onClose");
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            int end = mList.size() - 1;
            if (mList.size() > pos + 1) {
                //重新找到折叠的结束点
                for (int i = pos + 1; i < mList.size(); i++) {
                    if (mList.get(i).getLevel() <= mList.get(pos).getLevel()) {
                        end = i - 1;
                        break;
                    }
                }
                //递归关闭数据
                closeChild(mList.get(pos));
                // end <= pos means no deeper rows follow, so the state is left as it is.
                if (end <= pos) {
                    return;
                }
                // Clearing the subList removes indices pos+1 through end from mList in place.
                mList.subList(pos + 1, end + 1).clear();
                item.setState(ITEM_STATE_CLOSE);
                notifyItemRangeRemoved(pos + 1, end - pos);
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * Recursively marks every descendant closed; the node passed in keeps its own state.
     */
    private void closeChild(TradesBean treeItem) {
        if (treeItem.getChildren() != null) {
            for (TradesBean item : treeItem.getChildren()) {
                item.setState(ITEM_STATE_CLOSE);
                closeChild(item);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getLevel();
    }

    /**
     * Looks up every id from both layouts; findViewById yields null for ids the inflated layout
     * lacks.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View mIndicator;
        View mDivider;
        TextView mTextView;
        ImageView tvState;

        TextView nameView;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            mIndicator = itemView.findViewById(R.id.vIndicator);
            mDivider = itemView.findViewById(R.id.vDivider);
            tvState = itemView.findViewById(R.id.tvState);
            mTextView = itemView.findViewById(R.id.tvTitle);
            nameView = itemView.findViewById(R.id.nameView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
