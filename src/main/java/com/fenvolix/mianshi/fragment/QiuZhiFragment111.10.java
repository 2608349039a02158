package com.fenvolix.mianshi.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;
import org.json.JSONObject;

public class QiuZhiFragment111 extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener {

    /**
     * 消息相关
     */
    private RelativeLayout rl_xiaoxi;
    private View v_xiaoxi;
    private TextView tv_xiaoxi;
    private ImageView iv_avt;

    private int type;

    private PullableListView lv_forall;
    private PullToRefreshLayout prl_lv_forall;

    private RadioButton rb_fuli;
    private RadioButton rb_gongzi;
    private RadioButton rb_jingyan;
    private RadioButton rb_quyu;
    private RadioButton rb_xinbie;
    private RadioButton rb_zhiwei;
    private RadioButton rb_zuixin;

    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<MSFXBean> tmepContainList;

    private int selectIndex;

    public static boolean isFromReMen = false;
    private boolean fromReMen = false;

    private String key_quyu = "0";
    private String key_zhiwei = "0";
    private String key_xingbie = "1";
    private String key_gongzi = "0";
    private String key_jingyan = "1";
    private String key_fuli = "1";
    private String key_nianling = "不限";
    private String key_xueli = "不限";
    private String key_zhiwei_1 = "0";

    private int index_zuixin = 0;
    private int l_top_first_zuixin = 0;
    private int l_top_all_zuixin = 0;
    private int index_gongzi = 0;
    private int l_top_first_gongzi = 0;
    private int l_top_all_gongzi = 0;
    private int index_jingyan = 0;
    private int l_top_first_jingyan = 0;
    private int l_top_all_jingyan = 0;
    private int index_xueli = 0;
    private int l_top_first_xueli = 0;
    private int l_top_all_xueli = 0;
    private int index_age = 0;
    private int l_top_first_age = 0;
    private int l_top_all_age = 0;
    private int index_sex = 0;
    private int l_top_first_sex = 0;
    private int l_top_all_sex = 0;
    private int index_zhiwei = 0;
    private int index_r_zhiwei = 0;
    private int l_top_first_zhiwei = 0;
    private int l_top_all_zhiwei = 0;
    private int r_top_first_zhiwei = 0;
    private int r_top_all_zhiwei = 0;
    /**
     * The area indices start at -1, unlike the other index fields, which start at 0.
     */
    private int index_quyu = -1;
    private int index_r_quyu = -1;
    private int l_top_first_quyu = 0;
    private int l_top_all_quyu = 0;
    private int r_top_first_quyu = 0;
    private int r_top_all_quyu = 0;

    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;

    MyAlertDialog normalAlertDialog;
    MyAlertDialog noteNoQRSQDialog;
    MyAlertDialog noteNoQRSQDialogOther;
    //面试、职位收藏
    MyAlertDialog shoucangDialog_0, shoucangDialog_1;
    //面试、职位分享
    MyAlertDialog fenxiangDialog_0, fenxiangDialog_1;


    /****************初始化view，声明一个view**************/
    private View view;

    /**
     * 第几页
     */
    private int page;
    private int sm_type;
    private int ScrollY;


    /**
     * Each case creates its dialog once and reuses it afterwards, so the Activity captured at
     * creation stays bound to that dialog. Index 0–6 selects which dialog is built, and any other
     * index does nothing.
     */
    public void initAlertDialog(int index) {

        switch (index) {

            case 0:
                if (normalAlertDialog == null) {
                    normalAlertDialog = new MyAlertDialog(
                            getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    // Every button tag must be an Integer. A null tag fails on
                                    // unboxing, and a tag of another type fails on the cast. Tags
                                    // other than 0, 1 and 2 leave the dialog showing.
                                    if ((Integer) v.getTag() == 0) {
                                        normalAlertDialog.dismiss();
                                    } else if ((Integer) v.getTag() == 1) {
                                        normalAlertDialog.dismiss();

                                    } else if ((Integer) v.getTag() == 2) {
                                        normalAlertDialog.dismiss();

                                    }

                                }
                            });
                }
                break;
            case 1:
                if (noteNoQRSQDialog == null) {
                    noteNoQRSQDialog = new MyAlertDialog(
                            getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        noteNoQRSQDialog.dismiss();

                                    } else if ((Integer) v.getTag() == 1) {
                                        noteNoQRSQDialog.dismiss();

                                    } else if ((Integer) v.getTag() == 2) {
                                        noteNoQRSQDialog.dismiss();

                                    }

                                }
                            });
                }

                break;
            case 2:

                if (noteNoQRSQDialogOther == null) {
                    noteNoQRSQDialogOther = new MyAlertDialog(
                            getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        noteNoQRSQDialogOther.dismiss();

                                        // Types 3, 5 and 7 take the job-seeker branch, opening the
                                        // resume screen with request code 4677. Every other type
                                        // opens the job screen with 4678, so results must be told
                                        // apart by these codes.
                                        if (type == 3
                                                || type == 5
                                                || type == 7) {

                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    QiuZhiBaoMingActivity_B.class);
                                            intent.putExtra("resume_id", getContainString());
                                            intent.putExtra("create_user_id", getContaitUserIDString());
                                            startActivityForResult(intent, 4677);

                                        } else {
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    ZhaoPinBaoMingActivity_B.class);
                                            intent.putExtra("job_id", getContainString());
                                            intent.putExtra("create_user_id", getContaitUserIDString());
                                            startActivityForResult(intent, 4678);
                                        }

                                    } else if ((Integer) v.getTag() == 1) {
                                        noteNoQRSQDialogOther.dismiss();

                                    } else if ((Integer) v.getTag() == 2) {
                                        noteNoQRSQDialogOther.dismiss();

                                    }

                                }
                            });
                }

                break;

            case 3:
                if (shoucangDialog_0 == null) {
                    shoucangDialog_0 = new MyAlertDialog(
                            getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        shoucangDialog_0.dismiss();
                                    } else if ((Integer) v.getTag() == 1) {
                                        shoucangDialog_0.dismiss();
                                    } else if ((Integer) v.getTag() == 2) {
                                        shoucangDialog_0.dismiss();
                                    }

                                }
                            });
                }
                break;
            case 4:
                if (shoucangDialog_1 == null) {
                    shoucangDialog_1 = new MyAlertDialog(getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        shoucangDialog_1.dismiss();

                                        if (type == 3
                                                || type == 5
                                                || type == 7) {
                                            // A single selected item goes through the single-item
                                            // path. Its getPosition() is used as an index into
                                            // qiuZhiBeans, so it must be a valid index in that
                                            // list. Two or more items go through the batch path
                                            // instead.
                                            if (tmepContainList.size() == 1) {

                                                H_Util.gotoShouCang(getActivity(),
                                                        H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));

                                            } else {
                                                CTools.gotoShouCang(getActivity(),
                                                        CTools.getGZQSC_QZ(tmepContainList, type),
                                                        38722);
                                            }

                                        } else {
                                            // Same split as above, but the single-item position
                                            // indexes zhaoPinBeans rather than qiuZhiBeans.
                                            if (tmepContainList.size() == 1) {

                                                H_Util.gotoShouCang(getActivity(),
                                                        H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));

                                            } else {

                                                CTools.gotoShouCang(getActivity(),
                                                        CTools.getGZQSC_ZP(tmepContainList, type),
                                                        38722);
                                            }
                                        }
                                    } else if ((Integer) v.getTag() == 1) {
                                        shoucangDialog_1.dismiss();
                                    } else if ((Integer) v.getTag() == 2) {
                                        shoucangDialog_1.dismiss();
                                    }

                                }
                            });
                }
                break;
            case 5:
                if (fenxiangDialog_0 == null) {
                    fenxiangDialog_0 = new MyAlertDialog(getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        fenxiangDialog_0.dismiss();

                                    } else if ((Integer) v.getTag() == 1) {
                                        fenxiangDialog_0.dismiss();
                                    } else if ((Integer) v.getTag() == 2) {
                                        fenxiangDialog_0.dismiss();
                                    }

                                }
                            });
                }
                break;
            case 6:
                if (fenxiangDialog_1 == null) {
                    fenxiangDialog_1 = new MyAlertDialog(getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        fenxiangDialog_1.dismiss();

                                        myFenXiang();

                                    } else if ((Integer) v.getTag() == 1) {

                                        fenxiangDialog_1.dismiss();
                                    } else if ((Integer) v.getTag() == 2) {
                                        fenxiangDialog_1.dismiss();
                                    }

                                }
                            });
                }
                break;

        }

    }

    /**
     * This method reads view and prl_lv_forall, so both must be assigned before it is called. Any
     * animation left on the icon is cleared before the rotation is reloaded.
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) view
                .findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();

        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                getActivity(), R.anim.rotating);

        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant, so the spinner does not ease in
        // and out on every turn.
        refreshingAnimation.setInterpolator(lir);


        prl_lv_forall.setNeedRefreshTop(true);

    }

    public void showRefreshAnimation() {

        // Starting only from GONE keeps the animation from restarting while it is already showing.
        // hideRefreshAnimation likewise acts only from VISIBLE.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {

        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    public void saveStaticInfo() {
        // Either the static flag or the instance flag skips saving. The static flag is shared by
        // every instance of this fragment.
        if (fromReMen || isFromReMen) {
            //当为上个界面为热门职位跳转时，不更改缓存信息
            return;
        }
        switch (type) {
            case 3:
                // The first visible position together with its child's top offset is enough to
                // restore the exact scroll spot. When the list has no children, the offset falls
                // back to 0.
                selectIndex = lv_forall.getFirstVisiblePosition();
                View firstChild = lv_forall.getChildAt(0);
                if (firstChild != null) {
                    ScrollY = firstChild.getTop();
                } else {
                    ScrollY = 0;
                }

                // The arguments are positional and must keep the exact order of setQzCachData's
                // parameters. A swapped pair of same-typed ints or strings would still compile but
                // restore the wrong filter. Type 3 saves the job-seeker list, and type 4 below
                // saves the recruitment list.
                dConfig.setQzCachData(page, sm_type,
                        rb_zuixin.getText().toString().trim(), key_quyu,
                        rb_quyu.getText().toString().trim(), key_zhiwei, key_zhiwei_1,
                        rb_zhiwei.getText().toString().trim(), key_gongzi,
                        rb_gongzi.getText().toString().trim(), key_jingyan,
                        rb_jingyan.getText().toString().trim(), key_xueli,
                        key_fuli, rb_fuli.getText().toString().trim(), key_nianling,
                        key_xingbie, rb_xinbie.getText().toString().trim(),
                        ScrollY, selectIndex, qiuZhiBeans,

                        index_zuixin, l_top_first_zuixin, l_top_all_zuixin,
                        index_gongzi, l_top_first_gongzi, l_top_all_gongzi,
                        index_jingyan, l_top_first_jingyan, l_top_all_jingyan,
                        index_xueli, l_top_first_xueli, l_top_all_xueli,
                        index_age, l_top_first_age, l_top_all_age,

                        index_sex, l_top_first_sex, l_top_all_sex, index_quyu,
                        l_top_first_quyu, l_top_all_quyu, index_r_quyu,
                        r_top_first_quyu, r_top_all_quyu, index_zhiwei,
                        l_top_first_zhiwei, l_top_all_zhiwei, index_r_zhiwei,
                        r_top_first_zhiwei, r_top_all_zhiwei);
                break;
            case 4:
                selectIndex = lv_forall.getFirstVisiblePosition();
                View firstChild_ZP = lv_forall.getChildAt(0);
                if (firstChild_ZP != null) {
                    ScrollY = firstChild_ZP.getTop();
                } else {
                    ScrollY = 0;
                }

                dConfig.setZpCachData(page, sm_type,
                        rb_zuixin.getText().toString().trim(), key_quyu,
                        rb_quyu.getText().toString().trim(), key_zhiwei, key_zhiwei_1,
                        rb_zhiwei.getText().toString().trim(), key_gongzi,
                        rb_gongzi.getText().toString().trim(), key_jingyan,
                        rb_jingyan.getText().toString().trim(), key_xueli,
                        key_fuli, rb_fuli.getText().toString().trim(), key_nianling,
                        key_xingbie, rb_xinbie.getText().toString().trim(),
                        ScrollY, selectIndex, zhaoPinBeans,

                        index_zuixin, l_top_first_zuixin, l_top_all_zuixin,
                        index_gongzi, l_top_first_gongzi, l_top_all_gongzi,
                        index_jingyan, l_top_first_jingyan, l_top_all_jingyan,
                        index_xueli, l_top_first_xueli, l_top_all_xueli,
                        index_age, l_top_first_age, l_top_all_age,

                        index_sex, l_top_first_sex, l_top_all_sex, index_quyu,
                        l_top_first_quyu, l_top_all_quyu, index_r_quyu,
                        r_top_first_quyu, r_top_all_quyu, index_zhiwei,
                        l_top_first_zhiwei, l_top_all_zhiwei, index_r_zhiwei,
                        r_top_first_zhiwei, r_top_all_zhiwei);
                break;

            // Types other than 3 and 4 save nothing.
            default:
                break;
        }
    }

    /**
     * 处理轮循方式下的数据
     */
    public void handlerLunXunData(String response) throws Exception {
        // A missing key or a non-numeric count throws, and the exception propagates to the caller.
        // In that case no counts are updated.
        JSONObject json = new JSONObject(response);

        String status = json.getString("status");

        // Status "2" means the session was dropped. The user is logged out and no counts are read.
        if ("2".equals(status)) {
            //掉线
            CTools.tuichuNoiaLog();
        } else {
            switch (type) {
                case 3:
                    int qiuzhi_count = Integer.parseInt(json.getString("ReMsgCount"));
                    String qiuzhi_avatar = json.getString("re_com_avatar");

                    setTopView(qiuzhi_count, qiuzhi_avatar);

                    // Details are fetched only when the count changes, so a repeat poll with the
                    // same count sends no request. For example, going from 2 to 3 fetches, while 3
                    // followed by 3 does not.
                    if (qiuzhi_count > 0) {
                        if (dConfig.xx_qz_count != qiuzhi_count) {

                            dConfig.xx_qz_count = qiuzhi_count;
                            dConfig.xx_qz_avatar = qiuzhi_avatar;
                            dConfig.xx_qz_refresh = true;

                            //获取消息
                            getXiaoXiThread(3);

                        }
                    } else {
                        // A zero count clears the cached message body and read time, so an old
                        // message is not shown again. A negative count also takes this branch.
                        dConfig.xx_qz_count = 0;
                        dConfig.xx_qz = "";
                        dConfig.xx_qz_readtime = "";
                    }

                    break;
                case 4:
                    int zhaopin_count = Integer.parseInt(json.getString("jobMsgCount"));
                    String zhaopin_avatar = json.getString("job_com_avatar");

                    setTopView(zhaopin_count, zhaopin_avatar);

                    if (zhaopin_count > 0) {
                        if (dConfig.xx_zp_count != zhaopin_count) {

                            dConfig.xx_zp_count = zhaopin_count;
                            dConfig.xx_zp_avatar = zhaopin_avatar;
                            dConfig.xx_zp_refresh = true;

                            //获取消息
                            getXiaoXiThread(4);

                        }
                    } else {
                        dConfig.xx_zp_count = 0;
                        dConfig.xx_zp = "";
                        dConfig.xx_zp_readtime = "";
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 顶部信息提示条
     */
    public void setTopView(int cnt, String url) {
        // Only exactly 0 hides the bar, so any other value, including a negative one, shows it.
        if (cnt == 0) {
            rl_xiaoxi.setVisibility(View.GONE);
            v_xiaoxi.setVisibility(View.GONE);
        } else {
            rl_xiaoxi.setVisibility(View.VISIBLE);
            v_xiaoxi.setVisibility(View.VISIBLE);
        }
        tv_xiaoxi.setText("" + cnt);

        // With a null or empty URL the previous avatar image stays in place.
        if (url != null && !url.isEmpty()) {
            ImageUtil.showAvataImage(url, iv_avt);
        }
    }

    /**
     * This runs getXiaoXi directly on the calling thread. No new thread is started here.
     */
    public void getXiaoXiThread(final int tt) {
        getXiaoXi(tt);
    }

    public void getXiaoXi(final int tt) {
        // The first argument maps type 3 to 1 and type 4 to 2, matching the saveXiaoXi(1) and
        // saveXiaoXi(2) calls in the callback. Other values of tt still send a request, but the
        // response is ignored.
        FenvoLixRequest.getInstance().getXiaoXiData(tt - 2, "0", new HttpBack() {

            @Override
            public void success(String response) {
                switch (tt) {
                    case 3:
                        // The raw response is stored before parsing. If parsing fails, the body is
                        // kept, the count and read time keep their previous values, and saveXiaoXi
                        // still runs.
                        dConfig.xx_qz = response;
                        try {
                            JSONObject json = new JSONObject(response);
                            // This count comes from the detail response and overwrites the one set
                            // from the poll.
                            dConfig.xx_qz_count = Integer.parseInt(json.getString("msgcount"));
                            dConfig.xx_qz_readtime = json.getString("time");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CTools.saveXiaoXi(1);
                        break;
                    case 4:
                        dConfig.xx_zp = response;
                        try {
                            JSONObject json = new JSONObject(response);
                            dConfig.xx_zp_count = Integer.parseInt(json.getString("msgcount"));
                            dConfig.xx_zp_readtime = json.getString("time");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CTools.saveXiaoXi(2);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void failed(String response) {
                // A failed request is only logged. The cached count stays changed even though no
                // message was stored, so the next poll with the same count will not fetch again.
                H_Util.Log_i(response);
            }

            @Override
            public void finsh() {
            }
        });
    }


}
