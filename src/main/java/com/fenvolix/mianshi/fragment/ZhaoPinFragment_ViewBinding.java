/*
 * Binds the fragment's pullable list field and wires taps on the search area to the fragment's
 * goSearch, then undoes both in unbind, which may run only once.
 */
package com.fenvolix.mianshi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.PullableListView;

public class ZhaoPinFragment_ViewBinding implements Unbinder {
    private ZhaoPinFragment target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    private View llSearchView;

    @UiThread
    public ZhaoPinFragment_ViewBinding(final ZhaoPinFragment target, View source) {
        this.target = target;

        target.lv_forall = Utils.findRequiredViewAsType(source, R.id.lv_forall, "field 'lv_forall'", PullableListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'goSearch'");
        llSearchView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it,
        // which guards goSearch against a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhaoPinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_forall = null;

        // Removing the listener breaks the view's hold on the anonymous listener and through it on
        // target.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
