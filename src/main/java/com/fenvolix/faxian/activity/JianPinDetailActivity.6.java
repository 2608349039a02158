package com.fenvolix.faxian.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.faxian.adapter.JP_PingLun_Adapter;
import com.fenvolix.faxian.bean.JP_Zan_Beans;
import com.fenvolix.faxian.bean.JianPin_PingLun_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class JianPinDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    public JianPinBean netBean;
    private int mBottom;
    private ArrayList<JP_Zan_Beans> fx_beans;
    private JP_PingLun_Adapter myPLAdapter;
    private Button radio_pinglun;
    private Button radio_liulan;
    private Button radio_fenxiang;
    private ArrayList<Button> btn_list;
    private boolean isShowLocalData;
    private boolean isFreshPL;
    private boolean isFreshFX;
    private boolean isFreshZan;
    private boolean isFirstLoadPL;
    private boolean isFirstLoadZan;
    private boolean isFirstLoadFX;
    private boolean isZanDataChanged;
    private boolean isPLDataChanged;
    private boolean isFXDatChanged;
    private boolean isFirstLoadData;
    private String xiaoxiType = "0";
    private boolean isRestart;
    private boolean isCKPL;
    private boolean isCKFX;
    private boolean isNotShowZan;
    private int fx_page;
    private int pl_page;
    private int zan_page;
    private FenXiangBottomView fenXiangBottomView;
    private ArrayList<JP_Zan_Beans> zan_beans;
    private ArrayList<JianPin_PingLun_Beans> pl_beans;
    private BottomPopWindow_Er selectUserPopWindow;
    private TextView tv_time;
    private TextView tv_zan;
    private TextView tv_pinglun;
    private TextView tv_fenxiang;
    private TextView tv_liulan;
    private FenXiangBottomView fenXiangBottomView_1;

    public void initOtherData() {
        if (netBean != null) {
            // Marks that the header and tab labels are being filled from netBean before any list
            // request returns.
            isShowLocalData = true;
            String speakCount = netBean.getSimple_browse_count();
            String shareCount = netBean.getShareCount();
            int pinglunCount = netBean.getSimple_trends_person();
            String zanCount = String.valueOf(netBean.getSimple_praise_count());
            if (speakCount != null && !speakCount.trim().isEmpty()) {
                radio_liulan.setText("浏览  " + speakCount);
            } else {
                radio_liulan.setText("浏览  0");
            }
            if (speakCount != null && !speakCount.trim().isEmpty()) {
                // Integer.parseInt throws NumberFormatException on a non-numeric browse count, and
                // nothing here catches it. A blank count leaves tv_liulan unchanged.
                int count = Integer.parseInt(speakCount.trim());
                if (count >= 10000) {
                    // Counts of 10000 and up are shown in units of 万 with at most one truncated
                    // decimal. For example, 123456 gives h=12 and w=3456, so the label reads
                    // "12.3万". With 120500, w=500 is below 1000, so it reads "12万".
                    int h = count / 10000;
                    int w = count % 10000;
                    if (w >= 1000) {
                        tv_liulan.setText("浏览 " + h + "." + (w / 1000) + "万");
                    } else {
                        tv_liulan.setText("浏览 " + h + "万");
                    }
                } else {
                    tv_liulan.setText("浏览 " + count);
                }
            }
            if (shareCount != null && !shareCount.trim().isEmpty()) {
                radio_fenxiang.setText("分享  " + shareCount);
            } else {
                radio_fenxiang.setText("分享  0");
            }
            radio_pinglun.setText("评论  " + pinglunCount);
            if (zanCount != null && !zanCount.trim().isEmpty()) {
                setZanNun("赞  " + zanCount);
            } else {
                setZanNun("赞  0");
            }
            // xiaoxiType takes precedence over isCKPL and isCKFX. Those flags are only consulted
            // when the type is none of "0", "1" or "2". The tab index passed to setBottom follows
            // the same mapping as the failure handlers: 1 is share, 2 is comment, 3 is praise.
            if (xiaoxiType.equals("0")) {
                isPLDataChanged = true;
                setBottom(2, true);
            } else if (xiaoxiType.equals("1")) {
                isZanDataChanged = true;
                setBottom(3, true);
            } else if (xiaoxiType.equals("2")) {
                isFXDatChanged = true;
                setBottom(1, true);
            } else if (isCKPL) {
                isPLDataChanged = true;
                setBottom(2, true);
            } else if (isCKFX) {
                isFXDatChanged = true;
                setBottom(1, true);
            } else {
                isZanDataChanged = true;
                setBottom(3, true);
            }
        }

    }

    @Override
    protected void onRestart() {
        // Set before super.onRestart so that the onResume which follows a restart sees it and
        // refreshes the share list.
        isRestart = true;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRestart) {
            // 817 means "load from page 1". isNeddTiaoZhuan is false here, so coming back to the
            // screen redraws the share tab only if it is already selected (mBottom == 1) and never
            // switches tabs.
            getFXData(817, true, false);
        }
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
        if (fenXiangBottomView_1 != null) {
            fenXiangBottomView_1.hideFxBottom();
        }
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
        ProgressUtil.stopProgressBar();
    }

    /**
     * Convenience overload. isF is accepted by the full version but is not used on the praise
     * path.
     */
    private void getZanData(int loadType) {
        getZanData(loadType, false);
    }

    private ImageView refreshing_icon;

    private void getZanData(int loadType, final boolean isF) {
        // loadType 817 resets paging to page 1. Any other value requests the next page, so
        // repeated non-817 calls keep advancing zan_page.
        if (loadType == 817) {
            zan_page = 1;
        } else {
            zan_page++;
        }
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "simple_recruit.ashx");
        params.addBodyParameter("action", "SimplePriseUserList");
        // netBean must be non-null before any list request is made, or this line throws.
        params.addBodyParameter("simple_id", netBean.getId() + "");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", zan_page + "");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The simple_time header is refreshed only once the first praise load has already
                // completed. On the very first response the flag is still false.
                if (isFirstLoadZan) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText("" + jsonObject.optString("simple_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<JP_Zan_Beans> temps = JP_Zan_Beans
                        .newInstance(response);
                if (temps != null) {
                    if (temps.size() > 0) {
                        // Page 1 replaces the list object itself, so any earlier reference to
                        // zan_beans no longer sees new data. Later pages append in place.
                        if (zan_page == 1) {
                            zan_beans.clear();
                            zan_beans = temps;
                        } else {
                            zan_beans.addAll(temps);
                        }

                    } else {
                        // An empty page 1 clears the list. An empty later page keeps what was
                        // loaded and leaves zan_page advanced.
                        if (zan_page == 1) {
                            zan_beans.clear();
                        }
                    }
                } else {
                    // A null parse result means the response was unusable, so the page counter
                    // steps back and the same page is requested next time.
                    zan_page--;
                }
                isFreshZan = true;
                isZanDataChanged = true;
                if (!isFirstLoadZan) {
                    isFirstLoadZan = true;
                }
                // The praise count shown is the number of entries loaded so far, not a server
                // total. It can grow as more pages arrive.
                setZanNun("赞  " + zan_beans.size());
                if (zan_beans.size() > 0) {
                    tv_zan.setText("" + zan_beans.size());
                } else {
                    tv_zan.setText("赞");
                }
                // isNotShowZan suppresses exactly one automatic switch to the praise tab and is
                // then cleared.
                if (!isNotShowZan) {
                    setBottom(3, true);
                } else {
                    isNotShowZan = false;
                }
            }

            @Override
            public void onFail(String response) {
                // The counter is only rolled back above page 1, so a failed first load leaves
                // zan_page at 1.
                if (zan_page > 1) {
                    zan_page--;
                }
                if (isFirstLoadData) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
                ToastHelper.show("网络不给力，请稍候重试");
                // Index 3 of btn_list is re-highlighted as the selected tab, and all others are
                // reset to white and black. This assumes btn_list holds at least the tab buttons
                // in index order.
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 3) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i)
                                .setBackgroundColor(
                                        getResources().getColor(com.alibaba.security.rp.R.color.white));
                        btn_list.get(i).setTextColor(
                                getResources().getColor(com.alibaba.security.rp.R.color.black));
                    }
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after either onSuccess or onFail. It always ends the
                // pull-to-refresh state and hides the spinner.
                finishiRefreashView();
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }

            }
        });
    }

    private void getPLData(int loadType) {
        getPLData(loadType, false);
    }

    private void getPLData(int loadType, final boolean isF) {
        if (loadType == 817) {
            pl_page = 1;
        } else {
            pl_page++;
        }
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "simple_recruit.ashx");
        params.addBodyParameter("action", "SimpleDiscussUserList");
        params.addBodyParameter("simple_id", netBean.getId() + "");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", pl_page + "");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (isFirstLoadPL) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText("" + jsonObject.optString("simple_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<JianPin_PingLun_Beans> temps = JianPin_PingLun_Beans
                        .newInstance(response);
                // Comments posted on this device but not yet uploaded. They are taken from
                // CTools.JPPinLun, keyed first by the item id and then per comment.
                List<JianPin_PingLun_Beans> loaclDiscuss = new ArrayList<JianPin_PingLun_Beans>();// 获取本地未上传的评论

                String huati_id = netBean.getId();
                if (CTools.JPPinLun.containsKey(huati_id)) {// 该话题有本地评论
                    Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun.get(huati_id);
                    Iterator<Map.Entry<String, JSONObject>> iter_1 = curHuaTiPLMap.entrySet().iterator();
                    while (iter_1.hasNext()) {
                        Map.Entry<String, JSONObject> entry_1 = iter_1.next();
                        JSONObject json = entry_1.getValue();
                        try {
                            JianPin_PingLun_Beans discussUserBean = new JianPin_PingLun_Beans();
                            // A local comment has no server id, so gu_id serves as both its id and
                            // its gu_id.
                            discussUserBean.setId(json
                                    .optString("gu_id"));
                            discussUserBean
                                    .setGu_id(json
                                            .optString("gu_id"));
                            discussUserBean.setSimple_id(json
                                    .optString("simple_id"));
                            // The author is always the current user, because only that user's
                            // pending comments are stored locally.
                            discussUserBean.setUser_id(H_Util.getUserId());
                            String nickname = json
                                    .optString("comment_user_nick");
                            discussUserBean.setNick_name(nickname);
                            discussUserBean.setCompany(json
                                    .optString("comment_user_company"));
                            discussUserBean.setPosition(json
                                    .optString("comment_user_position"));
                            discussUserBean.setAvatar(json
                                    .optString("comment_user_avatar"));
                            String comment_text = json
                                    .optString("comment_text");
                            discussUserBean
                                    .setTxt_content(comment_text);
                            String backUserId = json
                                    .optString("replay_user_id");
                            String backUserNickname = json
                                    .optString("replay_user_nick");
                            discussUserBean.setBy_user_id(backUserId);
                            discussUserBean
                                    .setBy_nick_name(backUserNickname);
                            discussUserBean.setFather_id(json
                                    .optString("replay_comment_id"));
                            // Fixed relative time label, since a pending comment has no server
                            // timestamp.
                            discussUserBean
                                    .setAdd_time("1分钟前");

                            loaclDiscuss.add(discussUserBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Unlike the praise and share lists, comments are rebuilt on every response.
                // pl_page is sent to the server, but only the latest page's items are kept. Local
                // pending comments are appended after the server ones.
                pl_beans.clear();
                if (temps != null && temps.size() > 0) {
                    pl_beans.addAll(temps);
                }
                if (loaclDiscuss != null && loaclDiscuss.size() > 0) {
                    pl_beans.addAll(loaclDiscuss);
                }
                radio_pinglun.setText("评论  " + pl_beans.size());

                if (pl_beans.size() > 0) {
                    tv_pinglun.setText("" + pl_beans.size());
                } else {
                    tv_pinglun.setText("评论");
                }

                // isFreshPL records whether this load was a refresh. The comment tab is selected
                // on every successful load.
                isFreshPL = isF;
                isPLDataChanged = true;
                if (!isFirstLoadPL) {
                    isFirstLoadPL = true;
                }
                // The adapter is handed the same list instance that pl_beans refers to, which is
                // cleared and refilled in place.
                myPLAdapter.setDataOnly(pl_beans);
                setBottom(2, true);
            }

            @Override
            public void onFail(String response) {
                if (pl_page > 1) {
                    pl_page--;
                }
                if (isFirstLoadData) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 2) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i)
                                .setBackgroundColor(
                                        getResources().getColor(com.alibaba.security.rp.R.color.white));
                        btn_list.get(i).setTextColor(
                                getResources().getColor(com.alibaba.security.rp.R.color.black));
                    }
                }
            }

            @Override
            public void onFinish() {
                finishiRefreashView();
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
                // Pending local comments are uploaded only after the comment list request
                // finishes, whether it succeeded or failed. That way they have already been merged
                // into the shown list before the upload starts.
                uploadAllPinLun();// 上传评论

            }
        });
    }

    private void getFXData(int loadType) {
        getFXData(loadType, false);
    }

    /**
     * By default a share-list load also switches to the share tab.
     */
    private void getFXData(int loadType, final boolean isF) {
        getFXData(loadType, isF, true);
    }

    private void getFXData(int loadType, final boolean isF,
                           final boolean isNeddTiaoZhuan) {
        if (loadType == 817) {
            fx_page = 1;
        } else {
            fx_page++;
        }
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "simple_recruit.ashx");
        params.addBodyParameter("action", "SimpleShareUserList");
        params.addBodyParameter("simple_id", netBean.getId() + "");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", fx_page + "");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                LogHelper.e("简聘详情页面", "onSuccess: " + response);
                if (isFirstLoadFX) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Unlike the praise and comment paths, this sets the raw string with no ""
                        // prefix.
                        tv_time.setText(jsonObject.optString("simple_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<JP_Zan_Beans> temps = JP_Zan_Beans
                        .newInstance(response);
                // A null result and an empty page are treated alike: the counter steps back. After
                // a page 1 load returns nothing, fx_page becomes 0, and the next non-817 request
                // asks for page 1 again.
                if (temps != null && temps.size() > 0) {
                    if (fx_page == 1) {
                        fx_beans.clear();
                        // Page 1 replaces the list object. Later pages append to it.
                        fx_beans = temps;
                    } else {
                        fx_beans.addAll(temps);
                    }
                } else {
                    fx_page--;
                }

                isFreshFX = isF;
                if (!isFirstLoadFX) {
                    isFirstLoadFX = true;
                }
                isFXDatChanged = true;
                radio_fenxiang.setText("分享  " + fx_beans.size());
                if (fx_beans.size() > 0) {
                    tv_fenxiang.setText("" + fx_beans.size());
                } else {
                    tv_fenxiang.setText("分享");
                }
                // The share count is written back to netBean so the bean matches the number of
                // loaded entries.
                netBean.setShareCount(fx_beans.size() + "");
                // When no tab switch is wanted, the share tab is redrawn only if it is already the
                // current one.
                if (isNeddTiaoZhuan) {
                    setBottom(1, true);
                } else {
                    if (mBottom == 1) {
                        setBottom(1, true);
                    }
                }
            }

            @Override
            public void onFail(String response) {
                if (fx_page > 1) {
                    fx_page--;
                }
                if (isFirstLoadData) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    // Index 1 is the share tab in btn_list.
                    if (i == 1) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i)
                                .setBackgroundColor(
                                        getResources().getColor(com.alibaba.security.rp.R.color.white));
                        btn_list.get(i).setTextColor(
                                getResources().getColor(com.alibaba.security.rp.R.color.black));
                    }
                }
            }

            @Override
            public void onFinish() {
                finishiRefreashView();
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Convenience overload that always calls the two-argument version with isF false.
     */
    private void getLLData(int loadType) {
        getLLData(loadType, false);
    }
}
