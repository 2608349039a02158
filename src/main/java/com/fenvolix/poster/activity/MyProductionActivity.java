/*
 * Shows the signed-in user's saved works as a paged list with pull-to-refresh and scroll-to-bottom
 * loading, opens a preview when an item is tapped, and supports selecting several items for
 * deletion. loadData fetches one page per call, and the shared page counter decides whether the
 * result replaces or extends myProductBeenList. Entering selection mode sets isBj. From then on,
 * taps add or remove ids in containList, and the bottom bar, the handler and the adapter all read
 * these two fields to draw counts, labels and check icons. Confirming the dialog sends the
 * selected ids to deleteMyPost, and a successful reply reloads page 1.
 */
package com.fenvolix.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.poster.entity.MyProductBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProductionActivity extends MyBaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    private LinearLayout ll_layout_all;
    private RelativeLayout rl_bottom_gwc_bj;
    private TextView tv_pic_select_count;
    private RelativeLayout rl_quanxuan;
    private RelativeLayout rl_wancheng;
    private TextView tv_ok;
    private TextView tv_quanxuan;
    /**
     * When true the list is in selection mode: item taps toggle ids instead of opening a preview,
     * rows show a selection icon, and back leaves the mode instead of closing the screen.
     */
    private boolean isBj = false;
    /**
     * Entries are product ids matched by equals in contains and remove; the list is cleared when
     * selection mode is left and after a delete is confirmed.
     */
    private ArrayList<String> containList = new ArrayList<>();//选中作品的id
    private PullableListView lv_product;
    private PullToRefreshLayout prl_product;
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;
    private TextView bj;
    /**
     * Rebuilds the bottom bar from containList after an item tap; msg.what is never inspected, so
     * any message does the same work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_pic_select_count.setText(containList.size() + "");
            if (containList.size() > 0) {
                rl_wancheng.setEnabled(true);
                tv_pic_select_count.setVisibility(View.VISIBLE);
                tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
            } else {
                rl_wancheng.setEnabled(false);
                tv_pic_select_count.setVisibility(View.GONE);
                tv_ok.setTextColor(getResources().getColor(R.color.black));
            }
            // The label text doubles as the select-all state, because the rl_quanxuan click
            // handler compares it against the select-all text to decide whether to fill or empty
            // the selection.
            if (containList.size() >= myProductBeenList.size()) {
                tv_quanxuan.setText("取消全选");
            } else {
                tv_quanxuan.setText("全选");
            }
        }
    };
    /**
     * Sent as the flag extra to both preview screens opened from this list.
     */
    public static int PRDUCTTOPREVIEW = 3;
    /**
     * Shared by reference with the adapter; loadData can swap in a new list object, which is why
     * it then calls adapter.setData.
     */
    private List<MyProductBean> myProductBeenList = new ArrayList<>();
    private ProductAdapter adapter;
    /**
     * Number of the last page requested, starting at 1; doLoadMore raises it before loading, and
     * loadData lowers it again when a later page is empty or fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myproduction);
        initView();
        initRefreshAnimation();
        initAlertDialog();
        // The spinner is started before the first request, and loadData's finish callback hides it
        // whatever the outcome.
        showRefreshAnimation();
        loadData();
    }

    private void initView() {
        RelativeLayout rl_back = findViewById(R.id.rl_back);
        bj = findViewById(R.id.bj);
        prl_product = findViewById(R.id.prl_product);
        lv_product = findViewById(R.id.lv_product);
        rl_bottom_gwc_bj = (RelativeLayout) findViewById(R.id.rl_bottom_gwc_bj);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);

        rl_bottom_gwc_bj.setVisibility(View.GONE);
        rl_back.setOnClickListener(this);
        bj.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);
        rl_wancheng.setOnClickListener(this);
        prl_product.setOnRefreshListener(this);
        prl_product.setNeedRefreshTop(true);
        adapter = new ProductAdapter(myProductBeenList);
        lv_product.setAdapter(adapter);
        initScroll();
        lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past the list size belong to the footer added in initScroll;
                // with 5 items the footer sits at position 5 and is ignored here.
                if (i >= myProductBeenList.size()) {
                    return;
                }
                // In selection mode a tap only toggles the item's id; the handler updates the
                // count and labels, and notifyDataSetChanged redraws the check icon.
                if (isBj) {
                    if (containList.contains(myProductBeenList.get(i).getId())) {
                        containList.remove(myProductBeenList.get(i).getId());
                        LogHelper.i("remove:" + myProductBeenList.get(i).getId());
                    } else {
                        containList.add(myProductBeenList.get(i).getId());
                        LogHelper.i("add:" + myProductBeenList.get(i).getId());
                    }
                    mHandler.sendEmptyMessage(111);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Items whose typename equals this label open CardPreviewActivity; every other
                // item opens PostMakePreview with the same extras.
                if ("名片".equals(myProductBeenList.get(i).getTypename())) {
                    Intent intent = new Intent(MyProductionActivity.this, CardPreviewActivity.class);
                    intent.putExtra("flag", PRDUCTTOPREVIEW);
                    intent.putExtra("tid", myProductBeenList.get(i).getImg_temID());
                    intent.putExtra("mysaveid", myProductBeenList.get(i).getId());
                    intent.putExtra("title", myProductBeenList.get(i).getTitle());
                    intent.putExtra("type", myProductBeenList.get(i).getType());
                    intent.putExtra("ismyproduct", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyProductionActivity.this, PostMakePreview.class);
                    intent.putExtra("flag", PRDUCTTOPREVIEW);
                    intent.putExtra("tid", myProductBeenList.get(i).getImg_temID());
                    intent.putExtra("mysaveid", myProductBeenList.get(i).getId());
                    intent.putExtra("title", myProductBeenList.get(i).getTitle());
                    intent.putExtra("type", myProductBeenList.get(i).getType());
                    intent.putExtra("ismyproduct", true);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Adds a footer with a spinning icon and drives paging from scroll state: a touch scroll shows
     * the footer, and coming to rest at the bottom edge with the footer showing calls doLoadMore.
     */
    private void initScroll() {
        //上啦加载
        final RotateAnimation addRotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        View view = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) view.findViewById(R.id.ll_layout_all);
        final ImageView icon_load = (ImageView) view.findViewById(R.id.icon_load);
        icon_load.startAnimation(addRotateAnimation);
        lv_product.addFooterView(view);
        hideFootLoad();
        lv_product.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // The animation is reset before restarting so the icon spins again each
                        // time the footer reappears.
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            addRotateAnimation.reset();
                            icon_load.startAnimation(addRotateAnimation);
                        }
                        break;
                    case SCROLL_STATE_IDLE:
                        // Resting anywhere other than the bottom edge hides the footer, so a later
                        // idle state only loads if a new touch scroll showed it again.
                        if (CTools.isListViewReachBottomEdge(lv_product)) {
                            // doLoadMore puts the layout into state 4, so while it stays there,
                            // further idle stops at the bottom do not start another load.
                            if (ll_layout_all.getVisibility() == View.VISIBLE && 4 != prl_product.getState()) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Inside selection mode, back leaves the mode and drops the selection instead of
                // closing the screen.
                if (isBj) {
                    hideBottomView();
                    containList.clear();
                } else {
                    finish();
                }

                break;
            case R.id.bj:
                // Selection mode is entered only when at least one item is loaded; the delete
                // action stays disabled until something is selected.
                if (myProductBeenList.size() > 0) {
                    showBottomView();
                    isBj = true;
                    adapter.notifyDataSetChanged();
                    rl_quanxuan.setVisibility(View.VISIBLE);
                    tv_pic_select_count.setVisibility(View.GONE);
                    tv_ok.setText("删除");
                    tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    rl_wancheng.setEnabled(false);
                    bj.setVisibility(View.GONE);
                }

                break;
            case R.id.rl_quanxuan:
                // Starting from an empty list avoids duplicates: with 2 of 5 picked, select-all
                // yields 5 ids, not 7, and the other branch leaves it empty.
                containList.clear();
                if (tv_quanxuan.getText().equals("全选")) {
                    tv_quanxuan.setText("取消全选");
                    for (int i = 0; i < myProductBeenList.size(); i++) {
                        containList.add(myProductBeenList.get(i).getId());
                    }
                } else {
                    tv_quanxuan.setText("全选");
                }
                tv_pic_select_count.setText("" + containList.size());
                if (containList.size() > 0) {
                    rl_wancheng.setEnabled(true);
                    tv_pic_select_count.setVisibility(View.VISIBLE);
                    tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                } else {
                    rl_wancheng.setEnabled(false);
                    tv_pic_select_count.setVisibility(View.GONE);
                    tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.rl_wancheng:
                if (isBj) {
                    // The confirm dialog opens only with a non-empty selection, which sendShanChu
                    // relies on because it reads containList.get(0).
                    if (containList.size() > 0) {
                        normalAlertDialog.setTitle("确定要删除吗？");
                        normalAlertDialog.setButtonSureVisable(true);
                        normalAlertDialog.setButtonCancleVisable(true);
                        normalAlertDialog.setButtonMIDVisable(false);
                        normalAlertDialog.show();
                    } else {
                        ToastHelper.show("请至少选择一个");
                    }
                }
                break;

        }
    }


    MyAlertDialog normalAlertDialog;

    public void initAlertDialog() {


        normalAlertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                // On confirm, the delete request is built before containList is cleared, since
                // sendShanChu reads the ids synchronously when called.
                if ((Integer) v.getTag() == 0) {//确定
                    normalAlertDialog.dismiss();
                    hideBottomView();
                    sendShanChu();
                    containList.clear();
                } else if ((Integer) v.getTag() == 1) { //取消
                    normalAlertDialog.dismiss();
                } else if ((Integer) v.getTag() == 2) { //mid
                    normalAlertDialog.dismiss();
                }
            }
        });

    }

    /**
     * Joins the selected ids with commas, so ids 12, 15 and 20 become "12,15,20". Only status "0"
     * triggers a reload of page 1; any other status, a failure or a parse error leaves the shown
     * list unchanged.
     */
    private void sendShanChu() {//多选拼接
        String str = containList.get(0);
        for (int i = 1; i < containList.size(); i++) {
            str = str + "," + containList.get(i);
        }
        FenvoLixRequest.getInstance().deleteMyPost(str, new HttpBack() {
            @Override
            public void success(String t) {
                try {
                    JSONObject jo = new JSONObject(t);
                    String status = jo.optString("status");
                    if ("0".equals(status)) {
                        page = 1;
                        loadData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String msg) {

            }

            @Override
            public void finish() {

            }
        });

    }

    /**
     * Requests the current page and merges it into the list according to the page number; finish
     * always stops the refresh and load-more indicators.
     */
    private void loadData() {
        FenvoLixRequest.getInstance().getMyProduct(page, new HttpBack() {
            @Override
            public void success(String t) {
                LogHelper.e("GetMyImageWorksList", t);
                List<MyProductBean> temps = new ArrayList<>();
                try {
                    JSONObject jo = new JSONObject(t);
                    String status = jo.optString("status");
                    if ("0".equals(status)) {
                        // A missing "list" array throws JSONException; the catch block then
                        // applies the same page rules to whatever items were parsed before the
                        // error.
                        JSONArray jsonArray = jo.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MyProductBean myProductBean = new MyProductBean();
                            String id = jsonObject.optString("id");
                            jsonObject.optString("user_id");
                            String img_temID = jsonObject.optString("img_temID");
                            String title = jsonObject.optString("title");
                            String type = jsonObject.optString("type");
                            String add_time = jsonObject.optString("add_time");
                            String img_url = jsonObject.optString("img_url");
                            String typename = jsonObject.optString("typename");
                            myProductBean.setId(id);
                            myProductBean.setImg_temID(img_temID);
                            myProductBean.setTitle(title);
                            myProductBean.setType(type);
                            myProductBean.setAdd_time(add_time);
                            myProductBean.setImg_url(img_url);
                            myProductBean.setTypename(typename);
                            temps.add(myProductBean);
                        }
                    }
                    // Page 1 replaces the list: the old one is cleared and, if items arrived,
                    // swapped for temps, so an empty first page leaves an empty list.
                    if (page == 1) {
                        myProductBeenList.clear();
                        if (temps.size() > 0) {
                            myProductBeenList = temps;
                        }
                    } else {
                        // An empty later page marks the end: page steps back, for example from 3
                        // to 2, so the next load-more asks for page 3 again.
                        if (temps.size() == 0) {
                            page--;
                            ToastHelper.show("数据全部加载完毕");
                        } else {
                            myProductBeenList.addAll(temps);
                        }
                    }
                    // Needed because the field may now point at temps, a list the adapter does not
                    // yet hold.
                    adapter.setData(myProductBeenList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    if (page == 1) {
                        myProductBeenList.clear();
                        if (temps.size() > 0) {
                            myProductBeenList = temps;
                        }
                    } else {
                        if (temps.size() == 0) {
                            page--;
                            ToastHelper.show("数据全部加载完毕");
                        } else {
                            myProductBeenList.addAll(temps);
                        }
                    }
                    adapter.setData(myProductBeenList);
                    adapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String msg) {
                // A failed later page is undone so a retry requests the same page; a failed page 1
                // keeps page at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                // Runs after success or failure, stopping pull-to-refresh, load-more and both
                // spinners.
                finishiRefreashView();
            }
        });
    }

    //重写返回键事件
    @Override
    public void onBackPressed() {
        // Mirrors the back button: leave selection mode and clear ids first, and close only when
        // not selecting.
        if (isBj) {
            hideBottomView();
            containList.clear();
        } else {
            finish();
        }
    }

    /**
     * 显示底部编辑删除view
     */
    private void showBottomView() {
        // Callers set isBj themselves; this only swaps the edit button for the bottom bar.
        adapter.notifyDataSetChanged();
        bj.setVisibility(View.GONE);
        rl_bottom_gwc_bj.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏底部编辑删除view
     */
    private void hideBottomView() {
        adapter.notifyDataSetChanged();
        bj.setVisibility(View.VISIBLE);
        rl_bottom_gwc_bj.setVisibility(View.GONE);
        // Resets the mode flag here, but callers clear containList separately.
        isBj = false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to page 1 makes loadData replace the list rather than append.
        page = 1;
        showRefreshAnimation();
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * 加载更多数据
     */
    public void doLoadMore() {
        // The page advances before the request; loadData rolls it back on an empty or failed
        // result, and changeState(4) is the state the scroll check in initScroll tests.
        page++;
        loadData();
        prl_product.changeState(4);
    }

    /**
     * 完成刷新，加载更多动画
     */
    public void finishiRefreashView() {
        prl_product.refreshFinish(0);
        prl_product.loadmoreFinish(0);
        // The footer exists only after initScroll runs, hence the null check.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
        hideRefreshAnimation();
        hideFootLoad();
    }

    /**
     * 隐藏上啦加载
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化下拉刷新动画
     */
    public void initRefreshAnimation() {
        refreshing_icon = findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        // A linear interpolator keeps the rotation at a constant speed instead of easing at each
        // turn.
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * 开始刷新动画
     */
    public void showRefreshAnimation() {
        // The visibility guard keeps repeated calls, such as a pull during the initial load, from
        // restarting the rotation.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * 停止刷新动画
     */
    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one row's child views so a recycled row needs no new view lookups.
     */
    private class ProductHold {
        ImageView iv_xuanze;
        ImageView iv_touxiang;
        TextView title;
        TextView time;
        TextView type;
    }

    /**
     * Draws one row per product and reads isBj and containList from the activity to show the
     * selection state.
     */
    private class ProductAdapter extends BaseAdapter {
        private List<MyProductBean> myProductBeenList = new ArrayList<>();

        ProductAdapter(List<MyProductBean> myProductBeenList) {
            this.myProductBeenList = myProductBeenList;
        }

        @Override
        public int getCount() {
            return myProductBeenList.size();
        }

        @Override
        public Object getItem(int i) {
            return myProductBeenList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the row id; rows are not keyed by product id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ProductHold hold;
            // A new row has its children looked up once and stored as the tag; a recycled row
            // takes the stored holder back.
            if (view == null) {
                hold = new ProductHold();
                view = LayoutInflater.from(MyProductionActivity.this).inflate(R.layout.item_myproduct, viewGroup, false);
                hold.iv_xuanze = view.findViewById(R.id.iv_xuanze);
                hold.iv_touxiang = view.findViewById(R.id.iv_touxiang);
                hold.title = view.findViewById(android.support.v4.R.id.title);
                hold.time = view.findViewById(android.support.v4.R.id.time);
                hold.type = view.findViewById(R.id.type);
                view.setTag(hold);
            } else {
                hold = (ProductHold) view.getTag();
            }
            // The image address is the item's img_url appended to Contentbean.File_URL.
            ImageUtil.showAvataImage(Contentbean.File_URL + myProductBeenList.get(i).getImg_url(), hold.iv_touxiang);
            hold.title.setText(myProductBeenList.get(i).getTitle());
            hold.type.setText(myProductBeenList.get(i).getTypename());
            hold.time.setText(myProductBeenList.get(i).getAdd_time());
            // Every row sets the icon's visibility and image, because recycled rows may carry
            // state from another item or mode.
            if (isBj) {
                hold.iv_xuanze.setVisibility(View.VISIBLE);
                if (containList.contains(myProductBeenList.get(i).getId())) {
                    hold.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    hold.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                hold.iv_xuanze.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Only swaps the list reference; callers call notifyDataSetChanged afterwards.
         */
        public void setData(List<MyProductBean> myProductBeenList) {
            this.myProductBeenList = myProductBeenList;
        }

    }
}
