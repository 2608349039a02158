/*
 * Shows a drop-down popup listing topic entries fetched page by page from the server, and caches
 * the raw page-1 reply in per-user SharedPreferences so the list can be filled before the network
 * answers. The constructor inflates the layout, builds the PopupWindow and adapter, fills the list
 * from the cache, then requests page 1. Every cached or server reply passes through handHuatiData,
 * which replaces or appends entries and then moves or drops the entry whose id is "0". Tapping an
 * entry posts its fields to the caller's Handler and closes the popup. Reordering through the
 * adapter callbacks rebuilds the list and sends the new id order to the server.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.SelectHuatiAdapter;
import com.fenvolix.app.view.PullToRefreshLayout_PullUp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.GZQ_HuaTi_Beans;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.Iterator;

public class TypeSeletor_More_GZQ implements PullToRefreshLayout_PullUp.OnRefreshListener {
    /**
     * Emptied each time the popup is shown.
     */
    StringBuffer sb = new StringBuffer();
    private Context context;
    private PopupWindow showPupWindow;
    private View view;
    private PullableListView lv_qiuzhizhaopin;
    private PullToRefreshLayout_PullUp prl_qiuzhizhaopin;
    private SelectHuatiAdapter typeAdapter;
    /**
     * Popup height in pixels, computed by setHeight before the PopupWindow is built.
     */
    private int height = 0;
    private int ll_hight = 0;
    /**
     * Top offset in dp; showTypePopWindow converts it back to pixels for the window's y position.
     */
    private int location = 0;
    private int color = R.color.quanzhi_mianshi;
    private Handler handler;
    private OnDismissListener onDismissListener;
    private int type;
    private SharedPreferences.Editor huati_editor;
    private SharedPreferences huati_sharedPreferences;
    private ArrayList<GZQ_HuaTi_Beans> gzq_huaTi_beans = new ArrayList<GZQ_HuaTi_Beans>();
    /**
     * Id of the selected entry, handed to the adapter on each setData so the row can be marked.
     */
    private String seltId = "0";
    /**
     * Page shared by refresh and load-more. Refresh sets it to 1, load-more increments it before
     * the request, and a failure or an empty reply decrements it again.
     */
    private int page = 1;
    private boolean isCanLongClick = false;   //是否可以拖动
    private boolean isShowAll = true;    //是否显示全部
    /**
     * Load-type tags passed from getData through to handHuatiData to choose between replacing and
     * appending.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;
    /**
     * Raw text of the last page-1 reply, mirrored in SharedPreferences.
     */
    private String huati_info = "";
    private final int numInPage = 10;
    private MyApplication myApplication;

    /**
     * Order matters here. setHeight must run before initPopuWindow, which sizes the window from
     * height. The adapter must exist before handHuatiData, which calls typeAdapter.setData.
     */
    public TypeSeletor_More_GZQ(Context context, Handler handler, int type, int hg, int color, OnDismissListener onDismissListener) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        this.color = color;
        myApplication = (MyApplication) context.getApplicationContext();

        // A null listener is replaced by a no-op so the popup's dismiss handler can call onDismiss
        // without a check.
        if (onDismissListener != null) {
            this.onDismissListener = onDismissListener;
        } else {
            this.onDismissListener = new OnDismissListener() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void showPaixu(boolean isShowPaixu, float x, float y) {
                }
            };
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.typesel_gzq_item, null);  // 加载布局
        // Passing 0 as the second argument makes ll_hight equal to height.
        setHeight(hg, 0);
        initPopuWindow(view);

        prl_qiuzhizhaopin = (PullToRefreshLayout_PullUp) view.findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setCanPullUp();
        prl_qiuzhizhaopin.setOnRefreshListener(this);

        lv_qiuzhizhaopin = (PullableListView) view.findViewById(R.id.lv_qiuzhizhaopin);
        lv_qiuzhizhaopin.initSlideList(context);
        lv_qiuzhizhaopin.initSlideMode(PullableListView.MOD_RIGHT);

        lv_qiuzhizhaopin.setVisibility(View.VISIBLE);
        typeAdapter = new SelectHuatiAdapter(context, gzq_huaTi_beans, seltId, new SelectHuatiAdapter.OnSelectListener() {
            @Override
            public void onSelect(int postion) {
                // When not logged in, the user is sent to login and the list is left unchanged.
                if (!H_Util.isLogin()){
                    H_Util.jumpToLogin((Activity) context);
                }else {
                    // Keeps index 0 in place and moves the tapped entry to index 1. For example
                    // [A,B,C,D] with postion 2 loses A and C, leaving [B,D], and is rebuilt as
                    // [A,C,B,D].
                    ArrayList<GZQ_HuaTi_Beans> temps = new ArrayList<>();
                    GZQ_HuaTi_Beans tempHuati_0 = gzq_huaTi_beans.get(0);
                    GZQ_HuaTi_Beans tempHuati = gzq_huaTi_beans.get(postion);
                    gzq_huaTi_beans.remove(tempHuati_0);
                    gzq_huaTi_beans.remove(tempHuati);
                    temps.add(0, tempHuati_0);
                    temps.add(1, tempHuati);
                    temps.addAll(gzq_huaTi_beans);
                    gzq_huaTi_beans = temps;
                    typeAdapter.setData(gzq_huaTi_beans);
                    lv_qiuzhizhaopin.slideBack();

                    // Sends the new order to the server right after the local change.
                    completeHuatiSort();
                }
            }

            @Override
            public void down(int postion) {
                // Swaps the entry with the one below it; the last row has nothing below, so it is
                // ignored. For example [A,B,C] at postion 0 becomes [C], then [B,C], then [B,A,C].
                if (postion < gzq_huaTi_beans.size()-1){
                    GZQ_HuaTi_Beans tempHuati_0 = gzq_huaTi_beans.get(postion);
                    GZQ_HuaTi_Beans tempHuati_1 = gzq_huaTi_beans.get(postion+1);
                    gzq_huaTi_beans.remove(tempHuati_0);
                    gzq_huaTi_beans.remove(tempHuati_1);
                    gzq_huaTi_beans.add(postion, tempHuati_1);
                    gzq_huaTi_beans.add(postion+1, tempHuati_0);
                    typeAdapter.setData(gzq_huaTi_beans);
                    lv_qiuzhizhaopin.slideBack();

                    completeHuatiSort();
                }
            }
        });

        lv_qiuzhizhaopin.setAdapter(typeAdapter);
        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // Rows past the data, such as the footer added by initScroll, do nothing.
                if (postion >= gzq_huaTi_beans.size()) {
                    return;
                }
                seltId = gzq_huaTi_beans.get(postion).getId();
                typeAdapter.setData(gzq_huaTi_beans, seltId);
                Message msg = Message.obtain();
                msg.what = type;
                // The receiver gets a comma-joined string of name and id; for type 21035 the icon
                // URL is added as a third field.
                if (type==21035) {
                    msg.obj = gzq_huaTi_beans.get(postion).getType_name() + "," + gzq_huaTi_beans.get(postion).getId() + "," + gzq_huaTi_beans.get(postion).getIcon_url();
                }else {
                    msg.obj = gzq_huaTi_beans.get(postion).getType_name()  + "," + gzq_huaTi_beans.get(postion).getId();
                }
                handler.sendMessage(msg);
                showPupWindow.dismiss();
            }
        });

        // Shows the cached list at once, then asks the server for page 1. handHuatiData skips an
        // empty string, so with no cache the list stays empty until the reply arrives.
        initHuatiDB();
        if (huati_info.isEmpty()) {
            readLocalHuati();
        }
        handHuatiData(R_REFREASH, huati_info);
        getData(R_REFREASH);
    }

    /**
     * For example, with a screen height of 1920, dip2px(loc) of 150 and a status bar of 72, height
     * is 1920 − 150 − 72 = 1698. The popup then reaches from the offset to the bottom of the
     * screen.
     */
    private void setHeight(int loc, int hig) {
        this.height = ScreenHelper.getScreenHeight(context) - DimensionHelper.dip2px(loc) - ScreenHelper.getStatusBarHeight();    //popupwindow高度
        location = loc;
        ll_hight = height - DimensionHelper.dip2px(hig);
    }

    /**
     * The delegated constructor has already shaped the cached list using the default isShowAll of
     * true. The flags set below apply only to later replies. initScroll adds the footer row and
     * the bottom-of-list loading.
     */
    public TypeSeletor_More_GZQ(boolean isShowAll, Context context, Handler handler, int type, int hg, int color, OnDismissListener onDismissListener, boolean isLongClik) {
        this(context, handler, type, hg, color, onDismissListener);
        this.isShowAll = isShowAll;
        this.isCanLongClick = isLongClik;
        if (typeAdapter != null) {
            typeAdapter.setIsCanLongClick(isCanLongClick);
        }

        initHuatiDB();
        initScroll();
    }

    public TypeSeletor_More_GZQ(Context context, Handler handler, int type, int hg, OnDismissListener onDismissListener) {
        this(context, handler, type, hg, R.color.quanzhi_mianshi, onDismissListener);
    }

    /**
     * 获取网络数据
     */
    private void getData(final int loadType) {
        getData(loadType, false);
    }

    /***
     * 获取网络数据
     * */
    private void getData(final int loadType, final boolean isF) {
        // The page is changed before the request, so the failure path can undo a load-more
        // increment.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getHuatiData(page, new HttpBack() {
            @Override
            public void success(String response) {
                handHuatiData(loadType, response);
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力!");
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                // Ends both the refresh and the load-more indicators whichever gesture started the
                // request.
                finishiRefreashView();
                if (isF) {
                    finishiRefreashView();
                }
            }
        });
    }

    /**
     * Same request flow as getData, but it shows no failure toast and ends the indicators only
     * when isF is true.
     */
    private void getData_1(final int loadType, final boolean isF) {
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getHuatiData(page, new HttpBack() {
            @Override
            public void success(String response) {
                handHuatiData(loadType, response);
            }

            @Override
            public void failed(String response) {
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                if (isF) {
                    finishiRefreashView();
                }
            }
        });
    }

    /**
     * 下拉刷新操作
     */
    @Override
    public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        getData(R_REFREASH, true);
    }

    /**
     * 加载更多操作
     */
    @Override
    public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        doLoadMore();
    }

    public void finishiRefreashView() {
        // Both indicators are finished because one callback serves pull-down and pull-up.
        // hideFootLoad also hides the scroll footer.
        prl_qiuzhizhaopin.refreshFinish(0);
        prl_qiuzhizhaopin.loadmoreFinish(0);
        hideFootLoad();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // context must be an Activity for this cast, as it must for the login jump and for
        // initScroll.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dismiss() {
        showPupWindow.dismiss();
    }

    public boolean isShow() {
        return showPupWindow.isShowing();
    }

    /**
     * 显示popupWindow
     */
    public void showTypePopWindow(int setid) {
        // A positive setid resets the selection to "0".
        if (setid > 0) {
            seltId = "0";
        }
        // Redraws from the cached text, then fetches page 1 again, so the list refreshes each time
        // the popup is shown.
        if (huati_info != null && !huati_info.isEmpty()) {
            handHuatiData(R_REFREASH, huati_info);
        }
        getData(R_REFREASH);

        if (sb.length() != 0) {
            sb.setLength(0);
        }

        // The y position is the same offset that setHeight subtracted, so the window's bottom
        // meets the bottom of the screen.
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());
    }

    /***
     * 初始化 popu
     */
    private void initPopuWindow(View view) {
        //设置弹框大小、背景，点击消失
        showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        showPupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showPupWindow.update();
        showPupWindow.setTouchable(true);
        showPupWindow.setFocusable(true);

        //设置弹框动画
        showPupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);

        //添加pop窗口关闭事件
        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity; a caller that dimmed the window through
                // backgroundAlpha relies on this.
                backgroundAlpha(1f);
                onDismissListener.onDismiss();
            }
        });

        view.setFocusableInTouchMode(true);
    }

    public void completeHuatiSort() {
        // Builds "id,id,...," and then trims the trailing comma. For example ids 5, 9 and 0
        // produce "5,9,0".
        StringBuilder builder = new StringBuilder();
        for (GZQ_HuaTi_Beans huati : gzq_huaTi_beans) {
            builder.append(huati.getId());
            builder.append(",");
        }
        String sortID = builder.toString();
        FenvoLixRequest.getInstance().compeleteZCSSSort(sortID.substring(0, sortID.length() - 1), new HttpBack() {
            @Override
            public void success(String response) {

            }

            @Override
            public void failed(String response) {
                ToastHelper.show("提交失败，请检查网络...");
            }

            @Override
            public void finish() {

            }
        });
    }

    public void initHuatiDB() {
        // One preferences file per user id, so each logged-in user has their own cache; mode 0 is
        // MODE_PRIVATE.
        huati_sharedPreferences = context.getSharedPreferences(H_Util.getUserId() + "_db_huati", 0);
        huati_editor = huati_sharedPreferences.edit();
    }

    public void readLocalHuati() {
        huati_info = huati_sharedPreferences.getString("huati_name", "");
    }

    public void saveLocalHuati() {
        huati_editor.putString("huati_name", huati_info);
        // commit writes synchronously before returning.
        huati_editor.commit();
    }

    /**
     * An empty response is ignored entirely, and the adapter is not updated.
     */
    public void handHuatiData(int loadType, String response) {
        if (!response.isEmpty()) {
            ArrayList<GZQ_HuaTi_Beans> temps = GZQ_HuaTi_Beans.newInstance(response);
            if (temps != null && temps.size() > 0) {
                // Refresh replies replace the list and load-more replies append.
                if (loadType == R_REFREASH) {
                    // For type 21035 the first parsed element is dropped before the list is
                    // replaced.
                    if (21035 == type) {
                        gzq_huaTi_beans.clear();
                        temps.remove(0);
                        gzq_huaTi_beans.addAll(temps);
                    }else {
                        gzq_huaTi_beans.clear();
                        gzq_huaTi_beans.addAll(temps);
                    }
                } else {
                    gzq_huaTi_beans.addAll(temps);
                }
            } else {
                // An empty parse undoes the page step and reports that everything is loaded.
                page--;
                ToastHelper.show("全部加载完毕");
            }

            // Removes every entry with id "0" and puts the last one found back at index 0. For
            // example [A,Z,B], where Z has id "0", becomes [Z,A,B]. If none is found, a new blank
            // bean is placed at index 0.
            if (isShowAll) {
                GZQ_HuaTi_Beans firstBeans = new GZQ_HuaTi_Beans();
                Iterator<GZQ_HuaTi_Beans> iterator = gzq_huaTi_beans.iterator();
                while (iterator.hasNext()) {
                    GZQ_HuaTi_Beans beans = iterator.next();
                    if (beans.getId().equals("0")) {
                        firstBeans = beans;
                        iterator.remove();
                    }
                }
                gzq_huaTi_beans.add(0, firstBeans);
            } else {
                // Without the show-all option, every entry with id "0" is removed.
                Iterator<GZQ_HuaTi_Beans> iterator = gzq_huaTi_beans.iterator();
                while (iterator.hasNext()) {
                    GZQ_HuaTi_Beans beans = iterator.next();
                    if (beans.getId().equals("0")) {
                        iterator.remove();
                    }
                }
            }

            typeAdapter.setData(gzq_huaTi_beans, seltId);
            // Only refresh replies are cached, and only when the text differs from the cache. The
            // cache therefore holds page 1, and replaying huati_info writes nothing.
            if (loadType == R_REFREASH && (huati_info.isEmpty() || !huati_info.equals(response))) {
                huati_info = response;
                saveLocalHuati();
            }
        }
    }

    public String getSeltId() {
        return seltId;
    }

    public void setSeltId(String seltId) {
        this.seltId = seltId;
    }

    /**
     * 关闭事件
     */
    public interface OnDismissListener {
        void onDismiss();

        void showPaixu(boolean isShowPaixu, float x, float y);
    }

    /**
     * Footer parts, created only by initScroll.
     */
    private RotateAnimation loadMoreAnimation;
    private ImageView icon_load;
    private LinearLayout ll_layout_all;
    private View footView;
    private LinearLayout ll_showlist;

    /**
     * Must run after the list and the refresh layout have been looked up. It adds a spinner footer
     * and loads the next page when scrolling stops at the bottom.
     */
    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
        footView = ((Activity) context).getLayoutInflater().inflate(R.layout.load_foot_view, null);

        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_qiuzhizhaopin.addFooterView(footView);
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Loads more only when the list is idle at the bottom edge, the footer is
                    // visible and the layout is not in state 4. doLoadMore sets that state, so the
                    // check keeps a second request from starting while the layout reports it.
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                if (4 != prl_qiuzhizhaopin.getState()) {
                                    doLoadMore();
                                }
                            }
                        } else {
                            // Stopping away from the bottom hides the footer.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // A new touch scroll shows the footer again and restarts the spinner from
                        // the beginning.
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

    public void doLoadMore() {
        getData(R_LOADMORE, true);
        // Puts the layout into state 4, which the idle check above tests.
        prl_qiuzhizhaopin.changeState(4);
    }

    public void hideFootLoad() {
        // The footer exists only after initScroll, so the constructors without it leave
        // ll_layout_all null.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }
}
