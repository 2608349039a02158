package com.fenvolix.faxian.activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.adapter.GZQ_PingLun_Adapter;
import com.fenvolix.faxian.bean.GZQ_PingLun_Beans;
import com.fenvolix.faxian.bean.GZQ_Zan_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Detail screen for one work-circle post: loads the post, then fills the praise, comment, share
 * and browse lists. A message id in xiaoxiId makes the matching list scroll to that entry.
 */
public class GongZuoQuanDetailActivity extends MyBaseFragmentActivity implements
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    public ShuoBean netBean;//数据

    private Handler hanlder;

    public ImageView gzq_zan;
    private TextView tv_liulan;
    private TextView tv_fenxiang;
    private TextView tv_pinglun;

    private ImageView refreshing_icon;
    private TextView tv_zan;
    private String xiaoxiType = "-1";
    //默认情况为空，不为空时，代表需要将列表滑动到对应的条目
    private String xiaoxiId = "";
    private Button radio_liulan;
    private Button radio_fenxiang;
    private Button radio_pinglun;

    /**
     * bottom == -1 means a first load that picks and fills a list from the notification type or
     * the post's distype. bottom >= 0 lets finish() hide the refresh spinner. An empty response is
     * treated as a deleted post and closes the screen.
     */
    public void getData(final int bottom) {
        FenvoLixRequest.getInstance().getZCSSDetailData(netBean.getId(), new HttpBack() {
            @Override
            public void success(String response) {
                if (!response.isEmpty()) {
                    // The selected tab and saved scroll offset are reset before parsing, so each
                    // successful reload starts from the top of the first tab.
                    selectIndex = 0;
                    scrollY = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        //如果删除了这条动态，返回特定的状态码，然后删除该条的和跳转走
                        if (jsonObject.optString("status").equals("0")) {
                            ToastHelper.show("" + jsonObject.optString("info"));
                            H_Util.gengXinGongZuoQuan_BuCunZai(GongZuoQuanDetailActivity.this, netBean.getId());
                            GongZuoQuanDetailActivity.this.finish();
                            return;
                        }
                    } catch (Exception e) {
                        H_Util.gengXinGongZuoQuan_BuCunZai(GongZuoQuanDetailActivity.this,netBean.getId());
                        GongZuoQuanDetailActivity.this.finish();
                        return;
                    }
                    // The photo lists of the bean shown now are kept, because the fresh bean from
                    // the response can carry fewer large images than were already shown.
                    List<String> photos = null;
                    List<String> photos_big = null;
                    if (netBean != null) {
                        photos = netBean.getPhotoAddesss();
                        photos_big = netBean.getPhotoAddesss_big();
                    }
                    // Only the first parsed entry is used. The response is expected to hold
                    // exactly this one post.
                    netBean = (ShuoBean) CommonUtils.cast_list_shuo_speakinfo(response).get(0);
                    if (netBean.getIs_good() == 1) {
                        gzq_zan.setBackgroundResource(R.drawable.bc_zan_sp);
                    } else {
                        gzq_zan.setBackgroundResource(R.drawable.bc_zan_s);
                    }
                    if (photos != null && photos_big != null) {
                        // If the fresh bean has no large photos, or fewer than before, the earlier
                        // lists are put back and IsShow is set to "False". This keeps the image
                        // grid from shrinking on reload.
                        if (netBean.getPhotoAddesss_big() == null || netBean.getPhotoAddesss_big().size() < photos_big.size()) {
                            netBean.setPhotoAddesss(photos);
                            netBean.setPhotoAddesss_big(photos_big);
                            netBean.setIsShow("False");
                        }
                    }
                    if (netBean != null) {
                        //视频未下载完成时，检查本地文件或启动下载
                        if (netBean.getLoadStatus() != 2 && netBean.getVideocount() > 0) {
                            // If the URL string is itself an existing path, the video counts as
                            // ready and no download is made.
                            if (!FileUtil.isFileExist(netBean.getPhotoAddesss_big().get(0))) {
                                videourl = netBean.getPhotoAddesss_big().get(0);
                                vediopath = H_Util.getFilePath() + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                                String path = H_Util.getFilePath() + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                                //判断文件是否存在，如果存在则直接设置状态为下载好的状态
                                if (FileUtil.isFileExist(path)) {
                                    netBean.setLoadStatus(2);
                                } else {//否则就下载视频
                                    // The download only starts when auto-play is allowed.
                                    // Otherwise the status is left unchanged and the video is not
                                    // fetched here.
                                    if (CTools.isCanAutoPaly()) {
                                        netBean.setLoadStatus(1);
                                        CTools.loadVedio(netBean, netBean.getPhotoAddesss_big().get(0), path, handler2);
                                    }
                                }
                            } else {
                                netBean.setLoadStatus(2);
                            }
                        }
                        //更新浏览数
                        if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().trim().isEmpty()) {
                            // This throws on any non-numeric browse count. It is not caught inside
                            // this callback.
                            int count = Integer.parseInt(netBean.getSpeak_browse_count().trim());
                            // Counts of ten thousand and up are shown in 万 with at most one
                            // decimal, truncated, not rounded. For example, 123456 gives w=12 and
                            // h=3456, shown as "浏览 12.3万". 120500 gives h=500, shown as "浏览 12万".
                            if (count >= 10000) {
                                int w = count / 10000;
                                int h = count % 10000;
                                if (h >= 1000) {
                                    tv_liulan.setText("浏览 "+w+"."+ (h / 1000) + "万");
                                } else {
                                    tv_liulan.setText("浏览 "+w+"万");
                                }
                            } else {
                                tv_liulan.setText("浏览 "+count);
                            }
                        }
                        //发送广播，给话题列表的界面更新浏览人数
                        Intent intent = new Intent(dConfig.ACTION_HUATI_LIULAN);
                        intent.putExtra("net_id", netBean.getId());
                        intent.putExtra("browse_count", netBean.getSpeak_browse_count());
                        sendBroadcast(intent);
                        radio_liulan.setText("浏览  " + netBean.getSpeak_browse_count());
                        radio_fenxiang.setText("分享  " + netBean.getShareCount());
                        // Share and comment counts are parsed as integers. A value of zero or less
                        // shows the plain label instead of a number.
                        if (Integer.parseInt(netBean.getShareCount()) > 0) {
                            tv_fenxiang.setText(netBean.getShareCount());
                        } else {
                            tv_fenxiang.setText("分享");
                        }
                        radio_pinglun.setText("评论  " + netBean.getSpeak_trends_person());
                        if (Integer.parseInt(netBean.getSpeak_trends_person()) > 0) {
                            tv_pinglun.setText(netBean.getSpeak_trends_person());
                        } else {
                            tv_pinglun.setText("评论");
                        }
                        setZanNun("赞  " + netBean.getSpeak_praise_count_());
                        if (netBean.getSpeak_praise_count() > 0) {
                            tv_zan.setText(netBean.getSpeak_praise_count() + "");
                        } else {
                            tv_zan.setText("赞");
                        }
                        //bottom==-1 时按通知类型加载对应的列表数据
                        if (bottom == -1) {
                            if (xiaoxiType.equals("-1")) {
                                // The list chosen depends on how the screen was opened. The
                                // comment and share flags are checked first and cleared after use,
                                // so a later reload falls back to distype.
                                if (isCKPL) {//如果是查看评论通知过来的
                                    pl_beans = GZQ_PingLun_Beans.newInstance_1(response);
                                    myPLAdapter.setDataOnly(pl_beans);
                                    isFirstLoadPL = true;
                                    isPLDataChanged = true;
                                    // The comment tab is switched on 200 ms later, after the
                                    // adapter has its data, so the list has items to lay out.
                                    hanlder.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setBottom(2, true);
                                        }
                                    }, 200);
                                    isCKPL = false;
                                } else if (isCKFX) {
                                    fx_beans = GZQ_Zan_Beans.newInstance(response);
                                    isFirstLoadFX = true;
                                    isFXDatChanged = true;
                                    setBottom(1, true);
                                    isCKFX = false;
                                } else {
                                    if (netBean.getDistype().equals("share")) {
                                        fx_beans = GZQ_Zan_Beans.newInstance(response);
                                        isFirstLoadFX = true;
                                        isFXDatChanged = true;
                                        setBottom(1, true);
                                    } else if (netBean.getDistype().equals("praise")) {
                                        zan_beans = GZQ_Zan_Beans.newInstance(response);
                                        // The praise response is parsed into both praise and
                                        // comment lists, but only the praise tab is shown.
                                        pl_beans = GZQ_PingLun_Beans.newInstance_1(response);
                                        isFirstLoadZan = true;
                                        isZanDataChanged = true;
                                        setBottom(3, true);
                                    } else if (netBean.getDistype().equals("discuss")) {
                                        pl_beans = GZQ_PingLun_Beans.newInstance(response);
                                        myPLAdapter.setDataOnly(pl_beans);
                                        isFirstLoadPL = true;
                                        isPLDataChanged = true;
                                        hanlder.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                setBottom(2, true);
                                            }
                                        }, 200);
                                    } else {
                                        ll_beans = GZQ_Zan_Beans.newInstance(response);
                                        isFirstLoadLL = true;
                                        isLLDataChanged = true;
                                        setBottom(0, true);
                                    }
                                }
                            } else if (xiaoxiType.equals("0")) {//评论通知过来的
                                isFirstLoadPL = true;
                                getPLData(817);
                            } else if (xiaoxiType.equals("1")) {//赞的通知过来的
                                isFirstLoadZan = true;
                                getZanData(817);
                            } else if (xiaoxiType.equals("2")) {//分享过来的
                                isFirstLoadFX = true;
                                getFXData(817);
                            } else {//浏览过来的
                                isFirstLoadLL = true;
                                getLLData(817);
                            }
                        }
                    } else {
                        LogHelper.i("netBean == null");
                    }
                    // This runs after every non-empty response, including when netBean turned out
                    // null, so the page views are always rebuilt.
                    initDataView();
                } else {
                    ToastHelper.show("该作品已被删除");
                    //通知列表界面，修改列表数据
                    setResult(RESULT_OK);
                    GongZuoQuanDetailActivity.this.finish();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
                // On failure the spinner is cleared only during the first load. For later reloads,
                // finish() handles it when bottom >= 0.
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }

            @Override
            public void finish() {
                if (bottom >= 0) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //滚动到评论对应的位置
    private void scrollTo_pl() {
        // The search re-posts itself every 200 ms until the list has child views, because
        // positions cannot be read before layout. It keeps retrying with no limit.
        final ListView lv = (ListView) lvPTR.getRefreshableView();
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo_pl();
                }
            }, 200);
        } else {
            int position = 0;
            boolean isHaveXiaoxi = false;
            // The whole list is scanned, so the last comment whose id matches xiaoxiId wins. With
            // no match nothing scrolls.
            for (int i = 0; i < pl_beans.size(); i++) {
                if (pl_beans.get(i).getId().equals(xiaoxiId)) {
                    position = i;
                    isHaveXiaoxi = true;
                }
            }
            //如果有对应的评论
            if (isHaveXiaoxi) {
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                int lastVisiblePosition = lv.getLastVisiblePosition();
                int count = lastVisiblePosition - firstVisiblePosition;
                // One is added for the list header. The check compares the target against the
                // number of visible rows, not against the first visible position.
                final int pos = position + 1;
                if (pos > count - 1) {//如果指定position的位置是不可见的，则执行滚动操作
                    // A coarse jump with setSelection comes first. After the next layout pass, the
                    // row is measured and its bottom edge is scrolled smoothly to the list bottom
                    // over 500 ms.
                    lv.setSelection(pos + 1);
                    hanlder.post(new Runnable() {
                        @Override
                        public void run() {
                            int firstVisiblePosition = lv.getFirstVisiblePosition();
                            // Converts the adapter position to a child index among the visible
                            // views. getChildAt returns null when the row is off screen, and then
                            // no scroll is made.
                            int pos1 = pos + 1 - firstVisiblePosition;
                            int itemY_0 = 0;
                            if (lv.getChildAt(pos1) != null) {
                                itemY_0 = (int) lv.getChildAt(pos1).getY();
                                int itemHeight = lv.getChildAt(pos1).getHeight();
                                int lv_height = lv.getHeight();
                                lv.smoothScrollBy(itemY_0 + itemHeight - lv_height, 500);
                            }
                        }
                    });
                }
            }
        }
    }

    //滚动到分享对应的位置
    private void scrollTo_fx() {
        final ListView lv = (ListView) lvPTR.getRefreshableView();
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo_fx();
                }
            }, 200);
        } else {
            int position = 0;
            boolean isHaveXiaoxi = false;
            for (int i = 0; i < fx_beans.size(); i++) {
                if (fx_beans.get(i).getId().equals(xiaoxiId)) {
                    position = i;
                    isHaveXiaoxi = true;
                }
            }
            if (isHaveXiaoxi) {
                //判断指定的position的item对象是否在可见的范围内
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                int lastVisiblePosition = lv.getLastVisiblePosition();
                int count = lastVisiblePosition - firstVisiblePosition;
                final int pos = position + 1;
                if (pos > count - 1) {//如果指定position的位置是不可见的，则执行滚动操作
                    lv.setSelection(pos + 1);
                    hanlder.post(new Runnable() {
                        @Override
                        public void run() {
                            int firstVisiblePosition = lv.getFirstVisiblePosition();
                            int pos1 = pos + 1 - firstVisiblePosition;
                            int itemY_0 = 0;
                            if (lv.getChildAt(pos1) != null) {
                                itemY_0 = (int) lv.getChildAt(pos1).getY();
                                int itemHeight = lv.getChildAt(pos1).getHeight();
                                int lv_height = lv.getHeight();
                                lv.smoothScrollBy(itemY_0 + itemHeight - lv_height, 500);
                            }
                        }
                    });
                }
            }
        }
    }

    //滚动到赞对应的位置
    private void scrollTo_zan() {
        final ListView lv = (ListView) lvPTR.getRefreshableView();
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo_zan();
                }
            }, 200);
        } else {
            int position = 0;
            boolean isHaveXiaoxi = false;
            for (int i = 0; i < zan_beans.size(); i++) {
                if (zan_beans.get(i).getId().equals(xiaoxiId)) {
                    position = i;
                    isHaveXiaoxi = true;
                }
            }
            if (isHaveXiaoxi) {
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                int lastVisiblePosition = lv.getLastVisiblePosition();
                int count = lastVisiblePosition - firstVisiblePosition;
                final int pos = position + 1;
                if (pos > count - 1) {//如果指定position的位置是不可见的，则执行滚动操作
                    lv.setSelection(pos + 1);
                    hanlder.post(new Runnable() {
                        @Override
                        public void run() {
                            int firstisiblePositivon = lv.getFirstVisiblePosition();
                            int pos1 = pos + 1 - firstisiblePositivon;
                            int itemY_0 = 0;
                            if (lv.getChildAt(pos1) != null) {
                                itemY_0 = (int) lv.getChildAt(pos1).getY();
                                int itemHeight = lv.getChildAt(pos1).getHeight();
                                int lv_height = lv.getHeight();
                                lv.smoothScrollBy(itemY_0 + itemHeight - lv_height, 500);
                            }
                        }
                    });
                }
            }
        }

    }

    private void scrollTo_bottom() {
        ListView lv = (ListView) lvPTR.getRefreshableView();
        if (lv != null) {
            // The view's pixel edge is passed in as an item position. setSelection clamps
            // out-of-range values to the adapter bounds.
            lv.setSelection(lv.getBottom());
        }
    }

    private void scrollTo_top() {
        ListView lv = (ListView) lvPTR.getRefreshableView();
        if (lv != null) {
            lv.setSelection(lv.getTop());
        }
    }

    //动态内容详情界面，赞、评论、分享、浏览列表
    private PullToRefreshListView lvPTR;
    /**
     * Each tab keeps its own data list and a pair of flags, "first load" and "data changed". These
     * decide whether switching tabs reloads or only redraws.
     */
    private ArrayList<GZQ_Zan_Beans> zan_beans;
    private ArrayList<GZQ_PingLun_Beans> pl_beans;
    private ArrayList<GZQ_Zan_Beans> fx_beans;
    private ArrayList<GZQ_Zan_Beans> ll_beans;
    private GZQ_PingLun_Adapter myPLAdapter;

    private boolean isFirstLoadData;
    private boolean isCKPL;
    private boolean isCKFX;
    //评论、赞、分享、浏览相关数据是否变化
    private boolean isPLDataChanged;
    private boolean isZanDataChanged;
    private boolean isFXDatChanged;
    private boolean isLLDataChanged;

    //是否首次加载浏览、评论、赞、分享的数据
    private boolean isFirstLoadLL;
    private boolean isFirstLoadPL;
    private boolean isFirstLoadZan;
    private boolean isFirstLoadFX;

    private String videourl;
    private String vediopath;

    private int selectIndex;
    private int scrollY;
    private Handler handler2;

}
