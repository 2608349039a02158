/*
 * Butter Knife view binding that fills the view fields of one contact-search row holder from its
 * row view, and clears them again on unbind. The constructor looks up each id in source and casts
 * it to the field type. If a view is missing, the lookup fails and the quoted field name appears
 * in the error message.
 */
package com.fenvolix.chat.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public final class ShoujiLianxiRenActivity$MySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShoujiLianxiRenActivity.MySearchAdapter.ViewHolder target;

    @UiThread
    public ShoujiLianxiRenActivity$MySearchAdapter$ViewHolder_ViewBinding(ShoujiLianxiRenActivity.MySearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Field names need not match ids: tvLetter is bound to R.id.catalog.
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.catalog, "field 'tvLetter'", TextView.class);
        target.tv_linkname = Utils.findRequiredViewAsType(source, R.id.tv_linkname, "field 'tv_linkname'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.img_touxiang = Utils.findRequiredViewAsType(source, R.id.img_touxiang, "field 'img_touxiang'", ImageView.class);
        target.tv_chat_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_chat_guanzhu, "field 'tv_chat_guanzhu'", TextView.class);
        target.tv_chat_yitianjia = Utils.findRequiredViewAsType(source, R.id.tv_chat_yitianjia, "field 'tv_chat_yitianjia'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoujiLianxiRenActivity.MySearchAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLetter = null;
        target.tv_linkname = null;
        target.tv_remark = null;
        target.layout = null;
        target.img_touxiang = null;
        target.tv_chat_guanzhu = null;
        target.tv_chat_yitianjia = null;
    }
}
