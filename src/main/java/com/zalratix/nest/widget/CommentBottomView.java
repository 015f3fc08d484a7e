/*
 * Bottom comment bar that inflates comment_bottom, wires its emoji and publish buttons, and builds
 * a paged emoji picker. The picker is built in onFinishInflate through setFaceData: initData fills
 * datas from People.DATA, then initWidget cuts it into pages of 28. Each page is shown as a
 * 7-column GridView in a ViewPager, with one dot per page. Emoji taps go to the
 * OnOperationListener and button taps to the PublishOnClickListener, and both are null-checked.
 * The host updates the remaining-character count with setNumber and the publish button's state
 * with setPushView.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;
import com.zalratix.nest.emoji.EmojiAdapter;
import com.zalratix.nest.emoji.OnOperationListener;
import com.sylabex.base.utils.LogUtils;

import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.People;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentBottomView extends android.widget.LinearLayout implements View.OnClickListener {

    private LinearLayout pagePointLayout;
    private ViewPager mPagerFace;
    private GridView[] allPageViews;
    private RadioButton[] pointViews;
    private ImageView expessionView;
    private TextView numberView;
    private TextView publishView;

    private Context context;
    /**
     * Emojis per page; with 7 columns this gives 4 rows.
     */
    private static final int ITEM_PAGE_COUNT=28;

    private   View faceView;

    private  PublishOnClickListener publishOnClickListener;
    private List<Emojicon> datas=new ArrayList<>();
    private OnOperationListener listener;

    /**
     * Character limit that setNumber counts down from.
     */
    private  static  final int  maxLength=400;
    public CommentBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The other constructors all chain here, so initView runs once for every construction
        // path.
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CommentBottomView(Context context) {
        this(context, null);
    }

    public CommentBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private  void  initView(Context context)
    {
        this.context=context;
        // Attaches the layout to this view, so the children found below belong to this bar; these
        // fields are set only here.
        View view= LayoutInflater.from(context).inflate(R.layout.comment_bottom,this,true);
        expessionView= (ImageView) view.findViewById(R.id.expessionView);
        numberView= (TextView) view.findViewById(R.id.numView);
        publishView= (TextView) view.findViewById(R.id.publishView);
        faceView=view.findViewById(R.id.faceLayout);
        mPagerFace= (ViewPager) view.findViewById(R.id.frag_pager_face);
        pagePointLayout= (LinearLayout) view.findViewById(R.id.frag_point);
        expessionView.setOnClickListener(this);
        publishView.setOnClickListener(this);

    }

    public CommentBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.expessionView) {
            if (publishOnClickListener != null) {
                publishOnClickListener.onClickFace();
            }
        } else if (id == R.id.publishView) {
            // Publishing hides the emoji panel before notifying the listener, while the face
            // button only notifies and leaves showing it to the listener.
            showFaceView(false);
            if (publishOnClickListener != null) {
                publishOnClickListener.onClickPublish();
            }
        }
    }

    public void setPublishOnClickListener(PublishOnClickListener listener){
        this.publishOnClickListener=listener;
    }

    public  void setNumber(final int number){
        if(numberView==null){
            LogUtils.e("为 null");
            return;
        }
        // Shows characters remaining, not used: 150 gives "250", and a count above 400 shows a
        // negative number.
        numberView.setText(""+(maxLength - number));
    }

    public  void setPushView(boolean flag){
        // true makes the publish button green and clickable; false makes it grey and not
        // clickable.
        if(flag){
            publishView.setTextColor(context.getColor(R.color.white));
            publishView.setClickable(true);
            publishView.setBackground(context.getDrawable(R.drawable.green_radius_rect14));
        }else{
            publishView.setTextColor(context.getColor(R.color.color_333333));
            publishView.setClickable(false);
            publishView.setBackground(context.getDrawable(R.drawable.grey_radius_rect14));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.e("PublishView =onFinishInflate ");
        // onFinishInflate runs only when the view is inflated from XML, so a bar built in code has
        // no emoji pages until setFaceData is called.
        setFaceData();
    }

    public  int getFaceVisibility(){
        // Returns VISIBLE or GONE as set by showFaceView, or the layout's initial visibility
        // before any call.
        return  faceView.getVisibility();
    }

    public  void showFaceView(boolean flag){
        if(flag){
            faceView.setVisibility(VISIBLE);
        }else{
            faceView.setVisibility(GONE);
        }
    }

    public  void  setFaceData(){
        initData();
        initWidget();
    }

    /***
     * 设置接口回调
     * @param listener
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }


    /***
     * 初始化数据
     */
    protected  void  initData(){
        // Appends to datas, so each further setFaceData call adds the emojis again and adds
        // another set of dots.
        Collections.addAll(datas, People.DATA);
    }




    /***
     *初始化控件
     */
    protected  void initWidget(){
        int pageCount;
        int item_count=datas.size();
        // Ceiling division: 60 emojis give 60/28 = 2 plus 1 for the remainder of 4, so 3 pages; an
        // empty list gives 0 pages.
        pageCount=item_count/ITEM_PAGE_COUNT+(item_count%ITEM_PAGE_COUNT==0?0:1);
        allPageViews=new GridView[pageCount];
        pointViews=new RadioButton[pageCount];
        for(int i=0;i<pageCount;i++)
        {
            int dataStartIndex=i*ITEM_PAGE_COUNT;
            int dataEndIndex=dataStartIndex+ITEM_PAGE_COUNT;
            // Clamps the last page: in the 60-emoji example, page 2 covers indices 56 up to 60.
            if(dataEndIndex>item_count)
            {
                dataEndIndex=item_count;
            }
            // The subList is captured by the click listener below, so the grid position indexes
            // this page's slice, not the whole list.
            List<Emojicon> list= datas.subList(dataStartIndex,dataEndIndex);
            GridView gridView = new GridView(getContext());
            EmojiAdapter adapter = new EmojiAdapter(gridView, list);
            gridView.setNumColumns(7);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(20);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setPadding(2, 0, 2, 0);
            gridView.setBackgroundResource(android.R.color.transparent);
            gridView.setSelector(android.R.color.transparent);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setGravity(Gravity.CENTER);
            gridView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(listener!=null){
                        Emojicon emojicon = list.get(position);
                        listener.selectedEmoji(emojicon);
                    }
                }
            });
            allPageViews[i]=gridView;
            // 页卡小圆点
            RadioButton tip = new RadioButton(getContext());
            tip.setBackgroundResource(R.drawable.selector_bg_tip);
            // Dot size and margin are raw pixels, not dp.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(8, 8);
            params.leftMargin = 10;
            // 添加到布局里面显示
            pagePointLayout.addView(tip, params);
            // 默认选中第一项
            if (i == 0) {
                tip.setChecked(true);
            }
            pointViews[i] = tip;

        }
        // 创建适配器
        FacePagerAdapter adapter = new FacePagerAdapter(allPageViews);
        mPagerFace.setAdapter(adapter);
        mPagerFace.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // pointViews is indexed like the pages, so the selected page's position picks its
                // dot.
                pointViews[position].setChecked(true);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    /**
     * 表情的适配器
     */
    public class FacePagerAdapter extends PagerAdapter {
        /**
         * The pages are built in advance, so the adapter only attaches and detaches the same
         * GridView objects.
         */
        private final GridView[] gridViewList;

        public FacePagerAdapter(GridView[] gridViewList) {
            this.gridViewList = gridViewList;
        }

        @Override
        public int getCount() {
            return gridViewList.length;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(gridViewList[position]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(gridViewList[position]);
            // The page object is the view itself, which is why isViewFromObject compares by
            // identity.
            return gridViewList[position];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    /**
     * @desc: 发布的监听结果
     */
    public interface PublishOnClickListener {
        void onClickFace();//点击表情
        void onClickPublish();//点击发布
    }
}
