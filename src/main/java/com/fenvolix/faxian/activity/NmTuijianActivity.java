/*
 * Lets the user pick which identity to post under: their real profile in the list header, or one
 * of their saved anonymous identities below it. The list also has an edit mode for deleting
 * anonymous identities. getData loads the history from the server into tempList and always puts
 * the current anonymous identity (read through H_Util) at index 0; MyAdapter shares that list. A
 * tap in normal mode finishes the activity with the chosen identity. A tap in edit mode toggles
 * the row's id in containList, which sendShanChu joins into a single delete request before
 * reloading. Returning from NmSetActivity with request 10086 reloads the list through
 * getDataForBack.
 */
package com.fenvolix.faxian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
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
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.NmHisBean;
import com.fenvolix.tools.db.dConfig;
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

/**
 * Both pull-to-refresh callbacks and the bottom bar clicks (select-all and edit/delete) are
 * handled by the activity itself, through the two interfaces it implements.
 */
public class NmTuijianActivity extends MyBaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView set_nim;
    private PullToRefreshLayout prl_lv_forall;
    private PullableListView lv_forall;
    private View headView;
    private ImageView iv_touxiang, iv_xuanze;
    private TextView tv_huati, tv_zhiwei, tv_gongsi;
    private RelativeLayout rl_bottom, rl_quanxuan, rl_wancheng;
    private TextView tv_quanxuan, tv_pic_select_count, tv_ok;
    private View footView;
    private ImageView icon_load;
    private LinearLayout ll_layout_all;
    private RotateAnimation loadMoreAnimation;
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    /**
     * Writes into the "user" preferences file; sendData stores the chosen anonymous identity here
     * before returning it.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    /**
     * Request-type codes passed to getData by refresh and load-more.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;

    /**
     * Ids of the rows ticked for deletion in edit mode. Each id appears at most once, because the
     * item click removes an id it already holds instead of adding it again.
     */
    private ArrayList<String> containList = new ArrayList<>();
    /**
     * True while the list is in delete-selection mode. The adapter's tick icons, the bottom bar
     * texts and what a tap does all depend on it.
     */
    private boolean isEdit = false;

    /**
     * Refreshes the bottom bar after an item toggle. The "what" code is ignored, so any message
     * triggers the same update.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The count badge and the enabled state of the delete button follow containList's
            // size. An empty selection hides the badge and blacks out the button text.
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
            // Rows of the current identity can never be selected, so they are left out of the
            // count that select-all is compared against.
            int selectable = 0;
            for (NmHisBean b : tempList) {
                if (!b.getId().equals(H_Util.getNM_ID())) {
                    selectable++;
                }
            }
            // Example: tempList holds the current identity and two others, so selectable is 2.
            // Ticking both makes size 2 >= 2, and the label switches to "cancel all"; ticking only
            // one leaves it as "select all".
            if (containList.size() > 0 && containList.size() >= selectable) {
                tv_quanxuan.setText("取消全选");
            } else {
                tv_quanxuan.setText("全选");
            }
        }
    };


    /**
     * Row data shared with MyAdapter through setData. The ListView has a header at position 0, so
     * ListView position p maps to tempList index p - 1.
     */
    List<NmHisBean> tempList = new ArrayList<NmHisBean>();


    /**
     * Delete confirmation dialog. It is built once in initAlertDialog and reused each time.
     */
    MyAlertDialog normalAlertDialog;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_nmtuijian);
        // The caller may pass the name of the identity currently in use. When it is absent or
        // empty, the real nickname is used. The adapter compares row names against this value to
        // decide which row shows the tick.
        if (getIntent().getExtras() != null) {
            getAnonymityName = getIntent().getExtras().getString("getAnonymityName", "");
        }
        if (getAnonymityName.isEmpty()) {
            getAnonymityName = H_Util.getNickName();
        }
        // The order matters. setContentView must run before initRefreshAnimation looks up
        // refreshing_icon. initView must create myAdapter before getData's callback uses it.
        initRefreshAnimation();
        showRefreshAnimation();
        sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        initView();
        initAlertDialog();
        // The spinner started above is stopped by getData's finish callback through
        // finishiRefreashView.
        getData(R_REFREASH, true);
    }

    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.layout_back);
        set_nim = (TextView) findViewById(R.id.set_nim);

        prl_lv_forall = (PullToRefreshLayout) findViewById(R.id.prl_lv_forall);
        lv_forall = (PullableListView) findViewById(R.id.lv_forall);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        tv_ok.setTextColor(getResources().getColor(R.color.black));
        tv_ok.setText("编辑");
        tv_pic_select_count.setText("0");
        tv_pic_select_count.setVisibility(View.GONE);
        rl_wancheng.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);
        rl_quanxuan.setVisibility(View.GONE);


        prl_lv_forall.setNeedRefreshTop(true);
        prl_lv_forall.setOnRefreshListener(this);

        // The header shows the user's real profile. Because it takes ListView position 0, every
        // data row's position is shifted by one.
        headView = getLayoutInflater().inflate(R.layout.nm_my, null);
        initHead();
        lv_forall.addHeaderView(headView);
        // The adapter starts with its own empty list until getData calls setData with tempList.
        myAdapter = new MyAdapter();
        lv_forall.setAdapter(myAdapter);
        lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header (position 0) can't be selected for deletion; taps on it are ignored
                // in edit mode.
                if (isEdit) {
                    if (position != 0) {
                        // the current anonymous identity cannot be selected for deletion
                        if (tempList.get(position - 1).getId().equals(H_Util.getNM_ID())) {
                            return;
                        }
                        // Toggles the id. Example: with containList ["12"], tapping row 12 empties
                        // it and tapping row 15 makes it ["12","15"].
                        if (containList.contains(tempList.get(position - 1).getId())) {
                            containList.remove(tempList.get(position - 1).getId());
                            LogHelper.i("remove:" + tempList.get(position - 1).getId());
                        } else {
                            containList.add(tempList.get(position - 1).getId());
                            LogHelper.i("add:" + tempList.get(position - 1).getId());
                        }
                        // The handler recomputes the badge and the select-all label.
                        // notifyDataSetChanged then redraws the tick icons.
                        mHandler.sendEmptyMessage(111);
                        myAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Picking the header returns the real profile with type "0", without any
                    // server call. Its id is the user id, not an anonymous id.
                    if (position == 0) {
                        NmHisBean bean = new NmHisBean();
                        bean.setId(H_Util.getUserId());
                        bean.setAnonymityPhoto(H_Util.getUserAvatar());
                        bean.setAnonymityPostionName(H_Util.getUserPosition());
                        bean.setAnonymityName(H_Util.getNickName());
                        backToFaBuShuoShuo(bean, "0");
                    } else {
                        // Picking an anonymous row first saves it on the server. sendData returns
                        // it only if that request succeeds.
                        NmHisBean bean = tempList.get(position-1);
                        sendData(bean);
                    }
                }

            }
        });
        set_nim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code 10086 is matched in onActivityResult, which reloads the list
                // when NmSetActivity reports RESULT_OK.
                startActivityForResult(new Intent(NmTuijianActivity.this, NmSetActivity.class), 10086);
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key: it leaves edit mode first, and
                // only finishes the activity when edit mode is off.
                onFinish();
            }
        });

    }
    /**
     * Sends the chosen identity to the server with a fixed "0" argument. On success it stores the
     * identity in preferences, sets dConfig.curNiMingId, and finishes with type "1". On failure
     * nothing happens and the activity stays open. The progress bar is stopped in finish either
     * way.
     */
    private void sendData(final NmHisBean nmHisBean) {
        startProgressBar();
        FenvoLixRequest.getInstance().setZDYNiMingInfo(nmHisBean.getId(), nmHisBean.getAnonymityName(), nmHisBean.getAnonymityPostionName(),nmHisBean.getAnonymityPhoto(),"0", new HttpBack() {

            @Override
            public void success(String response) {

                LogHelper.e("senddata", response + "==");
                try {
                    // Parsing the reply only checks that it is valid JSON; no field of it is read.
                    // A non-JSON reply throws, and the identity is then neither stored nor
                    // returned.
                    JSONObject object = new JSONObject(response);
                    editor.putString("nm_avatar", nmHisBean.getAnonymityPhoto());
                    editor.putString("nm_name",  nmHisBean.getAnonymityName());
                    editor.putString("nm_position",  nmHisBean.getAnonymityPostionName());
                    editor.putString("nm_id", nmHisBean.getId());
                    // The preferences are committed before the id is parsed below, so a
                    // non-numeric id still leaves them saved. The NumberFormatException is then
                    // caught and the activity stays open.
                    editor.commit();

                    // Ids that are empty, "0" or "1" map to -1, and any other id is parsed as an
                    // int. Example: "25" gives 25, while "1" gives -1.
                    if (nmHisBean.getId().isEmpty() || "0".equals(nmHisBean.getId())||"1".equals(nmHisBean.getId())) {
                        dConfig.curNiMingId = -1;
                    } else {
                        dConfig.curNiMingId = Integer.parseInt(nmHisBean.getId());
                    }
                    backToFaBuShuoShuo(nmHisBean,"1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }
    /**
     * Returns the identity to the caller as the "nmHisBean" extra with RESULT_OK. "user_type" is
     * "0" for the real profile and "1" for an anonymous one. Finishes immediately afterwards.
     */
    public void backToFaBuShuoShuo(NmHisBean nmHisBean,String type)
    {
        Intent returnIntent = new Intent();
        // Putting the bean into an Intent extra requires NmHisBean to be Serializable or
        // Parcelable.
        returnIntent.putExtra("nmHisBean", nmHisBean);
        returnIntent.putExtra("user_type", type);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
    private void initHead() {
        iv_touxiang = (ImageView) headView.findViewById(R.id.iv_touxiang);
        tv_huati = (TextView) headView.findViewById(R.id.tv_huati);
        tv_zhiwei = (TextView) headView.findViewById(R.id.tv_zhiwei);
        tv_gongsi = (TextView) headView.findViewById(R.id.tv_gongsi);
        iv_xuanze = (ImageView) headView.findViewById(R.id.iv_xuanze);

        // The header is filled once from H_Util and is not refreshed by getData.
        tv_huati.setText(H_Util.getNickName());
        tv_zhiwei.setText(H_Util.getUserPosition());
        tv_gongsi.setText(H_Util.getUserCompany());
        ImageUtil.showAvataImage(H_Util.getUserAvatar(), iv_touxiang);

    }

    /**
     * Adds a load-more footer with a spinning icon and a scroll listener that triggers doLoadMore.
     * The footer is hidden right after it is added.
     */
    private void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);

        lv_forall.addFooterView(footView);
        hideFootLoad();

        // The two true flags tell the image loader to pause while the list is dragged and while it
        // is flung, then resume when scrolling stops.
        lv_forall.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {
                            // A load starts only when the list has stopped at its bottom edge with
                            // the footer showing, and the refresh layout is not already in state
                            // 4. doLoadMore sets that state, so a second idle event at the bottom
                            // does not start a second load.
                            if (ll_layout_all.getVisibility() == View.VISIBLE && 4 != prl_lv_forall.getState()) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // Any drag makes the footer visible again and restarts its spin. Without
                        // the reset, the finished animation would not run a second time.
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Loads the full anonymous-identity history and rebuilds tempList. finish always stops both
     * spinners, whether the request succeeded or failed.
     */
    private void getData(int reqeustType, boolean getForNew) {
        FenvoLixRequest.getInstance().getNmHistoryData(new HttpBack() {
            @Override
            public void success(String response) {
                // The list is cleared only after the "list" array is read, so a malformed reply or
                // a missing "list" key keeps the previous rows. The exception is only logged.
                try {
                    JSONObject object = new JSONObject(response);

                    JSONArray array = object.getJSONArray("list");
                    tempList.clear();


                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject temp = array.getJSONObject(i);
                            NmHisBean bean = new NmHisBean();
                            String id = temp.optString("id");
                            String anonymityName = temp.optString("anonymityName");
                            String anonymityPostionId = temp.optString("anonymityPostionId");
                            String anonymityPostionName = temp.optString("anonymityPostionName");
                            String anonymityPhoto = temp.optString("anonymityPhoto");
                            bean.setId(id);
                            bean.setAnonymityName(anonymityName);
                            bean.setAnonymityPostionId(anonymityPostionId);
                            bean.setAnonymityPostionName(anonymityPostionName);
                            bean.setAnonymityPhoto(anonymityPhoto);
                            tempList.add(bean);
                        }
                        // The current anonymous identity is built from H_Util and put at the
                        // front, so the list is never empty after a successful parse. If the
                        // server list also contains that id, the same identity appears twice.
                        NmHisBean bean = new NmHisBean();
                        bean.setId(H_Util.getNM_ID());
                        bean.setAnonymityName(H_Util.getNM_Name());
                        bean.setAnonymityPostionName(H_Util.getNM_Position());
                        bean.setAnonymityPhoto(H_Util.getNM_Avatar());
                        // Example: a server reply with ids ["12","15"] and a current id of "7"
                        // gives tempList ["7","12","15"], shown at ListView positions 1 to 3.
                        tempList.add(0, bean);
                        myAdapter.setData(tempList);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        //如果集合没数据，则让查看个人信息
                        NmHisBean bean = new NmHisBean();
                        bean.setId(H_Util.getNM_ID());
                        bean.setAnonymityName(H_Util.getNM_Name());
                        bean.setAnonymityPostionName(H_Util.getNM_Position());
                        bean.setAnonymityPhoto(H_Util.getNM_Avatar());
                        tempList.add(0, bean);
                        myAdapter.setData(tempList);
                        myAdapter.notifyDataSetChanged();
                    }


                } catch (JSONException e) {
                    // The adapter is still refreshed so the list stays consistent with whatever
                    // tempList now holds.
                    e.printStackTrace();
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String response) {

            }

            // The pull layout is closed even when the request fails, so the pull gesture never
            // stays stuck in its refreshing state.
            @Override
            public void finish() {
                stopProgressBar();
                finishiRefreashView();
            }
        });

    }

    /**
     * Same reload as getData, used after NmSetActivity returns. It also updates getAnonymityName
     * before redrawing, so the tick moves to the identity that is current now.
     */
    private void getDataForBack(int reqeustType, boolean getForNew) {
        FenvoLixRequest.getInstance().getNmHistoryData(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("list");
                    tempList.clear();


                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject temp = array.getJSONObject(i);
                            NmHisBean bean = new NmHisBean();
                            String id = temp.optString("id");
                            String anonymityName = temp.optString("anonymityName");
                            String anonymityPostionId = temp.optString("anonymityPostionId");
                            String anonymityPostionName = temp.optString("anonymityPostionName");
                            String anonymityPhoto = temp.optString("anonymityPhoto");
                            bean.setId(id);
                            bean.setAnonymityName(anonymityName);
                            bean.setAnonymityPostionId(anonymityPostionId);
                            bean.setAnonymityPostionName(anonymityPostionName);
                            bean.setAnonymityPhoto(anonymityPhoto);
                            tempList.add(bean);
                        }
                        NmHisBean bean = new NmHisBean();
                        bean.setId(H_Util.getNM_ID());
                        bean.setAnonymityName(H_Util.getNM_Name());
                        bean.setAnonymityPostionName(H_Util.getNM_Position());
                        bean.setAnonymityPhoto(H_Util.getNM_Avatar());
                        tempList.add(0, bean);
                        // Unlike getData, no redraw happens here. The single notifyDataSetChanged
                        // below runs after getAnonymityName is updated.
                        myAdapter.setData(tempList);

                    } else {
                        //如果集合没数据，则让查看个人信息
                        NmHisBean bean = new NmHisBean();
                        bean.setId(H_Util.getNM_ID());
                        bean.setAnonymityName(H_Util.getNM_Name());
                        bean.setAnonymityPostionName(H_Util.getNM_Position());
                        bean.setAnonymityPhoto(H_Util.getNM_Avatar());
                        tempList.add(0, bean);
                        myAdapter.setData(tempList);

                    }
                    LogHelper.e("H_Util.getNickName()", H_Util.getNickName());
                    // When the incoming name was not the real nickname, the tick follows the
                    // current anonymous identity at index 0. Example: nickname "Lee" with
                    // getAnonymityName "Fox" becomes the name at index 0. When they were equal,
                    // the tick stays on a row matching the nickname.
                    if (!H_Util.getNickName().equals(getAnonymityName)) {
                        getAnonymityName = tempList.get(0).getAnonymityName();
                    }

                    myAdapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                stopProgressBar();
                finishiRefreashView();
            }
        });

    }

    /**
     * 结束刷新
     */
    public void finishiRefreashView() {
        // Ends both the pull-down and the pull-up states, then hides the top spinner.
        prl_lv_forall.refreshFinish(0);
        prl_lv_forall.loadmoreFinish(0);
        hideRefreshAnimation();

    }

    /**
     * 加载更多
     */
    public void doLoadMore() {
        // getData makes the same request as a refresh, so load-more refetches the whole list.
        // State 4 is the value the scroll listener checks to avoid starting a second load.
        getData(R_LOADMORE, true);
        prl_lv_forall.changeState(4);

    }

    public void hideFootLoad() {
        // ll_layout_all exists only after initScroll has built the footer, hence the null check.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化动画
     */
    public void initRefreshAnimation() {
        // Must run before showRefreshAnimation or hideRefreshAnimation, which read
        // refreshing_icon.
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        // The linear interpolator gives the spin a constant speed, with no easing at the start and
        // end of each turn.
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * 开始动画
     */
    public void showRefreshAnimation() {
        // The visibility check keeps a second call from restarting the spin while it is already
        // running.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }

    }

    /**
     * 取消动画
     */
    public void hideRefreshAnimation() {
        // The animation is cleared before the view is hidden. A view that is running an animation
        // can still be drawn after being set to GONE.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The top spinner is shown on a pull-down; getData's finish callback hides it again.
        showRefreshAnimation();
        getData(R_REFREASH, true);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pulling up on the list uses the same path as the scroll-to-bottom trigger.
        doLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_quanxuan:
                // Both branches start from an empty selection. Select-all refills it, and cancel
                // leaves it empty.
                containList.clear();
                // The label text itself records which action is next. The handler and the code
                // below keep it in step with containList.
                if (tv_quanxuan.getText().equals("全选")) {
                    tv_quanxuan.setText("取消全选");

                    for (int i = 0; i < tempList.size(); i++) {
                        // Index 0 and any row with the current identity's id can't be deleted,
                        // so they are skipped. With 3 distinct rows, 2 ids are added.
                        if (i != 0 && !tempList.get(i).getId().equals(H_Util.getNM_ID())) {
                            containList.add(tempList.get(i).getId());
                        }
                    }
                } else {
                    tv_quanxuan.setText("全选");

                }
                // This repeats the handler's update, except that an empty selection greys the
                // button text instead of blackening it.
                tv_pic_select_count.setText(containList.size() + "");
                if (containList.size() > 0) {
                    rl_wancheng.setEnabled(true);
                    tv_pic_select_count.setVisibility(View.VISIBLE);
                    tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                } else {
                    rl_wancheng.setEnabled(false);
                    tv_pic_select_count.setVisibility(View.GONE);
                    tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                }
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_wancheng:
                // In edit mode this button is "delete"; the dialog's confirm button starts the
                // request. Outside edit mode it enters edit mode.
                if (isEdit) {
                    if (containList.size() > 0) {
                        normalAlertDialog.setTitle("确定要删除吗？");
                        normalAlertDialog.setButtonSureVisable(true);
                        normalAlertDialog.setButtonCancleVisable(true);
                        normalAlertDialog.setButtonMIDVisable(false);
                        normalAlertDialog.show();
                    } else {
                        ToastHelper.show("请至少选择一个");
                    }
                } else {
                    iv_xuanze.setVisibility(View.GONE);
                    // tempList holds at least the current identity after any successful load.
                    // Before the first reply it is empty, and edit mode can't be entered.
                    if (tempList.size() > 0) {
                        isEdit = true;
                        myAdapter.notifyDataSetChanged();

                        rl_quanxuan.setVisibility(View.VISIBLE);
                        tv_pic_select_count.setVisibility(View.GONE);
                        tv_ok.setText("删除");
                        tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                        // Delete starts disabled because nothing is selected yet. Ticking a row
                        // re-enables it through the handler.
                        rl_wancheng.setEnabled(false);
                        set_nim.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    /**
     * Shared by the back key and the back arrow. In edit mode it restores the normal bottom bar
     * and redraws the rows without ticks instead of closing the activity.
     */
    private void onFinish() {
        if (isEdit) {
            isEdit = false;
            // containList is cleared, so edit mode starts with no picks the next time.
            containList.clear();
            rl_quanxuan.setVisibility(View.GONE);
            tv_pic_select_count.setVisibility(View.GONE);
            tv_ok.setText("编辑");
            rl_wancheng.setEnabled(true);
            tv_ok.setTextColor(getResources().getColor(R.color.black));
            set_nim.setVisibility(View.VISIBLE);
            myAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    public void initAlertDialog() {
        // Tag 0 confirms the deletion. Tags 1 and 2 only close the dialog and keep edit mode and
        // the current selection.
        normalAlertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View v) {
                if ((int) v.getTag() == 0) {
                    normalAlertDialog.dismiss();
                    // Edit mode is left before the request is sent. containList is not cleared
                    // here because sendShanChu reads it.
                    isEdit = false;
                    rl_quanxuan.setVisibility(View.GONE);
                    tv_pic_select_count.setVisibility(View.GONE);
                    tv_ok.setText("编辑");
                    tv_ok.setTextColor(getResources().getColor(R.color.black));
                    set_nim.setVisibility(View.VISIBLE);
                    sendShanChu();
                } else if ((int) v.getTag() == 1) {
                    normalAlertDialog.dismiss();
                } else if ((int) v.getTag() == 2) {
                    normalAlertDialog.dismiss();
                }
            }
        });
    }

    private void sendShanChu() {
        startProgressBar();
        // Requires a non-empty containList; the delete button checks this before it opens the
        // dialog. Example: ["12","15","20"] becomes "12,15,20".
        String str = containList.get(0);
        for (int i = 1; i < containList.size(); i++) {
            str = str + "," + containList.get(i);
        }
        FenvoLixRequest.getInstance().deleteNm(str, new HttpBack() {
            @Override
            public void success(String response) {
                // After a successful delete the list is reloaded with getData, whose finish
                // callback stops the progress bar started above. On failure it is stopped directly
                // and the selection is kept.
                containList.clear();
                getData(R_REFREASH, true);
            }

            @Override
            public void failed(String response) {
                stopProgressBar();
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Name of the identity currently in use. The adapter ticks the row whose name equals it, and
     * getDataForBack may replace it.
     */
    private String getAnonymityName = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code, or a cancelled NmSetActivity, leave the list as it
        // is.
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            getDataForBack(R_REFREASH, true);
        }
    }


    private MyAdapter myAdapter;

    /**
     * Draws the anonymous-identity rows. It also shows or hides the header's tick (iv_xuanze), so
     * that tick depends on which rows have been drawn.
     */
    class MyAdapter extends BaseAdapter {
        List<NmHisBean> mData = new ArrayList<NmHisBean>();
        /**
         * Set once a row has taken the tick in normal mode. From then on, no other row shows the
         * header's tick again, and the flag is never reset.
         */
        boolean isGone = false;
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, not identity ids, so they change whenever the list is
            // rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            // Views are recycled through the holder. Every branch below must set the icon's image
            // and visibility so a recycled row doesn't keep its old state.
            if (convertView == null) {

                holder = new MyHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_nmhis, null, false);
                holder.iv_touxiang_nm = (ImageView) convertView.findViewById(R.id.iv_touxiang_nm);
                holder.iv_xuanze_nm = (ImageView) convertView.findViewById(R.id.iv_xuanze_nm);
                holder.tv_huati_nm = (TextView) convertView.findViewById(R.id.tv_huati_nm);
                holder.tv_zhiwei_nm = (TextView) convertView.findViewById(R.id.tv_zhiwei_nm);
                holder.tv_gongsi_nm = (TextView) convertView.findViewById(R.id.tv_gongsi_nm);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }

            ImageUtil.showAvataImage(mData.get(position).getAnonymityPhoto(), holder.iv_touxiang_nm);
            holder.tv_huati_nm.setText(mData.get(position).getAnonymityName());
            holder.tv_zhiwei_nm.setText(mData.get(position).getAnonymityPostionName());
            // The third line of every row shows the fixed label "匿名" (anonymous).
            holder.tv_gongsi_nm.setText("匿名");
            if (isEdit) {
                // The row of the current identity gets the "already selected" icon and can't be
                // ticked. The header's tick is shown with the same icon.
                if (mData.get(position).getId().equals(H_Util.getNM_ID())) {
                    iv_xuanze.setVisibility(View.VISIBLE);
                    holder.iv_xuanze_nm.setImageResource(R.drawable.bc_yi_xuanze);
                    iv_xuanze.setImageResource(R.drawable.bc_yi_xuanze);
                }
                holder.iv_xuanze_nm.setVisibility(View.VISIBLE);

                // Ticked rows show the checked icon. Other rows show the empty box, except the
                // current identity, which keeps the icon set above.
                if (containList.contains(mData.get(position).getId())) {
                    holder.iv_xuanze_nm.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    if (!mData.get(position).getId().equals(H_Util.getNM_ID())) {
                        holder.iv_xuanze_nm.setImageResource(R.drawable.bc_xuanze);
                    }
                }
            } else {
                iv_xuanze.setVisibility(View.GONE);
                iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);

                // In normal mode the tick marks the row whose name equals getAnonymityName, not
                // the one whose id matches. Two rows with the same name would both be ticked.
                if (getAnonymityName.equals(mData.get(position).getAnonymityName())) {
                    holder.iv_xuanze_nm.setImageResource(R.drawable.bc_common_xuanzhong);
                    holder.iv_xuanze_nm.setVisibility(View.VISIBLE);
                    iv_xuanze.setVisibility(View.GONE);
                    isGone = true;
                } else {
                    holder.iv_xuanze_nm.setVisibility(View.GONE);
                    // The header shows the tick only while no drawn row has taken it. The real
                    // profile thus appears selected when no anonymous row matches.
                    if(!isGone) {
                        iv_xuanze.setVisibility(View.VISIBLE);
                    }
                }
            }
            return convertView;
        }

        public void setData(List<NmHisBean> tempList) {
            // Keeps a reference to the list rather than a copy. Clearing or refilling tempList
            // changes the adapter's data directly, so each change needs notifyDataSetChanged.
            this.mData = tempList;
        }

        class MyHolder {

            ImageView iv_touxiang_nm;
            ImageView iv_xuanze_nm;
            TextView tv_huati_nm;
            TextView tv_zhiwei_nm;
            TextView tv_gongsi_nm;

        }
    }


}
