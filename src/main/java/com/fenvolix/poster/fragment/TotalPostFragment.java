/*
 * Shows a poster category page that switches between two child fragments (newest and popular) and
 * also drives a two-column grid of poster items. The grid fetches items page by page through
 * FenvoLixRequest, parses the JSON "list" array into PosterTotalListBean objects and caches the
 * raw response in SharedPreferences per user, type and tab. The is_tuijian flag selects the active
 * tab: 0 means the popular list with the page counter, and any other value means the newest list
 * with newsetPage. Tapping an item opens PostViewPagerActivity with the active list and page.
 * onCreateView must run before onActivityCreated, because initView reads the inflated mView.
 */
package com.fenvolix.poster.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.homefabu.AutoImage;
import com.fenvolix.poster.activity.PostViewPagerActivity;
import com.fenvolix.poster.entity.PosterTotalListBean;
import com.fenvolix.poster.view.SpacesItemDecoration;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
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

/**
 * 海报总类页面
 */

public class TotalPostFragment extends Fragment implements View.OnClickListener, XRecyclerView.LoadingListener, OnRefreshLoadMoreListener {
    /**
     * Set only through getInstance. It is passed to both child fragments and to the item activity,
     * and onBindViewHolder compares it with a fixed title to choose how images load.
     */
    private String mTitle;
    private View mView;
    private XRecyclerView rv;
    private MyRecyclerAdapter adapter;
    /**
     * Guards item clicks while a load is in flight. A click on xinpin sets it, and every success,
     * empty-list, parse-failure or failed path of a load clears it.
     */
    private boolean isLoading = false;
    private boolean isLoading1 = false;
    /**
     * Page counter for the popular list (is_tuijian == 0). newsetPage below does the same job for
     * the newest list.
     */
    private int page = 1;
    private int newsetPage = 1;
    private TextView tuijian;
    private TextView xiaoliang;
    private TextView xinpin;
    /**
     * Category sent with every request and built into the cache file and key names. getInstance
     * overwrites the default.
     */
    private String type = "1";
    private SmartRefreshLayout post_srl;
    private ClassicsHeader header;
    /**
     * Starts at 1, so the newest list and newsetPage are active until the tuijian tab is clicked.
     */
    private int is_tuijian = 1;
    private ArrayList<Fragment> fragments;
    private FragmentManager fm;
    /**
     * Starts as a blank Fragment so the first showFragment has a non-null fragment to hide. After
     * that it holds whichever child is shown.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Index into fragments and also the child's tag string: 0 is NewsetFragment and 1 is
     * PapularFragment, as the add order in initFragments sets.
     */
    private int currentIndex = 0;
    /**
     * Once searchData sets this, every tab click re-runs the stored keywords on the newly shown
     * child.
     */
    public boolean isSearch = false;
    private String keywords;
    /**
     * isLoad makes the first-visible refresh in setUserVisibleHint happen only once per instance.
     * onVisible lets refreshFragment act.
     */
    private boolean isLoad = false;
    private boolean onVisible = false;
    private FragmentActivity mActivity;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Handler mHandler = new Handler();

    /**
     * Holds the last cached or received response string. handSuccessData compares each new
     * response with it to decide whether to rewrite the cache.
     */
    private String localData = "";

    private ArrayList<PosterTotalListBean> papularDataList = new ArrayList<>();
    private ArrayList<PosterTotalListBean> newsetDataList = new ArrayList<>();

    /**
     * Copies title and type straight into fields of the new instance, with no arguments Bundle.
     */
    public static TotalPostFragment getInstance(String title, String type) {
        TotalPostFragment sf = new TotalPostFragment();
        sf.mTitle = title;
        sf.type = type;
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for the adapter, the item Intent and the SharedPreferences lookups that run later.
        this.mActivity = getActivity();
        mView = inflater.inflate(R.layout.fragment_homeqzzp, container, false);
        // Uses the child manager so the two tab fragments live inside this fragment's
        // R.id.fragment_content container.
        fm = getChildFragmentManager();
        initFragments();
        return mView;
    }

    /**
     * Adds the children in an order that fixes the index mapping. showFragment attaches index 0
     * (newest) first, and refreshFragment only reloads it if setUserVisibleHint has already set
     * onVisible.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(NewsetFragment.newInstance(mTitle, type));
        fragments.add(PapularFragment.newInstance(mTitle, type));
        showFragment();
        // the pager makes its first page visible before building its view: load the list now
        refreshFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint arrives before onCreateView, currentFragment is still the blank placeholder
        // and neither branch matches. The first load is then left to refreshFragment in
        // initFragments, which sees onVisible already true.
        if (this.getUserVisibleHint() && !isLoad) {
            onVisible = true;
            isLoad = true;
            if (currentFragment instanceof PapularFragment) {
                ((PapularFragment) currentFragment).refreshData();
            } else if (currentFragment instanceof NewsetFragment) {
                ((NewsetFragment) currentFragment).refreshData();
            }
        }
    }

    /**
     * Reads fragments.get(currentIndex) instead of currentFragment, so it needs initFragments to
     * have run, and it does nothing until the page has become visible.
     */
    public void refreshFragment() {
        if (onVisible) {
            if (fragments.get(currentIndex) instanceof PapularFragment) {
                ((PapularFragment) fragments.get(currentIndex)).refreshData();
            } else if (fragments.get(currentIndex) instanceof NewsetFragment) {
                ((NewsetFragment) fragments.get(currentIndex)).refreshData();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets both page counters each time the host activity is created, so the first load
        // replaces rather than appends.
        page = 1;
        newsetPage = 1;
        initView();
    }

    private void initView() {
        rv = (XRecyclerView) mView.findViewById(R.id.rv);
        tuijian = (TextView) mView.findViewById(R.id.tuijian);
        xiaoliang = (TextView) mView.findViewById(R.id.xiaoliang);
        xinpin = (TextView) mView.findViewById(R.id.xinpin);
        post_srl = (SmartRefreshLayout) mView.findViewById(R.id.post_srl);
        tuijian.setOnClickListener(this);
        xiaoliang.setOnClickListener(this);
        xinpin.setOnClickListener(this);
        initRecycle();
        initRefresh();
    }


    /**
     * Pulling this layout calls onRefresh(RefreshLayout), which resets the active page. Its own
     * load-more is turned off, so paging comes from the XRecyclerView's onLoadMore instead.
     */
    private void initRefresh() {
        post_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        post_srl.setRefreshHeader(header);
        post_srl.setEnableLoadMore(false);
    }

    /**
     * Two-column grid. Pull-to-refresh is off on the RecyclerView so only post_srl handles pulls,
     * while its loading listener still delivers load-more calls.
     */
    private void initRecycle() {
        adapter = new MyRecyclerAdapter(mActivity);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new SpacesItemDecoration());
        rv.setLoadingListener(this);
        rv.setPullRefreshEnabled(false);
        rv.setAdapter(adapter);

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Ignores taps while loading and any position past the end of the active list. For
                // example, with 10 popular items loaded, a tap at position 12 does nothing.
                if (!isLoading && position < (is_tuijian == 0 ? papularDataList : newsetDataList).size()) {
                    Intent intent = new Intent(mActivity, PostViewPagerActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("mTitle", mTitle);
                    intent.putExtra("position", position);
                    // The active tab's page counter goes with the list so the opened pager knows
                    // which page was last loaded.
                    if (is_tuijian == 0) {
                        intent.putParcelableArrayListExtra("datas", papularDataList);
                        intent.putExtra("tid", papularDataList.get(position).getId());
                        intent.putExtra("page", page);
                    } else {
                        intent.putParcelableArrayListExtra("datas", newsetDataList);
                        intent.putExtra("tid", newsetDataList.get(position).getId());
                        intent.putExtra("page", newsetPage);
                    }
                    intent.putExtra("is_tuijian", is_tuijian);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Hides the header arrow and shows its progress animation while auto-refresh starts, then
     * restores the arrow drawable 1000 ms later through mHandler.
     */
    private void setAutoReFreshNoArrow() {
        header.setArrowDrawable(null);
        header.setProgressAnima();
        post_srl.autoRefresh();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                header.setArrowResource(R.drawable.bc_common_jiazai);
            }
        }, 1000);
    }

    /**
     * Keeps its own list. setData clears it and copies the given items, so later changes to
     * papularDataList or newsetDataList show up only after another setData.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerHolder> implements View.OnClickListener {
        private final LayoutInflater mLayoutInflater;
        private List<PosterTotalListBean> dataList = new ArrayList<>();

        MyRecyclerAdapter(Context mContext) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public MyRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = mLayoutInflater.inflate(R.layout.item_home_qzzp, viewGroup, false);
            view.setOnClickListener(this);
            return new MyRecyclerHolder(view);
        }

        @Override
        public void onBindViewHolder(MyRecyclerHolder viewHolder, int position) {

            PosterTotalListBean posterTotalListBean = dataList.get(position);

            // Position is stored at bind time, and onClick reads it back to report which item was
            // tapped.
            viewHolder.itemView.setTag(position);

            // For any other title the thumbnail goes through ImageUtil and the background stays
            // INVISIBLE, keeping its space. For the matching title the background is GONE and
            // Glide loads the image with full disk caching. Both build the URL as File_URL plus
            // image_url2.
            if (!"名片".equals(mTitle)) {
                viewHolder.iv_haibao_bg.setVisibility(View.INVISIBLE);
                ImageUtil.showThumbImage(Contentbean.File_URL + posterTotalListBean.getImage_url2(), viewHolder.iv_haibao);
            } else {
                viewHolder.iv_haibao_bg.setVisibility(View.GONE);
                Glide.with(mActivity).load(Contentbean.File_URL + posterTotalListBean.getImage_url2()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_haibao);
            }

            viewHolder.discrib.setText(posterTotalListBean.getTitle());
            viewHolder.price.setText(posterTotalListBean.getPrice());
            viewHolder.info.setText(posterTotalListBean.getYinshuaRemark());
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        // Item点击事件
        private OnItemClickListener mItemClickListener;


        void setItemClickListener(OnItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }

        public void setData(List<PosterTotalListBean> data) {
            dataList.clear();
            dataList.addAll(data);

            // 刷新
            notifyDataSetChanged();
        }

        /**
         * Appends to the list and redraws. handSuccessData uses setData with the whole list
         * instead.
         */
        public void addData(List<PosterTotalListBean> datas) {

            if (dataList != null) {
                dataList.addAll(datas);
                notifyDataSetChanged();
            }
        }


        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The tag is the Integer set in onBindViewHolder. The item's position is forwarded
                // to the listener set in initRecycle.
                mItemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    }

    private class MyRecyclerHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_haibao;
        private final TextView discrib;
        private final TextView price;
        private final TextView info;
        private final AutoImage iv_haibao_bg;

        MyRecyclerHolder(View itemView) {
            super(itemView);
            iv_haibao = (ImageView) itemView.findViewById(R.id.iv_haibao);
            discrib = (TextView) itemView.findViewById(R.id.discrib);
            price = (TextView) itemView.findViewById(R.id.price);
            // Looks up the info view with the support library's R.id.info, not the app's R.
            info = (TextView) itemView.findViewById(android.support.v4.R.id.info);
            iv_haibao_bg = (AutoImage) itemView.findViewById(R.id.iv_haibao_bg);
        }
    }

    @Override
    public void onRefresh() {
        LogHelper.e("xrefresh", "true");
    }

    @Override
    public void onLoadMore() {
        if (is_tuijian == 0)
            page++;
        else
            newsetPage++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (is_tuijian == 0)
            page = 1;
        else
            newsetPage = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }


    /**
     * The cache file name is user id + DB_LOCAL_POST + type + tab, and the key uses
     * DB_LOCAL_POST_NAME the same way, so each user, category and tab has its own entry. localData
     * is cleared first so a value left from another tab cannot block a save.
     */
    private void initLocalData(int popularOrNewset) {
        sharedPreferences = mActivity.getSharedPreferences(H_Util.getUserId() + dConfig.DB_LOCAL_POST + type + popularOrNewset, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
        getLocalData(popularOrNewset);
    }

    private void getLocalData(int popularOrNewset) {
        localData = sharedPreferences.getString(H_Util.getUserId() + dConfig.DB_LOCAL_POST_NAME + type + popularOrNewset, "");
        // An empty string means nothing is cached. Cached JSON goes through the same parser, so
        // the current page counter decides whether it replaces or appends.
        if (!localData.isEmpty()) {
            handSuccessData(localData);
        }
    }


    /**
     * A missing "list" array throws JSONException, which steps the counter back. Missing item
     * fields become empty strings through optString.
     */
    private void handSuccessData(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray list = jsonObject.getJSONArray("list");
            if (list.length() > 0) {
                List<PosterTotalListBean> tempList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject1 = list.getJSONObject(i);

                    PosterTotalListBean posterTotalListBean = new PosterTotalListBean();

                    String id = jsonObject1.optString("id");
                    String image_url1 = jsonObject1.optString("image_url1");
                    String image_url2 = jsonObject1.optString("image_url2");
                    String sort = jsonObject1.optString("sort");
                    // This local type hides the fragment's type field inside the loop and only
                    // feeds the bean.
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

                // Page 1 replaces the tab's list and later pages append to it. The full list is
                // then handed to the adapter either way.
                if (is_tuijian == 0) {
                    if (page == 1) {
                        papularDataList.clear();
                        papularDataList.addAll(tempList);
                        adapter.setData(papularDataList);
                    } else {
                        papularDataList.addAll(tempList);
                        adapter.setData(papularDataList);
                    }
                    // Re-enables the other tab's button once this tab's data has arrived: xinpin
                    // after a popular load, tuijian after a newest load.
                    xinpin.setEnabled(true);
                } else {
                    // 最新
                    if (newsetPage == 1) {
                        newsetDataList.clear();
                        newsetDataList.addAll(tempList);
                        adapter.setData(newsetDataList);
                    } else {
                        newsetDataList.addAll(tempList);
                        adapter.setData(newsetDataList);
                    }
                    tuijian.setEnabled(true);
                }

                // Together the two tests mean the response differs from localData. The latest
                // non-empty response for any page is stored, and a response read back from the
                // cache equals localData, so it is not written again.
                if (localData.isEmpty() || (!localData.isEmpty() && !localData.equals(response))) {
                    this.localData = response;
                    savaloaclData(is_tuijian);
                }

                isLoading = false;
            } else {
                if (is_tuijian == 0)
                    page--;
                else
                    newsetPage--;
                isLoading = false;
            }
        } catch (JSONException e) {
            if (is_tuijian == 0)
                page--;
            else
                newsetPage--;
            isLoading = false;
            e.printStackTrace();
        }
    }

    /**
     * Writes only for a logged-in user, using the same file and key pattern as initLocalData.
     * commit writes synchronously.
     */
    private void savaloaclData(int popularOrNewset) {
        if (H_Util.isLogin()) {
            editor = mActivity.getSharedPreferences(H_Util.getUserId() + dConfig.DB_LOCAL_POST + type + popularOrNewset, Context.MODE_PRIVATE).edit();
            editor.putString(H_Util.getUserId() + dConfig.DB_LOCAL_POST_NAME + type + popularOrNewset, localData);
            editor.commit();
        }
    }

    /**
     * Requests page or newsetPage according to is_tuijian, with an empty third argument. success
     * feeds handSuccessData, and finish stops the refresh header and both RecyclerView indicators.
     */
    private void loadData() {
        FenvoLixRequest.getInstance().loadTotalPostData(is_tuijian == 0 ? page : newsetPage, type, "", is_tuijian, new HttpBack() {
            @Override
            public void success(String response) {
                handSuccessData(response);
            }

            @Override
            public void failed(String response) {
                // Undoes the increment made in onLoadMore so the same page is requested again.
                if (is_tuijian == 0) {
                    page--;
                } else {
                    newsetPage--;
                }
                isLoading = false;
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
     * tuijian selects the popular tab (is_tuijian 0, index 1) and xinpin the newest tab (1, index
     * 0). xiaoliang has no case, so its clicks change nothing. initTab greys all three before the
     * chosen one is highlighted.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tuijian:
                is_tuijian = 0;
                currentIndex = 1;
                showFragment();
                initTab();
                tuijian.setTextColor(0xffff5858);
                if (isSearch) {
                    ((PapularFragment) currentFragment).searchData(keywords);
                }
                break;
            case R.id.xinpin:
                is_tuijian = 1;
                // Blocks item clicks until the next load clears the flag.
                isLoading = true;
                currentIndex = 0;
                showFragment();
                initTab();
                xinpin.setTextColor(0xffff5858);
                if (isSearch) {
                    ((NewsetFragment) currentFragment).searchData(keywords);
                }
                break;
        }
    }

    /**
     * Stores the keywords for later tab switches, re-shows the current child without changing
     * index, and passes the search to it.
     */
    public void searchData(String keywords) {
        isSearch = true;
        this.keywords = keywords;
        showFragment();
        if (currentFragment instanceof PapularFragment) {
            ((PapularFragment) currentFragment).searchData(keywords);
        } else if (currentFragment instanceof NewsetFragment) {
            ((NewsetFragment) currentFragment).searchData(keywords);
        }
    }


    /**
     * The first time an index is shown, its child is added under the tag of its index string.
     * Later times it is only shown again. The previous child is hidden in both cases.
     */
    private void showFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment sfrgment = fm.findFragmentByTag(currentIndex + "");
        if (sfrgment == null && !fragments.get(currentIndex).isAdded()) {
            transaction.hide(currentFragment).add(R.id.fragment_content, fragments.get(currentIndex), currentIndex + "");
        } else {
            transaction.hide(currentFragment).show(fragments.get(currentIndex));
        }
        currentFragment = fragments.get(currentIndex);

        // commitAllowingStateLoss lets the switch run even after state is saved.
        // executePendingTransactions applies it at once so the child is attached before callers
        // such as searchData use it.
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Resets all three tab labels to grey. The onClick cases then colour the selected one.
     */
    private void initTab() {
        tuijian.setTextColor(0xff7f7f7f);
        xiaoliang.setTextColor(0xff7f7f7f);
        xinpin.setTextColor(0xff7f7f7f);
    }

    // 最新和推荐数据进行检验
    private boolean checkData() {
        // Returns true only when both lists start with the same id and end with the same id.
        if (papularDataList != null && newsetDataList != null) {
            if (papularDataList.get(0).getId().equals(newsetDataList.get(0).getId())
                    && papularDataList.get(papularDataList.size() - 1)
                    .getId()
                    .equals(newsetDataList.get(newsetDataList.size() - 1)
                            .getId())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Implemented by the anonymous listener in initRecycle and called from the adapter's onClick
     * with the tapped position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
