/*
 * Image viewer for editing that pages through "image_urls" starting at "image_index". The user can
 * delete the current image or mark it as the top image, and the edited lists are returned on exit.
 * urls, the optional urlsOriginal and the top index are kept aligned by position on every delete.
 * back() always returns RESULT_OK with change, urls, urls_original and top, whether it is reached
 * from the back key, the back row or deleting the last image.
 */
package com.fenvolix.app.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.view.HackyViewPager;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

/**
 * 编辑时的图片浏览：可删除当前图片、设为首图，返回时带回
 * change（是否改动）、urls、urls_original、top（设为首图的下标，-1 未设置）
 */
public class ImagePagerActivity_W extends MyBaseFragmentActivity implements View.OnClickListener {

    private HackyViewPager mPager;
    private TextView indicator;
    private ArrayList<String> urls;
    private ArrayList<String> urlsOriginal;
    private boolean change = false;
    /**
     * -1 means no image is marked; otherwise it is an index into urls, adjusted on each delete.
     */
    private int top = -1;
    private PagerAdapter adapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.image_pager_activity_w);
        urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so getCount, the indicator and delete all work
        // without null checks.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // May stay null; back() then returns null for urls_original.
        urlsOriginal = getIntent().getStringArrayListExtra("image_urls_original");
        int index = getIntent().getIntExtra("image_index", 0);

        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        TextView tv_delete = (TextView) findViewById(R.id.tv_delete);
        TextView tv_top = (TextView) findViewById(R.id.tv_top);
        indicator = (TextView) findViewById(R.id.indicator);
        mPager = (HackyViewPager) findViewById(R.id.pager);
        rl_back.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_top.setOnClickListener(this);

        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImagePagerActivity_W.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageUtil.showTepThumbImage(urls.get(position), iv);
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so
                // pages after a deleted one show the shifted urls instead of stale images.
                return POSITION_NONE;
            }
        };
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        // ViewPager clamps an out-of-range index to the valid pages.
        mPager.setCurrentItem(index);
        // Called directly because selecting the page that is already current fires no
        // onPageSelected, so the indicator would otherwise stay blank for index 0.
        updateIndicator();
    }

    private void updateIndicator() {
        // Page index 1 of 4 images shows "2/4"; an empty list shows "0/0".
        indicator.setText(urls.isEmpty() ? "0/0" : (mPager.getCurrentItem() + 1) + "/" + urls.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.tv_delete:
                if (urls.isEmpty()) {
                    break;
                }
                int cur = mPager.getCurrentItem();
                urls.remove(cur);
                // urlsOriginal may be absent or shorter than urls, so an entry is removed only
                // where that index exists.
                if (urlsOriginal != null && cur < urlsOriginal.size()) {
                    urlsOriginal.remove(cur);
                }
                // Keeps top pointing at the same image: with top 3, deleting 1 makes it 2,
                // deleting 3 clears it to -1, and deleting 5 leaves it at 3.
                if (top == cur) {
                    top = -1;
                } else if (top > cur) {
                    top--;
                }
                change = true;
                adapter.notifyDataSetChanged();
                // Deleting the last image leaves the screen at once, returning the empty list.
                if (urls.isEmpty()) {
                    back();
                } else {
                    updateIndicator();
                }
                break;
            case R.id.tv_top:
                // Marking an image counts as a change even when it was already the top image.
                top = mPager.getCurrentItem();
                change = true;
                break;
        }
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("change", change);
        data.putStringArrayListExtra("urls", urls);
        data.putStringArrayListExtra("urls_original", urlsOriginal);
        data.putExtra("top", top);
        // RESULT_OK is sent even when nothing changed; the caller has to read "change" to tell.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
