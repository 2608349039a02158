/*
 * Binds the row views of a job-list holder from an inflated row view and later releases them. The
 * constructor looks up fifteen views by resource id and stores each in a field of the holder, and
 * unbind clears the same fields, so the two lists must stay in step. The constructor must run
 * before unbind, and unbind succeeds only once.
 */
package com.fenvolix.mianshi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class ZhaoPinFragment$LV_ZhaoPin_Adapter$QianLiMaHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    private ZhaoPinFragment.LV_ZhaoPin_Adapter.QianLiMaHolder target;

    @UiThread
    public ZhaoPinFragment$LV_ZhaoPin_Adapter$QianLiMaHolder_ViewBinding(ZhaoPinFragment.LV_ZhaoPin_Adapter.QianLiMaHolder target,
                                                                         View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.iv_sel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'iv_sel'", ImageView.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
        target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
        target.tv_epName = Utils.findRequiredViewAsType(source, R.id.tv_epName, "field 'tv_epName'", TextView.class);
        target.tv_uptime = Utils.findRequiredViewAsType(source, R.id.tv_uptime, "field 'tv_uptime'", TextView.class);
        // From here to tv_Require the resource id differs from the field name (R.id.address fills
        // tv_address, R.id.workTime fills tv_worktime), so renaming either side must keep this
        // pairing.
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.address, "field 'tv_address'", TextView.class);
        target.tv_worktime = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'tv_worktime'", TextView.class);
        target.tv_education = Utils.findRequiredViewAsType(source, R.id.education, "field 'tv_education'", TextView.class);
        target.tv_Require = Utils.findRequiredViewAsType(source, R.id.Require, "field 'tv_Require'", TextView.class);
        target.rl_split = Utils.findRequiredViewAsType(source, R.id.rl_split, "field 'rl_split'", RelativeLayout.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        target.tiaojian_layout = Utils.findRequiredViewAsType(source, R.id.tiaojian_layout, "field 'tiaojian_layout'", LinearLayout.class);
        target.iv_quanxian = Utils.findRequiredViewAsType(source, R.id.img_quanxian, "field 'iv_quanxian'", ImageView.class);
        target.iv_mine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'iv_mine'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhaoPinFragment.LV_ZhaoPin_Adapter.QianLiMaHolder target = this.target;
        // Reading and nulling this.target before clearing fields makes a repeated call fail at
        // once instead of working on a holder that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the holder outlive its row layout without keeping
        // those views alive.
        target.iv_logo = null;
        target.iv_sel = null;
        target.tv_job = null;
        target.tv_salary = null;
        target.tv_epName = null;
        target.tv_uptime = null;
        target.tv_address = null;
        target.tv_worktime = null;
        target.tv_education = null;
        target.tv_Require = null;
        target.rl_split = null;
        target.rl_all = null;
        target.tiaojian_layout = null;
        target.iv_quanxian = null;
        target.iv_mine = null;
    }
}
