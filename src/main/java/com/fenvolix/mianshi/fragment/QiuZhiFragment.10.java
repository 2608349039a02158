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

import butterknife.BindView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.MaoSuiZiJianAllBean;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import org.json.JSONObject;

public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    @BindView(R.id.lv_forall)
    PullableListView lv_forall;

    public static boolean isFromReMen = false;


    private View view;
    private int type;
    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<MaoSuiZiJianBean> mszjBeans;
    private ArrayList<MSFXBean> tmepContainList;

    private boolean fromReMen = false;

    private int page;
    private int sm_type;

    private RadioButton rb_zuixin;
    private RadioButton rb_quyu;
    private RadioButton rb_zhiwei;
    private RadioButton rb_gongzi;
    private RadioButton rb_jingyan;
    private RadioButton rb_fuli;
    private RadioButton rb_xinbie;

    private String key_quyu = "0";
    private String key_zhiwei = "0";
    private String key_xingbie = "";     //性别
    private String key_gongzi = "";      //工资
    private String key_jingyan = "";     //经验
    private String key_fuli = "";        //福利
    private String key_nianling = "";    //年龄
    private String key_xueli = "";       //学历

    private int index_zuixin=0;//最新被选中的下标
    private int l_top_first_zuixin=0;
    private int l_top_all_zuixin=0;
    private int index_gongzi=0;//被选中的下标
    private int l_top_first_gongzi=0;
    private int l_top_all_gongzi=0;
    private int index_jingyan=0;//被选中的下标
    private int l_top_first_jingyan=0;
    private int l_top_all_jingyan=0;
    private int index_xueli=0;//被选中的下标
    private int l_top_first_xueli=0;
    private int l_top_all_xueli=0;
    private int index_age=0;//被选中的下标
    private int l_top_first_age=0;
    private int l_top_all_age=0;
    private int index_sex=0;//被选中的下标
    private int l_top_first_sex=0;
    private int l_top_all_sex=0;

    private int index_zhiwei=0;//被选中的下标
    private int index_r_zhiwei=0;//被选中的下标
    private int l_top_first_zhiwei=0;
    private int l_top_all_zhiwei=0;
    private int r_top_first_zhiwei=0;
    private int r_top_all_zhiwei=0;

    private int index_quyu=-1;//被选中的下标
    private int index_r_quyu=-1;//被选中的下标
    private int l_top_first_quyu=0;
    private int l_top_all_quyu=0;
    private int r_top_first_quyu=0;
    private int r_top_all_quyu=0;

    private String key_zhiwei_1="0";

    private int selectIndex;
    private int ScrollY;


    MyAlertDialog normalAlertDialog;
    MyAlertDialog noteNoQRSQDialog;
    MyAlertDialog noteNoQRSQDialogOther;

    MyAlertDialog shoucangDialog_0;
    MyAlertDialog shoucangDialog_1;

    MyAlertDialog fenxiangDialog_0;
    MyAlertDialog fenxiangDialog_1;


    public void handData_MSZJ(String temp) {
        MaoSuiZiJianAllBean maoSuiZiJianAllBean = MaoSuiZiJianAllBean.newInstance(temp);
        if (maoSuiZiJianAllBean.getList().size() > 0) {
            // Page 1 replaces the whole list; any later page is appended to what was already
            // loaded.
            if (page == 1)
                mszjBeans = maoSuiZiJianAllBean.getList();
            else
                mszjBeans.addAll(maoSuiZiJianAllBean.getList());

            // Only reached when the fetched list is non-empty, so get(0) cannot fail on an empty
            // list here.
            LogHelper.i("huzeliang", "mszjBeans  getHope_Position:" + mszjBeans.get(0).getHope_Position());
        } else {
            // An empty page after the first means paging went past the end; page is stepped back
            // so the next load-more asks for the same page number again instead of skipping one.
            if (page > 1) {
                page--;
                ToastHelper.show("没有更多内容了..");
            } else {
                // On the first page an empty result still replaces the old list, so a refresh that
                // finds nothing clears what was shown before.
                mszjBeans = maoSuiZiJianAllBean.getList();
            }
        }
    }


    /**
     * Builds each dialog lazily and only once per fragment; msg picks which one, and values
     * outside 0 to 6 do nothing. The button tag decides the action: 0 is the confirming button, 1
     * and 2 only dismiss.
     */
    public void initAlertDialog(int msg) {
        switch (msg) {
            case 0:
                if (normalAlertDialog == null) {
                    normalAlertDialog = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                normalAlertDialog.dismiss();
                            } else if ((int) (vg.getTag()) == 1) {
                                normalAlertDialog.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                normalAlertDialog.dismiss();
                            }
                        }
                    });
                }

                break;

            case 1:
                if (noteNoQRSQDialog == null) {
                    noteNoQRSQDialog = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((int) (vg.getTag()) == 1) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                noteNoQRSQDialog.dismiss();
                            }
                        }
                    });
                }

                break;

            case 2:
                if (noteNoQRSQDialogOther == null) {
                    noteNoQRSQDialogOther = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                noteNoQRSQDialogOther.dismiss();
                                // Types 3, 5 and 7 are the job-seeking side and open the seeker
                                // sign-up screen keyed by resume_id; every other type opens the
                                // recruiting sign-up screen keyed by job_id. The two request codes
                                // keep the results apart.
                                if (type == 3 || type == 5 || type == 7) {
                                    Intent intent = new Intent(getActivity(), QiuZhiBaoMingActivity_B.class);
                                    intent.putExtra("resume_id", getContainString());
                                    intent.putExtra("create_user_id", getContaitUserIDString());
                                    QiuZhiFragment.this.startActivityForResult(intent, 4677);
                                } else {
                                    Intent intent = new Intent(getActivity(), ZhaoPinBaoMingActivity_B.class);
                                    intent.putExtra("job_id", getContainString());
                                    intent.putExtra("create_user_id", getContaitUserIDString());
                                    QiuZhiFragment.this.startActivityForResult(intent, 4678);
                                }


                            } else if ((int) (vg.getTag()) == 1) {
                                noteNoQRSQDialogOther.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                noteNoQRSQDialogOther.dismiss();
                            }
                        }
                    });
                }

                break;


            case 3:
                if (shoucangDialog_0 == null) {
                    shoucangDialog_0 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                shoucangDialog_0.dismiss();
                            } else if ((int) (vg.getTag()) == 1) {
                                shoucangDialog_0.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                shoucangDialog_0.dismiss();
                            }
                        }
                    });
                }

                break;

            case 4:
                if (shoucangDialog_1 == null) {
                    shoucangDialog_1 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                shoucangDialog_1.dismiss();
                                // Same type split as the sign-up dialog: anything other than 3, 5
                                // or 7 is read from zhaoPinBeans, the rest from qiuZhiBeans.
                                if (type != 3 && type != 5 && type != 7) {
                                    // A single selection is saved through the single-item path by
                                    // looking up its list position; several selections are packed
                                    // into one string and sent with request code 38722.
                                    if (tmepContainList.size() == 1) {
                                        // getPosition must still point into the current list; a
                                        // reload between selecting and confirming could make this
                                        // index stale or out of range.
                                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                                    } else {
                                        String temp = CTools.getGZQSC_ZP(tmepContainList, type);
                                        CTools.gotoShouCang(getActivity(), temp, 38722);
                                    }
                                } else {
                                    if (tmepContainList.size() == 1) {
                                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));
                                    } else {
                                        String temp = CTools.getGZQSC_QZ(tmepContainList, type);
                                        CTools.gotoShouCang(getActivity(), temp, 38722);
                                    }
                                }
                            } else if ((int) (vg.getTag()) == 1) {
                                shoucangDialog_1.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                shoucangDialog_1.dismiss();
                            }
                        }
                    });
                }

                break;


            case 5:
                if (fenxiangDialog_0 == null) {
                    fenxiangDialog_0 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                fenxiangDialog_0.dismiss();
                            } else if ((int) (vg.getTag()) == 1) {
                                fenxiangDialog_0.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                fenxiangDialog_0.dismiss();
                            }
                        }
                    });
                }

                break;

            case 6:
                if (fenxiangDialog_1 == null) {
                    fenxiangDialog_1 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                fenxiangDialog_1.dismiss();
                                myFenXiang();
                            } else if ((int) (vg.getTag()) == 1) {
                                fenxiangDialog_1.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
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


    /**
     * Stores list contents, filter keys, button labels, picker positions and scroll offset so the
     * screen can be rebuilt later. Nothing is saved when the fragment was opened from the hot
     * list, through either the instance flag or the static one.
     */
    public void saveStaticInfo() {
        if (fromReMen || isFromReMen) {
        } else {
            switch (type) {
                case 3:
                    // selectIndex and ScrollY together restore the exact position: the first
                    // visible row plus how far its top is shifted, usually zero or negative once
                    // scrolled.
                    selectIndex = lv_forall.getFirstVisiblePosition();
                    View firstChild = lv_forall.getChildAt(0);
                    if (firstChild != null) {
                        ScrollY = firstChild.getTop();
                    } else {
                        // With no child views laid out there is no offset to keep, so the restore
                        // starts flush at the top of that row.
                        ScrollY = 0;
                    }

                    // The argument order must match setQzCachData exactly; many neighbouring
                    // values share a type, so a swapped pair would still compile but would restore
                    // the wrong filter or scroll state.
                    dConfig.setQzCachData(page, sm_type, rb_zuixin.getText().toString().trim(), key_quyu, rb_quyu.getText().toString().trim(),key_zhiwei, key_zhiwei_1,rb_zhiwei.getText().toString().trim(),
                            key_gongzi, rb_gongzi.getText().toString().trim(), key_jingyan, rb_jingyan.getText().toString().trim(), key_xueli, key_fuli,rb_fuli.getText().toString().trim(), key_nianling, key_xingbie,rb_xinbie.getText().toString().trim(),
                            ScrollY, selectIndex, qiuZhiBeans,
                            index_zuixin , l_top_first_zuixin, l_top_all_zuixin,
                            index_gongzi , l_top_first_gongzi , l_top_all_gongzi,
                            index_jingyan , l_top_first_jingyan , l_top_all_jingyan ,
                            index_xueli , l_top_first_xueli , l_top_all_xueli ,
                            index_age , l_top_first_age , l_top_all_age ,
                            index_sex , l_top_first_sex , l_top_all_sex,
                            index_quyu ,l_top_first_quyu ,l_top_all_quyu,
                            index_r_quyu ,r_top_first_quyu ,r_top_all_quyu,
                            index_zhiwei ,l_top_first_zhiwei ,l_top_all_zhiwei,
                            index_r_zhiwei ,r_top_first_zhiwei ,r_top_all_zhiwei
                             );
                    break;

                case 4:
                    selectIndex = lv_forall.getFirstVisiblePosition();
                    View firstChild_ZP = lv_forall.getChildAt(0);

                    if (firstChild_ZP != null) {
                        ScrollY = firstChild_ZP.getTop();
                    } else {
                        ScrollY = 0;
                    }


                    // Same layout as the seeker cache but saves zhaoPinBeans; types other than 3
                    // and 4 save nothing.
                    dConfig.setZpCachData(page, sm_type, rb_zuixin.getText().toString().trim(), key_quyu, rb_quyu.getText().toString().trim(), key_zhiwei,key_zhiwei_1,rb_zhiwei.getText().toString().trim(),
                            key_gongzi, rb_gongzi.getText().toString().trim(), key_jingyan, rb_jingyan.getText().toString().trim(), key_xueli, key_fuli,rb_fuli.getText().toString().trim(), key_nianling, key_xingbie,rb_xinbie.getText().toString().trim(),
                            ScrollY, selectIndex, zhaoPinBeans,
                            index_zuixin , l_top_first_zuixin, l_top_all_zuixin,
                            index_gongzi , l_top_first_gongzi , l_top_all_gongzi,
                            index_jingyan , l_top_first_jingyan , l_top_all_jingyan ,
                            index_xueli , l_top_first_xueli , l_top_all_xueli ,
                            index_age , l_top_first_age , l_top_all_age ,
                            index_sex , l_top_first_sex , l_top_all_sex,
                            index_quyu ,l_top_first_quyu ,l_top_all_quyu,
                            index_r_quyu ,r_top_first_quyu ,r_top_all_quyu,
                            index_zhiwei ,l_top_first_zhiwei ,l_top_all_zhiwei,
                            index_r_zhiwei ,r_top_first_zhiwei ,r_top_all_zhiwei
                            );
                    break;

                default:
                    break;
            }
        }

    }




    /**
     * Handles the polling reply. Status "2" goes to the logout path and skips any count handling.
     */
    public void handlerLunXunData(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        String status = json.optString("status");
        if ("2".equals(status)) {
            CTools.tuichuNoiaLog();
        } else {
            switch (type) {
                case 3:
                    // parseInt throws on a missing or non-numeric count, because optString returns
                    // an empty string, and the exception leaves this method since it declares
                    // throws.
                    int qiuzhi_count = Integer.parseInt(json.optString("ReMsgCount"));
                    String qiuzhi_avatar = json.optString("re_com_avatar");
                    setTopView(qiuzhi_count, qiuzhi_avatar);//通知刷新

                    if (qiuzhi_count > 0) {
                        // The message detail is fetched again only when the count differs from the
                        // stored one, so repeated polls with the same count make no request.
                        if (dConfig.xx_qz_count != qiuzhi_count) {
                            dConfig.xx_qz_count = qiuzhi_count;
                            dConfig.xx_qz_avatar = qiuzhi_avatar;
                            dConfig.xx_qz_refresh = true;
                            getXiaoXiThread(3);
                        }

                    } else {
                        // A zero count clears the stored message body and read time along with the
                        // count.
                        dConfig.xx_qz_count = 0;
                        dConfig.xx_qz = "";
                        dConfig.xx_qz_readtime = "";
                    }
                    break;
                case 4:
                    int zhaopin_count = Integer.parseInt(json.optString("jobMsgCount"));
                    String zhaopin_avatar = json.optString("job_com_avatar");
                    setTopView(zhaopin_count, zhaopin_avatar);//通知刷新

                    if (zhaopin_count > 0) {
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
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Empty here; the polling handler calls it with the new count and avatar, so a subclass can
     * override it to show them.
     */
    public void setTopView(int cnt, String url) {

    }

    public void getXiaoXiThread(int msg) {
        getXiaoXi(msg);
    }


    public void getXiaoXi(int tt) {
        // Maps type 3 to request kind 1 and type 4 to kind 2, which matches the saveXiaoXi
        // arguments below.
        FenvoLixRequest.getInstance().getXiaoXiData((tt - 3) + 1, "0", new HttpBack() {
            @Override
            public void success(String response) {
                switch (tt) {
                    case 3:
                        dConfig.xx_qz = response;
                        // A reply that is not valid JSON or has a non-numeric msgcount is only
                        // logged; the raw response is still kept and saved below.
                        try {
                            JSONObject json = new JSONObject(dConfig.xx_qz);
                            dConfig.xx_qz_count = Integer.parseInt(json.optString("msgcount"));
                            dConfig.xx_qz_readtime = json.optString("time");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CTools.saveXiaoXi(1);
                        break;
                    case 4:
                        dConfig.xx_zp = response;
                        try {
                            JSONObject json = new JSONObject(dConfig.xx_zp);
                            dConfig.xx_zp_count = Integer.parseInt(json.optString("msgcount"));
                            dConfig.xx_zp_readtime = json.optString("time");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CTools.saveXiaoXi(2);
                        break;
                }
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




    private View footView;
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;

    private LinearLayout ll_layout_all;

    private boolean touchTop;

    /**
     * @Description(滚动监听)
     */
    public void initScroll() {
        // The footer spinner starts hidden; it is shown once a touch scroll begins and loads more
        // only when the list then settles at the bottom.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotating);

        footView = getActivity().getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_forall.addFooterView(footView);
        hideFootLoad();
        // The image loader pauses while the list scrolls and while it flings, so rows do not start
        // image loads during fast scrolling.
        lv_forall.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {
                            // Load-more runs only if the footer became visible during this drag,
                            // so reaching the bottom without a touch scroll does not page.
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                doLoadMore();
                            }
                        } else {
                            // Settling anywhere other than the bottom hides the footer again.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            // reset before start makes the spinner turn from the beginning each
                            // time the footer reappears.
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    // touchTop is a one-shot flag: the first time the list reaches the top after
                    // it is set, an auto refresh runs and the flag is cleared.
                    if (touchTop) {
                        setAutoReFreshNoArrow();
                        touchTop = false;
                    }
                }
            }
        });
    }

    public void doLoadMore() {
        // 818 marks a load-more call to getData and 817 a refresh from the broadcast.
        getData(818, true);
    }

    public void hideFootLoad() {
        // Guards against calls made before initScroll has built the footer.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }





    public void addRegistBrodCast(IntentFilter myIntentFilter) {
        myIntentFilter.addAction(dConfig.ACTION_REFRSHE_QZZP);
    }

    public void addReceive(String ACTION) {
        // Only the seeker and recruiter refresh action triggers a reload; other actions on the
        // same receiver are ignored here.
        if (ACTION.equals(dConfig.ACTION_REFRSHE_QZZP)) {
            getData(817, true);
        }
    }

    
}
