/*
 * Lists, page by page, the users who shared one résumé (type 1) or one job post (type 2). start
 * passes type and id as extras. onCreate reads them, wires the SmartRefreshLayout and the adapter,
 * and loads page 1. getData posts a GetShareList request, parses shareList into ShuikanGuoWoBean
 * items and adds them to mDataList, which the adapter shows. Pull-to-refresh restarts at page 1
 * and load-more asks for the next page. mCurrentPage moves before each request and moves back when
 * a later page fails or comes back empty.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.utils.ArrayHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj;
import com.fenvolix.friend_subscribe.views.LoadingView;
import com.fenvolix.mianshi.beans.ShuikanGuoWoBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.listener.OnLoadMoreListener;
import com.fenvolix.tools.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 谁分享了我的求职（type 1，按 resume_id）或招聘（type 2，按 job_id）：分页列出分享者，点一行看其资料
 */
public class ShuiFenXiangActivity extends MyBaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ID = "id";

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    /**
     * Taken from the extra and defaulting to 1; getData treats any value other than 2 as type 1.
     */
    private int type;
    private String id;
    /**
     * The page last requested. getData changes it before each request and the callbacks may step
     * it back.
     */
    private int mCurrentPage = 1;
    /**
     * Shared by the callbacks and the adapter. Page 1 replaces its contents and later pages are
     * appended.
     */
    private final List<ShuikanGuoWoBean> mDataList = new ArrayList<>();
    private ShareAdapter mAdapter;

    public static void start(Context context, int type, String id) {//type:1 求职 2 招聘
        context.startActivity(new Intent(context, ShuiFenXiangActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_ID, id));
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_shuifenxiang;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        id = getIntent().getStringExtra(EXTRA_ID);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter = new ShareAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The first load shows the loading view; the request's finish callback hides it again.
        getData(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData(false);
    }

    /**
     * Hiding also ends any refresh or load-more still running on the layout, since each request's
     * finish callback comes through here.
     */
    private void setLoadingView(boolean show) {
        mLoadingView.setState(show);
        if (!show) {
            mRefreshLayout.finishLoadMore().finishRefresh();
        }
    }

    private void getData(boolean isRefresh) {
        // A refresh resets to page 1 and shows the loading view; a load-more only advances the
        // page.
        if (isRefresh) {
            mCurrentPage = 1;
            setLoadingView(true);
        } else {
            ++mCurrentPage;
        }
        // Example: type 2 posts to Contentbean.File_URL_ + "/android/inviteJob.ashx" with job_id,
        // and type 1 posts to resume_new.ashx with resume_id.
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL_
                + (type == 2 ? "/android/inviteJob.ashx" : "/android/resume_new.ashx"));
        params.addBodyParameter("action", "GetShareList");
        // The credentials and the user id are sent as body parameters with every request.
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", String.valueOf(mCurrentPage));
        params.addBodyParameter(type == 2 ? "job_id" : "resume_id", id);
        NetWorkUtils.toPostXutils(params, new HttpBack() {
            @Override
            public void success(String result) {
                List<ShuikanGuoWoBean> temps = new ArrayList<>();
                try {
                    // A missing shareList or malformed JSON throws here. Nothing is then added,
                    // and the catch hands over to failed so that the page is stepped back.
                    JSONArray shareList = new JSONObject(result).getJSONArray("shareList");
                    for (int i = 0; i < shareList.length(); i++) {
                        JSONObject item = shareList.getJSONObject(i);
                        ShuikanGuoWoBean bean = new ShuikanGuoWoBean();
                        // optString gives a string even for a missing key, so the adapter's later
                        // trim calls get a non-null value.
                        bean.setUser_id(item.optString("user_id"));
                        bean.setName(item.optString("name"));
                        bean.setAvatar(item.optString("avatar"));
                        bean.setPosition(item.optString("position"));
                        bean.setCompany(item.optString("company"));
                        bean.setAdd_time(item.optString("add_time"));
                        temps.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failed(result);
                    return;
                }
                // Page 1 replaces the list, so a refresh drops the earlier pages only once the new
                // page has parsed.
                if (mCurrentPage == 1) {
                    mDataList.clear();
                }
                // 后面的页没有数据时退回原页，下次上拉再取同一页
                if (ArrayHelper.isNullOrEmpty(temps) && mCurrentPage > 1) {
                    --mCurrentPage;
                }
                mDataList.addAll(temps);
                // The empty label shows only when no item is held at all, so an empty later page
                // leaves it hidden.
                mTvNoData.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String result) {
                // Example: a load-more moves the page from 3 to 4; if it fails, the page returns
                // to 3 so the next pull asks for 4 again. Page 1 is never decremented.
                if (mCurrentPage > 1) {
                    --mCurrentPage;
                }
            }

            @Override
            public void finish() {
                // Each request's spinners are ended here rather than in success or failed.
                setLoadingView(false);
            }
        });
    }

    @OnClick(R.id.rl_back)
    void rl_back() {
        finish();
    }

    class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {

        @NonNull
        @Override
        public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShareHolder(getLayoutInflater().inflate(R.layout.item_shuikanguowo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ShareHolder holder, int position) {
            // The click handler captures this bean, so a click opens the user who was shown when
            // the row was bound.
            final ShuikanGuoWoBean bean = mDataList.get(position);
            ImageUtil.showAvataImage(bean.getAvatar(), holder.iv_touxiang);
            holder.tv_name.setText(bean.getName());
            // Example: position "Designer " and company " X" show as "Designer | X".
            holder.tv_zhiwei.setText(bean.getPosition().trim() + " | " + bean.getCompany().trim());
            holder.tv_shijian.setText(bean.getAdd_time());
            holder.itemView.setOnClickListener(v -> {
                // The profile screen receives the sharer's user id, name, company, position and
                // avatar under these extra keys.
                Intent intentZl = new Intent(ShuiFenXiangActivity.this, HaoYouZiLiaoActivity_fj.class);
                intentZl.putExtra("user_id", bean.getUser_id());
                intentZl.putExtra("nick_name", bean.getName());
                intentZl.putExtra("company", bean.getCompany());
                intentZl.putExtra("position", bean.getPosition());
                intentZl.putExtra("avatar", bean.getAvatar());
                startActivity(intentZl);
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Holds the four row views, looked up once for each inflated row.
         */
        class ShareHolder extends RecyclerView.ViewHolder {
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_zhiwei;
            TextView tv_shijian;

            ShareHolder(View itemView) {
                super(itemView);
                iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_zhiwei = itemView.findViewById(R.id.tv_zhiwei);
                tv_shijian = itemView.findViewById(R.id.tv_shijian);
            }
        }
    }
}
