/*
 * Shows a two-column grid of poster templates for one category (`type`), loaded page by page from
 * the server and optionally filtered by a search keyword. On start it displays the unfiltered
 * first page cached in SharedPreferences under a per-user key, then refreshes it through a
 * pull-to-refresh header. Every response is parsed into `papularDataList`, which the adapter
 * copies and draws. `page` tracks the last requested page and is rolled back when a later page
 * fails or comes back empty. Tapping a cell first checks login and profile state, then opens
 * `PostViewPagerActivity` with the whole list. Setup order matters: views are bound before the
 * recycler and header are configured, and the cache is read last, once the adapter exists.
 */
package com.fenvolix.poster.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.homefabu.AutoImage;
import com.fenvolix.poster.activity.PostViewPagerActivity;
import com.fenvolix.poster.entity.PosterTotalListBean;
import com.fenvolix.poster.view.SpacesItemDecoration;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.utils.SharedPreferencedUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class NewsetFragment extends Fragment implements XRecyclerView.LoadingListener, OnRefreshLoadMoreListener {
    /**
     * Host activity, taken in onCreateView; it is the context for the adapter, the preference
     * cache and Glide.
     */
    private FragmentActivity mActivity;
    //滚动刷新
    private SmartRefreshLayout post_srl;
    private ClassicsHeader header;
    //列表
    private XRecyclerView rv;
    private MyRecyclerAdapter adapter;
    private View mView;
    /**
     * 1-based page number of the latest request. Refresh and search reset it to 1, load-more
     * increments it first, and a failed or empty later page or a JSON error decrements it again.
     */
    private int page = 1;
    /**
     * Category sent with every request, stored in the cache key and passed to the viewer; onCreate
     * overwrites it from the arguments, so it becomes null when there are none.
     */
    private String type = "1";
    /**
     * Screen width in pixels, used by the adapter to size each cell's image height.
     */
    private int width;
    /**
     * Current search filter; empty means unfiltered, and only the unfiltered first page is cached.
     */
    private String keyWords = "";
    /**
     * Runs the delayed refresh steps and the posted adapter updates.
     */
    private Handler mHandler = new Handler();
    private String mTitle;
    // 存放最热的数据集合
    private ArrayList<PosterTotalListBean> papularDataList = new ArrayList<>();
    /**
     * JSON text of the cached unfiltered first page; a fresh page-1 response is compared with it
     * to decide whether to rewrite the cache.
     */
    private String localData = "";
    private boolean onVisible = false;

    /**
     * Arguments go into a Bundle so they survive fragment recreation; the title is put as
     * Serializable but is still a String, so getString in onCreate returns it.
     */
    public static NewsetFragment newInstance(String mTitle, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("mTitle", mTitle);
        NewsetFragment fragment = new NewsetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments() != null ? getArguments().getString("mTitle") : null;
        type = getArguments() != null ? getArguments().getString("type") : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are only inflated here; they are looked up later in initView.
        mView = inflater.inflate(R.layout.fragment_6, container, false);
        mActivity = getActivity();
        // 得到屏幕的宽度
        width = getResources().getDisplayMetrics().widthPixels;
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because initRecycle and initRefresh use rv and post_srl.
        // initLocalData runs last so the adapter exists when the cached data is handed to it.
        initView();
        initRecycle();
        initRefresh();
        // Slot 1 is the same slot savaloaclData(1) writes to, so this reads back the last saved
        // first page.
        initLocalData(1);
    }

    /**
     * Triggers an automatic refresh after 500 ms, but only when no search is active. Because a
     * refresh clears keyWords, skipping it keeps search results on screen.
     */
    public void refreshData() {
        mHandler.postDelayed(() -> {
            if (TextHelper.isEmpty(keyWords)) {
                //重置箭头样式
                setAutoReFreshNoArrow();
            }
        }, 500);
    }

    private void initLocalData(int popularOrNewset) {
        localData = "";
        getLocalData(popularOrNewset);
    }

    /**
     * The key joins the user id, a constant, the type and the slot. For example, type "1" and slot
     * 1 give userId + DB_LOCAL_POST_NAME + "11". Parsing goes through the one-argument
     * handSuccessData, which uses the current page (1 at start), so the cache replaces the list.
     */
    private void getLocalData(int popularOrNewset) {
        // 根据popularOrNewset,从本地库获取数据
        localData = SharedPreferencedUtils.getString(mActivity, H_Util.getUserId() + dConfig.DB_LOCAL_POST_NAME + type + popularOrNewset, "");
        if (!localData.isEmpty()) {
            handSuccessData(localData);
        }
    }

    /***数据刷新滚动刷新*/
    private void setAutoReFreshNoArrow() {
        if (header != null) {
            header.setArrowDrawable(null);
            header.setProgressAnima();
            post_srl.autoRefresh();
            mHandler.postDelayed(() -> header.setArrowResource(R.drawable.bc_common_jiazai), 1000);
        }
    }

    /**
     * 滚动刷新
     */
    private void initRefresh() {
        // Pull-down refresh comes from this layout, while its own load-more is turned off below;
        // paging comes from the recycler's onLoadMore() instead.
        post_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        //是否显示刷新时间
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        //set scrollview 加载头部
        post_srl.setRefreshHeader(header);
        //set scrollview 加载底部
        post_srl.setEnableLoadMore(false);
    }

    private void noLogin() {
        H_Util.jumpToLogin(getActivity());
    }

    private void initRecycle() {
        adapter = new MyRecyclerAdapter(mActivity);
        // Two columns; the adapter's cell-width formula halves the screen width to match.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new SpacesItemDecoration());
        rv.setLoadingListener(this);
        // Pull refresh is off here because SmartRefreshLayout owns it; XRecyclerView only supplies
        // load-more.
        rv.setPullRefreshEnabled(false);
        rv.setAdapter(adapter);
        // A click opens the viewer only for a logged-in user whose isInfoWs value is neither 1 nor
        // 2; values 1 and 2 show a prompt with that same code instead.
        adapter.setItemClickListener(position -> {
            if (!H_Util.isLogin()) {
                noLogin();
            } else {
                int infoWs = H_Util.isInfoWs();
                if (infoWs == 1) {
                    //待完善信息
                    CTools.noWszlTs(getActivity(), 1);
                } else if (infoWs == 2) {
                    //待审核信息
                    CTools.noWszlTs(getActivity(), 2);
                } else {
                    Intent intent = new Intent(mActivity, PostViewPagerActivity.class);
                    // The class loader lets the parcelable beans in the extras be unmarshalled.
                    intent.setExtrasClassLoader(PosterTotalListBean.class.getClassLoader());
                    intent.putExtra("type", type);
                    intent.putExtra("mTitle", mTitle);
                    intent.putExtra("position", position);
                    intent.putParcelableArrayListExtra("datas", papularDataList);
                    // The position comes from the adapter, whose copy mirrors papularDataList
                    // after each posted setData, so it indexes the same item here.
                    intent.putExtra("tid", papularDataList.get(position).getId());
                    intent.putExtra("page", page);
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        rv = mView.findViewById(R.id.rv);
        post_srl = mView.findViewById(R.id.post_srl);
    }

    /**
     * requestPage captures the page number at call time, because refresh, search or load-more may
     * change page before the callback arrives. The result is then stored as that page, not
     * whatever page is current.
     */
    private void loadData() {
        final int requestPage = page;
        FenvoLixRequest.getInstance().loadTotalPostData(page, type, keyWords, 1, new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("海报请求成功: ", response);
                handSuccessData(response, requestPage);
            }

            @Override
            public void failed(String response) {
                LogHelper.e("海报请求失败: ", response);
                // Only later pages roll back, so a failed page 1 leaves page at 1.
                if (requestPage > 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                post_srl.finishRefresh();
                rv.refreshComplete();
                rv.loadMoreComplete();
            }
        });
    }

    /**
     * Used for cached data, parsed as the current page.
     */
    private void handSuccessData(String response) {
        handSuccessData(response, page);
    }

    /**
     * The response must have a top-level "list" array, or a JSONException rolls page back. Fields
     * are read with optString, so a missing field becomes an empty string.
     */
    private void handSuccessData(String response, int loadedPage) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray list = jsonObject.getJSONArray("list");
            if (list.length() > 0) {
                List<PosterTotalListBean> tempList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject1 = list.getJSONObject(i);
                    PosterTotalListBean posterTotalListBean = new PosterTotalListBean();
                    // This local `type` shadows the field; the bean gets each item's own type, and
                    // the fragment's type stays unchanged.
                    String id = jsonObject1.optString("id");//模板id
                    String image_url1 = jsonObject1.optString("image_url1");//缩略图1*1
                    String image_url2 = jsonObject1.optString("image_url2");//缩略图9*16
                    String sort = jsonObject1.optString("sort");
                    String type = jsonObject1.optString("type");
                    String title = jsonObject1.optString("title");
                    String blz1 = jsonObject1.optString("blz1");
                    String blz2 = jsonObject1.optString("blz2");
                    String blz3 = jsonObject1.optString("blz3");
                    String blz4 = jsonObject1.optString("blz4");
                    String gongyi = jsonObject1.optString("gongyi");
                    String price = jsonObject1.optString("price");
                    String size = jsonObject1.optString("size");
                    String timelimit = jsonObject1.optString("timelimit");
                    String shouhouRemark = jsonObject1.optString("shouhouRemark");
                    String yinshuaRemark = jsonObject1.optString("yinshuaRemark");
                    String sowingmap1 = jsonObject1.optString("sowingmap1");
                    String sowingmap2 = jsonObject1.optString("sowingmap2");
                    String sowingmap3 = jsonObject1.optString("sowingmap3");
                    String sowingmap4 = jsonObject1.optString("sowingmap4");
                    String sowingmap5 = jsonObject1.optString("sowingmap5");
                    String typename = jsonObject1.optString("typename");
                    String param_id = jsonObject1.optString("param_id");
                    String parem_name = jsonObject1.optString("parem_name");
                    String template_width = jsonObject1.optString("template_width");
                    String template_height = jsonObject1.optString("template_height");

                    posterTotalListBean.setId(id);
                    posterTotalListBean.setImage_url1(image_url1);
                    posterTotalListBean.setImage_url2(image_url2);
                    posterTotalListBean.setSort(sort);
                    posterTotalListBean.setType(type);
                    posterTotalListBean.setTitle(title);
                    posterTotalListBean.setBlz1(blz1);
                    posterTotalListBean.setBlz2(blz2);
                    posterTotalListBean.setBlz3(blz3);
                    posterTotalListBean.setBlz4(blz4);
                    posterTotalListBean.setGongyi(gongyi);
                    posterTotalListBean.setPrice(price);
                    posterTotalListBean.setSize(size);
                    posterTotalListBean.setTimelimit(timelimit);
                    posterTotalListBean.setShouhouRemark(shouhouRemark);
                    posterTotalListBean.setYinshuaRemark(yinshuaRemark);
                    posterTotalListBean.setSowingmap1(sowingmap1);
                    posterTotalListBean.setSowingmap2(sowingmap2);
                    posterTotalListBean.setSowingmap3(sowingmap3);
                    posterTotalListBean.setSowingmap4(sowingmap4);
                    posterTotalListBean.setSowingmap5(sowingmap5);
                    posterTotalListBean.setTypename(typename);
                    posterTotalListBean.setParam_id(param_id);
                    posterTotalListBean.setParem_name(parem_name);
                    posterTotalListBean.setTemplate_width(template_width);
                    posterTotalListBean.setTemplate_height(template_height);

                    tempList.add(posterTotalListBean);
                }
                // Page 1 replaces the list, and any later page appends to it. The adapter is
                // updated through a posted runnable, so it sees the list as it stands when the
                // runnable runs.
                if (loadedPage == 1) {
                    papularDataList.clear();
                    papularDataList.addAll(tempList);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setData(papularDataList);
                        }
                    });
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is set one second after each non-empty first page, whether
                            // or not it was filtered.
                            PreferenceUtils.putBoolean("isLoadNewPost", true);
                        }
                    }, 1000);
                } else {
                    papularDataList.addAll(tempList);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setData(papularDataList);
                        }
                    });
                }

                // For the unfiltered first page, the cache is rewritten and isLoadNewData set only
                // when the response differs from what was stored last, or when nothing was stored yet.
                if (loadedPage != 1 || !TextHelper.isEmpty(keyWords)) {
                    // Later pages and search results are not cached.
                } else if (!localData.isEmpty()) {
                    if (!localData.equals(response)) {
                        PreferenceUtils.putBoolean("isLoadNewData", true);
                        // localData must be updated first because savaloaclData writes the field,
                        // not the response.
                        localData = response;
                        savaloaclData(1);
                    }
                } else {
                    PreferenceUtils.putBoolean("isLoadNewData", true);
                    localData = response;
                    savaloaclData(1);
                }
            } else if (loadedPage == 1) {
                // An empty first page means nothing matched, so the shown list is cleared.
                papularDataList.clear();
                mHandler.post(() -> adapter.setData(papularDataList));
            } else {
                // An empty later page means there is no further page, so the page counter steps
                // back the same way as on failure.
                page--;
            }
        } catch (JSONException e) {
            // Any parse error steps page back, whichever page was loaded.
            page--;
            e.printStackTrace();
        }
    }

    /**
     * Writes only for a logged-in user; the key matches getLocalData, so the same user, type and
     * slot read it back.
     */
    private void savaloaclData(int popularOrNewset) {
        // 根据popularOrNewset,将数据写入本地库
        if (H_Util.isLogin()) {
            SharedPreferencedUtils.setString(mActivity, H_Util.getUserId() + dConfig.DB_LOCAL_POST_NAME + type + popularOrNewset, localData);
        }
    }

    public void setOnVisible(boolean onVisible) {
        this.onVisible = onVisible;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing keyWords means a pull-down always returns to the unfiltered list, and its first
        // page is the one cached.
        page = 1;
        keyWords = "";
        loadData();
    }

    /**
     * Load-more is disabled on SmartRefreshLayout in initRefresh; paging goes through onLoadMore()
     * below.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Pull refresh is disabled on the recycler in initRecycle; refreshing goes through
     * onRefresh(RefreshLayout).
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request; failed() or an empty response lowers it
        // again.
        page++;
        loadData();
    }

    /**
     * Starts a filtered search at page 1; its results replace the list but are never cached.
     */
    public void searchData(String keywords) {
        page = 1;
        keyWords = keywords;
        loadData();
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Keeps its own copy of the items and reports clicks by the position stored in each row view's
     * tag.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerHolder> implements View.OnClickListener {
        private TotalPostFragment.OnItemClickListener mItemClickListener;
        private List<PosterTotalListBean> dataList = new ArrayList<>();
        private final LayoutInflater mLayoutInflater;

        MyRecyclerAdapter(Context mContext) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public MyRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = mLayoutInflater.inflate(R.layout.item_home_qzzp, viewGroup, false);
            // One listener serves every row; the position comes from the tag set in
            // onBindViewHolder.
            view.setOnClickListener(this);
            return new MyRecyclerHolder(view);
        }

        @Override
        public void onBindViewHolder(MyRecyclerHolder viewHolder, int position) {
            PosterTotalListBean posterTotalListBean = dataList.get(position);
            // The tag is set on every bind so a recycled view reports its current position, not an
            // old one.
            viewHolder.itemView.setTag(position);
            if (!"名片".equals(mTitle)) {
                viewHolder.iv_haibao_bg.setVisibility(View.GONE);
                // Cell width is half the screen after 24 dp of spacing. With width 1080 and
                // dip2px(24) returning 72, that is (1080 - 72) / 2 = 504, and a 600 x 900 template
                // gets height 900 * 504 / 600 = 756.
                int imgWidth = (width - DimensionHelper.dip2px(24)) / 2;
                // template_width and template_height must be numeric strings, or Integer.parseInt
                // throws NumberFormatException.
                int newHeight = (int) (Integer.parseInt(posterTotalListBean.getTemplate_height()) * (((float) imgWidth) / Integer.parseInt(posterTotalListBean.getTemplate_width())));
                viewHolder.iv_haibao.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight));
                Glide.with(mActivity).load(Contentbean.File_URL + posterTotalListBean.getImage_url2()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_haibao);
            } else {
                viewHolder.iv_haibao_bg.setVisibility(View.GONE);
                int imgWidth = (width - DimensionHelper.dip2px(24)) / 2;
                int newHeight = (int) (Integer.parseInt(posterTotalListBean.getTemplate_height()) * (((float) imgWidth) / Integer.parseInt(posterTotalListBean.getTemplate_width())));
                viewHolder.iv_haibao.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight));
                Glide.with(mActivity).load(Contentbean.File_URL + posterTotalListBean.getImage_url2()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_haibao);
            }

            // Titles longer than 13 characters are cut to their first 13.
            if (posterTotalListBean.getTitle().length() > 13) {
                viewHolder.discrib.setText(posterTotalListBean.getTitle().substring(0, 13));
            } else {
                viewHolder.discrib.setText(posterTotalListBean.getTitle());
            }
            viewHolder.price.setText(posterTotalListBean.getPrice());
            viewHolder.info.setText(posterTotalListBean.getYinshuaRemark());
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        void setItemClickListener(TotalPostFragment.OnItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }

        /**
         * Copies the given items into the adapter's own list, so later changes to papularDataList
         * show only after the next setData.
         */
        public void setData(List<PosterTotalListBean> data) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Appends without clearing, unlike setData.
         */
        public void addData(List<PosterTotalListBean> datas) {
            if (dataList != null) {
                dataList.addAll(datas);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The tag is the Integer position set in onBindViewHolder.
                mItemClickListener.onItemClick((Integer) view.getTag());
            }
        }
    }

    /**
     * Holds the row's views, found once when the view holder is created.
     */
    private class MyRecyclerHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_haibao;
        private final TextView discrib;
        private final TextView price;
        private final TextView info;
        /**
         * Hidden in both branches of onBindViewHolder.
         */
        private final AutoImage iv_haibao_bg;

        MyRecyclerHolder(View itemView) {
            super(itemView);
            iv_haibao = itemView.findViewById(R.id.iv_haibao);
            discrib = itemView.findViewById(R.id.discrib);
            price = itemView.findViewById(R.id.price);
            info = itemView.findViewById(R.id.info);
            iv_haibao_bg = itemView.findViewById(R.id.iv_haibao_bg);
        }
    }
}
