/*
 * Shows two pages in a ViewPager: the accounts a user subscribes to, and that user's followers.
 * Each page is a SubscribesOrFollowersFragment built for the same user id. The start overloads put
 * the first page and an optional user id and nickname into the intent, and onCreate reads them
 * back before it builds the views. Two text tabs and an indicator switch pages and recolour to
 * match the selection. The fragments report back through SubPageCallback to drive the two loading
 * views.
 */
package com.fenvolix.friend_subscribe.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.base.adapters.GeneralFragmentPagerAdapter;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.activity.AddFriendActivity;
import com.fenvolix.friend_subscribe.views.IndicatorView;
import com.fenvolix.friend_subscribe.views.LoadingView;

import java.util.Arrays;

public class SubscribesAndFollowersActivity extends MyBaseFragmentActivity implements SubscribesOrFollowersFragment.SubPageCallback {
    private static final String EXTRA_PAGER_POSITION = "extra_pager_position";
    private static final String EXTRA_QUERY_USER_ID = "extra_query_user_id";
    private static final String EXTRA_QUERY_USER_NICKNAME = "extra_query_user_nickname";
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_left_text)
    TextView mTabLeftText;
    @BindView(R.id.tab_right_text)
    TextView mTabRightText;
    @BindView(R.id.indicator)
    IndicatorView mIndicator;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_followers)
    LoadingView mLvFollowers;
    @BindView(R.id.lv_subscribes)
    LoadingView mLvSubscribes;
    private SubscribesOrFollowersFragment mSubscribesFragment;
    private SubscribesOrFollowersFragment mFollowersFragment;
    /**
     * Page to open first: 0 for subscribes, 1 for followers, matching the adapter order in
     * initView.
     */
    private int mPagerSelectionPosition;
    /**
     * Null when the signed-in user's own lists are shown; each fragment then uses the own user id
     * instead.
     */
    private String mQueryUserId;
    private String mQueryUserNickname;

    public static void start(Context context) {
        // Opens the signed-in user's own subscribes page: no query user, position 0.
        start(context, 0);
    }

    public static void start(Context context, int position) {
        start(context, null, null, position);
    }

    /**
     * queryUserNickname becomes the title only when queryUserId is non-blank; position picks the
     * first page shown.
     */
    public static void start(Context context, @Nullable String queryUserId, @Nullable String queryUserNickname, int position) {
        context.startActivity(new Intent(context, SubscribesAndFollowersActivity.class)
                .putExtra(EXTRA_QUERY_USER_ID, queryUserId)
                .putExtra(EXTRA_QUERY_USER_NICKNAME, queryUserNickname)
                .putExtra(EXTRA_PAGER_POSITION, position));
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_subscribes_and_followers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParams must run before initView, which reads the position and query user that
        // initParams stores.
        initParams();
        initView();
    }

    private void initParams() {
        mPagerSelectionPosition = getIntent().getIntExtra(EXTRA_PAGER_POSITION, 0);
        mQueryUserId = getIntent().getStringExtra(EXTRA_QUERY_USER_ID);
        mQueryUserNickname = getIntent().getStringExtra(EXTRA_QUERY_USER_NICKNAME);
    }

    private void initView() {
        // A blank or null query id means the own lists, so the own nickname is the title;
        // otherwise the passed nickname is used, and it may itself be null.
        mTvTitle.setText(TextHelper.isEmptyAfterTrim(mQueryUserId) ? H_Util.getNickName() : mQueryUserNickname);
        mSubscribesFragment = SubscribesOrFollowersFragment.newInstance(SubscribesOrFollowersFragment.TYPE_SUBSCRIBES, mQueryUserId);
        mFollowersFragment = SubscribesOrFollowersFragment.newInstance(SubscribesOrFollowersFragment.TYPE_FOLLOWERS, mQueryUserId);
        // This order fixes the page indices used elsewhere: 0 is subscribes and 1 is followers, as
        // in the tab clicks and indicator colours.
        mViewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), Arrays.asList(new Fragment[]{mSubscribesFragment, mFollowersFragment}), Arrays.asList("关注", "粉丝")));
        mIndicator.setupWithViewPager(mViewPager, position -> {
            // The tab of the selected page takes the highlight colour resource and the other takes
            // opaque 0xFF333333; selecting position 1 highlights the right tab and greys the left.
            mTabLeftText.setTextColor(position == 0 ? getResources().getColor(R.color.f02b2b) : 0xFF333333);
            mTabRightText.setTextColor(position == 1 ? getResources().getColor(R.color.f02b2b) : 0xFF333333);
        });
        // Jumps to the start page without animation; tab clicks later scroll smoothly.
        setPageSelection(mPagerSelectionPosition, false);
    }

    @OnClick(R.id.rl_add)
    void rl_add() {
        AddFriendActivity.start(this);
    }

    @OnClick(R.id.tab_left_text)
    void tab_left_text() {
        setPageSelection(0, true);
    }

    @OnClick(R.id.tab_right_text)
    void tab_right_text() {
        setPageSelection(1, true);
    }

    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }

    private void setPageSelection(int position, boolean smoothScroll) {
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    @Override
    public void onSearchViewClick(int type) {
        // Only shows a toast naming the list; types other than the two constants do nothing.
        switch (type) {
            case SubscribesOrFollowersFragment.TYPE_SUBSCRIBES:
                ToastHelper.show("搜索关注");
                break;
            case SubscribesOrFollowersFragment.TYPE_FOLLOWERS:
                ToastHelper.show("搜索粉丝");
                break;
        }
    }

    @Override
    public void setLoadingView(int type, boolean state) {
        // Routes a fragment's loading flag to one of the two LoadingView overlays by page type;
        // true arrives when a refresh starts and false when the request finishes.
        if (type == SubscribesOrFollowersFragment.TYPE_FOLLOWERS)
            mLvSubscribes.setState(state);
        else
            mLvFollowers.setState(state);
    }
}
