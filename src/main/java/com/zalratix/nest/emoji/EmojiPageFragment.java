/*
 * Builds a paged emoji panel: People.DATA is cut into slices of ITEM_PAGE_COUNT, each shown as a
 * 7-column GridView page in a ViewPager, with one RadioButton dot per page. Pages and dots are
 * made in the same loop, so index i in pages and in points is the same page. Swiping checks the
 * matching dot, and tapping an emoji passes it to the listener's selectedEmoji.
 */
package com.zalratix.nest.emoji;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.People;

/**
 * 表情面板：emoji 分页显示（每页 28 个），页底小圆点指示当前页，点击表情回调 OnOperationListener
 */
public class EmojiPageFragment extends Fragment {
    private static final int ITEM_PAGE_COUNT = 28;
    /**
     * Read at tap time, so a listener set after onCreateView still gets clicks; while it is null,
     * taps are ignored.
     */
    private OnOperationListener listener;

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_frag_face, container, false);
        ViewPager pager = view.findViewById(R.id.frag_pager_face);
        RadioGroup pointLayout = view.findViewById(R.id.frag_point);
        pointLayout.setOrientation(RadioGroup.HORIZONTAL);
        pointLayout.setGravity(Gravity.CENTER);

        List<Emojicon> datas = Arrays.asList(People.DATA);
        final List<GridView> pages = new ArrayList<>();
        final List<RadioButton> points = new ArrayList<>();
        // Strides of 28, with Math.min trimming the last slice. For example, 60 emoji would give
        // slices 0-27, 28-55 and 56-59, so three pages and three dots.
        for (int start = 0; start < datas.size(); start += ITEM_PAGE_COUNT) {
            final List<Emojicon> list = datas.subList(start, Math.min(start + ITEM_PAGE_COUNT, datas.size()));
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(7);
            gridView.setVerticalSpacing(20);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setSelector(android.R.color.transparent);
            gridView.setGravity(Gravity.CENTER);
            gridView.setAdapter(new EmojiAdapter(gridView, list));
            gridView.setOnItemClickListener((parent, v, position, id) -> {
                if (listener != null) {
                    // position is relative to this page's slice, which is why the handler reads
                    // list rather than datas.
                    listener.selectedEmoji(list.get(position));
                }
            });
            pages.add(gridView);

            RadioButton point = new RadioButton(getContext());
            point.setButtonDrawable(null);
            point.setBackgroundResource(R.drawable.selector_bg_tip);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(8, 8);
            params.leftMargin = 10;
            pointLayout.addView(point, params);
            points.add(point);
        }
        // An empty People.DATA yields no pages or dots, so there is nothing to check.
        if (!points.isEmpty()) {
            points.get(0).setChecked(true);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page GridView, built once above, is re-added when the pager needs it and
                // returned as its own key, matching the identity test in isViewFromObject.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking a dot makes RadioGroup uncheck the previous one, so only the current
                // page's dot stays checked.
                points.get(position).setChecked(true);
            }
        });
        return view;
    }
}
