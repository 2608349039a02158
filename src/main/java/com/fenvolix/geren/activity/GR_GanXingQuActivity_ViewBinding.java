/*
 * Binds GR_GanXingQuActivity's annotated fields to views found under a root view. It wires click
 * listeners for the two tabs and the back row to the activity's tab_left_text, tab_right_text and
 * rl_back methods. The three clickable views are kept in fields so unbind can detach their
 * listeners later. unbind clears every bound field and listener and may run only once; a second
 * call throws.
 */
package com.fenvolix.geren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.friend_subscribe.views.IndicatorView;
import com.fenvolix.friend_subscribe.views.LoadingView;

public class GR_GanXingQuActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private GR_GanXingQuActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View view7b7;
    private View view7bb;
    private View view63f;

    @UiThread
    public GR_GanXingQuActivity_ViewBinding(GR_GanXingQuActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GR_GanXingQuActivity_ViewBinding(GR_GanXingQuActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw, naming the field from the description string, if the id is
        // absent or the view has the wrong type. Every listed view must therefore be in the
        // layout.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        // One lookup serves both the field and the click handler, hence the combined description.
        view = Utils.findRequiredView(source, R.id.tab_left_text, "field 'mTabLeftText' and method 'tab_left_text'");
        target.mTabLeftText = Utils.castView(view, R.id.tab_left_text, "field 'mTabLeftText'", TextView.class);
        view7b7 = view;
        // DebouncingOnClickListener drops clicks until the main thread has handled the previous
        // one, so a quick double tap runs tab_left_text once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tab_left_text();
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_right_text, "field 'mTabRightText' and method 'tab_right_text'");
        target.mTabRightText = Utils.castView(view, R.id.tab_right_text, "field 'mTabRightText'", TextView.class);
        view7bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tab_right_text();
            }
        });
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", IndicatorView.class);
        target.mFlZhaoPinEditContainer = Utils.findRequiredViewAsType(source, R.id.fl_zhaopin_edit_container, "field 'mFlZhaoPinEditContainer'", FrameLayout.class);
        target.mFlQiuZhiEditContainer = Utils.findRequiredViewAsType(source, R.id.fl_qiuzhi_edit_container, "field 'mFlQiuZhiEditContainer'", FrameLayout.class);
        target.mRlZhaoPinEdit = Utils.findRequiredViewAsType(source, R.id.rl_zhaopin_edit, "field 'mRlZhaoPinEdit'", RelativeLayout.class);
        target.mRlQiuZhiEdit = Utils.findRequiredViewAsType(source, R.id.rl_qiuzhi_edit, "field 'mRlQiuZhiEdit'", RelativeLayout.class);
        target.mTvZhaoPinEdit = Utils.findRequiredViewAsType(source, R.id.tv_zhaopin_edit, "field 'mTvZhaoPinEdit'", TextView.class);
        target.mTvQiuZhiEdit = Utils.findRequiredViewAsType(source, R.id.tv_qiuzhi_edit, "field 'mTvQiuZhiEdit'", TextView.class);
        target.mLvZhaoPin = Utils.findRequiredViewAsType(source, R.id.lv_zhaopin, "field 'mLvZhaoPin'", LoadingView.class);
        target.mLvQiuZhi = Utils.findRequiredViewAsType(source, R.id.lv_qiuzhi, "field 'mLvQiuZhi'", LoadingView.class);
        // rl_back has a handler but no field; its view is kept in view63f only for unbind.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
        view63f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GR_GanXingQuActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the guard trips on any later call.
        this.target = null;

        target.mViewPager = null;
        target.mTabLeftText = null;
        target.mTabRightText = null;
        target.mIndicator = null;
        target.mFlZhaoPinEditContainer = null;
        target.mFlQiuZhiEditContainer = null;
        target.mRlZhaoPinEdit = null;
        target.mRlQiuZhiEdit = null;
        target.mTvZhaoPinEdit = null;
        target.mTvQiuZhiEdit = null;
        target.mLvZhaoPin = null;
        target.mLvQiuZhi = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        view7b7.setOnClickListener(null);
        view7b7 = null;
        view7bb.setOnClickListener(null);
        view7bb = null;
        view63f.setOnClickListener(null);
        view63f = null;
    }
}
