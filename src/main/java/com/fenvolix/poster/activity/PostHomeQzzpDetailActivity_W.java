/*
 * Builds a product detail screen drawn under a translucent status bar, with a square image banner
 * at the top and a scroll view whose offset fades a title bar in and the back and more icons out.
 * onCreate sets the window flag before setContentView. It then runs initView, which calls
 * setParams to size the status-bar placeholder and the banner, then the empty initData, then
 * initLunBo, which feeds the banner from a string array and starts it. Each onScroll call measures
 * the banner, title and status bar again and passes the offset to TitleAlphaChange, which maps it
 * onto alpha 0 to 255.
 */
package com.fenvolix.poster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.poster.view.ObservableScrollView;
import com.fenvolix.tools.StatusBarUtil;
import com.fenvolix.tools.mybanner.Banner;
import com.fenvolix.tools.mybanner.GlideImageLoader;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import com.fenvolix.tools.mybanner.transformer.ScaleInTransformer;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//勤招招聘详情
    public class PostHomeQzzpDetailActivity_W extends Activity implements View.OnClickListener, ObservableScrollView.ScrollViewListener, OnBannerListener {

        private MyListView iv_rv;
        private TextView price;
        private RelativeLayout makepost_rl, rl_tobuy, rl_toshoppingcat;
        private RelativeLayout rl_back;
        private ImageView iv_back;
        private ImageView iv_more;
        private TextView tv_back;
        private ObservableScrollView nestscroll;
        private RelativeLayout parent_title;
        private TextView parent_title_tv;
        /**
         * These heights are filled in on each scroll event, not at creation, because views report
         * a height of zero until they have been laid out.
         */
        private int head_height;
        private int title_height;
        private int statusbar_height;
        private View statusbar;
        private Banner banner;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The translucent-status flag only exists from API 19 on; with it the layout draws
            // behind the system status bar, and the statusbar view fills that space.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//状态栏透明
            }
            setContentView(R.layout.activity_posthomeqzzp_detail);
            initView();
            initData();
            initLunBo();//轮播图初始化
        }

        private void initView() {
            iv_rv = (MyListView) findViewById(R.id.iv_rv);
            nestscroll = (ObservableScrollView) findViewById(R.id.nestscroll);//滚动
            banner= (Banner) findViewById(R.id.banner);//轮播图
            parent_title = (RelativeLayout) findViewById(R.id.parent_title);//标题父布局
            parent_title_tv = (TextView) findViewById(R.id.parent_title_tv);//标题文字
            rl_back = (RelativeLayout) findViewById(R.id.rl_back);//返回父布局
            iv_back = (ImageView) findViewById(R.id.iv_back);//返回
            iv_more = (ImageView) findViewById(R.id.iv_more);//更多
            price = (TextView) findViewById(R.id.price);
            tv_back = (TextView) findViewById(R.id.tv_back);//返回文字

            statusbar = findViewById(R.id.statusbar);//状态栏

            makepost_rl = (RelativeLayout) findViewById(R.id.makepost_rl);//制作图片布局
            rl_tobuy = (RelativeLayout) findViewById(R.id.rl_tobuy);//立即购买
            rl_toshoppingcat = (RelativeLayout) findViewById(R.id.rl_toshoppingcat);//加入购物车
            // Must run after the lookups above, because it changes statusbar and banner.
            setParams();

            makepost_rl.setOnClickListener(this);
            rl_tobuy.setOnClickListener(this);
            // rl_tobuy, rl_toshoppingcat and iv_more share the listener, but onClick has no case
            // for them, so their taps are ignored.
            rl_toshoppingcat.setOnClickListener(this);
            rl_back.setOnClickListener(this);
            iv_more.setOnClickListener(this);

            MyImaAdapter myImaAdapter = new MyImaAdapter();

            iv_rv.setAdapter(myImaAdapter);

            nestscroll.setOnScrollListener(this);
        }



        private void setParams() {
            //设置状态栏
            ViewGroup.LayoutParams statusbarParams = statusbar.getLayoutParams();
            // The placeholder is made exactly as tall as the system status bar, so the title below
            // it starts under the bar.
            statusbarParams.height = StatusBarUtil.getStatusBarHeight(this);
            statusbar.setLayoutParams(statusbarParams);
            //设置banner宽高
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The banner height is set to the screen width, so it is square: a screen 1080 px wide
            // gives a banner 1080 px tall.
            layoutParams.height = dm.widthPixels;
            banner.setLayoutParams(layoutParams);

        }

        private void initData() {


        }

        List<?> urlList;
        private void initLunBo() {
            String[] url = this.getResources().getStringArray(R.array.url);
            List list = Arrays.asList(url);
            // Arrays.asList returns a fixed-size view of the array, so the URLs are copied into an
            // ArrayList before they go to the banner.
            urlList = new ArrayList(list);
            // Every setting is chained before start, so the banner begins with the style,
            // animation, image loader and click listener already in place.
            banner.setImages(urlList)
                    .setBannerStyle(1)
                    .setBannerAnimation(new ScaleInTransformer())
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this)
                    .start();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.makepost_rl://制作图片
                    startActivity(new Intent(PostHomeQzzpDetailActivity_W.this, PostBjActivity.class));
                    break;
                case R.id.rl_back://返回
                    finish();
                    break;
            }
        }

        //ScrollView滑动距离监听
        @Override
        public void onScroll(int oldy, int dy, boolean isUp) {
            //设置顶部标题布局，滑动时渐变
            head_height = banner.getHeight();//轮播图的高度
            title_height = parent_title.getHeight();//标题的高度
            statusbar_height = statusbar.getHeight();//状态栏的高度
            // This is the distance over which the fade runs: a 1080 px banner, a 144 px title and
            // a 72 px status bar give 864.
            float move_distance = head_height - title_height - statusbar_height;
            // Three cases: with isUp false and dy within the distance, the background colours are
            // set and the alpha follows dy. With isUp false past the distance, the title is fully
            // opaque and the back text shows. With isUp true within the distance, the alpha
            // follows dy and the back text is hidden. With isUp true past the distance, nothing
            // changes.
            if (isUp == false && dy <= move_distance) {
                parent_title.setBackgroundColor(ContextCompat.getColor(this, R.color.color_friendInfo_accept));//顶部标题布局背景色
                statusbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_friendInfo_accept));//状态栏背景色
                TitleAlphaChange(dy, move_distance);
            } else if (isUp == false && dy > move_distance) {
                // Passing 1 and 1 gives percent 1, so the title and status bar get alpha 255 and
                // the back and more icons get 0.
                TitleAlphaChange(1, 1);
                tv_back.setVisibility(View.VISIBLE);
            } else if (isUp == true && dy <= move_distance) {
                TitleAlphaChange(dy, move_distance);
                tv_back.setVisibility(View.GONE);
            }
        }


        /**
         * 滑动时，顶部标题布局由全透明变成不透明
         * 返回、更多按钮由不透明变成全透明
         *
         * @param scrolled            滚动距离
         * @param mHeaderHeight_px    渐变的总距离
         */

        private void TitleAlphaChange(int scrolled, float mHeaderHeight_px) {
            // For example, with dy 432 and distance 864, percent is 0.5, alpha is (int) 127.5 =
            // 127, and the icons get 128. onScroll calls this only when dy is at most the
            // distance, which keeps percent at 1 or below while the distance is positive.
            float percent = Math.abs(scrolled) / Math.abs(mHeaderHeight_px);
            int alpha = (int) (255 * percent);
            parent_title.getBackground().setAlpha(alpha);//头布局逐渐不透明
            statusbar.getBackground().setAlpha(alpha);//状态栏为逐渐不透明
            iv_back.getBackground().setAlpha(255 - alpha);//返回逐渐透明
            iv_more.getBackground().setAlpha(255 - alpha);//更多逐渐透明
        }

        public void initStatusBar() {//状态栏透明
            CTools.initStatusBar(this, R.color.translate);
        }

        /**
         * Banner taps are received but nothing happens.
         */
        @Override
        public void OnBannerClick(int position) {
        }

        private class MyImaAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                // Five placeholder image rows. getItem and getItemId return the position.
                return 5;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            ImgHolder hold;

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when there is no recycled view; its empty holder is
                // stored as the tag and read back on reuse.
                if (convertView == null) {
                    hold = new ImgHolder();
                    convertView = LayoutInflater.from(PostHomeQzzpDetailActivity_W.this).inflate(R.layout.item_postqzzpdetail_img, parent, false);

                    convertView.setTag(hold);
                } else {
                    hold = (ImgHolder) convertView.getTag();
                }

                return convertView;
            }

        }

        private class ImgHolder {
        }






    }
