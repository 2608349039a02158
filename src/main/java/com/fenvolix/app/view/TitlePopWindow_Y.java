/*
 * Shows a full-width option popup below the title bar whose mask fades and whose menu slides in
 * and out, driven by a 200 ms ValueAnimator rather than a window animation style. The constructor
 * used decides the wiring: initTitleWindow connects three indexed rows to PopClick, or only the
 * first row to PopClickFirst when that callback was supplied. Every close path plays the hide
 * animation, which dismisses the window when it ends and then runs the row's callback, so item
 * callbacks fire after the menu has slid away. initTitleWindow must run before setTitle or
 * showTitlePop, because it fills every view field and creates popupWindow.
 */
package com.fenvolix.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;

/**
 * 标题栏下方的选项弹窗，带遮罩渐变和菜单位移动画
 */
public class TitlePopWindow_Y {
    private Context context;
    private PopupWindow popupWindow;

    private View mView;
    private RelativeLayout rl_firstbar;
    private RelativeLayout rl_secondbar;
    private RelativeLayout rl_cancelbar,rl_thirdbar;
    private RelativeLayout rl_dismiss;
    private TextView tv_firstbar, tv_secondbar, tv_thirdbar;
    /**
     * v_mask's alpha and ll_menu_container's vertical offset are both driven frame by frame from
     * the animator's progress in startAnimation.
     */
    private View v_mask;
    private LinearLayout ll_menu_container;

    // 弹窗 高度间隔距离（上）
    private int high = 36;
    private ImageView iv_firstbar;
    private ImageView iv_secondbar;

    private PopClick popClick;
    private PopClickFirst popClickFirst;

    /**
     * Defaults high to 36 dp. The gap sets both the popup's top and its height.
     */
    public TitlePopWindow_Y(Context context, PopClick click) {
        this.popClick=click;
        this.context = context;
        high=36;
    }

    public TitlePopWindow_Y(Context context, PopClick click,int high) {
        this.popClick=click;
        this.context = context;
        this.high=high;
    }

    /**
     * Leaves popClick null, so initTitleWindow wires initListenerFirst, which calls popClickFirst
     * on item taps.
     */
    public TitlePopWindow_Y(Context context, PopClickFirst click) {
        this.popClickFirst=click;
        this.context = context;
        high=36;
    }

    /**
     * Item rows act only when H_Util.isFastClick() returns false. They report 1, 2 or 3 to
     * popClick from the hide animation's end callback, about 200 ms after the tap. The cancel and
     * rl_dismiss rows play the hide animation with no callback.
     */
    private void initListener(){
        rl_firstbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!H_Util.isFastClick()){
                    startAnimation(false, new InternalCallback() {
                        @Override
                        public void execute() {
                            popClick.click(1);
                        }
                    });

                }
            }
        });
        rl_secondbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!H_Util.isFastClick()){
                    startAnimation(false, new InternalCallback() {
                        @Override
                        public void execute() {
                            popClick.click(2);
                        }
                    });

                }
            }
        });
        rl_thirdbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!H_Util.isFastClick()){
                    startAnimation(false, new InternalCallback() {
                        @Override
                        public void execute() {
                            popClick.click(3);
                        }
                    });

                }
            }
        });
        rl_cancelbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation(false);
            }
        });
        rl_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation(false);
            }
        });
    }

    /**
     * Only the first row reports, to popClickFirst, and it has no isFastClick check. The second
     * and third rows get no listener on this path.
     */
    private void initListenerFirst(){
        rl_firstbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation(false, new InternalCallback() {
                    @Override
                    public void execute() {
                        popClickFirst.firstClick();
                    }
                });
            }
        });
        rl_cancelbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation(false);
            }
        });
        rl_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation(false);
            }
        });
    }

    public void initTitleWindow() {
        mView = LayoutInflater.from(context).inflate(R.layout.title_pop_window_items_f, null);
        v_mask = mView.findViewById(R.id.v_mask);
        ll_menu_container = (LinearLayout) mView.findViewById(R.id.ll_menu_container);
        rl_firstbar = (RelativeLayout) mView.findViewById(R.id.rl_firstbar);
        rl_secondbar = (RelativeLayout) mView.findViewById(R.id.rl_secondbar);
        rl_cancelbar = (RelativeLayout) mView.findViewById(R.id.rl_cancelbar);
        rl_thirdbar = (RelativeLayout) mView.findViewById(R.id.rl_thirdbar);
        rl_dismiss = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);
        tv_firstbar = (TextView) mView.findViewById(R.id.tv_firstbar);
        tv_secondbar = (TextView) mView.findViewById(R.id.tv_secondbar);
        tv_thirdbar = (TextView) mView.findViewById(R.id.tv_thirdbar);
        iv_firstbar = (ImageView) mView.findViewById(R.id.iv_firstbar);
        iv_secondbar = (ImageView) mView.findViewById(R.id.iv_secondbar);

        // popClickFirst is non-null only after the PopClickFirst constructor, so it selects the
        // one-callback wiring. Otherwise popClick is expected to be set.
        if (popClickFirst != null) {
            initListenerFirst();
        } else {
            initListener();
        }

        // No setAnimationStyle is set, so the window appears at once and startAnimation supplies
        // the motion. Height is the screen height minus dip2px(high) and the status bar; for
        // example, 1920 - 108 - 72 = 1740.
        popupWindow = new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenHelper.getScreenHeight(context)-DimensionHelper.dip2px(high)-ScreenHelper.getStatusBarHeight(),
                true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });
    }
    /**
     * Overwrites the first two labels and hides their icons. It reads fields filled by
     * initTitleWindow, so it must be called after that; the third label keeps the layout's text.
     */
    public void setTitle(String title,String title1){
        tv_firstbar.setText(title);
        tv_secondbar.setText(title1);
        iv_firstbar.setVisibility(View.GONE);
        iv_secondbar.setVisibility(View.GONE);
    }

    /**
     * 弹出弹窗，以新建的 View 作为锚点，并播放显示动画
     */
    public void showTitlePop() {
        int[] location = new int[2];
        // Unlike the other two popup classes, y here has no -2 offset.
        View v=new View(context);
        v.getLocationInWindow(location);
        int x = 0;
        x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(high);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y
                + ScreenHelper.getStatusBarHeight());
        // The show animation runs progress from 0 to 1: the mask fades in and the menu slides down
        // from one full menu height above its place.
        startAnimation(true);
    }

    /**
     * 启动动画： 包括 遮罩透明度 和 菜单位移
     * @param isShow true 为显示动画，false 为隐藏动画，结束后关闭弹窗
     */
    private void startAnimation(final boolean isShow) {
        startAnimation(isShow, null);
    }

    /**
     * Progress is decelerated over 200 ms. Each frame sets the mask alpha to progress and shifts
     * the menu up by height × (1 − progress). With a 300 px menu, progress 0.5 gives −150,
     * progress 0 puts it a full height up, and progress 1 puts it at rest.
     */
    private void startAnimation(final boolean isShow, final InternalCallback callback) {
        ValueAnimator va = ValueAnimator.ofFloat(isShow ? 0.0F : 1.0F,
                !isShow ? 0.0F : 1.0F);
        final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        va.setInterpolator(decelerateInterpolator);
        // 时间
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                v_mask.setAlpha(progress);
                ll_menu_container.setTranslationY(-ll_menu_container.getHeight()
                        * (1 - progress));
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide animation dismisses the window. The callback runs after dismiss,
                // so a caller reacting to the choice finds the popup already gone.
                if (!isShow){
                    popupWindow.dismiss();
                }
                if (callback != null) {
                    callback.execute();
                }
            }
        });
        va.start();
    }

    /**
     * 弹出弹窗 和 某个view有关系
     */
    public void showTitlePop(View v) {
        // This overload also plays the show animation, so the mask and menu start from a known
        // alpha and offset.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int x = 0;
        x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(high);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y
                + ScreenHelper.getStatusBarHeight());
        startAnimation(true);
    }

    /**
     * This is the deferred action that startAnimation runs once the animation ends, after any
     * dismiss.
     */
    interface InternalCallback {
        void execute();
    }

    public interface PopClick{
        void click(int index);
    }

    public interface PopClickFirst{
        void firstClick();

    }

}
