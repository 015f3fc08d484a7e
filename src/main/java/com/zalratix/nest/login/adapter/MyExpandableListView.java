/*
 * Two-level adapter for the industry picker. The groups are the TradesBean list; each group's
 * children come from its getChildren list. Group rows show an icon, a name, and an up or down
 * arrow; child rows show a name and a check mark. Selection lives in each bean's isCheck flag,
 * which this adapter only reads, so changing a selection means updating the beans and refreshing
 * the list.
 */
package com.zalratix.nest.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalratix.nest.R;
import com.zalratix.nest.login.bean.TradesBean;

import java.util.List;

/**
 * 行业选择页的两级列表适配器：一级是行业（图标、名称、展开箭头），二级是细分行业（名称、选中标记）
 */
public class MyExpandableListView extends BaseExpandableListAdapter {
    private final Context context;
    private final List<TradesBean> list;

    public MyExpandableListView(Context context, List<TradesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list reports zero groups. The other methods index the list directly and are only
        // reached for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TradesBean> children = list.get(groupPosition).getChildren();
        // A null child list counts as zero, so that group draws no arrow. For such a group,
        // getChild is never asked for a position.
        return children == null ? 0 : children.size();
    }

    @Override
    public TradesBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public TradesBean getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. hasStableIds returns false because these ids change whenever
        // the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled through convertView. A new row is inflated with the parent for its
            // layout params but is not attached to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_tree, parent, false);
        }
        TradesBean item = getGroup(groupPosition);
        TextView titleView = convertView.findViewById(R.id.tvTitle);
        ImageView stateView = convertView.findViewById(R.id.tvState);
        ImageView headImage = convertView.findViewById(R.id.headImage);
        titleView.setText(item.getContent());
        // An empty image URL skips the Glide call and leaves headImage untouched.
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(context).load(item.getImg()).into(headImage);
        }
        // The arrow appears only for groups that have children, pointing up while expanded.
        // INVISIBLE rather than GONE keeps its space, so the titles stay aligned.
        if (getChildrenCount(groupPosition) > 0) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setImageResource(isExpanded ? R.mipmap.ic_up : R.mipmap.ic_down);
        } else {
            stateView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trade_two, parent, false);
        }
        TradesBean item = getChild(groupPosition, childPosition);
        TextView nameView = convertView.findViewById(R.id.nameView);
        ImageView checkView = convertView.findViewById(R.id.imageView);
        nameView.setText(item.getContent());
        // GONE removes the check mark's space on children that are not selected.
        checkView.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }
}
