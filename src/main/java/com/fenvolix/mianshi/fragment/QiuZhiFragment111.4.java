package com.fenvolix.mianshi.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.tools.mybanner.Banner;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.List;

public class QiuZhiFragment111 extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener {

    private TextView tv_title;

    /**
     * 类型指示
     */
    private int type;
    /**
     * 筛选键值
     */
    private String key_quyu = "0";
    private String key_hangye = "0";
    private String key_zhiwei = "0";
    private String key_xingbie = "1";
    /**
     * 工资
     */
    private String key_gongzi = "0";

    /**
     * 经验
     */
    private String key_jingyan = "1";
    /**
     * 福利
     */
    private String key_fuli = "1";
    private String key_nianling = "不限";
    private String key_xueli = "不限";
    /**
     * 热门行业 值
     */
    private String rm_hangye = "";
    /**
     * 热门职位 值
     */
    private String rm_zhiwei = "";

    /**
     * 拖拽刷新
     */
    private PullableListView lv_forall;
    /**
     * 招聘 列表
     */
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;

    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private LV_MSZJ_Adapter lv_mszj_adapter;
    private LV_XYZP_Adapter lv_xyzp_adapter;
    private LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_XQQLM_Adapter lv_xqqlm_adapter;

    private QuYuSelector_New selector_quyu;


    private RadioButton rb_jingyan;

    /**
     * 请求的地址
     */
    private String current_url;
    /**
     * 请求的action
     */
    private String current_action;


    private int l_g;

    /**
     * 标识当前是不是“多次选择”模式  默认否
     */
    private boolean _moreMode;


    /**
     * 设立一个集合存放数据，每次操作，同步这个集合,用作分享
     */
    private ArrayList<MSFXBean> containList;

    /**
     * 本地临时存放 分享数据
     */
    private ArrayList<MSFXBean> tmepContainList;

    private boolean father_mode;

    private FenXiangBottomView fenXiangBottomView;
    private String ACTION_GZQDETAIL_FENXIANG;
    private Banner mViewPager;
    private BroadcastReceiver mBroadcastReceiver;


    private boolean isnear;


    /**
     * Switches the list to one of the type codes 3 to 8 and sets the title, adapter, request
     * action and endpoint to match. Any other code leaves the adapter, action and URL as they
     * were. Each adapter is created once and reused, so switching back to a type keeps its
     * existing adapter.
     */
    private void setType(int type, int l_g) {
        this.type = type;
        setFlag(l_g);

        //既然是type改变了,就该label也要随着变化
        switch (type) {
            // Types 3 and 4 prefer the hot industry value for the title, then the hot position
            // value. They fall back to the fixed label only when both are empty.
            case 3:
                // 求职
                if (!rm_hangye.isEmpty()) {
                    //如果行业条件存在，用行业当title
                    tv_title.setText(rm_hangye);
                } else if (!rm_zhiwei.isEmpty()) {
                    tv_title.setText(rm_zhiwei);
                } else {
                    tv_title.setText("求职简历");
                }
                if (lv_qiuZhi_adapter == null) {
                    lv_qiuZhi_adapter = new LV_QiuZhi_Adapter();
                }
                lv_forall.setAdapter(lv_qiuZhi_adapter);
                current_action = "Interview";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;

            case 4:
                if (!rm_hangye.isEmpty()) {
                    tv_title.setText(rm_hangye);
                } else if (!rm_zhiwei.isEmpty()) {
                    tv_title.setText(rm_zhiwei);
                } else {
                    tv_title.setText("企业招聘");
                }
                if (lv_zhaoPin_adapter == null) {
                    lv_zhaoPin_adapter = new LV_ZhaoPin_Adapter();
                }
                lv_forall.setAdapter(lv_zhaoPin_adapter);
                current_action = "EnterpriseRecruitment";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;
            case 5:
                // 校园 求职
                tv_title.setText("校园求职");
                // The experience filter is hidden for the two campus types. Nothing in this method
                // makes it visible again for the other types.
                rb_jingyan.setVisibility(View.GONE);
                if (lv_xyqz_adapter == null) {
                    lv_xyqz_adapter = new LV_XYQZ_Adapter();
                }
                lv_forall.setAdapter(lv_xyqz_adapter);
                current_action = "SchoolRescume";
                current_url = Contentbean.API_URL + "resume.ashx";
                break;

            case 6:
                // 校园招聘
                tv_title.setText("校园招聘");
                rb_jingyan.setVisibility(View.GONE);
                if (lv_xyzp_adapter == null) {
                    lv_xyzp_adapter = new LV_XYZP_Adapter();
                }
                lv_forall.setAdapter(lv_xyzp_adapter);
                current_action = "CampusRecruitment";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;

            case 7:
                // 毛遂自荐
                tv_title.setText("毛遂自荐");
                if (lv_mszj_adapter == null) {
                    lv_mszj_adapter = new LV_MSZJ_Adapter();
                }
                lv_forall.setAdapter(lv_mszj_adapter);
                current_action = "RecommendYourself";
                current_url = Contentbean.API_URL + "resume.ashx";
                break;

            case 8:
                // 寻求千里马
                tv_title.setText("寻求千里马");
                if (lv_xqqlm_adapter == null) {
                    lv_xqqlm_adapter = new LV_XQQLM_Adapter();
                }
                lv_forall.setAdapter(lv_xqqlm_adapter);
                current_action = "SeekMaxima";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;


            default:
                break;
        }
    }

    //设置底部的view是否展示


    private void set_my_bottom(int vis) {
        set_ll_bottom(vis);
    }

    /**
     * Entering multi-select clears both the selection list and the temporary share list. Leaving
     * it clears only the selection list, so tmepContainList keeps the items that are being shared.
     * The parent fragment is told the mode first, and the list is redrawn last so its check states
     * follow the cleared selection.
     */
    private void set_moreMode(boolean f) {

        if (f) {
            _moreMode = true;

            set_father_mode(_moreMode);
            containList.clear();
            tmepContainList.clear();
            set_rl_chuangjian(View.GONE);
            set_ll_bottom(View.GONE);
            set_my_bottom(View.VISIBLE);

            switch (type) {
                case 3:
                    tv_title.setText("求职简历(1/20)");
                    break;

                case 4:
                    if (!rm_hangye.isEmpty()) {
                        tv_title.setText(rm_hangye + "(1/20)");
                    } else if (!rm_zhiwei.isEmpty()) {
                        tv_title.setText(rm_zhiwei + "(1/20)");
                    } else {
                        tv_title.setText("企业招聘" + "(1/20)");
                    }
                    break;
                case 5:
                    tv_title.setText("校园求职" + "(1/20)");
                    break;
                case 6:
                    tv_title.setText("校园招聘" + "(1/20)");
                    break;
                case 7:
                    tv_title.setText("毛遂自荐" + "(1/20)");
                    break;
                case 8:
                    tv_title.setText("寻求千里马" + "(1/20)");
                    break;
                default:
                    break;
            }

        } else {
            _moreMode = false;

            set_father_mode(_moreMode);

            containList.clear();
            set_rl_chuangjian(View.GONE);
            set_ll_bottom(View.VISIBLE);
            set_my_bottom(View.GONE);
        }
        // This switch runs after either branch, so the title it sets is the one the user sees
        // last.
        switch (type) {
            case 3:
                tv_title.setText("求职简历");
                break;

            case 4:
                if (!rm_hangye.isEmpty()) {
                    tv_title.setText(rm_hangye);
                } else if (!rm_zhiwei.isEmpty()) {
                    tv_title.setText(rm_zhiwei);
                } else {
                    tv_title.setText("企业招聘");
                }
                break;
            case 5:
                tv_title.setText("校园求职");
                break;
            case 6:
                tv_title.setText("校园招聘");
                break;
            case 7:
                tv_title.setText("毛遂自荐");
                break;
            case 8:
                tv_title.setText("寻求千里马");
                break;
            default:
                break;
        }
        myNotifyDataSetChanged();
    }

    /**
     * Shares the items in tmepContainList. If that list is null, it is created empty and nothing
     * is shared. A single item uses share mode 1 and its own fields. Two or more items use mode 2
     * and one combined share.
     */
    private void myFenXiang() {

        if (tmepContainList == null) {
            tmepContainList = new ArrayList<>();
            return;
        }


        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
        }
        // The flag is cleared before the share view opens. onResume checks it to tell a return
        // from sharing apart from a later resume.
        isNeedCancleMore = false;


        if (tmepContainList.size() == 1) {
            //单条分享
            H_Util.setFX_Mode(1);
            myFenXiang(tmepContainList.get(0).getUser_id(),
                    tmepContainList.get(0).getName(), getContainString_1(),
                    tmepContainList.get(0).getStr1(),
                    tmepContainList.get(0).getStr2(),
                    tmepContainList.get(0).getImage(), new FenXiangBottomView.Dismiss() {
                        @Override
                        public void result(boolean rlt) {
                            if (rlt && _moreMode) {
                                //分享成功
                                set_moreMode(false);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    }, tmepContainList.get(0).getAddString());
        } else {
            // Any size other than 1 comes here, so an empty list would fail at get(0) below.
            H_Util.setFX_Mode(2);
            StringBuilder contentBuilder = new StringBuilder();

            tmepContainList.get(0).getUser_id();
            String user_name = tmepContainList.get(0).getName();
            String user_image = tmepContainList.get(0).getImage();
            //既然是求职分享，则注意有可能会重名
            StringBuilder userIds = new StringBuilder();

            List<String> user_names = new ArrayList<>();

            int time = 0;
            int ids_time = 0;
            // The user ids of all items are joined with commas and no trailing comma. For example,
            // three items with ids a, b, c give "a,b,c".
            for (int i = 0; i < tmepContainList.size(); i++) {
                if (i == tmepContainList.size() - 1) {
                    userIds.append(tmepContainList.get(i).getUser_id());
                } else {
                    userIds.append(tmepContainList.get(i).getUser_id() + ",");
                }
            }

            // 标题最多拼接两个不重名的名字，头像最多取四个
            user_names.add(user_name);
            // time counts names not seen before, and only the first such name is added to the
            // title. ids_time counts every item after the first, and images are added while it is
            // below 4, so at most four avatars are used. For example, with five items all named
            // differently, the title is "A、B" and the avatars are those of items 0 to 3. The early
            // break needs both at least two new names and four counted items.
            for (int i = 1; i < tmepContainList.size(); i++) {
                String name = tmepContainList.get(i).getName();
                if (!user_names.contains(name)) {
                    if (time == 0) {
                        user_name = user_name + "、" + tmepContainList.get(i).getName();
                    }
                    time = time + 1;
                    user_names.add(name);
                    if (time >= 2 && ids_time >= 4) {
                        break;
                    }
                }
                ids_time = ids_time + 1;
                if (ids_time < 4) {
                    user_image = user_image + "," + tmepContainList.get(i).getImage();
                }
                contentBuilder.append(tmepContainList.get(i).getStr1());
                contentBuilder.append("\n");
            }
            user_names.clear();

            //求职、校园求职和毛遂自荐按求职分享，其余按招聘分享
            if (type == 3 || type == 5 || type == 7) {
                if (ids_time > 1) {
                    user_name = user_name + "等人";
                }
                // Both the user id and the display name arguments get the same comma-joined id
                // string.
                Log.e("分享分享分享", user_name);
                fenXiangBottomView.showThisView(user_name, userIds.toString(), userIds.toString(), FX_TongYong_Bean.getFX_Bean_QZ(tmepContainList, user_image, user_name),
                        null, new FenXiangBottomView.Dismiss() {
                            @Override
                            public void result(boolean rlt) {
                                if (rlt && _moreMode) {
                                    //分享成功
                                    set_moreMode(false);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
            } else {
                if (ids_time > 1) {
                    user_name = user_name + "等企业";
                }
                Log.e("分享分享分享", user_name);
                fenXiangBottomView.showThisView(user_name, userIds.toString(), userIds.toString(), FX_TongYong_Bean.getFX_Bean_ZP(tmepContainList, user_image, user_name),
                        null, new FenXiangBottomView.Dismiss() {
                            @Override
                            public void result(boolean rlt) {
                                if (rlt && _moreMode) {
                                    //分享成功
                                    set_moreMode(false);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
            }
        }
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();

        myIntentFilter.addAction(ACTION_GZQDETAIL_FENXIANG);

        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    /**
     * This overload passes fieldTwo as addString and passes no dismiss callback.
     */
    private void myFenXiang(String user_id, String nickName, String game_id, String fieldOne, String fieldTwo, String touxiang_path) {
        myFenXiang(user_id, nickName, game_id, fieldOne, fieldTwo, touxiang_path, null, fieldTwo);
    }

    private void myFenXiang(String user_id, String nickName, String game_id, String fieldOne, String fieldTwo, String touxiang_path, String addString) {
        myFenXiang(user_id, nickName, game_id, fieldOne, fieldTwo, touxiang_path, null, addString);
    }


    /**
     * A single-item share always sets share mode 1. It uses "0" as the first bean argument and
     * picks the seeker or recruiter bean by the same type rule as the multi-item share.
     */
    private void myFenXiang(String user_id, String nick_name, String game_id, String fieldOne, String fieldTwo, String touxiang_path, FenXiangBottomView.Dismiss dismiss, String addString) {
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
        }
        H_Util.setFX_Mode(1);
        //求职、校园求职和毛遂自荐按求职分享
        if (type == 3 || type == 5 || type == 7) {
            fenXiangBottomView.showThisView(nick_name,
                    user_id, FX_TongYong_Bean.getFX_Bean_QZ_Single("0", game_id, fieldOne, fieldTwo, touxiang_path, addString),
                    null, dismiss);
        } else {
            fenXiangBottomView.showThisView(nick_name,
                    user_id, FX_TongYong_Bean.getFX_Bean_ZP_Single("0", game_id, fieldOne, fieldTwo, touxiang_path, addString),
                    null, dismiss);
        }
    }


    /**
     * 获取所有的ids，以逗号分隔
     */
    private String getContainString() {
        // Returns the ids of the selection joined by commas, or "" when nothing is selected. A
        // null list is replaced by an empty one before use.
        if (containList == null) {
            containList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
            return resumeList;
        } else {
            resumeList = containList.get(0).getIds();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getIds();
            }
            return resumeList;
        }
    }

    /**
     * 获取临时集合所有的ids，以逗号分隔
     */
    private String getContainString_1() {
        // Same as getContainString, but reads the temporary share list.
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";
        if (tmepContainList.size() == 0) {
            resumeList = "";
            return resumeList;
        } else {
            resumeList = tmepContainList.get(0).getIds();
            for (int i = 1; i < tmepContainList.size(); i++) {
                resumeList = resumeList + "," + tmepContainList.get(i).getIds();
            }
            return resumeList;
        }
    }

    /**
     * 获取所有的user_id，以逗号分隔
     */
    private String getContaitUserIDString() {
        // Joins the user ids of the selection in selection order, or returns "" when the list is
        // empty.
        if (containList == null) {
            containList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
            return resumeList;
        } else {
            resumeList = containList.get(0).getUser_id();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getUser_id();
            }
            return resumeList;
        }
    }


    /**
     * 发现当前集合内是否包含 这个cl
     *
     * @param ids
     * @return
     */
    private boolean isContainsIds(String ids) {
        // Matching is by substring, not equality. An ids that appears inside another entry's ids
        // also counts as contained. containList must not be null here.
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().contains(ids)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取这个cl在当前集合内的位置，找不到时返回0
     *
     * @param ids
     * @return
     */
    private int getContainPosition(String ids) {
        // Returns 0 when nothing matches. Callers call it only after isContainsIds has returned
        // true, so the 0 never picks the wrong entry.
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().contains(ids)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 已选中则移出集合，否则加入集合
     *
     * @param cl
     * @param user_id
     * @param name
     * @param touxiang
     */
    private void setContainList(String cl, String user_id, String name, String touxiang, String fieldOne, String fieldTwo, int position, int gk_type) {
        setContainList(cl, user_id, name, touxiang, fieldOne, fieldTwo, position, "", gk_type);
    }

    /**
     * Toggles one item in the selection. An item already present is removed. A new item is refused
     * with a toast once 20 are selected, and the title is then left unchanged. After a change, the
     * title shows the count out of 20, for example "校园招聘(3/20)", and the list is redrawn.
     */
    private void setContainList(String cl, String user_id, String name, String touxiang, String fieldOne, String fieldTwo, int position, String addString, int gk_type) {

        if (isContainsIds(cl)) {
            containList.remove(getContainPosition(cl));
            H_Util.Log_i("remove:" + cl);
        } else {
            // The limit is applied only to additions, so deselecting still works when 20 are
            // selected.
            if (containList.size() >= 20) {
                H_Util.ToastShort("最多可以选择20个...");
                return;
            }
            containList.add(new MSFXBean(cl, user_id, name, touxiang, fieldOne, fieldTwo, position, addString, gk_type));
            H_Util.Log_i("add:" + cl);
        }

        switch (type) {
            case 3:
                tv_title.setText("求职简历(" + containList.size() + "/20)");
                break;

            case 4:
                if (!rm_hangye.isEmpty()) {
                    tv_title.setText(rm_hangye + "(" + containList.size() + "/20)");
                } else if (!rm_zhiwei.isEmpty()) {
                    tv_title.setText(rm_zhiwei + "(" + containList.size() + "/20)");
                } else {
                    tv_title.setText("企业招聘" + "(" + containList.size() + "/20)");
                }
                break;
            case 5:
                tv_title.setText("校园求职" + "(" + containList.size() + "/20)");
                break;
            case 6:
                tv_title.setText("校园招聘" + "(" + containList.size() + "/20)");
                break;
            case 7:
                tv_title.setText("毛遂自荐" + "(" + containList.size() + "/20)");
                break;
            case 8:
                tv_title.setText("寻求千里马" + "(" + containList.size() + "/20)");
                break;
            default:
                break;
        }

        myNotifyDataSetChanged();

    }

    private String getKey_quyu() {
        return key_quyu;
    }

    private String getKey_hangye() {
        return key_hangye;
    }

    private String getKey_zhiwei() {
        return key_zhiwei;
    }

    private String getKey_xingbie() {
        return key_xingbie;
    }

    private String getKey_gongzi() {
        return key_gongzi;
    }

    private String getKey_jingyan() {
        return key_jingyan;
    }

    private String getKey_fuli() {
        return key_fuli;
    }

    private String getKey_nianling() {
        return key_nianling;
    }

    private String getKey_xueli() {
        return key_xueli;
    }

    private boolean isNear() {
        return isnear;
    }

    boolean isNeedCancleMore;

    @Override
    public void onResume() {
        super.onResume();
        // Every resume leaves multi-select first and hides any open share panel. After this call
        // _moreMode is false, so the refresh-and-focus branch below is the one that runs.
        set_moreMode(false);
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }

        if (_moreMode) {
            if (isNeedCancleMore) {
                set_moreMode(false);
            } else {
                isNeedCancleMore = true;
            }
        } else {
            // The refresh happens only when H_Util reports that one is needed. The request code is
            // passed through as is.
            if (H_Util.is_ms_onresume_refresh()) {
                getData(817, true);
            }
            getFocus();
        }


    }

    /**
     * Takes key focus on the root view so the back key reaches this fragment. The key is handled
     * on ACTION_UP only and is consumed only while the activity's bottom view is visible;
     * otherwise it falls through to the activity. The host activity must be a NavigationActivity,
     * or the cast fails.
     */
    private void getFocus() {
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (((NavigationActivity) getActivity()).getBottomViewVisibility()) {
                                onBack();
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

        }
    }

    public boolean isFinish;

    /**
     * In multi-select, back only leaves that mode, whatever the type and l_g. On the first-level
     * list, it saves state, closes open popups and marks the fragment finished.
     */
    private void onBack() {
        if (father_mode) {
            // 多选模式下返回时退出多选
            if (type == 3 || type == 5 || type == 7) {
                if (l_g == 1) {
                    set_moreMode(false);
                } else {
                    set_moreMode(false);
                }
            } else {
                if (l_g == 1) {
                    set_moreMode(false);
                } else {
                    set_moreMode(false);
                }
            }
        } else {
            // 此时是一级列表界面
            saveStaticInfo();
            dismissAll();
            isFinish = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the area selector when the fragment leaves the foreground.
        if (selector_quyu != null) {
            selector_quyu.dismiss();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play is started here and stopped in onStop, so it runs only while the
        // fragment is visible.
        mViewPager.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewPager.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy while getActivity() is still
        // attached. Android throws IllegalArgumentException if registerBoradcastReceiver was never
        // called for this receiver.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        myNotifyDataSetChanged();
        super.onDestroy();
    }


}
