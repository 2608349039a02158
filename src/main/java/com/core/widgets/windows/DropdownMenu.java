/*
 * Shows a menu under an anchor view that fills the screen height below the anchor: the item list
 * slides down over a dimming mask, and slides back up when the menu closes. The constructor
 * converts the data into MenuBeans and builds the popup once, with its height fixed from the
 * anchor's position at that time. Opening and closing both go through startWindowAnimation, which
 * ignores a new request while an animation is running. Item taps, the cancel button, the mask and
 * any dismiss caught by CustomPopupWindow's interceptor all run the closing animation. The popup
 * is only really dismissed when that animation ends.
 */
package com.core.widgets.windows;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import com.core.beans.MenuBean;
import com.core.interfaces.ContentConverter;
import com.core.utils.ArrayHelper;
import com.core.widgets.adapters.DropdownMenuAdapter;
import com.fenvolix.app.activity.R;

import java.util.List;

/**
 * 从锚点view下方由上向下滑出的下拉菜单
 */
public class DropdownMenu<T> {
    private List<MenuBean> mMenuBeanList;
    private List<T> mDataList;
    private boolean mIsNeedCancelButton;//是否需要取消按钮

    private CustomPopupWindow mPopupWindow;
    private View mAnchor;//锚点view
    private Context mContext;
    private View mRootView;
    private DropdownMenuAdapter mDropdownMenuAdapter;

    private ContentConverter mMenuDisplayConverter;
    private boolean mIsAnimationRunning = false;//判断动画是否在执行，执行时弹窗的show和dismiss事件将被拦截
    private OnItemClickListener<T> mOnItemClickListener;

    private RecyclerView mRecyclerView;
    private View mVMask;

    /**
     *
     * @param context 必须是Activity!!!
     * @param anchor 锚点view
     * @param dataList 数据列表
     * @param menuDisplayConverter 数据列表到菜单列表的数据转换器
     */
    public DropdownMenu(Context context,
                        View anchor, List<T> dataList,
                        ContentConverter<MenuBean, T> menuDisplayConverter) {
        // An Activity is required because initView reads the screen size through the Activity's
        // WindowManager.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("传进来的Context必须是Activity！");
        }
        mContext = context;

        mAnchor = anchor;
        mDataList = dataList;
        mMenuBeanList = ArrayHelper.listToList(mDataList, menuDisplayConverter);
        initView();
    }

    /**
     * Must run after mAnchor is set, because it measures the anchor to size the popup.
     */
    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_dropdown_menu, null);
        //计算铺满全屏之后下拉菜单的高度
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        final int[] location = new int[2];
        // 获取控件在窗口中的xy坐标
        mAnchor.getLocationInWindow(location);
        // Screen height minus the anchor's top in the window minus the anchor's height; for
        // example 1920 − 200 − 100 = 1620 px, which is the space from the anchor's bottom edge to
        // the screen bottom. It is computed once, so later anchor moves do not resize the popup.
        final int height = point.y - location[1] - mAnchor.getHeight();

        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mDropdownMenuAdapter = new DropdownMenuAdapter(mContext, mMenuBeanList);
        mRecyclerView.setAdapter(mDropdownMenuAdapter);
        mDropdownMenuAdapter.setOnItemClickListener(new DropdownMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                //点击菜单项，关闭PopupWindow，如果调用了setOnItemClickListener方法，还会将点击的item回调出去
                OnWindowAnimationEndCallback callback = null;
                // The item callback is deferred until the closing animation ends, so the caller is
                // notified only after the menu is gone.
                if (mOnItemClickListener != null) {
                    callback = new OnWindowAnimationEndCallback() {
                        @Override
                        public void onWindowAnimationEnd() {
                            mOnItemClickListener.onItemClick(position, mDataList.get(position));
                        }
                    };
                }
                // If a show or hide animation is still running, this request is dropped, including
                // the deferred item callback.
                startWindowAnimation(false, callback);
            }

            @Override
            public void onCancelButton() {
                //点击取消按钮 关闭窗口
                startWindowAnimation(false, null);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVMask = mRootView.findViewById(R.id.v_mask);
        mVMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击遮罩层 关闭窗口
                startWindowAnimation(false, null);
            }
        });

        // 新建popupWindow
        mPopupWindow = new CustomPopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        mPopupWindow.setAnimationStyle(0);//设置为空，保证动画由逻辑来控制
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //在popupWindow的dismiss时机做逻辑拦截，让dismiss在动画的结束时机才执行
        mPopupWindow.setDismissEventInterceptor(new CustomPopupWindow.DismissEventInterceptor()  {
            @Override
            public void onDismissEventIntercept() {
                //自定义popupWindow的dismiss方法被调用了，说明用户想要dismiss了
                startWindowAnimation(false, null);
            }
        });
    }

    /**
     * The listener is set on the underlying popup, so it fires when dismissWithoutIntercept
     * actually closes it at the end of the closing animation.
     */
    public DropdownMenu<T> setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mPopupWindow.setOnDismissListener(onDismissListener);
        return this;
    }

    /**
     * This only takes effect on the next show(), which copies it into the adapter.
     */
    public DropdownMenu<T> setNeedCancelButton(boolean isNeedCancelButton) {
        mIsNeedCancelButton = isNeedCancelButton;
        return this;
    }

    public DropdownMenu<T> setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public void show() {
        // Pushing the flag here lets setNeedCancelButton be called at any time before each show.
        mDropdownMenuAdapter.setNeedCancelButton(mIsNeedCancelButton);
        startWindowAnimation(true, null);
    }

    /**
     * mIsAnimationRunning acts as a lock: only one show or hide runs at a time, and a request made
     * during another is dropped rather than queued.
     */
    private void startWindowAnimation(final boolean isShow, final OnWindowAnimationEndCallback callback) {
        if (!mIsAnimationRunning) {
            mIsAnimationRunning = true;
            if (isShow) {
                // The popup must be visible before the animation starts, so that the list and mask
                // exist on screen while they animate in.
                mPopupWindow.showAsDropDown(mAnchor, 0, 0);//显示
            }
            //根据isShow由两个属性动画和一个插值器组合成一个速度非线性变化的动画
            //使用的属性有背景渐变，以及使用平移动画来模拟下拉和收起效果
            ValueAnimator animator = ValueAnimator.ofFloat(isShow? 0f: 1f, isShow? 1f: 0f);
            animator.setInterpolator(new DecelerateInterpolator());
            // The animation runs for 200 ms and slows down towards its end.
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (Float)animation.getAnimatedValue();
                    mVMask.setAlpha(fraction);
                    // At fraction 0 the list is shifted up by its full height, and at 1 it sits in
                    // place; for a 600 px list at fraction 0.25 the shift is −450 px. Showing runs
                    // the fraction from 0 to 1 and hiding from 1 to 0.
                    mRecyclerView.setTranslationY(-mRecyclerView.getHeight() * (1 - fraction));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // dismissWithoutIntercept bypasses the interceptor; a normal dismiss would be
                    // redirected back into another closing animation.
                    if (!isShow) {
                        //使用自定义的popupWindow的dismissWithoutIntercept方法来让它dismiss
                        mPopupWindow.dismissWithoutIntercept();
                    }
                    // The callback runs after the real dismiss, so the item listener sees the menu
                    // already closed.
                    if (callback != null) {
                        callback.onWindowAnimationEnd();
                    }
                    // The lock is released last, so a request made from inside the callback is
                    // still dropped.
                    mIsAnimationRunning = false;
                }
            });
            animator.start();
        }
    }

    /**
     * Used to run caller code only once a window animation has finished.
     */
    interface OnWindowAnimationEndCallback {
        void onWindowAnimationEnd();
    }

    /**
     * Receives the tapped position and the matching item from the data list passed to the
     * constructor.
     */
    public interface OnItemClickListener<D> {
        void onItemClick(int position, D data);
    }
}
