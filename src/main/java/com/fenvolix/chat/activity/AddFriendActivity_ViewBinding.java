/*
 * Connects five views of AddFriendActivity's layout to its click handlers and later detaches them.
 * The constructor looks up each view by id, keeps it in a field and sets a debouncing listener
 * that calls the activity method of the same name. unbind reverses this once, clearing each
 * listener and dropping the references, so the views no longer hold the activity.
 */
package com.fenvolix.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and also serves as the already-unbound flag.
     */
    private AddFriendActivity target;

    /**
     * Each view is kept only so that unbind can remove its listener.
     */
    private View llChatShoujiView;
    private View llChatAddWeixinView;
    private View llChatAddQqView;
    private View relBackView;
    private View relayoutSearchView;

    @UiThread
    public AddFriendActivity_ViewBinding(AddFriendActivity target) {
        // Binding against the window's decor view searches the whole activity hierarchy, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is absent; the string
        // names the handler for that error message.
        view = Utils.findRequiredView(source, R.id.ll_chat_shouji, "method 'll_chat_shouji'");
        llChatShoujiView = view;
        // DebouncingOnClickListener drops a second click that arrives before clicks are re-enabled
        // on the main thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_chat_shouji();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_add_weixin, "method 'll_chat_add_weixin'");
        llChatAddWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_chat_add_weixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_add_qq, "method 'll_chat_add_qq'");
        llChatAddQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_chat_add_qq();
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_back, "method 'rel_back'");
        relBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rel_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.relayout_search, "method 'relayout_search'");
        relayoutSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relayout_search();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind fails fast rather than touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener breaks the listener-to-activity reference, so the activity can be
        // collected even if the views outlive it.
        llChatShoujiView.setOnClickListener(null);
        llChatShoujiView = null;
        llChatAddWeixinView.setOnClickListener(null);
        llChatAddWeixinView = null;
        llChatAddQqView.setOnClickListener(null);
        llChatAddQqView = null;
        relBackView.setOnClickListener(null);
        relBackView = null;
        relayoutSearchView.setOnClickListener(null);
        relayoutSearchView = null;
    }
}
