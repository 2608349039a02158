package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.ZhuCe_nActivity;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.SearchQZZPActivity;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.ArrayList;
import org.json.JSONObject;

public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener,
        TypeSeletor_Record.OnDismissListener,
        TypeSeletor_FuLi.OnDismissListener {

    public static boolean isShanChu = false;

    private int type;
    private QuYuSelector_New selector_quyu;
    private RadioButton rb_zuixin;
    private RadioButton rb_zhiwei;
    private RadioButton rb_nianling;
    private RadioButton rb_xueli;
    private RadioButton rb_quyu;
    private TypeSeletor_Record_qzzp type_zuixin;
    private TypeSeletor_FuLi type_fuli;
    private RadioButton rb_fuli;
    private ZhuanYeSelector_Record selector_zhiwei;
    private RadioButton rb_gongzi;
    private RadioButton rb_jingyan;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_xingbie;
    private RadioButton rb_xinbie;

    private String key_quyu = "0";
    private String key_zhiwei = "0";
    private String key_xingbie = "1";
    private String key_gongzi = "0";
    private String key_jingyan = "1";
    private String key_fuli = "1";
    private String key_nianling = "不限";
    private String key_xueli = "不限";

    private String key_zhiwei_1 = "0";

    private int l_g;

    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<QiuZhiBean> qiuZhiBeans;
    boolean isNeedCancleMore;
    MyAlertDialog noteNoQRSQDialog;
    MyAlertDialog noteNoQRSQDialogOther;
    MyAlertDialog shoucangDialog_0;
    MyAlertDialog shoucangDialog_1;
    MyAlertDialog fenxiangDialog_0;
    MyAlertDialog fenxiangDialog_1;
    //招聘 选中的容器 职位信息
    private ArrayList<MSFXBean> containList;
    private ArrayList<MSFXBean> tmepContainList;

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored, so a double tap cannot start the
        // same activity or open the same dialog twice.
        if (H_Util.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rl_sousuo:
                Intent intent = new Intent(getActivity(),
                        SearchQZZPActivity.class);
                intent.putExtra("cur_type", type);
                startActivityForResult(intent, 10052);
                getActivity().overridePendingTransition(
                        R.anim.activity_translate_out_1, R.anim.tt_stay);
                break;
            case R.id.rl_xiaoxi:
                Intent intent_1 = new Intent(getActivity(), QuanZhi_XiaoXi_Activity.class);
                intent_1.putExtra("type", type);
                startActivityForResult(intent_1, 10330);
                break;
            case R.id.bt_yi:
                // The apply, collect and share buttons all act on containList, the entries
                // currently checked; an empty selection only shows a toast.
                if (containList.size() == 0) {
                    H_Util.ToastShort("请选择");
                    return;
                }
                isNeedCancleMore = false;
                boolean isAllMySelf = true;
                boolean haveMySelf = false;
                // One pass decides whether every selected entry, some of them, or none of them
                // were posted by the current user. Own entries cannot be applied to, so all-own
                // and some-own each get their own dialog and stop here.
                for (MSFXBean tem : containList) {
                    if (H_Util.getUserId().equals(tem.getUser_id())) {
                        haveMySelf = true;
                    } else {
                        isAllMySelf = false;
                    }
                }

                if (isAllMySelf) {
                    initAlertDialog(1);
                    // Types 3, 5 and 7 are the job-seeker lists and use the "投递" wording and
                    // QiuZhiBaoMingActivity_B; every other type is treated as recruitment.
                    if (type == 3 || type == 5 || type == 7)
                        noteNoQRSQDialog.setTitle("选择的求职中，自己发布的求职不能投递！");
                    else
                        noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                    noteNoQRSQDialog.show();
                    return;
                }
                if (haveMySelf) {
                    initAlertDialog(2);
                    if (type == 3 || type == 5 || type == 7)
                        noteNoQRSQDialogOther.setTitle("选择的求职中，自己发布的求职不能投递！");
                    else
                        noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                    noteNoQRSQDialogOther.show();
                    return;
                }

                if (type == 3 || type == 5 || type == 7) {
                    Intent intent_s = new Intent(getActivity(),
                            QiuZhiBaoMingActivity_B.class);
                    intent_s.putExtra("resume_id", getContainString());
                    intent_s.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(intent_s,
                            4677);
                } else {
                    Intent intent_s = new Intent(getActivity(),
                            ZhaoPinBaoMingActivity_B.class);
                    intent_s.putExtra("job_id", getContainString());
                    intent_s.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(intent_s,
                            4678);
                }
                break;

            case R.id.bt_er:
                if (containList.size() == 0) {
                    H_Util.ToastShort("请选择");
                    return;
                }
                isNeedCancleMore = false;
                // tmepContainList is rebuilt on every tap from the selected entries whose gk_type
                // is not above zero, meaning no access restriction, so it never holds entries left
                // over from an earlier action.
                tmepContainList.clear();

                boolean isAllQuanXian = true;
                boolean isHaveQuanXin = false;
                for (MSFXBean bean : containList) {
                    if (bean.getGk_type() > 0) {
                        isHaveQuanXin = true;
                    } else {
                        isAllQuanXian = false;
                        tmepContainList.add(bean);
                    }
                }
                // If all entries are restricted, or only some are, a dialog is shown and nothing
                // is collected here. The filtered list is used directly only when no entry is
                // restricted.
                if (isAllQuanXian) {
                    initAlertDialog(3);
                    if (type == 3 || type == 5 || type == 7)
                        shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
                    else
                        shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                    shoucangDialog_0.show();
                    return;
                }
                if (isHaveQuanXin) {
                    initAlertDialog(4);
                    if (type == 3 || type == 5 || type == 7)
                        shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
                    else
                        shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                    shoucangDialog_1.show();
                    return;
                }

                if (type == 3 || type == 5 || type == 7) {
                    // A single entry is collected from the full bean at its stored list position,
                    // so getPosition must still index qiuZhiBeans or zhaoPinBeans correctly. Two
                    // or more entries go through the batch helper with request code 38722.
                    if (tmepContainList.size() == 1)
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));
                    else {
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_QZ(tmepContainList, type), 38722);
                    }

                } else {
                    if (tmepContainList.size() == 1)
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                    else {
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                    }
                }
                break;

            case R.id.bt_san:
                if (containList.size() == 0) {
                    H_Util.ToastShort("请选择");
                    return;
                }
                // Unlike collect, share does not reset isNeedCancleMore.
                tmepContainList.clear();
                boolean isfAllQuanXian = true;
                boolean isfHaveQuanXin = false;
                for (MSFXBean bean : containList) {
                    if (bean.getGk_type() > 0) {
                        isfHaveQuanXin = true;
                    } else {
                        isfAllQuanXian = false;
                        tmepContainList.add(bean);
                    }
                }
                if (isfAllQuanXian) {
                    initAlertDialog(5);
                    if (type == 3 || type == 5 || type == 7)
                        fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
                    else
                        fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
                    fenxiangDialog_0.show();
                    return;
                }
                if (isfHaveQuanXin) {
                    initAlertDialog(6);
                    if (type == 3 || type == 5 || type == 7)
                        fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
                    else
                        fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
                    fenxiangDialog_1.show();
                    return;
                }
                myFenXiang();
                break;
            case R.id.rl_switch_show_mode:
                // Open filter popups are closed and the list refreshed before l_g toggles between
                // 1 and 2; any value other than 1 switches to 1.
                dismissAll();
                myNotifyDataSetChanged();
                if (l_g == 1)
                    setFlag(2);
                else
                    setFlag(1);
                break;
            case R.id.rb_zhiwei:
                // Each filter button works as a toggle. If its popup is showing, it closes and the
                // colour is reset. Otherwise every other popup is closed first, so at most one is
                // open at a time, and then this one opens.
                if (selector_zhiwei.isShow()) {
                    selector_zhiwei.dismiss();
                    resetColor(rb_zhiwei);
                } else {
                    dismissAll();
                    selector_zhiwei.showPupupWindow(key_zhiwei);
                    setColor(rb_zhiwei);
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
                }
                break;
            case R.id.rb_quyu:
                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                    resetColor(rb_quyu);
                } else {
                    dismissAll();
                    selector_quyu.showPupupWindow(167, false,
                            key_quyu);
                    setColor(rb_quyu);
                }
                break;
            case R.id.rb_zuixin:
                if (type_zuixin.isShow()) {
                    type_zuixin.dismiss();
                    resetColor(rb_zuixin);
                } else {
                    dismissAll();
                    if (type == 3 || type == 5 || type == 7)
                        type_zuixin.showTypePopWindow(null, null);
                    else
                        type_zuixin.showTypePopWindow(null, null);
                    setColor(rb_zuixin);
                }
                break;
        }
    }
    private void noLogin() {
        Intent intent = new Intent(getActivity(), ZhuCe_nActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(
                R.anim.bottom_in, R.anim.tt_stay);
    }

    /**
     * Both dismiss callbacks reset every button colour rather than just the one whose popup
     * closed.
     */
    @Override
    public void onDismiss() {
        resetAllColor();
    }

    @Override
    public void onDismiss_1() {
        resetAllColor();

    }

    //删除
    private void sendShanChu(final String resume_id, final int position) {

        // The request is built and posted from a pool thread rather than the caller's thread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShanChuThread(resume_id, position);
            }
        });
    }

    /**
     * Only type 3 (job-seeker entry) and type 4 (recruitment entry) add an action; for any other
     * type the request is sent with credentials only and nothing is removed from the lists on
     * success.
     */
    private void sendShanChuThread(final String resume_id, final int position) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        if (type == 3) {
            params.addBodyParameter("action", "DelJobRelease");
            params.addBodyParameter("resume_id", "" + resume_id);
        } else if (type == 4) {
            params.addBodyParameter("action", "DelRecruit");
            params.addBodyParameter("recruit_id", "" + resume_id);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String reponse) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(reponse);
                    H_Util.ToastShort("" + jsonObject.getString("info"));
                    H_Util.set_is_ms_onresume_refresh();
                    // position must still point at the same row as when the delete was requested;
                    // removing by index after the network round trip removes whatever row sits
                    // there now.
                    if (type == 3) {
                        qiuZhiBeans.remove(position);
                        lv_qiuZhi_adapter.notifyDataSetChanged();
                    } else if (type == 4) {
                        zhaoPinBeans.remove(position);
                        lv_zhaoPin_adapter.notifyDataSetChanged();
                    }
                    isShanChu = true;
                    // resume_id is parsed as an integer for the notification id, so a non-numeric
                    // id throws here after the row has already been removed and isShanChu set; the
                    // catch then shows the network-failure toast even though the delete succeeded.
                    MyNotification.getInstance().cancleNotify(getActivity(), Integer.parseInt(resume_id), type - 2);
                    MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                    H_Util.ToastShort("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String reponse) {
                H_Util.ToastShort("网络不给力，请稍候重试");
            }
        });
    }

    /**
     * Any touch closes all filter popups through dismissOutSide before the event is passed on to
     * the activity.
     */
    public boolean onTouchEvent(MotionEvent event) {
        selector_zhiwei.dismissOutSide();
        selector_quyu.dismissOutSide();
        type_zuixin.dismissOutSide();
        type_gongzi.dismissOutSide();
        type_jingyan.dismissOutSide();
        type_xueli.dismissOutSide();
        type_fuli.dismissOutSide();
        type_nianling.dismissOutSide();
        type_xingbie.dismissOutSide();
        return getActivity().onTouchEvent(event);
    }


    /**
     * Returns whether a job-seeker entry, given as a JSON object holding a "ResumeJson" string,
     * passes every active filter. Each filter whose key holds its "no limit" value ("0", "1" or
     * "不限") is skipped; any filter that is set and does not match clears the result. If parsing
     * throws, the checks not yet reached are skipped and the result so far is returned, so an
     * entry that fails to parse is shown.
     */
    public boolean isShowCurQiuZhiList(JSONObject json) {
        boolean isCanShow = true;
        try {
            String jsonInfo = json.getString("ResumeJson");
            JSONObject jsonObject = new JSONObject(jsonInfo);
            jsonObject.getString("Hope_addressID");
            jsonObject.getString("Hope_address");
            String positionID = jsonObject.getString("Hope_PositionNo");
            String gongzi = jsonObject.getString("nowSalary");
            String jingyan = jsonObject.getString("WorkTime");
            String xueli = jsonObject.getString("education");
            String sex = jsonObject.getString("sex");
            //Hope_welfare
            String fuli = jsonObject.getString("Hope_welfare");
            String nianling = jsonObject.getString("birthday");


            jsonObject.getString("all_area_id");



            // The position filter is switched on by key_zhiwei but compares against key_zhiwei_1,
            // so the two keys have to be kept in step.
            if (!key_zhiwei.equals("0") &&
                    !positionID.equals(key_zhiwei_1)) {
                isCanShow = false;
            }

            if (!key_gongzi.equals("0") &&
                    !getCompare1(gongzi, R.array.qiwangxinzi).equals(key_gongzi)) {
                isCanShow = false;
            }

            // Experience and sex use "1" as their "no limit" value, while position and salary use
            // "0"; a new filter key must follow the value its own selector uses.
            if (!key_jingyan.equals("1") &&
                    !getCompare(jingyan, R.array.nianxian).equals(key_jingyan)) {
                isCanShow = false;
            }

            if (!key_xueli.equals("不限") &&
                    !xueli.equals(key_xueli)) {
                isCanShow = false;
            }

            if (!key_xingbie.equals("1") &&
                    !getCompare(sex, R.array.xingbie).equals(key_xingbie)) {
                isCanShow = false;
            }
            // key_fuli must parse as an integer when it is not "1", or parseInt throws and the
            // remaining checks (including age) are skipped, leaving the entry shown.
            if (!key_fuli.equals("1")
                    && !fuli.contains(getString(Integer.parseInt(key_fuli), R.array.xingbie))) {
                isCanShow = false;
            }

            //年龄
            int age = CTools.GetAge(nianling);
            // Age brackets map to indexes 1 to 6: 16–20 is 2, 21–25 is 3, 26–30 is 4, 31–40 is 5,
            // over 40 is 6, and anything else (under 16, or a failed age parse) is 1. For example,
            // a birthday giving age 27 yields index 4, which must equal the index getCompare finds
            // for key_nianling in R.array.nianling.
            int index = 0;
            getCompare(key_nianling, R.array.nianling);
            if (!key_nianling.equals("不限")) {
                if (age <= 20 && age >= 16) {
                    index = 2;
                } else if (age <= 25 && age >= 21) {
                    index = 3;
                } else if (age <= 30 && age >= 26) {
                    index = 4;
                } else if (age <= 40 && age >= 31) {
                    index = 5;
                } else if (age > 40) {
                    index = 6;
                } else {
                    index = 1;
                }
                String nlIndex = getCompare(key_nianling, R.array.nianling);
                if (!nlIndex.equals("" + index)) {
                    isCanShow = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCanShow;
    }

}
