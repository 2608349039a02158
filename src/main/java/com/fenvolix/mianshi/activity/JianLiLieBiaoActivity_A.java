/*
 * Shows a paged, pull-to-refresh list of one user's entries of one of three kinds, chosen by the
 * mode extra, and lets the owner delete, edit, refresh or take down each entry. onCreate reads
 * guser_id and mode. Then onResume, onRefresh and onLoadMore set page and call the get...Data
 * method for that mode. That method hands the request to ThreadPool and posts it with
 * NetWorkUtils, and its callback fills the matching list and profile bean and notifies MyAdapter.
 * MyAdapter draws rows from the same mode and lists, and its row buttons call the send... methods,
 * which on success reset page to 1 and reload the list.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.activity.CreateHuoDongActivity_B;
import com.fenvolix.geren.activity.BaoMingListActivity;
import com.fenvolix.geren.bean.JLLB_HuoDongBean;
import com.fenvolix.geren.bean.JLLB_WDHD_GRXXBean;
import com.fenvolix.mianshi.beans.JLLB_GeRenXinXiBean;
import com.fenvolix.mianshi.beans.JLLB_QiuZhiBean;
import com.fenvolix.mianshi.beans.JLLB_ZhaoPinBean;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

import org.json.JSONObject;

//求职、招聘或活动列表
public class JianLiLieBiaoActivity_A extends MyBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {


    private RelativeLayout rl_back;
    private TextView tv_title;

    /**
     * Set only in onCreate from the guser_id extra. Comparing it with H_Util.getUserId() decides
     * whether rows get the owner buttons and, in MODE_HUODONG, which isMy value is sent.
     */
    private String guser_id = "0";//谁的列表

    private PullableListView lv_qiuzhizhaopin;
    /**
     * Calls back into onRefresh and onLoadMore on this activity. Every list request must end with
     * finishiRefreashView so its pull indicator stops.
     */
    private PullToRefreshLayout prl_qiuzhizhaopin;
    private MyAdapter myAdapter;
    /**
     * One-based page number sent with each list request. onLoadMore raises it before the request,
     * and the callbacks lower it again when a later page comes back empty or fails.
     */
    private int page = 1;

    /**
     * Read once in onCreate. Each branch in this class tests MODE_QIUZHI, then MODE_HUODONG, and
     * sends everything else down the MODE_ZHAOPIN path, so a mode of 2 or any unknown value
     * behaves the same.
     */
    private int mode = 1;
    private final int MODE_QIUZHI = 1;
    private final int MODE_ZHAOPIN = 2;
    private final int MODE_HUODONG = 3;

    /**
     * The adapter reads only the list that matches mode. A page-1 result replaces the list
     * reference, and later pages are appended to it.
     */
    private ArrayList<JLLB_ZhaoPinBean> jllb_zhaoPinBeans = new ArrayList<>();
    private ArrayList<JLLB_QiuZhiBean> jllb_qiuZhiBeans = new ArrayList<>();
    private ArrayList<JLLB_HuoDongBean> jllb_huoDongBeans = new ArrayList<>();

    /**
     * Profile shown at the top of every row in MODE_QIUZHI and MODE_ZHAOPIN. It is parsed again
     * from each successful list response in those modes.
     */
    private JLLB_GeRenXinXiBean jllb_geRenXinXiBean = new JLLB_GeRenXinXiBean();
    /**
     * Profile used in MODE_HUODONG for the row header, the title text and the follow state. It is
     * parsed from each activity-list response.
     */
    private JLLB_WDHD_GRXXBean jllb_wdhd_grxxBean=new JLLB_WDHD_GRXXBean();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.jianliliebiao_a_activity);
        // Missing keys fall back to "0" for guser_id and MODE_QIUZHI for mode.
        guser_id = getIntent().getExtras().getString("guser_id", "0");
        mode = getIntent().getExtras().getInt("mode", MODE_QIUZHI);
        initView();

    }

    /**
     * Reloads page 1 every time the screen comes back to the front, including after the edit
     * screens started from the row buttons close, so edits show up without a manual pull.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        if (mode == MODE_QIUZHI) {
            getQiuZhiData();
        } else if(mode==MODE_HUODONG){
            getHuoDongData();
        }else{
            getZhaoPinData();
        }
    }


    /**
     * Runs getHuoDongDataThread through ThreadPool.getInstance().handData. The request is built
     * and posted from that callback.
     */
    private void getHuoDongData(){
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getHuoDongDataThread();
            }
        });
    }
    /**
     * Posts the activity-list request to game.ashx. Unlike the other two list requests, it names
     * the list owner by_user_id and sends the login fields under the keys UserName and PassWord.
     */
    private  void getHuoDongDataThread(){
        MyRequestParams myRequestParams = new MyRequestParams(Contentbean.API_URL + "game.ashx");
        myRequestParams.addBodyParameter("action", "myneargame");
        myRequestParams.addBodyParameter("by_user_id", guser_id);
        myRequestParams.addBodyParameter("page", page + "");
        myRequestParams.addBodyParameter("UserName", H_Util.getUserName());
        myRequestParams.addBodyParameter("PassWord", H_Util.getPassWordd());
        myRequestParams.addBodyParameter("user_id", H_Util.getUserId());
        // Sends isMy as "0" when the list belongs to the current user and "1" when it belongs to
        // someone else.
        if (guser_id.equals(H_Util.getUserId())){
            myRequestParams.addBodyParameter("isMy","0");
        }else{
            myRequestParams.addBodyParameter("isMy","1");
        }

        NetWorkUtils.post_xutils(myRequestParams, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                // Stops the pull indicator first, so it ends whether or not the result holds any
                // rows.
                finishiRefreashView();
                // The same response text is parsed twice: once here for the owner profile and once
                // below for the rows. The title then changes from the initial text set in initView
                // to the owner's nick name.
                jllb_wdhd_grxxBean=JLLB_WDHD_GRXXBean.newInstance(result);
                tv_title.setText(jllb_wdhd_grxxBean.getNick_name());
                ArrayList<JLLB_HuoDongBean> temps = JLLB_HuoDongBean.newInstance(result);
                // On page 1, the result replaces the list, and an empty first page also shows a
                // toast. On later pages, an empty result undoes
                // the page++ from onLoadMore, so the next pull asks for the same page again.
                if (page == 1) {
                    if (temps.size() == 0) {
                        ToastHelper.show("未获取到数据..");
                        jllb_huoDongBeans = temps;
                    } else {
                        jllb_huoDongBeans = temps;

                    }
                } else {
                    if (temps.size() == 0) {
                        ToastHelper.show("没有更多内容了..");
                        page--;
                    } else {
                        jllb_huoDongBeans.addAll(temps);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
                finishiRefreashView();
                // Reverts the increment from onLoadMore. For example, if a request for page 4
                // fails, page drops back to 3 and the next load-more asks for 4 again. A failed
                // page 1 keeps page at 1.
                if (page != 1) {
                    page--;
                }
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Same thread hand-off as getHuoDongData, for the MODE_QIUZHI list.
     */
    private void getQiuZhiData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQiuZhiDataThread();
            }
        });
    }


    private void getQiuZhiDataThread() {
        // Posts to jobswanted.ashx with action swanted. The owner goes under guser_id and the
        // login fields under lowercase username and password.
        MyRequestParams myRequestParams = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
        myRequestParams.addBodyParameter("action", "swanted");
        myRequestParams.addBodyParameter("guser_id", guser_id);
        myRequestParams.addBodyParameter("page", page + "");
        myRequestParams.addBodyParameter("username", H_Util.getUserName());
        myRequestParams.addBodyParameter("password", H_Util.getPassWordd());
        myRequestParams.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(myRequestParams, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                finishiRefreashView();
                ArrayList<JLLB_QiuZhiBean> temps = JLLB_QiuZhiBean.newInstance(result);
                // Replaces the shared profile bean on every success, even when temps is empty, so
                // the row headers always show the latest owner data.
                jllb_geRenXinXiBean = JLLB_GeRenXinXiBean.newInstance(result);
                if (page == 1) {
                    if (temps.size() == 0) {
                        ToastHelper.show("未获取到数据..");
                        jllb_qiuZhiBeans = temps;
                    } else {
                        jllb_qiuZhiBeans = temps;

                    }
                } else {
                    // A later page with no rows undoes the onLoadMore increment. For example, page
                    // goes from 3 back to 2, so the next pull asks for page 3 again.
                    if (temps.size() == 0) {
                        ToastHelper.show("没有更多内容了..");
                        page--;
                    } else {
                        jllb_qiuZhiBeans.addAll(temps);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
                finishiRefreashView();
                // Same rollback as in the other list callbacks: only pages after the first are
                // decremented.
                if (page != 1) {
                    page--;
                }
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Same thread hand-off as getHuoDongData, for the MODE_ZHAOPIN list.
     */
    private void getZhaoPinData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getZhaoPinDataThread();
            }
        });
    }

    private void getZhaoPinDataThread() {
        // Posts to personal_info.ashx with action getjobs, using the same owner and login keys as
        // the MODE_QIUZHI request.
        MyRequestParams myRequestParams = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        myRequestParams.addBodyParameter("action", "getjobs");
        myRequestParams.addBodyParameter("guser_id", guser_id);
        myRequestParams.addBodyParameter("page", page + "");
        myRequestParams.addBodyParameter("username", H_Util.getUserName());
        myRequestParams.addBodyParameter("password", H_Util.getPassWordd());
        myRequestParams.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(myRequestParams, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                finishiRefreashView();
                ArrayList<JLLB_ZhaoPinBean> temps = JLLB_ZhaoPinBean.newInstance(result);
                // Fills the same jllb_geRenXinXiBean that MODE_QIUZHI uses, since both modes draw
                // their row headers from it.
                jllb_geRenXinXiBean = JLLB_GeRenXinXiBean.newInstance(result);
                if (page == 1) {
                    if (temps.size() == 0) {
                        ToastHelper.show("未获取到数据..");
                        jllb_zhaoPinBeans = temps;
                    } else {
                        jllb_zhaoPinBeans = temps;

                    }
                } else {
                    if (temps.size() == 0) {
                        ToastHelper.show("没有更多内容了..");
                        page--;
                    } else {
                        jllb_zhaoPinBeans.addAll(temps);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
                finishiRefreashView();
                if (page != 1) {
                    page--;
                }
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Binds the back button and the pull layout and attaches an empty-backed adapter. The first
     * data comes from the load in onResume, which runs after onCreate.
     */
    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Placeholder title. Only a MODE_HUODONG response replaces it, with the owner's nick name.
        tv_title.setText("报名");
        rl_back.setOnClickListener(this);

        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin = (PullToRefreshLayout) findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        myAdapter = new MyAdapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);


    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always restarts from page 1, and the result then replaces the whole
        // list.
        page = 1;
        if (mode == MODE_QIUZHI) {
            getQiuZhiData();
        } else if(mode==MODE_HUODONG){
            getHuoDongData();
        }else{
            getZhaoPinData();
        }
    }

    /**
     * Called for a pull-up. The page is raised before the request, so the callbacks see the new
     * number and can roll it back.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page++;
        if (mode == MODE_QIUZHI) {
            getQiuZhiData();
        } else if(mode==MODE_HUODONG){
            getHuoDongData();
        }else{
            getZhaoPinData();
        }
    }

    /**
     * Called at the start of every list success and failure callback. It is not called from the
     * send... callbacks, because those requests start from row buttons rather than a pull.
     */
    public void finishiRefreashView() {
        prl_qiuzhizhaopin.refreshFinish(0);
    }


    /**
     * Takes down one entry. The id is the resume id in MODE_QIUZHI and MODE_ZHAOPIN, and the
     * activity id in MODE_HUODONG, as chosen by the confirm dialog in getView.
     */
    private void sendXiaJia(final String resume_id) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendXiaJiaThread(resume_id);
            }
        });
    }

    /**
     * All three modes post to personal_info.ashx. The mode picks both the action name and the key
     * the id goes under: resume_id, game_id or recruit_id.
     */
    private void sendXiaJiaThread(final String resume_id) {
        MyRequestParams myRequestParams = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        if (mode == MODE_QIUZHI) {
            myRequestParams.addBodyParameter("action", "ShelfJobRelease");
            myRequestParams.addBodyParameter("resume_id", resume_id + "");
        }else if(mode==MODE_HUODONG){
            myRequestParams.addBodyParameter("action", "ShelfGame");
            myRequestParams.addBodyParameter("game_id", resume_id + "");
        }else {
            myRequestParams.addBodyParameter("action", "ShelfRecruit");
            myRequestParams.addBodyParameter("recruit_id", resume_id + "");
        }
        myRequestParams.addBodyParameter("username", H_Util.getUserName());
        myRequestParams.addBodyParameter("password", H_Util.getPassWordd());
        myRequestParams.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(myRequestParams, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                // A body that is not JSON throws in the JSONObject constructor and lands in the
                // catch. The catch shows the network toast and does not reload.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's "info" text is shown as-is. The list is then reloaded from
                    // page 1.
                    ToastHelper.show("" + jsonObject.optString("info"));
                    // The reload starts at page 1, so the list is rebuilt from scratch and an
                    // entry taken down on a later page does not leave stale rows after it.
                    page = 1;
                    if (mode == MODE_QIUZHI) {
                        getQiuZhiData();
                    }else if(mode==MODE_HUODONG){
                        getHuoDongData();
                    } else {
                        getZhaoPinData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }


            }

            @Override
            public void onFail(String result) {
                // No reload on failure, so the list keeps showing the entry as it was.
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Refreshes one entry on the server. The id is chosen the same way as for sendXiaJia.
     */
    private void sendShuaXin(final String resume_id) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShuaXinThread(resume_id);
            }
        });
    }

    /**
     * Same layout as sendXiaJiaThread, with the Refresh... actions. The reload after success
     * rebinds the rows, which also resets the greyed refresh button set in getView.
     */
    private void sendShuaXinThread(final String resume_id) {
        MyRequestParams myRequestParams = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        if (mode == MODE_QIUZHI) {
            myRequestParams.addBodyParameter("action", "RefreshJobRelease");
            myRequestParams.addBodyParameter("resume_id", resume_id + "");
        }else if(mode==MODE_HUODONG){
            myRequestParams.addBodyParameter("action", "RefreshGame");
            myRequestParams.addBodyParameter("game_id", resume_id + "");
        } else {
            myRequestParams.addBodyParameter("action", "RefreshRecruit");
            myRequestParams.addBodyParameter("recruit_id", resume_id + "");
        }
        myRequestParams.addBodyParameter("username", H_Util.getUserName());
        myRequestParams.addBodyParameter("password", H_Util.getPassWordd());
        myRequestParams.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(myRequestParams, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Shows whatever the server puts in info, then reloads from page 1 just like a
                    // take-down.
                    ToastHelper.show("" + jsonObject.optString("info"));
                    page = 1;
                    if (mode == MODE_QIUZHI) {
                        getQiuZhiData();
                    }else if(mode==MODE_HUODONG){
                        getHuoDongData();
                    } else {
                        getZhaoPinData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }


            }

            @Override
            public void onFail(String result) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Deletes one entry after the user confirms in the dialog built in getView.
     */
    private void sendShanChu(final String resume_id) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShanChuThread(resume_id);
            }
        });
    }

    /**
     * Same endpoint and id keys as the other two row actions, with the Del... action names.
     */
    private void sendShanChuThread(final String resume_id) {
        MyRequestParams myRequestParams = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        if (mode == MODE_QIUZHI) {
            myRequestParams.addBodyParameter("action", "DelJobRelease");
            myRequestParams.addBodyParameter("resume_id", resume_id + "");
        }else if(mode==MODE_HUODONG){
            myRequestParams.addBodyParameter("action", "DelGame");
            myRequestParams.addBodyParameter("game_id", resume_id + "");
        } else {
            myRequestParams.addBodyParameter("action", "DelRecruit");
            myRequestParams.addBodyParameter("recruit_id", resume_id + "");
        }
        myRequestParams.addBodyParameter("username", H_Util.getUserName());
        myRequestParams.addBodyParameter("password", H_Util.getPassWordd());
        myRequestParams.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.post_xutils(myRequestParams, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On a parsed reply the list reloads from page 1 without checking any status
                    // field, so a refused delete still triggers a reload and shows the server
                    // text.
                    ToastHelper.show("" + jsonObject.optString("info"));
                    page = 1;
                    if (mode == MODE_QIUZHI) {
                        getQiuZhiData();
                    }else if(mode==MODE_HUODONG){
                        getHuoDongData();
                    } else {
                        getZhaoPinData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String result) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the back button is handled here. The row buttons get their own listeners in
        // MyAdapter.getView.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Serves rows from whichever list matches mode, and reads the shared profile beans for each
     * row's header.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the list for the current mode. After a callback swaps or extends that list,
            // notifyDataSetChanged makes the view call this again.
            return mode == MODE_QIUZHI ? (jllb_qiuZhiBeans.size()) : ( mode==MODE_HUODONG? jllb_huoDongBeans.size():jllb_zhaoPinBeans.size());
        }

        @Override
        public Object getItem(int i) {
            // Uses the same mode test as getCount, so a position always indexes the list that was
            // counted.
            return mode == MODE_QIUZHI ? jllb_qiuZhiBeans.get(i) : (mode==MODE_HUODONG?jllb_huoDongBeans.get(i):jllb_zhaoPinBeans.get(i));
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the row passed in, through the ViewHolder kept in its tag. Row lookups and the
         * owner/non-owner visibility are set up only when a row is first inflated; the data and
         * click listeners are bound again on every call.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Only a fresh row runs this setup. A recycled row keeps the visibility and view
            // lookups it got here.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.jianliliebiao_a_item, null);
                viewHolder.ll_zenshangaicha = (LinearLayout) view.findViewById(R.id.ll_zenshangaicha);
                viewHolder.rl_xitongxiaoxi = (RelativeLayout) view.findViewById(R.id.rl_xitongxiaoxi);
                viewHolder.view_1 = view.findViewById(R.id.view_1);
                viewHolder.view_2 = view.findViewById(R.id.view_2);

                viewHolder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
                viewHolder.tv_zhiwei = (TextView) view.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) view.findViewById(R.id.tv_gongsi);
                viewHolder.tv_xitongxiaoxi = (TextView) view.findViewById(R.id.tv_xitongxiaoxi);
                viewHolder.tv_shuaxin = (TextView) view.findViewById(R.id.tv_shuaxin);
                viewHolder.tv_gengxinshijian = (TextView) view.findViewById(R.id.tv_gengxinshijian);
                viewHolder.tv_liuyan = (TextView) view.findViewById(R.id.tv_liuyan);
                viewHolder.tv_baoming = (TextView) view.findViewById(R.id.tv_baoming);
                viewHolder.tv_liulan = (TextView) view.findViewById(R.id.tv_liulan);
                viewHolder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                viewHolder.tv_p_xingming = (TextView) view.findViewById(R.id.tv_p_xingming);
                viewHolder.tv_p_zhiwei = (TextView) view.findViewById(R.id.tv_p_zhiwei);
                viewHolder.tv_p_gongsi = (TextView) view.findViewById(R.id.tv_p_gongsi);
                viewHolder.rl_guanzhu = (RelativeLayout) view.findViewById(R.id.rl_guanzhu);
                viewHolder.ll_liuyan = (LinearLayout) view.findViewById(R.id.ll_liuyan);
                viewHolder.ll_baoming = (LinearLayout) view.findViewById(R.id.ll_baoming);
                viewHolder.rl_zhiwei = (RelativeLayout) view.findViewById(R.id.rl_zhiwei);

                // guser_id never changes after onCreate, so every row inflated in one screen takes
                // the same branch. Rows recycled later therefore still match it.
                if (guser_id.equals(H_Util.getUserId())) {
                    viewHolder.ll_zenshangaicha.setVisibility(View.VISIBLE);
                    viewHolder.rl_xitongxiaoxi.setVisibility(View.VISIBLE);
                    viewHolder.view_1.setVisibility(View.VISIBLE);
                    viewHolder.view_2.setVisibility(View.VISIBLE);
                    // These owner-only buttons are looked up only in this branch. The binding
                    // block below touches them only under the same guser_id test, so both tests
                    // must stay identical.
                    viewHolder.ll_chanchu = (LinearLayout) view.findViewById(R.id.ll_chanchu);
                    viewHolder.ll_xiugai = (LinearLayout) view.findViewById(R.id.ll_xiugai);
                    viewHolder.ll_shuaxin = (LinearLayout) view.findViewById(R.id.ll_shuaxin);
                    viewHolder.ll_xiajia = (LinearLayout) view.findViewById(R.id.ll_xiajia);
                    viewHolder.ll_tuiguang = (LinearLayout) view.findViewById(R.id.ll_tuiguang);

                    viewHolder.rl_guanzhu.setVisibility(View.GONE);

                } else {
                    viewHolder.rl_guanzhu.setVisibility(View.GONE);
                    viewHolder.ll_zenshangaicha.setVisibility(View.GONE);
                    viewHolder.rl_xitongxiaoxi.setVisibility(View.GONE);
                    viewHolder.view_1.setVisibility(View.GONE);
                    viewHolder.view_2.setVisibility(View.GONE);

                    // A non-owner row ends with the follow area shown and the owner toolbar,
                    // system-message area and the two view_ separators hidden.
                    viewHolder.rl_guanzhu.setVisibility(View.VISIBLE);
                    viewHolder.rl_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    // Looked up only for non-owner rows. It is read later only in the matching
                    // else branch, where the follow label is set.
                    viewHolder.tv_guanzhu = (TextView) view.findViewById(R.id.tv_guanzhu);

                }
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Reassigned on each bind, like the other row listeners, so a recycled row never keeps
            // a listener tied to an older position.
            viewHolder.ll_liuyan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            if (mode == MODE_QIUZHI) {

                // Opens the detail screen for this row. The captured final i makes each tap use
                // the row's current position.
                viewHolder.rl_zhiwei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(JianLiLieBiaoActivity_A.this,QiuZhiDetailActivity_W.class);
                        // The resume id is passed under the key game_id, alongside the row's
                        // user_id.
                        intent.putExtra("game_id",jllb_qiuZhiBeans.get(i).getResumeId());
                        intent.putExtra("user_id",jllb_qiuZhiBeans.get(i).getUser_id());
                        startActivity(intent);
                    }
                });

                ImageUtil.showThumbImage(jllb_qiuZhiBeans.get(i).getAvatar(), viewHolder.iv_logo);
                // The "" + prefix turns each value into a String, so setText always gets text. An
                // int would otherwise be read as a resource id.
                viewHolder.tv_zhiwei.setText("" + jllb_qiuZhiBeans.get(i).getPosition());
                // Joins five fields with single spaces into one line, in the order nickname, sex,
                // age, education, work time.
                viewHolder.tv_gongsi.setText(jllb_qiuZhiBeans.get(i).getNike_name() + " " + jllb_qiuZhiBeans.get(i).getSex() + " " + jllb_qiuZhiBeans.get(i).getAge() + " " + jllb_qiuZhiBeans.get(i).getEducation() + " " + jllb_qiuZhiBeans.get(i).getWorktime());
                viewHolder.tv_xitongxiaoxi.setText("" + jllb_qiuZhiBeans.get(i).getSys_message());
                viewHolder.tv_liuyan.setText("" + jllb_qiuZhiBeans.get(i).getComcount());
                viewHolder.tv_baoming.setText("" + jllb_qiuZhiBeans.get(i).getSignUp());
                viewHolder.tv_liulan.setText("" + jllb_qiuZhiBeans.get(i).getPageView());
                viewHolder.tv_gengxinshijian.setText("" + jllb_qiuZhiBeans.get(i).getUpdate_Time());

                // The header comes from the single profile bean, so every row shows the same owner
                // avatar, name, position and company.
                ImageUtil.showAvataImage(jllb_geRenXinXiBean.getAvatar(), viewHolder.iv_touxiang);
                viewHolder.tv_p_xingming.setText("" + jllb_geRenXinXiBean.getNick_name());
                viewHolder.tv_p_zhiwei.setText("" + jllb_geRenXinXiBean.getPosition());
                viewHolder.tv_p_gongsi.setText("" + jllb_geRenXinXiBean.getCompany());
            } else if(mode==MODE_HUODONG){
                // In MODE_HUODONG, tv_zhiwei shows the title and tv_gongsi shows the activity
                // type; the header comes from jllb_wdhd_grxxBean.
                ImageUtil.showThumbImage(jllb_huoDongBeans.get(i).getShow_img(), viewHolder.iv_logo);
                viewHolder.tv_zhiwei.setText("" + jllb_huoDongBeans.get(i).getTitle());
                viewHolder.tv_gongsi.setText("" + jllb_huoDongBeans.get(i).getGame_type());

                viewHolder.tv_xitongxiaoxi.setText("" + jllb_huoDongBeans.get(i).getXtMsg());
                viewHolder.tv_liuyan.setText("" + jllb_huoDongBeans.get(i).getMsg());
                viewHolder.tv_baoming.setText("" + jllb_huoDongBeans.get(i).getStion());
                viewHolder.tv_liulan.setText("" + jllb_huoDongBeans.get(i).getRead_sum());
                viewHolder.tv_gengxinshijian.setText("" + jllb_huoDongBeans.get(i).getUpdate_time());

                ImageUtil.showAvataImage(jllb_wdhd_grxxBean.getAvatar(), viewHolder.iv_touxiang);
                viewHolder.tv_p_xingming.setText("" + jllb_wdhd_grxxBean.getNick_name());
                viewHolder.tv_p_zhiwei.setText("" + jllb_wdhd_grxxBean.getPosition());
                viewHolder.tv_p_gongsi.setText("" + jllb_wdhd_grxxBean.getCompany());
            }else {
                // In MODE_ZHAOPIN, tv_gongsi shows getEpname, and the header uses the same profile
                // bean as MODE_QIUZHI.
                ImageUtil.showThumbImage(jllb_zhaoPinBeans.get(i).getAvatar(), viewHolder.iv_logo);
                viewHolder.tv_zhiwei.setText("" + jllb_zhaoPinBeans.get(i).getPosition());
                viewHolder.tv_gongsi.setText("" + jllb_zhaoPinBeans.get(i).getEpname());
                viewHolder.tv_xitongxiaoxi.setText("" + jllb_zhaoPinBeans.get(i).getSys_message());
                viewHolder.tv_liuyan.setText("" + jllb_zhaoPinBeans.get(i).getComcount());
                viewHolder.tv_baoming.setText("" + jllb_zhaoPinBeans.get(i).getSignUp());
                viewHolder.tv_liulan.setText("" + jllb_zhaoPinBeans.get(i).getPageView());
                viewHolder.tv_gengxinshijian.setText("" + jllb_zhaoPinBeans.get(i).getUpdate_Time());

                ImageUtil.showAvataImage(jllb_geRenXinXiBean.getAvatar(), viewHolder.iv_touxiang);
                viewHolder.tv_p_xingming.setText("" + jllb_geRenXinXiBean.getNick_name());
                viewHolder.tv_p_zhiwei.setText("" + jllb_geRenXinXiBean.getPosition());
                viewHolder.tv_p_gongsi.setText("" + jllb_geRenXinXiBean.getCompany());
            }


            // Binds the owner actions. Every listener reads the list for the current mode at the
            // captured position i when it is clicked.
            if (guser_id.equals(H_Util.getUserId())) {
                viewHolder.rl_xitongxiaoxi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastHelper.show("正在开发中..");
                    }
                });
                // Asks for confirmation first. Only the positive button dismisses the dialog and
                // sends the delete, using getId in MODE_HUODONG and getResumeId in the other
                // modes.
                viewHolder.ll_chanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new GeneralDialog.Builder(JianLiLieBiaoActivity_A.this)
                                .setMessage("是否删除？")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", (btn, dialog) -> {
                                    dialog.dismiss();
                                    if (mode == MODE_QIUZHI) {
                                        sendShanChu(jllb_qiuZhiBeans.get(i).getResumeId());
                                    } else if(mode==MODE_HUODONG){
                                        sendShanChu(jllb_huoDongBeans.get(i).getId());
                                    }else {
                                        sendShanChu(jllb_zhaoPinBeans.get(i).getResumeId());
                                    }

                                })
                                .show();

                    }
                });
                // Opens the edit screen for the mode. The id is passed as an int, and the key
                // differs per screen: resume_id, game_id or recruitId.
                viewHolder.ll_xiugai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mode == MODE_QIUZHI) {
                            Intent myintent = new Intent(JianLiLieBiaoActivity_A.this, Create_QiuZhiJianLi_Activity.class);
                            // Integer.parseInt requires the id string to be a plain decimal
                            // number. Anything else throws NumberFormatException in this click
                            // handler.
                            myintent.putExtra("resume_id", Integer.parseInt(jllb_qiuZhiBeans.get(i).getResumeId()));
                            startActivity(myintent);

                        } else if(mode==MODE_HUODONG){
                            Intent intent = new Intent(JianLiLieBiaoActivity_A.this, CreateHuoDongActivity_B.class);
                            intent.putExtra("game_id", Integer.parseInt(jllb_huoDongBeans.get(i).getId()));
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(JianLiLieBiaoActivity_A.this, Create_ZhaoPinJianLi_Activity.class);
                            intent.putExtra("recruitId", Integer.parseInt(jllb_zhaoPinBeans.get(i).getResumeId()));
                            startActivity(intent);
                        }

                    }
                });
                //刷新按钮默认颜色，点击后变浅并不可再点
                viewHolder.tv_shuaxin.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                // A final copy of the holder, so the anonymous listener below can reach this row's
                // views.
                final ViewHolder holder=viewHolder;
                // After one tap, the listener removes itself and greys out the row, so a second
                // tap sends nothing. Because the color is reset and the listener attached again on
                // every bind, the row becomes tappable again once the reload after the request
                // rebinds it.
                viewHolder.ll_shuaxin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mode == MODE_QIUZHI) {
                            sendShuaXin(jllb_qiuZhiBeans.get(i).getResumeId());
                        }else if(mode==MODE_HUODONG){
                            sendShuaXin(jllb_huoDongBeans.get(i).getId());
                        } else {
                            sendShuaXin(jllb_zhaoPinBeans.get(i).getResumeId());
                        }
                        holder.tv_shuaxin.setTextColor(Color.rgb(0xdd, 0xdd, 0xdd));
                        holder.ll_shuaxin.setOnClickListener(null);
                        holder.ll_shuaxin.setBackgroundColor(Color.WHITE);

                    }
                });
                // The toast text has the row position appended, for example "...3" for the fourth
                // row.
                viewHolder.ll_tuiguang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastHelper.show("正在开发中..." + i);
                    }
                });
                // Same confirm-then-send flow as delete, ending in sendXiaJia with the id for the
                // mode.
                viewHolder.ll_xiajia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new GeneralDialog.Builder(JianLiLieBiaoActivity_A.this)
                                .setMessage("是否下架？")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", (btn, dialog) -> {
                                    dialog.dismiss();
                                    if (mode == MODE_QIUZHI) {
                                        sendXiaJia(jllb_qiuZhiBeans.get(i).getResumeId());
                                    } else if(mode==MODE_HUODONG){
                                        sendXiaJia(jllb_huoDongBeans.get(i).getId());
                                    } else {
                                        sendXiaJia(jllb_zhaoPinBeans.get(i).getResumeId());
                                    }
                                })
                                .show();

                    }
                });
                viewHolder.ll_baoming.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mode == MODE_HUODONG) {
                        }
                    }
                });


            } else {
                // For other users' lists, only MODE_HUODONG reacts to this tap. It opens
                // BaoMingListActivity with the activity id, passed as the id String rather than
                // parsed to an int.
                viewHolder.ll_baoming.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mode == MODE_HUODONG) {
                            //查看报名列表
                            Intent intent=new Intent(JianLiLieBiaoActivity_A.this, BaoMingListActivity.class);
                            intent.putExtra("game_id",jllb_huoDongBeans.get(i).getId());
                            startActivity(intent);
                        }
                    }
                });
                // Starts at 0, and parse errors are swallowed. A null or non-numeric follow value
                // therefore shows the case-0 label.
                int state = 0;
                try {
                    // MODE_HUODONG reads getIsAttention from its own profile bean; the other modes
                    // read getAttention_state from the shared one.
                    if (mode == MODE_HUODONG) {
                        state = Integer.parseInt(jllb_wdhd_grxxBean.getIsAttention());
                    } else {
                        state = Integer.parseInt(jllb_geRenXinXiBean.getAttention_state());
                    }
                } catch (Exception e) {

                }
                // Maps the codes 0 to 3 to four follow labels. Any other code leaves tv_guanzhu
                // unchanged, which on a recycled row means the text from the row it last showed.
                switch (state) {
                    case 0:
                        viewHolder.tv_guanzhu.setText("+关注");
                        break;
                    case 1:
                        viewHolder.tv_guanzhu.setText("已关注");
                        break;
                    case 2:
                        viewHolder.tv_guanzhu.setText("被关注");
                        break;
                    case 3:
                        viewHolder.tv_guanzhu.setText("互关注");
                        break;
                    default:
                        break;
                }
            }


            return view;
        }

        /**
         * Holds the row's view lookups in the row tag. ll_chanchu, ll_xiugai, ll_shuaxin,
         * ll_xiajia and ll_tuiguang are set only on owner rows, and tv_guanzhu only on non-owner
         * rows.
         */
        class ViewHolder {
            LinearLayout ll_liuyan,  ll_shuaxin, ll_tuiguang, ll_xiajia,ll_baoming;
            RelativeLayout  rl_zhiwei;//基本信息，职位
            TextView tv_gongsi, tv_gengxinshijian, tv_liuyan, tv_xitongxiaoxi, tv_shuaxin, tv_baoming, tv_liulan, tv_p_gongsi, tv_p_zhiwei, tv_p_xingming, tv_guanzhu,tv_zhiwei;
            ImageView iv_touxiang, iv_logo;
            LinearLayout ll_zenshangaicha, ll_chanchu, ll_xiugai;
            View view_2, view_1;
            RelativeLayout rl_xitongxiaoxi, rl_guanzhu;
        }

    }
}
