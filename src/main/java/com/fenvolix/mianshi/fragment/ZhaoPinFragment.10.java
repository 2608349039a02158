package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.ToastUtils;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.sorket.ThridSocketManager;
import java.util.ArrayList;
import org.json.JSONObject;

public class ZhaoPinFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    private View view;

    @BindView(R.id.lv_forall)
    PullableListView lv_forall;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private QuYuSelector_New selector_quyu;
    private RadioButton rb_quyu, rb_zhiwei, rb_zuixin, rb_gongzi, rb_jingyan, rb_fuli, rb_xinbie;

    private LinearLayout ll_layout_all;

    private RotateAnimation loadMoreAnimation;
    private View footView;
    private ImageView icon_load;
    private TextView no_data_zp;
    private int page;
    private int sm_type;
    private ArrayList<MSFXBean> containList, tmepContainList;
    MyAlertDialog noteNoQRSQDialog, noteNoQRSQDialogOther, shoucangDialog_0, shoucangDialog_1, fenxiangDialog_0, fenxiangDialog_1, normalAlertDialog;

    private int type;
    private boolean fromReMen = false;

    public static boolean isFromReMen = false;

    //下面是记录的下拉菜单类型的值
    /**
     * ==== 地区
     */
    private String key_quyu = "0";
    /**
     * ==== 职位
     */
    private String key_zhiwei = "0";

    private String key_xingbie = "", key_gongzi = "", key_jingyan = "", key_fuli = "", key_nianling = "", key_xueli = "";
    /**
     * Each dialog is built lazily on first use and then reused, so later calls only change its
     * title and show it. Clicks arrive as view tags 0, 1 or 2, and every branch dismisses the
     * dialog first.
     */
    public void initAlertDialog(int index) {
        switch (index) {
            case 0:
                if (normalAlertDialog == null) {
                    normalAlertDialog = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int)v.getTag() == 0)
                            {
                                normalAlertDialog.dismiss();
                            }
                            else if ((int)v.getTag() == 1)
                            {
                                normalAlertDialog.dismiss();
                            }
                            else if ((int)v.getTag() == 2)
                            {
                                normalAlertDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case 1:
                if (noteNoQRSQDialog == null) {
                    noteNoQRSQDialog = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((int) v.getTag() == 1) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                noteNoQRSQDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case 2:
                if (noteNoQRSQDialogOther == null) {
                    noteNoQRSQDialogOther = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {

                            if ((int) v.getTag() == 0) {
                                noteNoQRSQDialogOther.dismiss();
                                Intent intent = new Intent(getActivity(), ZhaoPinBaoMingActivity_B.class);
                                intent.putExtra("job_id", getContainString());
                                intent.putExtra("create_user_id", getContaitUserIDString());
                                // The result for request code 4678 comes back through the host's
                                // onActivityResult.
                                startActivityForResult(intent, 4678);
                            } else if ((int) v.getTag() == 1) {
                                noteNoQRSQDialogOther.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                noteNoQRSQDialogOther.dismiss();
                            }
                        }
                    });
                }
                break;
            case 3:
                if (shoucangDialog_0 == null) {
                    shoucangDialog_0 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                shoucangDialog_0.dismiss();
                            } else if ((int) v.getTag() == 1) {
                                shoucangDialog_0.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                shoucangDialog_0.dismiss();
                            }
                        }
                    });
                }
                break;
            case 4:
                if (shoucangDialog_1 == null) {
                    shoucangDialog_1 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                shoucangDialog_1.dismiss();

                                // This path reads tmepContainList as bter_click left it. The
                                // selected bean's position indexes zhaoPinBeans directly, so the
                                // list must not have been reloaded in between.
                                if (tmepContainList.size() == 1) {
                                    H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                                } else {

                                    // More than one postable item goes through the batch path with
                                    // request code 38722 instead of the single-item path.
                                    CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                                }


                            } else if ((int) v.getTag() == 1) {
                                shoucangDialog_1.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                shoucangDialog_1.dismiss();
                            }
                        }
                    });
                }
                break;
            case 5:
                if (fenxiangDialog_0 == null) {
                    fenxiangDialog_0 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                fenxiangDialog_0.dismiss();
                            } else if ((int) v.getTag() == 1) {
                                fenxiangDialog_0.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                fenxiangDialog_0.dismiss();
                            }
                        }
                    });
                }
                break;
            case 6:
                if (fenxiangDialog_1 == null) {
                    fenxiangDialog_1 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                fenxiangDialog_1.dismiss();
                                // Only after confirmation does sharing go ahead, with the
                                // restricted items already left out.
                                myFenXiang();
                            } else if ((int) v.getTag() == 1) {
                                fenxiangDialog_1.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                fenxiangDialog_1.dismiss();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }



    //===========================缓存==================
    private int index_zuixin = 0, l_top_first_zuixin = 0, l_top_all_zuixin = 0; //最新
    private int index_gongzi = 0, l_top_first_gongzi = 0, l_top_all_gongzi = 0; //工资
    private int index_jingyan = 0, l_top_first_jingyan = 0, l_top_all_jingyan = 0; //经验
    private int index_xueli = 0, l_top_first_xueli = 0, l_top_all_xueli = 0; //学历
    private int index_age = 0, l_top_first_age = 0, l_top_all_age = 0; //年龄
    private int index_sex = 0, l_top_first_sex = 0, l_top_all_sex = 0; //性别
    private int index_zhiwei = 0, index_r_zhiwei = 0, l_top_first_zhiwei = 0, l_top_all_zhiwei = 0, r_top_first_zhiwei = 0, r_top_all_zhiwei = 0; //职位
    private String key_zhiwei_1 = "0";

    /**
     * The area indexes start at -1, while every other cached index starts at 0.
     */
    private int index_quyu = -1, index_r_quyu = -1, l_top_first_quyu = 0, l_top_all_quyu = 0, r_top_first_quyu = 0, r_top_all_quyu = 0; //地区


    private int selectIndex;
    private int ScrollY;
    boolean isNeedCancleMore;


    public void saveStaticInfo() {
        // Nothing is saved while either the instance flag or the static flag is set.
        if (!fromReMen && !isFromReMen) {

            selectIndex = lv_forall.getFirstVisiblePosition();
            // getTop() of the first visible child is its pixel offset from the list top, usually
            // zero or negative. Together with selectIndex it restores the exact scroll spot. An
            // empty list has no child, so the offset falls back to 0.
            View firstChild_ZP = lv_forall.getChildAt(0);
            if (firstChild_ZP != null) {
                ScrollY = firstChild_ZP.getTop();
            } else {
                ScrollY = 0;
            }
            // The argument order here must match dConfig.setZpCachData one for one. Most values
            // are ints or strings, so a swapped pair still compiles and would restore the wrong
            // filter or scroll state.
            dConfig.setZpCachData(page, sm_type, rb_zuixin.getText().toString().trim(), key_quyu,
                    rb_quyu.getText().toString().trim(), key_zhiwei, key_zhiwei_1, rb_zhiwei.getText().toString().trim(),
                    key_gongzi, rb_gongzi.getText().toString().trim(), key_jingyan, rb_jingyan.getText().toString().trim(),
                    key_xueli, key_fuli, rb_fuli.getText().toString().trim(), key_nianling, key_xingbie, rb_xinbie.getText().toString().trim()
                    , ScrollY, selectIndex, zhaoPinBeans,
                    index_zuixin, l_top_first_zuixin, l_top_all_zuixin,
                    index_gongzi, l_top_first_gongzi, l_top_all_gongzi,
                    index_jingyan, l_top_first_jingyan, l_top_all_jingyan,
                    index_xueli, l_top_first_xueli, l_top_all_xueli,
                    index_age, l_top_first_age, l_top_all_age,
                    index_sex, l_top_first_sex, l_top_all_sex,
                    index_quyu, l_top_first_quyu, l_top_all_quyu, index_r_quyu, r_top_first_quyu, r_top_all_quyu,
                    index_zhiwei, l_top_first_zhiwei, l_top_all_zhiwei, index_r_zhiwei, r_top_first_zhiwei, r_top_all_zhiwei);
        }
    }


    public void handlerLunXunData(final String response) throws Exception {
        JSONObject json = new JSONObject(response);
        final String status = json.optString("status");
        // A status of "2" takes the logout path, and nothing else in the response is read.
        if ("2".equals(status)) {
            CTools.tuichuNoiaLog();
        } else {
            // The count is read as a string and parsed. A missing or non-numeric "jobMsgCount"
            // throws NumberFormatException, which this method passes on to its caller.
            int zhaopin_count = Integer.parseInt(json.optString("jobMsgCount"));
            String zhaopin_avatar = json.optString("job_com_avatar");
            setTopView(zhaopin_count, zhaopin_avatar);
            if (zhaopin_count > 0) {
                // The message list is fetched again only when the server count differs from the
                // cached one. A repeated poll with the same count leaves the cached avatar and
                // list untouched.
                if (dConfig.xx_zp_count != zhaopin_count) {
                    dConfig.xx_zp_count = zhaopin_count;
                    dConfig.xx_zp_avatar = zhaopin_avatar;
                    dConfig.xx_zp_refresh = true;
                    getXiaoXiThread(4);
                }
            } else {
                dConfig.xx_zp_count = 0;
                dConfig.xx_zp = "";
                dConfig.xx_zp_readtime = "";
            }
        }
    }

    public void setTopView(int cnt, String url) {
    }

    public void getXiaoXiThread(int tt) {

        getXiaoXi(tt);
    }

    public void getXiaoXi(int tt) {
        // With tt of 4, as passed from handlerLunXunData, the first argument is 4 - 3 + 1 = 2.
        FenvoLixRequest.getInstance().getXiaoXiData(tt - 3 + 1, "0", new HttpBack() {
            @Override
            public void success(String response) {
                // The raw response is cached before parsing. If parsing fails, dConfig.xx_zp still
                // holds it and saveXiaoXi(2) still runs.
                dConfig.xx_zp = response;
                try {

                    JSONObject json = new JSONObject(response);
                    dConfig.xx_zp_count = Integer.parseInt(json.optString("msgcount"));
                    dConfig.xx_zp_readtime = json.optString("time");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CTools.saveXiaoXi(2);
            }

            @Override
            public void failed(String response) {
                LogHelper.i(response);
            }

            @Override
            public void finish() {

            }
        });
    }


    public void gotTop() {
        no_data_zp.setVisibility(View.GONE);
        lv_forall.setSelection(0);
        // The flag is read in onScroll after setSelection(0) moves the list to the top.
        touchTop = true;
    }

    private boolean touchTop;

    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotating);
        footView = getActivity().getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        // The footer has to be attached before hideFootLoad. The footer's inner layout is what
        // gets hidden, so the footer view itself stays in the list.
        lv_forall.addFooterView(footView);
        hideFootLoad();


        // The two true flags pause image loading both while the finger drags and while the list
        // flings. Loading resumes when scrolling stops.
        lv_forall.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:// 滚到底部
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {

                            // The footer is made visible only in the TOUCH_SCROLL branch. A
                            // load-more therefore needs a user drag that comes to rest at the
                            // bottom edge. Stopping anywhere else hides the footer again.
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {

                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:// 滚动时
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            // reset() restarts the rotation from the beginning, because the
                            // animation may have ended or been cleared while the footer was
                            // hidden.
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }

                        break;
                    default:
                        break;
                }
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // touchTop is set by gotTop(). The first scroll callback that sees row 0 runs one
                // refresh, and clearing the flag keeps later scrolls at the top from refreshing
                // again.
                if (firstVisibleItem == 0 && touchTop) {
                    setAutoReFreshNoArrow();
                    touchTop = false;
                }
            }
        });
    }

    public void doLoadMore() {
        LogHelper.e("TD: ", "8888");

        getData(818, true);
    }

    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    public void addRegistBrodCast(IntentFilter intentFilter) {
        intentFilter.addAction(dConfig.ACTION_REFRSHE_QZZP);
    }

    public void addReceive(String i) {
        if (i.equals(dConfig.ACTION_REFRSHE_QZZP)) {
            getData(817, true);
        }
    }

    public void btyi_click() {
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            // Clearing this flag before the request ties into how onBack leaves multi-select mode
            // afterwards.
            isNeedCancleMore = false;
            String resumeList = "";
            for (MSFXBean mb : containList) {
                // Postings created by the current user are skipped, so one's own jobs never go
                // into the request.
                if (!mb.getUser_id().equals(H_Util.getUserId())) {
                    resumeList = resumeList + mb.getIds() + ",";
                }
            }
            // only the user's own postings were selected: no trailing comma to strip
            if (resumeList.length() > 0) {
                resumeList = resumeList.substring(0, resumeList.length() - 1);
            }
            FenvoLixRequest.getInstance().requestJobWanted(resumeList, "0", new HttpBack() {
                @Override
                public void success(String response) {
                    for (MSFXBean mb : containList) {
                        for (QiuZhiListBean qzlb : zhaoPinBeans) {
                            // Only beans still at "0" are flipped, so each posting sends at most
                            // one push, even if it was already marked or appears twice in
                            // containList.
                            if (mb.getIds().equals(qzlb.getId()) && qzlb.getIs_praise().equals("0")) {
                                qzlb.setIs_praise("1");
                                ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), qzlb.getUser_id(), "招聘：" + qzlb.getJobPositon(), "");
                            }
                        }
                    }
                    ToastUtils.showImageAndTextToast(getActivity(), "感兴趣", R.drawable.bc_ganxingqu_pre);
                }

                @Override
                public void failed(String response) {
                    ToastUtils.showNomralToast(getActivity(), "网络异常");
                }

                @Override
                public void finish() {
                    // finish runs after either success or failure, so multi-select mode is left in
                    // both cases.
                    onBack();
                }
            });

        }
    }

    public void bter_click() {
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            isNeedCancleMore = false;
            // The temporary list is cleared on every click, so items from an earlier selection
            // never leak into this one.
            tmepContainList.clear();
            boolean isAllQuanXian = true;
            boolean isHaveQuanXin = false;
            // A gk_type above zero marks a posting that cannot be collected. The loop splits the
            // selection: collectable items go into tmepContainList, and flags record whether the
            // selection had all restricted items or only some.
            for (MSFXBean mb : containList) {
                if (mb.getGk_type() > 0) {
                    isHaveQuanXin = true;
                } else {
                    isAllQuanXian = false;
                    tmepContainList.add(mb);
                }

            }

            // There are three outcomes. All restricted shows a dialog with no action. Mixed asks
            // first, then collects only tmepContainList. None restricted collects straight away.
            if (isAllQuanXian) {
                initAlertDialog(3);
                shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_0.show();
            } else if (isHaveQuanXin) {
                initAlertDialog(4);
                shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_1.show();
            } else {
                if (tmepContainList.size() == 1) {
                    H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                } else {
                    CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                }
            }

        }
    }

    public void btsan_click() {
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {

            tmepContainList.clear();
            boolean isfAllQuanXian = true;
            boolean isfHaveQuanXin = false;
            // This uses the same split as bter_click. The permission check and the list contents
            // must stay in step with the dialog chosen below.
            for (MSFXBean mb : containList) {
                if (mb.getGk_type() > 0) {
                    isfHaveQuanXin = true;
                } else {
                    isfAllQuanXian = false;
                    tmepContainList.add(mb);
                }

            }
            if (isfAllQuanXian) {
                initAlertDialog(5);
                fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_0.show();
            } else if (isfHaveQuanXin) {
                initAlertDialog(6);
                fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_1.show();
            } else {
                myFenXiang();
            }
        }
    }

    public void scOrTdCancle(Intent data) {
        if (data != null) {
            // Only a returned status of 1 ends multi-select mode. Any other status, or a null
            // intent, keeps the selection.
            if (data.getExtras().getInt("status") == 1
                    ) {
                set_moreMode(false);

            }
        }
    }

    public void fxHyCancle() {
        set_moreMode(false);
    }

    public void dingweiClick() {
        /**
         * 定位按钮后需要显示"全国"
         */
        dConfig.shouldShowQG = true;
        /***
         * 定位弹出框的展示
         */
        if (selector_quyu.isShow()) {
            selector_quyu.dismiss();
        } else {
            // Other drop-down menus close before this one opens, so only one is shown at a time.
            dismissAll();
            selector_quyu.showPupupWindow(167, false, key_quyu, true);
            // Pager swiping is turned off while the area popup is open, so horizontal gestures go
            // to the popup.
            getMianShiFragment().setPagerScrollable(false);
        }
    }

    public boolean isDingweiShow() {
        // This returns false before the selector exists instead of throwing.
        return selector_quyu != null && selector_quyu.isShow();
    }

}
