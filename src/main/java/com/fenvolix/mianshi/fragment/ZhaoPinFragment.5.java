package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.core.utils.DimensionHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.utils.VibrateHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.view.AskWindow;
import com.fenvolix.mianshi.view.PositionPopupWindow;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;

public class ZhaoPinFragment extends LazyBaseFragment implements View.OnClickListener,
        TypeSeletor_Record.OnDismissListener, com.fenvolix.app.util.TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {

    @BindView(R.id.lv_forall)
    PullableListView lv_forall;

    private QuYuSelector_New selector_quyu;

    private ZhuanYeSelector_Record selector_zhiwei;
    private ZhuanYeSelector_Record selector_hangye;

    private TypeSeletor_Record_qzzp type_zuixin;
    private TypeSeletor_Record type_gongzi, type_jingyan, type_xueli, type_nianling, type_xingbie;
    private TypeSeletor_FuLi type_fuli;
    private boolean fromRMPostion = false;
    private HashMap<String, String> slaryMAP = new HashMap<>();
    private View view;
    private View headView;
    private RelativeLayout rl_xiaoxi;
    private LinearLayout content_tips_layout;
    private TextView tv_xiaoxi;
    private TextView content_tips;
    private ImageView iv_avt;
    private View v_xiaoxi;
    private TextView no_data_zp;
    private String key_zhiwei_father_id = "0";
    private ListViewPopWindow listViewPopWindow;

    private boolean _moreMode;
    private Handler handler;
    private Handler handler_select;
    private RadioButton rb_zuixin;
    private RadioButton rb_quyu;
    private RadioButton rb_xueli;
    private RadioButton rb_nianling;
    private RadioButton rb_zhiwei;
    private RadioButton rb_xinbie;
    private RadioButton rb_gongzi;
    private RadioButton rb_jingyan;
    private RadioButton rb_fuli;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;

    private HorizontalScrollView rtl;

    private PositionPopupWindow positionPopupWindow;

    private RelativeLayout rl_sousuo;

    private AskWindow zhaoPinAskWindow;
    private SmartRefreshLayout zp_srl;
    private ClassicsHeader header;

    private void initListView() {
        listViewPopWindow = new ListViewPopWindow(getActivity());
        headView = getActivity().getLayoutInflater().inflate(
                R.layout.gongzuoquan_top_item, null);

        rl_xiaoxi = (RelativeLayout) headView.findViewById(R.id.rl_xiaoxi);

        content_tips_layout = (LinearLayout) headView
                .findViewById(R.id.content_tips_layout);
        tv_xiaoxi = (TextView) headView.findViewById(R.id.tv_xiaoxi);
        content_tips = (TextView) headView.findViewById(R.id.content_tips);
        content_tips.setText("该条件下招聘较少,为您补充推荐:");

        iv_avt = (ImageView) headView.findViewById(R.id.iv_avt);

        v_xiaoxi = headView.findViewById(R.id.v_xiaoxi);
        lv_forall.addHeaderView(headView);

        initScroll();

        lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int rawPosition, long id) {
                // The list has one header view (the gongzuoquan_top_item row added in
                // initListView), so adapter positions are shifted by one; rawPosition 0 is the
                // header and maps to -1, which is ignored here. Example: tapping the first job row
                // gives rawPosition 1 and zhaoPinBeans index 0.
                final int position = rawPosition - 1;
                if (position < 0)
                    return false;
                // While multi-select mode is on, a long press is consumed without opening the
                // popup, so only a normal tap adds items to the selection.
                if (_moreMode)
                    return true;
                QiuZhiListBean operateZhaoPin = zhaoPinBeans
                        .get(position);
                // Rows whose id is blank or contains a dash after its first character are not
                // opened or acted on; a long press on them is still consumed so no other handler
                // runs.
                if (TextHelper.isEmptyAfterTrim(operateZhaoPin.getId())) {
                    return true;
                }
                if (operateZhaoPin.getId().lastIndexOf("-") > 0) {
                    return true;
                }
                // The row is marked as long-pressed before the popup appears; only the popup for
                // other users' posts resets this mark in its dismiss listener.
                lv_zhaoPin_adapter.longClickIndexNotity(position, true);
                VibrateHelper.vibrate(40);
                // The computed value is not used; the call has no effect on what follows.
                DimensionHelper.px2dip(view.getHeight()
                        + listViewPopWindow.getSelfHeight(0));
                // The user's own posts get a three-item popup (collect, share, more) without the
                // "interested" action, which only makes sense for someone else's post.
                if (operateZhaoPin.getUser_id().equals(H_Util.getUserId())) {// 自己发布的

                    listViewPopWindow.showTitlePop5(view, 0, -30,
                            "收藏", "分享", "更多...", new ListViewPopWindow.PopClick3() {

                                @Override
                                public void firstClick() {
                                    if (H_Util.isLoginWithJump(getActivity())) {

                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);
                                        // is_show is parsed as an integer, so a null or
                                        // non-numeric value throws here; any value above zero
                                        // means the publisher has restricted the post and
                                        // collecting is refused.
                                        if (Integer.parseInt(tempZhaoPinBean.getIs_show()) > 0) {
                                            ToastHelper.show(
                                                    "发布者已设置权限，无法收藏");
                                        } else
                                            H_Util
                                                    .gotoShouCang(
                                                            getActivity(),
                                                            H_FX_SC_Util
                                                                    .getGZQSC_ZP_Single_XYZP(tempZhaoPinBean));
                                    }
                                }

                                @Override
                                public void secondClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity())) {
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);
                                        // Same restriction as for collecting: a positive is_show
                                        // blocks sharing.
                                        if (Integer.parseInt(tempZhaoPinBean.getIs_show()) > 0) {
                                            ToastHelper.show(
                                                    "发布者已设置权限，无法分享");
                                        } else
                                            myFenXiang(
                                                    tempZhaoPinBean.getUser_id(),
                                                    tempZhaoPinBean
                                                            .getEnterprise_name(),
                                                    tempZhaoPinBean.getId(),
                                                    "招聘：" + tempZhaoPinBean.getJobPositon(),
                                                    tempZhaoPinBean
                                                            .getEnterprise_name(),
                                                    tempZhaoPinBean.getLogo(),
                                                    tempZhaoPinBean.getCompanyInfo());
                                    }
                                }

                                @Override
                                public void sanClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity())) {
                                        // Entering multi-select mode changes the title, turns on
                                        // _moreMode, adds the pressed row as the first selected
                                        // item, shows the bottom bar and hides the region control;
                                        // all of these need to stay together so the screen state
                                        // matches the mode.
                                        getMianShiFragment().setTitleForLongClick(1, 0);
                                        set_moreMode(true);
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans.get(position);
                                        setContainList(tempZhaoPinBean.getId(),
                                                tempZhaoPinBean.getUser_id(),
                                                tempZhaoPinBean.getEnterprise_name(), tempZhaoPinBean.getLogo(),
                                                "招聘：" + tempZhaoPinBean.getJobPositon(), tempZhaoPinBean.getEnterprise_name(), position,
                                                tempZhaoPinBean.getCompanyInfo(), Integer.parseInt(tempZhaoPinBean
                                                        .getIs_show()));
                                        getNavigationActivity().showBottomView(2);
                                        getMianShiFragment().setQuYuControlVisibility(false);
                                    }
                                }
                            });
                } else {
                    listViewPopWindow.showTitlePop4ForShouYe(view, 0, 0,
                            operateZhaoPin.getIs_praise().equals("0") ? "感兴趣"
                                    : "已感兴趣", "收藏", "分享", "更多...",
                            new ListViewPopWindow.PopClick() {
                                @Override
                                public void firstClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity()))
                                        requestJobPraise(position);
                                }

                                @Override
                                public void secondClick() {
                                    if (H_Util.isLoginWithJump(getActivity())) {
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);
                                        if (Integer.parseInt(tempZhaoPinBean.getIs_show()) > 0) {
                                            ToastHelper.show(
                                                    "发布者已设置权限，无法收藏");
                                        } else
                                            H_Util
                                                    .gotoShouCang(
                                                            getActivity(),
                                                            H_FX_SC_Util
                                                                    .getGZQSC_ZP_Single_XYZP(tempZhaoPinBean));
                                    }
                                }

                                @Override
                                public void sanClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity())) {
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);
                                        if (Integer.parseInt(tempZhaoPinBean.getIs_show()) > 0) {
                                            ToastHelper.show(
                                                    "发布者已设置权限，无法分享");
                                        } else
                                            myFenXiang(
                                                    tempZhaoPinBean.getUser_id(),
                                                    tempZhaoPinBean
                                                            .getEnterprise_name(),
                                                    tempZhaoPinBean.getId(),
                                                    "招聘：" + tempZhaoPinBean.getJobPositon(),
                                                    tempZhaoPinBean
                                                            .getEnterprise_name(),
                                                    tempZhaoPinBean.getLogo(), tempZhaoPinBean.getCompanyInfo());
                                    }
                                }

                                @Override
                                public void siClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity())) {
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);

                                        getMianShiFragment().setTitleForLongClick(1, 0);

                                        set_moreMode(true);
                                        setContainList(tempZhaoPinBean.getId(),
                                                tempZhaoPinBean.getUser_id(),
                                                tempZhaoPinBean
                                                        .getEnterprise_name(),
                                                tempZhaoPinBean.getLogo(),
                                                "招聘：" + tempZhaoPinBean.getJobPositon(),
                                                tempZhaoPinBean.getEnterprise_name(), position,
                                                tempZhaoPinBean.getCompanyInfo(), Integer.parseInt(tempZhaoPinBean
                                                        .getIs_show()));
                                        getNavigationActivity().showBottomView(2);

                                        getMianShiFragment().setQuYuControlVisibility(false);
                                    }
                                }
                            }, new ListViewPopWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    lv_zhaoPin_adapter.longClickIndexNotity(position, false);
                                    // Dismissing the popup clears the row highlight and restores
                                    // the title, undoing what the long press set up.
                                    getMianShiFragment().resetTitle();
                                }
                            });
                }

                return true;
            }


        });

        lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int rawPosition, long id) {
                // 减1是因为上面加了一个headerview
                int position = rawPosition - 1;
                if (position < 0)
                    return;
                QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                        .get(position);
                // In multi-select mode a tap adds or toggles the row in the selection instead of
                // opening the detail page, and this check comes before the id checks so blank-id
                // rows still reach setContainList.
                if (_moreMode) {
                    setContainList(tempZhaoPinBean.getId(),
                            tempZhaoPinBean.getUser_id(),
                            tempZhaoPinBean.getEnterprise_name(), tempZhaoPinBean.getLogo(),
                            "招聘：" + tempZhaoPinBean.getJobPositon(), tempZhaoPinBean.getEnterprise_name(), position,
                            tempZhaoPinBean.getCompanyInfo(), Integer.parseInt(tempZhaoPinBean.getIs_show()));
                    return;
                }
                if (TextHelper.isEmpty(tempZhaoPinBean.getId())) {
                    return;
                }
                if (tempZhaoPinBean.getId().lastIndexOf("-") > 0) {
                    return;
                }
                Intent intent = null;

                intent = new Intent(getActivity(),
                        ZhaoPinDetailActivity_W.class);
                intent.putExtra("game_id", tempZhaoPinBean.getId());
                intent.putExtra("user_id", tempZhaoPinBean.getUser_id());
                intent.putExtra("user_name", tempZhaoPinBean.getUser_name());
                // The list index is passed along so the result returned under request code 10086
                // can be matched back to this row.
                intent.putExtra("position", position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", tempZhaoPinBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10086);

            }
        });
    }

    private void initView() {
        rb_zuixin = (RadioButton) view.findViewById(R.id.rb_zuixin);
        rb_quyu = (RadioButton) view.findViewById(R.id.rb_quyu);
        // The region filter starts at nationwide, matching setQuanGuoSelect(true) below.
        rb_quyu.setText("全国");
        rb_xueli = (RadioButton) view.findViewById(R.id.rb_xueli);
        rb_nianling = (RadioButton) view.findViewById(R.id.rb_nianling);
        rb_zhiwei = (RadioButton) view.findViewById(R.id.rb_zhiwei);
        rb_xinbie = (RadioButton) view.findViewById(R.id.rb_xinbie);
        rb_gongzi = (RadioButton) view.findViewById(R.id.rb_gongzi);
        rb_jingyan = (RadioButton) view.findViewById(R.id.rb_jingyan);
        rb_fuli = (RadioButton) view.findViewById(R.id.rb_fuli);
        zp_srl = (SmartRefreshLayout) view.findViewById(R.id.zp_srl);
        no_data_zp = (TextView) view.findViewById(R.id.no_data_zp);
        rl_sousuo = (RelativeLayout) view.findViewById(R.id.rl_sousuo);
        rtl = (HorizontalScrollView) view.findViewById(R.id.rtl);

        rl_sousuo.setOnClickListener(this);

        positionPopupWindow = new PositionPopupWindow(getActivity());
        // Every dropdown dismiss must re-enable pager swiping, because opening a dropdown disables
        // it so the pager does not scroll underneath.
        positionPopupWindow.setDismissListener(() -> {
            getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
            getMianShiFragment().setPagerScrollable(true);
            dismissAll();
        });
        zhaoPinAskWindow = new AskWindow(getActivity());
        zhaoPinAskWindow.setOnDisMissLisentener(new AskWindow.onDisMissLisentener() {

            @Override
            public void onDisMissLisenter(Bundle b) {
                getMianShiFragment().resetAskColor();
            }

            @Override
            public void onDisMissLisenter() {
                getMianShiFragment().resetAskColor();
            }
        });

        // Closing the region selector clears dConfig.shouldShowQG so the nationwide prompt is not
        // shown again.
        selector_quyu = new QuYuSelector_New(getActivity(), handler, 167, 36, 0, () -> {
            dConfig.shouldShowQG = false;
            getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
            getMianShiFragment().setPagerScrollable(true);
            dismissAll();
        }, false, false);
        selector_quyu.setQuanGuoSelect(true);


        selector_hangye = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1,
                324, 161, () -> {
                    dismissAll();
                    getMianShiFragment().setPagerScrollable(true);
                });

        // When the fragment is opened from a position-ranking entry, the job selector is built
        // with key_zhiwei_father_id (default "0") as its starting parent category; otherwise it
        // opens at the top level.
        if (fromRMPostion)
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1,
                    329, R.color.quanzhi_mianshi, 162, 10010,
                    key_zhiwei_father_id, new ZhuanYeSelector_Record.OnDismissListener() {

                public void onDismiss() {

                    getMianShiFragment().setPagerScrollable(true);
                    dismissAll();
                }
            });
        else
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1, 1,
                    R.color.quanzhi_mianshi, 162, 10010,
                    new ZhuanYeSelector_Record.OnDismissListener() {

                        public void onDismiss() {

                            dismissAll();
                            getMianShiFragment().setPagerScrollable(true);
                        }
                    });

        rb_zuixin.setOnClickListener(this);
        rb_quyu.setOnClickListener(this);
        rb_xueli.setOnClickListener(this);
        rb_nianling.setOnClickListener(this);
        rb_zhiwei.setOnClickListener(this);
        rb_xinbie.setOnClickListener(this);
        rb_gongzi.setOnClickListener(this);
        rb_jingyan.setOnClickListener(this);
        rb_fuli.setOnClickListener(this);

        // The displayed salary names and their keys come from two parallel string arrays, paired
        // by index; qiwangxinzi_k must have at least as many entries as qiwangxinzi or this loop
        // throws ArrayIndexOutOfBoundsException. The map is cleared first so re-running initView
        // does not keep stale entries.
        String[] salaryNames = getResources().getStringArray(R.array.qiwangxinzi);
        String[] salaryKeys = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        for (int i = 0; i < salaryNames.length; i++) {
            slaryMAP.put(salaryNames[i], salaryKeys[i]);
        }

        type_zuixin = new TypeSeletor_Record_qzzp(
                getActivity(),
                getResources().getStringArray(R.array.zuixin_zp),
                handler_select, 2577, 109,
                new TypeSeletor_Record_qzzp.OnDismissListener() {

                    public void onDismiss() {
                        getMianShiFragment().setPagerScrollable(true);
                        resetAllColor();
                    }
                }, true);

        // These selectors report choices through handler_select, while the welfare selector below
        // reports through handler; the numbers passed are message codes that the handlers tell
        // apart.
        type_gongzi = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.qiwangxinzi), handler_select,
                164, 109, this, true);

        type_jingyan = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.nianxian), handler_select,
                165, 109, this, true);

        type_xueli = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.xueli_), handler_select, 169,
                109, this, true);

        type_fuli = new TypeSeletor_FuLi(getActivity(),
                getResources().getStringArray(R.array.fuli1), handler, 166, 109,
                this);

        type_nianling = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.nianling), handler_select,
                170, 109, this, true);

        type_xingbie = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.xingbie), handler_select,
                163, 109, this, true);

        // Refresh setup and the list must be initialised after the views above are found, since
        // both use zp_srl and lv_forall.
        initRefresh();
        initListView();
    }

    /**
     * Pull-to-refresh is enabled with a header that hides the last-update time; load-more is
     * switched off here.
     */
    private void initRefresh() {
        zp_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        zp_srl.setRefreshHeader(header);
        zp_srl.setEnableLoadMore(false);
    }

}
