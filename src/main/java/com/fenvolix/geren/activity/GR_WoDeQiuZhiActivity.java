/*
 * Shows the signed-in user's own postings in one of two modes, TYPE_QIUZHI or TYPE_ZHAOPIN, chosen
 * by an intent extra. getData pulls pages from FenvoLixRequest.getChaKanData into mDataList, which
 * WoDeQiuZhiAdapter renders. The same response also caches the first company and resume entries,
 * and the header button reads them. Row buttons lead to delete, modify, refresh, shelve/unshelve
 * and several detail screens. Delete and shelve requests are queued on ThreadPool, then posted. On
 * success they edit mDataList in place, record the change through SQLOperator and send broadcasts.
 * The activity listens to AppEventManager from onCreate until onDestroy, so events can reorder or
 * reload the list.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.JianLiModifiedEvent;
import com.core.event.messages.NeedRefreshQiuzhiOrZhaopinPageEvent;
import com.core.event.messages.ShuaXinJianLiEvent;
import com.core.utils.ArrayHelper;
import com.core.utils.TaskHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.friend_subscribe.views.LoadingView;
import com.fenvolix.geren.bean.CompanyInfoBean;
import com.fenvolix.geren.bean.EmployeeInfoBean;
import com.fenvolix.geren.bean.WDQZBean;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.Create_QiuZhiJianLi_Activity;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.mianshi.activity.ForResult_GeRenXinXi_Activity;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.mianshi.activity.QiuZhiInfoDetailsActivity;
import com.fenvolix.mianshi.activity.ShuiFenXiangActivity;
import com.fenvolix.mianshi.activity.ShuiKanGuoWoActivity;
import com.fenvolix.mianshi.activity.XiTongMessage_QZZP_Activity;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.listener.OnLoadMoreListener;
import com.fenvolix.tools.refresh.listener.OnRefreshListener;
import com.fenvolix.tools.sorket.MyNotification;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GR_WoDeQiuZhiActivity extends MyBaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener, AppEventReceiver {
    /**
     * Intent extra key read once in onCreate; if the extra is absent the page opens in TYPE_QIUZHI
     * mode.
     */
    public static final String EXTRA_PAGE_TYPE = "extra_page_type";

    /**
     * Page modes stored in type. Several branches (rl_manage, onBindViewHolder) test only for
     * TYPE_QIUZHI, so any other value is handled the TYPE_ZHAOPIN way there.
     */
    public static final int TYPE_QIUZHI = 1;
    public static final int TYPE_ZHAOPIN = 2;

    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_manage)
    TextView        mTvManage;
    @BindView(R.id.tv_no_data)
    TextView        mTvNoData;
    @BindView(R.id.loading_view)
    LoadingView     mLoadingView;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The single adapter, created in onCreate; network callbacks and click handlers notify it
     * after editing mDataList.
     */
    private WoDeQiuZhiAdapter mAdapter;
    /**
     * Backing list shared by the adapter and every handler; adapter positions index straight into
     * it, so edits must be followed by a notify call.
     */
    private List<WDQZBean>  mDataList;
    /**
     * Last page requested, starting at 1. A refresh resets it to 1, load-more raises it before the
     * request, and an empty or failed later page lowers it back.
     */
    private int             mCurrentPage = 1;
    private int             type;
    /**
     * First entry of companyList from the latest getData response, or null when none has arrived;
     * rl_manage, operation_modify, operation_refresh and the certify dialog branch on it.
     */
    private CompanyInfoBean mCompanyInfoBean;//企业信息
    /**
     * First entry of resumeList from the latest getData response, or null; rl_manage uses it to
     * choose between opening the existing resume and creating one.
     */
    private EmployeeInfoBean mEmployeeInfoBean;//求职简历

    /**
     * Convenience launcher; pass TYPE_QIUZHI or TYPE_ZHAOPIN as type.
     */
    public static void start(Context context, int type) {//type:1 求职 2 招聘
        context.startActivity(new Intent(context, GR_WoDeQiuZhiActivity.class)
                .putExtra(EXTRA_PAGE_TYPE, type));
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_wo_de_qiu_zhi;
    }

    @Override
    protected void onCreate() {
        // mDataList is created before the adapter is attached because getItemCount reads its size.
        // The adapter is set before getData so the first response has something to notify.
        super.onCreate();
        AppEventManager.register(this);
        type = getIntent().getIntExtra(EXTRA_PAGE_TYPE, TYPE_QIUZHI);
        mTvTitle.setText(type == TYPE_QIUZHI ? "我的求职" : "我的招聘");
        mTvManage.setText(type == TYPE_QIUZHI ? "求职者" : "认证");
        mDataList = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter = new WoDeQiuZhiAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching this activity once it
        // is gone.
        AppEventManager.unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down always reloads from page 1 and clears the list when the response arrives.
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more asks for the page after mCurrentPage and appends the results.
        getData(false);
    }

    public void setLoadingView(boolean show) {
        // Hiding also ends both the refresh and the load-more animations, so whichever gesture
        // started the request stops spinning. Showing only switches the loading view on.
        mLoadingView.setState(show);
        if (!show) {
            mRefreshLayout.finishLoadMore().finishRefresh();
        }
    }

    /**
     * 获取列表信息
     */
    private void getData(boolean isRefresh) {
         //求职类型为1 招聘类型为2
        mCompanyInfoBean=null;
        // Both cached beans are cleared before every request, so they only reflect the latest
        // response. Until it arrives, rl_manage sees null and goes to the creation screens.
        mEmployeeInfoBean=null;
        // Paging trace: a refresh sets page 1 and shows the loading view. A load-more when
        // mCurrentPage is 3 raises it to 4 before requesting, so the request asks for page 4.
        if (isRefresh) {
            mCurrentPage = 1;
            setLoadingView(true);
        } else {
            ++mCurrentPage;
        }

        // success parses the page into the list, failed undoes the load-more page step, and finish
        // hides the loading view.
        FenvoLixRequest.getInstance().getChaKanData(type, mCurrentPage, new HttpBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    JSONArray companyListArr = jsonObject.optJSONArray("companyList");
                    // Only element 0 of companyList is kept; any further entries are ignored. A
                    // missing or empty array leaves the field null.
                    if(companyListArr!=null&&companyListArr.length()>0){
                        mCompanyInfoBean = CompanyInfoBean.parseFromJSONObject(companyListArr.getJSONObject(0));
                    }
                    JSONArray resumeListArr = jsonObject.optJSONArray("resumeList");
                    // Same rule for resumeList: only the first entry is parsed into
                    // mEmployeeInfoBean.
                    if(resumeListArr!=null&&resumeListArr.length()>0){
                        mEmployeeInfoBean = EmployeeInfoBean.parseFromJSONObject(resumeListArr.getJSONObject(0));
                    }

                    // When the response has no list array, mDataList, the no-data label and the
                    // adapter stay as they were.
                    JSONArray listArr = jsonObject.optJSONArray("list");

                    if (listArr != null) {
                        List<WDQZBean> tempData = new ArrayList<>();
                        // Entries are collected into tempData first; those for which
                        // parseFromJSONObject returns null are dropped rather than added as empty
                        // rows.
                        for (int i = 0; i < listArr.length(); i++) {
                            JSONObject bean = listArr.getJSONObject(i);
                            WDQZBean wdqzBean = WDQZBean.parseFromJSONObject(bean);
                            if (wdqzBean != null) {
                                tempData.add(wdqzBean);
                            }
                        }

                        // The old rows are cleared only after the new page parsed without error. A
                        // malformed refresh response therefore keeps the previous list on screen.
                        if (mCurrentPage == 1) {
                            mDataList.clear();
                        }

                        // An empty page ends paging for now. For example, if page 4 comes back
                        // empty, mCurrentPage drops to 3, so the next load-more asks for 4 again.
                        // On page 1 nothing is decremented.
                        if (ArrayHelper.isNullOrEmpty(tempData)) {
                            if (mCurrentPage > 1) {
                                --mCurrentPage;
                            }
                            ToastHelper.show("加载完成");
                        } else {
                            mDataList.addAll(tempData);
                        }

                        // The no-data label appears only when the list is empty on page 1; an
                        // empty later page keeps the existing rows and hides the label.
                        mTvNoData.setVisibility(ArrayHelper.isNullOrEmpty(mDataList) && mCurrentPage == 1 ? View.VISIBLE : View.GONE);

                        mAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    // Rows parsed before the exception are lost, because tempData is merged only
                    // after the whole loop finishes. The loading view is hidden and the exception
                    // message is shown.
                    e.printStackTrace();
                    setLoadingView(false);
                    ToastHelper.show(e.getMessage());
                }
            }

            @Override
            public void failed(String result) {
                // Only a load-more step is undone, so the next load-more repeats the same page; a
                // failed refresh stays at page 1.
                if (!isRefresh && mCurrentPage > 1) {
                    --mCurrentPage;
                }
                setLoadingView(false);
            }

            @Override
            public void finish() {
                setLoadingView(false);
            }
        });
    }

    @OnClick(R.id.rl_back)
    void rl_back(){
        finish();
    }

    @OnClick(R.id.rl_manage)
    void rl_manage() {
        // Every header action is gated by H_Util.checkWanShanZiLiao. In TYPE_QIUZHI mode it opens
        // the cached resume by its sid, or the creation screen with resume_id "-1" when none is
        // cached. In the other mode an uncertified user gets the certify dialog. A certified user
        // goes to the cached company's details, or to company creation with recruitId -1.
        if (H_Util.checkWanShanZiLiao(this)) {//检查必填资料
            if (type == TYPE_QIUZHI) {//求职
                if (mEmployeeInfoBean != null) {
                    Intent intent = new Intent(this, QiuZhiInfoDetailsActivity.class);
                    intent.putExtra("game_id", mEmployeeInfoBean.sid);
                    intent.putExtra("isFromWoDeQiuZhi", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ForResult_GeRenXinXi_Activity.class);
                    intent.putExtra("resume_id", "-1");
                    intent.putExtra("isChuangjian", true);
                    intent.putExtra("isFromWoDeQiuZhi", true);
                    startActivity(intent);
                }

            } else {
                if (!H_Util.isUserHadCertified()) {
                    showGotoUserCertifyDialog();
                } else {
                    if (mCompanyInfoBean != null) {
                        Intent intent = new Intent(this, CompanyDatailActivity.class);
                        intent.putExtra("game_id", mCompanyInfoBean.ep_id);
                        intent.putExtra("isCommitDataTogether", true);
                        intent.putExtra("isFromWoDeZhaoPin", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CreateAndEditQiYeActivity.class);
                        intent.putExtra("recruitId", -1);
                        intent.putExtra("isChuangjian", true);
                        intent.putExtra("isFromWoDeZhaoPin", true);
                        intent.putExtra("isCommitDataTogether", true);
                        startActivity(intent);
                    }
                }

            }
        }
    }

    /* 点击删除*/
    void operation_delete(int position, WDQZBean bean) {
        // Nothing is sent until the positive button is pressed; the negative button has no
        // listener and only closes the dialog.
        new GeneralDialog.Builder(this)
                .setMessage("是否删除？")
                .setNegativeButton("否", null)
                .setPositiveButton("是", (buttonView, dialog) -> {
                    dialog.dismiss();
                    sendShanChu(bean);
                })
                .show();
    }

    /* 点击修改*/
    void operation_modify(int position, WDQZBean bean) {

        // bean.resumeId must be numeric text for Integer.parseInt. Request codes 10088 and 10087
        // are the same ones gotoDetails uses for the two modes.
        if (type == TYPE_QIUZHI) {
            Intent intent_xiugai = new Intent(this, Create_QiuZhiJianLi_Activity.class);
            intent_xiugai.putExtra("resume_id", Integer.parseInt(bean.resumeId));
            intent_xiugai.putExtra("from_id", 1);
            intent_xiugai.putExtra("isModifyFromWoDeQiuZhiJianLi", true);
            intent_xiugai.putExtra("update", true);
            startActivityForResult(intent_xiugai, 10088);
        } else if (TYPE_ZHAOPIN == type) {
            if(!H_Util.isUserHadCertified()){
                showGotoUserCertifyDialog();
            }else{
                // A known but unverified company (is_verify other than 1) is sent to company
                // editing instead of the recruitment editor. When no company info is cached, the
                // editor opens directly.
                if(mCompanyInfoBean!=null&&mCompanyInfoBean.is_verify!=1){
                    Intent intent = new Intent(this,CreateAndEditQiYeActivity.class);
                    intent.putExtra("recruitId", Integer.parseInt(mCompanyInfoBean.ep_id));
                    intent.putExtra("isFromWoDeZhaoPin",true);
                    intent.putExtra("extra_tips","你已实名认证成功\n需要先认证企业才可修改企业招聘");
                    startActivity(intent);
                }else{
                    Intent intent_xiugai = new Intent(this, Create_ZhaoPinJianLi_Activity.class);
                    intent_xiugai.putExtra("recruitId", Integer.parseInt(bean.resumeId));
                    intent_xiugai.putExtra("from_id", 1);
                    intent_xiugai.putExtra("update", true);
                    intent_xiugai.putExtra("showTips", true);
                    startActivityForResult(intent_xiugai, 10087);
                }

            }

        }
    }

    //点击刷新
    void operation_refresh(int position, WDQZBean bean) {
        // shelvesDown 1 or 2 only shows the notice dialog. The final branch is reached only with
        // shelvesDown 0, so shangxiajia is always 1 there. In TYPE_ZHAOPIN mode a cached
        // unverified company first redirects to company editing.
        if (bean.shelvesDown != 0) {
            new GeneralDialog.Builder(this)
                    .setMessage(String.format("此%s已下架，如需刷新请先上架！", type == TYPE_QIUZHI ? "求职" : "招聘"))
                    .setSingleButtonMode(true)
                    .show();
        }  else if(type==TYPE_ZHAOPIN&&mCompanyInfoBean!=null&&mCompanyInfoBean.is_verify!=1){
            Intent intent = new Intent(this,CreateAndEditQiYeActivity.class);
            intent.putExtra("recruitId", Integer.parseInt(mCompanyInfoBean.ep_id));
            intent.putExtra("isFromWoDeZhaoPin",true);
            intent.putExtra("extra_tips","你已实名认证成功\n需要先认证企业才可刷新企业招聘");
            startActivity(intent);
        } else {
            Intent intent = new Intent(GR_WoDeQiuZhiActivity.this, GR_Shuaxin_Auto_Activity.class);
            intent.putExtra("game_id", bean.resumeId);
            intent.putExtra("type", type);
            intent.putExtra("shangxiajia", bean.shelvesDown == 0 ? 1 : 2);
            startActivity(intent);
        }
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {
        // The lookup runs in onExecute and its result is applied in onPostResult. A null event or
        // empty data yields null, and nothing changes.
        if (message instanceof ShuaXinJianLiEvent) {
            ShuaXinJianLiEvent msg = (ShuaXinJianLiEvent) message;
            TaskHelper.execute(new TaskHelper.Task<ShuaXinJianLiEvent, WDQZBean>(msg) {
                @Nullable
                @Override
                public WDQZBean onExecute(@Nullable ShuaXinJianLiEvent param) {
                    // Matches the row whose resumeId equals the event's data string.
                    return param != null && !TextHelper.isEmpty(param.getData())
                            ? ArrayHelper.findByCondition(mDataList, param.getData(), (item, value) -> value.equals(item.resumeId))
                            : null;
                }

                @Override
                public void onPostResult(@Nullable WDQZBean result) {
                    if (null != result) {
                        // The matched row gets a fixed update-time text and moves to the top; the
                        // other rows keep their order.
                        result.update_Time = "刚刚";
                        mDataList.remove(result);
                        mDataList.add(0, result);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (message instanceof NeedRefreshQiuzhiOrZhaopinPageEvent) {
            // Reloads from page 1, which also refreshes the cached company and resume beans.
            getData(true);
        } else if (message instanceof JianLiModifiedEvent) {
        }
    }

    /*点击下架或上架*/
    void operation_up_or_down(int position, WDQZBean bean) {
        // The prompt wording follows the current state: shelvesDown 0 asks to take the item down,
        // and any other value asks to put it up.
        new GeneralDialog.Builder(this)
                .setMessage(bean.shelvesDown == 0 ? "是否下架？" : "是否上架？")
                .setNegativeButton("否", null)
                .setPositiveButton("是", (buttonView, dialog) -> {
                    dialog.dismiss();
                    sendXiaJia(bean);
                })
                .show();
    }

    void gotoDetails(WDQZBean bean) {
        // Opens the detail screen for the row's resumeId with its bottom bar hidden. A type other
        // than the two constants does nothing.
        if (type == TYPE_QIUZHI) {
            Intent intent = new Intent(this, QiuZhiDetailActivity_W.class);
            intent.putExtra("game_id", bean.resumeId);
            intent.putExtra("hideBottomView",true);
            startActivityForResult(intent, 10088);
        } else if (TYPE_ZHAOPIN == type) {
            Intent intent = new Intent(this, ZhaoPinDetailActivity_W.class);
            intent.putExtra("game_id", bean.resumeId);
            intent.putExtra("hideBottomView",true);
            startActivityForResult(intent, 10087);
        }
    }

    /**
     * 删除简历的线程
     */
    private void sendShanChu(WDQZBean bean) {
        // Only queues the work on ThreadPool; the request itself is built and posted in
        // sendShanChuThread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                sendShanChuThread(bean);
            }
        });
    }

    private void sendShanChuThread(WDQZBean bean) {
        // The action name and id key depend on the mode: resume_id for TYPE_QIUZHI, recruit_id for
        // TYPE_ZHAOPIN. The user's credentials and id from H_Util are added in both cases.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        if (type == TYPE_QIUZHI) {//求职
            params.addBodyParameter("action", "DelJobRelease");
            params.addBodyParameter("resume_id", bean.resumeId);
        } else if (type == TYPE_ZHAOPIN) {
            params.addBodyParameter("action", "DelRecruit");
            params.addBodyParameter("recruit_id", "" + bean.resumeId);
        }

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(@Nullable String result) {
                try {
                    // Any parseable response takes the removal path and its info text is shown as
                    // is. Only a parse error or a non-numeric bean.user_id jumps to the catch
                    // before the row is removed.
                    JSONObject jsonObj = new JSONObject(result);
                    ToastHelper.show("" + jsonObj.optString("info"));

                    H_Util.set_is_ms_onresume_refresh();
                    // 删除
                    MyNotification.getInstance().cancleNotify(GR_WoDeQiuZhiActivity.this, Integer.parseInt(bean.user_id), 1);
                    // The extra list broadcast is sent only when the deleted row was still shelved
                    // (shelvesDown 0).
                    if (bean.shelvesDown == 0) {//是上架
                        sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
                    }

                    /* 把右本地数据库,看是否有记录*/
                    SQLOperator.getInstance().insertOrUpdate(5, bean.resumeId);

                    // The row is removed by object lookup rather than position, so it still works
                    // if the list shifted while the request was in flight.
                    mDataList.remove(bean);
                    mAdapter.notifyDataSetChanged();
                    notifyHomePageToRefreshQiuZhiOrZhaoPinData();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }

            }

            @Override
            public void onFail(@Nullable String result) {
                // On failure the list is left untouched and only a toast is shown.
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void sendXiaJia(WDQZBean bean) {
        // Same queuing as sendShanChu; the request itself is posted in sendXiaJiaThread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                sendXiaJiaThread(bean);
            }
        });
    }

    private void sendXiaJiaThread(WDQZBean bean) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        // Uses the same mode-dependent id keys and credentials as sendShanChuThread, but with the
        // shelf actions.
        if (type == TYPE_QIUZHI) {//求职
            params.addBodyParameter("action", "ShelfJobRelease");
            params.addBodyParameter("resume_id", bean.resumeId);
        } else if (type == TYPE_ZHAOPIN) {
            params.addBodyParameter("action", "ShelfRecruit");
            params.addBodyParameter("recruit_id", bean.resumeId);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String time = jsonObj.optString("time");
                    String info = jsonObj.optString("info");
                    // Outcome trace: info containing the first phrase sets shelvesDown to 0. Info
                    // containing the daily-limit phrase shows a dialog and returns before any
                    // state, database or broadcast change. Any other info is shown and sets
                    // shelvesDown to 1.
                    if (info.contains("上架成功")) {
                        ToastHelper.show("" + jsonObj.optString("info"));
                        // Row state is changed in place on the same bean, and the adapter is told
                        // to redraw.
                        bean.shelvesDown = 0;
                        mAdapter.notifyDataSetChanged();
                        if (type == TYPE_QIUZHI) {
                            H_Util.set_is_ms_onresume_refresh_qz();
                            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_QIUZHI_CHANGE"));
                        } else if (type == TYPE_ZHAOPIN) {
                            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_ZHAOPIN_CHANGE"));
                            H_Util.set_is_ms_onresume_refresh();
                        }
                    } else {
                        info = jsonObj.optString("info");
                        if (info != null && info.contains("每个招聘每日只可")) {
                            new GeneralDialog.Builder(GR_WoDeQiuZhiActivity.this)
                                    .setMessage(info)
                                    .setSingleButtonMode(true)
                                    .setPositiveButton("好的", null)
                                    .show();
                            // The early return also skips the SQLOperator write and the home-page
                            // broadcast below.
                            return;
                        } else {
                            ToastHelper.show(info);
                        }
                        bean.shelvesDown = 1;
                        mAdapter.notifyDataSetChanged();

                        if (type == TYPE_QIUZHI) {
                            H_Util.set_is_ms_onresume_refresh_qz();
                            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_QIUZHI_CHANGE"));
                        } else if (type == TYPE_ZHAOPIN) {
                            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_ZHAOPIN_CHANGE"));
                            H_Util.set_is_ms_onresume_refresh();
                        }
                    }
                    /* 把右本地数据库,看是否有记录*/
                    if (type == TYPE_QIUZHI) {
                        // Records the row's id, the server's time string and the new shelvesDown
                        // as text. Codes 4 and 6 distinguish the two modes.
                        SQLOperator.getInstance().insertOrUpdate(4, bean.resumeId, time, "" + bean.shelvesDown);
                    } else if (type == TYPE_ZHAOPIN) {
                        SQLOperator.getInstance().insertOrUpdate(6, bean.resumeId, time, "" + bean.shelvesDown);
                    }

                    notifyHomePageToRefreshQiuZhiOrZhaoPinData();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String result) {
                // On failure shelvesDown stays as it was, so the row label does not change.
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }



    /**
     * Click listeners are attached once per holder and look up the row with getAdapterPosition at
     * click time. A recycled holder therefore always acts on the row it currently shows.
     */
    class WoDeQiuZhiAdapter extends RecyclerView.Adapter<WoDeQiuZhiAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Holder holder = new Holder(LayoutInflater.from(GR_WoDeQiuZhiActivity.this).inflate(R.layout.item_wo_de_qiu_zhi, parent, false));
            //列表的点击监听事件要加到holder里面去
            holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar and the main info area both open the same detail screen.
                    gotoDetails(mDataList.get(holder.getAdapterPosition()));
                }
            });
            holder.ll_main_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDetails(mDataList.get(holder.getAdapterPosition()));
                }
            });
            //点击谁看过我
            holder.rl_whom_watched_me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity( new Intent(GR_WoDeQiuZhiActivity.this, ShuiKanGuoWoActivity.class)
                            .putExtra("job_id", mDataList.get(holder.getAdapterPosition()).resumeId)
                            .putExtra("type", type));
                }
            });
            //点击谁对我感兴趣
            holder.rl_whom_interest_me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    WDQZBean bean = mDataList.get(position);
                    // Opens the interest list with request code 12222. Both unread counters are
                    // cleared locally right away, and only this row is redrawn.
                    startActivityForResult(new Intent(GR_WoDeQiuZhiActivity.this, ApplayOrDeliveryActivity.class)
                            .putExtra("game_id", bean.resumeId)
                            .putExtra("type", type)
                            .putExtra("show_bottom",true)
                            .putExtra("need_fresh", true), 12222);
                    bean.resumePriseUnReadCount = 0;
                    bean.jobPriseUnReadCount = 0;
                    mAdapter.notifyItemChanged(position);
                }
            });
            holder.rl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WDQZBean data = mDataList.get(holder.getAdapterPosition());
                    ShuiFenXiangActivity.start(GR_WoDeQiuZhiActivity.this,type,data.resumeId);
                }
            });
            holder.rl_system_messages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    WDQZBean bean = mDataList.get(position);
                    startActivity(new Intent(GR_WoDeQiuZhiActivity.this, XiTongMessage_QZZP_Activity.class)
                            .putExtra("game_id", bean.resumeId)
                            .putExtra("type", type));
                    // Clears the unread system-message badge for this row only, without a server
                    // round trip.
                    bean.sys_message = 0;
                    mAdapter.notifyItemChanged(position);
                }
            });
            // The four operation buttons pass the current position and bean to the activity
            // methods, which handle the dialogs and requests.
            holder.ll_operation_delete.setOnClickListener(v -> operation_delete(holder.getAdapterPosition(),mDataList.get(holder.getAdapterPosition())));
            holder.ll_operation_modify.setOnClickListener(v -> operation_modify(holder.getAdapterPosition(),mDataList.get(holder.getAdapterPosition())));
            holder.ll_operation_refresh.setOnClickListener(v -> operation_refresh(holder.getAdapterPosition(),mDataList.get(holder.getAdapterPosition())));
            holder.ll_operation_up_or_down.setOnClickListener(v -> operation_up_or_down(holder.getAdapterPosition(),mDataList.get(holder.getAdapterPosition())));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            WDQZBean bean = mDataList.get(position);

            ImageUtil.showAvataImage(bean.avatar,holder.iv_avatar);
            holder.tv_title.setText(bean.position);
            String subTitle;
            if(GR_WoDeQiuZhiActivity.this.type==TYPE_QIUZHI){
                // The subtitle joins the non-empty parts, each but the first prefixed with a
                // space. With an empty nickname, sex "M" and age "25" it builds " M 25", and the
                // step below trims it to "M 25".
                subTitle = String.format("%s%s%s%s%s",
                        TextHelper.isEmpty(bean.nike_name)?"":String.format("%s",bean.nike_name),
                        TextHelper.isEmpty(bean.sex)?"":String.format(" %s", bean.sex),
                        TextHelper.isEmpty(bean.age)?"":String.format(" %s", bean.age),
                        TextHelper.isEmpty(bean.education)?"":String.format(" %s", bean.education),
                        TextHelper.isEmpty(bean.worktime)?"":String.format(" %s", bean.worktime));
            }else{
                // The TYPE_ZHAOPIN mode shows only the enterprise name.
                subTitle = bean.enterprise_name;
            }

            if (subTitle.startsWith(" "))
                subTitle = subTitle.replaceFirst(" ", "");

            holder.tv_sub_title.setText(subTitle);
            holder.tv_update_time.setText(bean.update_Time);
            holder.tv_whom_watched_me_count.setText(String.valueOf(bean.pageView));
            holder.tv_share_count.setText(String.valueOf(bean.shareCount));//分享数

            int newSysMsgCount = bean.sys_message;
            // The new-message badge is hidden for a count of 0 or less, while the total count is
            // always shown.
            holder.tv_system_messages_new_count.setVisibility(newSysMsgCount > 0 ? View.VISIBLE : View.GONE);
            holder.tv_system_messages_new_count.setText(String.valueOf(newSysMsgCount));
            holder.tv_system_messages_count.setText(String.valueOf(bean.sys_count));

            // The new and total interest counts come from the resume fields in TYPE_QIUZHI mode
            // and from the job fields otherwise.
            int newInterestCount = (type == TYPE_QIUZHI) ? bean.resumePriseUnReadCount : bean.jobPriseUnReadCount;

            holder.tv_whom_interest_me_new_count.setVisibility(newInterestCount>0?View.VISIBLE:View.GONE);
            holder.tv_whom_interest_me_new_count.setText(String.valueOf(newInterestCount));
            holder.tv_whom_interest_me_count.setText(String.valueOf((type == TYPE_QIUZHI) ? bean.resumePriseCount : bean.jobPriseCount));
            int color;
            String text;
            int image;
            // shelvesDown mapping: 0 is shelved, 1 is taken down by the user, and any other value,
            // such as 2, is taken down by the server. Colors are ARGB ints with full alpha.
            if (bean.shelvesDown == 0) {//上架中
                color = 0xffff5858;
                text = "已上架";
                image = R.drawable.geren_wofabude_shangjiazhong;
            } else if (bean.shelvesDown == 1) {//已下架
                color = 0xff000000;
                text = "已下架";
                image = R.drawable.bc_quanzhi_yixiajia;
            } else {//2 被下架
                color = 0xffff0000;
                text = "被下架";
                image = R.drawable.bc_quanzhi_yixiajia;
            }

            holder.tv_up_or_down.setTextColor(color);
            holder.tv_up_or_down.setText(text);
            holder.iv_up_or_down.setImageResource(image);

        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_avatar)
            ImageView iv_avatar;
            @BindView(R.id.tv_title)
            TextView  tv_title;
            @BindView(R.id.tv_sub_title)
            TextView  tv_sub_title;
            @BindView(R.id.tv_update_time)
            TextView  tv_update_time;
            @BindView(R.id.tv_whom_watched_me_count)
            TextView  tv_whom_watched_me_count;
            @BindView(R.id.tv_share_count)
            TextView  tv_share_count;
            @BindView(R.id.tv_share_new_count)
            TextView  tv_share_new_count;
            @BindView(R.id.tv_system_messages_count)
            TextView  tv_system_messages_count;
            @BindView(R.id.tv_system_messages_new_count)
            TextView  tv_system_messages_new_count;
            @BindView(R.id.tv_whom_interest_me_count)
            TextView  tv_whom_interest_me_count;
            @BindView(R.id.tv_whom_interest_me_new_count)
            TextView  tv_whom_interest_me_new_count;
            @BindView(R.id.tv_up_or_down)
            TextView  tv_up_or_down;
            @BindView(R.id.iv_up_or_down)
            ImageView iv_up_or_down;
            @BindView(R.id.rl_whom_watched_me)
            RelativeLayout rl_whom_watched_me;
            @BindView(R.id.rl_share)
            RelativeLayout    rl_share;
            @BindView(R.id.rl_system_messages)
            RelativeLayout    rl_system_messages;
            @BindView(R.id.rl_whom_interest_me)
            RelativeLayout    rl_whom_interest_me;
            @BindView(R.id.ll_operation_delete)
            LinearLayout      ll_operation_delete;
            @BindView(R.id.ll_operation_modify)
            LinearLayout      ll_operation_modify;
            @BindView(R.id.ll_operation_refresh)
            LinearLayout      ll_operation_refresh;
            @BindView(R.id.ll_operation_up_or_down)
            LinearLayout      ll_operation_up_or_down;
            @BindView(R.id.ll_main_info)
            LinearLayout      ll_main_info;


            public Holder(@NonNull View itemView) {
                super(itemView);
                // Binds the annotated views from itemView; the fields are null until this call.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void showGotoUserCertifyDialog() {
        // Only the positive button is set. It opens certification with request code 2578. game_id
        // is "-1" for a verified company, ep_id for an unverified one, and left out when no
        // company info is cached.
        new GeneralDialog.Builder(this)
                .setMessage("为确保安全和谐的求职环境，发布招聘需要你实名认证和企业认证，认证成功后才可修改企业招聘")
                .setPositiveButton("去认证", (builder1, dialog) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(this,PersonAutiActivity.class);
                    intent.putExtra("whereCome",1);
                    if(mCompanyInfoBean!=null){
                        if(mCompanyInfoBean.is_verify==1){
                            intent.putExtra("game_id","-1");
                        }else{
                            intent.putExtra("game_id",mCompanyInfoBean.ep_id);
                        }
                    }
                    startActivityForResult(intent, 2578);
                })
                .show();
    }

    private void notifyHomePageToRefreshQiuZhiOrZhaoPinData(){
        // The broadcast action is picked by mode, as the inline notes say; any other type sends
        // nothing.
        if (type == TYPE_QIUZHI) {//求职
            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));//刷新发现界面的招聘数据
        } else if (type == TYPE_ZHAOPIN) {
            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));//刷新发现界面的求职数据
        }
    }

}
