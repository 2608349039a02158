package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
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
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;

public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {

    private PullableListView lv_forall;
    private PullToRefreshLayout prl_lv_forall;

    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<QiuZhiListBean> xyzpBeans;
    private ArrayList<QianLiMaBean> xqqlmBeans;
    private int type;

    private boolean _moreMode;
    private RotateAnimation loadMoreAnimation;
    private ImageView icon_load;
    private View footView;
    private LinearLayout ll_layout_all;

    private ArrayList<MSFXBean> containList;
    private ArrayList<MSFXBean> tmepContainList;
    boolean isNeedCancleMore;
    MyAlertDialog noteNoQRSQDialog;
    MyAlertDialog noteNoQRSQDialogOther;
    MyAlertDialog shoucangDialog_0;
    MyAlertDialog fenxiangDialog_0;
    MyAlertDialog shoucangDialog_1;
    MyAlertDialog fenxiangDialog_1;
    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                getActivity(), R.anim.rotating);
        footView = getActivity().getLayoutInflater().inflate(
                R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView
                .findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        // The animation is started once here, and the footer is hidden right after it is added, so
        // the list never opens with a spinning footer before the user scrolls.
        icon_load.startAnimation(loadMoreAnimation);
        lv_forall
                .addFooterView(footView);
        hideFootLoad();
        // PauseOnScrollListener is extended, so image loading pauses while scrolling and flinging;
        // only onScrollStateChanged is overridden to add the load-more footer handling.
        lv_forall
                .setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {
                        switch (scrollState) {
                            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                // Only reached on a scroll that stops at the bottom edge; stopping
                                // anywhere else hides the footer instead, so a load is triggered
                                // only when the footer was shown by a touch scroll and the list
                                // then settled at the end.
                                if (CTools.isListViewReachBottomEdge(lv_forall)) {
                                    // The footer's visibility acts as the gate for loading more:
                                    // it is GONE after setup and after any idle stop away from the
                                    // bottom, so a fling that never began with a touch scroll does
                                    // not load.
                                    if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                        // 4: refresh layout is already loading
                                        if (4 != prl_lv_forall
                                                .getState()) {
                                            // Skipped while the refresh layout is in state 4,
                                            // which doLoadMore itself sets, so repeated idle
                                            // events at the bottom do not queue duplicate
                                            // requests.
                                            doLoadMore();
                                        }
                                    }
                                } else {
                                    ll_layout_all.setVisibility(View.GONE);
                                }
                                break;
                            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                                // Showing the footer restarts the rotation from the start, because
                                // an animation on a view that was GONE is not guaranteed to be
                                // still running when it becomes visible.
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
                    public void onScroll(AbsListView view,
                                         int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount) {
                    }
                });

    }

    /**
     * 上拉加载更多的动作
     */
    public void doLoadMore() {
        // 818 selects the load-more request; the refresh broadcast in addReceive uses 817 instead.
        // The layout state is switched to 4 right after, which the scroll listener reads as
        // "loading" to block a second request.
        getData(818, true);
        prl_lv_forall.changeState(4);
    }

    /**
     * 隐藏上拉加载更多界面
     */
    public void hideFootLoad() {
        // Null check allows this to be called before initScroll has inflated the footer.
        if (null != ll_layout_all)
            ll_layout_all.setVisibility(View.GONE);
    }

    /**
     * Adapter over xyzpBeans; the list must be set before the adapter is attached, because
     * getCount reads its size with no null check.
     */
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

        class LV_ZhaoPinHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            RelativeLayout rl_all;
            RelativeLayout rl_split;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LV_ZhaoPinHolder viewHolder;
            if (convertView == null) {
                viewHolder = new LV_ZhaoPinHolder();

                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.zhaopin_list_item, null, false);

                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_epName = (TextView) convertView
                        .findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView
                        .findViewById(R.id.tv_uptime);

                viewHolder.rl_all = (RelativeLayout) convertView
                        .findViewById(R.id.rl_all);
                viewHolder.rl_split = (RelativeLayout) convertView
                        .findViewById(R.id.rl_split);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LV_ZhaoPinHolder) convertView.getTag();
            }

            // Selection icons show only in multi-select mode; they are set on every bind so
            // recycled rows do not keep a previous row's state.
            if (true == _moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }

            // The icon image is chosen on every bind, even when hidden, so it is already correct
            // when multi-select mode is turned on.
            if (isContainsIds(xyzpBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanze);
            }

            viewHolder.tv_epName.setText(xyzpBeans.get(position)
                    .getEnterprise_name());
            viewHolder.tv_job.setText("招聘："
                    + xyzpBeans.get(position).getJobPositon());
            viewHolder.tv_uptime.setText(xyzpBeans.get(position)
                    .getUpdate_Time());

            // getLogo must not return null here; an empty string falls back to the placeholder
            // instead of a load request.
            if (true == xyzpBeans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(
                        xyzpBeans.get(position).getLogo(),
                        viewHolder.iv_logo);

            }
            return convertView;
        }
    }

    /**
     * Same binding rules as LV_XYZP_Adapter, but over xqqlmBeans, with a salary field and the
     * distance time in place of the update time.
     */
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

        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            TextView tv_salary;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QianLiMaHolder viewHolder;
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();

                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.qianlima_item, null, false);

                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);

                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_salary = (TextView) convertView
                        .findViewById(R.id.tv_salary);
                viewHolder.tv_epName = (TextView) convertView
                        .findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView
                        .findViewById(R.id.tv_uptime);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            if (true == _moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }

            if (isContainsIds(xqqlmBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanze);
            }

            viewHolder.tv_epName.setText(xqqlmBeans.get(position).getEpName());
            viewHolder.tv_job.setText("招聘："
                    + xqqlmBeans.get(position).getJobPositon());
            viewHolder.tv_salary.setText(xqqlmBeans.get(position).getSalary());
            viewHolder.tv_uptime.setText(xqqlmBeans.get(position)
                    .getDistanceTime());

            // An empty logo uses the placeholder; a non-empty one is loaded asynchronously, and
            // because the view is recycled it is always overwritten.
            if (true == xqqlmBeans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(
                        xqqlmBeans.get(position).getLogo(),
                        viewHolder.iv_logo);

            }
            return convertView;
        }
    }

    public void addRegistBrodCast(IntentFilter intentFilter) {
        intentFilter.addAction(dConfig.ACTION_REFRSHE_QZZP);
    }

    public void addReceive(String action) {
        // Only the refresh action registered in addRegistBrodCast reloads, using request code 817.
        if (action.equals(dConfig.ACTION_REFRSHE_QZZP)) {
            getData(817, true);
        }
    }

    // 报名，投递
    public void btyi_click() {
        // An empty selection only shows a toast; none of the checks below run.
        if (containList.size() == 0) {
            H_Util.ToastShort("请选择");
        } else {
            isNeedCancleMore = false;
            boolean isAllMySelf = true;
            boolean haveMySelf = false;
            // One pass sets two flags: haveMySelf if any selected item belongs to the current
            // user, and isAllMySelf stays true only if every item does. For example, with 3 items
            // of which 1 is the user's, the result is haveMySelf true and isAllMySelf false, which
            // leads to dialog 2.
            for (MSFXBean item : containList) {
               if (H_Util.getUserId().equals(item.getUser_id())) {
                   haveMySelf=true;
               } else {
                   isAllMySelf=false;
               }
            }
            if(isAllMySelf){
                initAlertDialog(1);
                // Types 3, 5 and 7 are treated as job-seeker lists, and every other type as
                // recruitment lists; this same split chooses the texts and the target screens
                // below.
                if (type == 3 || type == 5 || type == 7) {
                    noteNoQRSQDialog.setTitle("选择的求职中，自己发布的求职不能投递！");
                } else {
                    noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                }
                noteNoQRSQDialog.show();
            }else if(haveMySelf){
                initAlertDialog(2);
                if (type == 3 || type == 5 || type == 7) {
                    noteNoQRSQDialogOther.setTitle("选择的求职中，自己发布的求职不能投递！");
                } else {
                    noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                }
                noteNoQRSQDialogOther.show();
            }else {
                if (type == 3 || type == 5 || type == 7) {
                    Intent intent = new Intent(getActivity(), QiuZhiBaoMingActivity_B.class);
                    intent.putExtra("resume_id", getContainString());
                    intent.putExtra("create_user_id", getContaitUserIDString());
                    // The request codes 4677 and 4678 tell apart results from the two sign-up
                    // screens.
                    startActivityForResult(intent, 4677);
                } else {
                    Intent intent = new Intent(getActivity(), ZhaoPinBaoMingActivity_B.class);
                    intent.putExtra("job_id", getContainString());
                    intent.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(intent, 4678);
                }
            }
        }

    }

    //收藏
    public void bter_click() {

        if (containList.size() == 0) {
            H_Util.ToastShort("请选择");
        } else {
            isNeedCancleMore = false;
            boolean isAllQuanXian = true;
            boolean isHaveQuanXin = false;
            // tmepContainList is rebuilt on every click from the items with gk_type <= 0, which
            // are the only ones that can be collected; bter_click and btsan_click share it, so
            // each clears it first.
            tmepContainList.clear();
            for (MSFXBean item : containList) {
                // A gk_type above zero marks an item with a permission set. Such items are
                // excluded, and if all items are excluded, dialog 3 is shown and nothing is
                // collected.
                if (item.getGk_type() > 0) {
                    isHaveQuanXin = true;
                } else {
                    isAllQuanXian = false;
                    tmepContainList.add(item);
                }
            }
            if (isAllQuanXian) {
                initAlertDialog(3);
                if (type == 3 || type == 5 || type == 7) {
                    shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
                } else {
                    shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                }

                shoucangDialog_0.show();
            } else {
                if (isHaveQuanXin) {
                    initAlertDialog(4);
                    if (type == 3 || type == 5 || type == 7) {
                        shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
                    } else {
                        shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                    }

                    shoucangDialog_1.show();
                } else {
                    if (type == 3 || type == 5 || type == 7) {
                        // A single item is resolved through its stored position in qiuZhiBeans, so
                        // that position has to still index the current list; two or more items go
                        // through the batch path with request code 38722.
                        if (tmepContainList.size() == 1) {
                            H_Util.gotoShouCang(getActivity(), H_FX_SC_Util
                                    .getGZQSC_QZ_Single_MS(qiuZhiBeans
                                            .get(tmepContainList.get(0)
                                                    .getPosition())));

                        } else {

                            CTools.gotoShouCang(getActivity(),
                                    CTools.getGZQSC_QZ(tmepContainList, type),
                                    38722);
                        }

                    } else {
                        if (tmepContainList.size() == 1) {
                            // The single-item recruitment path reads from zhaoPinBeans by stored
                            // position, and not from xyzpBeans, which backs LV_XYZP_Adapter.
                            H_Util.gotoShouCang(getActivity(), H_FX_SC_Util
                                    .getGZQSC_ZP_Single_XYZP(zhaoPinBeans
                                            .get(tmepContainList.get(0)
                                                    .getPosition())));

                        } else {

                            CTools.gotoShouCang(getActivity(),
                                    CTools.getGZQSC_ZP(tmepContainList, type),
                                    38722);
                        }

                    }

                }

            }

        }

    }

    //分享
    public void btsan_click() {
        if (containList.size() == 0) {
            H_Util.ToastShort("请选择");
        } else {

            // Uses the same gk_type split as bter_click, but unlike collecting it does not reset
            // isNeedCancleMore.
            boolean isfAllQuanXian = true;
            boolean isfHaveQuanXin = false;
            tmepContainList.clear();
            for (MSFXBean item : containList) {
                if (item.getGk_type() > 0) {
                    isfHaveQuanXin = true;
                } else {
                    tmepContainList.add(item);
                    isfAllQuanXian = false;
                }
            }

            if (isfAllQuanXian) {
                initAlertDialog(5);
                if (type == 3 || type == 5 || type == 7) {
                    fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
                } else {
                    fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
                }
                fenxiangDialog_0.show();
            } else {
                if (isfHaveQuanXin) {
                    initAlertDialog(6);
                    if (type == 3 || type == 5 || type == 7) {
                        fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
                    } else {
                        fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
                    }

                    fenxiangDialog_1.show();

                } else {
                    // Runs only when no selected item has a permission set, so tmepContainList
                    // then holds the whole selection.
                    myFenXiang();
                }

            }
        }
    }

    //收藏或者转发返回
    public void scOrTdCancle(Intent data) {
        if (data != null) {
            // getExtras is assumed non-null whenever data is present. Only status 1 leaves
            // multi-select mode; any other status keeps the current selection.
            int status = data.getExtras().getInt("status");
            if (status == 1) {
                set_moreMode(false);
            }
        }
    }

    //分享回调
    public void fxHyCancle() {
        // Leaves multi-select mode whatever the share result was.
        set_moreMode(false);
    }

}
