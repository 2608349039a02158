/*
 * Builds a paged panel of tool buttons: the tool ids from EmotionUtils are split into GridViews of
 * at most eight, in four columns, each sized from the screen width, and shown in a ViewPager with
 * a dot indicator. The owner must call setGlobalOnItemClickManager and setNeedShowAll before the
 * view is created, because both values are read only while the grids are built in onCreateView.
 * initView builds every page first, then initListener ties page changes to the indicator
 * animation.
 */
package com.fenvolix.tools.keyboard.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.core.base.fragments.BaseFragment;
import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.keyboard.adapter.ToolsGridViewAdapter;
import com.fenvolix.tools.keyboard.adapter.ToolsPagerAdapter;
import com.fenvolix.tools.keyboard.emotionkeyboardview.EmojiIndicatorView;
import com.fenvolix.tools.keyboard.utils.EmotionUtils;
import com.fenvolix.tools.keyboard.utils.GlobalOnItemClickManagerUtils;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ToolsComplateFragment extends BaseFragment {
    private ViewPager vp_complate_tools_layout;
    private EmojiIndicatorView ll_point_group;

    private ToolsPagerAdapter toolsPagerGvAdapter;

    private GlobalOnItemClickManagerUtils globalOnItemClickManager;

    /**
     * Optional; if it is still null when the grids are built, the tool items get no click
     * listener.
     */
    public void setGlobalOnItemClickManager(
            GlobalOnItemClickManagerUtils globalOnItemClickManager) {
        this.globalOnItemClickManager = globalOnItemClickManager;
    }

    private int needShowAll = 0;

    /**
     * Handed unchanged to each ToolsGridViewAdapter, so changing it after onCreateView has no
     * effect on grids already built.
     */
    public void setNeedShowAll(int needShow) {
        this.needShowAll = needShow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_complate_tools, container, false);
        initView(rootView);
        initListener();
        return rootView;
    }

    protected void initView(View rootView) {
        vp_complate_tools_layout = (ViewPager) rootView.findViewById(R.id.vp_complate_tools_layout);
        ll_point_group = (EmojiIndicatorView) rootView.findViewById(R.id.ll_point_group);
        intTools();
    }

    protected void initListener() {
        vp_complate_tools_layout
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // Starts at 0 to match the pager's first page, so the first selection animates
                    // from the first dot to the new one.
                    int	oldPagerPos	= 0;

                    @Override
                    public void onPageSelected(int position) {
                        ll_point_group.playByStartPointToNext(oldPagerPos, position);
                        oldPagerPos = position;
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
    }

    /**
     * 初始化插件
     */
    private void intTools() {
        EmotionUtils.initTools(getActivity());
        // Used only on a pad, where it replaces the computed grid height.
        int height = H_Util.getSoftKeyBordHeight();
        int gvWidth = ScreenHelper.getScreenWidth(getActivity());
        // 插件图片的间距
        int padding = DimensionHelper.dip2px( 28);
        // 插件图标宽
        int itemWidth = (gvWidth - padding * 5) / 4;
        // 单排的插件的高度 上间距 + 下间距 + 图片宽
        int itemHeight = DimensionHelper.dip2px(18) + itemWidth;
        //三角指示器的高度
        int triangle_Indicator_height = DimensionHelper.dip2px(8);
        // For example, with a 1080 px screen and 3 px per dp, padding is 84, itemWidth is (1080 -
        // 420) / 4 = 165, itemHeight is 54 + 165 = 219, and the height is 2 * 219 + 5 * 84 + 24 =
        // 882 px: two rows, five paddings and the indicator strip.
        int gvHeight = itemHeight * 2 + padding * 5 + triangle_Indicator_height;
        if (CTools.isPad()) {
            gvHeight = height;
        }
        // 存放插件的集合
        List<GridView> toolsViews = new ArrayList<GridView>();
        List<Integer> toolsIDs = new ArrayList<Integer>();
        // Pages follow this key set's iteration order; for example, 11 ids give a full page of 8
        // and a last page of 3.
        Set<Integer> set = EmotionUtils.getToolsMap().keySet();
        for (Integer i : set) {
            toolsIDs.add(i);
            // 一个grid最多8个
            if (toolsIDs.size() == 8) {
                GridView gIndex = createToolsGridView(toolsIDs, gvWidth, padding, itemWidth, gvHeight);
                toolsViews.add(gIndex);
                // Starts a new list for the next page instead of clearing this one, which was just
                // handed to the grid's adapter.
                toolsIDs = new ArrayList<Integer>();
            }
        }
        // Adds the remainder page; with no ids at all no page is made, and the indicator gets a
        // count of 0 and is hidden.
        if (toolsIDs.size() > 0) {
            GridView gView = createToolsGridView(toolsIDs, gvWidth, padding, itemWidth, gvHeight);
            toolsViews.add(gView);
        }
        ll_point_group.initIndicator(toolsViews.size());
        // Dots are shown only when there is more than one page to swipe between.
        if (toolsViews.size() > 1) {
            ll_point_group.setVisibility(View.VISIBLE);
        } else {
            ll_point_group.setVisibility(View.GONE);
        }
        toolsPagerGvAdapter = new ToolsPagerAdapter(toolsViews);
        vp_complate_tools_layout.setAdapter(toolsPagerGvAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gvWidth, gvHeight);
        // The pager takes the same width and height as each grid, so one page fills it.
        vp_complate_tools_layout.setLayoutParams(params);
    }

    /**
     * 创建插件按钮
     */
    private GridView createToolsGridView(List<Integer> toolsids, int gvWidth, int padding, int itemWidth, int gvHeight) {
        GridView gView = new GridView(getActivity());
        gView.setSelector(android.R.color.transparent);
        gView.setNumColumns(4);
        // Top padding is 8 dp less than two paddings and the row gap is 8 dp more than one
        // padding.
        gView.setPadding(padding, 2 * padding - DimensionHelper.dip2px(8), padding, padding);
        gView.setHorizontalSpacing(padding);
        gView.setVerticalSpacing(padding + DimensionHelper.dip2px(8));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(gvWidth, gvHeight);
        gView.setLayoutParams(params);
        ToolsGridViewAdapter gvAapter = new ToolsGridViewAdapter(
                getActivity(), toolsids, needShowAll);
        gView.setAdapter(gvAapter);
        // Every grid gets its listener from the same manager, always with the argument 100.
        if (globalOnItemClickManager != null) {
            gView.setOnItemClickListener(globalOnItemClickManager
                    .getOnItemClickListener(100));
        }
        return gView;
    }


}
