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
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.adapter.JP_PingLun_Adapter;
import com.fenvolix.faxian.bean.JP_Zan_Beans;
import com.fenvolix.faxian.bean.JianPin_PingLun_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Detail screen for a piece of work. Loads the work's data from the server,
 * refreshes the counters and the tabs, and scrolls the comment, share and
 * praise lists to the requested item.
 */
public class JianPinDetailActivity extends MyBaseFragmentActivity
        implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    public JianPinBean netBean;
    private boolean isFirstLoadData;

    private boolean isPLDataChanged;
    private boolean isLLDataChanged;
    private boolean isZanDataChanged;
    private boolean isFXDatChanged;

    private boolean isCKFX;
    private boolean isCKPL;

    private ImageView refreshing_icon;


    private PullToRefreshListView lvPTR;
    private ArrayList<JP_Zan_Beans> zan_beans;
    private ArrayList<JP_Zan_Beans> fx_beans;
    private ArrayList<JP_Zan_Beans> ll_beans;
    private ArrayList<JianPin_PingLun_Beans> pl_beans;


    private JP_PingLun_Adapter myPLAdapter;

    private TextView tv_liulan, tv_pinglun, tv_fenxiang, tv_zan;

    private String xiaoxiType = "0";
    private String xiaoxiId = "";

    /*************************************************************************************/
    private Button radio_liulan, radio_fenxiang;

    /**************************************************************************************/
    private String videourl;// 视频地址
    private String vediopath;// 视频存放路径
    private Handler hanlder;

    /**************************************************************************************/
    public void getData(final int bottom) {
        // Fetches the work by netBean's id and rebuilds the screen from the reply; bottom == -1
        // also loads the list chosen by xiaoxiType or the click flags, while any bottom >= 0 only
        // hides the refresh icon when the request finishes.
        FenvoLixRequest.getInstance().getJianPinData(netBean.getId(), new HttpBack() {
            @Override
            public void success(String response) {
                // An empty reply is taken to mean the work is gone, so the screen closes with
                // result -1 and nothing below runs.
                if (response.isEmpty()) {
                    ToastHelper.show("\u8be5\u4f5c\u54c1\u5df2\u88ab\u5220\u9664");
                    setResult(-1);
                    JianPinDetailActivity.this.finish();
                } else {
                    // The page index and scroll offset are reset before parsing, so even a reply
                    // that turns out to be a failure status leaves them at zero.
                    selectIndex = 0;
                    scrollY = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A status of "0" shows the server's info text, marks the work as missing
                        // through H_Util and closes the screen; a reply that is not JSON takes the
                        // same path without a toast.
                        if (jsonObject.optString("status").equals("0")) {
                            ToastHelper.show("" + jsonObject.optString("info"));
                            H_Util.gengXinJP_BuCunZai(JianPinDetailActivity.this, netBean.getId());
                            JianPinDetailActivity.this.finish();
                            return;
                        }
                    } catch (Exception e) {
                        H_Util.gengXinJP_BuCunZai(JianPinDetailActivity.this, netBean.getId());
                        JianPinDetailActivity.this.finish();
                        return;
                    }
                    // 保留旧的图片地址,新数据的图片不全时继续使用
                    List<String> photos = null;
                    List<String> photos_big = null;
                    if (netBean != null) {
                        photos = netBean.getPhotoAddesss();
                        photos_big = netBean.getPhotoAddesss_big();
                    }
                    // Only the first parsed item is used; an empty parse result throws here
                    // instead of falling through to the null check below.
                    netBean = (JianPinBean) CommonUtils.cast_list_JianPin_speakinfo(response).get(0);
                    // The old photos are put back only when the new big-photo list is missing or
                    // shorter than the old one, and isShow is then set to "False".
                    if (photos != null && photos_big != null
                            && (netBean.getPhotoAddesss_big() == null
                            || netBean.getPhotoAddesss_big().size() < photos_big.size())) {
                        netBean.setPhotoAddesss(photos);
                        netBean.setPhotoAddesss_big(photos_big);
                        netBean.setIsShow("False");
                    }
                    // netBean was already dereferenced above, so this check cannot catch a null
                    // from the parser.
                    if (netBean != null) {
                        // 视频
                        if (netBean.getLoadStatus() != 2 && netBean.getVideoCount() > 0) {
                            // When that address is already an existing file, no download path is
                            // built and the status goes straight to 2.
                            if (!FileUtil.isFileExist(netBean.getPhotoAddesss_big().get(0))) {
                                videourl = netBean.getPhotoAddesss_big().get(0);
                                vediopath = H_Util.getFilePath()
                                        + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                                String path = H_Util.getFilePath()
                                        + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                                // A download is started only if the target file is absent and
                                // auto-play is allowed; otherwise the status is left as it was.
                                if (FileUtil.isFileExist(path)) {
                                    netBean.setLoadStatus(2);
                                } else if (CTools.isCanAutoPaly()) {
                                    netBean.setLoadStatus(1);
                                    CTools.loadVedio(netBean, netBean.getPhotoAddesss_big().get(0), path, handler2);
                                }
                            } else {
                                netBean.setLoadStatus(2);
                            }
                        }
                        // 浏览数,超过一万按"万"显示
                        if (netBean.getSimple_browse_count() != null
                                && !netBean.getSimple_browse_count().trim().isEmpty()) {
                            // parseInt throws on a non-numeric count; this runs outside the try
                            // above, so such a value stops the rest of this method, including
                            // initDataView.
                            int count = Integer.parseInt(netBean.getSimple_browse_count().trim());
                            if (count >= 10000) {
                                // Counts of 10000 and more are shown in units of ten thousand with
                                // at most one truncated decimal: 123456 gives w = 12, h = 3456 and
                                // "12.3", while 120999 gives h = 999 and just "12".
                                int w = count / 10000;
                                int h = count % 10000;
                                if (h >= 1000) {
                                    tv_liulan.setText("\u6d4f\u89c8 " + w + "." + h / 1000 + "\u4e07");
                                } else {
                                    tv_liulan.setText("\u6d4f\u89c8 " + w + "\u4e07");
                                }
                            } else {
                                tv_liulan.setText("\u6d4f\u89c8 " + count);
                            }
                        }
                        // Broadcasts the new browse count with the work id so other screens can
                        // update their copy.
                        Intent intent = new Intent(dConfig.ACTION_HUATI_LIULAN);
                        intent.putExtra("net_id", netBean.getId());
                        intent.putExtra("browse_count", netBean.getSimple_browse_count());
                        sendBroadcast(intent);
                        radio_liulan.setText("\u6d4f\u89c8  " + netBean.getSimple_browse_count());
                        radio_fenxiang.setText("\u5206\u4eab  " + netBean.getShareCount());
                        // The share count must be a numeric string; a value of zero or below shows
                        // the label text in place of the number.
                        if (Integer.parseInt(netBean.getShareCount()) > 0) {
                            tv_fenxiang.setText(netBean.getShareCount());
                        } else {
                            tv_fenxiang.setText("\u5206\u4eab");
                        }
                        tv_pinglun.setText("\u8bc4\u8bba");
                        setZanNun("\u8d5e  " + netBean.getSimple_praise_count());
                        if (netBean.getSimple_praise_count() > 0) {
                            tv_zan.setText("" + netBean.getSimple_praise_count());
                        } else {
                            tv_zan.setText("\u8d5e");
                        }
                        // xiaoxiType "-1" chooses a list from the click flags or from distype;
                        // "0", "1" and "2" fetch the comment, praise and share lists; any other
                        // value fetches the browse list.
                        if (bottom == -1) {
                            if (xiaoxiType.equals("-1")) {
                                // The click flags are checked before distype and each is cleared
                                // after use, so it only affects this one load.
                                if (isCKPL) {
                                    pl_beans = JianPin_PingLun_Beans.newInstance_1(response);
                                    myPLAdapter.setDataOnly(pl_beans);
                                    isFirstLoadPL = true;
                                    isPLDataChanged = true;
                                    // Switching to the comment tab is delayed by 200 ms, as in the
                                    // "discuss" branch below; the share, praise and browse
                                    // branches switch at once.
                                    hanlder.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setBottom(2, true);
                                        }
                                    }, 200L);
                                    isCKPL = false;
                                } else if (isCKFX) {
                                    fx_beans = JP_Zan_Beans.newInstance(response);
                                    isFirstLoadFX = true;
                                    isFXDatChanged = true;
                                    setBottom(1, true);
                                    isCKFX = false;
                                } else if (netBean.getDistype().equals("share")) {
                                    fx_beans = JP_Zan_Beans.newInstance(response);
                                    isFirstLoadFX = true;
                                    isFXDatChanged = true;
                                    setBottom(1, true);
                                } else if (netBean.getDistype().equals("praise")) {
                                    zan_beans = JP_Zan_Beans.newInstance(response);
                                    // The praise branch fills the comment list too, but unlike the
                                    // comment branches it does not give that list to myPLAdapter.
                                    pl_beans = JianPin_PingLun_Beans.newInstance_1(response);
                                    isFirstLoadZan = true;
                                    isZanDataChanged = true;
                                    setBottom(3, true);
                                } else if (netBean.getDistype().equals("discuss")) {
                                    pl_beans = JianPin_PingLun_Beans.newInstance(response);
                                    myPLAdapter.setDataOnly(pl_beans);
                                    isFirstLoadPL = true;
                                    isPLDataChanged = true;
                                    hanlder.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setBottom(2, true);
                                        }
                                    }, 200L);
                                } else {
                                    ll_beans = JP_Zan_Beans.newInstance(response);
                                    isFirstLoadLL = true;
                                    isLLDataChanged = true;
                                    setBottom(0, true);
                                }
                            } else if (xiaoxiType.equals("0")) {
                                isFirstLoadPL = true;
                                // 817 is passed as-is to each list request.
                                getPLData(817);
                            } else if (xiaoxiType.equals("1")) {
                                isFirstLoadZan = true;
                                getZanData(817);
                            } else if (xiaoxiType.equals("2")) {
                                isFirstLoadFX = true;
                                getFXData(817);
                            } else {
                                isFirstLoadLL = true;
                                getLLData(817);
                            }
                        }
                    } else {
                        LogHelper.i("netBean == null");
                    }
                    // Runs for every reply that got past the status check, whichever list branch
                    // was taken.
                    initDataView();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
                // On failure the refresh icon is hidden only during the first load; later icons
                // are left to finish(), which hides them when bottom is 0 or more.
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }

            @Override
            public void finish() {
                if (bottom >= 0 && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }
        });
    }

    /********************** 滚动到评论 *************************************************/
    private void scrollTo_pl() {
        // Until the list has child views there is nothing to measure, so this retries every 200 ms
        // until children appear; the retry has no limit.
        final ListView lv = lvPTR.getRefreshableView();
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                public void run() {
                    scrollTo_pl();
                }
            }, 200);
            return;
        }
        int position = 0;
        boolean isHaveXiaoxi = false;
        // The loop does not stop at a match, so when ids repeat the last matching comment is the
        // target.
        for (int i = 0; i < pl_beans.size(); i++) {
            if (pl_beans.get(i).getId().equals(xiaoxiId)) {
                position = i;
                isHaveXiaoxi = true;
            }
        }
        // If no comment has the xiaoxiId id, the list is not moved at all.
        if (isHaveXiaoxi) {//如果没有你要找的对象，就不执行后面代码了
            int firstVisiblePosition = lv.getFirstVisiblePosition();// 第一个可见条目的位置
            int lastVisiblePosition = lv.getLastVisiblePosition();// 最后一个可见条目的位置
            // count ends up equal to last minus first visible position, which is one less than the
            // number of rows shown.
            int count = lastVisiblePosition - firstVisiblePosition + 1;
            count = count - 1;
            // The adapter position is one more than the list index, likely to allow for a header
            // row.
            final int pos = position + 1;
            // Scrolling happens only when the target is past the rows shown; a target already on
            // screen is left where it is.
            if (pos > count - 1) {// 出了屏幕
                // 该代码只是将条目滚动到可见位置,并没有滚动到屏幕最上端
                lv.setSelection(pos + 1);
                // post 保证之后的动画运行时,上一步的语句已经完成执行,即一种同步机制
                hanlder.post(new Runnable() {
                    public void run() {

                        int firstVisiblePosition1 = lv.getFirstVisiblePosition();// 第一个可见条目的位置
                        // Turns the adapter position into a child index among the rows now shown;
                        // if that row is not laid out the scroll is skipped.
                        int p = pos + 1 - firstVisiblePosition1;
                        if (lv.getChildAt(p) == null) return;
                        int itemY_0 = (int) lv.getChildAt(p).getY();
                        int height_0 = lv.getChildAt(p).getHeight();
                        int lv_height = lv.getHeight();
                        // Scrolls by how far the row's bottom edge is below the list's bottom
                        // edge, so the row ends up flush with the bottom of the list, over 500 ms.
                        lv.smoothScrollBy(itemY_0 + height_0 - lv_height, 500);
                    }
                });
            }
        }

    }

    /**********************
     * 滚动到分享
     *************************************************/
    private void scrollTo_fx() {
        final ListView lv = lvPTR.getRefreshableView();
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                public void run() {
                    scrollTo_fx();
                }
            }, 200);
            return;
        }
        int position = 0;
        boolean isHaveXiaoxi = false;
        for (int i = 0; i < fx_beans.size(); i++) {
            if (fx_beans.get(i).getId().equals(xiaoxiId)) {
                position = i;
                isHaveXiaoxi = true;
            }
        }
        if (isHaveXiaoxi) {//如果没有你要找的对象，就不执行后面代码了
            int firstVisiblePosition = lv.getFirstVisiblePosition();// 第一个可见条目的位置
            int lastVisiblePosition = lv.getLastVisiblePosition();// 最后一个可见条目的位置
            int count = lastVisiblePosition - firstVisiblePosition + 1;
            count = count - 1;
            final int pos = position + 1;
            if (pos > count - 1) {// 出了屏幕
                // 该代码只是将条目滚动到可见位置,并没有滚动到屏幕最上端
                lv.setSelection(pos + 1);
                // post 保证之后的动画运行时,上一步的语句已经完成执行,即一种同步机制
                hanlder.post(new Runnable() {
                    public void run() {

                        int firstVisiblePosition1 = lv.getFirstVisiblePosition();// 第一个可见条目的位置
                        int p = pos + 1 - firstVisiblePosition1;
                        if (lv.getChildAt(p) == null) return;
                        int itemY_0 = (int) lv.getChildAt(p).getY();
                        int height_0 = lv.getChildAt(p).getHeight();
                        int lv_height = lv.getHeight();
                        lv.smoothScrollBy(itemY_0 + height_0 - lv_height, 500);
                    }
                });
            }
        }
    }
    /********************** 滚动到赞 *************************************************/
    private void scrollTo_zan() {
        final ListView lv = lvPTR.getRefreshableView();
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                public void run() {
                    scrollTo_zan();
                }
            }, 200);
            return;
        }
        int position = 0;
        boolean isHaveXiaoxi = false;
        for (int i = 0; i < zan_beans.size(); i++) {
            if (zan_beans.get(i).getId().equals(xiaoxiId)) {
                position = i;
                isHaveXiaoxi = true;
            }
        }
        if (isHaveXiaoxi) {//如果没有你要找的对象，就不执行后面代码了
            int firstVisiblePosition = lv.getFirstVisiblePosition();// 第一个可见条目的位置
            int lastVisiblePosition = lv.getLastVisiblePosition();// 最后一个可见条目的位置
            int count = lastVisiblePosition - firstVisiblePosition + 1;
            count = count - 1;
            final int pos = position + 1;
            if (pos > count - 1) {// 出了屏幕
                // 该代码只是将条目滚动到可见位置,并没有滚动到屏幕最上端
                lv.setSelection(pos + 1);
                // post 保证之后的动画运行时,上一步的语句已经完成执行,即一种同步机制
                hanlder.post(new Runnable() {
                    public void run() {

                        int firstVisiblePosition1 = lv.getFirstVisiblePosition();// 第一个可见条目的位置
                        int p = pos + 1 - firstVisiblePosition1;
                        if (lv.getChildAt(p) == null) return;
                        int itemY_0 = (int) lv.getChildAt(p).getY();
                        int height_0 = lv.getChildAt(p).getHeight();
                        int lv_height = lv.getHeight();
                        lv.smoothScrollBy(itemY_0 + height_0 - lv_height, 500);
                    }
                });
            }
        }
    }
    /********************** 滚动到最底部 *************************************************/
    private void scrollTo_bottom() {
        final ListView lv = lvPTR.getRefreshableView();
        // The list's bottom pixel coordinate is passed as an item position.
        if (lv != null) lv.setSelection(lv.getBottom());
    }
    /********************** 滚动到最顶部 *************************************************/
    private void scrollTo_top() {
        final ListView lv = lvPTR.getRefreshableView();
        // The list's top pixel coordinate is passed as an item position.
        if (lv != null) lv.setSelection(lv.getTop());
    }

    private Handler handler2;
    private boolean isFirstLoadLL;// 是否查看了浏览列表
    private boolean isFirstLoadPL;// 是否查看了评论列表
    private boolean isFirstLoadZan;// 是否查看了赞列表
    private boolean isFirstLoadFX;// 是否查看了分享列表


    private int selectIndex;// 当前选中哪一页
    private int scrollY;
}
