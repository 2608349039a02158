/*
 * Shows a screen with a horizontal strip of category tabs, a 20-row list, and a pull-down popup
 * grid that edits the category order. initData builds one map per label, and that same list feeds
 * both the tab strip and the popup's GridViewAdapter. Tapping the arrow area spins the arrow and
 * posts message 291, whose handler shows the popup and swaps the tab strip for the sort bar.
 * Dismissing posts 1110 to swap them back, then takes the adapter's list and rebuilds the tabs
 * from it. onCreate must run initView first, since the other steps use its views and screen sizes.
 */
package com.fenvolix.faxian.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.SearchActivity;
import com.fenvolix.app.view.DragGridView;
import com.fenvolix.app.view.GridViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FuJinDeHuoDongActivity extends MyBaseActivity implements View.OnClickListener{

    // 公用元素
    private RelativeLayout layout_back;
    /**
     * Filled in initView. The width sets each tab to a seventh of the screen and drives the
     * centring scroll, and the height sizes the popup.
     */
    private int mScreenWidth = 0;
    private int mScreenheight = 0;
    // 搜索设计元素
    private RelativeLayout relayout_search;
    private RelativeLayout top;

    // 条目展示数据
    private HorizontalScrollView horizontalScrollView;
    private ImageView img_jiantou;
    private TextView tv_quyu;
    private RelativeLayout relayout_paixu;
    private LinearLayout layout_content;
    private RelativeLayout relayout_downla;

    // 弹出数据
    private DragGridView dragGridView;
    private GridViewAdapter gridViewAdapter;
    private PopupWindow pop_xiala;
    private ListView listview_fujinhuodong;
    private ObjectAnimator anim_pivot1;
    /**
     * Tab labels in their starting order. initData makes one map per entry, so there are five tabs
     * at first.
     */
    private String[] strlists = {"全部", "招聘", "求职", "行业", "职场"};
    /**
     * Shared with the popup grid's adapter and reassigned from it on dismiss, so the tabs follow
     * whatever order the grid leaves.
     */
    private List<HashMap<String, Object>> dataSourceList = new ArrayList<HashMap<String, Object>>();

    private int select = 0;//tab选中的item的下标
    private HashMap<String, Object> selectItem; // the tapped category, found again after the grid reorders them

     /**
      * Created with the no-argument constructor, so it posts to the looper of the thread building
      * the activity. The popup's view changes run on a later pass of that loop rather than inside
      * the click.
      */
     private Handler hanlder = new Handler(){
         @Override
         public void handleMessage(Message msg) {

             // 291 opens the popup and hides the area text and tab strip in favour of the sort
             // bar. 1110 reverses exactly those three visibility changes.
             if(msg.what == 291){
                 showCamDialog();
                 tv_quyu.setVisibility(View.GONE);
                 horizontalScrollView.setVisibility(View.GONE);
                 relayout_paixu.setVisibility(View.VISIBLE);
             }else if(msg.what == 1110){
                 tv_quyu.setVisibility(View.VISIBLE);
                 horizontalScrollView.setVisibility(View.VISIBLE);
                 relayout_paixu.setVisibility(View.GONE);
             }
         }
     };



    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.layout_renmaiquan_fujinhuodong);
        // Order matters: initView reads the screen size and views, initData fills the list, and
        // the popup's adapter is built over that filled list. Only then can the tabs be drawn.
        initView();
        initData();
        initTopPopWindow();
        initTabColumn();

        // The animator targets the "rotation" property on the arrow image, which the view sets
        // through setRotation.
        anim_pivot1 = ObjectAnimator.ofFloat(img_jiantou, "rotation", 0,180);
        // Both ends are fixed, so each start turns the arrow from 0 to 180 degrees again. Nothing
        // here turns it back.
        anim_pivot1.setDuration(2000);
    }

    private void initView(){
            mScreenWidth = ScreenHelper.getScreenWidth(this);
            mScreenheight = ScreenHelper.getScreenHeight(this);
            layout_back = (RelativeLayout) findViewById(R.id.layout_back);
            layout_back.setOnClickListener(this);
            relayout_search = (RelativeLayout) findViewById(R.id.relayout_search);
            relayout_search.setOnClickListener(this);
            top = (RelativeLayout)findViewById(R.id.top);
            top.setOnClickListener(this);


            horizontalScrollView = (HorizontalScrollView) findViewById(R.id.rtl);
            img_jiantou = (ImageView) findViewById(R.id.img2);
            img_jiantou.setOnClickListener(this);
            tv_quyu = (TextView) findViewById(R.id.tv_quyu);
            relayout_paixu = (RelativeLayout) findViewById(R.id.relayout_paixu);
            layout_content = (LinearLayout) findViewById(R.id.layout_content);
            relayout_downla = (RelativeLayout) findViewById(R.id.relayout);
            relayout_downla.setOnClickListener(this);

            listview_fujinhuodong = (ListView) findViewById(R.id.listview_fujinhuodong);
            // QunAdapter needs no data and always reports 20 rows.
            listview_fujinhuodong.setAdapter(new QunAdapter());


    }

    private void initData(){
        for(int i = 0; i < strlists.length; i++)
        {
            HashMap<String, Object> itemHashMap = new HashMap<String, Object>();
            // Each map carries the label under item_text and the same border drawable under
            // item_image. The tab strip reads only item_text.
            itemHashMap.put("item_text", strlists[i]);
            itemHashMap.put("item_image", R.drawable.fenleibiankuang);
            dataSourceList.add(itemHashMap);
        }
    }

    private void initTopPopWindow(){
        View mPopupView = getLayoutInflater().inflate(R.layout.pop_qipa, null);
        dragGridView = (DragGridView) mPopupView.findViewById(R.id.dragGridView);
        gridViewAdapter = new GridViewAdapter(this,dataSourceList);
        dragGridView.setAdapter(gridViewAdapter);

        // The height leaves 140dp of the screen uncovered, which matches
        // the 140dp y offset used in showCamDialog. The final true makes the popup focusable.
        pop_xiala = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, mScreenheight - DimensionHelper.dip2px(140), true);
        pop_xiala.setAnimationStyle(R.style.camera_window_anim);
        pop_xiala.setBackgroundDrawable(new BitmapDrawable());
        // With a background set and outside touch on, tapping outside closes the popup, which runs
        // the dismiss listener below.
        pop_xiala.setOutsideTouchable(true);
        pop_xiala.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                    hanlder.sendEmptyMessage(1110);
                    // Takes the list back from the adapter after dismissal, so a reorder done in
                    // the grid shows up in the tabs. The tabs are rebuilt only after the list is
                    // swapped.
                    dataSourceList = gridViewAdapter.getList();
                    initTabColumn();
                    // After the rebuild the strip returns to its left edge, whichever tab is
                    // selected.
                    horizontalScrollView.smoothScrollTo(0,0);
            }
        });


    }

    //tab栏
    private void initTabColumn(){
        // Clears the old tabs first. Every rebuild adds one view per list entry at positions 0 to
        // count-1, so child index and list index stay equal.
        layout_content.removeAllViews();
        if (selectItem != null) {
            // indexOf matches by map equality. If the recorded map is no longer in the list, it
            // returns -1 and no tab turns red.
            select = dataSourceList.indexOf(selectItem);
        }
        int count = dataSourceList.size();
        for (int i = 0; i < count; i++)
        {
            // Each tab is a seventh of the screen wide by integer division, e.g. 1080 / 7 = 154
            // px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView colunmnTextView = new TextView(this);
            colunmnTextView.setTextSize(14);
            colunmnTextView.setTextColor(getResources().getColor(R.color.black));
            colunmnTextView.setGravity(Gravity.CENTER);
            colunmnTextView.setPadding(0, 0, 0, 0);
            colunmnTextView.setId(i);
            colunmnTextView.setSingleLine(true);
            colunmnTextView.setText(dataSourceList.get(i).get("item_text") + "");
            // Only the tab at the index select is drawn red on rebuild. A click records the tapped
            // category, so after a rebuild the highlight stays on it wherever the grid moved it.
            if (select == i)
            {
                colunmnTextView.setTextColor(getResources().getColor(R.color.red));
            }
            colunmnTextView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // Every child is a TextView built by this method, so the cast holds. The
                    // tapped tab is found by view identity, not by id.
                    for (int j = 0; j < layout_content.getChildCount(); j++)
                    {
                        TextView localView = (TextView) layout_content.getChildAt(j);
                        if (localView != v)
                        {
                            localView.setTextColor(getResources().getColor(R.color.black));
                        }
                        else
                        {
                            localView.setTextColor(getResources().getColor(R.color.red));
                            select = j;
                            selectItem = dataSourceList.get(j);
                            int scrollX = horizontalScrollView.getScrollX();
                            int left = layout_content.getChildAt(j).getLeft();
                            int leftScreen = left - scrollX;
                            // Scrolls the tapped tab toward the middle. With scrollX 0, tab 3 at
                            // left 462 px on a 1080 px screen and dip2px(68) giving 204 px, it
                            // scrolls by 462 - 540 + 204 = 126 px. A negative result scrolls left.
                            horizontalScrollView.smoothScrollBy(leftScreen - mScreenWidth / 2 + DimensionHelper.dip2px(68),0);

                        }
                    }

                }
            });

            layout_content.addView(colunmnTextView, i, params);
        }


    }

    private void showCamDialog()
    {
        // The popup is shown at a fixed offset of 0dp from the left and 140dp from the top. The
        // activity's decor view is only used for its window token, so showAtLocation depends on
        // it being usable as an anchor.
        int x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(140);
        View parent = getWindow().getDecorView();

        pop_xiala.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);

    }



    @Override
    public void onClick(View v)
    {
            switch (v.getId()){
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.relayout:
                    anim_pivot1.start();
                    // Starts the arrow turn and posts 291, so the popup opens through the handler.
                    hanlder.sendEmptyMessage(291);
                    break;

                // 跳转搜索界面
                case R.id.relayout_search:
                    //隐藏top条
                    top.setVisibility(View.GONE);

                    Intent intent = new Intent(FuJinDeHuoDongActivity.this,
                            SearchActivity.class);
                    // The top bar hidden above comes back in onActivityResult.
                    startActivityForResult(intent, 1000);
                    break;
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restores the top bar for any request code or result code, including a cancelled search.
        top.setVisibility(View.VISIBLE);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the list with 20 rows of the item layout, and the position serves as both item and id.
     */
    class QunAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return 20;
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            ViewHolder viewHolder = null;
            // A recycled row keeps its holder in the tag, so only new rows are inflated. The
            // holder has no fields, so nothing is bound per position.
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.layout_fujinguodong_item, null, false);
                viewHolder = new ViewHolder();

                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }

        class ViewHolder
        {

        }
    }

}
