package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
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
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;

public class QiuZhiFragment111 extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener {
    private View view;
    private int type;
    //列表控件
    private PullableListView lv_forall;
    private PullToRefreshLayout prl_lv_forall;
    private ArrayList<QiuZhiBean> qiuZhiBeans;//求职信息
    private ArrayList<QiuZhiListBean> zhaoPinBeans;//招聘信息
    private ArrayList<QiuZhiListBean> xyzpBeans;//校园招聘信息
    private ArrayList<QianLiMaBean> xqqlmBeans;
    //多选
    private boolean _moreMode;
    private ArrayList<MSFXBean> containList;
    private ArrayList<MSFXBean> tmepContainList;
    boolean isNeedCancleMore;
    // 上拉加载更多
    private View footView;
    private RotateAnimation loadMoreAnimation;
    private ImageView icon_load;
    private LinearLayout ll_layout_all;
    // 轮播
    private boolean havaLunbo;
    private boolean isBannerFirst;
    // 筛选
    private ZhuanYeSelector_Record selector_hangye;
    private ZhuanYeSelector_Record selector_zhiwei;
    private TypeSeletor_FuLi type_fuli;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_xingbie;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record_qzzp type_zuixin;
    private View qz_line;
    //弹出框
    //多选弹框
    MyAlertDialog noteNoQRSQDialog;
    MyAlertDialog noteNoQRSQDialogOther;
    MyAlertDialog shoucangDialog_0;
    MyAlertDialog shoucangDialog_1;
    MyAlertDialog fenxiangDialog_0;
    MyAlertDialog fenxiangDialog_1;

    /********************* 初始化滚动 ************************* */
    public void initScroll() {
        // 加载更多按钮的初始化
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotating);
        footView = getActivity().getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_forall.addFooterView(footView);
        hideFootLoad();

        // 添加监听
        lv_forall.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            private int firstVisibleItem = 0;
            private SparseArray recordSp = new SparseArray(0);

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case 0: // 停止滚动
                        // Scroll state 0 is SCROLL_STATE_IDLE. A load starts only when the list
                        // rests at its bottom edge, the footer is showing, and the refresh layout
                        // is not already in state 4. doLoadMore sets state 4, so this check stops
                        // a second load from starting before the first one resets the state.
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                if (4 != prl_lv_forall.getState()) {
                                    doLoadMore();
                                }
                            }
                        } else {
                            // Stopping anywhere other than the bottom hides the footer. A footer
                            // that has been scrolled away therefore never triggers a load.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    // Scroll state 1 is SCROLL_STATE_TOUCH_SCROLL. The footer is shown again the
                    // moment the user drags. The rotation is reset and restarted because it may
                    // have stopped while the footer was hidden.
                    case 1: // 用户滑动
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);

                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (havaLunbo) {
                    // 分割线显示
                    this.firstVisibleItem = firstVisibleItem;
                    View firstView = absListView.getChildAt(0);
                    if (firstView != null) {
                        ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                        if (itemRecod == null) {
                            itemRecod = new ItemRecod();
                        }
                        itemRecod.height = firstView.getHeight();
                        itemRecod.top = firstView.getTop();
                        recordSp.append(firstVisibleItem, itemRecod);

                        // The computed offset only counts rows whose heights were seen in an
                        // earlier onScroll call. Rows skipped by a fast fling are missing, so
                        // getScrollY may throw and fall back to 1.
                        int scrollY = getScrollY();
                        // 有无筛选条状态
                        if (selector_hangye.isShow() || selector_zhiwei.isShow() || type_gongzi.isShow() || type_jingyan.isShow() || type_zuixin.isShow() || type_nianling.isShow() || type_xingbie.isShow()
                                || type_fuli.isShow() || type_xueli.isShow()) {
                            // nothing
                        } else if (scrollY > 0) {
                            isBannerFirst = false;
                            // 获取分割线的状态
                            if (qz_line.getVisibility() == View.GONE) {
                                qz_line.setVisibility(View.VISIBLE);
                            }
                        } else {
                            isBannerFirst = true;
                            // 获取分割线的状态
                            if (qz_line.getVisibility() == View.VISIBLE) {
                                qz_line.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            /**
             * 带滚动条的listview 获取滑动距离
             */
            private int getScrollY() {
                int height = 0;
                int scrollY = 0;
                try {
                    for (int i = 0; i < firstVisibleItem; i++) {

                        ItemRecod itemRecod = (ItemRecod) recordSp.get(i);

                        height += itemRecod.height;
                    }
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecod) {
                        itemRecod = new ItemRecod();
                    }
                    scrollY = height - itemRecod.top;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returns 1 if a row above the first visible one has no record, which causes a
                    // null dereference. Any positive value makes the caller treat the list as
                    // scrolled past the banner.
                    return 1;
                }
                return scrollY;
            }

            // Stores the last measured height and top of one list row, keyed by its adapter
            // position in recordSp.
            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });
    }

    //加载更多
    public void doLoadMore() {
        getData(818, true);
        prl_lv_forall.changeState(4);
    }

    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    public void addRegistBrodCast(IntentFilter intentFilter) {
        intentFilter.addAction(dConfig.ACTION_REFRSHE_QZZP);
    }

    /**
     * Only the refresh-QZZP broadcast reloads the list, using request code 817. Other actions are
     * ignored. The action must not be null.
     */
    public void addReceive(String action) {
        if (action.equals(dConfig.ACTION_REFRSHE_QZZP)) {
            getData(817, true);
        }
    }
/*********************************************职位多选的处理*******************************************/
    //求职招聘头部的点击事件(投递简历 收藏 分享)
    public void btyi_click() {
        if (containList.size() == 0) {
            H_Util.ToastShort( "请选择");
        } else {
            isNeedCancleMore = false;
            // 把操作的条件先都弄出来（是否自己的 是否无权限）
            boolean isZi_ji = false;
            boolean isQR_ji = false;
            for (MSFXBean temp : containList) {
                // The comparison calls equals on the current user id, so that id must not be null.
                // A selected item with a null user id counts as someone else's.
                if (H_Util.getUserId().equals(temp.getUser_id())) {
                    isZi_ji = true;
                } else {
                    isQR_ji = true;
                }
            }
            // 在判断做什么类型的操作（申请 弹出 跳转）
            // 投递简历
            if (isZi_ji && !isQR_ji) {// 纯自己
                initAlertDialog(1);
                //求职招聘
                if(type==3||type==5||type==7){
                    noteNoQRSQDialog.setTitle("选择的求职中，自己发布的求职不能投递！");
                }else
                    noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                noteNoQRSQDialog.show();
            } else if (isZi_ji) {// 包含自己
                initAlertDialog(2);
                //求职招聘
                if(type==3||type==5||type==7){
                    noteNoQRSQDialogOther.setTitle("选择的求职中，自己发布的求职不能投递！");
                }else
                    noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                noteNoQRSQDialogOther.show();
            } else {// 纯够人的
                // 求职和招聘两种不同的投递
                if (type == 3||type==5||type==7) {
                    //投递
                    Intent mIntent = new Intent(getActivity(), QiuZhiBaoMingActivity_B.class);
                    mIntent.putExtra("resume_id", getContainString());
                    mIntent.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(mIntent, 4677);
                } else {
                    //申请
                    Intent mIntent = new Intent(getActivity(), ZhaoPinBaoMingActivity_B.class);
                    mIntent.putExtra("job_id", getContainString());
                    mIntent.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(mIntent, 4678);
                }
            }

        }
    }
    //求职招聘头部的点击事件(投递简历 收藏 分享)
    public void bter_click() {
        if (containList.size() == 0) {
            H_Util.ToastShort( "请选择");
        } else {
            isNeedCancleMore = false;
            tmepContainList.clear();
            // 把操作的条件先都弄出来（是否自己的 是否无权限）
            boolean isDisagree = true;
            boolean isAgree = false;
            // isDisagree stays true only when every selected item is restricted. isAgree becomes
            // true as soon as any one item is restricted. The final branch therefore runs only
            // when no selected item has a permission set.
            for (MSFXBean temp : containList) {
                if (temp.getGk_type() > 0) {
                    isAgree = true;
                } else {
                    isDisagree = false;
                    tmepContainList.add(temp);
                }
            }
            // 在判断做什么类型的操作（收藏 弹出 跳转）
            // 注意 有关权限的 都要剔除
            if (isDisagree) {
                initAlertDialog(3);
                //求职招聘
                if(type==3||type==5||type==7){
                    shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
                }
                else
                    shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_0.show();
            } else if (isAgree) {
                initAlertDialog(4);
                //求职招聘
                if(type==3||type==5||type==7){
                    shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
                }
                else
                    shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_1.show();
            } else {
                // 求职和招聘两种不同的收藏
                if(type==3||type==5||type==7){
                    // A single item is favorited from its full bean, looked up through the
                    // position stored in MSFXBean. That position must still be a valid index into
                    // qiuZhiBeans or zhaoPinBeans for the current list. Multiple items go through
                    // the batch path with request code 38722.
                    if(tmepContainList.size()==1){
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));
                    }else
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_QZ(tmepContainList, type),38722);
                }else{
                    if(tmepContainList.size()==1){
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                    }else
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type),38722);
                }
            }
        }
    }
    //求职招聘头部的点击事件(投递简历 收藏 分享)
    public void btsan_click() {
        if (containList.size() == 0) {
            H_Util.ToastShort( "请选择");
        } else {
            tmepContainList.clear();

            // 把操作的条件先都弄出来（是否自己的 是否无权限）

            boolean isfDisagree = true;
            boolean isfAgree = false;
            for (MSFXBean temp : containList) {
                if (temp.getGk_type() > 0) {
                    isfAgree = true;

                } else {
                    isfDisagree = false;
                    tmepContainList.add(temp);
                }
            }
            // 在判断做什么类型的操作（分享 弹出 跳转）
            // 注意 有关权限的 都要剔除
            if (isfDisagree) {
                initAlertDialog(5);
                //求职招聘
                if(type==3||type==5||type==7){
                    fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
                }
                else
                    fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_0.show();
            } else if (isfAgree) {
                initAlertDialog(6);
                //求职招聘
                if(type==3||type==5||type==7){
                    fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
                }
                else
                    fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_1.show();
            } else {
                myFenXiang();
            }
        }
    }
    //处理收藏，回调刷新（取消选中）
    public void scOrTdCancle(Intent data) {
        if(data!=null){
            if (data.getExtras().getInt("status") == 1) {
                set_moreMode(false);
            }
        }

    }
    //处理分享，回调刷新（取消选中）
    public void fxHyCancle() {
        set_moreMode(false);
    }
    /*********************************************适配器*******************************************/
    /************************************** 校园招聘 **************************************/
    private class LV_XYZP_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xyzpBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xyzpBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LV_ZhaoPinHolder mHolder;
            if (convertView == null) {
                mHolder = new LV_ZhaoPinHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.zhaopin_list_item, null, false);
                mHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                mHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                mHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                mHolder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                mHolder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                mHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                mHolder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);
                convertView.setTag(mHolder);
            } else {
                mHolder = (LV_ZhaoPinHolder) convertView.getTag();
            }

            // 设置多选
            if (_moreMode) {
                mHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                mHolder.iv_sel.setVisibility(View.GONE);
            }
            // The check icon comes from containList membership by id, not from the recycled view.
            // Without this, a reused row would show the previous row's check state.
            if (isContainsIds(xyzpBeans.get(position).getId())) {
                mHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                mHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            mHolder.tv_epName.setText(xyzpBeans.get(position).getEnterprise_name());
            mHolder.tv_job.setText("招聘：" + xyzpBeans.get(position).getJobPositon());
            mHolder.tv_uptime.setText(xyzpBeans.get(position).getUpdate_Time());

            // Calls isEmpty, so a null logo would throw. An empty logo falls back to the
            // placeholder image instead of a network load.
            if (xyzpBeans.get(position).getLogo().isEmpty()) {
                mHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(xyzpBeans.get(position).getLogo(), mHolder.iv_logo);
            }


            return convertView;
        }

        class LV_ZhaoPinHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            RelativeLayout rl_all;
            RelativeLayout rl_split;
        }

    }
    /************************************** 千里马 **************************************/
    private class LV_XQQLM_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xqqlmBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xqqlmBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QianLiMaHolder mHolder;
            if (convertView == null) {
                mHolder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.qianlima_item, null, false);
                mHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                mHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                mHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                mHolder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                mHolder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                mHolder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                convertView.setTag(mHolder);
            } else {
                mHolder = (QianLiMaHolder) convertView.getTag();
            }

            // 设置多选
            if (_moreMode) {
                mHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                mHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xqqlmBeans.get(position).getId())) {
                mHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                mHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            mHolder.tv_epName.setText(xqqlmBeans.get(position).getEpName());
            mHolder.tv_job.setText("招聘：" + xqqlmBeans.get(position).getJobPositon());
            mHolder.tv_salary.setText(xqqlmBeans.get(position).getSalary());
            mHolder.tv_uptime.setText(xqqlmBeans.get(position).getDistanceTime());

            if (xqqlmBeans.get(position).getLogo().isEmpty()) {
                mHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(xqqlmBeans.get(position).getLogo(), mHolder.iv_logo);
            }


            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_salary;
            TextView tv_epName;
            TextView tv_uptime;
        }

    }



}
