/*
 * Wires DetailsConditionListActivity to its layout: it finds the recycler view and attaches click
 * listeners that call back and create on the activity. unbind undoes each of these steps and may
 * run only once.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class DetailsConditionListActivity_ViewBinding implements Unbinder {
    private DetailsConditionListActivity target;

    private View view2131298494;
    private View view2131298539;

    @UiThread
    public DetailsConditionListActivity_ViewBinding(DetailsConditionListActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsConditionListActivity_ViewBinding(final DetailsConditionListActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing, and the quoted text names the field or
        // method in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_address_list, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
        view2131298494 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not call the method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_create, "method 'create'");
        view2131298539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.create();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsConditionListActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view2131298494.setOnClickListener(null);
        view2131298494 = null;
        view2131298539.setOnClickListener(null);
        view2131298539 = null;
    }
}
