/*
 * Shows a drop-down PopupWindow under an anchor view for picking a job category level by level,
 * and reports the final pick through ChooseIndustryCallback. A fixed top list sits in the root
 * RecyclerView. Picking an entry with an id stacks a two-column panel in mFlContainer: the left
 * column repeats the sibling list, and updateChildData fills the right column from a POST to
 * DataLogic.strURL4. Each fetched child list is stored in mIndustryCacheMap under its father id,
 * together with its parent. findIndustryHistoryDataFromCache walks that map upward to measure
 * depth and to rebuild panels when show(Industry) restores an earlier choice; setTitle and
 * setOnDismissListener can be chained before show.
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
 * Holds one popup per instance; all views are built once in the constructor, so show and dismiss
 * can be called repeatedly and reuse the same panels and cache.
 */
public class ChooseJianPinCareerWindow {
    // 各个对象、接口、Adapter等等
    private Context mContext;
    /**
     * Receives the final pick; every call site dismisses the popup before invoking it.
     */
    private ChooseIndustryCallback mCallback;
    /**
     * Read only when the popup reports a dismiss, through the wrapper listener set in initView, so
     * it can be set or replaced even after show.
     */
    private PopupWindow.OnDismissListener mOnDismissListener;
    /**
     * Adapter of the fixed top list; createPanel compares the list it is given with mLevelOneList
     * by identity to tell the first panel level from deeper ones.
     */
    private BaseSingleChooseAdapter<Industry> mLevelOneAdapter;

    // 锚点视图
    private View mAnchor;
    // popupWindow
    private PopupWindow mPopupWindow;
    // 最外层直接附着的视图
    private ViewGroup mRootView;
    // 一些控件
    private TextView mTvTitle;
    private LinearLayout mLlTitleContainer;
    private FrameLayout mFlContainer;

    // 颜色
    private int mNormalTextColor = 0xff333333;
    /**
     * Resolved from resources in the constructor because it needs the context.
     */
    private int mSelectedTextColor;
    /**
     * Solid background of the selected row in a panel's left column; the top list marks selection
     * by text colour only.
     */
    private int mSelectedBackgroundColor = 0xffececec;
    /**
     * Entries of the root list; the same list object is cached under "65535", so changes to it
     * also show through the cache.
     */
    private List<Industry> mLevelOneList = new ArrayList<>();
    // 行业列表缓存，key 为 fatherID
    private HashMap<String, Pair<Industry, List<Industry>>> mIndustryCacheMap = new HashMap<>();
    private List<Industry> mInitialIndustries = new ArrayList<>();

    /**
     * 1.能选择的层级数
     * 2.是否需要“常用”项
     * 3.是否是筛选模式
     */
    private int mLevelNum;
    private static int DEFAULT_LEVEL_NUM = 3;
    private boolean mIsNeedChangYong;
    private static boolean DEFAULT_IS_NEED_CHANGYONG = true;
    private boolean mIsFilterMode;
    private static boolean DEFAULT_IS_FILTER_MODE = false;
    private static String DEFAULT_ALL_TAG_STR = "全部职位";


    /**
     * Builds the whole view tree immediately, so the anchor must already be laid out, because its
     * window position and height fix the popup height. levelNum caps how many cached levels can be
     * drilled into. allTagStr labels the filter-mode all entry and is the name that makes
     * show(Industry) clear back to the first panel.
     */
    public ChooseJianPinCareerWindow(Context context, View anchor,
                                     ChooseIndustryCallback callback, int levelNum,
                                     boolean isNeedChangYong, boolean isFilterMode, boolean isNeedRecommendItem, String allTagStr) {
        // 1、Context 2、锚点 3、接口 4、能选择几层级 5、是否需要常用
        mContext = context;
        // An Activity is required because initView reads its WindowManager and both login jumps
        // cast mContext to Activity.
        if (!(mContext instanceof Activity)) {
            throw new RuntimeException("传进来的Context必须是Activity！");
        }
        mAnchor = anchor;
        mCallback = callback;
        mLevelNum = levelNum;
        mIsNeedChangYong = isNeedChangYong;
        mIsFilterMode = isFilterMode;
        mIsNeedRecommendItem = isNeedRecommendItem;
        mAllTagStr = allTagStr;
        mSelectedTextColor = ContextCompat.getColor(mContext, R.color.color_friendInfo_accept);
        initView();
    }

    private boolean mIsNeedRecommendItem;
    private String mAllTagStr;


    private void initView() {
        // Added before the fixed entries so it appears first in the list.
        if (mIsNeedRecommendItem) {
            // 需要推荐项时添加“推荐”
            mLevelOneList.add(new Industry("推荐", "推荐", "65535"));
        }
        // Industry id "0" makes the top list open a panel for this entry; the click handler treats
        // an empty id as a direct pick instead.
        Industry others = new Industry("其他", "其他", "65535");
        others.setIndustry_id("0");
        Collections.addAll(mLevelOneList,
                new Industry("最新", "最新", "65535"),
                new Industry("好友", "好友", "65535"),
                others);
// 塞入第一层级的集合到缓存
        mIndustryCacheMap.put("65535", new Pair<Industry, List<Industry>>(null, mLevelOneList));

        // 填充RootView
        mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_choose_career_window, null);
        // 获取屏幕尺寸和锚点位置，计算弹窗高度
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        int[] arr = new int[2];
        mAnchor.getLocationInWindow(arr);
        // Fills the space from the anchor's bottom to the screen bottom: a screen height of 1920,
        // anchor top 200 and anchor height 100 give 1620 px.
        int popupWindowHeight = outPoint.y - arr[1] - mAnchor.getHeight();
        // 获取一些控件
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mLlTitleContainer = (LinearLayout) mRootView.findViewById(R.id.ll_title_container);
        // Hidden until setTitle is called.
        mLlTitleContainer.setVisibility(View.GONE);
        mFlContainer = (FrameLayout) mRootView.findViewById(R.id.fl_container);
        // 后退
        mRootView.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole popup; it does not pop panels one by one.
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, popupWindowHeight);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
        // Not focusable and not closed by outside touches, so it stays open until dismiss is
        // called, either by this class or by the owner.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Wrapping the listener lets setOnDismissListener change it after the popup is built.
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
        // 第一层级
        mLevelOneAdapter = new BaseSingleChooseAdapter<Industry>(mContext, R.layout.item_choose_career, mLevelOneList) {
            @Override
            protected void onHolderCreated(@NonNull final Holder holder) {
                holder.itemView.setBackgroundResource(R.drawable.adapter_select);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = holder.getAdapterPosition();
                        Industry industry = getDataList().get(adapterPosition);
                        boolean needLogin = "好友".equals(industry.getPosition_name());
                        if (needLogin && !H_Util.isLogin()) {  // 如果是好友并且没登陆，跳转到登录界面
                            H_Util.jumpToLogin((Activity) mContext);
                            dismiss();
                        } else {
                            // 判断是否是需要生成面板
                            boolean isNotCreatePanel = TextUtils.isEmpty(industry.getIndustry_id());
                            //点击行选中当前行
                            if (isNotCreatePanel) {
                                // 清空一级选择
                                setSelectedPosition(-1, true);
                            } else {
                                setSelectedPosition(adapterPosition, true);
                            }

                            if (isNotCreatePanel) {
                                mPopupWindow.dismiss();
                                mCallback.onChooseIndustry(industry);
                            } else {
                                // 根据这个一级选择，创建二级列表
                                createPanel(mLevelOneList, adapterPosition, -1);
                            }

                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
                tvTitle.setText(data.getPosition_name());
                // Only the text colour marks selection here; the background comes from the
                // selector set in onHolderCreated.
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
     * Returns this for chaining; once set, the title row stays visible for the life of the window.
     */
    public ChooseJianPinCareerWindow setTitle(CharSequence title) {
        mLlTitleContainer.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Opens without restoring anything: row 0 is selected without a user gesture, and any panels
     * already stacked stay in place.
     */
    public void show() {
        mPopupWindow.showAsDropDown(mAnchor, 0, 0);
        mLevelOneAdapter.setSelectedPosition(0, false);
    }

    /**
     * 显示并按当前行业还原选择状态
     */
    public void show(Industry currentIndustry) {
        mPopupWindow.showAsDropDown(mAnchor, 0, 0);
        for (int i = 0; i < mLevelOneList.size(); i++) {
            Industry industry = mLevelOneList.get(i);
            // Matching is by industry name. A match in the top list drops every stacked panel and
            // only reselects that row, without opening a new panel.
            if (currentIndustry.getIndustry_name().equals(industry.getIndustry_name())) {
                // 删除除第一个panel以外的所有panel
                removeAllPanelsExceptFirst();
                // 选定第一个Panel中相关位置
                mLevelOneAdapter.setSelectedPosition(i, false);
                return;
            }
        }
        // 方法到这里，说明第一层级找不到
        recoverIndustrySelectionState(currentIndustry);
    }

    /**
     * 还原整体状态
     */
    private void recoverIndustrySelectionState(Industry currentIndustry) {
        // The last panel's tag holds the industry id of the final pick made in it, so asking for
        // the same entry again leaves the stacked panels as they are. The tag is cleared whenever
        // a row in that panel's left column is clicked.
        if (currentIndustry.getIndustry_id().equals(mFlContainer.getChildAt(mFlContainer.getChildCount() - 1).getTag())) {
            return;
        }
        // 删除除第一个panel以外的所有panel
        removeAllPanelsExceptFirst();
        // The filter-mode all entry is represented by the first panel alone.
        if (currentIndustry.getIndustry_name().equals(mAllTagStr)) {
            return;
        }
        // 先从缓存中取出历史层级数据
        List<Pair<Industry, List<Industry>>> historyDataList = findIndustryHistoryDataFromCache(currentIndustry);
        // Nothing cached means the parent lists were never fetched in this window, so only the
        // first panel remains.
        if (ArrayHelper.isNullOrEmpty(historyDataList)) {
            return;
        }
        // 根据历史记录，逐层创建panel，这里是index是从顶层开始，和删除panel相反；
        for (int index = historyDataList.size() - 1; index >= 0; index--) {
            Pair<Industry, List<Industry>> historyIndustry = historyDataList.get(index);
            // 找到父级在上一层列表中的位置
            String fatherId = getIndustryFatherId(historyIndustry.first);
            // The parent's own sibling list is looked up by the parent's father id, so every level
            // above must already be cached.
            List<Industry> upperIndustryList = mIndustryCacheMap.get(fatherId).second;
            // Matched by position name; a parent that is not found falls back to row 0.
            int fatherListPosition = 0;
            for (int j = 0; j < upperIndustryList.size(); j++) {
                if (upperIndustryList.get(j).getPosition_name().equals(historyIndustry.first.getPosition_name())) {
                    fatherListPosition = j;
                    break;
                }
            }
            int childListPosition = -1;
            // Only the deepest panel preselects a child. The 全部 entry is row 0 because
            // updateChildData inserts it first. Any other pick is matched by position name and
            // stays -1 when absent.
            if (index == 0) {
                if ("全部".equals(currentIndustry.getIndustry_name()) || "全部".equals(currentIndustry.getPosition_name())) {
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

            createPanel(upperIndustryList, fatherListPosition, childListPosition);
        }

    }

    /**
     * 删除除第一个panel以外的所有panel
     */
    private void removeAllPanelsExceptFirst() {
        // Counts down so removals do not shift the remaining indexes; child 0 of the container is
        // kept.
        for (int i = mFlContainer.getChildCount() - 1; i > 0; i--) {
            mFlContainer.removeViewAt(i);
        }
    }

    // “全部”项的fatherID 保存在 father_industry_id 字段中
    private String getIndustryFatherId(Industry industry) {
        String fatherId;
        if ("全部".equals(industry.getIndustry_name()) || "全部".equals(industry.getPosition_name())) {
            // 如果是全部，就要从另外一个字段拿fatherID
            fatherId = industry.father_industry_id;
        } else {
            fatherId = industry.getFather_id();
        }
        return fatherId;
    }

    /**
     * 从缓存中逐层向上搜索，一直搜到最顶层；返回的列表从最近的上层开始，到最顶层结束
     */
    private List<Pair<Industry, List<Industry>>> findIndustryHistoryDataFromCache(Industry industry) {
        String fatherId = getIndustryFatherId(industry);
        Pair<Industry, List<Industry>> industryListPair = mIndustryCacheMap.get(fatherId);
        if (industryListPair == null || industryListPair.first == null) {
            return null;
        }
        List<Pair<Industry, List<Industry>>> result = new ArrayList<>();
        result.add(industryListPair);//第一项肯定是符合要求的
        List<Pair<Industry, List<Industry>>> resultPairs = findIndustryHistoryDataFromCache(industryListPair.first);
        if (resultPairs != null) {
            result.addAll(resultPairs);
        }
        return result;
    }


    /**
     * Replaces the top list with the server's level for father id "0", optionally headed by an all
     * entry in filter mode and without 常用 unless wanted. It then caches the list under "0" with no
     * parent and refreshes the root adapter. The list is cleared before the request is sent.
     */
    private void requestFirstLevelData() {
        mLevelOneList.clear();
        final FinalHttp fh = new FinalHttp();
        AjaxParams params = generateRequestParams("0");
        fh.post(DataLogic.strURL4, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                LogHelper.i(o.toString());
                try {
                    JSONObject json = new JSONObject(o.toString());
                    JSONArray array = json.getJSONArray("list");
                    if (mIsFilterMode) {
                        // Its name, mAllTagStr, is what show(Industry) compares to clear back to
                        // the first panel.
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
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Industry industry = parseIndustry(object);
                        // Entries named 常用 are kept only when mIsNeedChangYong is set.
                        if (mIsNeedChangYong) {
                            mLevelOneList.add(industry);
                        } else {
                            if (!"常用".equals(industry.getPosition_name())) {
                                mLevelOneList.add(industry);
                            }
                        }
                    }

                    // 塞入缓存
                    mIndustryCacheMap.put("0", new Pair<Industry, List<Industry>>(null, mLevelOneList));

                    // 更新Adapter
                    mLevelOneAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Parsing errors are only printed; entries added before the error stay in the
                    // list, but the adapter is not notified.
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
     * 创建一级选择后，第二层级面板
     */
    private void createPanel(final List<Industry> materialDataList, final int materialSelectedPosition, int secondSelectedPosition) {
        // Works on a copy, so removing 全部 or inserting 返回 never changes the sibling list, which
        // may be a cached list.
        final List<Industry> industries = new ArrayList<>(materialDataList);

        // Assumes at least one sibling. In filter mode a leading 全部 entry is left out of the left
        // column, since it is offered in the previous panel's right column.
        Industry first = industries.get(0);
        boolean isAllItemExist = false;
        if (mIsFilterMode && "全部".equals(first.getPosition_name())) {
            industries.remove(0);
            isAllItemExist = true;
        }

        boolean isBackItemExist = false;
        // Identity check, not equals: only panels built from a list other than mLevelOneList get a
        // 返回 row at index 0.
        if (materialDataList != mLevelOneList) {
            isBackItemExist = true;
            industries.add(0, new Industry("返回"));
        }

        final View panel = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_career_new_panel, null);
        // Panels stack in the FrameLayout; the newest, added last, covers earlier ones and is the
        // one recoverIndustrySelectionState inspects.
        mFlContainer.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rvCareerOne = (RecyclerView) panel.findViewById(R.id.rv_career_one);
        RecyclerView rvCareerTwo = (RecyclerView) panel.findViewById(R.id.rv_career_two);
        // 第一个列表
        BaseSingleChooseAdapter<Industry> singleChooseAdapter;
        // Left column click: 好友 requires a login. The filter-mode all label, or an entry with an
        // empty id that is not 返回, is a direct pick. 返回 pops this panel. Anything else becomes the
        // selected parent, and its children load into the right column through the selection
        // listener.
        singleChooseAdapter = new BaseSingleChooseAdapter<Industry>(mContext, R.layout.item_choose_career, industries) {
            @Override
            protected void onHolderCreated(@NonNull final Holder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        // 清除面板上记录的已选行业
                        panel.setTag(null);
                        boolean needLogin = "好友".equals(industry.getPosition_name());
                        if (needLogin && !H_Util.isLogin()) {  // 如果是好友并且没登陆，跳转到登录界面
                            H_Util.jumpToLogin((Activity) mContext);
                            dismiss();
                        } else {
                            boolean isCustomItem = TextUtils.isEmpty(industry.getIndustry_id()) && !industry.getPosition_name().equals("返回");
                            if (mIsFilterMode && mAllTagStr.equals(industry.getPosition_name()) || isCustomItem) {
                                mPopupWindow.dismiss();
                                mCallback.onChooseIndustry(industry);
                            } else {
                                if (industry.getPosition_name().equals("返回")) {
                                    ((ViewGroup) panel.getParent()).removeView(panel);
                                } else {
                                    int adapterPosition = holder.getAdapterPosition();
                                    setSelectedPosition(adapterPosition, true);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, final int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
                // Colour is reset first because holders are recycled; 返回 is always drawn in the
                // selected colour, with its back icon shown.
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
                // The selected parent gets a solid background; other rows get the selector back,
                // since a recycled row may still carry the solid colour.
                if (getSelectedPosition() == position) {
                    holder.itemView.setBackgroundColor(mSelectedBackgroundColor);
                } else
                    holder.itemView.setBackgroundResource(R.drawable.adapter_select);

                holder.text(R.id.tv_title, data.getPosition_name());
            }
        };

        // Each selection in the left column reloads the right column. isUserGesture becomes
        // updateChildData's reset flag, so a user pick clears the child highlight while a
        // non-gesture selection keeps it.
        singleChooseAdapter.setOnItemSelectedListener(new BaseSingleChooseAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, boolean isUserGesture) {
                updateChildData(industries.get(position), rvCareerTwo, isUserGesture);
            }

            @Override
            public void onItemReselected(int position, boolean isUserGesture) {
            }
        });
        rvCareerOne.setLayoutManager(new LinearLayoutManager(mContext));
        rvCareerOne.setAdapter(singleChooseAdapter);

        // 第二个列表 初始化数据为空
        rvCareerTwo.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; updateChildData fills it once a parent is selected.
        BaseSingleChooseAdapter<Industry> childAdapter = new BaseSingleChooseAdapter<Industry>(mContext, R.layout.item_choose_career, new ArrayList<Industry>()) {
            @Override
            protected void onHolderCreated(@NonNull final Holder holder) {
                holder.itemView.setBackgroundResource(R.drawable.adapter_select_dark);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        List<Pair<Industry, List<Industry>>> industryHistoryData = findIndustryHistoryDataFromCache(industry);
                        // A child is final when its parents are not cached, the cached depth
                        // reaches mLevelNum, its layer is "none" or "2", or its father id is "1".
                        // With mLevelNum 3, children of a level-one row (depth 1) and their
                        // children (depth 2) open panels. The level below that (depth 3) is picked
                        // directly.
                        if (industryHistoryData == null || industryHistoryData.size() >= mLevelNum || "none".equals(industry.getLayer()) || "2".equals(industry.getLayer()) || "1".equals(industry.getFather_id())) {
                            // 已到最后层级，直接选中并回调
                            if (mIsFilterMode && "全部".equals(industry.getPosition_name())) {
                                // all_name takes the parent's position name, which updateChildData
                                // stored as this entry's industry name.
                                industry.setAll_name(industry.getIndustry_name());//为AllName赋值
                            }
                            int adapterPosition = holder.getAdapterPosition();
                            setSelectedPosition(adapterPosition, true);
                            mPopupWindow.dismiss();
                            // Records the pick on the panel, so show(Industry) for the same id can
                            // skip rebuilding.
                            panel.setTag(industry.getIndustry_id());
                            mCallback.onChooseIndustry(industry);
                        } else {
                            // 继续创建下一层面板
                            createPanel(getDataList(), holder.getAdapterPosition(), -1);
                            setSelectedPosition(-1, true);
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
                tvTitle.setTextColor(mNormalTextColor);
                if (getSelectedPosition() == position) {
                    tvTitle.setTextColor(mSelectedTextColor);
                }
                tvTitle.setText(data.getPosition_name());
            }
        };
        rvCareerTwo.setAdapter(childAdapter);

        // 其余事情
        int realPosition = materialSelectedPosition;
        // Maps the row in the source list to the left column. With 返回 prepended and no 全部 removed,
        // source row 2 becomes row 3; with both, it stays row 2.
        if (isBackItemExist) {
            // 如果有“返回” 告诉第一个列表要选择第几个
            realPosition = materialSelectedPosition + 1;
        }
        if (isAllItemExist) {
            realPosition -= 1;
        }
        final int finalRealPosition = realPosition;
        // Posted so child views exist. A target near the top scrolls to 0; otherwise the list
        // scrolls four rows past the target, clamped to the last row. Example: with 10 rows shown,
        // target 3 gives 0; target 8 gives 12, clamped to 10 when there are 11 rows.
        rvCareerOne.post(new Runnable() {
            @Override
            public void run() {
                int childCount = rvCareerOne.getChildCount();
                int dataCount = rvCareerOne.getAdapter().getItemCount();
                int toPosition = finalRealPosition < childCount - 4 ? 0 : finalRealPosition + 4;
                // 做一层容错
                if (toPosition >= dataCount - 1) {
                    toPosition = dataCount - 1;
                }
                rvCareerOne.getLayoutManager().scrollToPosition(toPosition);
            }
        });
        // Selecting after both adapters are attached means the right column is ready when the
        // listener runs. The child selection is preset for restores, or -1 for a plain drill-down.
        singleChooseAdapter.setSelectedPosition(realPosition, false);
        childAdapter.setSelectedPosition(secondSelectedPosition, false);
    }


    /**
     * Loads the children of industry into recyclerView's adapter. The RecyclerView tag holds the
     * parent of the latest request and is compared by identity in both callbacks. A response for
     * an earlier, slower request is therefore dropped instead of overwriting the current list.
     */
    private void updateChildData(final Industry industry, final RecyclerView recyclerView, final boolean isResetSelectionPosition) {
        final FinalHttp fh = new FinalHttp();
        AjaxParams params = generateRequestParams(industry.getIndustry_id());
        // 记录当前请求对应的父级，用于忽略过期的返回
        recyclerView.setTag(industry);
        fh.post(DataLogic.strURL4, params, new AjaxCallBack<Object>() {

            @Override
            public void onSuccess(Object o) {
                if (recyclerView.getTag() != industry) {
                    return;
                }
                List<Industry> industryList = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(o.toString());
                    JSONArray array = json.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Industry industry = parseIndustry(object);
                        if (mIsNeedChangYong) {
                            industryList.add(industry);
                        } else {
                            if (!"常用".equals(industry.getPosition_name())) {
                                industryList.add(industry);
                            }
                        }

                    }
                    // In filter mode, a parent with more than one child gets a synthetic 全部 entry
                    // at row 0 that picks the parent itself. Its industry id is the parent's, its
                    // name is the parent's position name, and layer "none" makes it final when
                    // clicked.
                    if (mIsFilterMode && industryList.size() > 1) {
                        Industry temp = new Industry();
                        temp.set_id("0");
                        temp.setIndustry_id(industry.getIndustry_id());
                        temp.setIndustry_name(industry.getPosition_name());
                        temp.setPosition_name("全部");
                        temp.setLayer("none");// 强制设置层级
                        temp.setFather_id(industry.get_id());
                        temp.father_industry_id = industry.getIndustry_id();//设置一个新的字段以便判断上一层级
                        industryList.add(0, temp);
                    }
                    // 塞入缓存

                    if (!industryList.isEmpty()) {
                        // Keyed by the last child's server fatherID; the last row is used because
                        // row 0 may be the synthetic 全部 entry. An empty result is not cached.
                        mIndustryCacheMap.put(industryList.get(industryList.size() - 1).getFather_id(), new Pair<>(industry, industryList));
                    }

                    // 更新Adapter
                    BaseSingleChooseAdapter<Industry> adapter = (BaseSingleChooseAdapter<Industry>) recyclerView.getAdapter();
                    adapter.getDataList().clear();
                    adapter.getDataList().addAll(industryList);
                    // A user-chosen parent drops any old child highlight; otherwise the preset
                    // selection is kept and scrolled into view.
                    if (isResetSelectionPosition) {
                        adapter.setSelectedPosition(-1, false);
                    } else {
                        adapter.notifyDataSetChanged();//刷新第二项
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                int childCount = recyclerView.getChildCount();
                                // Example: with 8 rows visible, selection 4 gives 0 and selection
                                // 6 gives 10; no selection (-1) gives 0.
                                recyclerView.getLayoutManager().scrollToPosition(adapter.getSelectedPosition() < childCount - 3 ? 0 : adapter.getSelectedPosition() + 4);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed body empties the column, so it never keeps showing another
                    // parent's children.
                    clearChildData(recyclerView);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogHelper.i("xpp", strMsg);
                // Failures are ignored once a newer request has taken over the column.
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
     * Every level is fetched with the same action, and only fatherid changes ("0" for the top
     * level). The current user's name and password from H_Util go with each request.
     */
    private AjaxParams generateRequestParams(String fatherId) {
        AjaxParams params = new AjaxParams();//请求参数
        params.put("action", "getNearPosition");
        params.put("username", H_Util.getUserName());
        params.put("password", H_Util.getPassWordd());
        params.put("fatherid", fatherId);
        return params;
    }

    /**
     * optString yields an empty string for missing keys, so an entry without industryID is treated
     * as a direct pick by the click handlers.
     */
    private Industry parseIndustry(JSONObject object) {
        Industry industry = new Industry();
        industry.set_id(object.optString("id"));
        industry.setIndustry_id(object.optString("industryID"));
        industry.setFather_id(object.optString("fatherID"));
        industry.setIndustry_name(object.optString("industryName"));
        industry.setPosition_name(object.optString("positionName"));
        industry.setLayer(object.optString("layer"));
        industry.setIsLast(false);
        return industry;
    }

    /**
     * May be set before or after show; the popup's own listener reads this field at dismiss time.
     */
    public ChooseJianPinCareerWindow setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }


    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShow() {
        return mPopupWindow.isShowing();
    }

    // 接口
    public interface ChooseIndustryCallback {
        /**
         * Called once per final pick, after the popup is dismissed. The entry may be a synthetic
         * all entry whose industry id is its parent's.
         */
        void onChooseIndustry(Industry industry);
    }

}
