/*
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
 * registry serves. Called members only: a vertical layout holding the refreshable view between a
 * pull header and footer; pulling past the threshold at the top or bottom calls the listener,
 * onRefreshComplete folds the header/footer away again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Imitates the pull-to-refresh layout with plain TextView tips whose texts stay fixed during a
 * pull and whose heights jump straight to their new values. In the library, the LoadingLayout
 * labels switch to release and refreshing texts, and the header scrolls smoothly back on
 * completion.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener2<T> listener;
    private final int threshold;
    private final int touchSlop;
    private float downY;
    private int pullMode = 0;
    private boolean refreshing = false;

    /** When set, pull headers show no loading image. */
    static boolean headLoadImageNull = false;

    private final ILoadingLayout loadingLayoutProxy = new ILoadingLayout() {
        @Override
        public void setLoadingDrawable(Drawable drawable) {
            if (headLoadImageNull) {
                drawable = null;
            }
            header.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            footer.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeTip(context, "下拉刷新");
        footer = makeTip(context, "上拉加载");
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView makeTip(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        setTipHeight(header, 0);
        setTipHeight(footer, 0);
    }

    private void setTipHeight(View v, int height) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
                    pullMode = 1;
                    return true;
                }
                // Pulling up always works here because this stub has no setMode, unlike the
                // library, whose default mode allows only a pull down from the start.
                if (dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
                    pullMode = -1;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullMode == 0) {
            return super.onTouchEvent(ev);
        }
        float dy = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullMode == 1) {
                    setTipHeight(header, (int) Math.max(0, dy));
                } else {
                    setTipHeight(footer, (int) Math.max(0, -dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = pullMode;
                pullMode = 0;
                if (mode == 1 && dy >= threshold) {
                    refreshing = true;
                    setTipHeight(header, threshold);
                    if (listener != null) {
                        listener.onPullDownToRefresh(this);
                    }
                } else if (mode == -1 && -dy >= threshold) {
                    refreshing = true;
                    setTipHeight(footer, threshold);
                    if (listener != null) {
                        listener.onPullUpToRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
        }
        return true;
    }
}
