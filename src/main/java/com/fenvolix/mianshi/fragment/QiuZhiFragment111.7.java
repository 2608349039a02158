package com.fenvolix.mianshi.fragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.ZhuCe_nActivity;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.mianshi.activity.Create_QiuZhiJianLi_Activity;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.SearchQZZPActivity;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;

/**
 * Fragment for the job-seeking and recruiting lists. It handles clicks, pull to refresh, banner
 * clicks and the dismiss callbacks of the filter popups, and works out what to do with results
 * returned from the screens it opens. The field type decides which branch applies: 3, 5 and 7 take
 * the job-seeker path and every other value takes the recruiter path.
 */
public class QiuZhiFragment111 extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener {
    private TypeSeletor_Record type_gongzi;
    private ZhuanYeSelector_Record selector_zhiwei;
    private RadioButton rb_gongzi;
    private RadioButton rb_zhiwei;
    private RadioButton rb_xueli;
    private RadioButton rb_fuli;
    private RadioButton rb_nianling;
    private RadioButton rb_xinbie;
    private TypeSeletor_Record type_xingbie;
    private View qz_line;
    private TextView dingwei_tv;

    private int type;

    MyAlertDialog normalAlertDialog;

    private TypeSeletor_FuLi type_fuli;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record type_jingyan;
    private QuYuSelector_New selector_quyu;
    private TypeSeletor_Record_qzzp type_zuixin;
    private RadioButton rb_jingyan;
    private RadioButton rb_quyu;
    private RadioButton rb_zuixin;
    private boolean fromReMen = false;
    private boolean fromRMPostion = false;
    //地址
    private String key_quyu = "0";
    //职位
    private String key_zhiwei = "0";
    private String key_zhiwei_father_id = "0";
    private String start_zhiwei_id = "0";
    private String key_ep_id = "";
    private String key_zhiwei_1 = "0";
    private String rm_zhiwei = "";
    private int l_g;
    private boolean _moreMode;
    private int clearRed;
    private boolean isBannerFirst;
    private Handler handler;


    //处理从其它界面返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and each one is matched by its request code. Any
        // other result code goes to the log branch at the end, whether or not data is present.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4677://招聘邀请投递
                    if (data != null) {
                        // A missing "flag" extra reads as false, so in that case more mode stays
                        // as it is.
                        boolean flag = data.getExtras().getBoolean("flag");
                        if (flag && _moreMode) {
                            set_moreMode(false);
                        }
                    }
                    final String title_qr_0 = "亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    // The confirmation dialog is posted 150 ms later on handler, so handler must
                    // already exist before any result arrives. The dialog is rebuilt with
                    // initAlertDialog(0) on every call.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAlertDialog(0);
                            normalAlertDialog.setTitle(title_qr_0);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                // This matches case 4677, with the job-seeker wording used in place of the
                // recruiter wording.
                case 4678://求职申请投递
                    if (data != null) {
                        boolean flag = data.getExtras().getBoolean("flag");
                        if (flag && _moreMode) {
                            set_moreMode(false);
                        }
                    }
                    final String title_sq_0 = "亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAlertDialog(0);
                            normalAlertDialog.setTitle(title_sq_0);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                // 12366 is the request code used when the job-seeker resume screen is opened from
                // rl_chuangjian, so returning from it continues straight into toSend().
                case 12366://创建求职简历后返回
                    toSend();
                    break;
                // Both codes leave more mode only when the returned status is exactly 1. A missing
                // status reads as 0 and changes nothing.
                case 11234://
                case 38722:
                    if (data != null) {
                        int flag = data.getExtras().getInt("status");
                        if (flag == 1){
                            set_moreMode(false);
                        }
                    }
                    break;
                case 10040:
                    set_moreMode(false);
                    break;
                case 12377: //发布需求

                    // The filters are reset to their defaults before the list reloads, so the new
                    // post is not hidden by an old filter.
                    setToMoRen();

                    // After a search that came from the popular list, the recruiter data is
                    // refreshed through the success handler. In every other case the list reloads
                    // for the current type.
                    if (fromRMPostion){
                        handlSuccessData(4, "", false);
                        updateQiuZhiZhaoPinData();
                    }else {
                        getLoacalData(type,true,false);
                    }
                    break;

                case 12388://企业招聘-》邀请
                case 12399://个人求职-》申请
                    final String title_qr = "企业招聘发布邀请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络招聘需谨慎，谨防求职骗局，如发现违法求职者，请及时报警和举报！";
                    final String title_sq = "个人求职简历申请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！";
                    // 12388 shows the recruiter text and 12399 shows the job-seeker text.
                    final String title = requestCode == 12388 ? title_qr : title_sq;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the cases above, this case does not call initAlertDialog, so
                            // normalAlertDialog must already have been built earlier.
                            normalAlertDialog.setTitle(title);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                case 10052://搜索关键词后返回搜索的结果
                    if (data != null) {
                        // When the extras are missing, type falls back to 3, the job-seeker list,
                        // and clearRed falls back to 1.
                        type = data.getExtras().getInt("type", 3);
                        fromReMen = data.getExtras().getBoolean("from_renmen",false);
                        clearRed = data.getExtras().getInt("clear_red", 1);
                        rm_zhiwei = data.getExtras().getString("zhiwei","");
                        // The position ids are replaced only when a position name comes back. An
                        // empty name keeps the previous position filter but still refreshes the
                        // list.
                        if (!rm_zhiwei.isEmpty()) {
                            rb_zhiwei.setText(rm_zhiwei);
                            key_zhiwei = data.getExtras().getString("id", "0");
                            key_zhiwei_1 = key_zhiwei;
                            start_zhiwei_id = key_zhiwei;
                            key_zhiwei_father_id = data.getExtras().getString("father_id", "0");
                            // fromRMPostion is only ever set to true here and never set back to
                            // false in this method, so once set it stays set across later
                            // searches.
                            if (fromReMen)
                                fromRMPostion = true;
                            // When there is no parent, the parent id reuses the position's own id.
                            // For example, id "25" with father_id "0" makes key_zhiwei_father_id
                            // "25".
                            if (key_zhiwei_father_id.equals("0"))
                                key_zhiwei_father_id = key_zhiwei;
                            key_ep_id = data.getExtras().getString("ep_id","");
                        }
                        //显示刷新动画
                        showRefreshAnimation();
                        //请求网络数据
                        getData(817, true);
                    }
                    break;
                case 10330://消息界面返回
                    // Only types 3 and 4 clear an unread count and redraw the top view. Other
                    // types change nothing here.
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
                    }
                    break;
                case 30552:
                    if (data != null) {
                        // A status of 1 means the share succeeded, which both leaves more mode and
                        // shows a toast.
                        if (data.getExtras().getInt("status") == 1) {
                            set_moreMode(false);
                            Toast.makeText(getActivity(), " 分享成功啦", Toast.LENGTH_SHORT).show();
                        }
                        int position = data.getExtras().getInt("type", 0);
                        int total = data.getExtras().getInt("sum",0);
                        String current_resume_id = data.getExtras().getString("ids", "0");
                    }
                    break;
            }
        } else {
            H_Util.Log_i("onActivityResult:data为空");
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks that come too quickly after the last one are dropped, which keeps a double tap
        // from starting an activity twice.
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back:
                    onBack();
                    break;
                case R.id.rl_chuangjian: //创建简历：根据条件选择创建企业的招聘信息还是创建个人的求职信息的入口
                    // A user who is not logged in is sent to registration, and the create flow
                    // stops there.
                    if (!H_Util.isLogin()) {//未登录
                        noLogin();
                        break;
                    }

                //已登录检测个人资料是否完善
                    int infoWs = H_Util.isInfoWs();
                    // When isInfoWs() returns 1 or 2, a prompt to complete the profile is shown
                    // and nothing is created. Any other value lets creation go ahead.
                    if (infoWs == 1) {
                        CTools.noWszlTs(getActivity(), 1);
                        return;
                    } else if (infoWs == 2){
                        CTools.noWszlTs(getActivity(), 2);
                        return;
                    }

                    // Any open filter popup is closed before another screen is opened.
                    dismissAll();

                    // The request code chosen here decides which result case runs on return: 12366
                    // leads to toSend and 12377 reloads the list.
                    if (type == 3 || type == 5 || type == 7){//求职简历
                        Intent intent = new Intent(getActivity(), Create_QiuZhiJianLi_Activity.class);
                        intent.putExtra("resume_id", -1);
                        intent.putExtra("cur_type",type);
                        startActivityForResult(intent, 12366);
                    }else {
                        Intent intent = new Intent(getActivity(), Create_ZhaoPinJianLi_Activity.class);
                        intent.putExtra("recruitId", -1);
                        intent.putExtra("cur_type",type);
                        startActivityForResult(intent, 12377);
                    }
                    break;
                case R.id.rl_sousuo:
                case R.id.iv_sousuo:
                    Intent intent = new Intent(getActivity(), SearchQZZPActivity.class);
                    intent.putExtra("cur_type",type);
                    startActivityForResult(intent, 10052);
                    // The transition is overridden right after the activity starts, so that the
                    // search screen uses the custom animation.
                    getActivity().overridePendingTransition(R.anim.activity_translate_out_1, R.anim.tt_stay);
                    break;
                case R.id.rl_xiaoxi:
                    Intent intent1 = new Intent(getActivity(), QuanZhi_XiaoXi_Activity.class);
                    intent1.putExtra("type", type);
                    startActivityForResult(intent1, 10330);
                    break;
                case R.id.rl_dingwei: //定位按钮的处理
                    // This flag is set before the area popup is shown, so it is already in place
                    // when the popup opens.
                    dConfig.shouldShowQG = true;

                    // The location button toggles the area popup: tapping it again closes the
                    // popup and resets the colour.
                    if (selector_quyu.isShow()) {
                        selector_quyu.dismiss();
                        resetColor1();
                    } else {
                        dismissAll();
                        selector_quyu.showPupupWindow(167,
                                false, key_quyu);
                        setColor1(dingwei_tv);
                    }
                    break;
                case R.id.rl_switch_show_mode:
                    dismissAll();
                    myNotifyDataSetChanged();
                    // l_g switches between 1 and 2. Any value other than 1, including 0, switches
                    // it to 1.
                    if (l_g == 1)
                        setFlag(2);
                    else
                        setFlag(1);

                    break;
                case R.id.rb_zhiwei:
                    // Every filter button follows the same toggle pattern. If its popup is open it
                    // closes it and resets its colour. Otherwise it first closes all other popups,
                    // so at most one is open at a time, then opens this one, highlights the button
                    // and shows the divider line.
                    if (selector_zhiwei.isShow()) {
                        selector_zhiwei.dismiss();
                        resetColor(rb_zhiwei);
                    } else {
                        dismissAll();
                        selector_zhiwei.showPupupWindow(key_zhiwei);
                        setColor(rb_zhiwei);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_gongzi:
                    if (type_gongzi.isShow()) {
                        type_gongzi.dismiss();
                        resetColor(rb_gongzi);
                    } else {
                        dismissAll();
                        type_gongzi.showTypePopWindow();
                        setColor(rb_gongzi);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_jingyan:
                    if (type_jingyan.isShow()) {
                        type_jingyan.dismiss();
                        resetColor(rb_jingyan);
                    } else {
                        dismissAll();
                        type_jingyan.showTypePopWindow();
                        setColor(rb_jingyan);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_xueli:
                    if (type_xueli.isShow()) {
                        type_xueli.dismiss();
                        resetColor(rb_xueli);
                    } else {
                        dismissAll();
                        type_xueli.showTypePopWindow();
                        setColor(rb_xueli);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_fuli:
                    if (type_fuli.isShow()) {
                        type_fuli.dismiss();
                        resetColor(rb_fuli);
                    } else {
                        dismissAll();
                        type_fuli.showTypePopWindow();
                        setColor(rb_fuli);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_nianling:
                    if (type_nianling.isShow()) {
                        type_nianling.dismiss();
                        resetColor(rb_nianling);
                    } else {
                        dismissAll();
                        type_nianling.showTypePopWindow();
                        setColor(rb_nianling);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_xinbie:
                    if (type_xingbie.isShow()) {
                        type_xingbie.dismiss();
                        resetColor(rb_xinbie);
                    } else {
                        dismissAll();
                        type_xingbie.showTypePopWindow();
                        setColor(rb_xinbie);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_quyu:
                    if (selector_quyu.isShow()) {
                        selector_quyu.dismiss();
                        resetColor(rb_quyu);
                    } else {
                        dismissAll();

                        selector_quyu.showPupupWindow(167,
                                false, key_quyu);

                        setColor(rb_quyu);
                    }
                    break;
                case R.id.rb_zuixin:
                    if (type_zuixin.isShow()) {
                        type_zuixin.dismiss();
                        resetColor1(rb_zuixin);
                    } else {
                        dismissAll();

                        if (type != 3 && type != 5 && type != 7) {
                            type_zuixin.showTypePopWindow(null, null);
                        } else {
                            type_zuixin.showTypePopWindow(null, null);
                        }
                        qz_line.setVisibility(View.VISIBLE);
                        setColor(rb_zuixin);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void noLogin() {
        Intent intent = new Intent(getActivity(),
                ZhuCe_nActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.tt_stay);
    }

    @Override
    public void onDismiss() {

        // Both dismiss callbacks do the same thing: reset every filter colour, and hide the
        // divider only when isBannerFirst is true.
        resetAllColor();
        if (isBannerFirst) {
            qz_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss_1() {
        resetAllColor();
        if (isBannerFirst) {
            qz_line.setVisibility(View.GONE);
        }
    }

    private void sendShanChu(final String resume_id, final int position) {
        // The delete runs on a ThreadPool worker thread instead of the UI thread. Its parameters
        // are final so that the anonymous callback can capture them.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                sendShanChuThread(resume_id, position);
            }
        });

    }

}
