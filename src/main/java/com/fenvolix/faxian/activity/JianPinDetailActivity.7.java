package com.fenvolix.faxian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.socialize.UMShareAPI;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.faxian.bean.JP_Zan_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.textview.ScalableVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one JianPinBean (netBean) with four bottom tabs: browse (0), share (1),
 * comment (2) and like (3). Each tab's data is fetched the first time the tab is opened, then kept
 * and shown again until a pull-down refresh clears the isFirstLoad flags.
 */
public class JianPinDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private ArrayList<JP_Zan_Beans> zan_beans;
    private ArrayList<JP_Zan_Beans> fx_beans;
    private ArrayList<JP_Zan_Beans> ll_beans;

    private TextView tv_time;
    private ImageView refreshing_icon;
    private int ll_page;
    private boolean isFreshLL;
    private boolean isFirstLoadData;
    private boolean isFirstLoadLL;
    private boolean isFirstLoadPL;
    private boolean isFirstLoadZan;
    private boolean isLLDataChanged;
    private boolean isFirstLoadFX;
    private ArrayList<Button> btn_list;
    private Handler handler2;

    private Button radio_fenxiang;
    private Button radio_liulan;
    private Button radio_pinglun;
    private Button radio_zan;
    private RelativeLayout rl_shanchu;
    private GeneralDialog mDeleteDialog;
    private int cType = 0;
    private Handler hanlder;
    private BottomPopWindow_Er selectUserPopWindow;

    public JianPinBean netBean;

    /**
     * Loads one page of the browse list. loadType 817 restarts at page 1, and any other value
     * moves to the next page. isF is recorded in isFreshLL once the response arrives.
     */
    private void getLLData(final int loadType, final boolean isF) {
        // 817 is the reset code every tab loader here is called with, from the tab clicks,
        // pull-down refresh and onActivityResult.
        if (loadType == 817) {
            ll_page = 1;
        } else {
            ll_page += 1;
        }
        MyRequestParams requestParams = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        requestParams.addBodyParameter("action", "readuserlist");
        requestParams.addBodyParameter("speak_id", "" + netBean.getId());
        requestParams.addBodyParameter("username", H_Util.getUserName());
        requestParams.addBodyParameter("password", H_Util.getPassWordd());
        requestParams.addBodyParameter("user_id", H_Util.getUserId());
        requestParams.addBodyParameter("page", ll_page + "");
        NetWorkUtils.post_xutils(requestParams, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                // speak_time is read only when isFirstLoadLL is already true, so the very first
                // browse response does not update tv_time. A later load or a pull-down restart
                // does update it.
                if (isFirstLoadLL) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        tv_time.setText("" + jsonObject.optString("speak_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<JP_Zan_Beans> temps = JP_Zan_Beans.newInstance(result);
                // An empty or null page means there are no more rows, so the page counter is
                // rolled back. The next load-more then asks for the same page again instead of
                // skipping one.
                if (temps != null && temps.size() > 0) {
                    // Page 1 replaces the list object outright, so any adapter holding the old
                    // list needs setBottom to rebind it. Later pages are appended to the current
                    // list.
                    if (ll_page == 1) {
                        ll_beans.clear();
                        ll_beans = temps;
                    } else {
                        ll_beans.addAll(temps);
                    }
                } else {
                    ll_page -= 1;
                }
                isFreshLL = isF;
                isLLDataChanged = true;
                if (!isFirstLoadLL) isFirstLoadLL = true;
                // The tab label shows how many rows are loaded so far, not a server total. For
                // example, two pages of 20 rows show "浏览  40".
                radio_liulan.setText("浏览  " + ll_beans.size());
                setBottom(0, true);
            }

            @Override
            public void onFail(String errorNo) {
                // This undoes the increment made before the request so a retry asks for the same
                // page. Page 1 is never rolled below 1.
                if (ll_page > 1) ll_page--;
                if (isFirstLoadData) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
                ToastHelper.show("网络不给力，请稍候重试");
                // On failure the first button (index 0, browse) is drawn selected and all others
                // unselected, whichever tab was actually requested.
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 0) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i).setBackgroundColor(getResources().getColor(com.alibaba.security.rp.R.color.white));
                        btn_list.get(i).setTextColor(getResources().getColor(com.alibaba.security.rp.R.color.black));
                    }
                }
            }

            @Override
            public void onFinish() {
                // The spinner is hidden both through a posted runnable and directly here. Either
                // path runs only while the icon is VISIBLE, so the double call is harmless.
                finishiRefreashView();
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mBottom picks which list the row position indexes into. Tab 2 (comments) has no case, so
        // tapping a comment row opens nothing here.
        switch (mBottom) {
            case 0:
                // Only user ids of 100 or more open a personal page. getUser_id() must parse as an
                // integer, or the tap throws NumberFormatException.
                if (Integer.parseInt(ll_beans.get(position).getUser_id()) >= 100) {
                    H_Util.gotoGeRenZhuYe(this, ll_beans.get(position).getUser_id(),ll_beans.get(position).getNick_name());
                }
                break;
            case 1:
                if (Integer.parseInt(fx_beans.get(position).getUser_id()) >= 100) {
                    H_Util.gotoGeRenZhuYe(this, fx_beans.get(position).getUser_id(),fx_beans.get(position).getNick_name());
                }
                break;
            case 3:
                if (Integer.parseInt(zan_beans.get(position).getUser_id()) >= 100) {
                    H_Util.gotoGeRenZhuYe(this, zan_beans.get(position).getUser_id(),zan_beans.get(position).getNick_name());
                }
                break;
        }
    }


    private boolean keyShow;

    @Override
    public void keyBoardShow(int height) {
        keyShow = true;
    }

    @Override
    public void keyBoardHide(int height) {
        keyShow = false;
    }



    @Override
    public void onClick(View v) {
        // Any click first asks the emotion keyboard fragment to hide. It is posted to the handler
        // so it runs after the current click dispatch, and it is skipped if the fragment is not
        // yet set.
        if (hanlder != null) {
            hanlder.post(new Runnable() {
                @Override
                public void run() {
                    if (emotionMainFragment != null) {
                        emotionMainFragment.hide(false);
                    }
                }
            });
        }
        switch (v.getId()) {
            case R.id.radio_zan:
                // Once a tab's data has loaded, switching back just redisplays it. Otherwise the
                // spinner starts and a page-1 fetch runs, and its callback is expected to switch
                // the bottom view.
                if (isFirstLoadZan) {
                    setBottom(3, false);
                } else {
                    isFirstLoadData = true;
                    if (refreshing_icon.getVisibility() == View.GONE) {
                        refreshing_icon.setVisibility(View.VISIBLE);
                        refreshing_icon.startAnimation(refreshingAnimation);
                    }
                    getZanData(817, false);
                }
                break;
            case R.id.radio_pinglun:
                if (isFirstLoadPL) {
                    setBottom(2, false);
                } else {
                    isFirstLoadData = true;
                    if (refreshing_icon.getVisibility() == View.GONE) {
                        refreshing_icon.setVisibility(View.VISIBLE);
                        refreshing_icon.startAnimation(refreshingAnimation);
                    }
                    getPLData(817, false);
                }

                break;
            case R.id.radio_liulan:
                if (isFirstLoadLL) {
                    setBottom(0, false);
                } else {
                    isFirstLoadData = true;
                    if (refreshing_icon.getVisibility() == View.GONE) {
                        refreshing_icon.setVisibility(View.VISIBLE);
                        refreshing_icon.startAnimation(refreshingAnimation);
                    }
                    getLLData(817, false);
                }

                break;
            case R.id.radio_fenxiang:
                if (isFirstLoadFX) {
                    setBottom(1, false);
                } else {
                    isFirstLoadData = true;
                    if (refreshing_icon.getVisibility() == View.GONE) {
                        refreshing_icon.setVisibility(View.VISIBLE);
                        refreshing_icon.startAnimation(refreshingAnimation);
                    }
                    getFXData(817, false);
                }
                break;
            case android.support.v4.R.id.title:
                // Scrolling to the top needs a double click on the title.
                if (H_Util.isDoubleClick()) {
                    scrollTo_top();
                }
                break;
            case R.id.rl_pinglun:
                emotionMainFragment.showLTBar(false);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_fenxiang:
                emotionMainFragment.hide(false);
                fenXiangBottomView_1.showThisView(H_FX_SC_Util.getJPFX(netBean));
                break;
            case R.id.rl_shanchu:
                // The delete dialog is built once and reused. The positive action removes the
                // local copy, saves, asks the server to delete, notifies through H_Util and a
                // broadcast, then closes this screen.
                if (mDeleteDialog == null) {
                    mDeleteDialog = new GeneralDialog.Builder(this).setMessage("是否确定删除?").setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                        CTools.delJPInfo(netBean.getLocalID());
                        // The save has to follow delJPInfo so the persisted data no longer holds
                        // the entry.
                        CTools.saveJPInfo();
                        FenvoLixRequest.getInstance().deleteJp(netBean.getId(), null);
                        H_Util.gengXinJianPin_ShanChu(this, netBean.getId());
                        Intent intent = new Intent("com.fenvolix.broadcast.jianpin.deleteshoucang");
                        sendBroadcast(intent);
                        finish();
                    }).create();
                }
                if (!mDeleteDialog.isShowing()) {
                    mDeleteDialog.show();
                }
                break;
            case R.id.rl_jubaoshoucang:
                showBottomWindow();
                break;
        }
    }

    private boolean is_shoucang_ed;
    private void showBottomWindow() {
        // fromType "1" turns this button into "return with RESULT_OK", and the report/collect
        // sheet is never shown. fromType must be set before this point, or equals throws.
        if(fromType.equals("1")){
            setResult(RESULT_OK);
            finish();
        }else{
            emotionMainFragment.hide(false);
            fenXiangBottomView.showThisView(netBean.getNick_name(), netBean.getUser_id(), H_FX_SC_Util.getJPFX(netBean), new FenXiangBottomView.JBSC() {
                @Override
                public void sendJuBao() {
                    LogHelper.i("举报");
                    H_Util.gotoJuBao_GZQ(JianPinDetailActivity.this, 7, netBean.getId());
                }

                @Override
                public void sendShouCang() {
                    // Nothing in the shown code sets is_shoucang_ed, so it stays false and the
                    // existence check always runs.
                    if(is_shoucang_ed){
                        ToastHelper.show("已收藏");
                    }else{
                        FenvoLixRequest.getInstance().isExistJianPinShare(netBean.getId(), new HttpBack() {
                            @Override
                            public void success(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int status = jsonObject.getInt("status");
                                    // status 0 means the item still exists and the collect screen
                                    // may open. Any other status closes this screen after the
                                    // toast.
                                    if(status == 0){
                                        H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getJianPinSC_JP(netBean, cType, ""));
                                    }else{
                                        ToastHelper.show("简聘不存在");
                                        JianPinDetailActivity.this.finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed(String response) {

                            }

                            @Override
                            public void finish() {

                            }
                        });

                    }
                }
            });
        }
    }





    public void startHandler() {

    }

    private RotateAnimation refreshingAnimation;

    /**
     * Refreshes the share, like, trend and browse counts on netBean from the first element of
     * "List", then sends 2403 to handler2 so the UI can redraw. Missing or non-numeric praise or
     * trend values throw, and the whole update is dropped before the message is sent.
     */
    public void getPriseAndReplyCount() {
        FenvoLixRequest.getInstance().getJianPinPrise_Shrae_Reply_Count(netBean.getId(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject mobj = new JSONObject(response);
                    JSONObject sobj = mobj.getJSONArray("List").getJSONObject(0);
                    netBean.setShareCount(sobj.optString("shareCount"));
                    netBean.setSimple_praise_count(Integer.parseInt(sobj.optString("simple_praise_count")));
                    netBean.setSimple_trends_person(Integer.parseInt(sobj.optString("simple_trends_person")));
                    netBean.setSimple_browse_count(sobj.optString("simple_browse_count"));
                    netBean.setIs_good(sobj.getInt("is_good"));
                    handler2.sendEmptyMessage(2403);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {

            }
        });
    }

    private void imageBrower(int position, List<String> urls, String id) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // ImagePagerActivity reads "image_urls", "image_index" and "id". The raw cast means urls
        // must really be an ArrayList, or a ClassCastException is thrown.
        intent.putStringArrayListExtra("image_urls", (ArrayList) urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    private int mBottom;

    /**
     * 上传全部评论
     */
    public void uploadAllPinLun() {

        try{
            // Serialises the comments stored locally for this speak id. An empty string means
            // there is nothing pending, so no request is sent.
            String upStr = CTools.jppluToJsonToSendBySpeakId(netBean.getId());
            if(!upStr.isEmpty()){
                FenvoLixRequest.getInstance().upLoadJpAllPingLun(upStr, new HttpBack() {
                    @Override
                    public void success(String response) {
                        try{
                            JSONObject obj = new JSONObject(response);
                            obj.optString("status");
                            //把上传成功的删除
                            JSONArray ids = obj.getJSONArray("id");
                            for(int i = 0 ; i < ids.length() ; i++){
                                JSONObject idItem = ids.getJSONObject(i);
                                String speak_id = idItem.optString("id");
                                String gu_id = idItem.optString("gu_id");
                                // If the server reports a speak id that is not in JPPinLun, get
                                // returns null and the loop stops at the catch. The remaining ids
                                // are then neither removed nor saved.
                                CTools.JPPinLun.get(speak_id).remove(gu_id);
                                if(CTools.JPPinLun.get(speak_id).size() <= 0){
                                    CTools.JPPinLun.remove(speak_id);
                                }
                            }
                            // The map is persisted only after all removals, so a crash midway
                            // keeps the old set and those comments are sent again.
                            CTools.saveJPPinLun(CTools.jppluToJson());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        LogHelper.i(response);
                    }

                    @Override
                    public void finish() {

                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private EmotionMainFragment emotionMainFragment;
    private FenXiangBottomView fenXiangBottomView;
    private FenXiangBottomView fenXiangBottomView_1;
    public void upLoadAllZan() {
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes all come back from share flows. The share list is reloaded from page
        // 1 and the share update is sent on, whatever the resultCode.
        if (requestCode == 10040||requestCode==30545||requestCode==30552) {
            LogHelper.e("onActivityResult: ","执行到10040JP");
            getFXData(817, true, /*是否需要跳转到最后*/false);
            H_Util.gengXinJianPin_Fenxiang(this, netBean.getId());
        }
        // The UMeng share SDK must receive every result so its callbacks fire. It runs after the
        // code above for all request codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plays a local file muted and looping, and shows the view only once prepared. The
     * FileInputStream is never closed here, because its descriptor is handed to the player.
     */
    public void playVideo(ScalableVideoView videoView, ImageView thumbImageView, String path) {
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            videoView.setDataSource(fis.getFD());
            videoView.setPath(path);
            videoView.setVolume(0, 0);
            videoView.setLooping(true);
            videoView.IsDataSeted = true;
            videoView.prepare(new MediaPlayer.OnPreparedListener() {
                @SuppressLint("NewApi")
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.seekTo(0);
                    videoView.start();
                    videoView.setVisibility(View.VISIBLE);//设置可见
                }
            });
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reload is posted to the refresh view so it runs after the pull gesture finishes.
        // onRefreshComplete is called immediately, without waiting for the network.
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing_icon.getVisibility() == View.GONE) {
                    refreshing_icon.setVisibility(View.VISIBLE);
                    refreshing_icon.startAnimation(refreshingAnimation);
                }

                getData(mBottom);
                // Clearing every isFirstLoad flag makes each tab fetch fresh data the next time it
                // is opened.
                isFirstLoadFX = false;
                isFirstLoadZan = false;
                isFirstLoadPL = false;
                isFirstLoadLL = false;
                switch (mBottom) {
                    // Tabs 3, 2 and 0 all reload the comment list here. Only the share tab reloads
                    // its own list.
                    case 3:
                    case 2:
                    case 0:
                        getPLData(817, true);
                        break;
                    case 1:
                        getFXData(817, true);
                        break;
                }
                refreshView.onRefreshComplete();
            }
        });
    }



    public void finishiRefreashView() {
        // hanlder must be set before any load finishes, since it is dereferenced without a null
        // check.
        hanlder.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }
        });
    }

    private String fromType;

    Handler myhandler;

    @Override
    public void onBackPressed() {
        // The activity closes 200 ms after back is pressed, so the pop-up window can be dismissed
        // first. super.onBackPressed is not called.
        myhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
    }

    /**
     * 收藏招聘
     * @param contentType
     */
    public void shouCangZhaoPin(int contentType) {
        FenvoLixRequest.getInstance().getZhaopinData(netBean.getJobids(), new HttpBack() {
            @Override
            public void success(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // The company fields are joined with single spaces, and "txtcontent" arrives
                    // Base64 encoded, so it is decoded before being appended.
                    String linkInfo = "" + jsonObject.optString("ep_name") + " " + jsonObject.optString("ep_Industry")  + " " + jsonObject.optString("enterprise_properties")
                            + " " + jsonObject.optString("enterprise_scale") + " " + jsonObject.optString("enterprise_address")
                            + " " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
                    H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_JP(netBean, contentType, "", linkInfo));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("收藏失败,请稍候重试");
            }

            @Override
            public void finish() {

            }
        });
    }

    public void shouCangQiuZhi(int contentType) {
        FenvoLixRequest.getInstance().getGeRenData(netBean.getJobids(), new HttpBack() {
            @Override
            public void success(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // The candidate fields are joined with two spaces, unlike the single spaces
                    // used for company info.
                    String linkInfo = "" + jsonObject.optString("name") + "  " + jsonObject.optString("sex")  + "  " + jsonObject.optString("age")
                            + "  " + jsonObject.optString("education") + "  "  + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
                    H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_JP(netBean, contentType, "", linkInfo));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("收藏失败,请稍候重试");
            }

            @Override
            public void finish() {

            }
        });
    }

}
