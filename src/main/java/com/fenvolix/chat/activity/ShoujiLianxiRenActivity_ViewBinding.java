/*
 * Butter Knife view binding for the phone contacts screen. It sets the activity's five view fields
 * from the layout and connects the back view's click to rel_back. Unbind undoes both.
 */
package com.fenvolix.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.SideBar;

public class ShoujiLianxiRenActivity_ViewBinding implements Unbinder {
    private ShoujiLianxiRenActivity target;

    private View relBackView;

    @UiThread
    public ShoujiLianxiRenActivity_ViewBinding(ShoujiLianxiRenActivity target) {
        // With no explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoujiLianxiRenActivity_ViewBinding(final ShoujiLianxiRenActivity target, View source) {
        this.target = target;

        target.mTvNoContacts = Utils.findRequiredViewAsType(source, R.id.nocontract, "field 'mTvNoContacts'", TextView.class);
        target.mTvPermissionDenied = Utils.findRequiredViewAsType(source, R.id.nopermission, "field 'mTvPermissionDenied'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'mListView'", ListView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSideBar'", SideBar.class);
        target.mTvPinYin = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mTvPinYin'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rel_back, "method 'rel_back'");
        relBackView = view;
        // The debouncing listener ignores repeat clicks that land right after a handled one, so a
        // quick double tap does not run rel_back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rel_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoujiLianxiRenActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNoContacts = null;
        target.mTvPermissionDenied = null;
        target.mListView = null;
        target.mSideBar = null;
        target.mTvPinYin = null;

        // Removing the listener drops the back view's reference to the activity.
        relBackView.setOnClickListener(null);
        relBackView = null;
    }
}
