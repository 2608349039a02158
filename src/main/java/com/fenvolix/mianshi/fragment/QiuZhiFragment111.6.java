package com.fenvolix.mianshi.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.NormalAlertDialog;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import java.util.HashMap;


public class QiuZhiFragment111 extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener {


    private Handler handler, handler_select;
    private View view;
    private ImageView ivselect, refreshing_icon, iv_sousuo;
    private TextView tv_title, rl_chuangjian, dingwei_tv;
    private View qz_line, v_bottom;
    private RadioButton rb_zuixin, rb_quyu, rb_xueli, rb_nianling, rb_zhiwei, rb_xinbie, rb_gongzi, rb_jingyan, rb_fuli;
    private RelativeLayout rl_back, rl_title, rl_dingwei, rl_sousuo;
    private LinearLayout ll_bottom;
    private PullableListView lv_forall;

    private int type;
    private TypeSeletor_FuLi type_fuli;
    private TypeSeletor_Record_qzzp type_zuixin;//最新职位
    private TypeSeletor_Record type_xingbie, type_gongzi, type_nianling, type_xueli, type_jingyan;
    private QuYuSelector_New selector_quyu;
    private ZhuanYeSelector_Record selector_hangye;
    private ZhuanYeSelector_Record selector_zhiwei;
    private RotateAnimation refreshingAnimation;
    private NormalAlertDialog normalAlertDialog1;

    private boolean fromRMPostion = false;
    private HashMap<String, String> slaryMAP = new HashMap<>();
    private String key_zhiwei_father_id = "0";
    private boolean isBannerFirst;


    private void initView() {
        rb_zuixin = (RadioButton) view.findViewById(R.id.rb_zuixin);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        rb_quyu = (RadioButton) view.findViewById(R.id.rb_quyu);
        // The region button and the location label both start as "全国", so they match before any
        // region is chosen.
        rb_quyu.setText("全国");
        rb_xueli = (RadioButton) view.findViewById(R.id.rb_xueli);
        rb_nianling = (RadioButton) view.findViewById(R.id.rb_nianling);
        rb_zhiwei = (RadioButton) view.findViewById(R.id.rb_zhiwei);
        rb_xinbie = (RadioButton) view.findViewById(R.id.rb_xinbie);
        rb_gongzi = (RadioButton) view.findViewById(R.id.rb_gongzi);
        rb_jingyan = (RadioButton) view.findViewById(R.id.rb_jingyan);
        rb_fuli = (RadioButton) view.findViewById(R.id.rb_fuli);
        rl_dingwei = (RelativeLayout) view.findViewById(R.id.rl_dingwei);
        dingwei_tv = (TextView) view.findViewById(R.id.dingwei_tv);
        ivselect = (ImageView) view.findViewById(R.id.ivselect);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        iv_sousuo = (ImageView) view.findViewById(R.id.iv_sousuo);
        qz_line = view.findViewById(R.id.qz_line);
        qz_line.setVisibility(View.GONE);

        rl_dingwei.setOnClickListener(this);
        dingwei_tv.setText("全国");

        rl_sousuo = (RelativeLayout) view.findViewById(R.id.rl_sousuo);
        rl_sousuo.setOnClickListener(this);

        //区域选择器
        selector_quyu = new QuYuSelector_New(getActivity(), handler, 37, 1, new QuYuSelector_New.OnDismissListener() {
            public void onDismiss() {
                // Clears the global flag before the reset so the nationwide option is not shown
                // again on a later open of the region picker.
                dConfig.shouldShowQG = false;
                //点击空白，把图标设置为默认状态
                resetColor1();
                //关闭所有的选择器
                dismissAll();
            }
        }, false, false);

        //行业选择器
        selector_hangye = new ZhuanYeSelector_Record(getActivity(), handler, 73, 1, 324, 161, new ZhuanYeSelector_Record.OnDismissListener() {
            public void onDismiss() {
                dismissAll();
                // With isBannerFirst, qz_line is hidden again on every picker close, which keeps
                // it hidden as it is at creation.
                if (isBannerFirst)
                    qz_line.setVisibility(View.GONE);
            }
        });

        // fromRMPostion picks the constructor that also takes key_zhiwei_father_id, which defaults
        // to "0". It has to be set before initView runs, because the selector is built only once.
        if (fromRMPostion) {
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 73, 1, 329, R.color.color_friendInfo_accept, 162, 10010, key_zhiwei_father_id, new ZhuanYeSelector_Record.OnDismissListener() {
                public void onDismiss() {
                    dismissAll();
                    if (isBannerFirst)
                        qz_line.setVisibility(View.GONE);
                }
            });
        } else {
            //职位选择器
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 73, 1, 1, R.color.color_friendInfo_accept, 162, 10010, new ZhuanYeSelector_Record.OnDismissListener() {
                public void onDismiss() {
                    dismissAll();
                    if (isBannerFirst)
                        qz_line.setVisibility(View.GONE);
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
        rl_back.setOnClickListener(this);
        iv_sousuo.setOnClickListener(this);

        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        v_bottom = view.findViewById(R.id.v_bottom);

        rl_chuangjian = (TextView) view.findViewById(R.id.rl_chuangjian);
        rl_chuangjian.setOnClickListener(this);

        String[] temp_0 = getResources().getStringArray(R.array.qiwangxinzi);
        String[] temp_1 = getResources().getStringArray(R.array.qiwangxinzi_k);

        // Cleared first so that calling initView again rebuilds the map instead of mixing in stale
        // labels.
        slaryMAP.clear();
        // Assumes qiwangxinzi_k is at least as long as qiwangxinzi; a shorter array throws
        // ArrayIndexOutOfBounds. A repeated label keeps only the last key.
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }

        //期望薪资
        type_gongzi = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.qiwangxinzi), handler_select, 164, 73, this, true);
        //年限
        type_jingyan = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.nianxian), handler_select, 165, 73, this, true);

        //最新职位
        if (type == 3 || type == 5 || type == 7) {
            type_zuixin = new TypeSeletor_Record_qzzp(getActivity(), getResources().getStringArray(R.array.zuixin), handler_select, 2577, 73, new TypeSeletor_Record_qzzp.OnDismissListener() {
                public void onDismiss() {
                    resetAllColor();
                    if (isBannerFirst)
                        qz_line.setVisibility(View.GONE);
                }
            }, true);
        } else {
            type_zuixin = new TypeSeletor_Record_qzzp(getActivity(), getResources().getStringArray(R.array.zuixin_zp), handler_select, 2577, 73, new TypeSeletor_Record_qzzp.OnDismissListener() {
                public void onDismiss() {
                    resetAllColor();
                    if (isBannerFirst)
                        qz_line.setVisibility(View.GONE);
                }
            }, true);
        }


        //学历选择器
        type_xueli = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.xueli), handler_select, 169, 73, this, true);
        //福利选择器
        type_fuli = new TypeSeletor_FuLi(getActivity(), getResources().getStringArray(R.array.fuli1), handler, 166, 73, this);
        //年龄选择器
        type_nianling = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.nianling), handler_select, 170, 73, this, true);
        //性别选择器
        type_xingbie = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.xingbie), handler_select, 163, 73, this, true);


        initListView();
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the title bar first closes open pickers. Only a double tap goes on to
                // scroll back to the top and reload.
                dismissAll();
                if (H_Util.isDoubleClick()) {
                    // Posted to the list's queue so that setSelection runs after pending layout
                    // work. The spinner starts only when it is hidden, so repeated double taps do
                    // not restart the animation.
                    lv_forall.post(new Runnable() {
                        @Override
                        public void run() {
                            lv_forall.setSelection(0);
                            if(refreshing_icon.getVisibility()==View.GONE) {
                                refreshing_icon.startAnimation(refreshingAnimation);
                                refreshing_icon.setVisibility(View.VISIBLE);
                            }
                            getData(817, true);
                        }
                    });

                }
            }
        });

        // This runs after the title listener is attached but before any double tap can fire, so
        // refreshingAnimation is set by the time the posted runnable uses it.
        initRefreshAnimation();

        normalAlertDialog1 = new NormalAlertDialog(getActivity());
    }

    /**
     * 把所有的选择器枯掉，包括文字颜色
     */
    private void dismissAll() {
        resetAllColor();
        //枯掉本界面中的所有选择器
        selector_hangye.dismiss();
        selector_quyu.dismiss();
        selector_zhiwei.dismiss();
        type_zuixin.dismiss();
        type_gongzi.dismiss();
        type_jingyan.dismiss();
        type_xueli.dismiss();
        type_fuli.dismiss();
        type_nianling.dismiss();
        type_xingbie.dismiss();
    }

    /**
     * Returns the 1-based position of str in the string array, so the first element gives "1". An
     * unmatched or null str also gives "1", which cannot be told apart from a match on the first
     * entry.
     */
    private String getCompare(String str, int id) {
        String strings[] = getResources().getStringArray(id);

        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(str)) {
                return "" + (i + 1);
            }
        }
        return "" + 1;
    }

    /**
     * Same lookup as getCompare but 0-based: a match on the third element gives "2". An unmatched
     * str falls back to "0", the same as the first entry.
     */
    private String getCompare1(String str, int id) {
        String strings[] = getResources().getStringArray(id);

        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(str)) {
                return "" + (i);
            }
        }
        return "" + 0;
    }

    /**
     * No bounds check is made; choose must lie in 0 to length-1 or the array access throws.
     */
    private String getString(int choose, int id) {
        String strings[] = getResources().getStringArray(id);
        return strings[choose];
    }


    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
    }

    /**
     * The argument is ignored; only the location arrow icon switches to its selected image.
     */
    private void setColor1(TextView textView) {
        ivselect.setImageResource(R.drawable.bc_common_weizhixuanze_pre);
    }

    private void resetColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.c7f7f7f));
    }

    private void resetColor1(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Pairs with setColor1(TextView) and restores the unselected arrow icon.
     */
    private void resetColor1() {
        ivselect.setImageResource(R.drawable.bc_common_weizhixuanze);
    }

    /**
     * 重置筛选按钮的文字颜色
     */
    private void resetAllColor() {
        // rb_zuixin is reset to black while every other filter button goes back to grey, so it
        // keeps a darker resting colour.
        resetColor1(rb_zuixin);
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
