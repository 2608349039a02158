/*
 * Binds four views of a PostMakePreview to its fields by view id and clears those fields again on
 * unbind. The one-argument constructor looks the views up in the window's decor view, and the
 * two-argument one looks them up in any given root. Butter Knife's findRequiredViewAsType throws
 * if an id is missing or the view has the wrong type, and the description string names the field
 * in that error. unbind may run only once.
 */
package com.fenvolix.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.poster.touchcanvs.widget.DraggableView;
import com.fenvolix.poster.touchcanvs.widget.Image666View;
import com.fenvolix.poster.touchcanvs.widget.ScrollNoScrollView;

public class PostMakePreview_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which marks the bindings as cleared.
     */
    private PostMakePreview target;

    @UiThread
    public PostMakePreview_ViewBinding(PostMakePreview target) {
        // The decor view is the root of the whole window, so any view in the activity's content
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostMakePreview_ViewBinding(PostMakePreview target, View source) {
        this.target = target;

        target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mContentScrollView'", ScrollNoScrollView.class);
        target.mPreviewImageview = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'mPreviewImageview'", Image666View.class);
        target.mLabelsContainer = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'mLabelsContainer'", DraggableView.class);
        target.mDisplayTemplateArea = Utils.findRequiredViewAsType(source, R.id.rl_display_area, "field 'mDisplayTemplateArea'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostMakePreview target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentScrollView = null;
        target.mPreviewImageview = null;
        target.mLabelsContainer = null;
        target.mDisplayTemplateArea = null;
    }
}
