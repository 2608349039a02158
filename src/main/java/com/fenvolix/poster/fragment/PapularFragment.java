/*
 * Shows a two-column grid of poster templates for one type, fetched page by page over the network
 * and cached per user in shared preferences. On start it draws any cached first page at once, then
 * fires an automatic pull-to-refresh that reloads page 1, and separately fetches a second listing
 * whose raw response is cached under another slot. Paging state lives in page and keyWords:
 * refresh and search reset page to 1 and replace the list, while the recycler's load-more raises
 * page and appends, stepping back on failure or an empty page. Tapping a card checks login and the
 * H_Util.isInfoWs result before opening a pager activity with the whole list.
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
import com.fenvolix.app.activity.R;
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

/**
 * Implements listener interfaces of both XRecyclerView and SmartRefreshLayout, but refresh is
 * taken only from the SmartRefreshLayout and load-more only from the XRecyclerView, so the other
 * two callbacks stay empty.
 */
@SuppressLint("ValidFragment")
public class PapularFragment extends Fragment implements XRecyclerView.LoadingListener,
        OnRefreshLoadMoreListener {
    /**
     * One-based page of the latest request; loadData reads it when the request is built, and the
     * failure and empty-page paths step it back by one.
     */
    private int page = 1;
    /**
     * Poster category sent with every request and part of every cache key; onCreate replaces it
     * with the "type" argument.
     */
    private String type = "1";
    /**
     * Search filter sent with requests; empty means unfiltered, the only state whose page 1 is
     * written to cache slot 0.
     */
    private String keyWords = "";
    private View mView;
    private FragmentActivity mActivity;
    private String mTitle;
    private XRecyclerView rv;
    private SmartRefreshLayout post_srl;
    /**
     * Runs the delayed auto-refresh and the arrow-restore tasks.
     */
    private Handler mHandler = new Handler();
    private ClassicsHeader header;

    private MyRecyclerAdapter adapter;

    /**
     * Backing list for clicks and for the pager intent; the adapter keeps its own copy, refreshed
     * through setData.
     */
    private ArrayList<PosterTotalListBean> papularDataList = new ArrayList<>();

    /**
     * Screen width in pixels, read in onCreateView and used to size each card's image height.
     */
    private int width;
    /**
     * Cached or most recent unfiltered page 1 response, compared with new responses so an
     * identical page is not written again.
     */
    private String localData = "";

    /**
     * Both values go into the arguments Bundle so onCreate can read them back, including when the
     * system recreates the fragment.
     */
    public static PapularFragment newInstance(String mTitle, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("mTitle", mTitle);
        PapularFragment fragment = new PapularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments() != null ? getArguments().getString("mTitle") : null;
        // Without arguments both fields become null, so type loses its "1" default.
        type = getArguments() != null ? getArguments().getString("type") : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_5, container, false);
        mActivity = getActivity();
        // Stored once here; later onBindViewHolder derives every card's height from it.
        width = getResources().getDisplayMetrics().widthPixels;
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView finds rv and post_srl, which initRecycle and initRefresh use,
        // and initRefresh creates header before the delayed refresh touches it.
        initView();
        initRecycle();
        initRefresh();
        // Slot 0 holds the cached unfiltered page 1, so the grid fills before the network answers.
        initLocalData(0);
        refreshData();
        // Runs at the same time as the delayed refresh; it only writes slot 1 of the cache and
        // does not touch the grid.
        loadNewsetData();
    }

    public void refreshData() {
        // The 500 ms delay lets setup finish first; header, used by setAutoReFreshNoArrow, is
        // created in initRefresh.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAutoReFreshNoArrow();
            }
        }, 500);
    }

    /**
     * Resetting page to 1 makes the result replace the grid, and the non-empty keywords keep this
     * result out of cache slot 0.
     */
    public void searchData(String keywords) {
        page = 1;
        this.keyWords = keywords;
        loadData();
    }

    private void loadNewsetData() {
        // Always asks for page 1 with the current keyWords; the final argument 1 selects this
        // listing, while loadData passes 0.
        FenvoLixRequest.getInstance().loadTotalPostData(1, type, keyWords, 1, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray list = jsonObject.getJSONArray("list");
                    // An empty list leaves slot 1 unchanged; a non-empty one is parsed field by
                    // field with optString, which yields "" for a missing key.
                    if (list.length() > 0) {
                        List<PosterTotalListBean> tempList = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject1 = list.getJSONObject(i);
                            PosterTotalListBean posterTotalListBean = new PosterTotalListBean();
                            String id = jsonObject1.optString("id");
                            String image_url1 = jsonObject1.optString("image_url1");
                            String image_url2 = jsonObject1.optString("image_url2");
                            String sort = jsonObject1.optString("sort");
                            // This local shadows the field, which is why the cache key below uses
                            // PapularFragment.this.type.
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
                        // Only the raw response is stored, and only for a logged-in user; with
                        // type "1" the key is userId + DB_LOCAL_POST_NAME + "1" + "1".
                        if (H_Util.isLogin()) {
                            SharedPreferencedUtils.setString(mActivity, H_Util.getUserId() + dConfig.DB_LOCAL_POST_NAME + PapularFragment.this.type + "1", response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failure and finish do nothing, so a failed request leaves the grid and both cache
            // slots as they were.
            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Clearing localData first means that when nothing is cached, the first non-empty unfiltered
     * page 1 will be saved.
     */
    private void initLocalData(int popularOrNewset) {
        localData = "";
        getLocalData(popularOrNewset);
    }

    private void getLocalData(int popularOrNewset) {
        // Key is userId + DB_LOCAL_POST_NAME + type + slot; for type "1" and slot 0 the suffix is
        // "10". The "" default marks a cache miss, which shows nothing.
        localData = SharedPreferencedUtils.getString(mActivity, H_Util.getUserId() + dConfig.DB_LOCAL_POST_NAME + type + popularOrNewset, "");
        if (!localData.isEmpty()) {
            // Parsed against the current page, which is 1 at startup, so cached data replaces the
            // list; because response then equals localData, it is not saved again.
            handSuccessData(localData);
        }
    }

    /**
     * Starts a refresh with a progress animation instead of the arrow, then puts the arrow back
     * for later manual pulls.
     */
    private void setAutoReFreshNoArrow() {
        header.setArrowDrawable(null);
        header.setProgressAnima();
        // autoRefresh ends up in onRefresh(RefreshLayout), which reloads page 1 without keywords.
        post_srl.autoRefresh();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Restored after 1000 ms, by which time the automatic refresh header is already
                // showing.
                header.setArrowResource(R.drawable.bc_common_jiazai);
            }
        }, 1000);
    }

    private void initRefresh() {
        post_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        post_srl.setRefreshHeader(header);
        // Load-more is off on the SmartRefreshLayout; paging comes from the XRecyclerView's
        // onLoadMore instead.
        post_srl.setEnableLoadMore(false);
    }

    private void noLogin(){
        H_Util.jumpToLogin(getActivity());
    }

    private void initRecycle() {
        adapter = new MyRecyclerAdapter(mActivity);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new SpacesItemDecoration());
        rv.setLoadingListener(this);
        // Pull refresh is off on the recycler so only the SmartRefreshLayout header triggers
        // reloads.
        rv.setPullRefreshEnabled(false);
        rv.setAdapter(adapter);
        // Position comes from the tag set in onBindViewHolder, and it indexes papularDataList,
        // which holds the same items in the same order as the adapter.
        adapter.setItemClickListener(new TotalPostFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    // Results 1 and 2 are each passed to CTools.noWszlTs; any other value opens
                    // the pager.
                    int infoWs = H_Util.isInfoWs();
                    if (infoWs == 1) {
                        CTools.noWszlTs(getActivity(), 1);
                    } else if (infoWs == 2) {
                        CTools.noWszlTs(getActivity(), 2);
                    } else {
                        Intent intent = new Intent(mActivity, PostViewPagerActivity.class);
                        // Sets the class loader that matches the parcelable beans so the extras
                        // can be read back as PosterTotalListBean.
                        intent.setExtrasClassLoader(PosterTotalListBean.class.getClassLoader());
                        intent.putExtra("type", type);
                        intent.putExtra("mTitle", mTitle);
                        intent.putExtra("position", position);
                        // The whole list, the tapped position and the current page go along, so
                        // the pager starts at the tapped card and knows how far loading has gone.
                        intent.putParcelableArrayListExtra("datas", papularDataList);
                        intent.putExtra("tid", papularDataList.get(position).getId());
                        intent.putExtra("page", page);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initView() {
        rv = mView.findViewById(R.id.rv);
        post_srl = mView.findViewById(R.id.post_srl);
    }

    private void loadData() {
        // Captured so the callbacks judge the page that was asked for, even if page changes before
        // the answer arrives.
        final int requestPage = page;
        FenvoLixRequest.getInstance().loadTotalPostData(page, type, keyWords, 0, new HttpBack() {
            @Override
            public void success(String response) {
                handSuccessData(response, requestPage);
            }

            @Override
            public void failed(String response) {
                // A failed load-more steps back: page 3 requested and failed leaves page at 2, so
                // the next load-more asks for 3 again. A failed page 1 keeps page at 1.
                if (requestPage > 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                // Runs after success or failure and stops both the header refresh and the
                // recycler's refresh and load-more indicators.
                post_srl.finishRefresh();
                rv.refreshComplete();
                rv.loadMoreComplete();
            }
        });
    }

    private void handSuccessData(String response) {
        // Uses the current page, which is how cached data from getLocalData is shown.
        handSuccessData(response, page);
    }

    /**
     * Parses the "list" array into beans, then replaces or extends the grid according to
     * loadedPage and, for an unfiltered page 1, updates cache slot 0.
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
                    // optString returns "" for a missing key, so every bean field is a non-null
                    // string.
                    String id = jsonObject1.optString("id");
                    String image_url1 = jsonObject1.optString("image_url1");
                    String image_url2 = jsonObject1.optString("image_url2");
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
                // Page 1 replaces the list and later pages append: 20 shown plus a 10-item page 2
                // gives 30.
                if (loadedPage == 1) {
                    papularDataList.clear();
                    papularDataList.addAll(tempList);
                    adapter.setData(papularDataList);
                } else {
                    papularDataList.addAll(tempList);
                    adapter.setData(papularDataList);
                }
                // Only a non-empty unfiltered page 1 overwrites slot 0.
                if (loadedPage == 1 && keyWords.isEmpty()
                        && (localData.isEmpty() || !localData.equals(response))) {
                    localData = response;
                    savaloaclData(0);
                }
            } else if (loadedPage == 1) {
                // An empty first page means nothing matched, so the shown list is cleared.
                papularDataList.clear();
                adapter.setData(papularDataList);
            } else {
                page--;
            }
        } catch (JSONException e) {
            // A response that is not the expected JSON steps page back by one, the same as an
            // empty later page.
            page--;
            e.printStackTrace();
        }
    }

    /**
     * Writes localData under the same key format getLocalData reads, and only for a logged-in
     * user.
     */
    private void savaloaclData(int popularOrNewset) {
        if (H_Util.isLogin()) {
            SharedPreferencedUtils.setString(mActivity, H_Util.getUserId() + dConfig.DB_LOCAL_POST_NAME + type + popularOrNewset, localData);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing keyWords makes a pull-to-refresh drop any search, so its page 1 can refresh
        // cache slot 0.
        page = 1;
        keyWords = "";
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Raises page before loading; loadData and handSuccessData step it back when the request
        // fails or returns nothing.
        page++;
        loadData();
    }

    /**
     * Changes the title checked in onBindViewHolder and sent to the pager; cards already bound
     * keep their state until they are bound again.
     */
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Inflates each card, sizes its image from the template's aspect ratio, and reports taps by
     * position through the listener.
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
            // One adapter-wide listener serves every card; the card's position is read back from
            // its tag.
            view.setOnClickListener(this);
            return new MyRecyclerHolder(view);
        }

        @Override
        public void onBindViewHolder(MyRecyclerHolder viewHolder, int position) {
            PosterTotalListBean posterTotalListBean = dataList.get(position);
            // Set on every bind because holders are recycled and a reused view must report its new
            // position.
            viewHolder.itemView.setTag(position);
            if (!"名片".equals(mTitle)) {
                viewHolder.iv_haibao_bg.setVisibility(View.GONE);
                // Two columns share the screen minus 24 dp: on a 1080 px screen where dip2px(24)
                // gives 72, imgWidth is (1080 - 72) / 2 = 504.
                int imgWidth = (width - DimensionHelper.dip2px(24)) / 2;
                // Template width and height must be integer strings; a 1000 x 1500 template gives
                // ratio 0.504 and a height of 756 px.
                float ratio = (float) imgWidth / Integer.parseInt(posterTotalListBean.getTemplate_width());
                int newHeight = (int) (Integer.parseInt(posterTotalListBean.getTemplate_height()) * ratio);
                viewHolder.iv_haibao.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, newHeight));
                Glide.with(mActivity).load(Contentbean.File_URL + posterTotalListBean.getImage_url2()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_haibao);
            } else {
                viewHolder.iv_haibao_bg.setVisibility(View.GONE);
                int imgWidth = (width - DimensionHelper.dip2px(24)) / 2;
                float ratio = (float) imgWidth / Integer.parseInt(posterTotalListBean.getTemplate_width());
                int newHeight = (int) (Integer.parseInt(posterTotalListBean.getTemplate_height()) * ratio);
                viewHolder.iv_haibao.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, newHeight));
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

        private TotalPostFragment.OnItemClickListener mItemClickListener;

        void setItemClickListener(TotalPostFragment.OnItemClickListener itemClickListener) {
            this.mItemClickListener = itemClickListener;
        }

        /**
         * Copies into the adapter's own list, so later changes to the passed list show only after
         * another setData.
         */
        public void setData(List<PosterTotalListBean> data) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Appends to what is shown and redraws every row.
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
                // The tag is the int set in onBindViewHolder; with no listener set, taps are
                // ignored.
                mItemClickListener.onItemClick((int) view.getTag());
            }
        }
    }

    /**
     * Caches the card's views, found once per inflated item.
     */
    private class MyRecyclerHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_haibao;
        private final TextView discrib;
        private final TextView price;
        private final TextView info;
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
