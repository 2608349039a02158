/*
 * Shows a drop-down window with two columns for filtering job listings. The left column shows the
 * fixed entries or one level of the industry tree. The right column shows the children of the
 * chosen left item, fetched over the network. Callers give the top-level list to setIndexList,
 * then open the window with showWindow, passing a Handler, a message code and the map from the
 * last pick. On the first show after a new list, that map restores the left highlight and reloads
 * the right column. A click either reports a choice through sendHandlerMessage and closes the
 * window, or sets fatherId and calls requestAllIndustry, whose callback refills the right adapter.
 * Drilling down from the right column pushes the old left list onto leftHistoryList, and "返回" pops
 * it.
 */
package com.fenvolix.mianshi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.PairBox;
import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.fragment.QiuZhiFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选窗口
 */
public class ResumePopupWindow {
    private Context context;
    private PopupWindow popupWindow;
    private View view;
    private ListView leftListview, rightListview;
    /**
     * Holds the latest list parsed from a response. Both request callbacks pass this same object
     * to the right adapter, so edits made during right-column drill-down also change what that
     * adapter holds.
     */
    private ArrayList<Industry_H> industryHList = new ArrayList<>();
    /**
     * Set only by setIndexList, to the same object as industryHList at that moment. The "返回" entry
     * restores it when the history stack is empty.
     */
    private ArrayList<Industry_H> leftIndexList = new ArrayList<>();//所有行业的集合
    private Handler handler;
    /**
     * Message code copied into every Message that sendHandlerMessage sends.
     */
    private int what;
    /**
     * Stack of (highlighted left row, left list) pairs. Right-column drill-down pushes a pair and
     * "返回" pops the newest one.
     */
    private List<PairBox<Integer, List<Industry_H>>> leftHistoryList = new ArrayList<>();
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    /**
     * True after construction and after each setIndexList. showWindow restores the saved selection
     * only while it is true, then clears it.
     */
    private boolean isFirstLoad = true;//是否第一次加载
    /**
     * Parent id passed to getAllIndustry. "0" requests the top level.
     */
    private String fatherId = "0";
    /**
     * Tells requestAllIndustry whether the left column started the request, which decides when the
     * "全部" entry is added.
     */
    private boolean curRequestIsLeft = false;
    /**
     * One map is reused for every message, so the receiver gets the same object each time and a
     * later click overwrites its values.
     */
    private Map<String, Object> map = new HashMap<>();
    private Industry_H leftCurIndustry;//左列的选中的对象
    private Industry_H rightCurIndustry;//右列的选中的对象
    private Industry_H leftOrIndustry;
    /**
     * First visible row and pixel offset of the left list, captured when scrolling stops and
     * reapplied by showWindow; the r_ fields do the same for the right list.
     */
    int l_firstTop;//滚动回顶部结果集存储
    int l_allTop;
    int r_firstTop;
    int r_allTop;

    /**
     * Builds the window and both adapters at once. noLogin casts the context to Activity, so any
     * other context type fails when a login prompt is needed.
     */
    public ResumePopupWindow(Context context) {
        this.context = context;
        initPopupWindow();
    }

    private void initPopupWindow() {

        view = LayoutInflater.from(context).inflate(R.layout.industry_popupwindow, null);
        LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
        //计算高度
        int height = ScreenHelper.getScreenHeight(context) - DimensionHelper.dip2px(73) - ScreenHelper.getStatusBarHeight();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content_layout.getLayoutParams();
        lp.height = height;
        content_layout.setLayoutParams(lp);
        // Clicks that reach the content layout itself close the window.
        content_layout.setOnClickListener(view -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        // The constructor marks the window focusable, but the later setFocusable(false) is the
        // state that stays.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);

        // Color 0 is fully transparent, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(00000));
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
        view.setFocusableInTouchMode(true);
        // Passes dismissal on to the optional listener from setDismissListener; no listener means
        // nothing happens.
        popupWindow.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismissLinstener();
            }
        });
        leftListview = (ListView) view.findViewById(R.id.left_listview);
        rightListview = (ListView) view.findViewById(R.id.right_listview);
        leftAdapter = new LeftAdapter();
        leftListview.setAdapter(leftAdapter);
        rightAdapter = new RightAdapter();
        rightListview.setAdapter(rightAdapter);
        l_firstTop = 0;
        l_allTop = 0;
        r_firstTop = 0;
        r_allTop = 0;
        // When the left list goes idle, stores where it stopped. onScroll also tracks the first
        // visible row and the number of visible rows.
        leftListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //滚动回顶部记录
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (i == SCROLL_STATE_IDLE) {
                        l_firstTop = leftListview.getFirstVisiblePosition();
                    }
                    if (leftListview != null) {
                        View v = leftListview.getChildAt(0);
                        // getTop is zero or negative when the first row is partly scrolled off.
                        // Giving that value back to setSelectionFromTop puts the row at the same
                        // pixel offset.
                        l_allTop = (v == null) ? 0 : v.getTop();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int leftTotalItem) {
                leftVisibleItemCount = i1;
                leftFirst = i;
            }
        });
        rightListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //滚动回顶部记录
                if (i == SCROLL_STATE_IDLE) {
                    r_firstTop = rightListview.getFirstVisiblePosition();
                }
                if (rightListview != null) {
                    View v = rightListview.getChildAt(0);
                    r_allTop = (v == null) ? 0 : v.getTop();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

    }


    /**
     * 处理未登录情况
     */
    private void noLogin() {
        // Opens the login screen; the current click does nothing more.
        H_Util.jumpToLogin((Activity) context);
    }

    /**
     * Stores the handler and message code that every later message uses. While isFirstLoad is
     * true, the map must hold Integer values under "leftPosition" and "rightPosition", because
     * unboxing a missing value to int throws.
     */
    public void showWindow(final Handler handler, final int what, Map<String, Object> map) {
        this.handler = handler;
        this.what = what;
        if (isFirstLoad) {
            leftPosition = (int) map.get("leftPosition");
            rightPosition = (int) map.get("rightPosition");
            leftOrIndustry = leftCurIndustry = (Industry_H) map.get("industry");//记录最后一次选中
            rightAdapter.setShowColor(true);//重置是否背景色显示
            // A saved left position of -1 means nothing was picked before, so no highlight is
            // restored and only isFirstLoad is cleared.
            if (leftPosition != -1) {
                // The three fixed entries hide the right column and highlight a fixed left row
                // with no grey background. The row depends on QiuZhiFragment.JOBSIZE; for example,
                // "关注求职" is row 2 when JOBSIZE is 3 and row 1 when it is 0.
                switch (leftCurIndustry.getPostionName()) {
                    case "关注求职": {
                        rightListview.setVisibility(View.GONE);
                        leftAdapter.setIndustryHList(leftIndexList);
                        if (QiuZhiFragment.JOBSIZE>0){
                            leftAdapter.selectPosition(2, false);
                        }else {
                            leftAdapter.selectPosition(1, false);
                        }
                        break;
                    }
                    case "推荐求职": {
                        rightListview.setVisibility(View.GONE);
                        leftAdapter.setIndustryHList(leftIndexList);
                        leftAdapter.selectPosition(0, false);
                        break;
                    }
                    case "最新职位": {
                        rightListview.setVisibility(View.GONE);
                        leftAdapter.setIndustryHList(leftIndexList);
                        if (QiuZhiFragment.JOBSIZE>0){
                            leftAdapter.selectPosition(1, false);
                        }else {
                            leftAdapter.selectPosition(0, false);
                        }
                        break;
                    }
                    // Highlights the saved row and reloads the top-level industries into the right
                    // column. isSelectP is true, so the callback re-highlights the saved right
                    // row.
                    case "其他求职": {
                        leftAdapter.selectPosition(leftPosition, true);
                        fatherId = "0";
                        curRequestIsLeft = true;
                        leftAdapter.setIndustryHList(leftIndexList);
                        requestAllIndustry(true);
                        break;
                    }
                    default:
                        switch (leftCurIndustry.getPostionName()) {
                            case "最新职位": {
                                if (QiuZhiFragment.JOBSIZE>0){
                                    if (leftPosition == 1&&rightPosition==0) {
                                        leftAdapter.selectPosition(leftPosition, true);
                                        fatherId = "0";
                                        curRequestIsLeft = true;
                                        leftAdapter.setIndustryHList(leftIndexList);
                                        requestAllIndustry(true);
                                        rightAdapter.setSelectPosition(0);
                                    } else {
                                        leftAdapter.selectPosition(leftPosition, true);
                                        fatherId = "0";
                                        curRequestIsLeft = true;
                                        requestAllIndustry(true);
                                        rightListview.setVisibility(View.GONE);
                                    }
                                }else {
                                    if (leftPosition == 1) {
                                        leftAdapter.selectPosition(leftPosition, true);
                                        fatherId = "0";
                                        curRequestIsLeft = true;
                                        requestAllIndustry(true);
                                        rightListview.setVisibility(View.GONE);
                                    } else {
                                        leftAdapter.selectPosition(leftPosition, true);
                                        fatherId = "0";
                                        curRequestIsLeft = true;
                                        requestAllIndustry(true);
                                        leftAdapter.setIndustryHList(leftIndexList);
                                        rightAdapter.setSelectPosition(0);
                                    }
                                }

                                break;
                            }
                            // A top-level industry (father id "0") reloads its own children; a
                            // deeper one reloads its father's children, so the right column shows
                            // the saved pick among its siblings. For example, father id "12"
                            // requests the children of "12".
                            default: {
                                leftAdapter.selectPosition(leftPosition, true);
                                if (leftCurIndustry.getFatherID().equals("0")) {
                                    fatherId = leftCurIndustry.getIndustryID();
                                } else {
                                    fatherId = leftCurIndustry.getFatherID();
                                }
                                requestAllIndustry(true);
                                break;
                            }

                        }

                }
            }
            isFirstLoad = false;
        }
        // The window's top edge sits at the status bar height plus dip2px(73) minus 2, which is
        // the strip left out of the height, overlapping it by 2px.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
                ScreenHelper.getStatusBarHeight() + DimensionHelper.dip2px(73) - 2);
        // Reapplies the saved scroll positions on every show, even when no selection was restored.
        leftListview.setSelectionFromTop(l_firstTop, l_allTop);
        rightListview.setSelectionFromTop(r_firstTop, r_allTop);
    }


    /**
     * Written only by showWindow from the saved map, never by the click handlers; -1 means no
     * choice. The request callbacks read rightPosition to re-highlight a row.
     */
    private int leftPosition = -1, rightPosition = -1;//左侧右侧的点击位置
    /**
     * Updated on every left scroll callback.
     */
    private int leftVisibleItemCount = 0;
    private int leftFirst = 0;

    /**
     * Stores one list object as industryHList, leftIndexList and the left adapter's data, so a
     * change through one reference shows through all three. It also makes the next showWindow
     * restore the saved selection.
     */
    public void setIndexList(ArrayList<Industry_H> indexList) {
        industryHList = indexList;
        leftIndexList = indexList;
        leftAdapter.setIndustryHList(indexList);
        isFirstLoad = true;
    }

    /**
     * 加载推荐求职
     */
    private void requestRecommendJob(boolean isSelectP) {
        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(String response) {
                industryHList = Industry_H.getListFromResponse(true, response);
                rightListview.setVisibility(View.VISIBLE);
                rightAdapter.setList(industryHList);
                if (isSelectP && rightPosition != -1) {
                    rightAdapter.setSelectPosition(rightPosition);
                    rightListview.setSelection(rightPosition);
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

    /**
     * Fetches the children of fatherId, drops a leading "常用" group and may add a "全部" entry at the
     * top. isSelectP is true only when showWindow restores a saved pick; clicks pass false and
     * scroll the right list to the top.
     */
    private void requestAllIndustry(boolean isSelectP) {
        FenvoLixRequest.getInstance().getAllIndustry(fatherId, new HttpBack() {
            @Override
            public void success(String response) {
                industryHList = Industry_H.newInstance(response);
                if (industryHList.size() > 0) {
                    Industry_H value = industryHList.get(0);
                    if ("常用".equals(value.getIndustryName())) {
                        industryHList.remove(value);
                    }
                }
                //增加全部
                final Industry_H industry = new Industry_H();
                industry.setId("0");
                if (industryHList.size() > 0) {
                    // The new entry's industry id is the father id of the first child, or "" when
                    // there are no children or that id is null.
                    industry.setIndustryID(industryHList.get(0).getFatherID() == null ? "" : industryHList.get(0).getFatherID());
                } else {
                    industry.setIndustryID("");
                }
                industry.setPostionName("全部");
                // The entry takes its name from leftCurIndustry, so leftCurIndustry must be set
                // before any request is sent.
                industry.setIndustryName(leftCurIndustry.getIndustryName());

                // From the left column, a "全部" entry is added only when there are at least two
                // children, except at layer "2", where it depends on the saved leftPosition being
                // above 1. The layer must not be null, since equals is called on it. A request
                // from the right column only needs at least two children.
                if (curRequestIsLeft) {
                    String layer = leftCurIndustry.getLayer();
                    if (!layer.equals("2")) {
                        if (industryHList.size() > 1) {
                            industryHList.add(0, industry);
                        }
                    } else {
                        if (leftPosition > 1 && !TextUtils.isEmpty(layer)) {
                            industryHList.add(0, industry);
                        }
                    }
                } else {
                    if (industryHList.size() > 1) {
                        industryHList.add(0, industry);
                    }
                }

                rightListview.setVisibility(View.VISIBLE);
                rightAdapter.setList(industryHList);
                // setList has just reset the highlight to -1, so the saved row is set again here.
                if (isSelectP) {
                    if (rightPosition != -1) {
                        rightAdapter.setSelectPosition(rightPosition);
                    }
                } else {
                    rightListview.setSelection(0);
                }

            }

            @Override
            public void failed(String response) {
                // On failure the right column is emptied, but its visibility is left unchanged.
                rightAdapter.setList(new ArrayList<>());
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * 左侧ListView的适配器
     */
    class LeftAdapter extends BaseAdapter {
        int pressPosition = -1;
        boolean changeBGC = true;
        List<Industry_H> industryHList = new ArrayList<>();

        /**
         * Keeps the given list object rather than a copy.
         */
        void setIndustryHList(List<Industry_H> industryHList) {
            this.industryHList = industryHList;
            notifyDataSetChanged();
        }

        public List<Industry_H> getIndustryHList() {
            return industryHList;
        }

        @Override
        public int getCount() {
            return industryHList.size();
        }

        @Override
        public Object getItem(int position) {
            return industryHList.get(position);
        }

        void selectPosition(int position, boolean isChangeBGC) {
            pressPosition = position;
            changeBGC = isChangeBGC;
            notifyDataSetChanged();
        }

        public int getPressPosition() {
            return pressPosition;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each position name must be non-null, because equals is called on it below.
            final String postionName = industryHList.get(position).getPostionName();
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.left_item_layout, null);
                holder.all_layout = (RelativeLayout) convertView.findViewById(R.id.all_layout);
                holder.textView = (TextView) convertView.findViewById(R.id.name_text);
                holder.iv_back_img = (ImageView) convertView.findViewById(R.id.iv_back_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows are recycled, so the back icon is hidden first; otherwise an old "返回" row would
            // keep showing it.
            holder.iv_back_img.setVisibility(View.GONE);
            if (pressPosition == position) {//选中状态

                holder.textView.setTextColor(Color.parseColor("#ff5858"));
                // A selected row gets red text; it gets the grey background only when changeBGC is
                // set and the row is not "最新职位".
                if (changeBGC && !industryHList.get(position).getPostionName().equals("最新职位")) {
                    holder.all_layout.setBackgroundColor(Color.parseColor("#ececec"));
                } else {
                    holder.all_layout.setBackgroundResource(R.drawable.adapter_select);
                }
            } else {//未选中状态
                holder.all_layout.setBackgroundResource(R.drawable.adapter_select);
                if (postionName.equals("返回")) {
                    holder.textView.setTextColor(Color.parseColor("#ff5858"));
                    holder.iv_back_img.setVisibility(View.VISIBLE);
                } else {
                    holder.textView.setTextColor(Color.parseColor("#000000"));
                }
            }
            holder.textView.setText(postionName);
            // The listener is set again on every bind so that it captures this row's current
            // position.
            holder.all_layout.setOnClickListener(view -> {
                // Any left click clears the right highlight first. leftCurIndustry changes even if
                // the click then stops at the login check.
                rightAdapter.setSelectPosition(-1);
                leftCurIndustry = industryHList.get(position);
                switch (industryHList.get(position).getPostionName()) {
                    // Fixed entries report at once with right position -1 and close the window.
                    case "推荐求职":
                        selectPosition(position, false);
                        rightListview.setVisibility(View.GONE);
                        sendHandlerMessage(position, -1, industryHList.get(position));
                        popupWindow.dismiss();
                        break;
                    case "关注求职":
                        //处理未登录情况
                        if (!H_Util.isLogin()) {
                            noLogin();
                            break;
                        }
                        selectPosition(position, false);
                        // Reports the entry at the same index in the top-level list, not the
                        // current left list.
                        sendHandlerMessage(position, -1, leftIndexList.get(position));
                        rightListview.setVisibility(View.GONE);
                        popupWindow.dismiss();
                        break;
                    case "最新职位":
                        selectPosition(position, false);
                        rightListview.setVisibility(View.GONE);
                        sendHandlerMessage(position, -1, industryHList.get(position));
                        popupWindow.dismiss();
                        break;
                    // Keeps the window open and loads the top-level industries into the right
                    // column.
                    case "其他求职": {
                        selectPosition(position, true);
                        fatherId = "0";
                        curRequestIsLeft = true;
                        requestAllIndustry(false);
                        break;
                    }
                    // With an empty history, restores the top-level list and highlights its last
                    // row; with 6 entries, that is row 5. Otherwise it pops the newest pair,
                    // restores that list and its row, and reloads from that row's position id.
                    // Calling setAdapter again resets the scroll before setSelection positions it.
                    case "返回": {
                        List<Industry_H> list;
                        if (leftHistoryList.size() == 0) {
                            leftAdapter.setIndustryHList(leftIndexList);
                            selectPosition(leftIndexList.size() - 1, true);
                            leftListview.setAdapter(leftAdapter);
                            leftListview.setSelection(leftIndexList.size() - 1);
                            fatherId = "0";
                        } else {
                            PairBox<Integer, List<Industry_H>> pairBox = leftHistoryList.get(leftHistoryList.size() - 1);
                            list = pairBox.v;
                            leftAdapter.setIndustryHList(list);
                            selectPosition(pairBox.k, true);
                            leftListview.setAdapter(leftAdapter);
                            // A saved row beyond 7 is scrolled so that it sits four rows down; for
                            // example, row 10 leads to setSelection(6).
                            if (pairBox.k > 7) {
                                leftListview.setSelection(pairBox.k - 4);
                            }
                            fatherId = list.get(pairBox.k).getPostionID();
                            leftHistoryList.remove(leftHistoryList.size() - 1);
                        }
                        curRequestIsLeft = true;
                        requestAllIndustry(false);
                        break;
                    }
                    default: {
                        selectPosition(position, true);
                        // Any other item loads its children into the right column, keyed by its
                        // position id.
                        fatherId = industryHList.get(position).getPostionID();
                        curRequestIsLeft = true;
                        requestAllIndustry(false);
                        break;
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            RelativeLayout all_layout;
            TextView textView;
            ImageView iv_back_img;
        }
    }


    /**
     * 右侧listview的适配器
     */
    class RightAdapter extends BaseAdapter {
        int selectPosition = -1;
        List<Industry_H> list = new ArrayList<>();
        boolean showColor = true;

        public void setShowColor(boolean showColor) {
            this.showColor = showColor;
        }

        public void setSelectPosition(int position) {
            selectPosition = position;
            notifyDataSetChanged();
        }

        /**
         * Resets the highlight to -1, so callers set it after replacing the list.
         */
        public void setList(List<Industry_H> list) {
            this.list = list;
            selectPosition = -1;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.right_item_layout, null);
                holder.all_layout = (RelativeLayout) convertView.findViewById(R.id.all_layout);
                // The background never changes, so it is set only when the row is created.
                holder.all_layout.setBackgroundResource(R.drawable.adapter_select_dark);
                holder.name_text = (TextView) convertView.findViewById(R.id.name_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name_text.setText(list.get(position).getPostionName());
            if (selectPosition == position) {
                holder.name_text.setTextColor(Color.parseColor("#ff5858"));
            } else {
                holder.name_text.setTextColor(Color.parseColor("#000000"));
            }
            holder.all_layout.setOnClickListener(view -> {
                rightCurIndustry = list.get(position);
                String layer = list.get(position).getLayer();
                String fatherID = rightCurIndustry.getFatherID();
                // Drill-down applies when the layer and father id are both present, the father id
                // is not "1" and the layer is not "2". Because the right adapter's list is the
                // same object as industryHList, removing and adding entries here changes both.
                if (!TextUtils.isEmpty(layer) && !TextUtils.isEmpty(fatherID) && !fatherID.equals("1") && !layer.equals("2")) {
                    showColor = false;//执行了选择加层级
                    int rightPosition = position;
                    boolean isQuanBu = true;
                    // industryHList must be non-empty here. Removing "全部" shifts the clicked item
                    // up one row, and adding "返回" shifts it back down, so its index stays the
                    // same.
                    Industry_H quanbu = industryHList.get(0);
                    if (quanbu.getPostionName().equals("全部")) {//且第一个为“全部”
                        industryHList.remove(quanbu);//移除全部
                        rightPosition = position;
                        isQuanBu = false;//移除了全部
                    }
                    Industry_H back = new Industry_H();
                    back.setId("0");
                    back.setPostionName("返回");
                    industryHList.add(0, back);//增加返回
                    // Saves the current left list and its highlighted row before replacing them;
                    // "返回" restores this pair.
                    leftHistoryList.add(new PairBox<Integer, List<Industry_H>>(leftAdapter.getPressPosition(), leftAdapter.getIndustryHList()));//保存上一次的列表集合
                    leftAdapter.setIndustryHList(industryHList);//设置左侧新集合
                    // With no "全部" removed, the added "返回" row shifts every item down one. For
                    // example, clicking B in [A, B] at row 1 leaves B at row 2 of [返回, A, B].
                    if (isQuanBu) {
                        rightPosition = position + 1;
                    }
                    leftAdapter.selectPosition(rightPosition, true);
                    leftListview.setAdapter(leftAdapter);
                    if (rightPosition > 7) {
                        leftListview.setSelection(rightPosition - 4);
                    }
                    // Because list is the moved list, this row is the clicked item, so its
                    // children are loaded next.
                    fatherId = list.get(rightPosition).getIndustryID();
                    curRequestIsLeft = false;//标记
                    requestAllIndustry(false);//指定加载的子行业
                } else {
                    // A leaf pick reports and closes, except "其他求职", which returns the left column
                    // to the top level (row 1 when JOBSIZE is above 0, otherwise row 0) and
                    // reloads from fatherId "0".
                    showColor = true;
                    fatherId = "0";
                    switch (list.get(position).getPostionName()) {
                        case "推荐求职":
                            sendHandlerMessage(leftAdapter.getPressPosition(), position, list.get(position));
                            popupWindow.dismiss();
                            break;
                        case "关注求职":
                            if (!H_Util.isLogin()) {
                                noLogin();
                                // Returns before setSelectPosition, so no right row is highlighted
                                // when login is needed.
                                return;
                            }
                            sendHandlerMessage(leftAdapter.getPressPosition(), position, list.get(position));
                            popupWindow.dismiss();
                            break;
                        case "其他求职": {
                            leftAdapter.setIndustryHList(leftIndexList);
                            curRequestIsLeft = false;//标记
                            if (QiuZhiFragment.JOBSIZE>0){
                                leftAdapter.selectPosition(1, true);
                            }else {
                                leftAdapter.selectPosition(0, true);
                            }
                            requestAllIndustry(false);
                            break;
                        }
                        case "全部":
                            // "全部" reports the highlighted left item, which is the parent, rather
                            // than the added entry.
                            sendHandlerMessage(leftAdapter.getPressPosition(), position, leftAdapter.getIndustryHList().get(leftAdapter.getPressPosition()));
                            popupWindow.dismiss();
                            break;

                        default:
                            sendHandlerMessage(leftAdapter.getPressPosition(), position, list.get(position));
                            popupWindow.dismiss();
                            break;
                    }
                    // Highlights the clicked row. After "其他求职", the later setList clears this
                    // again.
                    setSelectPosition(position);
                }


            });
            return convertView;
        }

        class ViewHolder {
            RelativeLayout all_layout;
            TextView name_text;
        }
    }

    /**
     * 设置发送的消息的内容和消息发出
     *
     * @param leftPosition  左边点击的位置
     * @param rightPosition 右边点击的位置
     * @param industry      对应的行业对象
     */
    private void sendHandlerMessage(int leftPosition, int rightPosition, Industry_H industry) {
        map.put("leftPosition", leftPosition);
        map.put("rightPosition", rightPosition);
        if (leftCurIndustry.getPostionName().equals("推荐求职")){
            industry.setPostionName("推荐求职");
        }
        map.put("industry", industry);
        Message message = Message.obtain();
        message.what = what;
        message.obj = map;
        handler.sendMessage(message);
    }

    private DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Callback for when the window closes by any path.
     */
    public interface DismissListener {
        void onDismissLinstener();
    }

    /**
     * Reports whether the window is on screen.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Closes the window; the dismiss listener still runs.
     */
    public void dismissWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
