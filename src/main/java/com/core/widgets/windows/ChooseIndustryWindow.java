/*
 * Shows a drop-down popup under an anchor view where the user drills through an industry hierarchy
 * fetched level by level from a server with the parent id as "fatherid". The top level loads into
 * a single list when the window is shown. Tapping a top item stacks a two-column panel whose left
 * column repeats that level and whose right column loads the selected item's children. A child can
 * open yet another stacked panel or end the choice, which dismisses the popup and hands the
 * Industry to the callback. All network callbacks write into the adapters and lists held as fields
 * here.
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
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
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseIndustryWindow {

    /**
     * Default number of levels; only compared with 2 when a child is tapped, so any value above 2
     * allows panels deeper than the second level.
     */
    private static int DEFAULT_LEVEL_NUM = 3;
    private static boolean DEFAULT_IS_NEED_CHANGYONG = true;
    private static boolean DEFAULT_IS_FILTER_MODE = false;
    /**
     * Default text of the synthetic top-level "all" item added in filter mode.
     */
    private static String DEFAULT_ALL_TAG_STR = "全部职位";

    /**
     * Receives the final choice; only invoked right after the popup is dismissed.
     */
    private ChooseIndustryCallback mCallback;
    private Context mContext;
    /** 是否需要“常用” */
    private boolean mIsNeedChangYong;
    /**
     * 判断是否需要筛选模式
     * 即：需要一个全部的标签
     */
    private boolean mIsFilterMode;
    /** 全部标签的text */
    private String mAllTagStr;
    /** 增加一个【全部】标签以后，处于选中状态下的item的textColor */
    private int mSelectedTextColor;
    /**
     * Created once in initView and reused by every show call.
     */
    private PopupWindow mPopupWindow;
    private ViewGroup mRootView;
    private View mAnchor;
    private TextView mTvTitle;
    private LinearLayout mLlTitleContainer;

    /**
     * Compared only against 2 when a right-column item is tapped.
     */
    private int mLevelNum;
    private int mNormalTextColor = 0xFF333333;
    private int mSelectedBackgroundColor = 0xFFECECEC;
    /** 最初的一级列表的数据 */
    private List<Industry> mLevelOneList = new ArrayList<>();
    /**
     * Backed by mLevelOneList, so clearing or filling that list and calling notifyDataSetChanged
     * is how the top level refreshes.
     */
    private BaseRecyclerViewAdapter<Industry> mLevelOneAdapter;
    private FrameLayout mFlContainer;
    /**
     * Read at dismiss time, so it may be set after construction and before or after show.
     */
    private PopupWindow.OnDismissListener mOnDismissListener;

    public ChooseIndustryWindow(Context context, View anchor, ChooseIndustryCallback callback) {
        this(context, anchor, callback, DEFAULT_LEVEL_NUM);
    }

    public ChooseIndustryWindow(Context context, View anchor, ChooseIndustryCallback callback, int levelNum) {
        this(context, anchor, callback, levelNum, DEFAULT_IS_NEED_CHANGYONG);
    }

    public ChooseIndustryWindow(Context context, View anchor, ChooseIndustryCallback callback, int levelNum, boolean isNeedChangYong) {
        this(context, anchor, callback, levelNum, isNeedChangYong, DEFAULT_IS_FILTER_MODE);
    }

    public ChooseIndustryWindow(Context context, View anchor, ChooseIndustryCallback callback, int levelNum, boolean isNeedChangYong, boolean isFilterMode) {
        this(context, anchor, callback, levelNum, isNeedChangYong, isFilterMode, DEFAULT_ALL_TAG_STR);
    }

    /**
     * 部分属性默认值参考DEFAULT__开头的常量
     *
     * @param context Context
     * @param anchor 位置的锚点
     * @param callback ChooseIndustryCallback
     * @param levelNum 选择层数
     * @param isNeedChangYong 是否需要“常用”
     * @param isFilterMode 是否需要筛选模式
     * @param allTagStr 全部标签的描述
     */
    public ChooseIndustryWindow(Context context, View anchor, ChooseIndustryCallback callback, int levelNum, boolean isNeedChangYong, boolean isFilterMode, String allTagStr) {
        mContext = context;
        // initView casts the context to Activity to read the display size, so a non-Activity
        // context is rejected here before that cast could fail.
        if (!(mContext instanceof Activity)) {
            throw new RuntimeException("传进来的Context必须是Activity！");
        }
        mAnchor = anchor;
        mCallback = callback;
        mLevelNum = levelNum;
        mIsNeedChangYong = isNeedChangYong;
        mIsFilterMode = isFilterMode;
        mAllTagStr = allTagStr;

        // Used for the all tag, the selected left item and the back item.
        mSelectedTextColor = ContextCompat.getColor(mContext, R.color.color_friendInfo_accept);

        // Builds the popup eagerly, so the anchor must already be laid out for its location and
        // height to be meaningful.
        initView();
    }

    /**
     * Inflates the layout, sizes the popup to fill from the anchor's bottom to the screen's
     * bottom, and wires the top-level list adapter.
     */
    private void initView() {
        mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_choose_career_window, null);

        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        int[] location = new int[2];
        mAnchor.getLocationInWindow(location);

        // Height left below the anchor in window coordinates; for example a 1920-pixel display
        // with the anchor at y 200 and 100 pixels tall gives 1620.
        int h = point.y - location[1] - mAnchor.getHeight();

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

        mPopupWindow = new PopupWindow(mRootView, WindowManager.LayoutParams.MATCH_PARENT, h);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Forwards dismissal to the optional external listener, checking for null each time.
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
        mLevelOneAdapter = new BaseRecyclerViewAdapter<Industry>(mContext, R.layout.item_choose_career, mLevelOneList) {

            @Override
            protected void onHolderCreated(@NonNull final Holder holder) {
                holder.itemView.setBackgroundResource(R.drawable.adapter_select);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at creation,
                        // because holders are recycled.
                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        // In filter mode the synthetic all item ends the choice immediately
                        // instead of opening a panel.
                        if (mIsFilterMode && mAllTagStr.equals(industry.getPosition_name())) {
                            mPopupWindow.dismiss();
                            mCallback.onChooseIndustry(industry);
                        } else {
                            // Opens a panel whose left column is the whole top-level list with the
                            // tapped item preselected.
                            createPanel(mLevelOneList, holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
                tvTitle.setText(data.getPosition_name());
                // Matches the all item by its text, so a real item with the same name would also
                // be colored.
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
     * Returns this so calls can be chained after construction; calling it shows the title bar.
     */
    public ChooseIndustryWindow setTitle(CharSequence title) {
        mLlTitleContainer.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Shows first and then fetches, so the list starts empty and fills when the response arrives.
     */
    public void show() {
        mPopupWindow.showAsDropDown(mAnchor, 0, 0);
        requestFirstLevelData();
    }

    /**
     * Requests the items whose father id is "0" and rebuilds mLevelOneList from the response's
     * "list" array.
     */
    private void requestFirstLevelData() {
        // Cleared on each call so repeated show calls do not append duplicates.
        mLevelOneList.clear();
        mLevelOneAdapter.notifyDataSetChanged();
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.post(DataLogic.strURL4, generateRequestParams("0"), new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                LogHelper.i(o.toString());
                try {
                    JSONArray jsonArray = new JSONObject(o.toString()).getJSONArray("list");
                    // The all item is inserted before any parsed item, so in filter mode it sits
                    // at index 0.
                    if (mIsFilterMode) {
                        // 补上全部标签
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
                        JSONObject object2 = jsonArray.getJSONObject(i);
                        Industry industry = parseIndustry(object2);
                        // The displayed name is overwritten with the industry name, replacing any
                        // parsed positionName.
                        industry.setPosition_name(industry.getIndustry_name());
                        // An item named "常用" is kept only when mIsNeedChangYong is true; every
                        // other item is always kept.
                        if (mIsNeedChangYong || !"常用".equals(industry.getPosition_name())) {
                            mLevelOneList.add(industry);
                        }
                    }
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
     * Builds one stacked panel; industryList becomes the left column and the item at position is
     * preselected, which loads its children into the right column.
     */
    private void createPanel(final List<Industry> industryList, int position) {
        // Copied so inserting the back item or removing the all item leaves the caller's list
        // unchanged.
        final List<Industry> industries = new ArrayList<>(industryList);
        // Assumes industryList is non-empty; an empty list would throw here.
        Industry first = industries.get(0);
        boolean isAllItemExist = false;
        if (mIsFilterMode) {
            // Only an entry named exactly "全部", the name given to child-level all items, is
            // dropped from the left column.
            if ("全部".equals(first.getPosition_name())) {
                industries.remove(0);
                isAllItemExist = true;
            }
        }

        boolean isBackItemExist = false;
        // Identity check: any list other than the top-level one means this panel sits over an
        // earlier panel, so a back item is prepended.
        if (industryList != mLevelOneList) {
            isBackItemExist = true;
            industries.add(0, new Industry("返回"));
        }

        final View panel = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_career_new_panel, null);
        // Each panel is added on top of the previous ones inside the same container, so the last
        // one added is the one visible.
        mFlContainer.addView(panel, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final RecyclerView rvCareerOne = (RecyclerView) panel.findViewById(R.id.rv_career_one);
        final RecyclerView rvCareerTwo = (RecyclerView) panel.findViewById(R.id.rv_career_two);
        rvCareerTwo.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_anim_list_item_bottom_in));

        BaseSingleChooseAdapter<Industry> singleChooseAdapter = new BaseSingleChooseAdapter<Industry>(mContext, R.layout.item_choose_career, industries) {

            @Override
            protected void onHolderCreated(@NonNull final Holder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        if (mIsFilterMode && mAllTagStr.equals(industry.getPosition_name())) {
                            mPopupWindow.dismiss();
                            mCallback.onChooseIndustry(industry);
                        } else {
                            // The back item removes only this panel, revealing the one beneath it.
                            if (industry.getPosition_name().equals("返回")) {
                                ((ViewGroup) panel.getParent()).removeView(panel);
                            } else {
                                final int adapterPosition = holder.getAdapterPosition();
                                // Selecting a left item triggers the listener below, which reloads
                                // the right column.
                                setSelectedPosition(adapterPosition, true);
                            }
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tv_title);
                tvTitle.setTextColor(mNormalTextColor);
                // Text color is reset first so a recycled holder that was selected does not keep
                // the highlight.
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
        // Each newly selected left item fetches its children into this panel's right column.
        singleChooseAdapter.setOnItemSelectedListener(new BaseSingleChooseAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, boolean isUserGesture) {
                updateChildData(industries.get(position), rvCareerTwo);
            }

            @Override
            public void onItemReselected(int position, boolean isUserGesture) {

            }
        });
        rvCareerOne.setLayoutManager(new LinearLayoutManager(mContext));
        rvCareerOne.setAdapter(singleChooseAdapter);

        rvCareerTwo.setLayoutManager(new LinearLayoutManager(mContext));
        // The right column starts empty and is filled by updateChildData.
        rvCareerTwo.setAdapter(new BaseRecyclerViewAdapter<Industry>(mContext, R.layout.item_choose_career, new ArrayList<Industry>()) {
            @Override
            protected void onHolderCreated(@NonNull final Holder holder) {
                holder.itemView.setBackgroundResource(R.drawable.adapter_select_dark);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Industry industry = getDataList().get(holder.getAdapterPosition());
                        // A child opens another panel only when more than two levels are allowed,
                        // it is not on layer "2" or the synthetic "none" layer, and its father id
                        // is not "1"; otherwise it is the final choice.
                        if (mLevelNum > 2 && !"2".equals(industry.getLayer()) && !"none".equals(industry.getLayer()) && !"1".equals(industry.getFather_id())) {
                            createPanel(getDataList(), holder.getAdapterPosition());
                        } else {
                            if (mIsFilterMode && "全部".equals(industry.getPosition_name())) {
                                // For the synthetic all child, the parent's name stored in its
                                // industry name is copied into the all name before it is returned.
                                industry.setAll_name(industry.getIndustry_name());
                            }
                            mPopupWindow.dismiss();
                            mCallback.onChooseIndustry(industry);
                        }
                    }
                });
            }

            @Override
            protected void onBindData(@NonNull Industry data, @NonNull Holder holder, int position) {
                holder.text(R.id.tv_title, data.getPosition_name());
            }
        });

        /* ---------------------初始化默认位置 Begin---------------------- */
        int realPosition = position;
        if (isBackItemExist) {
            realPosition += 1;
        }
        if (isAllItemExist) {
            realPosition -= 1;
        }
        final int finalRealPosition = realPosition;
        // Posted so the child count reflects the first layout; with 10 children, position 3
        // scrolls to 0 and position 12 scrolls to 12.
        rvCareerOne.post(new Runnable() {
            @Override
            public void run() {
                int childCount = rvCareerOne.getChildCount();
                rvCareerOne.getLayoutManager().scrollToPosition(finalRealPosition < childCount - 1 ? 0 : finalRealPosition);
            }
        });
        // The listener is registered before this call, so an initial selection that notifies it
        // loads the right column.
        singleChooseAdapter.setSelectedPosition(realPosition, false);
        /* ---------------------初始化默认位置 End---------------------- */
    }

    /**
     * Fetches the children of industry into recyclerView, tagging the view so only the latest
     * request may write to it.
     */
    private void updateChildData(final Industry industry, final RecyclerView recyclerView) {
        FinalHttp finalHttp = new FinalHttp();
        // The tag marks the request in flight; a later selection retags the view and earlier
        // responses are then ignored.
        recyclerView.setTag(industry);
        finalHttp.post(DataLogic.strURL4, generateRequestParams(industry.getIndustry_id()), new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Reference comparison drops a response that arrives after the user selected a
                // different left item.
                if (recyclerView.getTag() != industry) {
                    return;
                }
                List<Industry> industryList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONObject(o.toString()).getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object2 = jsonArray.getJSONObject(i);
                        Industry childIndustry = parseIndustry(object2);
                        childIndustry.setPosition_name(childIndustry.getIndustry_name());
                        industryList.add(childIndustry);
                    }

                    // The all child is added only in filter mode and only when there are at least
                    // two real children; it carries the parent's ids and name with layer "none",
                    // so tapping it always ends the choice.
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

                    BaseRecyclerViewAdapter<Industry> adapter = (BaseRecyclerViewAdapter<Industry>) recyclerView.getAdapter();
                    adapter.getDataList().clear();
                    adapter.getDataList().addAll(industryList);
                    adapter.notifyDataSetChanged();

                    // Replays the bottom-in layout animation set in createPanel each time new
                    // children arrive.
                    recyclerView.startLayoutAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the right column is emptied rather than left showing
                    // another item's children.
                    clearChildData(recyclerView);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogHelper.i("xpp", strMsg);
                // A failure for a stale request leaves the current contents alone.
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
     * Builds the form body for one level; fatherId "0" requests the top level and any other value
     * an item's children.
     */
    private AjaxParams generateRequestParams(String fatherId) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("action", "getIndustry");
        ajaxParams.put("username", H_Util.getUserName());
        ajaxParams.put("password", H_Util.getPassWordd());
        ajaxParams.put("fatherid", fatherId);
        return ajaxParams;
    }

    /**
     * Maps one JSON object to an Industry; optString yields an empty string for absent keys, so
     * missing fields never throw here.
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

    public ChooseIndustryWindow setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        mOnDismissListener = dismissListener;
        return this;
    }

    /**
     * Implemented by the caller to receive the chosen node; it runs after the popup has been
     * dismissed.
     */
    public interface ChooseIndustryCallback {
        void onChooseIndustry(Industry careerNode);
    }
}
