package com.fenvolix.faxian.activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.core.utils.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.faxian.adapter.GZQ_PingLun_Adapter;
import com.fenvolix.faxian.bean.GZQ_PingLun_Beans;
import com.fenvolix.faxian.bean.GZQ_Zan_Beans;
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

public class GongZuoQuanDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private FenXiangBottomView fenXiangBottomView;
    private FenXiangBottomView fenXiangBottomView_1;
    public ShuoBean netBean;
    private boolean isCKPL;
    private boolean isCKFX;
    private Button radio_fenxiang;
    private Button radio_pinglun;
    private Button radio_liulan;
    private GZQ_PingLun_Adapter myPLAdapter;
    private TextView tv_fenxiang;
    private TextView tv_pinglun;
    private TextView tv_zan;
    private TextView tv_liulan;
    private TextView tv_time;
    private String xiaoxiType = "-1";

    private boolean isNeedGetHuiFu;
    private ArrayList<GZQ_Zan_Beans> zan_beans;
    private ArrayList<GZQ_Zan_Beans> fx_beans;
    private ArrayList<GZQ_PingLun_Beans> pl_beans;
    private ArrayList<Button> btn_list;

    private boolean isFirstLoadData;
    private boolean isZanDataChanged;
    private boolean isPLDataChanged;
    private boolean isFXDatChanged;
    private boolean isFirstLoadPL;
    private boolean isFirstLoadZan;
    private boolean isFirstLoadFX;
    private boolean isFreshPL;
    private boolean isFreshZan;
    private boolean isFreshFX;
    private boolean isShowLocalData;
    private int mBottom;
    private ImageView refreshing_icon;
    private BottomPopWindow_Er selectUserPopWindow;
    private boolean isRestart;
    private int zan_page;
    private int pl_page;
    private int fx_page;
    private boolean isNotShowZan;

    /**
     * Fills tab labels from the ShuoBean already held, so counts show before any request returns.
     * Does nothing while netBean is null.
     */
    public void initOtherData() {
        if (netBean != null) {
            isShowLocalData = true;
            String speakCount = netBean.getSpeak_browse_count();
            String shareCount = netBean.getShareCount();
            int pinglunCount = netBean.getSpeak_comment_count();
            String zanCount = netBean.getSpeak_praise_count_();

            // The top tab label shows the raw browse text; a null or blank value shows 0.
            if (speakCount != null && !speakCount.trim().isEmpty()) {
                radio_liulan.setText("浏览  " + speakCount);
            } else {
                radio_liulan.setText("浏览  0");
            }

            // The short label is left untouched when the browse count is null or blank.
            if (speakCount != null && !speakCount.trim().isEmpty()) {
                // Counts of 10000 or more are shown in units of 万 with one truncated decimal. For
                // example, 123456 gives w = 12 and h = 3456, so the label is "浏览 12.3万". With
                // 120500, h = 500 is under 1000, so the label is "浏览 12万". The trimmed text must
                // parse as an int or this throws.
                int count = Integer.parseInt(speakCount.trim());
                if (count >= 10000) {
                    int w = count / 10000;
                    int h = count % 10000;
                    if (h >= 1000) {
                        tv_liulan.setText("浏览 " + w + "." + (h / 1000) + "万");
                    } else {
                        tv_liulan.setText("浏览 " + w + "万");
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


            // A message type of "0", "1" or "2" picks the comment, like or share tab first. Only
            // when it is none of these do the isCKPL and isCKFX flags decide, and the like tab is
            // the fallback. Each branch marks its list as changed before setBottom, so that tab
            // redraws.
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
            // Cleared after the first tab is chosen, whichever branch ran.
            isNeedGetHuiFu = false;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a return from a stopped state sets this. onResume then reloads shares, but the
        // first resume after creation does not.
        isRestart = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRestart) {
            // Reloads shares from page one without switching tabs. The share tab is redrawn only
            // if it is the one shown (mBottom == 1).
            getFXData(817, true, false);
            isRestart = false;
        }
        // Hides share panels and pop-ups left open when another screen was launched from here, and
        // stops any leftover progress bar.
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

    private void getZanData(int loadType) {
        getZanData(loadType, false);
    }

    // loadType 817 reloads from the first page, any other value loads the next page
    private void getZanData(int loadType, boolean isF) {
        if (loadType == 817) {
            zan_page = 1;
        } else {
            zan_page += 1;
        }
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        params.addBodyParameter("action", "priseuserlist");
        params.addBodyParameter("speak_id", "" + netBean.getId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + zan_page);

        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                // The post time is only read once the first like load has finished; the first
                // response leaves tv_time as it was.
                if (isFirstLoadZan) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText(""+jsonObject.optString("speak_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<GZQ_Zan_Beans> temps = GZQ_Zan_Beans.newInstance(response);
                // A null parse result undoes the page advance. An empty list on page one clears
                // the likes. An empty list on a later page keeps what is already loaded.
                if (temps != null) {
                    if (temps.size() > 0) {
                        if (zan_page == 1) {
                            zan_beans.clear();
                            // On page one the list object is replaced by the parsed one, so
                            // nothing should keep a reference to the old zan_beans.
                            zan_beans = temps;
                        } else {
                            zan_beans.addAll(temps);
                        }
                    } else {
                        if (zan_page == 1) {
                            zan_beans.clear();
                        }
                    }
                } else {
                    zan_page--;
                }
                isFreshZan = true;
                isZanDataChanged = true;
                if (!isFirstLoadZan) {
                    isFirstLoadZan = true;
                }
                // The tab shows the number of likes loaded so far, not a server total.
                setZanNun("赞  " + zan_beans.size());
                if (zan_beans.size() > 0) {
                    tv_zan.setText(zan_beans.size() + "");
                } else {
                    tv_zan.setText("赞");
                }
                // isNotShowZan suppresses switching to the like tab for exactly one response, then
                // resets.
                if (!isNotShowZan) {
                    setBottom(3, true);
                } else {
                    isNotShowZan = false;
                }
            }

            @Override
            public void onFail(String response) {
                // A failed request steps the page back so the next load-more asks for the same
                // page again. Page one is never lowered.
                if (zan_page > 1) {
                    zan_page--;
                }
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
                ToastHelper.show("网络不给力，请稍候重试");
                // On failure the tab at index 3 (likes) is drawn as selected and the others plain.
                // btn_list must hold at least four buttons in tab order.
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 3) {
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
                // Ends the pull-to-refresh state and the spinner after success or failure alike.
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

    /**
     * Comments are not paged in the list itself. Each response replaces pl_beans completely, so
     * pl_page only controls which page the server sends.
     */
    private void getPLData(int loadType, final boolean isF) {
        if (loadType == 817) {
            pl_page = 1;
        } else {
            pl_page += 1;
        }
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        params.addBodyParameter("action", "discussuserlist");
        params.addBodyParameter("speak_id", "" + netBean.getId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + pl_page);
        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                if (isFirstLoadPL) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText(""+jsonObject.optString("speak_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<GZQ_PingLun_Beans> temps = GZQ_PingLun_Beans.newInstance(response);
                // comments stored locally for this topic are appended after the server's list
                List<GZQ_PingLun_Beans> loaclDiscuss = new ArrayList<GZQ_PingLun_Beans>();
                String huati_id = netBean.getId();
                // CTools.zcssPinLun is keyed by topic id, then by comment key. Only entries for
                // this topic are added.
                if (CTools.zcssPinLun.containsKey(huati_id)) {
                    Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(huati_id);
                    Iterator<Map.Entry<String, JSONObject>> iter_1 = curHuaTiPLMap.entrySet().iterator();
                    while (iter_1.hasNext()) {
                        Map.Entry<String, JSONObject> entry_1 = iter_1.next();
                        JSONObject json = entry_1.getValue();
                        try {
                            GZQ_PingLun_Beans discussUserBean = new GZQ_PingLun_Beans();
                            discussUserBean.setId(json.optString("gu_id"));
                            discussUserBean.setGu_id(json.optString("gu_id"));
                            discussUserBean.setSpeak_id(json.optString("huati_id"));
                            discussUserBean.setUser_id(H_Util.getUserId());
                            discussUserBean.setNick_name(json.optString("comment_user_nick"));
                            discussUserBean.setCompany(json.optString("comment_user_company"));
                            discussUserBean.setPosition(json.optString("comment_user_position"));
                            discussUserBean.setAvatar(json.optString("comment_user_avatar"));
                            discussUserBean.setSpeak_comment_content(json.optString("comment_text"));
                            discussUserBean.setBy_user_id(json.optString("replay_user_id"));
                            discussUserBean.setBy_nick_name(json.optString("replay_user_nick"));
                            discussUserBean.setFather_id(json.optString("replay_comment_id"));
                            discussUserBean.setSpeak_add_time("1分钟前");
                            discussUserBean.setBy_is_an("1");
                            discussUserBean.setIs_an(json.optString("is_an"));
                            loaclDiscuss.add(discussUserBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                pl_beans.clear();
                if (temps != null && temps.size() > 0) {
                    pl_beans.addAll(temps);
                }
                if (loaclDiscuss != null && loaclDiscuss.size() > 0) {
                    pl_beans.addAll(loaclDiscuss);
                }

                // The count includes the locally held comments that were appended.
                radio_pinglun.setText("评论  " + pl_beans.size());
                if (pl_beans.size() > 0) {
                    tv_pinglun.setText(pl_beans.size() + "");
                } else {
                    tv_pinglun.setText("评论");
                }
                // Unlike likes, isFreshPL follows the caller's isF.
                isFreshPL = isF;
                isPLDataChanged = true;
                if (!isFirstLoadPL) {
                    isFirstLoadPL = true;
                }
                // The adapter is given the list directly; setBottom(2) then always switches to the
                // comment tab.
                myPLAdapter.setDataOnly(pl_beans);
                setBottom(2, true);
            }

            @Override
            public void onFail(String response) {
                if (pl_page > 1) {
                    pl_page--;
                }
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    // The tab at index 2 (comments) is highlighted on failure.
                    if (i == 2) {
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
                finishiRefreashView();
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
                // uploadAllPinLun runs after every comment request, whether it succeeded or
                // failed.
                uploadAllPinLun();
            }
        });
    }

    private void getFXData(int loadType) {
        getFXData(loadType, false);
    }

    private void getFXData(int loadType, boolean isF) {
        getFXData(loadType, isF, true);
    }

    /**
     * isNeddTiaoZhuan chooses whether a successful load switches to the share tab (index 1) or
     * only refreshes it when it is already shown.
     */
    private void getFXData(int loadType, final boolean isF, final boolean isNeddTiaoZhuan) {
        if (loadType == 817) {
            fx_page = 1;
        } else {
            fx_page += 1;
        }
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        params.addBodyParameter("action", "shareuserlist");
        params.addBodyParameter("speak_id", "" + netBean.getId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + fx_page);
        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                if (isFirstLoadFX) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText(jsonObject.optString("speak_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<GZQ_Zan_Beans> temps = GZQ_Zan_Beans.newInstance(response);
                // An empty or unparsable page undoes the page advance. On page one this makes
                // fx_page 0, and the next load-more asks for page one again.
                if (temps != null && temps.size() > 0) {
                    if (fx_page == 1) {
                        fx_beans.clear();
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
                    tv_fenxiang.setText(fx_beans.size() + "");
                } else {
                    tv_fenxiang.setText("分享");
                }
                // The share count loaded so far is written back into netBean, so later readers of
                // getShareCount see this figure.
                netBean.setShareCount("" + fx_beans.size());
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
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    // The tab at index 1 (shares) is highlighted on failure.
                    if (i == 1) {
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
                finishiRefreashView();
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }
        });
    }


}
