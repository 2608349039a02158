package com.fenvolix.mianshi.fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.mianshi.adapter.RecyclerAdapter;
import com.fenvolix.mianshi.view.AskWindow;
import com.fenvolix.mianshi.view.ResumePopupWindow;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Job-seeking list page with a row of filter buttons; each button opens its own selector popup,
 * and every popup's dismiss path ends in dismissAll() or resetAllColor(), which returns every
 * filter label to the default colour.
 */
public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener,
                                                                TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {


    private RadioButton rb_zuixin, rb_quyu, rb_xueli, rb_zhiwei, rb_nianling, rb_xinbie, rb_gongzi, rb_jingyan, rb_fuli;
    private QuYuSelector_New selector_quyu;
    private ResumePopupWindow positionPopupWindow;
    private ZhuanYeSelector_Record selector_hangye;
    private ZhuanYeSelector_Record selector_zhiwei;
    private TypeSeletor_Record_qzzp type_zuixin;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_FuLi type_fuli;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_xingbie;
    private SmartRefreshLayout zp_srl;
    private TextView no_data_zp;
    private RelativeLayout rl_sousuo;
    private LinearLayout ll_bottom;
    private View v_bottom;
    private View view;
    private AskWindow askWindow;
    private HorizontalScrollView rtl;

    private boolean fromRMPostion = false;
    // salary label -> salary key
    private HashMap<String, String> slaryMAP = new HashMap<>();
    private String key_zhiwei = "0";
    private String key_zhiwei_father_id = "0";
    private String key_zhiwei_1 = "0";
    private int sm_type;
    private int is_tuijian;
    private List<Industry_H> recommendList;
    private String wages;
    private ArrayList<String> exps;
    private ArrayList<String> edus;
    private ArrayList<String> welfares;
    private ArrayList<String> ages;
    private ArrayList<String> sexs;
    private String tjid;
    boolean isFinishLoad;
    private Handler handler;
    private Handler handler_select;

    private LinearLayout newChoiceLayout;
    private TextView newChoiceTv;
    private TextView new_industry_tv;
    private ImageView newChoiceIv;

    private RecyclerView newRecyclerView;

    private ClassicsHeader header;
    private RecyclerAdapter recyclerAdapter;


    /**
     * Requires view to be inflated first and handler and handler_select to be set, since the
     * selectors built here take those handlers as they are at this moment. selector_zhiwei is
     * built from fromRMPostion and key_zhiwei_father_id, so those must be set before this runs.
     */
    private void initView() {

        rb_zuixin = view.findViewById(R.id.rb_zuixin);
        rb_quyu = view.findViewById(R.id.rb_quyu);
        rb_quyu.setText("全国");
        rb_xueli = view.findViewById(R.id.rb_xueli);
        rb_nianling = view.findViewById(R.id.rb_nianling);
        rb_zhiwei = view.findViewById(R.id.rb_zhiwei);
        rb_xinbie = view.findViewById(R.id.rb_xinbie);
        rb_gongzi = view.findViewById(R.id.rb_gongzi);
        rb_jingyan = view.findViewById(R.id.rb_jingyan);
        rb_fuli = view.findViewById(R.id.rb_fuli);
        zp_srl = (SmartRefreshLayout) view.findViewById(R.id.zp_srl);
        no_data_zp = view.findViewById(R.id.no_data_zp);
        rl_sousuo = view.findViewById(R.id.rl_sousuo);
        rtl = view.findViewById(R.id.rtl);

        rl_sousuo.setOnClickListener(this);

        positionPopupWindow = new ResumePopupWindow(getActivity());
        // Closing the position popup restores the parent's dropdown style and pager swiping before
        // dismissAll(); skipping the swipe restore would leave the pager locked.
        positionPopupWindow.setDismissListener(() -> {
            getMianShiFragment().setQiuZhiDingWeiDropdownStyle(false);
            getMianShiFragment().setPagerScrollable(true);
            dismissAll();
        });

        //查询区域选择控件
        selector_quyu = new QuYuSelector_New(getActivity(), handler, 167, 36, 0, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the shared dConfig.shouldShowQG flag on every area dismissal, so other
                // readers of that flag see false from then on.
                dConfig.shouldShowQG = false;
                getMianShiFragment().setQiuZhiDingWeiDropdownStyle(false);
                getMianShiFragment().setPagerScrollable(true);
                dismissAll();
            }
        }, false, false);


        askWindow = new AskWindow(getActivity());
        askWindow.setOnDisMissLisentener(new AskWindow.onDisMissLisentener() {
            @Override
            public void onDisMissLisenter(Bundle bundle) {
                getMianShiFragment().resetAskColor();
            }

            @Override
            public void onDisMissLisenter() {
                getMianShiFragment().resetAskColor();
            }
        });
        // The area filter starts on the nationwide choice, matching the "全国" label set on rb_quyu
        // above.
        selector_quyu.setQuanGuoSelect(true);//默认为全国

        //查询行业选择控件
        selector_hangye = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1, 324, 161, new ZhuanYeSelector_Record.OnDismissListener() {
            @Override
            public void onDismiss() {
                getMianShiFragment().setPagerScrollable(true);
                dismissAll();
            }
        });


        //查询工作选择控件
        if (fromRMPostion) {
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1, 329, R.color.color_friendInfo_accept, 162, 10010, key_zhiwei_father_id,
                    new ZhuanYeSelector_Record.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            dismissAll();
                        }
                    });
        } else {

            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1, 1, R.color.color_friendInfo_accept, 162, 10010,
                    new ZhuanYeSelector_Record.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            dismissAll();
                        }
                    });
        }

        rb_zuixin.setOnClickListener(this);
        rb_quyu.setOnClickListener(this);
        rb_xueli.setOnClickListener(this);
        rb_nianling.setOnClickListener(this);
        rb_zhiwei.setOnClickListener(this);
        rb_xinbie.setOnClickListener(this);
        rb_gongzi.setOnClickListener(this);
        rb_jingyan.setOnClickListener(this);
        rb_fuli.setOnClickListener(this);

        ll_bottom = view.findViewById(R.id.ll_bottom);
        v_bottom = view.findViewById(R.id.v_bottom);
        // Builds a salary label to key lookup by index: temp_0[i] maps to temp_1[i]. The two
        // arrays must be the same length or in the same order; if qiwangxinzi_k is shorter, the
        // loop throws ArrayIndexOutOfBoundsException.
        String[] temp_0 = getResources().getStringArray(R.array.qiwangxinzi);
        String[] temp_1 = getResources().getStringArray(R.array.qiwangxinzi_k);
        // Cleared first so a second initView() does not keep entries from an older resource set.
        slaryMAP.clear();
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }
        type_gongzi = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.qiwangxinzi), handler_select,
                164, 109, this, true);
        type_jingyan = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.nianxian), handler_select, 165,
                109, this, true);
        // The "最新" selector uses its own dismiss listener that only resets colours and re-enables
        // pager swiping, without calling dismissAll(), so the other popups stay as they are.
        type_zuixin = new TypeSeletor_Record_qzzp(getActivity(),
                getResources().getStringArray(R.array.zuixin), handler_select, 2577,
                109, new TypeSeletor_Record_qzzp.OnDismissListener() {
            @Override
            public void onDismiss() {
                getMianShiFragment().setPagerScrollable(true);
                resetAllColor();
            }
        }, true);
        type_xueli = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.xueli), handler_select, 169,
                109, this, true);
        // The benefits selector posts to handler, not handler_select like the other type
        // selectors, so its results arrive in a different place.
        type_fuli = new TypeSeletor_FuLi(getActivity(),
                getResources().getStringArray(R.array.fuli1), handler, 166, 109,
                this);
        type_nianling = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.nianling), handler_select, 170,
                109, this, true);
        type_xingbie = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.xingbie), handler_select, 163,
                109, this, true);

        // Runs after every selector exists, because refresh and list callbacks can reach
        // dismissAll(), which dereferences each selector with no null check.
        initRefresh();
        initListView();
    }

    private void initNewView() {
        newChoiceLayout = view.findViewById(R.id.new_choice_layout);
        newChoiceLayout.setOnClickListener(this);
        newChoiceTv = view.findViewById(R.id.new_choice_tv);
        new_industry_tv = view.findViewById(R.id.new_industry_tv);
        newChoiceIv = view.findViewById(R.id.new_choice_iv);
        newRecyclerView = view.findViewById(R.id.new_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newRecyclerView.setLayoutManager(layoutManager);

        recyclerAdapter = new RecyclerAdapter(recommendList, getActivity());
        newRecyclerView.setAdapter(recyclerAdapter);

        // Taps on a recommendation are ignored until isFinishLoad is true. Then the item's
        // industry, position and tjid become the active query, as recommended type 5, and the list
        // scrolls to the top.
        recyclerAdapter.setOnItemClick((position) -> {
            dismissAll();
            if (isFinishLoad) {
                recyclerAdapter.setCurPosition(position);
                key_zhiwei = recommendList.get(position).getIndustryID();
                key_zhiwei_1 = recommendList.get(position).getPostionID();
                tjid = recommendList.get(position).tjid;
                is_tuijian = 1;
                sm_type = 5;
                resetAllColor();
                gotTop();
            }
        });

        // A cached "QZRecommend" response is used only for a logged-in user. Otherwise the header
        // falls back to the "最新" label and shows the plain text title instead of the list.
        String local = PreferenceUtils.getString("QZRecommend", "");
        if (!local.isEmpty() && H_Util.isLogin()) {
            newChoiceTv.setText("推荐");
            // recommendList must not be null here, and the adapter still holds the old list
            // object. The new list returned by getListFromResponse reaches the adapter only
            // through setIndustryHList in the posted runnable.
            recommendList.clear();
            recommendList = Industry_H.getListFromResponse(true, local);
            // Posted so the visibility swap and adapter update run on the handler's thread after
            // the current pass; handler must not be null.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    newRecyclerView.setVisibility(View.VISIBLE);
                    new_industry_tv.setVisibility(View.GONE);
                    recyclerAdapter.setIndustryHList(recommendList);
                }
            });
        } else {
            newChoiceTv.setText("最新");
            new_industry_tv.setText("最新职位");
            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
            newRecyclerView.setVisibility(View.GONE);
            new_industry_tv.setVisibility(View.VISIBLE);
        }

    }


    private void initRefresh() {
        zp_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        zp_srl.setRefreshHeader(header);
        // Load-more starts disabled, so only pull-to-refresh is active until something enables it.
        zp_srl.setEnableLoadMore(false);
    }

    /**
     * Safe to call repeatedly. askWindow is the only popup checked for null, so every other
     * selector must already exist.
     */
    public void dismissAll() {
        resetAllColor();
        selector_hangye.dismiss();
        selector_quyu.dismiss();
        positionPopupWindow.dismissWindow();
        selector_zhiwei.dismiss();
        type_zuixin.dismiss();
        type_gongzi.dismiss();
        type_jingyan.dismiss();
        type_xueli.dismiss();
        type_fuli.dismiss();
        type_nianling.dismiss();
        type_xingbie.dismiss();
        // askWindow is null-checked here and in isAskShow(), but isViewShow() calls it without a
        // check.
        if (askWindow != null) {
            askWindow.disMiss();
        }
    }

    public boolean isAskShow() {
        return askWindow != null ? askWindow.isShow() : false;
    }

    public boolean isViewShow() {
        return selector_hangye.isShow() || selector_quyu.isShow()
                || selector_zhiwei.isShow() || type_zuixin.isShow()
                || type_gongzi.isShow() || type_jingyan.isShow()
                || type_xueli.isShow() || positionPopupWindow.isShow()
                || type_fuli.isShow() || type_nianling.isShow()
                || type_xingbie.isShow() || askWindow.isShow();
    }

    /**
     * Puts every multi-choice filter back to a single "全部" entry, each in its own list so later
     * edits don't spill into the others. Nothing happens when the fragment is detached.
     */
    private void resetFilterConditions() {
        if (getActivity() != null) {
            getMianShiFragment().setFabu_tv_qz("要求");
            List<String> list = new ArrayList<>();
            list.add("全部");
            wages = "全部";
            exps = new ArrayList<>(list);
            edus = new ArrayList<>(list);
            welfares = new ArrayList<>(list);
            ages = new ArrayList<>(list);
            sexs = new ArrayList<>(list);
        }
    }

    /**
     * Records key_zhiwei_1, the position id, not the industry key_zhiwei.
     */
    private void commitFenlei() {
        FenvoLixRequest.getInstance().recordResume(key_zhiwei_1);
    }

    /**
     * Gives the 1-based position of what in the array as text. If nothing matches, it also returns
     * "1", so no match looks the same as the first entry. Example: a match at index 2 gives "3".
     */
    private String getCompare(String what, int array) {
        String[] ss = getResources().getStringArray(array);
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].equals(what)) {
                return (i + 1) + "";
            }
        }
        return "1";
    }

    /**
     * Gives the 0-based position as text, with "0" for no match, the same as the first entry.
     * Example: a match at index 2 gives "2".
     */
    private String getCompare1(String what, int array) {
        String[] ss = getResources().getStringArray(array);
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].equals(what)) {
                return (i) + "";
            }
        }
        return "0";
    }

    /**
     * index must fall inside the array or this throws ArrayIndexOutOfBoundsException.
     */
    private String getString(int index, int array) {
        String[] ss = getResources().getStringArray(array);
        return ss[index];
    }

    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(
                R.color.color_friendInfo_accept));
    }

    private void setColor1(TextView textView) {
    }

    private void resetColor(TextView textView) {
        // The default colour comes from another library's R class, so changing that dependency
        // changes this colour.
        textView.setTextColor(getResources().getColor(com.alibaba.security.rp.R.color.black));
    }

    private void resetAllColor() {
        // Skipped when the fragment has no view, since popup dismissals can arrive after the view
        // is gone. newChoiceTv and newChoiceIv come from initNewView(), which must already have
        // run.
        if (getView() != null) {
            resetColor(rb_zuixin);
            resetColor(newChoiceTv);
            newChoiceIv.setImageResource(R.drawable.bc_jiantou_down);
            resetColor(rb_fuli);
            resetColor(rb_jingyan);
            resetColor(rb_gongzi);
            resetColor(rb_xinbie);
            resetColor(rb_quyu);
            resetColor(rb_zhiwei);
            resetColor(rb_nianling);
            resetColor(rb_xueli);
        }
    }


}
