/*
 * Shows a drop-down job filter panel with six option grids: wages, experience, education, welfare,
 * age and sex. showTypePopWindow restores the current choices from a Bundle, stores the Handler
 * and message code, and opens the window. Each tap in a grid triggers a shared callback that
 * refreshes the count on the confirm button. Confirm packs the choices into a Bundle, sends it to
 * the stored Handler and dismisses. The constructor builds all six adapters and bt_sure, and the
 * callback, reset, confirm and show all share them; showTypePopWindow must run before confirm has
 * a Handler to send to.
 */
package com.fenvolix.mianshi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.core.recyclerview.layout_manager.NoScrollGridLayoutManager;
import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.TextHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.adapter.AskAdapter;

import java.util.ArrayList;

public class AskWindow {
    private PopupWindow mPopuWindow;
    private View mView;
    private AskAdapter wagesAdapter, expsAdapter, eduAdapter, welfareAdapter, ageAdapter, sexAdapter;
    private Button bt_sure;
    private Context mContext;
    private ScrollView scroll_view;
    /**
     * Handler and message code from the last showTypePopWindow call; getAllAdapter sends its
     * result with them, so they are null and zero until the first show.
     */
    private Handler handler;
    private int what;


    /**
     * Gets the no-argument call on every dismissal of the window, including the one made after
     * confirm.
     */
    private onDisMissLisentener onDisMissLisentener;

    public void setOnDisMissLisentener(AskWindow.onDisMissLisentener onDisMissLisentener) {
        this.onDisMissLisentener = onDisMissLisentener;
    }

    /**
     * Builds the whole window at once, so every adapter exists before any public method runs.
     */
    public AskWindow(Context context) {
        this.mContext = context;
        initWindow();
    }

    /**
     * 初始化
     */
    private void initWindow() {

        // Inflated with a null parent, so the root's XML layout params are not applied;
        // content_layout's height is therefore set by hand below.
        mView = LayoutInflater.from(mContext).inflate(R.layout.allask_zhaopin_window, null);
        RelativeLayout content_layout = (RelativeLayout) mView.findViewById(R.id.content_layout);

        // Space below a 36 dp top strip and the status bar: with a 1920 px screen, dip2px(36F) of
        // 108 and a 72 px status bar, height is 1740 px.
        int height = ScreenHelper.getScreenHeight(mContext) - DimensionHelper.dip2px(36F) - ScreenHelper.getStatusBarHeight();
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) content_layout.getLayoutParams();
        rl.height = height;
        content_layout.setLayoutParams(rl);

        // The window takes the same height as content_layout; the focusable flag passed here is
        // replaced by setFocusable(false) below before any show.
        mPopuWindow = new PopupWindow(mView, LinearLayout.LayoutParams.MATCH_PARENT, height, true);

        mPopuWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopuWindow.update();
        mPopuWindow.setTouchable(true);
        mPopuWindow.setFocusable(false);
        mPopuWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
        // Forwards every dismissal to the listener only when one has been set.
        mPopuWindow.setOnDismissListener(() -> {
            if (onDisMissLisentener != null) {
                onDisMissLisentener.onDisMissLisenter();
            }
        });

        mView.setFocusableInTouchMode(true);


        Button bt_reset = (Button) mView.findViewById(R.id.bt_reset);
        bt_sure = (Button) mView.findViewById(R.id.bt_sure);

        // Kept so each showing can scroll back to the top.
        scroll_view = (ScrollView) mView.findViewById(R.id.scroll_view);


        //薪资
        RecyclerView wages_recyclerview = (RecyclerView) mView.findViewById(R.id.wages_recyclerview);
        //经验
        RecyclerView exps_recyclerview = (RecyclerView) mView.findViewById(R.id.exps_recyclerview);
        //学历
        RecyclerView edu_recyclerview = (RecyclerView) mView.findViewById(R.id.edu_recyclerview);
        //福利
        RecyclerView welfare_recyclerview = (RecyclerView) mView.findViewById(R.id.welfare_recyclerview);
        //年龄
        RecyclerView age_recyclerview = (RecyclerView) mView.findViewById(R.id.age_recyclerview);
        //性别
        RecyclerView sex_recyclerview = (RecyclerView) mView.findViewById(R.id.sex_recyclerview);


        //薪资Adapter
        GridLayoutManager layoutManager1 = new NoScrollGridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false);
        // All six grids share this setup: four columns, 10 dp item spacing and the same
        // addOrReduceItem callback, so a tap in any grid updates the confirm label.
        wages_recyclerview.setLayoutManager(layoutManager1);
        wages_recyclerview.addItemDecoration(new SpaceItemDecoration(DimensionHelper.dip2px(10F)));
        // Wages is built with mode 0 and read through getSingleData as one string; the other five
        // grids use 1 and are read through getMoreData as lists.
        wagesAdapter = new AskAdapter(mContext, mContext.getResources().getStringArray(R.array.qiwangxinzi_kk), 0);
        wagesAdapter.setOnAddOrReduceItem(addOrReduceItem);
        wages_recyclerview.setAdapter(wagesAdapter);

        //经验Adapter
        GridLayoutManager layoutManager2 = new NoScrollGridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false);
        exps_recyclerview.setLayoutManager(layoutManager2);
        exps_recyclerview.addItemDecoration(new SpaceItemDecoration(DimensionHelper.dip2px(10F)));
        expsAdapter = new AskAdapter(mContext, mContext.getResources().getStringArray(R.array.nianxian), 1);
        expsAdapter.setOnAddOrReduceItem(addOrReduceItem);
        exps_recyclerview.setAdapter(expsAdapter);

        //学历Adapter
        GridLayoutManager layoutManager3 = new NoScrollGridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false);
        edu_recyclerview.setLayoutManager(layoutManager3);
        edu_recyclerview.addItemDecoration(new SpaceItemDecoration(DimensionHelper.dip2px(10F)));
        eduAdapter = new AskAdapter(mContext, mContext.getResources().getStringArray(R.array.xueli_), 1);
        eduAdapter.setOnAddOrReduceItem(addOrReduceItem);
        edu_recyclerview.setAdapter(eduAdapter);

        //福利Adapter
        GridLayoutManager layoutManager4 = new NoScrollGridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false);
        welfare_recyclerview.setLayoutManager(layoutManager4);
        welfare_recyclerview.addItemDecoration(new SpaceItemDecoration(DimensionHelper.dip2px(10F)));
        welfareAdapter = new AskAdapter(mContext, mContext.getResources().getStringArray(R.array.fuli1), 1);
        welfareAdapter.setOnAddOrReduceItem(addOrReduceItem);
        welfare_recyclerview.setAdapter(welfareAdapter);


        //年龄Adapter
        GridLayoutManager layoutManager5 = new NoScrollGridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false);
        age_recyclerview.setLayoutManager(layoutManager5);
        age_recyclerview.addItemDecoration(new SpaceItemDecoration(DimensionHelper.dip2px(10F)));
        ageAdapter = new AskAdapter(mContext, mContext.getResources().getStringArray(R.array.nianling), 1);
        ageAdapter.setOnAddOrReduceItem(addOrReduceItem);
        age_recyclerview.setAdapter(ageAdapter);

        //性别Adapter
        GridLayoutManager layoutManager6 = new NoScrollGridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false);
        sex_recyclerview.setLayoutManager(layoutManager6);
        sex_recyclerview.addItemDecoration(new SpaceItemDecoration(DimensionHelper.dip2px(10F)));
        sexAdapter = new AskAdapter(mContext, mContext.getResources().getStringArray(R.array.xingbie), 1);
        sexAdapter.setOnAddOrReduceItem(addOrReduceItem);
        sex_recyclerview.setAdapter(sexAdapter);


        //重置
        bt_reset.setOnClickListener(view -> {
            bt_sure.setText("确定");
            resetAllAdapter();
        });

        //确定
        bt_sure.setOnClickListener(view -> getAllAdapter());

    }

    /**
     * Implementers must supply both methods, though this class only calls the no-argument one.
     */
    public interface onDisMissLisentener {

        void onDisMissLisenter();

        void onDisMissLisenter(Bundle bundle);
    }

    /**
     * Runs on each item tap: the label becomes 确定(n) when n is above zero, such as 确定(3), and
     * plain 确定 otherwise.
     */
    private AskAdapter.onAddOrReduceItem addOrReduceItem = new AskAdapter.onAddOrReduceItem() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick() {
            int askCount = getAskCount();
            if (askCount != 0) {
                bt_sure.setText("确定(" + String.valueOf(askCount) + ")");
            } else {
                bt_sure.setText("确定");
            }
        }
    };

    /**
     * Counts active filters: wages adds 1 when it is not 全部, and each list adds its size unless it
     * holds 全部, which counts as no filter. A set wage, two experience entries, education [全部] and
     * empty other lists give 1 + 2 + 0 = 3.
     */
    private int getAskCount() {
        int count = 0;
        String wages = wagesAdapter.getSingleData(); //薪资
        ArrayList<String> exps = expsAdapter.getMoreData();  //经验
        ArrayList<String> edus = eduAdapter.getMoreData();  //学历
        ArrayList<String> welfares = welfareAdapter.getMoreData();  //福利
        ArrayList<String> ages = ageAdapter.getMoreData();  //年龄
        ArrayList<String> sexs = sexAdapter.getMoreData();  //性别

        if (!wages.equals("全部")) {
            count = count + 1;
        }
        if (hasAll(exps)) {
            count = count + exps.size();
        }
        if (hasAll(edus)) {
            count = count + edus.size();
        }

        if (hasAll(welfares)) {
            count = count + welfares.size();
        }
        if (hasAll(ages)) {
            count = count + ages.size();
        }
        if (hasAll(sexs)) {
            count = count + sexs.size();
        }
        return count;
    }

    /**
     * 列表中不含"全部"时返回 true
     */
    private boolean hasAll(ArrayList<String> sexs) {
        for (String sex : sexs) {
            if (sex.equals("全部")) {
                return false;
            }
        }
        return true;
    }


    /**
     * 获取数据
     */
    private void getAllAdapter() {
        String wages = wagesAdapter.getSingleData(); //薪资
        ArrayList<String> exps = expsAdapter.getMoreData();  //经验
        ArrayList<String> edus = eduAdapter.getMoreData();  //学历
        ArrayList<String> welfares = welfareAdapter.getMoreData();  //福利
        ArrayList<String> ages = ageAdapter.getMoreData();  //年龄
        ArrayList<String> sexs = sexAdapter.getMoreData();  //性别

        Bundle bundle = new Bundle();
        int count = getAskCount();

        bundle.putInt("count", count);
        bundle.putString("wages", wages);
        bundle.putStringArrayList("exps", exps);
        bundle.putStringArrayList("edus", edus);
        bundle.putStringArrayList("welfares", welfares);
        bundle.putStringArrayList("ages", ages);
        bundle.putStringArrayList("sexs", sexs);

        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = bundle;
        handler.sendMessage(msg);
        // Dismissing after the message is queued also fires the dismiss listener.
        disMiss();
    }


    /**
     * 重置
     */
    public void resetAllAdapter() {
        wagesAdapter.resetData();
        expsAdapter.resetData();
        eduAdapter.resetData();
        welfareAdapter.resetData();
        ageAdapter.resetData();
        sexAdapter.resetData();
    }


    /**
     * 是否还在显示。
     *
     * @return 返回boolean
     */
    public boolean isShow() {
        return mPopuWindow.isShowing();
    }

    /**
     * 关闭弹窗
     */
    public void disMiss() {
        if (null != mPopuWindow) {
            mPopuWindow.dismiss();
        }
    }


    /**
     * 显示弹窗
     */
    @SuppressLint("SetTextI18n")
    public void showTypePopWindow(Handler handler, int what, Bundle bundle) {
        this.handler = handler;
        this.what = what;
        String wages = bundle.getString("wages"); //薪资
        String exps = bundle.getString("exps");  //经验
        String edus = bundle.getString("edus");  //学历
        String welfares = bundle.getString("welfares");  //福利
        String ages = bundle.getString("ages");
        String sexs = bundle.getString("sexs");

        wagesAdapter.setCurPress(wages);
        assert exps != null;
        expsAdapter.setCurAllPress(TextHelper.stringToList(exps, ",", (dest) -> dest));
        assert edus != null;
        eduAdapter.setCurAllPress(TextHelper.stringToList(edus, ",", (dest) -> dest));
        assert welfares != null;
        welfareAdapter.setCurAllPress(TextHelper.stringToList(welfares, ",", (dest) -> dest));
        assert ages != null;
        ageAdapter.setCurAllPress(TextHelper.stringToList(ages, ",", (dest) -> dest));
        assert sexs != null;
        sexAdapter.setCurAllPress(TextHelper.stringToList(sexs, ",", (dest) -> dest));

        // The label is refreshed from the restored choices so it is correct before the first tap.
        int count = getAskCount();
        if (count != 0) {
            bt_sure.setText("确定(" + String.valueOf(count) + ")");
        } else {
            bt_sure.setText("确定");
        }

        scroll_view.scrollTo(0, 0);
        // The y offset equals the 36 dp plus status bar taken off the height in initWindow (180 px
        // in the earlier example), so the panel sits below that strip and reaches the screen
        // bottom.
        mPopuWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(36F) + ScreenHelper.getStatusBarHeight());
    }
}
