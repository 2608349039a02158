/*
 * Shows image and video messages full screen in a swipeable pager, starting at the message passed
 * as CUR_MESSAGE within the list from ImageMessage.getImageMessageList(). Each page is an
 * ImageMessagesDetailFragment created by the adapter and handed the one shared popup window. The
 * fragments list tracks live pages: it is added to in getItem and removed from in destroyItem, so
 * page changes, pause, back and destroy can stop or release the video (ShiPinMessage) pages still
 * alive. pagerPosition is set once from the starting message and is not updated while swiping.
 */
package com.fenvolix.app.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.fenvolix.app.fragment.ImageMessagesDetailFragment;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览-大图
 */
public class PreImageMessagesPagerActivity extends MyBaseFragmentActivity {

    private HackyViewPager mPager;
    private TextView indicator;
    public int pagerPosition;
    /**
     * Live page fragments, kept in step with the adapter by getItem and destroyItem.
     */
    private ArrayList<ImageMessagesDetailFragment> fragments = new ArrayList<ImageMessagesDetailFragment>();

    private ImageMessage messageInfo;
    ImagePagerAdapter mAdapter;

    private ArrayList<MessageEntity> imageList = null;
    private PopupWindow popWindow;
    /**
     * Last pixel offset reported by onPageScrolled, compared with the next one to set isLeft, the
     * scroll direction.
     */
    private int lastValue = -1;
    private boolean isLeft = true;

    @Override
    public void onCreate() {
        super.onCreate();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_pre_image_messages_pager);
        H_Util.ImageNormalView(getApplicationContext());// 初始化

        initWindow();

        // Only warns when offline; the pager still opens.
        if (!NetworkHelper.isNetworkConnected()) {
            ToastHelper.show("网络不给力");
        }
        imageList = ImageMessage.getImageMessageList();
        messageInfo = (ImageMessage) getIntent().getSerializableExtra("CUR_MESSAGE");
        // An empty list falls back to a single page showing the current message.
        if (imageList.size() == 0) {
        	imageList.add(messageInfo);
        }
        // Scans from the last index to the first, matching on both msgId and id. For size 3 it
        // checks indexes 2, 1, 0 in turn, so when several entries match, the lowest index wins;
        // when none match, pagerPosition keeps its default of 0.
        for (int i = 0; i < imageList.size(); i++) {
            MessageEntity item = imageList.get(imageList.size() - i - 1);
            if (item != null) {
                if (item.getMsgId() == messageInfo.getMsgId() && messageInfo.getId().equals(item.getId())) {
                    pagerPosition = imageList.size() - i - 1;
                }
            }
        }
        mPager = (HackyViewPager) findViewById(R.id.pager);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageList);
        mPager.setAdapter(mAdapter);

        indicator = (TextView) findViewById(R.id.indicator);
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);

        if (mPager.getAdapter().getCount() > 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
                // The parameter is the scroll state, not a position; state 0 (idle) refreshes the
                // adapter each time a swipe settles.
                switch (position) {
                    case 0:
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // arg1 is the page fraction and arg2 the pixel offset. For example, lastValue 100
                // followed by arg2 150 sets isLeft true, while 150 followed by 100 sets it false;
                // a zero fraction only records the offset.
                if (arg1 != 0) {
                    if (lastValue >= arg2) {
                        isLeft = false;
                    } else if (lastValue < arg2) {
                        isLeft = true;
                    }
                }

                lastValue = arg2;
            }

            @Override
            public void onPageSelected(int position) {
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
                // Stops every live video page, including the one just selected, so no clip keeps
                // playing across a swipe.
                for (ImageMessagesDetailFragment f : fragments) {
                    if (f.getMsgEntity() instanceof ShiPinMessage) {
                        f.stopVideo();
                    }
                }

            }
        });

        // Keeps one page on each side of the current one, so at page 2 of 5 pages 1 to 3 exist and
        // appear in fragments.
        mPager.setOffscreenPageLimit(1);
        mPager.setCurrentItem(pagerPosition);
        ImageMessagesDetailFragment.isNeedNotify = false;
    }

    /**
     * Returns the entry at the starting index, not the page currently shown.
     */
    public MessageEntity getFirstFragment() {
        return imageList.get(pagerPosition);
    }

    private void initWindow() {
        View vp = LayoutInflater.from(this).inflate(R.layout.layout_pop_imagepreview_items, null);
        // Fills the width, and its height is the screen height minus 35dp minus the status bar;
        // for example 1920 - 105 - 72 = 1743 px at a 3x density with a 72 px status bar.
        popWindow = new PopupWindow(vp, ViewGroup.LayoutParams.MATCH_PARENT, getWindowManager().getDefaultDisplay().getHeight() - DimensionHelper.dip2px(35) - ScreenHelper.getStatusBarHeight(), true);
        // 必须定义一个背景，否则无法关闭
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        //PopupWindow消失后调用的方法
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 此页面不使用沉浸式状态栏
     */
    @Override
    public void initStatusBar() {
    }

    @Override
    public void onBackPressed() {
        // Stops video pages before closing, since finish alone leaves them running until destroy.
        for (ImageMessagesDetailFragment f : fragments) {
            if (f.getMsgEntity() instanceof ShiPinMessage) {
                f.stopVideo();
            }
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground; the pages stay alive so
        // swiping back works.
        for (ImageMessagesDetailFragment f : fragments) {
            if (f.getMsgEntity() instanceof ShiPinMessage) {
                f.stopVideo();
            }
        }
    }

    @Override
    public void finish() {
        // mAdapter is null if finish runs before onCreate has created it, hence the check.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Releases video pages still tracked, after the ones already dropped in destroyItem.
        for (ImageMessagesDetailFragment f : fragments) {
            if (f.getMsgEntity() instanceof ShiPinMessage) {
                f.destory();
            }
        }
        super.onDestroy();
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the list it was given, so getCount follows changes to imageList.
         */
        public List<MessageEntity> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<MessageEntity> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives the activity's shared popWindow, so only one popup exists at a
            // time.
            ImageMessagesDetailFragment f = ImageMessagesDetailFragment.newInstance(fileList.get(position), popWindow);
            // Every live fragment is recorded, including ones re-created after the state
            // adapter dropped them. Dropped ones are removed in destroyItem.
            fragments.add(f);
            return f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Releases a video page and stops tracking it before the base class removes the
            // fragment.
            ImageMessagesDetailFragment f = (ImageMessagesDetailFragment) object;
            if (f.getMsgEntity() instanceof ShiPinMessage) {
                f.destory();
            }
            fragments.remove(f);
            super.destroyItem(container, position, object);
        }

        /**
         * Page currently marked visible, used by setPrimaryItem to hide the previous page when the
         * selection changes.
         */
        private Fragment mCurrentPrimaryItem;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // Acts only when the primary page changes: the old page gets its menu and user-visible
            // hint turned off and the new one turned on, so exactly one page reports itself
            // visible.
            if (fragment != mCurrentPrimaryItem) {
                if (mCurrentPrimaryItem != null) {
                    mCurrentPrimaryItem.setMenuVisibility(false);
                    mCurrentPrimaryItem.setUserVisibleHint(false);
                }
                if (fragment != null) {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                }
                mCurrentPrimaryItem = fragment;
            }
        }

    }
}
