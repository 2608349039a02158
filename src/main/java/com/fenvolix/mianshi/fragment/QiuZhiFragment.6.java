package com.fenvolix.mianshi.fragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;

/**
 * Fragment that shows a list of QiuZhiBean entries and routes the results of the screens it opens.
 * It acts as the click, dismiss and refresh/load-more listener for its own views.
 */
public class QiuZhiFragment extends LazyBaseFragment implements
        View.OnClickListener,
        TypeSeletor_Record.OnDismissListener,
        TypeSeletor_FuLi.OnDismissListener,
        OnRefreshLoadMoreListener {

    private ArrayList<QiuZhiBean> qiuZhiBeans;//列表数据
    private RadioButton rb_zhiwei;

    private int clearRed;

    private boolean fromReMen = false;//是否是从热门职位过来
    private boolean fromRMPostion = false;
    private String key_zhiwei = "0";
    private String key_zhiwei_father_id = "0";
    private String start_zhiwei_id = "0";
    private String key_ep_id = "";
    private String key_zhiwei_1 = "0";
    private String rm_zhiwei = "";


    MyAlertDialog normalAlertDialog;
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;

    private int type;
    private boolean _moreMode;//单选模式还是多选模式
    private Handler handler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 根据请求码来区别
        if (resultCode != Activity.RESULT_OK) {
            LogHelper.i("onActivityResult:data为空");

        } else {
            switch (requestCode) {
                case 12377:
                    setToMoRen();
                    if (fromRMPostion) {
                        handlSuccessData(4, "", false);
                        updateQiuZhiZhaoPinData();
                    } else {
                        getLoacalData(type, true, false);
                    }
                    break;
                case 12366:
                    toSend();
                    break;
                case 10086://删除
                    if (data != null) {
                        int poisiton = data.getExtras().getInt("id");
                        // The "id" extra is used as a list index, not an entity id. It must lie
                        // within 0 to size-1 of qiuZhiBeans, or remove throws
                        // IndexOutOfBoundsException.
                        qiuZhiBeans.remove(poisiton);
                        lv_qiuZhi_adapter.notifyDataSetChanged();
                    }
                    break;
                case 10040://改变模式（单选 多选）
                    set_moreMode(false);
                    break;
                case 11234:
                case 38722:
                    // getExtras() is dereferenced without a null check. A result Intent with no
                    // extras throws NullPointerException here and in the other cases that read
                    // extras.
                    if (data != null && data.getExtras().getInt("status") == 1) {
                        set_moreMode(false);
                    }
                    break;
                case 30552://分享回来
                    if (data != null) {
                        if (data.getExtras().getInt("status") == 1) {
                            set_moreMode(false);
                            ToastHelper.show("分享成功啦");
                        }
                        data.getExtras().getInt("type", 0);
                        data.getExtras().getInt("sum", 0);
                        data.getExtras().getString("ids", "0");
                    }
                    break;
                case 10330:
                    // Only type 3 and type 4 reset a counter. Any other type consumes the result
                    // with no effect.
                    switch (type) {
                        case 3://求职
                            // The refresh flag is set and the count is zeroed before setTopView,
                            // so the header is redrawn with a count of 0.
                            dConfig.xx_qz_refresh = true;
                            dConfig.xx_qz_count = 0;
                            setTopView(dConfig.xx_qz_count, dConfig.xx_qz_avatar);
                            break;
                        case 4://招聘
                            dConfig.xx_zp_refresh = true;
                            dConfig.xx_zp_count = 0;
                            setTopView(dConfig.xx_zp_count, dConfig.xx_zp_avatar);
                            break;
                    }
                    break;
                case 12388:
                case 12399: {
                    String title_qr = "企业招聘发布邀请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络招聘需谨慎，谨防求职骗局，如发现违法求职者，请及时报警和举报！";
                    String title_sq = "个人求职简历申请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！";
                    // 12388 shows the invitation text and every other code reaching this block
                    // (12399) shows the application text.
                    final String title = requestCode == 12388 ? title_qr : title_sq;
                    // The 150 ms delay lets the returning screen finish before the dialog appears.
                    // This dialog reuses normalAlertDialog as it stands, while 4677 and 4678 call
                    // initAlertDialog(0) first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            normalAlertDialog.setTitle(title);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                }
                case 10052://选择职位
                    if (data != null) {
                        // When an extra is missing, type defaults to 3 and clear_red defaults to
                        // 1.
                        type = data.getExtras().getInt("type", 3);
                        fromReMen = data.getExtras().getBoolean("from_renmen", false);
                        clearRed = data.getExtras().getInt("clear_red", 1);
                        rm_zhiwei = data.getExtras().getString("zhiwei", "");
                        // An empty "zhiwei" extra leaves the button text and all position keys
                        // unchanged. The list still auto-refreshes below.
                        if (!rm_zhiwei.isEmpty()) {
                            rb_zhiwei.setText(rm_zhiwei);
                            key_zhiwei = data.getExtras().getString("id", "0");

                            // The chosen id becomes the current key, the start id and key_zhiwei_1
                            // at once, so all three match until something else changes one of
                            // them.
                            start_zhiwei_id = key_zhiwei_1 = key_zhiwei;
                            key_zhiwei_father_id = data.getExtras().getString("father_id", "0");
                            // fromRMPostion is only ever set to true here, never back to false.
                            // Once a position arrives from the popular list, later 12377 results
                            // keep taking the handlSuccessData path.
                            if (fromReMen) {
                                fromRMPostion = true;
                            }
                            // A father_id of "0" means the chosen position has no parent. In that
                            // case the position's own id stands in as the father id.
                            if (key_zhiwei_father_id.equals("0")) {
                                key_zhiwei_father_id = key_zhiwei;//自己id
                            }
                            key_ep_id = data.getExtras().getString("ep_id", "");
                        }
                        setAutoReFreshNoArrow();
                    }
                    break;
                case 4677: {
                    if (data != null) {
                        boolean flag = data.getExtras().getBoolean("flag");
                        // Leaving multi-select only happens if the extras carry flag=true while in
                        // multi-select mode. The confirmation dialog below is shown whether or not
                        // data is null.
                        if (flag && _moreMode) {
                            set_moreMode(false);
                        }
                    }
                    String title_qr = "亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    final String title_qr_0 = title_qr;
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
                }
                case 4678: {
                    if (data != null) {
                        boolean flag = data.getExtras().getBoolean("flag");
                        if (flag && _moreMode) {
                            set_moreMode(false);
                        }
                    }
                    String title = "亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    final String title_1 = title;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAlertDialog(0);
                            normalAlertDialog.setTitle(title_1);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                }
            }
        }
    }
}
