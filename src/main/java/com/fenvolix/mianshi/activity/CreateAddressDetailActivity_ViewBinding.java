/*
 * Connects CreateAddressDetailActivity's annotated fields and click methods to views found under a
 * source view, and undoes that in unbind. The one-argument constructor uses the activity window's
 * decor view as that source. Each required lookup fails with an exception if its id is missing.
 * Clicks on the delete, confirm and back rows go through DebouncingOnClickListener to delete,
 * commit and back. unbind clears fields and listeners and may only run once.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class CreateAddressDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null so a second call can be detected.
     */
    private CreateAddressDetailActivity target;

    /**
     * view2131298763, view2131298843 and view2131298494 keep the delete, confirm and back rows so
     * unbind can remove their click listeners.
     */
    private View view2131298763;
    private View view2131298843;
    private View view2131298494;

    @UiThread
    public CreateAddressDetailActivity_ViewBinding(CreateAddressDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateAddressDetailActivity_ViewBinding(final CreateAddressDetailActivity target, View source) {
        this.target = target;

        View view;
        // tv_title is resolved through com.yalantis.ucrop.R, matching the activity's @BindView,
        // while every other id uses the app's R.
        target.title_Tv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_Tv'", TextView.class);
        view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_relete,
                "field 'rl_relete' and method 'delete'");
        target.rl_relete = Utils.castView(view, com.fenvolix.app.activity.R.id.rl_relete, "field 'rl_relete'",
                RelativeLayout.class);
        view2131298763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.delete();
            }
        });
        target.et_edit = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.et_edit,
                "field 'et_edit'", EditText.class);
        view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_sure, "method 'commit'");
        view2131298843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.commit();
            }
        });
        view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_back, "method 'back'");
        view2131298494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateAddressDetailActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_Tv = null;
        target.rl_relete = null;
        target.et_edit = null;


        // Removing the listeners stops these views from calling into the activity after unbinding.
        view2131298763.setOnClickListener(null);
        view2131298763 = null;
        view2131298843.setOnClickListener(null);
        view2131298843 = null;
        view2131298494.setOnClickListener(null);
        view2131298494 = null;
    }
}
