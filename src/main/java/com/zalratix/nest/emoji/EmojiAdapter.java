/*
 * Feeds one page of emoji to a GridView, one TextView cell per Emojicon showing its emoji text.
 * The list is fixed at construction, and the GridView is kept only as the source of a Context for
 * inflating cells.
 */
package com.zalratix.nest.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalratix.nest.R;

import java.util.List;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * 表情面板一页的 GridView 适配器，每格显示一个 emoji
 */
public class EmojiAdapter extends BaseAdapter {
    private final GridView gridView;
    private final List<Emojicon> datas;

    public EmojiAdapter(GridView gridView, List<Emojicon> datas) {
        this.gridView = gridView;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so the grid asks for no views or items from it.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Emojicon getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as-is and only its text is replaced; chat_item_emoji must have
        // a TextView root for either cast.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(gridView.getContext()).inflate(R.layout.chat_item_emoji, parent, false);
        }
        view.setText(getItem(position).getEmoji());
        return view;
    }
}
