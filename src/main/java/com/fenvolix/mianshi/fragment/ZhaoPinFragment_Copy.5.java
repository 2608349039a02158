package com.fenvolix.mianshi.fragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.NormalAlertDialog;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.FenvoLixRequest;
import java.util.HashMap;

public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {
    private View view;
    private int type;

    private RadioButton rb_zuixin;
    private RadioButton rb_quyu;
    private RadioButton rb_xueli;
    private RadioButton rb_nianling;
    private RadioButton rb_zhiwei;
    private RadioButton rb_xinbie;
    private RadioButton rb_gongzi;
    private RadioButton rb_jingyan;
    private RadioButton rb_fuli;

    private LinearLayout ll_bottom;
    private View v_bottom;

    private QuYuSelector_New selector_quyu;
    private ZhuanYeSelector_Record selector_hangye;
    private TypeSeletor_Record_qzzp type_zuixin;
    private TypeSeletor_FuLi type_fuli;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_xingbie;

    private TypeSeletor_Record type_jingyan;

    private ZhuanYeSelector_Record selector_zhiwei;

    private Handler handler_select;
    private Handler handler;

    private boolean fromReMen = false;
    private boolean fromRMPostion = false;

    private HashMap<String, String> slaryMAP = new HashMap<String, String>();

    private String key_zhiwei ="0";
    private String key_zhiwei_father_id="0";

    MyAlertDialog normalAlertDialog;

    private String start_zhiwei_id="0";


    private RelativeLayout rl_sousuo;

    private NormalAlertDialog normalAlertDialog1;

    private  int clearRed;

    private String key_ep_id = "";

    private String rm_zhiwei = "";

    private String key_zhiwei_1 = "0";

    private boolean _moreMode;

    private void initView() {
        rb_zuixin = view.findViewById(R.id.rb_zuixin);
        rb_quyu = view.findViewById(R.id.rb_quyu);
        // The region button starts out labelled "全国" until a region is chosen.
        rb_quyu.setText("全国");
        rb_xueli = view.findViewById(R.id.rb_xueli);
        rb_nianling = view.findViewById(R.id.rb_nianling);
        rb_zhiwei = view.findViewById(R.id.rb_zhiwei);
        rb_xinbie = view.findViewById(R.id.rb_xinbie);
        rb_gongzi = view.findViewById(R.id.rb_gongzi);
        rb_jingyan = view.findViewById(R.id.rb_jingyan);
        rb_fuli = view.findViewById(R.id.rb_fuli);

        rl_sousuo = view.findViewById(R.id.rl_sousuo);
        rl_sousuo.setOnClickListener(this);



        // Closing the region selector turns off dConfig.shouldShowQG before the colours are reset
        // and every popup is dismissed.
        selector_quyu = new QuYuSelector_New(getActivity(), handler,
                37, 1, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {
                dConfig.shouldShowQG = false;
                resetColor1();
                dismissAll();
            }
        }, false, false);
        selector_hangye = new ZhuanYeSelector_Record(getActivity(), handler,
                110, 1, 324,
                161, new ZhuanYeSelector_Record.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissAll();
            }
        });
        // When the page came from a popular position, the position selector is built with
        // key_zhiwei_father_id, so that field has to be set before initView runs.
        if (fromRMPostion){
            selector_zhiwei= new ZhuanYeSelector_Record(getActivity(), handler,
                    110, 1, 329, R.color.quanzhi_mianshi,
                    162, 10010, key_zhiwei_father_id, new ZhuanYeSelector_Record.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissAll();
                }
            });
        }else {
            selector_zhiwei= new ZhuanYeSelector_Record(getActivity(), handler,
                    110, 1, 1, R.color.quanzhi_mianshi,
                    162, 10010, new ZhuanYeSelector_Record.OnDismissListener() {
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
        v_bottom =  view.findViewById(R.id.v_bottom);

        String[] array = getResources().getStringArray(R.array.qiwangxinzi);
        String[] array1 = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        // The salary labels and keys come from two parallel array resources, so both must have the
        // same length and order. If the key array is shorter, this throws.
        for (int i =0; i < array.length;i++) {
            slaryMAP.put(array[i],array1[i]);
        }

        type_gongzi = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.qiwangxinzi), handler_select,
                164, 110, this,true);
        type_jingyan = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.nianxian), handler_select,
                165, 110, this,true);
        // Types 3, 5 and 7 use the R.array.zuixin options, and every other type uses
        // R.array.zuixin_zp. Only the option list differs; the request id 2577 is the same.
        if (type == 3 || type == 5 || type == 7){
            type_zuixin = new TypeSeletor_Record_qzzp(getActivity(),getResources()
                    .getStringArray(R.array.zuixin),handler_select,
                    2577, 110, new TypeSeletor_Record_qzzp.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetAllColor();
                }
            },true);
        }else {
            type_zuixin = new TypeSeletor_Record_qzzp(getActivity(),getResources()
                    .getStringArray(R.array.zuixin_zp),handler_select,
                    2577, 110, new TypeSeletor_Record_qzzp.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetAllColor();
                }
            },true);
        }
        type_xueli = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.xueli), handler_select,
                169, 110, this,true);
        type_fuli = new TypeSeletor_FuLi(getActivity(), getResources()
                .getStringArray(R.array.fuli1), handler, 166,
                110, this);
        type_nianling = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.nianling), handler_select,
                170, 110, this,true);
        type_xingbie = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.xingbie), handler_select,
                163, 110, this,true);

        initListView();

        normalAlertDialog1 =  new NormalAlertDialog( getActivity());
    }

    /**
     * Every selector is dismissed, not just the one that is open. The selectors are built in
     * initView, so calling this earlier would throw.
     */
    private void dismissAll() {
        resetAllColor();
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



    // 上报所选的职位分类
    private void commitFenlei() {
        FenvoLixRequest.getInstance().recordInviteJob(key_zhiwei_1);
    }


    /**
     * 返回 key 在数组资源中的序号（从1开始），找不到时返回 "1"
     */
    private String getCompare(String key, int res) {
        String str[] = getResources().getStringArray(res);
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals(key)) {
                return (i+1)+"";
            }
        }
        return "1";
    }
    /**
     * 返回 key 在数组资源中的下标（从0开始），找不到时返回 "0"
     */
    private String getCompare1(String key, int res) {
        String str[] = getResources().getStringArray(res);
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals(key)) {
                return i+"";
            }
        }
        return "0";
    }
    /**
     * 取数组资源中指定位置的字符串
     */
    private String getString(int i, int res) {
        // There is no range check, so an index outside the array throws.
        String str[] = getResources().getStringArray(res);
        return str[i];
    }

    // 设置选种后颜色
    private void setColor(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
    }
    /**
     * This method has no body, so calling it has no effect.
     */
    private void setColor1(TextView tv) {
    }

    private void resetColor(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.black));
    }
    /**
     * This method has no body. The region selector's dismiss callback still calls it.
     */
    private void resetColor1() {
    }
    private void resetAllColor() {
        resetColor(rb_zuixin);
        resetColor(rb_fuli);
        resetColor(rb_jingyan);
        resetColor(rb_gongzi);
        resetColor(rb_xinbie);
        resetColor(rb_quyu);
        resetColor(rb_zhiwei);
        resetColor(rb_nianling);
        resetColor(rb_xueli);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns here before the switch, so none of the request
        // codes below ever handle a cancelled result.
        if (resultCode != Activity.RESULT_OK) {
            H_Util.Log_i("onActivityResult:data为空");
            return;
        }
        switch (requestCode) {
            case 10040:
                set_moreMode(false);

                break;
            case 4677:

                if(data!=null){
                    // The "flag" extra only leaves the more mode when _moreMode is already on. A
                    // missing flag reads as false and leaves the mode as it is.
                    boolean falg = data.getExtras().getBoolean("flag");
                    if(falg&&_moreMode){
                        set_moreMode(false);
                    }
                }

                final String titleQr="亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，" +
                        "请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，" +
                        "如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                // The dialog is posted with a 150 ms delay rather than shown right away. The same
                // delay is used for every dialog in this method.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAlertDialog(0);
                        normalAlertDialog.setTitle(titleQr);
                        normalAlertDialog.setButtonSureVisable(false);
                        normalAlertDialog.setButtonCancleVisable(false);
                        normalAlertDialog.setButtonMIDVisable(true);
                        normalAlertDialog.setBtuttonMidName("好的");
                        normalAlertDialog.show();
                    }
                }, 150);

                break;
            case 4678:

                if(data!=null){
                    boolean falg = data.getExtras().getBoolean("flag");
                    if(falg&&_moreMode){
                        set_moreMode(false);
                    }
                }

                final String titleSq0="亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，" +
                        "请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，" +
                        "如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAlertDialog(0);
                        normalAlertDialog.setTitle(titleSq0);
                        normalAlertDialog.setButtonSureVisable(false);
                        normalAlertDialog.setButtonCancleVisable(false);
                        normalAlertDialog.setButtonMIDVisable(true);
                        normalAlertDialog.setBtuttonMidName("好的");
                        normalAlertDialog.show();
                    }
                }, 150);

                break;
            // Both request codes share one rule: a status of 1 leaves the more mode.
            case 38722:
            case 11234:
                if (data != null) {
                    int stauts = data.getExtras().getInt("status");
                    if (stauts == 1) {
                        set_moreMode(false);
                    }
                }
                break;

            case 30552:
                if (data != null) {
                    if (data.getExtras().getInt("status") == 1) {
                        set_moreMode(false);
                        Toast.makeText(getActivity(), " 分享成功啦", Toast.LENGTH_SHORT).show();

                    }
                    // These extras are read and their values thrown away, so they have no effect.
                    data.getExtras().getInt("type", 0);
                    data.getExtras().getInt("sum", 0);
                    data.getExtras().getString("ids", "0");

                }
                break;


            case 10052:


                // Case 10052 reads data.getExtras() without a null check, unlike the other cases,
                // so this request code relies on the returning activity always attaching extras.
                type = data.getExtras().getInt("type", 3);
                fromReMen = data.getExtras().getBoolean("from_renmen", false);
                clearRed = data.getExtras().getInt("clear_red", 1);
                rm_zhiwei = data.getExtras().getString("zhiwei", "");
                if (!rm_zhiwei.isEmpty()){
                    rb_zhiwei.setText( rm_zhiwei);
                    key_zhiwei = data.getExtras().getString("id", "0");
                    // The chosen id is copied into key_zhiwei_1, which commitFenlei reports, and
                    // into start_zhiwei_id in one chained assignment.
                    key_zhiwei_1 = start_zhiwei_id = key_zhiwei;

                    key_zhiwei_father_id = data.getExtras().getString("father_id", "0");

                    // fromRMPostion is only ever set to true here, never cleared, and initView
                    // reads it to decide which selector_zhiwei constructor to use.
                    if (fromReMen) {
                        fromRMPostion = true;
                    }
                    // A father id of "0" means the returned position has no parent, so the
                    // position's own id takes its place. For example, id "57" with father_id "0"
                    // gives key_zhiwei_father_id "57".
                    if (key_zhiwei_father_id.equals("0")) {
                        key_zhiwei_father_id = key_zhiwei;
                    }
                    key_ep_id =  data.getExtras().getString("ep_id", "");
                }
                // The list is reloaded even when no position name came back, so a change to type
                // alone still shows up.
                getData(817, true);

                break;
            case 10330:

                // Only types 3 and 4 have a message counter to clear. Setting the refresh flag and
                // zeroing the count before setTopView makes the header show zero.
                switch (type) {

                    case 3:
                        dConfig.xx_qz_refresh = true;
                        dConfig.xx_qz_count = 0;
                        setTopView(dConfig.xx_qz_count, dConfig.xx_qz_avatar);
                        break;
                    case 4:
                        dConfig.xx_zp_refresh = true;
                        dConfig.xx_zp_count = 0;
                        setTopView(dConfig.xx_zp_count, dConfig.xx_zp_avatar);
                        break;

                    default:
                        break;
                }
                break;
            // The default style is restored first, then local data is reloaded for the current
            // type.
            case 12366: //  选择回到默认样式
               setToMoRen();

                getLoacalData(type ,true , false);
                break;
            case 12377:
                toSend();
                break;
            case 12388:
            case 12399:
                final String titleQr1="企业招聘发布邀请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络招聘需谨慎，" +
                        "谨防求职骗局，如发现违法求职者，请及时报警和举报！";
                final String titleSq="个人求职简历申请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络求职需谨慎，" +
                        "谨防招聘骗局，如发现违法招聘，请及时报警和举报！";

                final String title = requestCode == 12388 ? titleQr1:titleSq;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the 4677 and 4678 branches, this one does not call
                        // initAlertDialog(0) first, so normalAlertDialog must already have been
                        // created.
                        normalAlertDialog.setTitle(title);
                        normalAlertDialog.setButtonSureVisable(false);
                        normalAlertDialog.setButtonCancleVisable(false);
                        normalAlertDialog.setButtonMIDVisable(true);
                        normalAlertDialog.setBtuttonMidName("好的");
                        normalAlertDialog.show();
                    }
                }, 150);

                 break;
            default:
                break;
        }

    }

    /**
     * The page goes back to its default style, then reloads. When the page was opened from a
     * popular position it refreshes through handlSuccessData and the job-search/recruitment
     * update; otherwise it reloads the local data for the current type.
     */
    public void toSend(){
        setToMoRen();
        //刷新数据
        if (fromRMPostion){
            handlSuccessData(4 ,"", false);
            updateQiuZhiZhaoPinData();
        }else {
            getLoacalData(type ,true , false);
        }
    }


}
