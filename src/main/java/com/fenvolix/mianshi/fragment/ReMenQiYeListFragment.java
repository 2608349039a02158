/*
 * Shows a paged list of one company's job postings inside ReMenQiYeDetailActivity. It casts
 * getActivity() to that class for the company id and user id, so it works only when hosted there.
 * onCreateView inflates the layout, initView wires the pull layout, list and adapter, and then the
 * first page is requested. Each request goes to a ThreadPool task. That task sets the page number
 * and posts a GetJobList query. The response is parsed into ReMenQiYeListBean items, which replace
 * or extend the list behind the adapter. Tapping a row opens ZhaoPinDetailActivity_W for that job.
 */
package com.fenvolix.mianshi.fragment;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.ReMenQiYeDetailActivity;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.mianshi.beans.ReMenQiYeListBean;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

public class ReMenQiYeListFragment extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private View mView;
    private PullableListView lv_forall;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private PullToRefreshLayout prl_lv_forall;
    /**
     * Load types passed through getData. Only R_REFREASH resets the page to 1; any other value
     * moves to the next page.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;
    /**
     * The last page number requested, starting at 1. It is rolled back when a load-more brings
     * nothing or fails, so the next pull asks for the same page again.
     */
    private int page = 1;
    /**
     * Backing list read by the adapter on every call. It is replaced outright for page 1 and
     * appended to for later pages, and row positions index it directly.
     */
    private ArrayList<ReMenQiYeListBean> reMenQiYeListBeans = new ArrayList<ReMenQiYeListBean>();

    public ReMenQiYeListFragment() {
        // Required empty public constructor
    }


    public static ReMenQiYeListFragment newInstance() {
        return new ReMenQiYeListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The activity's vp_body is passed only to supply layout parameters; attachToRoot is
        // false, so the fragment manager adds the view itself.
        mView = getActivity().getLayoutInflater().inflate(
                R.layout.remenqiyelistfragment,
                (ViewGroup) getActivity().findViewById(R.id.vp_body), false);
        initView();
        // Only pull-up is enabled, so the user can load further pages but cannot pull down to
        // refresh.
        prl_lv_forall.setCanPullUp(true);
        prl_lv_forall.setCanPullDown(false);
        prl_lv_forall.clearPull();
        // The first load passes no isF flag, because no pull gesture is in progress whose
        // indicator would need finishing.
        getData(R_REFREASH);
        return mView;
    }

    public void initView() {
        prl_lv_forall = (PullToRefreshLayout) mView.findViewById(R.id.prl_lv_forall);
        prl_lv_forall.setOnRefreshListener(this);
        lv_forall = (PullableListView) mView.findViewById(R.id.lv_forall);
        lv_zhaoPin_adapter = new LV_ZhaoPin_Adapter();
        lv_forall.setAdapter(lv_zhaoPin_adapter);
        lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转到招聘详情
                Intent it = new Intent(getActivity(), ZhaoPinDetailActivity_W.class);
                // The job id travels under the key game_id, and the company's user id is read from
                // the host activity, not from the list item.
                it.putExtra("game_id", reMenQiYeListBeans.get(i).getJob_id());
                it.putExtra("jop_postion", reMenQiYeListBeans.get(i).getJobPositon());
                //传企业的user_id
                it.putExtra("user_id", ((ReMenQiYeDetailActivity) getActivity()).getEp_user_id());
                it.putExtra("isQiYe", true);
                startActivity(it);
            }
        });
    }

    private void getData(int loadType) {
        getData(loadType, false);
    }

    /**
     * isF is true for gesture-driven loads, so the pull layout's indicator is closed when the
     * response or failure arrives.
     */
    private void getData(final int loadType, final boolean isF) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread(loadType, isF);
            }
        });
    }

    /**
     * Runs on a pool thread. The page is changed here, so callers pass only the load type; for
     * example, a load-more when page is 2 sends page 3.
     */
    private void getDataThread(int loadType, boolean isF) {
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");
        params.addBodyParameter("action", "GetJobList");
        params.addBodyParameter("ep_id", ((ReMenQiYeDetailActivity) getActivity()).getGame_id());
        // The page is captured so the callbacks know which page this response belongs to, even if
        // page changes before they run.
        final int reqPage = page;
        params.addBodyParameter("page", reqPage + "");

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (isF) {
                    finishiRefreashView();
                }
                // Example: page 3 is requested and comes back with 5 items, which are appended. If
                // it comes back empty, page returns to 2 and a toast is shown. An empty page 1
                // replaces the list, so old rows disappear.
                ArrayList<ReMenQiYeListBean> temps = ReMenQiYeListBean.newInstance(response);
                if (temps.size() > 0) {
                    if (reqPage == 1) {
                        reMenQiYeListBeans = temps;
                    } else {
                        reMenQiYeListBeans.addAll(temps);
                    }
                } else {
                    if (reqPage > 1) {
                        page--;
                        ToastHelper.show("没有更多内容了..");
                    } else {
                        reMenQiYeListBeans = temps;
                    }
                }
                // Needed after both replacing and appending, since the adapter reads the list
                // field afresh on every call.
                lv_zhaoPin_adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String response) {
                if (isF) {
                    finishiRefreashView();
                }
                // On failure only a load-more rolls the page back, and never below 1; a failed
                // refresh leaves page at 1 and the list unchanged.
                switch (loadType) {
                    case R_LOADMORE:
                        if (page > 1) {
                            page--;
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    private void refreshPage() {
        if (page > 1) {
            page--;
            ToastHelper.show("没有更多内容了..");
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    //列表适配器
    private class LV_ZhaoPin_Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reMenQiYeListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return reMenQiYeListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when there is no view to recycle and stores the holder in its tag;
         * recycled rows reuse that holder. tv_salary is never assigned here, so code that needs it
         * must look it up first.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QianLiMaHolder viewHolder;
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.zhaopin_list_item, null, false);
                viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                viewHolder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            viewHolder.tv_epName.setText(reMenQiYeListBeans.get(position).getEnterprise_name());
            viewHolder.tv_job.setText("招聘：" + reMenQiYeListBeans.get(position).getJobPositon());
            viewHolder.tv_uptime.setText(reMenQiYeListBeans.get(position).getUpdate_Time());
            // An empty logo string shows the bundled default image in place of loading one from
            // the network.
            if (reMenQiYeListBeans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(reMenQiYeListBeans.get(position).getLogo(), viewHolder.iv_logo);
            }
            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo;//头像
            ImageView iv_sel;//是否选中
            TextView tv_job;//工作名称
            TextView tv_salary;//工资
            TextView tv_uptime;//更新时间
            TextView tv_epName;//企业名称
            RelativeLayout rl_all;//整个条目的布局
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        LogHelper.i("testuser", "onRefresh");
        // Reloads from page 1 and closes the indicator when done.
        getData(R_REFREASH, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        LogHelper.i("testuser", "onLoadMore");
        // getDataThread advances the page itself
        getData(R_LOADMORE, true);
    }

    /**
     * 刷新完成,在获取数据完成后请调用此方法
     */
    public void finishiRefreashView() {
        // Both indicators are closed because the same method ends refreshes and load-mores, and
        // callers do not track which one was running.
        prl_lv_forall.refreshFinish(0);
        prl_lv_forall.loadmoreFinish(0);
    }
}
