/*
 * Shows a paged list of recommended groups fetched from the server, lets the user open a group or
 * send a join request, and marks the rows whose request was sent. onCreate sets up the refresh
 * spinner, the list, the notice dialog and the footer scroll listener before the first getData
 * call. Pull-to-refresh and the bottom-of-list footer both feed getData, which keeps the shared
 * page counter and dataList in step with the adapter. A tap on a row's join button records
 * clickPosition and goes through toJiaqun to the request screen, and onActivityResult uses that
 * position to flip the row's button state.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.chat.activity.AddFriendActivity;
import com.fenvolix.geren.bean.QunTjBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to PullToRefreshLayout so a top pull reaches onRefresh; the bottom load is started by
 * the list's scroll listener in initScroll.
 */
public class TjQunActivity extends MyBaseActivity implements PullToRefreshLayout.OnRefreshListener {

    private PullToRefreshLayout refresh_view;
    private ImageView refreshing_icon; // 刷新动画图标
    private RotateAnimation refreshingAnimation; // 上拉刷新提示旋转角度动画
    private RotateAnimation loadMoreAnimation;
    /**
     * These tags passed to getData tell a full reload from a next-page load; their values only
     * need to differ from each other.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;
    private PullableListView content_view;
    private ImageView icon_load;
    private LinearLayout ll_layout_all;
    private MyAdapter myAdapter;
    private RelativeLayout rl_back, rl_chuangjian;
    /**
     * This is the page last requested. getData sets it before the call, and the callbacks step it
     * back when a next page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Guards doLoadMore so only one next-page request runs at a time; it is cleared in that
     * request's finish callback.
     */
    private boolean isLoadingMore; //底部加载请求进行中
    /**
     * Holds every row loaded so far. After each load the adapter is given this same list
     * reference, so positions here and in the adapter match.
     */
    private List<QunTjBean> dataList = new ArrayList<>(); //群列表
    /**
     * It is set by a row tap and by a row's join button before a screen is started for result,
     * then used as the dataList index to update.
     */
    private int clickPosition; //点击的位置 便于加群返回使用
    /**
     * One dialog is built once in initAlertDialog and reused for every notice; its button only
     * dismisses it.
     */
    MyAlertDialog noteDialog;

    @Override
    protected void onCreate() {
        // The order matters here. The layout must be set before any findViewById, initView must
        // create content_view before initScroll adds its footer and listener, and the dialog must
        // exist before toJiaqun can show it.
        setContentView(R.layout.fragment_fjtuijian_qun);
        initRefreshAnimation();
        // The spinner shows during the first load and is hidden by finishiRefreashView in that
        // request's finish callback.
        showRefreshAnimation();
        initView();
        initAlertDialog();
        initScroll();
        getData(R_REFREASH, true);
    }

    private void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_chuangjian = findViewById(R.id.rl_chuangjian);
        refresh_view = findViewById(R.id.refresh_view);
        content_view = findViewById(R.id.content_view);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (H_Util.isLoginWithJump(TjQunActivity.this)) {
                    Intent intent_1 = new Intent(TjQunActivity.this, AddFriendActivity.class);
                    startActivity(intent_1);
                }
            }
        });
        refresh_view.setOnRefreshListener(this);
        refresh_view.setNeedRefreshTop(true);
        myAdapter = new MyAdapter();
        content_view.setAdapter(myAdapter);
        content_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes dataList directly because the list has no header view. Own
                // groups and groups of gtype "2" open NormalQunDetailActivity with request 12300.
                // Any other group opens NormalQunSheZhi_Activity as a stranger with request 12301,
                // and onActivityResult checks that result.
                if (H_Util.isLoginWithJump(TjQunActivity.this)) {
                    clickPosition = position;
                    Intent intent = new Intent();
                    int resquestCode;
                    if (dataList.get(position).getUser_id().equals(H_Util.getUserId())) {
                        intent.setClass(TjQunActivity.this, NormalQunDetailActivity.class);
                        intent.putExtra("g_id", dataList.get(position).getG_id());
                        intent.putExtra("isShowSetTiXing", false);
                        resquestCode = 12300;
                    } else {
                        if (dataList.get(position).getGtype().equals("2")) {
                            intent.setClass(TjQunActivity.this, NormalQunDetailActivity.class);
                            intent.putExtra("g_id", dataList.get(position).getG_id());
                            intent.putExtra("isShowSetTiXing", false);
                            resquestCode = 12300;
                        } else {
                            intent.setClass(TjQunActivity.this, NormalQunSheZhi_Activity.class);
                            intent.putExtra("qunId", dataList.get(position).getId());
                            intent.putExtra("g_id", dataList.get(position).getG_id());
                            intent.putExtra("isStranger", true);
                            resquestCode = 12301;
                        }
                    }
                    startActivityForResult(intent, resquestCode);
                }
            }
        });
    }

    //初始化滚动时加载更多
    private void initScroll() {
        // The footer spinner uses the same rotating resource as the top spinner, but is loaded as
        // its own instance so each one can be reset separately.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating); // 上拉刷新提示旋转角度动画
        View footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = footView.findViewById(R.id.ll_layout_all);
        icon_load = footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        // The footer is added as not selectable, so a tap on it does not reach onItemClick. It
        // starts hidden and becomes visible only when a touch scroll begins.
        content_view.addFooterView(footView, null, false);
        hideFootLoad();
        // 设置滚动监听
        content_view.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (CTools.isListViewReachBottomEdge(content_view)) {
                            // A footer load needs three things while the list is at rest: the list
                            // is at its bottom edge, the footer is visible (only a touch scroll
                            // makes it so), and the refresh layout's state is not 4.
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                if ((4 != refresh_view.getState())) {
                                    //底部加载
                                    doLoadMore();
                                }
                            }
                        } else {
                            // Coming to rest anywhere above the bottom hides the footer again, so
                            // the next touch scroll will reset and restart its spinner.
                            hideFootLoad();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://滚动做出了抛的动作
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //正在滚动
                        // Showing the footer on a touch scroll is what arms the idle check above;
                        // a fling alone leaves its visibility unchanged.
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);// 显示上拉刷新布局
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    //上拉加载
    public void doLoadMore() {
        // A second bottom hit while a page is still in flight is dropped, so page is not advanced
        // twice.
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        getData(R_LOADMORE, true);
    }

    private void getData(final int loadType, boolean showLoading) {
        // page changes before the request, so the page == 1 test in success tells a reload from a
        // next page. Example: with pages 1 and 2 loaded, a load-more sends page 3; an empty reply
        // sets page back to 2 and shows the all-loaded toast.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getFujinQunTjData("1", page, new HttpBack() {

            @Override
            public void success(String response) {
                LogHelper.e("tuijiandata", response);
                try {
                    // Any JSONException, such as a missing "list" array, skips the whole update.
                    // dataList is left unchanged and page keeps the value set before the request.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray list = jsonObject.getJSONArray("list");
                    List<QunTjBean> tempList = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject jsonObject1 = list.getJSONObject(i);
                        QunTjBean qunTjBean = new QunTjBean();
                        // These keys must match the server's spelling exactly, including the
                        // upper-case "Distance", "group_IndustryID" and "GroupUserSum".
                        String id = jsonObject1.optString("id");
                        String group_no = jsonObject1.optString("group_no");
                        String user_id = jsonObject1.optString("user_id");
                        String is_thy = jsonObject1.optString("is_thy");
                        String group_name = jsonObject1.optString("group_name");
                        String group_bgImg = jsonObject1.optString("group_bgImg");
                        String group_icon = jsonObject1.optString("group_icon");
                        String group_cont = jsonObject1.optString("group_cont");
                        String group_status = jsonObject1.optString("group_status");
                        String distance = jsonObject1.optString("Distance");
                        String address = jsonObject1.optString("address");
                        String group_industryID = jsonObject1.optString("group_IndustryID");
                        String add_time = jsonObject1.optString("add_time");
                        String g_id = jsonObject1.optString("g_id");
                        String groupUserSum = jsonObject1.optString("GroupUserSum");
                        String gtype = jsonObject1.optString("gtype");
                        qunTjBean.setId(id);
                        qunTjBean.setGroup_no(group_no);
                        qunTjBean.setUser_id(user_id);
                        qunTjBean.setIs_thy(is_thy);
                        qunTjBean.setGroup_name(group_name);
                        qunTjBean.setGroup_bgImg(group_bgImg);
                        qunTjBean.setGroup_icon(group_icon);
                        qunTjBean.setGroup_cont(group_cont);
                        qunTjBean.setGroup_status(group_status);
                        qunTjBean.setDistance(distance);
                        qunTjBean.setAddress(address);
                        qunTjBean.setGroup_IndustryID(group_industryID);
                        qunTjBean.setAdd_time(add_time);
                        qunTjBean.setG_id(g_id);
                        qunTjBean.setGroupUserSum(groupUserSum);
                        qunTjBean.setGtype(gtype);
                        tempList.add(qunTjBean);
                    }
                    // On page 1 the old rows are dropped and dataList is replaced by the new list
                    // object. The adapter is then pointed at that new object, so both still share
                    // one list.
                    if (page == 1) {
                        dataList.clear();
                        if (tempList.size() > 0) {
                            dataList = tempList;
                        }
                    } else {
                        // An empty later page means the end of the data. page is stepped back so
                        // the next bottom hit asks for the same page again.
                        if (tempList.size() == 0) {
                            page--;
                            ToastHelper.show("数据全部加载完毕");
                        } else {
                            dataList.addAll(tempList);
                        }
                    }
                    myAdapter.setData(dataList);
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                // Only a failed next page rolls page back, and never below 1. A failed reload
                // keeps page at 1 and leaves the current rows on screen.
                switch (loadType) {
                    case R_LOADMORE:
                        if (page > 1) {
                            page--;
                        }
                        break;
                }
            }

            @Override
            public void finish() {
                // finish resets the load-more guard and hides both spinners for either load type;
                // the footer shows again only on the next touch scroll.
                if (loadType == R_LOADMORE) {
                    isLoadingMore = false;
                }
                finishiRefreashView();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 110 is the join-request screen started by toJiaqun; 12301
        // only counts when that screen says a request was sent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                shenqingJQBack();
            }
            if (requestCode == 12301) {
                // data is read without a null check, so the screen started with 12301 must return
                // an Intent when it reports RESULT_OK.
                boolean hasSent = data.getBooleanExtra("is_send_join_group", false);
                if (hasSent) {
                    shenqingJQBack();
                }
            }
        }
    }

    /*
     * 初始化刷新动画
     */
    public void initRefreshAnimation() {
        // refreshing_icon lives in the activity layout rather than in the list, so it can be found
        // as soon as setContentView has run, before initView.
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating); // 上拉刷新提示旋转角度动画
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the spin speed even through each turn.
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * 显示刷新图标
     */
    public void showRefreshAnimation() {
        // The visibility checks make show and hide idempotent, so repeated calls do not restart
        // the animation mid-turn.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /*
     * 停止动画
     */
    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * 获取日期时间
     */
    public String getDate() {
        // Formats the current local time as year/month/day followed by hours:minutes:seconds on a
        // 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 隐藏脚布局
     */
    public void hideFootLoad() {
        // The null check covers calls made before initScroll has found the footer layout.
        if (ll_layout_all != null)
            ll_layout_all.setVisibility(View.GONE);
    }

    /**
     * 停止刷新
     */
    public void finishiRefreashView() {
        hideRefreshAnimation();
        hideFootLoad();
    }



    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        showRefreshAnimation();
        // getData with R_REFREASH also sets page to 1 itself.
        page = 1;
        getData(R_REFREASH, true);
    }

    //底部刷新
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * g_id and qunId identify the group in two forms, and createId is the owner's user id. The
     * progress bar started here is stopped in the membership request's finish callback.
     */
    private void toJiaqun(final String g_id, final String qunId, final String
            name, final String createId) {
        if (H_Util.isLoginWithJump(this)) {
            ProgressUtil.startProgressBarNotitle(this);
            // isInfoWs values 1 and 2 each get a CTools.noWszlTs prompt; only other values go on
            // to the membership check.
            int infoWs = H_Util.isInfoWs();
            if (infoWs == 1) {
                CTools.noWszlTs(this, 1);
            } else if (infoWs == 2) {
                CTools.noWszlTs(this, 2);
            } else {
                FenvoLixRequest.getInstance().isGroupMember(qunId, H_Util.getUserId(), new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // A missing or non-numeric count is read as 0.
                            int count = jObject.optInt("count", 0);
                            // A count of 500 or more shows the notice dialog with only its middle
                            // button. Below that, for example 499, the join request screen opens
                            // for result 110.
                            if (count >= 500) {
                                noteDialog.setTitle("该群人数已达上限，无法申请加入");
                                noteDialog.setButtonMIDVisable(true);
                                noteDialog.setButtonCancleVisable(false);
                                noteDialog.setButtonSureVisable(false);
                                noteDialog.show();
                            } else {
                                // The extras carry the current user's nickname and company along
                                // with the group ids, group name and owner id for the request
                                // screen.
                                Intent itent = new Intent(TjQunActivity.this, ShenQinQunActivity.class);
                                itent.putExtra("qunId", qunId);
                                itent.putExtra("name", H_Util.getNickName());
                                itent.putExtra("qunName", name);
                                itent.putExtra("company", H_Util.getUserCompany());
                                itent.putExtra("g_id", g_id);
                                itent.putExtra("createid", createId);
                                startActivityForResult(itent, 110);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {

                    }

                    @Override
                    public void finish() {
                        ProgressUtil.stopProgressBar();
                    }
                });
            }
        }
    }

    private void initAlertDialog() {
        // The single listener only dismisses the dialog, so every use of noteDialog is an
        // information notice.
        noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View v) {
                noteDialog.dismiss();
            }
        });
    }

    /**
     * Marks the row at clickPosition as requested. getView then shows tv_chat_yitianjia and hides
     * the join button for that row.
     */
    public void shenqingJQBack() {
        dataList.get(clickPosition).setButonState("1");
        myAdapter.setData(dataList);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Reads its rows from the list given by setData. It starts with an empty list, so getCount is
     * 0 before the first load.
     */
    class MyAdapter extends BaseAdapter {
        private List<QunTjBean> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Rows are recycled. A new holder is bound only for a freshly inflated view, and a
            // reused view brings its holder through the tag. Every visible state is set again
            // below, so a recycled row does not keep another group's button state.
            Holder holder = null;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_tuijian_qun_home, null, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            QunTjBean currentQunBean = mList.get(position);
            holder.tv_name.setText(currentQunBean.getGroup_name());
            holder.tv_nums.setText(currentQunBean.getGroupUserSum());
            holder.tv_remark.setText(currentQunBean.getGroup_cont());
            ImageUtil.showAvataImage(currentQunBean.getGroup_icon(), holder.iv_touxiang);
            if ("1".equals(currentQunBean.getButonState())) {
                holder.tv_chat_guanzhu.setVisibility(View.GONE);
                holder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
            } else {
                holder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
                holder.tv_chat_yitianjia.setVisibility(View.GONE);
            }
            // The enabled state follows the visibility just set, so the join button is disabled
            // exactly when the row is marked as requested.
            if (holder.tv_chat_guanzhu.getVisibility() == View.VISIBLE) {
                holder.tv_chat_guanzhu.setEnabled(true);
            } else {
                holder.tv_chat_guanzhu.setEnabled(false);
            }
            // Each bind creates a fresh listener that captures this position. The tap is gated by
            // checkWanShanZiLiao, and it sets clickPosition before toJiaqun so the later result
            // updates this row.
            holder.tv_chat_guanzhu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (H_Util.checkWanShanZiLiao(TjQunActivity.this)) {
                        clickPosition = position;
                        QunTjBean tempQunBean = mList.get(position);
                        String g_id = tempQunBean.getG_id();
                        String id = tempQunBean.getId();
                        String user_id = tempQunBean.getUser_id();
                        String name = tempQunBean.getGroup_name();
                        toJiaqun(g_id, id, name, user_id);

                    }
                }
            });
            return view;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to dataList
         * appear after notifyDataSetChanged.
         */
        public void setData(List<QunTjBean> list) {
            mList = list;
        }
        /**
         * The fields are package-visible because the ButterKnife binding class assigns them
         * directly.
         */
        class Holder {

            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.iv_touxiang)
            ImageView iv_touxiang;
            @BindView(R.id.tv_nums)
            TextView tv_nums;
            @BindView(R.id.tv_remark)
            TextView tv_remark;
            @BindView(R.id.tv_chat_guanzhu)
            TextView tv_chat_guanzhu;
            @BindView(R.id.tv_chat_yitianjia)
            TextView tv_chat_yitianjia;
            Holder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
