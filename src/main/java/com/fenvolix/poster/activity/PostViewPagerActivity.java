/*
 * Shows a list of poster templates as swipeable full-width pages, starting at the item chosen by
 * the caller and fetching further pages from the server as the user nears the end. onCreate reads
 * the list, the start index, the page number and the request filters from the intent, then builds
 * the pager through handleList. onPageSelected tracks the visible item and, near the end, starts
 * loadData; handlerResponse parses the reply and appends it through the adapter. The shared page
 * and isloading fields keep at most one request running. The bottom button opens an editor for the
 * current item, and this screen closes when that editor returns RESULT_OK.
 */
package com.fenvolix.poster.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.poster.entity.PosterTotalListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostViewPagerActivity extends MyBaseActivity {

    @BindView(R.id.view_pager_poster)
    ViewPager mViewPager;
    private MyPagerAdapter adapter;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rl_top)
    RelativeLayout topRelativeLayout;
    @BindView(R.id.start_made_layout)
    RelativeLayout bottomRelativeLayout;

    private String tid;
    private String mTitle;
    /**
     * Replaced in initIntent by the list from the intent. The pager adapter is given this same
     * list object, so rows appended through the adapter also appear here and count in the size
     * checks of onPageSelected.
     */
    private List<PosterTotalListBean> dataList = new ArrayList<>();
    /**
     * The current item's id, images and title, refreshed in handleList and onPageSelected and sent
     * as extras by madePoster.
     */
    private String curImgurl;
    private String curImgur2;
    private String curTitle;
    private String curTid;
    private int is_tuijian;
    private int position;
    private String type;
    private int tempImgWidth;
    private int tempImgHeight;
    private DisplayMetrics displayMetrics;
    private int viewPagerWidht;
    private int viewPagerHeight;
    /**
     * Number of the last requested page. It is raised before each request and lowered again on
     * failure, an empty list or a parse error, so the next attempt asks for the same page.
     */
    private int page=1;
    /**
     * True while a request is running; onPageSelected checks it so that it does not start a second
     * request.
     */
    private boolean isloading=false;


    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_poster_viewpager);
        ButterKnife.bind(this);
        // Must come first: it fills dataList, which the next two lines read at index 0, and it
        // builds the pager.
        initIntent();

        // The template size comes from the first item and is parsed as an int, so a non-numeric
        // value throws NumberFormatException here.
        tempImgWidth = Integer.parseInt(dataList.get(0).getTemplate_width());
        tempImgHeight = Integer.parseInt(dataList.get(0).getTemplate_height());
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        viewPagerWidht = displayMetrics.widthPixels;
        // The screen height minus 92 dp of bars minus the status bar; for example, 1920 px minus
        // 276 px for the bars minus a 72 px status bar gives 1572 px.
        viewPagerHeight = displayMetrics.heightPixels-DimensionHelper.dip2px(92) -getStatusBarHeight(PostViewPagerActivity.this);

    }

    public int getStatusBarHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // A top of 0 means the visible frame gave no offset, so 60 px is returned instead.
        return rect.top == 0 ? 60 : rect.top;
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Set before reading the extras so the parcelled PosterTotalListBean items can be rebuilt
        // with their own class loader.
        intent.setExtrasClassLoader(PosterTotalListBean.class.getClassLoader());
        dataList = getIntent().getParcelableArrayListExtra("datas");
        tid=getIntent().getStringExtra("tid");
        mTitle=getIntent().getStringExtra("mTitle");
        is_tuijian=getIntent().getIntExtra("is_tuijian",0);
        // Defaults apply when an extra is absent: position 1, page 1, is_tuijian 0.
        position=getIntent().getIntExtra("position",1);
        page=getIntent().getIntExtra("page",1);
        type=getIntent().getStringExtra("type");
        handleList();
        // Opening on the last item starts the next page at once; for example, with 20 items and
        // position 19, page 1 becomes 2.
        if (position==dataList.size()-1){
            page=page+1;
            isloading=true;
            loadData();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            LogHelper.e(TAG,"width:"+mViewPager.getWidth()+"height:"+mViewPager.getHeight());
        }
    }

    @Override
    public void onBackPressed() {
        // While ProgressUtil reports a running progress bar, Back only stops it, and a second
        // press is needed to close the screen.
        if (ProgressUtil.isNeedStop){
            ProgressUtil.stopProgressBar();
        }else {
            finish();
        }
    }

    private void loadData() {
        FenvoLixRequest.getInstance().loadTotalPostData(page, type, "", is_tuijian, new HttpBack() {
            @Override
            public void success(String response) {
                handlerResponse(response);
            }

            @Override
            public void failed(String response) {
                // Undoes the increment made by the caller so the same page is asked for again
                // later.
                page--;
                isloading=false;
            }

            @Override
            public void finish() {
                // Clears the guard after either outcome, so a later page change can start a new
                // request.
                isloading=false;
            }
        });
    }

    private void handlerResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without a "list" array throws and goes to the catch, which rolls the page
            // back.
            JSONArray list = jsonObject.getJSONArray("list");
            if (list.length()>0){
                List<PosterTotalListBean> tempList=new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject1=list.getJSONObject(i);

                    PosterTotalListBean posterTotalListBean=new PosterTotalListBean();
                    // optString gives an empty string for a missing key, so a row with missing
                    // fields still becomes a bean.
                    String id=jsonObject1.optString("id");
                    String image_url1=jsonObject1.optString("image_url1");
                    String image_url2=jsonObject1.optString("image_url2");
                    String type=jsonObject1.optString("type");
                    String title=jsonObject1.optString("title");
                    String typename=jsonObject1.optString("typename");
                    posterTotalListBean.setId(id);
                    posterTotalListBean.setImage_url1(image_url1);
                    posterTotalListBean.setImage_url2(image_url2);
                    posterTotalListBean.setType(type);
                    posterTotalListBean.setTitle(title);
                    posterTotalListBean.setTypename(typename);
                    tempList.add(posterTotalListBean);
                }
                // For page 1 the rows are added and the whole pager is rebuilt; for later pages
                // they are appended to the existing adapter.
                if (page==1){
                    dataList.addAll(tempList);
                    handleList();
                }else {
                    // The adapter's list is dataList itself, so this also grows dataList and
                    // refreshes the page count.
                    adapter.addData(tempList);
                }
                isloading=false;
            }else {
                // An empty list means there are no more pages, so the page number is restored.
                page--;
                isloading=false;
            }
        } catch (JSONException e) {
            page--;
            isloading=false;
            e.printStackTrace();
        }

    }

    private void handleList() {
        // Throws IndexOutOfBoundsException if position is not a valid index of dataList.
        titleTv.setText(dataList.get(position).getTitle());
        curTid=dataList.get(position).getId();
        curImgurl=dataList.get(position).getImage_url1();
        curImgur2=dataList.get(position).getImage_url2();
        curTitle=dataList.get(position).getTitle();

        // A new adapter is built over dataList on each call, and the pager jumps to position
        // without waiting for a scroll.
        adapter = new MyPagerAdapter(dataList,PostViewPagerActivity.this);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the fields that madePoster sends in step with the page that is now shown.
                titleTv.setText(dataList.get(position).getTitle());
                curTid=dataList.get(position).getId();
                curImgurl=dataList.get(position).getImage_url1();
                curImgur2=dataList.get(position).getImage_url2();
                curTitle=dataList.get(position).getTitle();

                // Reaching the last or second-to-last item loads the next page unless a request
                // is already running.
                if ((position==dataList.size()-1||position==dataList.size()-2)&&!isloading){
                    // For example, with 20 items and page 2, selecting index 18 or 19 requests
                    // page 3.
                    page=page+1;
                    isloading=true;
                    loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void finishThis() {
        finish();
    }

    @OnClick(R.id.start_made_layout)
    public void madePoster() {
        // Only the target screen depends on whether mTitle equals this literal; both branches send
        // the same five extras and request code 100.
        if ("名片".equals(mTitle)){
            Intent intent=new Intent(PostViewPagerActivity.this, CardBjActivity.class);
            intent.putExtra("tid",curTid);
            intent.putExtra("imgurl",curImgurl);
            intent.putExtra("imgurl2",curImgur2);
            intent.putExtra("type",type);
            intent.putExtra("title",curTitle);
            startActivityForResult(intent,100);
        }else {
            Intent intent=new Intent(PostViewPagerActivity.this, PostBjActivity.class);
            intent.putExtra("tid",curTid);
            intent.putExtra("imgurl",curImgurl);
            intent.putExtra("imgurl2",curImgur2);
            intent.putExtra("type",type);
            intent.putExtra("title",curTitle);
            startActivityForResult(intent,100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the editor started by madePoster reports success, this viewer closes as well.
        if (resultCode==RESULT_OK&&requestCode==100){
            finish();
        }
    }

    /**
     * Pages are ImageViews over the shared template list; the view itself is the key that
     * instantiateItem returns.
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<PosterTotalListBean> mDatas;
        private Context mContext;

        /**
         * Changes the count that getCount reports, so the pager can show the new pages after
         * notifyDataSetChanged.
         */
        public void addData(List<PosterTotalListBean> datas){
            mDatas.addAll(datas);
            this.notifyDataSetChanged();
        }

        public MyPagerAdapter(List<PosterTotalListBean> mDatas, Context c) {
            this.mDatas = mDatas;
            mContext = c;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Valid because instantiateItem returns the ImageView that it adds to the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setPadding(DimensionHelper.dip2px(6), 0, DimensionHelper.dip2px(6), 0);

            // Pages show image_url2, loaded from a path prefixed with Contentbean.File_URL_.
            String url = mDatas.get(position).getImage_url2();

            // Every page uses the first item's template size, so rows appended later without a
            // size still get a placeholder.
            int width = Integer.parseInt(mDatas.get(0).getTemplate_width());
            int height = Integer.parseInt(mDatas.get(0).getTemplate_height());

            // Placeholder scaled to the template size
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_img_banner);
            float bmpW = bitmap.getWidth();
            float bmpH = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Width and height are scaled separately to match the template; for example, a 300×200
            // image and a 600×900 template give factors 2.0 and 4.5, so the placeholder is
            // 600×900.
            float scaleW = width/bmpW;
            float scaleH =  height/bmpH;
            matrix.postScale(scaleW, scaleH);
            Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) bmpW, (int) bmpH, matrix, true);
            Drawable mPlaceholderDrawable = new BitmapDrawable(newbitmap);
            if (newbitmap.isRecycled() && newbitmap != null) {
                newbitmap.recycle();
            }

            // SOURCE keeps the downloaded original in the disk cache, and the scaled placeholder
            // shows until the image arrives.
            Glide.with(PostViewPagerActivity.this)
                    .load(Contentbean.File_URL_ + url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(mPlaceholderDrawable)
                    .into(imageView);

            container.addView(imageView);
            return imageView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
