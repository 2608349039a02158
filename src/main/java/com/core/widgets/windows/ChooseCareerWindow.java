/*
 * Shows a drop-down PopupWindow under an anchor view for picking a position from a server-side
 * tree, sized to fill the screen below the anchor. show() fetches the top level (father id "0")
 * into one list; tapping an entry stacks a two-column panel in mFlContainer whose left column
 * repeats that list and whose right column loads the children of the selected entry, and
 * qualifying children open further stacked panels. Each loaded level is cached in
 * mIndustryCacheMap by father id, so show(Industry) can rebuild the panel stack for an earlier
 * choice without a new top-level request. Choosing a leaf dismisses the popup and hands the
 * Industry to ChooseIndustryCallback.
 */
package com.core.widgets.windows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：选择职位
 */
public class ChooseCareerWindow {
    private static int DEFAULT_LEVEL_NUM = 3;
    private static boolean DEFAULT_IS_NEED_CHANGYONG = true;
    private static boolean DEFAULT_IS_FILTER_MODE = false;
    /**
     * Label of the synthetic "everything" row that filter mode adds to the top level; tapping a
     * row with this name reports it at once.
     */
    private static String DEFAULT_ALL_TAG_STR = "全部职位";

    private Context mContext;
    /**
     * Only compared with 2: a value above 2 lets a right-column tap open a deeper panel instead of
     * finishing.
     */
    private int mLevelNum;
    /**
     * When false, a top-level entry named "常用" is dropped from the fetched list.
     */
    private boolean mIsNeedChangYong;
    /**
     * Filter mode adds the all-tag row at the top level and a "全部" row at child levels.
     */
    private boolean mIsFilterMode;
    private String mAllTagStr;
    /**
     * Read from a resource in the constructor; used for the selected row and for every back row.
     */
    private int mSelectedTextColor;

    /**
     * Used both as the drop-down position and to compute the popup height.
     */
    private View mAnchor;
    private ChooseIndustryCallback mCallback;

    private ViewGroup mRootView;
    private LinearLayout mLlTitleContainer;
    private TextView mTvTitle;
    /**
     * Stack of views: child 0 is the top-level list, each later child is a panel added by
     * createPanel, and the last child is the one on top.
     */
    private FrameLayout mFlContainer;
    private PopupWindow mPopupWindow;
    private int mNormalTextColor = 0xFF333333;
    private int mSelectedBackgroundColor = 0xFFECECEC;
    private BaseRecyclerViewAdapter<Industry> mLevelOneAdapter;
    /**
     * Shared with mLevelOneAdapter and cached under "0"; createPanel compares against this exact
     * instance to decide whether a back row is needed.
     */
    private List<Industry> mLevelOneList = new ArrayList<>();
    private PopupWindow.OnDismissListener mOnDismissListener;
    /**
     * Key is a father id, value pairs the parent Industry with its children. The root entry "0"
     * has a null parent, which ends the upward walk in findIndustryHistoryDataFromCache.
     */
    private HashMap<String, Pair<Industry, List<Industry>>> mIndustryCacheMap = new HashMap<>();
    /**
     * Set when a choice is reported or a panel is closed with back, and cleared once recovery
     * rebuilds a panel.
     */
    private boolean mIsNeedRecoveryFromCache;

    public ChooseCareerWindow(Context context, View anchor,
                              ChooseIndustryCallback callback) {
        this(context, anchor, callback, DEFAULT_LEVEL_NUM);
    }

    public ChooseCareerWindow(Context context, View anchor,
                              ChooseIndustryCallback callback, int levelNum) {
        this(context, anchor, callback, levelNum, DEFAULT_IS_NEED_CHANGYONG);
    }

    public ChooseCareerWindow(Context context, View anchor,
                              ChooseIndustryCallback callback, int levelNum, boolean isNeedChangYong) {
        this(context, anchor, callback, levelNum, isNeedChangYong, DEFAULT_IS_FILTER_MODE);
    }

    public ChooseCareerWindow(Context context, View anchor,
                              ChooseIndustryCallback callback,
                              int levelNum,
                              boolean isNeedChangYong,
                              boolean isFilterMode) {
        this(context, anchor, callback, levelNum, isNeedChangYong, isFilterMode, DEFAULT_ALL_TAG_STR);
    }

    public ChooseCareerWindow(Context context, View anchor,
                              ChooseIndustryCallback callback,
                              int levelNum,
                              boolean isNeedChangYong,
                              boolean isFilterMode,
                              String allTagStr) {
        mContext = context;
        // initView casts the context to Activity to read the display size, so any other Context is
        // rejected here.
        if (!(mContext instanceof Activity)) {
            throw new RuntimeException("传进来的Context必须是Activity！");
        }
        this.mAnchor = anchor;
        this.mCallback = callback;
        this.mLevelNum = levelNum;
        this.mIsNeedChangYong = isNeedChangYong;
        this.mIsFilterMode = isFilterMode;
        this.mAllTagStr = allTagStr;
        mSelectedTextColor = ContextCompat.getColor(mContext, R.color.color_friendInfo_accept);
        initView();
    }

    private void initView() {
        mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_choose_career_window, null);

        Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);

        int[] location = new int[2];
        mAnchor.getLocationInWindow(location);
        // Screen height minus the anchor's bottom edge, e.g. 1920 - 200 - 100 = 1620 px for an
        // anchor at y 200 and 100 px tall, so the popup covers everything below the anchor.
        int popupHeight = point.y - location[1] - mAnchor.getHeight();

        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mLlTitleContainer = (LinearLayout) mRootView.findViewById(R.id.ll_title_container);
        // The title bar stays hidden until setTitle is called.
        mLlTitleContainer.setVisibility(View.GONE);
        mFlContainer = (FrameLayout) mRootView.findViewById(R.id.fl_container);
        mRootView.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
        // Focusable and outside-touchable with a background drawable, so a tap outside the popup
        // or the back key closes it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The popup's listener is set once here and forwards to mOnDismissListener, so a caller
        // can set its listener later through setOnDismissListener.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });

        RecyclerView rvCareer = (RecyclerView) mRootView.findViewById(R.id.rv_career);
        //设置布局管理器
        rvCareer.setLayoutManager(new LinearLayoutManager(mContext));
        //adapter
        mLevelOneAdapter = new BaseRecyclerViewAdapter<Industry>(mContext, R.layout.item_choose_career, mLevelOneList) {
            @Override
            protected void onHolderCreated(@NonNull final Holder holder) {
                holder.itemView.setBackgroundResource(R.drawable.adapter_select);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        // In filter mode the all-tag row reports itself and closes; any other row
                        // opens a panel from the top-level list with that row selected and no
                        // right-column selection (-1).
                        if (mIsFilterMode && mAllTagStr.equals(industry.getPosition_name())) {
                            mPopupWindow.dismiss();
                            notifyIndustrySelected(industry);
                        } else {
                            createPanel(mLevelOneList, holder.getAdapterPosition(), -1);
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                TextView tvTitle = holder.findViewById(R.id.tv_title);
                tvTitle.setText(data.getPosition_name());
                // Only the all-tag row is drawn in the selected colour at the top level.
                if (mIsFilterMode && mAllTagStr.equals(data.getPosition_name())) {
                    tvTitle.setTextColor(mSelectedTextColor);
                } else {
                    tvTitle.setTextColor(mNormalTextColor);
                }
            }
        };
        rvCareer.setAdapter(mLevelOneAdapter);
    }

    /**
     * Chainable; showing a title also reveals the title bar.
     */
    public ChooseCareerWindow setTitle(CharSequence title) {
        mLlTitleContainer.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    public void show() {
        // The top-level list is emptied before the request and stays empty until the response
        // arrives.
        mPopupWindow.showAsDropDown(mAnchor, 0, 0);
        requestFirstLevelData();
    }

    /**
     * Reuses the lists and cache from an earlier show() without a new request; panels are rebuilt
     * only after a choice was reported or a panel was closed with back.
     */
    public void show(Industry currentIndustry) {
        mPopupWindow.showAsDropDown(mAnchor, 0, 0);
        if (mIsNeedRecoveryFromCache) {
            recoverIndustrySelectionState(currentIndustry);
        }
    }

    private void recoverIndustrySelectionState(Industry currentIndustry) {
        // The top panel's tag holds the industry id of the leaf last chosen in it, so an equal id
        // means the right panels are already showing.
        if (!currentIndustry.getIndustry_id().equals(mFlContainer.getChildAt(mFlContainer.getChildCount() - 1).getTag())) {
            removeAllPanelsExceptFirst();
            // An all-tag choice lives in the top-level list, so no panel has to be rebuilt for it.
            if (!currentIndustry.getIndustry_name().equals(mAllTagStr)) {
                // Index 0 holds the level that contains currentIndustry and the last index the
                // level just below the root, so the loop runs backward to stack panels top-down.
                // E.g. for C under B under top-level A, history is [(B,[..C..]), (A,[..B..])]: i=1
                // opens a panel on the top list with A selected, i=0 opens one on A's children
                // with B selected and C preset on the right.
                List<Pair<Industry, List<Industry>>> historyDataList = findIndustryHistoryDataFromCache(currentIndustry);
                for (int i = historyDataList.size() - 1; i >= 0; i--) {
                    Pair<Industry, List<Industry>> historyIndustry = historyDataList.get(i);
                    // The father of the parent names the cached list the parent itself appears in.
                    String fatherId = getIndustryFatherId(historyIndustry.first);
                    List<Industry> upperIndustryList = mIndustryCacheMap.get(fatherId).second;
                    // Rows are matched by position_name; row 0 is used when nothing matches.
                    int fatherListPosition = 0;
                    for (int j = 0; j < upperIndustryList.size(); j++) {
                        if (upperIndustryList.get(j).getPosition_name().equals(historyIndustry.first.getPosition_name())) {
                            fatherListPosition = j;
                            break;
                        }
                    }
                    // Only the deepest panel gets a right-column selection; a "全部" choice maps to
                    // row 0, where updateChildData inserts that row.
                    int childListPosition = -1;
                    if (i == 0) {
                        if ("全部".equals(currentIndustry.getIndustry_name())
                                || "全部".equals(currentIndustry.getPosition_name())) {
                            childListPosition = 0;
                        } else {
                            for (int j = 0; j < historyIndustry.second.size(); j++) {
                                if (currentIndustry.getPosition_name().equals(historyIndustry.second.get(j).getPosition_name())) {
                                    childListPosition = j;
                                    break;
                                }
                            }
                        }
                    }
                    createPanel(upperIndustryList, fatherListPosition, childListPosition);
                    mIsNeedRecoveryFromCache = false;
                }
            }
        }
    }

    /**
     * Stops at index 1 so the top-level list at index 0 is kept.
     */
    private void removeAllPanelsExceptFirst() {
        for (int i = mFlContainer.getChildCount() - 1; i > 0; i--) {
            mFlContainer.removeViewAt(i);
        }
    }

    /**
     * Synthetic "全部" rows carry their parent's industry id in father_industry_id, while real rows
     * use their own father id.
     */
    private String getIndustryFatherId(Industry industry) {
        String fatherId;
        if ("全部".equals(industry.getIndustry_name()) || "全部".equals(industry.getPosition_name())) {
            fatherId = industry.father_industry_id;
        } else {
            fatherId = industry.getFather_id();
        }
        return fatherId;
    }

    //整合历史数据
    private List<Pair<Industry, List<Industry>>> findIndustryHistoryDataFromCache(Industry industry) {
        String fatherId = getIndustryFatherId(industry);
        Pair<Industry, List<Industry>> industryListPair = mIndustryCacheMap.get(fatherId);
        ArrayList<Pair<Industry, List<Industry>>> pairs;
        if (industryListPair.first == null) {
            pairs = null;
        } else {
            pairs = new ArrayList<>();
            pairs.add(industryListPair);
            List<Pair<Industry, List<Industry>>> pairList = findIndustryHistoryDataFromCache(industryListPair.first);
            if (pairList != null) {
                pairs.addAll(pairList);
            }
        }
        return pairs;
    }

    //获取一级职位
    private void requestFirstLevelData() {
        mLevelOneList.clear();
        mLevelOneAdapter.notifyDataSetChanged();
        FinalHttp fnHttp = new FinalHttp();
        // Father id "0" requests the top level.
        AjaxParams params = generateRequestParams("0");
        fnHttp.post(DataLogic.strURL4, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                LogHelper.i(t.toString());

                try {
                    JSONObject jsonRoot = new JSONObject(t.toString());
                    JSONArray jsonArray = jsonRoot.getJSONArray("list");
                    // The synthetic row gets id "0", layer "none" and an empty father_industry_id,
                    // and uses the all-tag label as both names so the name checks elsewhere find
                    // it.
                    if (mIsFilterMode) {
                        Industry temp = new Industry();
                        temp.set_id("0");
                        temp.setIndustry_id("0");
                        temp.setIndustry_name(mAllTagStr);
                        temp.setPosition_name(mAllTagStr);
                        temp.father_industry_id = "";
                        temp.setLayer("none");
                        mLevelOneList.add(temp);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Industry industry = parseIndustry(jsonObject);
                        if (mIsNeedChangYong
                                || !"常用".equals(industry.getPosition_name())) {
                            mLevelOneList.add(industry);
                        }
                    }
                    //缓存一级数据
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

    @SuppressWarnings("unchecked")
    private void createPanel(final List<Industry> industryList, final int position, final int childSelection) {
        final List<Industry> industries = new ArrayList<>(industryList);

        Industry first = industries.get(0);
        boolean isAllItemExist = false;
        // The left column lists parents only, so a leading "全部" row is dropped in filter mode.
        if (mIsFilterMode && "全部".equals(first.getPosition_name())) {
            industries.remove(0);
            isAllItemExist = true;
        }

        boolean isBackItemExist = false;
        // Identity test: any list other than the top-level instance gets a back row at index 0.
        if (industryList != mLevelOneList) {
            isBackItemExist = true;
            industries.add(0, new Industry("返回"));
        }
        final View panel = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_career_new_panel, null);
        // -1, -1 are MATCH_PARENT width and height, so the new panel covers everything stacked
        // before it.
        mFlContainer.addView(panel, -1, -1);
        RecyclerView rvCareerOne = (RecyclerView) panel.findViewById(R.id.rv_career_one);
        final RecyclerView rvCareerTwo = (RecyclerView) panel.findViewById(R.id.rv_career_two);

        final BaseSingleChooseAdapter<Industry> singleChooseAdapter = new BaseSingleChooseAdapter<Industry>(mContext, R.layout.item_choose_career, industries) {
            @Override
            protected void onHolderCreated(@NonNull final Holder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        // Clearing the tag marks that this panel no longer shows a reported
                        // choice, which makes recovery rebuild it.
                        panel.setTag(null);
                        if (mIsFilterMode && mAllTagStr.equals(industry.getPosition_name())) {
                            mPopupWindow.dismiss();
                            notifyIndustrySelected(industry);
                        } else if (industry.getPosition_name().equals("返回")) {
                            ((ViewGroup) panel.getParent()).removeView(panel);
                            mIsNeedRecoveryFromCache = true;
                        } else {
                            int adapterPosition = holder.getAdapterPosition();
                            // Passing true as the gesture flag makes the listener call
                            // updateChildData with a reset, so a fresh child list starts with
                            // nothing selected.
                            setSelectedPosition(adapterPosition, true);
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                TextView tvTitle = holder.findViewById(R.id.tv_title);
                tvTitle.setTextColor(mNormalTextColor);
                if (getSelectedPosition() == position) {
                    tvTitle.setTextColor(mSelectedTextColor);
                }
                // The back row is always drawn in the selected colour and shows its arrow icon.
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
        singleChooseAdapter.setOnItemSelectedListener(new BaseSingleChooseAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, boolean isUserGesture) {
                // Positions index the adapter's list, which is industries with the back row
                // included.
                Industry industry = industries.get(position);
                updateChildData(industry, rvCareerTwo, isUserGesture);
            }

            @Override
            public void onItemReselected(int position, boolean isUserGesture) {

            }
        });
        rvCareerOne.setLayoutManager(new LinearLayoutManager(mContext));
        rvCareerOne.setAdapter(singleChooseAdapter);
        rvCareerTwo.setLayoutManager(new LinearLayoutManager(mContext));

        // The right column starts empty and is filled by updateChildData when a left row is
        // selected.
        final BaseSingleChooseAdapter<Industry> childAdapter = new BaseSingleChooseAdapter<Industry>(mContext, R.layout.item_choose_career, new ArrayList<Industry>()) {
            @Override
            protected void onHolderCreated(@NonNull final Holder holder) {
                holder.itemView.setBackgroundResource(R.drawable.adapter_select_dark);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        // Drills deeper only when more than two levels are allowed and the row is
                        // not layer "2", is not a synthetic "none" row, and does not have father
                        // id "1"; otherwise the row is a final choice.
                        if (mLevelNum > 2
                                && !"2".equals(industry.getLayer())
                                && !"none".equals(industry.getLayer())
                                && !"1".equals(industry.getFather_id())) {
                            // Opens a panel on this column's own list, then clears the selection
                            // here so this panel shows none when it is revealed again by back.
                            createPanel(getDataList(), holder.getAdapterPosition(), -1);
                            setSelectedPosition(-1, true);
                        } else {
                            if (mIsFilterMode && "全部".equals(industry.getPosition_name())) {
                                // The synthetic row's industry name is its parent's position name,
                                // copied into all_name for the callback.
                                industry.setAll_name(industry.getIndustry_name());
                            }
                            int adapterPosition = holder.getAdapterPosition();
                            setSelectedPosition(adapterPosition, true);
                            mPopupWindow.dismiss();
                            // Tagging the panel with the chosen id lets
                            // recoverIndustrySelectionState tell that this choice is already on
                            // screen.
                            panel.setTag(industry.getIndustry_id());
                            notifyIndustrySelected(industry);
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                TextView tvTitle = holder.findViewById(R.id.tv_title);
                tvTitle.setTextColor(mNormalTextColor);
                if (getSelectedPosition() == position) {
                    tvTitle.setTextColor(mSelectedTextColor);
                }
                tvTitle.setText(data.getPosition_name());
            }
        };
        rvCareerTwo.setAdapter(childAdapter);

        // Maps the caller's index to the adapted list: e.g. row 3 in a child list that began with
        // "全部" becomes 2 after the removal and 3 again after the back row is inserted.
        int realPosition = position;
        if (isBackItemExist) {
            realPosition = realPosition + 1;
        }
        if (isAllItemExist) {
            realPosition = realPosition - 1;
        }
        final int finalRealPosition = realPosition;
        // Posted so it runs after layout, when getChildCount gives the number of visible rows.
        // With 10 visible rows, row 3 (< 6) scrolls to the top, while row 8 scrolls to 12 so rows
        // below the selection are in view.
        rvCareerOne.post(new Runnable() {
            @Override
            public void run() {
                int childCount = rvCareerOne.getChildCount();
                rvCareerOne.getLayoutManager().scrollToPosition(finalRealPosition < childCount - 4 ? 0 : finalRealPosition + 4);
            }
        });

        // The selection is set with false as the gesture flag, so updateChildData keeps the preset
        // child row. The preset on the next line is therefore already in place when the
        // asynchronous child list arrives.
        singleChooseAdapter.setSelectedPosition(realPosition, false);
        childAdapter.setSelectedPosition(childSelection, false);
    }

    //获取子 集职位
    private void updateChildData(final Industry industry, final RecyclerView recyclerView, final boolean isResetSelectionPosition) {
        FinalHttp fnHttp = new FinalHttp();
        AjaxParams params = generateRequestParams(industry.getIndustry_id());
        recyclerView.setTag(industry);
        fnHttp.post(DataLogic.strURL4, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                // If the user picked row B while row A's request was running, A's response finds B
                // in the tag and is ignored.
                if (recyclerView.getTag() != industry) {
                    return;
                }
                List<Industry> industryList = new ArrayList<>();
                try {
                    JSONObject jsonRoot = new JSONObject(t.toString());
                    JSONArray jsonArray = jsonRoot.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Industry childIndustry = parseIndustry(jsonObject);
                        industryList.add(childIndustry);
                    }

                    // A "全部" row is added only when there are at least two children; it carries
                    // the parent's ids so it can be reported as the parent.
                    if (mIsFilterMode && industryList.size() > 1) {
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

                    if (!industryList.isEmpty()) {
                        // Keyed by the last row's father id, because row 0 may be the synthetic
                        // "全部" row.
                        mIndustryCacheMap.put(industryList.get(industryList.size() - 1).getFather_id(), new Pair<>(industry, industryList));
                    }
                    final BaseSingleChooseAdapter<Industry> adapter = (BaseSingleChooseAdapter<Industry>) recyclerView.getAdapter();
                    adapter.getDataList().clear();
                    adapter.getDataList().addAll(industryList);
                    // After a user tap the selection is cleared; otherwise the preset selection is
                    // kept and the list is scrolled to it.
                    if (isResetSelectionPosition) {
                        adapter.setSelectedPosition(-1, false);
                    } else {
                        adapter.notifyDataSetChanged();
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                int childCount = recyclerView.getChildCount();
                                // Same scroll rule as in createPanel, but the top-of-list
                                // threshold is three rows below the visible count instead of four.
                                recyclerView.getLayoutManager().scrollToPosition(adapter.getSelectedPosition() < childCount - 3 ? 0 : adapter.getSelectedPosition() + 4);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed leaves the column empty, not showing the
                    // previous parent's children.
                    clearChildData(recyclerView);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogHelper.i("tag_user", strMsg);
                // The column is cleared only if this request is still the current one.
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
     * Every request is the same "getNearPosition" action with the user's stored credentials; only
     * the father id changes.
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
     * optString yields an empty string for a missing key, so no field is null; isLast is always
     * false here.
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
     * Chainable; it is called from the popup's own dismiss listener set in initView.
     */
    public ChooseCareerWindow setOnDismissListener(PopupWindow.OnDismissListener dismissListener){
        mOnDismissListener = dismissListener;
        return this;
    }

    /**
     * The recovery flag is set only when a callback exists, so without one show(Industry) never
     * rebuilds panels.
     */
    private void notifyIndustrySelected(Industry industry) {
        if (mCallback != null) {
            mIsNeedRecoveryFromCache = true;
            mCallback.onChooseIndustry(industry);
        }
    }

    /**
     * Receives the chosen Industry after the popup has been told to dismiss.
     */
    public interface ChooseIndustryCallback {
        void onChooseIndustry(Industry industry);
    }
}
