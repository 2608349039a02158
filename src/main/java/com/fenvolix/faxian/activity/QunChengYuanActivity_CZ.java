/*
 * Shows a group's member grid. On create it restores the last saved first page for this group from
 * per-user SharedPreferences and renders it, then onResume requests page 1 from the server once.
 * handGroupMemberData parses either source into QunChengYuanDetailBean objects, replaces or
 * extends the shared member list, and pushes that list to the grid adapter; a server page-1
 * response that differs from the stored copy is written back. Scrolling to the bottom requests the
 * next page until a response whose status is not "1" switches paging off. Tapping a cell opens the
 * invite, remove or profile screen, and the invite and remove results patch the list in place.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.brivazo.tt.utils.IMUIHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.GridViewWithHeaderAndFooter;
import com.fenvolix.faxian.adapter.QunChengYuanGridAdapter_CZ;
import com.fenvolix.faxian.bean.QunChengYuanBean;
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;
import com.fenvolix.faxian.bean.QunChengYuanYQSortModel;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QunChengYuanActivity_CZ extends MyBaseActivity implements View.OnClickListener {

    private ImageView refreshing_icon;// 右上角刷新图标
    private RelativeLayout layout_back, rl_more;
    private RotateAnimation refreshingAnimation;
    private LinearLayout ll_gridview;

    /**
     * Set on each ACTION_UP by the touch listener: true when the finger was lifted above where it
     * went down. The scroll listener consumes it to show the "no more members" hint once per
     * upward swipe.
     */
    private boolean srocllUp = false;
    private boolean isScroll = false;
    private TextView tv_title;

    private GridViewWithHeaderAndFooter gv_qunchengyuan;
    private QunChengYuanGridAdapter_CZ qunChengYuanGridAdapter;

    /**
     * qunId is sent to the server and prefixes the SharedPreferences key; g_id is parsed as an int
     * to look up a member's nickname in this group.
     */
    private String qunId = "0", g_id = "";
    private String qunName = "";

    private ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeans = new ArrayList<>();

    private View zhanwei_view, footerView;
    /**
     * Display mode handed to the adapter, either FLAG_NORMAL or FLAG_DELETE.
     */
    private int flag = 0;

    /**
     * Page number of the latest request, starting at 1. Page 1 replaces the list; higher pages
     * append to it.
     */
    private int page = 1;
    private String adminUserId = "";

    /**
     * List size after each parse, passed to the invite screen as g_member_num.
     */
    private int curGroupMemberNum = 0;
    /**
     * Title count taken as-is from the "count" extra; it is not recomputed from the list.
     */
    private String menberCount = "0";
    private boolean isFirstIn = true;
    /**
     * True while further pages may exist. It becomes false once a response with a status other
     * than "1" arrives, and nothing in this class sets it back.
     */
    private boolean dontLoad = true;
    private boolean isUpRefresh = false;
    private boolean isRefreshing = false;

    private final int FLAG_NORMAL = 0, FLAG_DELETE = 1;
    private SharedPreferences sharedPreferences;
    /**
     * Raw JSON of the last saved page-1 response; it is compared with each new page-1 response
     * before writing.
     */
    private String localQunChengYuanData = "";
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.qunchengyuan_activity);
        qunId = getIntent().getExtras().getString("qunId", "0");
        qunName = getIntent().getExtras().getString("qunName", "未定义");
        g_id = getIntent().getExtras().getString("g_id", "0");
        menberCount = getIntent().getExtras().getString("count");
        // Order matters: readData needs sharedPreferences, setFlag needs rl_more from initView,
        // and showRefreshAnimation needs the animation built first.
        initSaveInfo();
        initView();
        setFlag(FLAG_NORMAL);
        initRefreshAnimation();
        showRefreshAnimation();
        // Cached members render immediately while the spinner runs; the server response in
        // onResume then replaces them.
        getLoacalData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getData clears isFirstIn, so returning from the invite, remove or profile screens does
        // not re-fetch.
        if (isFirstIn) {
            getData();
        }
    }

    /***
     * 初始化界面
     */
    private void initView() {
        layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        ll_gridview = (LinearLayout) findViewById(R.id.ll_gridview);
        tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
        layout_back.setOnClickListener(this);
        ll_gridview.setOnClickListener(this);
        rl_more.setOnClickListener(this);

        gv_qunchengyuan = (GridViewWithHeaderAndFooter) findViewById(R.id.gv_qunchengyuan);
        // Inflated with no parent and added as a grid header.
        zhanwei_view = LayoutInflater.from(this).inflate(R.layout.head_view_group, null);
        gv_qunchengyuan.addHeaderView(zhanwei_view);
        gv_qunchengyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A user id of "cy_jia" opens the invite screen and "cy_shan" opens the remove
                // screen; any other id is parsed as an integer contact id.
                if (qunChengYuanDetailBeans.get(position).getUser_id().equals("cy_jia")) {
                    Intent mmeber = new Intent(QunChengYuanActivity_CZ.this, QunChengYuan_YaoQing.class);
                    mmeber.putExtra("qunId", qunId);
                    mmeber.putExtra("g_id", g_id);
                    mmeber.putExtra("g_member_num", curGroupMemberNum);
                    mmeber.putExtra("qun_member_info", CTools.getQunMmeberJsonInfo(qunChengYuanDetailBeans));
                    // Request code 0x637 is handled in onActivityResult, which adds the invited
                    // members.
                    startActivityForResult(mmeber, 0x637);
                } else if (qunChengYuanDetailBeans.get(position).getUser_id().equals("cy_shan")) {
                    Intent qunYiChu = new Intent(QunChengYuanActivity_CZ.this, QunChengYuan_YiChu.class);
                    qunYiChu.putExtra("qunId", qunId);
                    qunYiChu.putExtra("qunName", qunName);
                    qunYiChu.putExtra("curUserID", adminUserId);
                    qunYiChu.putExtra("g_id", g_id);
                    startActivityForResult(qunYiChu, 0x63b);
                } else {
                    // 打开成员资料页
                    UserEntity finalUserEntity = IMContactManager.instance().findContact(Integer.parseInt(qunChengYuanDetailBeans.get(position).getUser_id()));
                    // These contact values are defaults; the JSON in the email field overrides
                    // them when it parses.
                    String toNick_name = finalUserEntity.getMainNameReal();
                    String toMark_name = finalUserEntity.getOther_f_nick_name();
                    String toAvatar = finalUserEntity.getAvatar();
                    String toCompany = finalUserEntity.getOther_f_company();
                    String toPosition = finalUserEntity.getOther_f_position();
                    String g_mark_name = "";
                    try {
                        // The contact's email field holds a JSON object with friend_nick_name,
                        // company, position and a group array. If parsing fails, the JSONException
                        // is only logged and the entity's own values are used.
                        JSONObject jsonObject = new JSONObject(finalUserEntity.getEmail());
                        JSONArray jsonArray = jsonObject.getJSONArray("group");
                        toMark_name = jsonObject.optString("friend_nick_name");
                        toCompany = jsonObject.optString("company");
                        toPosition = jsonObject.optString("position");
                        HashMap<Integer, String> groups = new HashMap<>();
                        HashMap<Integer, String> my_groups = new HashMap<>();
                        // Each group item is keyed by its integer group_id. For example,
                        // {"group_id":"12","friend_nick":"A","my_nick":"B"} yields groups {12:"A"}
                        // and my_groups {12:"B"}.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject groupItem = jsonArray.getJSONObject(i);
                            groups.put(Integer.parseInt(groupItem.optString("group_id")), groupItem.optString("friend_nick"));
                            my_groups.put(Integer.parseInt(groupItem.optString("group_id")), groupItem.optString("my_nick"));
                        }
                        finalUserEntity.setOther_g_nick_name(groups);
                        finalUserEntity.setMy_g_nick_name(my_groups);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // g_mark_name becomes the member's nickname in this group, found by g_id. It
                    // stays "" when the map is empty and becomes null when the map has no entry
                    // for g_id.
                    if (!finalUserEntity.getOther_g_nick_name().isEmpty()){
                        HashMap<Integer,String> other_g_nick_name = finalUserEntity.getOther_g_nick_name();
                        if (other_g_nick_name != null){
                            g_mark_name = other_g_nick_name.get(Integer.parseInt(g_id));
                        }
                    }
                    // onActivityResult has no case for request code 10063, so the profile screen's
                    // result is ignored here.
                    IMUIHelper.openUserProfileActivityForResult(QunChengYuanActivity_CZ.this, 2, Integer.parseInt(qunChengYuanDetailBeans.get(position).getUser_id()), g_mark_name, toNick_name, toMark_name, toAvatar, toCompany, toPosition, 10063);
                }

            }
        });

        // adminUserId is still "" at this point; setData in handGroupMemberData supplies the real
        // admin id later.
        qunChengYuanGridAdapter = new QunChengYuanGridAdapter_CZ(this, qunChengYuanDetailBeans, FLAG_NORMAL, qunId, adminUserId);

        footerView = LayoutInflater.from(this).inflate(R.layout.footview_layout, null);

        // The footer is added before setAdapter and hidden straight away; it is shown only while a
        // page loads or the end hint is displayed.
        gv_qunchengyuan.addFooterView(footerView);
        gv_qunchengyuan.setAdapter(qunChengYuanGridAdapter);
        gv_qunchengyuan.hideFootView();

        // Returning false lets the grid still scroll and handle clicks; the listener only records
        // the swipe direction.
        gv_qunchengyuan.setOnTouchListener(new View.OnTouchListener() {
            private float downY = 0;
            private float upY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upY = event.getY();
                        // Example: down at y=800 and up at y=300 gives 300-800 < 0, so srocllUp
                        // becomes true.
                        if ((upY - downY) < 0) {
                            srocllUp = true;
                        } else {
                            srocllUp = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return false;

            }
        });

        gv_qunchengyuan.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While paging is still on, reaching the last visible item loads the next page.
                // isRefreshing stops a second request while one is in flight. Page is incremented
                // before the request and stepped back if the request fails.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 0 && dontLoad) {
                    if (!isRefreshing) {
                        gv_qunchengyuan.showFootView();
                        page++;
                        isUpRefresh = true;
                        getData();
                    }
                } else if (!dontLoad) {
                    if (srocllUp) {
                        srocllUp = false;
                        gv_qunchengyuan.showFootView();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.show("没有更多成员了");
                                gv_qunchengyuan.hideFootView();
                            }
                        }, 1500);
                    }
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without an Intent are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 0X637:
                    if (data.getBooleanExtra("flag", false)) {
                        // The invite screen returns the selected contacts as a serializable list
                        // inside the "bundle" extra; each one becomes a bean with avatar, nick
                        // name and friend id.
                        List<QunChengYuanYQSortModel> l = (List<QunChengYuanYQSortModel>) data.getBundleExtra("bundle").getSerializable("list");
                        for (QunChengYuanYQSortModel model : l) {
                            QunChengYuanDetailBean bean = new QunChengYuanDetailBean();
                            bean.setAvatar(model.getAvatar());
                            bean.setNick_name(model.getUser_name());
                            bean.setUser_id(model.getFriend_id());
                            // New members go in ahead of the last two entries, and the list needs
                            // at least two entries. Example: with size 5 the first goes to index
                            // 3, and the next, now at size 6, goes to index 4, so selection order
                            // is kept.
                            qunChengYuanDetailBeans.add(qunChengYuanDetailBeans.size() - 2, bean);
                        }
                        qunChengYuanGridAdapter.notifyDataSetChanged();
                    }
                    break;
                case 0x63b:
                    if (data.getBooleanExtra("flag", false)) {
                        // The remove screen returns user ids. Every bean with a matching id is
                        // removed, duplicates included, and Iterator.remove keeps the loop free of
                        // ConcurrentModificationException.
                        ArrayList<String> userId = data.getStringArrayListExtra("list");
                        for (String id : userId) {
                            Iterator<QunChengYuanDetailBean> i = qunChengYuanDetailBeans.iterator();
                            while (i.hasNext()) {
                                QunChengYuanDetailBean bean = i.next();
                                if (id.equals(bean.getUser_id())) {
                                    i.remove();
                                }
                            }
                            qunChengYuanGridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set without data whether the user leaves with the back key or the back
        // button.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getData() {
        // isRefreshing stays true until finish(), which blocks scroll paging from starting another
        // request.
        isFirstIn = false;
        isRefreshing = true;
        FenvoLixRequest.getInstance().getGroupMemberInfo(qunId, page, new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e(TAG, response);
                // isLocal is false, so page 1 replaces the cached rows and may be saved.
                handGroupMemberData(response, false);
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络连接错误");
                // Undoes the page++ from the scroll listener; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                gv_qunchengyuan.hideFootView();
            }

            @Override
            public void finish() {
                // Clearing the flag here lets the next bottom-reach request a page.
                isRefreshing = false;
                hideRefreshAnimation();
            }
        });
    }

    /***
     * @param f 标记 0：正常状态 1：删除模式
     */
    private void setFlag(int f) {
        // Delete mode only toggles rl_more visibility here; the mode is forwarded to the adapter
        // on the next setData.
        flag = f;
        if (f == FLAG_NORMAL) {
            rl_more.setVisibility(View.INVISIBLE);
        } else {
            rl_more.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is handled; clicks on ll_gridview and rl_more are registered
            // but fall through.
            case R.id.layout_back:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    public void initSaveInfo() {
        // One preferences file per logged-in user and one key per group, so cached member lists of
        // different users and groups stay apart.
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_group_member", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localQunChengYuanData = "";
    }

    public void readData() {
        localQunChengYuanData = sharedPreferences.getString(qunId + "__db_local_group_member_name", "");
    }

    public void saveData() {
        editor.putString(qunId + "__db_local_group_member_name", localQunChengYuanData);
        // apply() writes asynchronously and does not block the UI thread.
        editor.apply();
    }

    public void getLoacalData() {
        // When nothing is stored the empty string makes handGroupMemberData return without
        // changing anything.
        readData();
        handGroupMemberData(localQunChengYuanData, true);

    }

    public void handGroupMemberData(String response, boolean isLocal) {
        // An empty response is skipped entirely, including hiding the footer.
        if (!response.isEmpty()) {
            QunChengYuanBean qunChengYuanBean = new QunChengYuanBean();
            ArrayList<QunChengYuanDetailBean> list = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Any status other than "1" is treated as the end of the pages.
                if (jsonObject.optString("status").equals("1")) {
                    qunChengYuanBean.setAdmin(jsonObject.optString("admin"));
                    qunChengYuanBean.setAdminUserId(jsonObject.optString("adminUserId"));
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        QunChengYuanDetailBean qunChengYuanDetailBean = new QunChengYuanDetailBean();
                        qunChengYuanDetailBean.setUser_id(jsonObject1.optString("user_id"));
                        qunChengYuanDetailBean.setUser_name(jsonObject1.optString("user_name"));
                        qunChengYuanDetailBean.setAvatar(jsonObject1.optString("avatar"));
                        qunChengYuanDetailBean.setAdmin(jsonObject1.optString("admin"));
                        qunChengYuanDetailBean.setCreater(jsonObject1.optString("is_create"));
                        qunChengYuanDetailBean.setMark_name(jsonObject1.optString("post_remark"));
                        qunChengYuanDetailBean.setNick_name(jsonObject1.optString("nick_name"));
                        qunChengYuanDetailBean.setReal_nick_name(jsonObject1.optString("real_nickname"));
                        qunChengYuanDetailBean.setReal_mark_name(jsonObject1.optString("real_remark"));
                        qunChengYuanDetailBean.setWp_id(jsonObject1.optString("wp_id"));
                        qunChengYuanDetailBean.setSortLetters("");
                        list.add(qunChengYuanDetailBean);
                    }
                    // Cached page 1 is appended to the list, which is empty at creation. Server
                    // page 1 then clears the list and refills it, so cached rows are not
                    // duplicated, and it is saved only when it differs from the stored JSON.
                    if (page == 1) {
                        qunChengYuanDetailBeans.addAll(list);
                        if (!isLocal) {
                            qunChengYuanDetailBeans.clear();
                            qunChengYuanDetailBeans.addAll(list);
                            if (localQunChengYuanData.isEmpty() || !localQunChengYuanData.equals(response)) {
                                localQunChengYuanData = response;
                                saveData();
                            }
                        }

                    } else {
                        // Later pages are appended with no check for members already present.
                        qunChengYuanDetailBeans.addAll(list);
                    }
                    adminUserId = qunChengYuanBean.getAdminUserId();
                    curGroupMemberNum = qunChengYuanDetailBeans.size();
                    tv_title.setText("群成员（" + menberCount + "）");
                    // The adapter receives the same list instance together with the mode and the
                    // admin info.
                    qunChengYuanGridAdapter.setData(qunChengYuanDetailBeans, flag, adminUserId, qunChengYuanBean.getAdmin());
                } else {
                    dontLoad = false;
                    if (isUpRefresh) {
                        isUpRefresh = false;
                    }
                }
                gv_qunchengyuan.hideFootView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载旋转动画
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // The animation loaded from R.anim.rotating must be a rotate animation for this cast; the
        // linear interpolator keeps the spin at a constant speed.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(QunChengYuanActivity_CZ.this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // Starts the spin only when the icon is GONE, so repeated calls do not restart it.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        // Stops the spin and hides the icon; this runs from getData's finish callback.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }
}
