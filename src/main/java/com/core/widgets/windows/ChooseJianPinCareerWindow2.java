/*
 * Shows a drop-down popup under an anchor view where the user picks an item from a tree of
 * categories and positions, then reports the root and the chosen item to a ChooseIndustryCallback.
 * The first level is built locally in initView. Each drill-down pushes a panel onto mFlContainer.
 * A panel holds a left list of siblings and a right list of children, and the children are fetched
 * by updateChildData. Every fetched child list is stored in mIndustryCacheMap under its father id,
 * paired with its parent item. show(father, current) walks that cache upward to rebuild the panel
 * stack.
 */
package com.core.widgets.windows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.base.adapters.BaseRecyclerViewAdapter;
import com.core.base.adapters.BaseSingleChooseAdapter;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择行业、职位
 * 先选职位，再弹出两级列表：行业和职位，并且两级列表可以来回切换
 */

public class ChooseJianPinCareerWindow2 {

    /**
     * 该参数表示面板的层级数，比如层级数为2的时候，选择到次级行业时便弹出选择职位的panel，
     * 如果外侧点击的则是次级行业，选择后不会弹出职位的面板
     */
    private static int DEFAULT_LEVEL_NUM = 3;

    /**
     * 是否添加常用子节点
     */
    private static boolean DEFAULT_IS_NEED_CHANGYONG = true;

    /**
     * 是否是条件筛选模式
     */
    private static boolean DEFAULT_IS_FILTER_MODE = false;

    /**
     * 全部标签栏文字内容(搜索时使用)
     */
    private static String DEFAULT_ALL_TAG_STR = "全部职位";

    /**
     * 底部容纳面板的布局
     */
    private FrameLayout mFlContainer;

    /**
     * 顶部标题栏布局
     */
    private LinearLayout mLlTitleContainer;

    /**
     * 标题
     */
    private TextView mTvTitle;

    /**
     * 层级数
     */
    private int mLevelNum;

    /**
     * 左侧级别1的适配器
     */
    private BaseSingleChooseAdapter<Industry> mLevelOneAdapter;

    /**
     * 是否需要添加常用子节点
     */
    private boolean mIsNeedChangYong;

    /**
     * 是否是条件筛选模式
     */
    private boolean mIsFilterMode;

    /**
     * 全部标签栏文字内容(搜索时使用)
     */
    private String mAllTagStr;

    /**
     * Popup that hosts mRootView; its width matches the parent and its height is fixed once in
     * initView to the space below the anchor.
     */
    private PopupWindow mPopupWindow;

    /**
     * 普通状态下的文字颜色
     */
    private int mNormalTextColor = 0xff333333;

    /**
     * 选中的时候的文字颜色
     */
    private int mSelectedTextColor;

    /**
     * 选中状态背景色
     */
    private int mSelectedBackgroundColor = 0xffECECEC;

    /**
     * Inflated root holding the title bar, the level-one RecyclerView and mFlContainer; it is
     * inflated without a parent and handed to the popup.
     */
    private ViewGroup mRootView;

    /**
     * 锚点View
     */
    private View mAnchor;

    /**
     * Level-one items shared by mLevelOneAdapter and the cache entry "65535"; createPanel compares
     * lists against this exact instance to decide whether a back row is needed.
     */
    private List<Industry> mLevelOneList = new ArrayList<>();

    /**
     * 行业缓存
     */
    private HashMap<String, Pair<Industry, List<Industry>>> mIndustryCacheMap = new HashMap<>();

    /**
     * Must be an Activity; it is cast to Activity for the window manager in initView and for the
     * login jump in the click handlers.
     */
    private Context mContext;

    /**
     * Receives the root item and the chosen item whenever a terminal entry is clicked; the popup
     * is dismissed just before each call.
     */
    private ChooseIndustryCallback mCallback;

    private List<Industry> mInitialIndustries = new ArrayList<>();

    /**
     * Holds the father passed to show(father, current) only while recoverIndustrySelectionState
     * runs; createPanel reads it once to override the level-one position and then clears it.
     */
    private Industry currentFather;

    /**
     * Forwarded from the popup's own dismiss listener, so it fires however the popup closes.
     */
    private PopupWindow.OnDismissListener mOnDismissListener;

    /**
     * Checks that the context is an Activity, stores the options and builds every view at once;
     * the popup height is taken from where the anchor sits at this moment.
     */
    public ChooseJianPinCareerWindow2(Context context,
                                      View anchor,
                                      ChooseIndustryCallback callback,
                                      int levelNum,
                                      boolean isNeedChangyong,
                                      boolean isFilterMode,
                                      boolean isNeedRecommendItem,
                                      String allTagStr) {
        mContext = context;
        if (!(mContext instanceof Activity)) {
            throw new RuntimeException("传进来的Context必须是Activity！");
        }
        mAnchor = anchor;
        mCallback = callback;
        mLevelNum = levelNum;
        mIsNeedChangYong = isNeedChangyong;
        mIsFilterMode = isFilterMode;
        // Must be assigned before initView below, because initView reads it to decide whether the
        // recommend item goes first.
        mIsNeedRecommendItem = isNeedRecommendItem;
        mAllTagStr = allTagStr;
        mSelectedTextColor = ContextCompat.getColor(mContext, com.fenvolix.app.activity.R.color.color_friendInfo_accept);
        initView();
    }

    /**
     * 是否需要推荐项
     */
    private boolean mIsNeedRecommendItem;

    /**
     * Builds the level-one list and caches it, sizes the popup to the area under the anchor and
     * wires the level-one adapter whose clicks either finish the choice or open the first panel.
     */
    private void initView() {
        // Added first, so when present it takes index 0 and shifts every other level-one item down
        // by one.
        if (mIsNeedRecommendItem) {
            mLevelOneList.add(new Industry("推荐", "推荐", "65535"));
        }
        // Only these two items get explicit ids, "0" and "1"; a level-one click opens a panel only
        // when the id is non-empty.
        Industry zhaoPin = new Industry("招聘", "招聘", "65535");
        zhaoPin.setIndustry_id("0");
        Industry qiuZhi = new Industry("求职", "求职", "65535");
        qiuZhi.setIndustry_id("1");
        Collections.addAll(mLevelOneList,
                new Industry("全职", "全职", "65535"),
                zhaoPin,
                qiuZhi);
        // The null parent marks the top of the chain, so findIndustryHistoryDataFromCache stops
        // recursing when it reaches this pair.
        mIndustryCacheMap.put("65535", new Pair<>(null, mLevelOneList));
        mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_choose_career_window, null);

        // The usable height is the display height minus the anchor's top in the window minus the
        // anchor's height; for example 1920 - 200 - 100 gives a popup 1620 pixels tall.
        Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);

        int[] location = new int[2];
        mAnchor.getLocationInWindow(location);
        int h = point.y - location[1] - mAnchor.getHeight();

        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mLlTitleContainer = (LinearLayout) mRootView.findViewById(R.id.ll_title_container);
        // Hidden until setTitle is called.
        mLlTitleContainer.setVisibility(View.GONE);
        mFlContainer = (FrameLayout) mRootView.findViewById(R.id.fl_container);
        mRootView.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow = new PopupWindow(mRootView, -1, h);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
        // Not focusable, and outside touches do not close it, so it closes only through the back
        // row, dismiss() or a final selection.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        RecyclerView rvCareer = (RecyclerView) mRootView.findViewById(R.id.rv_career);
        rvCareer.setLayoutManager(new LinearLayoutManager(mContext));
        mLevelOneAdapter = new BaseSingleChooseAdapter<Industry>(mContext, R.layout.item_choose_career, mLevelOneList) {
            @Override
            protected void onHolderCreated(@NonNull final BaseRecyclerViewAdapter.Holder holder) {
                holder.itemView.setBackgroundResource(R.drawable.adapter_select);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at click time, not captured at bind time,
                        // so it stays correct after the list changes.
                        int position = holder.getAdapterPosition();
                        Industry industry = getDataList().get(position);
                        // A "好友" item needs a logged-in user; otherwise the login screen is opened
                        // and the popup closes without calling the callback.
                        if ("好友".equals(industry.getPosition_name()) && !H_Util.isLogin()) {
                            H_Util.jumpToLogin((Activity) mContext);
                            dismiss();
                        } else {
                            // An empty id marks an item with no children; its selection is cleared
                            // to -1 so no level-one row stays highlighted after the popup closes.
                            boolean isNotCreatePanel = TextUtils.isEmpty(industry.getIndustry_id()); // 不需要创建面板
                            if (isNotCreatePanel) {
                                setSelectedPosition(-1, true);
                            } else {
                                setSelectedPosition(position, true);
                            }
                            // 当解析出来行业id字段为空的时候就表明是非行业内容，这时候需要直接回调，而不需要再弹出个面板
                            if (isNotCreatePanel) {
                                mPopupWindow.dismiss();
                                // getIndustryOfRoot reads the first stacked panel, so the root is
                                // whatever that panel has selected, or null when no panel exists.
                                mCallback.onChooseIndustry(getIndustryOfRoot(), industry);
                            } else {
                                // Pushes a new panel over the existing ones with the clicked item
                                // selected on its left and no child preselected (-1).
                                createPanel(mLevelOneList, position, -1);
                            }
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull BaseRecyclerViewAdapter.Holder holder, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
                tvTitle.setText(data.getPosition_name());
                // The highlight follows the adapter's selected position, so each change of
                // selection must rebind for the colours to update.
                if (getSelectedPosition() == position) {
                    tvTitle.setTextColor(mSelectedTextColor);
                } else {
                    tvTitle.setTextColor(mNormalTextColor);
                }
            }
        };
        rvCareer.setAdapter(mLevelOneAdapter);
    }

    /**
     * 设置标题。如果调用了该方法，标题栏就会变成可见。
     */
    public ChooseJianPinCareerWindow2 setTitle(CharSequence title) {
        // The title bar starts out GONE; calling this reveals it, and it returns this so calls can
        // be chained.
        mLlTitleContainer.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 显示该面板
     */
    public void show() {
        // Always resets the level-one highlight to index 0 with the non-user flag; panels left
        // over from an earlier showing stay stacked in mFlContainer.
        mPopupWindow.showAsDropDown(mAnchor, 0, 0);
        mLevelOneAdapter.setSelectedPosition(0, false);
    }

    /**
     * 显示该面板，并且会根据[所传来的行业]恢复到之前的行业选择状态
     */
    public void show(Industry father, Industry currentIndustry) {
        // Rebuilds the earlier selection state; currentIndustry must have a non-null industry name
        // because it is compared first.
        mPopupWindow.showAsDropDown(mAnchor, 0, 0);
        // 先查找与级别1的行业列表是否匹配得上
        for (int i = 0; i < mLevelOneList.size(); i++) {
            Industry industry = mLevelOneList.get(i);
            // 如果匹配上了，就直接恢复到只有级别1的界面
            if (currentIndustry.getIndustry_name().equals(industry.getIndustry_name())) {
                removeAllPanelsExceptFirst();
                mLevelOneAdapter.setSelectedPosition(i, false);
                if (!"全职".equals(currentIndustry.getIndustry_name()) && !TextUtils.isEmpty(industry.getIndustry_id())) {
                    createPanel(mLevelOneList, i, 0);
                }
                return;
            }
        }
        // The father is kept only for this restore so createPanel can pick the right level-one
        // row, and it is cleared again afterwards.
        currentFather = father;
        // 如果没有匹配到，就需要去完成面板的全部初始化
        recoverIndustrySelectionState(currentIndustry);
        currentFather = null;
    }

    /**
     * 恢复行业选择状态
     */
    private void recoverIndustrySelectionState(Industry currentIndustry) {
        // 1.先看有没有创建该面板，如果没有，则创建面板
        if (!currentIndustry.getIndustry_id().equals(mFlContainer.getChildAt(mFlContainer.getChildCount() - 1).getTag())) {
            // 先删掉所有的面板
            removeAllPanelsExceptFirst();
            // 因为缓存的数据里没有全选标识，所以它可能获取不到相应的列表数据，所以必须得额外处理全选的情况
            if (!currentIndustry.getIndustry_name().equals(mAllTagStr)) {
                // 2.再查找缓存里面是否有该行业的数据
                List<Pair<Industry, List<Industry>>> historyDataList = findIndustryHistoryDataFromCache(currentIndustry);
                // The chain is ordered from the nearest parent up to the top. Iterating from the
                // end creates the outermost panel first, so each later panel stacks above its
                // parent.
                if (!ArrayHelper.isNullOrEmpty(historyDataList)) { // 如果有，则说明可直接创建好该面板
                    for (int index = historyDataList.size() - 1; index >= 0; index--) {
                        Pair<Industry, List<Industry>> historyIndustry = historyDataList.get(index);
                        // 如果该行业数据有更上一级的行业，就找到该上一级行业数据并创建面板
                        String fatherId = getIndustryFatherId(historyIndustry.first);
                        // The list that contains this pair's parent is looked up by the parent's
                        // father id. For example, with the chain [(B, childrenOfB), (A,
                        // childrenOfA)], A is found in its own father's list and B is found in the
                        // list cached under B's father id.
                        List<Industry> upperIndustryList = mIndustryCacheMap.get(fatherId).second;
                        // 查找出该行业数据对应的上一级行业节点对应的索引位置
                        int fatherListPosition = 0;
                        for (int j = 0; j < upperIndustryList.size(); j++) {
                            if (upperIndustryList.get(j).getPosition_name().equals(historyIndustry.first.getPosition_name())) {
                                fatherListPosition = j;
                                break;
                            }
                        }
                        // 查找出子标签选中的索引位置
                        int childListPosition = -1;
                        // 如果是最后一个，则必须定位到当前所点击的行业的位置
                        if (index == 0) {
                            // 全部选项固定选中第一项，其余按职位名称查找
                            if ("全部".equals(currentIndustry.getIndustry_name()) || "全部".equals(currentIndustry.getPosition_name())) {
                                // Synthetic "全部" entries are always inserted at index 0 of a child
                                // list, so they are selected by position rather than by name.
                                childListPosition = 0;
                            } else {
                                for (int k = 0; k < historyIndustry.second.size(); k++) {
                                    if (currentIndustry.getPosition_name().equals(historyIndustry.second.get(k).getPosition_name())) {
                                        childListPosition = k;
                                        break;
                                    }
                                }
                            }
                        }
                        // 3.创建相应的面板并显示好相应的数据
                        createPanel(upperIndustryList, fatherListPosition, childListPosition);
                    }
                }
            }
        }
    }

    /**
     * 除第一个的全部面板全部删除
     */
    private void removeAllPanelsExceptFirst() {
        // Runs backwards so that removing a child does not shift the indices still to be visited;
        // index 0 is kept, and the stacked panels start at index 1.
        for (int i = mFlContainer.getChildCount() - 1; i > 0; i--) {
            mFlContainer.removeViewAt(i);
        }
    }

    /**
     * Synthetic "全部" items keep their parent in father_industry_id; every other item uses the
     * father id taken from the server.
     */
    private String getIndustryFatherId(Industry industry) {
        String fatherId;
        // 如果是全部选项，就需要取到它自定义的父id
        if ("全部".equals(industry.getIndustry_name()) || "全部".equals(industry.getPosition_name())) {
            fatherId = industry.father_industry_id;
        } else {
            fatherId = industry.getFather_id();
        }
        return fatherId;
    }

    /**
     * 从缓存数据中找到有没有Industry的数据
     */
    private List<Pair<Industry, List<Industry>>> findIndustryHistoryDataFromCache(Industry industry) {
        String fatherId = getIndustryFatherId(industry);
        Pair<Industry, List<Industry>> industryListPair = mIndustryCacheMap.get(fatherId);
        List<Pair<Industry, List<Industry>>> pairs = null;
        if (industryListPair != null && industryListPair.first != null) {
            pairs = new ArrayList<>();
            pairs.add(industryListPair);
            List<Pair<Industry, List<Industry>>> pairList = findIndustryHistoryDataFromCache(industryListPair.first);
            if (pairList != null) {
                pairs.addAll(pairList);
            }
        }
        return pairs;
    }

    /**
     * 请求一级的数据
     */
    private void requestFirstLevelData() {
        mLevelOneList.clear();
        FinalHttp http = new FinalHttp();
        http.post(DataLogic.strURL4,
                generateRequestParams("0"),
                new AjaxCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        LogHelper.i(t.toString());
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            JSONArray jsonArray = object.getJSONArray("list");
                            if (mIsFilterMode) {
                                // 先强制添加一个全部——用来筛选时使用
                                Industry temp = new Industry();
                                temp.set_id("0");
                                temp.setIndustry_id("0");
                                temp.setFather_id("0");
                                temp.setIndustry_name(mAllTagStr);
                                temp.setPosition_name(mAllTagStr);
                                temp.father_industry_id = "";
                                temp.setLayer("none");
                                mLevelOneList.add(temp);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object2 = jsonArray.getJSONObject(i);
                                Industry industry = parseIndustry(object2);
                                if (mIsNeedChangYong || !"常用".equals(industry.getPosition_name())) {
                                    mLevelOneList.add(industry);
                                }
                            }
                            mIndustryCacheMap.put("0", new Pair<Industry, List<Industry>>(null, mLevelOneList));
                            mLevelOneAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                    }
                });
    }

    /**
     * 获取根节点Industry
     */
    @Nullable
    private Industry getIndustryOfRoot() {
        // Index 1 is the first stacked panel, and its left-list selection is taken as the root.
        // The method returns null when there is no panel, no adapter, or the selection is -1 or
        // out of range.
        View view = mFlContainer.getChildAt(1);
        if (view == null) {
            return null;
        } else {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_career_one);
            if (recyclerView == null) {
                return null;
            } else {
                BaseSingleChooseAdapter adapter = (BaseSingleChooseAdapter) recyclerView.getAdapter();
                if (adapter == null) {
                    return null;
                } else {
                    int selectedPosition = adapter.getSelectedPosition();
                    List dataList = adapter.getDataList();
                    if (selectedPosition >= 0 && !ArrayHelper.isNullOrEmpty(dataList) && selectedPosition < dataList.size()) {
                        return (Industry) dataList.get(selectedPosition);
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * 创建面板
     */
    private void createPanel(List<Industry> industryList, int position, int childSelection) {
        // During a restore, a level-one list that starts with "全职" has its position overridden by
        // the father: "招聘" gives 1 and "求职" gives 2, which match their indices only when no
        // recommend item is present.
        if (industryList.size() > 0 && industryList.get(0).getIndustry_name().equals("全职") && currentFather != null) {
            if (currentFather.getIndustry_name().equals("招聘")) {
                position = 1;
            }
            if (currentFather.getIndustry_name().equals("求职")) {
                position = 2;
            }
            currentFather = null;
        }
        // The list is copied so that adding the back row or removing "全部" does not change the list
        // stored in the cache.
        final List<Industry> industries = new ArrayList<>(industryList);
        boolean isAllItemExist = false;
        Industry first = industries.get(0);
        // In filter mode a leading "全部" is meaningful only in a right-hand child list, so it is
        // dropped when that list becomes a left column.
        if (mIsFilterMode && "全部".equals(first.getPosition_name())) {
            industries.remove(0);
            isAllItemExist = true;
        }

        // 非级别1的列表需要展示返回的按钮
        boolean isBackItemExist = false;
        // Identity comparison: every list other than the level-one list gets a "返回" row at index
        // 0, which closes the panel.
        if (industryList != mLevelOneList) {
            isBackItemExist = true;
            industries.add(0, new Industry("返回"));
        }
        final View panel = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_career_new_panel, null);
        // Added with MATCH_PARENT in both directions, so the new panel covers the panels beneath
        // it in the FrameLayout.
        mFlContainer.addView(panel, -1, -1);
        final RecyclerView rvCareerOne = ((RecyclerView) panel.findViewById(R.id.rv_career_one));
        final RecyclerView rvCareerTwo = ((RecyclerView) panel.findViewById(R.id.rv_career_two));
        final BaseSingleChooseAdapter<Industry> singleChooseAdapter = new BaseSingleChooseAdapter<Industry>(mContext,
                R.layout.item_choose_career,
                industries) {
            @Override
            protected void onHolderCreated(@NonNull final BaseRecyclerViewAdapter.Holder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        // Any left-list click clears the stored choice, so a later restore
                        // rebuilds the stack instead of reusing it.
                        panel.setTag(null);
                        if ("好友".equals(industry.getPosition_name()) && !H_Util.isLogin()) {
                            H_Util.jumpToLogin((Activity) mContext);
                            dismiss();
                        } else {
                            // An item with an empty id that is not the back row has no children,
                            // so it ends the selection directly.
                            boolean isCustomItem = TextUtils.isEmpty(industry.getIndustry_id()) && !industry.getPosition_name().equals("返回"); // 是自定义选项，就需要直接回调
                            // 当是追加筛选该项、或者自定义的做法时，就直接关闭该面板，并且完成回调
                            if (mIsFilterMode && mAllTagStr.equals(industry.getPosition_name()) || isCustomItem) {
                                mPopupWindow.dismiss();
                                mCallback.onChooseIndustry(getIndustryOfRoot(), industry);
                            } else { // 如果不是，则需要区分是返回还是继续筛选该项
                                if (industry.getPosition_name().equals("返回")) {
                                    ((ViewGroup) (panel.getParent())).removeView(panel);
                                } else {
                                    int adapterPosition = holder.getAdapterPosition();
                                    // Selecting with the user-gesture flag set fires the listener
                                    // below, which reloads the right list and clears its
                                    // selection.
                                    setSelectedPosition(adapterPosition, true);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull BaseRecyclerViewAdapter.Holder holder, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
                tvTitle.setTextColor(mNormalTextColor);
                if (getSelectedPosition() == position) {
                    tvTitle.setTextColor(mSelectedTextColor);
                }
                if (data.getPosition_name().equals("返回")) {
                    tvTitle.setTextColor(mSelectedTextColor);
                    holder.setVisibility(R.id.iv_back, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_back, View.GONE);
                }
                if (getSelectedPosition() == position) {
                    holder.itemView.setBackgroundColor(mSelectedBackgroundColor);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.adapter_select);
                }
                holder.text(R.id.tv_title, data.getPosition_name());
            }
        };
        // Each left selection loads the children of the selected item into the right list; the
        // gesture flag becomes the reset flag, so a programmatic selection keeps the child index
        // set at the end of createPanel.
        singleChooseAdapter.setOnItemSelectedListener(new BaseSingleChooseAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, boolean isUserGesture) {
                // 刷新rvCareerTwo的数据
                updateChildData(industries.get(position), rvCareerTwo, isUserGesture);
            }

            @Override
            public void onItemReselected(int position, boolean isUserGesture) {

            }
        });
        rvCareerOne.setLayoutManager(new LinearLayoutManager(mContext));
        rvCareerOne.setAdapter(singleChooseAdapter);
        rvCareerTwo.setLayoutManager(new LinearLayoutManager(mContext));
        BaseSingleChooseAdapter<Industry> childAdapter = new BaseSingleChooseAdapter<Industry>(mContext,
                R.layout.item_choose_career,
                new ArrayList<Industry>()) {
            @Override
            protected void onHolderCreated(@NonNull final BaseRecyclerViewAdapter.Holder holder) {
                holder.itemView.setBackgroundResource(R.drawable.adapter_select_dark);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The length of the cached chain is compared against mLevelNum. For
                        // example, with mLevelNum 3, a chain of two pairs opens a deeper panel and
                        // a chain of three ends the choice. Layer "2", the synthetic "none" layer
                        // and father id "1" always end it.
                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        // 从缓存中查找该行业的上级链
                        List<Pair<Industry, List<Industry>>> cache = findIndustryHistoryDataFromCache(industry);
                        // 如果层级未超过可显示的层级，该行业不是第2层或全部项，并且父节点也不是根节点，就继续创建面板
                        if (cache != null
                                && (cache.size() < mLevelNum
                                && !"2".equals(industry.getLayer())
                                && !"none".equals(industry.getLayer())
                                && !"1".equals(industry.getFather_id()))) {
                            // The clicked child's list becomes the next panel's left column with
                            // the clicked child selected, and this right list is cleared of its
                            // highlight.
                            createPanel(getDataList(), holder.getAdapterPosition(), -1);
                            setSelectedPosition(-1, true);
                        } else {
                            // 如果是筛选，且当前项目为全部项的话，则设置好需要回调的all_name字段
                            if (mIsFilterMode && "全部".equals(industry.getPosition_name())) {
                                // In filter mode the all_name field is set from industry_name,
                                // which holds the parent's position name.
                                industry.setAll_name(industry.getIndustry_name());
                            }
                            int adapterPosition = holder.getAdapterPosition();
                            setSelectedPosition(adapterPosition, true);
                            mPopupWindow.dismiss();
                            // The panel is tagged with the chosen id so that a later show with the
                            // same item can skip the rebuild.
                            panel.setTag(industry.getIndustry_id());
                            mCallback.onChooseIndustry(getIndustryOfRoot(), industry);
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull BaseRecyclerViewAdapter.Holder holder, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
                tvTitle.setTextColor(mNormalTextColor);
                if (getSelectedPosition() == position) {
                    tvTitle.setTextColor(mSelectedTextColor);
                }
                tvTitle.setText(data.getPosition_name());
            }
        };
        rvCareerTwo.setAdapter(childAdapter);

        // The index is adjusted for rows added or removed: the back row adds one and a dropped
        // "全部" subtracts one. For example, index 3 in a non-level-one list starting with "全部"
        // stays 3, while index 3 in a list without "全部" becomes 4.
        int realPosition = isBackItemExist ? position + 1 : position;
        realPosition = isAllItemExist ? realPosition - 1 : realPosition;
        final int finalRealPosition = realPosition;
        // Posted so the check runs after layout, when getChildCount reflects the visible rows.
        rvCareerOne.post(new Runnable() {
            @Override
            public void run() {
                // 保持左侧列表的选中项可见
                int childCount = rvCareerOne.getChildCount();
                int dataCount = rvCareerOne.getAdapter().getItemCount();
                // Rows well inside the first screen scroll to the top; otherwise the list scrolls
                // four rows past the selection, clamped to the last item. With 10 rows visible,
                // index 3 scrolls to 0 and index 8 targets 12, clamped to 10 when there are 11
                // items.
                int i = finalRealPosition < childCount - 4 ? 0 : finalRealPosition + 4;
                rvCareerOne.getLayoutManager().scrollToPosition(i >= dataCount - 1 ? dataCount - 1 : i);
            }
        });

        // Applied after the listener is attached and flagged as not a user gesture, so the child
        // selection that follows is not reset.
        singleChooseAdapter.setSelectedPosition(realPosition, false);

        // Set on the still-empty child adapter; a non-reset load keeps this index and scrolls
        // toward it.
        childAdapter.setSelectedPosition(childSelection, false);
    }

    /**
     * Fetches the children of an item into the given right-hand list. The result is cached under
     * the children's father id with the item as parent, and the selection is either reset or kept.
     */
    private void updateChildData(final Industry industry, final RecyclerView recyclerView, final boolean isResetSelectionPosition) {
        FinalHttp http = new FinalHttp();
        String industry_id = industry.getIndustry_id();
        // An empty id or "1" requests the same children as father id "0".
        if (TextHelper.isEmpty(industry_id) || "1".equals(industry_id)) {
            industry_id = "0";
        }
        // Tagging the list with the requested item lets a response for an older click be ignored,
        // so only the most recent request fills the list.
        recyclerView.setTag(industry);
        http.post(DataLogic.strURL4,
                generateRequestParams(industry_id),
                new AjaxCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        if (recyclerView.getTag() != industry) {
                            return;
                        }
                        List<Industry> industryList = new ArrayList<>();
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            JSONArray jsonArray = object.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object2 = jsonArray.getJSONObject(i);
                                Industry childIndustry = parseIndustry(object2);
                                if (mIsNeedChangYong || !"常用".equals(childIndustry.getPosition_name())) {
                                    industryList.add(childIndustry);
                                }
                            }
                            // 至少有两个子节点时才追加全部
                            if (mIsFilterMode && industryList.size() > 1) {
                                // 追加一个全部
                                Industry temp = new Industry();
                                temp.set_id("0");
                                temp.setIndustry_id(industry.getIndustry_id());
                                temp.setIndustry_name(industry.getPosition_name());
                                temp.setPosition_name("全部");
                                temp.setLayer("none");
                                temp.setFather_id(industry.get_id());
                                temp.father_industry_id = industry.getIndustry_id();
                                industryList.add(0, temp);
                            }
                            // The key is taken from the last item because index 0 may be the
                            // synthetic "全部", whose father id is the parent's own id rather than
                            // the server's father id.
                            if (!industryList.isEmpty()) {
                                mIndustryCacheMap.put(industryList.get(industryList.size() - 1).getFather_id(),
                                        new Pair<>(industry, industryList));
                            }
                            final BaseSingleChooseAdapter<Industry> adapter = (BaseSingleChooseAdapter<Industry>) recyclerView.getAdapter();
                            adapter.getDataList().clear();
                            adapter.getDataList().addAll(industryList);
                            // A user-driven load clears the child highlight; a programmatic load
                            // keeps the preselected index and scrolls toward it.
                            if (isResetSelectionPosition) {
                                adapter.setSelectedPosition(-1, false);
                            } else {
                                adapter.notifyDataSetChanged();
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int childCount = recyclerView.getChildCount();
                                        // The selection is compared against the visible row count
                                        // minus three, and the target is four rows past the
                                        // selection.
                                        int i = adapter.getSelectedPosition() < childCount - 3 ? 0 : adapter.getSelectedPosition() + 4;
                                        recyclerView.getLayoutManager().scrollToPosition(i);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed response empties the list instead of leaving the
                            // previous item's children visible.
                            clearChildData(recyclerView);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        LogHelper.i("xpp", strMsg);
                        // A failure clears the list only if no newer request has since taken over
                        // the tag.
                        if (recyclerView.getTag() == industry) {
                            clearChildData(recyclerView);
                        }
                    }
                });
    }

    private void clearChildData(RecyclerView recyclerView) {
        BaseRecyclerViewAdapter<Industry> adapter = (BaseRecyclerViewAdapter<Industry>) recyclerView.getAdapter();
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Each request sends the action, the stored user name and password from H_Util, and the father
     * id whose children are wanted.
     */
    private AjaxParams generateRequestParams(String fatherId) {
        AjaxParams params = new AjaxParams();
        params.put("action", "getNearPosition");
        params.put("username", H_Util.getUserName());
        params.put("password", H_Util.getPassWordd());
        params.put("fatherid", fatherId);
        return params;
    }

    /**
     * optString returns an empty string for a missing key, so a response without industryID
     * produces an item with an empty id, which the click handlers treat as final.
     */
    private Industry parseIndustry(JSONObject jsonObject) {
        Industry industry = new Industry();
        industry.set_id(jsonObject.optString("id"));
        industry.setIndustry_id(jsonObject.optString("industryID"));
        industry.setFather_id(jsonObject.optString("fatherID"));
        industry.setIndustry_name(jsonObject.optString("industryName"));
        industry.setPosition_name(jsonObject.optString("positionName"));
        industry.setLayer(jsonObject.optString("layer"));
        industry.setIsLast(false);
        return industry;
    }

    /**
     * Returns this so it can be chained with setTitle.
     */
    public ChooseJianPinCareerWindow2 setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        mOnDismissListener = dismissListener;
        return this;
    }

    /**
     * Also triggers the dismiss listener through the popup.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShow() {
        return mPopupWindow.isShowing();
    }

    /**
     * root is null when no panel is stacked or the first panel has no left selection.
     */
    public interface ChooseIndustryCallback {
        void onChooseIndustry(Industry root, Industry selectedIndustry);
    }
}
