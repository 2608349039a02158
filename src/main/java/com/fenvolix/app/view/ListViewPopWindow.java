/*
 * Shows a small popup of one to four buttons anchored to a list item view and routes each tap to a
 * caller-supplied callback interface. Every public show method funnels into a body that stores the
 * callbacks and dismiss listener in fields. When no dismiss listener is given, that body also
 * highlights the item's background views. It then calls initTitleWindow or initTitleWindow_Left,
 * which inflates a layout, wires click listeners according to the mode and creates a new
 * PopupWindow, and finally calls showAsDropDown with dp offsets converted to pixels. Because each
 * show replaces mView, popupWindow and the callback fields, one instance tracks only its latest
 * popup. The tag and limitTime fields let callers ask whether a tagged popup is showing or was
 * dismissed within the last 300 ms.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;

/**
 * 列表项上弹出的一组按钮
 */
public class ListViewPopWindow {
	/**
	 * Modes 0 to 3 all show four buttons and differ only in which button gets a different
	 * drawable. getMode returns position % Row, so with Row 4 the column index maps directly onto
	 * these four values.
	 */
	private final static int MODE_SI_YI = 0;
	private final static int MODE_SI_ER = 1;
	private final static int MODE_SI_SAN = 2;
	private final static int MODE_SI_SI = 3;
	/**
	 * Several wrappers pass the literals 5, 6, 7 and 9 instead of these constants, so renumbering
	 * a constant silently changes what those wrappers show.
	 */
	private final static int MODE_SAN = 5;// 只有三个选项的
	private final static int MODE_ER = 6;// 只有两个选项的
	private final static int MODE_YI = 7;// 只有一个选项的
	/**
	 * Only the left-side path handles this mode, where it picks its own layout, the two-button
	 * listeners and the 68 dp horizontal shift. getSelWidth gives it the same 140 as MODE_ER.
	 */
	private final static int MODE_SI_JP = 9;// 只有两个选项的

	/**
	 * Set only by the wrappers that take a tag argument; other show calls leave the previous value
	 * in place. isShowing(String) and isGangDimis(String) compare against it.
	 */
	private String tag = "";
	private Context context;
	private View mView;
	/**
	 * Each show call overwrites all four callback fields, leaving null in those that do not match
	 * its mode. The listeners installed for the mode read the matching field when a button is
	 * tapped.
	 */
	private PopClick popClick4;
	private PopClick3 popClick3;
	private PopClick2 popClick2;
	private PopClick1 popClick1;
	/**
	 * Recreated on every show, so dismiss() and isShowing() always act on the most recent popup
	 * only.
	 */
	private PopupWindow popupWindow;
	private LinearLayout rl_yi, rl_er, rl_san, rl_si, rl_dismiss;// 四个按钮
	/**
	 * A view inside the anchored item that is made VISIBLE while the popup shows and GONE again on
	 * dismiss. This only happens when no OnDismissListener was supplied.
	 */
	private View bantouming;
	private OnDismissListener onDismissListener;// 消失监听,如果有其他的想做的可以加监听
	private RelativeLayout rl_all;
	private LinearLayout ll_all;
	/**
	 * Read once in the constructor and used by getXdp and getYdp. A later rotation does not update
	 * it.
	 */
	private int ScreenWidth = 0;//屏幕宽度。
	/**
	 * Selects whether setRl_all recolours ll_all or rl_all. showLLALL sets it, and nothing in this
	 * class clears it again.
	 */
	private boolean showLl_all = false;
	/**
	 * Non-null only after initTitleWindow_Left finds the icon in its layout, and initTitleWindow
	 * resets it to null. The click listeners therefore take the animated branch only for left-side
	 * popups.
	 */
	private ImageView iv_zan_icon = null;
	/**
	 * One animation instance is shared by every popup this object shows, so each animated tap
	 * replaces its listener before starting it.
	 */
	Animation animation = null;

	/**
	 * One-way switch: once called, every later highlight and restore targets ll_all instead of
	 * rl_all.
	 */
	public void showLLALL() {
		this.showLl_all = true;
	}

	/**
	 * Loads the shared animation up front so the click listeners can start it without inflating
	 * anything.
	 */
	public ListViewPopWindow(Context context) {
		this.context = context;
		ScreenWidth = ScreenHelper.getScreenWidth(context);
		iv_zan_icon = null;
		animation = AnimationUtils.loadAnimation(context, R.anim.zan_translate_up);
	}

	/**
	 * 获取当前可见列表中操作的元素
	 * 
	 * @param parent
	 * @param position
	 *            列表中的位置
	 * @param Row
	 *            每行列数
	 * @return
	 */
	public View getmView(AdapterView<?> parent, int position, int Row) {
		// Maps an adapter position to a child index among the visible children. Integer division
		// rounds the position down to the first item of its row.
		int fp = parent.getFirstVisiblePosition();
		// Example with position 10, Row 4 and first visible position 4: (10 / 4) * 4 = 8, and 8 -
		// 4 = 4, so the fifth visible child is returned. If the row is not on screen, getChildAt
		// returns null.
		int cP = (position / Row) * Row - fp;
		return parent.getChildAt(cP);
	}

	/**
	 * 根据所在列的位置获取弹窗的X轴偏移(dp)。
	 * 
	 * @param position
	 *            位置
	 * @param width
	 *            宽度。
	 * @return
	 * @Row 每行的数值。
	 */
	public int getXdp(int position, int width, int Row) {
		// The left two columns (index 0 and 1 of each row) get a fixed 12 dp inset. Every other
		// column is aligned from the right edge of the screen.
		int estimate = 12;// 距离屏幕边界12
		if (position % Row == 0 || position % Row == 1) {
			return estimate;
		}
		else {
			// Example: if px2dip(ScreenWidth) gives 360 and width is 40, the result is 360 - 280 -
			// 40 = 40 dp.
			return DimensionHelper.px2dip(ScreenWidth) - 280 - width;
		}
	}

	/**
	 * 获取每行最后一个的Y轴偏移量；
	 * 
	 * @param Row
	 *            每行的数量。
	 * @return
	 */
	public float getYdp(int Row) {
		// Divides the screen width by Row and adds the remainder, converts the result to dp, then
		// subtracts 1.5 and adds 44. Example: ScreenWidth 1080 with Row 4 gives 270 + 0 = 270 px;
		// if that converts to 90 dp, the result is 90 - 1.5 + 44 = 132.5.
		return DimensionHelper.px2dip(ScreenWidth / Row + ScreenWidth % Row) - 1.5f + 44;
	}

	/**
	 * 得到显示弹出窗口的类型
	 * 
	 * @param position
	 * @param Row
	 *            每行列数
	 * @return
	 */
	public int getMode(int position, int Row) {
		// Returns the column index of the position. For example, position 6 with Row 4 gives 2,
		// which is MODE_SI_SAN. A Row of 0 throws ArithmeticException.
		return position % Row;
	}

	/**
	 * 一个按钮的点击事件
	 */
	private void initListener1() {
		// A tap is ignored when H_Util.isFastClick reports true. Otherwise the popup is dismissed
		// first and then the caller's callback runs.
		rl_yi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					popupWindow.dismiss();
					popClick1.firstClick();
				}
			}

		});
	}

	/**
	 * Wires the two-button popup: rl_er always closes straight away, while rl_yi plays the icon
	 * animation when the layout has one.
	 */
	private void initListener2() {
		rl_er.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					// The exit animation style is set again just before dismiss so that the
					// closing transition uses the reply style.
					popupWindow.setAnimationStyle(R.style.reply_popup_window_anim);
					popupWindow.dismiss();
					popClick2.secondClick();
				}
			}
		});
		// On the animated branch, firstClick fires immediately and the popup closes only when the
		// animation ends. Taps closer than 800 ms to the previous accepted one are dropped, using
		// the shared limit field.
		rl_yi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					if (iv_zan_icon != null) {
						// initTitleWindow_Left resets limit to 0, so the first tap on a freshly
						// shown popup always passes this 800 ms gate.
						if ((System.currentTimeMillis() - limit) >= 800) {
							limit = System.currentTimeMillis();
							// The window is captured in a local variable so that, if another popup
							// is shown while the animation runs, the end callback closes the
							// window that was tapped rather than the newer one.
							final PopupWindow tappedWindow = popupWindow;
							popClick2.firstClick();
							// The animation object is shared, so its listener is replaced on each
							// accepted tap, before startAnimation.
							animation.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
								}
								
								@Override
								public void onAnimationRepeat(Animation animation) {
								}
								
								@Override
								public void onAnimationEnd(Animation animation) {
									tappedWindow.setAnimationStyle(R.style.reply_popup_window_anim);
									tappedWindow.dismiss();
								}
							});
							iv_zan_icon.startAnimation(animation);
						}
					}
					else {
						// Without an icon, this behaves like the other buttons: set the style,
						// dismiss, then call back.
						popupWindow.setAnimationStyle(R.style.reply_popup_window_anim);
						popupWindow.dismiss();
						popClick2.firstClick();
					}
				}
			}

		});

	}

	/**
	 * Wires the three-button popup. Only the third button may animate, and it calls sanClick after
	 * the animation ends, whereas initListener2 calls firstClick before the animation starts.
	 */
	private void initListener3() {
		rl_yi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					popupWindow.setAnimationStyle(R.style.reply_popup_window_anim);
					popupWindow.dismiss();
					popClick3.firstClick();
				}
			}
		});
		rl_er.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					popupWindow.setAnimationStyle(R.style.reply_popup_window_anim);
					popupWindow.dismiss();
					popClick3.secondClick();
				}
			}
		});
		rl_san.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					if (iv_zan_icon != null) {
						// Uses the same 800 ms gate on limit as the two-button animated tap.
						if ((System.currentTimeMillis() - limit) >= 800) {
							limit = System.currentTimeMillis();
							final PopupWindow tappedWindow = popupWindow;
							animation.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
								}
								
								@Override
								public void onAnimationRepeat(Animation animation) {
								}
								
								@Override
								public void onAnimationEnd(Animation animation) {
									tappedWindow.setAnimationStyle(R.style.reply_popup_window_anim);
									tappedWindow.dismiss();
									// The callback runs after the dismiss inside onAnimationEnd,
									// so a tap that is dropped by the gate produces neither
									// dismiss nor callback.
									popClick3.sanClick();
								}
							});
							iv_zan_icon.startAnimation(animation);
						}
					}
					else {
						popupWindow.setAnimationStyle(R.style.reply_popup_window_anim);
						popupWindow.dismiss();
						popClick3.sanClick();
					}
				}
			}
		});

	}

	/**
	 * Wires the four-button popup. These listeners dismiss without resetting the animation style,
	 * so the exit animation is whatever style the window was created with.
	 */
	private void initListener4() {
		rl_yi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					popupWindow.dismiss();
					popClick4.firstClick();
				}
			}
		});
		rl_er.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					popupWindow.dismiss();
					popClick4.secondClick();
				}
			}
		});
		rl_san.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					popupWindow.dismiss();
					popClick4.sanClick();
				}
			}
		});
		rl_si.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (H_Util.isFastClick() == false) {
					popupWindow.dismiss();
					popClick4.siClick();
				}
			}
		});
	}

	/**
	 * Time of the last dismiss of a left-side popup, written by the dismiss listener in
	 * initTitleWindow_Left. It stays 0 until then, and other popups do not update it.
	 */
	private long limitTime = 0;

	/**
	 * Supplying one of these moves responsibility for restoring the item's appearance to the
	 * caller, because the show methods then skip the background highlight.
	 */
	public interface OnDismissListener {
		/**
		 * 关闭弹窗后执行的方法，可以用于取消视图中的选择
		 */
		@SuppressWarnings("unused")
		void onDismiss();
	}

	/**
	 * Callback set for the three-button popups. firstClick, secondClick and sanClick correspond to
	 * rl_yi, rl_er and rl_san respectively.
	 */
	public interface PopClick3 {
		@SuppressWarnings("unused")
		void sanClick();

		@SuppressWarnings("unused")
		void firstClick();

		@SuppressWarnings("unused")
		void secondClick();
	}

	public interface PopClick2 {
		@SuppressWarnings("unused")
		void firstClick();

		@SuppressWarnings("unused")
		void secondClick();
	}

	/**
	 * Used only by the showErPop overload that adapts it into an OnDismissListener.
	 */
	public interface PopCancelBack {
		void backChang();
	}

	public interface PopClick1 {
		@SuppressWarnings("unused")
		void firstClick();
	}

	/**
	 * Callback set for the four-button modes 0 to 3, one method per button from rl_yi to rl_si.
	 */
	public interface PopClick {
		void firstClick();

		void secondClick();

		void sanClick();

		@SuppressWarnings("unused")
		void siClick();
	}

	/**
	 * 点击空白区域关闭弹窗
	 *
	 */
	private void initListener() {
		// A tap on the empty area closes the popup with no fast-click check. The close still runs
		// the window's dismiss listener, which notifies the caller or restores the background.
		rl_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Time of the last accepted animated tap. It is compared against 800 ms and reset to 0 for
	 * each new left-side popup.
	 */
	private long limit = 0;

	/**
	 * Builds the centred popup: it inflates the shared four-slot layout, hides the unused slots
	 * and separators according to the mode, wires the matching listeners, and creates the
	 * PopupWindow. The return value is the sum of the visible buttons' current getWidth values.
	 */
	private int initTitleWindow(String yi, String er, String san, String si, int mode) {
		mView = LayoutInflater.from(context).inflate(R.layout.listview_pop_window_items, null);
		rl_yi = (LinearLayout) mView.findViewById(R.id.rl_yi);
		rl_er = (LinearLayout) mView.findViewById(R.id.rl_er);
		rl_san = (LinearLayout) mView.findViewById(R.id.rl_san);
		rl_si = (LinearLayout) mView.findViewById(R.id.rl_si);
		rl_dismiss = (LinearLayout) mView.findViewById(R.id.rl_dismiss);
		// Clearing the icon makes initListener2 and initListener3 take their non-animated branches
		// for this layout.
		iv_zan_icon = null;
		/**
		 * 给按钮赋值
		 */
		if (yi != null)
			((TextView) mView.findViewById(R.id.tv_yi)).setText(yi);
		// A null label leaves the text defined in the layout for that slot unchanged. The same
		// rule applies to all four labels.
		if (er != null)
			((TextView) mView.findViewById(R.id.tv_er)).setText(er);
		if (san != null)
			((TextView) mView.findViewById(R.id.tv_san)).setText(san);
		if (si != null)
			((TextView) mView.findViewById(R.id.tv_si)).setText(si);

		int view_width = 0;// 自身的宽度。
		// Modes 0 to 3 share the four-button listeners and differ only in the backgrounds applied.
		// Modes 5, 6 and 7 hide the trailing slots together with the v_2 and v_3 separators.
		switch (mode) {
			case MODE_SI_YI:
				rl_yi.setBackgroundResource(R.drawable.adapter_select_pop_menu_qiang_b);
				rl_er.setBackgroundResource(R.drawable.adapter_select_pop_menu_shoucang);
				rl_san.setBackgroundResource(R.drawable.adapter_select_pop_menu_fengxiang);
				rl_si.setBackgroundResource(R.drawable.adapter_select_pop_menu_gengduo);
				initListener4();
				view_width = rl_yi.getWidth() + rl_er.getWidth() + rl_san.getWidth() + rl_si.getWidth();
				break;
			case MODE_SI_ER:
				rl_yi.setBackgroundResource(R.drawable.adapter_select_pop_menu_qiang);
				rl_er.setBackgroundResource(R.drawable.adapter_select_pop_menu_shoucang_b);
				rl_san.setBackgroundResource(R.drawable.adapter_select_pop_menu_fengxiang);
				rl_si.setBackgroundResource(R.drawable.adapter_select_pop_menu_gengduo);
				initListener4();
				view_width = rl_yi.getWidth() + rl_er.getWidth() + rl_san.getWidth() + rl_si.getWidth();
				break;
			case MODE_SI_SAN:
				rl_yi.setBackgroundResource(R.drawable.adapter_select_pop_menu_qiang);
				rl_er.setBackgroundResource(R.drawable.adapter_select_pop_menu_shoucang);
				rl_san.setBackgroundResource(R.drawable.adapter_select_pop_menu_fengxiang_b);
				rl_si.setBackgroundResource(R.drawable.adapter_select_pop_menu_gengduo);
				initListener4();
				view_width = rl_yi.getWidth() + rl_er.getWidth() + rl_san.getWidth() + rl_si.getWidth();
				break;
			case MODE_SI_SI:
				rl_yi.setBackgroundResource(R.drawable.adapter_select_pop_menu_qiang);
				rl_er.setBackgroundResource(R.drawable.adapter_select_popmenu_5);
				rl_san.setBackgroundResource(R.drawable.adapter_select_popmenu_6);
				rl_si.setBackgroundResource(R.drawable.adapter_select_pop_menu_gengduo);
				initListener4();
				view_width = rl_yi.getWidth() + rl_er.getWidth() + rl_san.getWidth() + rl_si.getWidth();
				break;
			case MODE_SAN:// 三个的
				initListener3();
				rl_yi.setBackgroundResource(R.drawable.adapter_select_pop_menu_qiang);
				rl_er.setBackgroundResource(R.drawable.adapter_select_pop_menu_san_b);
				rl_san.setBackgroundResource(R.drawable.adapter_select_pop_menu_gengduo);
				// Hiding rl_si alone would leave a separator beside it, so v_2 and v_3 are hidden
				// in the same step.
				rl_si.setVisibility(View.GONE);
				mView.findViewById(R.id.v_3).setVisibility(View.GONE);
				mView.findViewById(R.id.v_2).setVisibility(View.GONE);
				view_width = rl_yi.getWidth() + rl_er.getWidth() + rl_san.getWidth();
				break;
			case MODE_ER:
				initListener2();
				rl_yi.setBackgroundResource(R.drawable.adapter_select_popmenu_4);
				rl_er.setBackgroundResource(R.drawable.adapter_select_popmenu_7);
				rl_san.setVisibility(View.GONE);
				rl_si.setVisibility(View.GONE);
				mView.findViewById(R.id.v_2).setVisibility(View.GONE);
				mView.findViewById(R.id.v_3).setVisibility(View.GONE);
				view_width = rl_yi.getWidth() + rl_er.getWidth();
				break;
			case MODE_YI:
				initListener1();
				rl_yi.setBackgroundResource(R.drawable.adapter_select_pop_menu_yi_b);
				rl_er.setVisibility(View.GONE);
				rl_san.setVisibility(View.GONE);
				rl_si.setVisibility(View.GONE);
				mView.findViewById(R.id.v_2).setVisibility(View.GONE);
				mView.findViewById(R.id.v_3).setVisibility(View.GONE);
				view_width = rl_yi.getWidth();
				break;
		}
		// Wired after the mode-specific listeners, so a tap on the blank area closes the popup in
		// every mode.
		initListener();

		// 初始化，设置宽高
		popupWindow = new PopupWindow(mView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		// 设置背景透明，不然不会出现popupWindow样式
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置可以点击外面消失popupWindow
		popupWindow.setOutsideTouchable(true);
		// 设置窗口获取焦点
		popupWindow.setFocusable(true);
		// 设置动画
		popupWindow.setAnimationStyle(R.style.reply_popup_window_anim);
		// 关闭时通知监听，没有监听时恢复选中的背景
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// The two branches are exclusive by construction: when the show call received a
			// dismiss listener, the background fields were nulled, and only the listener is called
			// here.
			@Override
			public void onDismiss() {
				// With a listener, the caller decides what to restore. Without one, the item goes
				// back to the adapter_select background and the overlay is hidden.
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
					LogHelper.i("onDismissListener.onDismiss()");
				}
				else {
					setRl_all(R.drawable.adapter_select, View.GONE);
					LogHelper.i("onDismissListener.GONE()");
				}
			}
		});
		// Computed from getWidth on the freshly inflated views.
		return view_width;
	}

	/**
	 * 左边那个情况
	 * 
	 * @param yi
	 * @param er
	 * @param san
	 * @param si
	 * @param mode
	 * @param canttouch
	 *            是否使用平移动画。
	 */
	private void initTitleWindow_Left(String yi, String er, String san, String si, int mode, boolean canttouch) {
		// LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化的
		if (mode == MODE_SI_JP) {
			// Mode 9 and mode 6 each use a dedicated layout, and every other mode shares the
			// three-slot left layout.
			mView = LayoutInflater.from(context).inflate(R.layout.listview_pop_window_items_left_er_, null);
		}
		else if (mode == MODE_ER) {
			mView = LayoutInflater.from(context).inflate(R.layout.listview_pop_window_items_left_er, null);
		}
		else {
			mView = LayoutInflater.from(context).inflate(R.layout.listview_pop_window_items_left, null);
		}
		rl_yi = (LinearLayout) mView.findViewById(R.id.rl_yi);
		rl_er = (LinearLayout) mView.findViewById(R.id.rl_er);
		rl_san = (LinearLayout) mView.findViewById(R.id.rl_san);
		rl_dismiss = (LinearLayout) mView.findViewById(R.id.rl_dismiss);
		// If the chosen layout has no view with this id, findViewById returns null and the
		// listeners close the popup without the animation.
		iv_zan_icon = (ImageView) mView.findViewById(R.id.iv_zan_icon);
		// Resetting the gate here ensures the first tap on this popup is never dropped because of
		// a tap on an earlier one.
		limit = 0;
		/**
		 * 给按钮赋值
		 */
		if (yi != null)
			((TextView) mView.findViewById(R.id.tv_yi)).setText(yi);
		if (er != null)
			((TextView) mView.findViewById(R.id.tv_er)).setText(er);
		if (san != null)
			((TextView) mView.findViewById(R.id.tv_san)).setText(san);

		// Modes 6 and 9 get the two-button listeners. All other modes, including 5, get the
		// three-button listeners.
		if (mode == MODE_ER || mode == MODE_SI_JP) {// 这个是两个图标的时候
			initListener2();
		}
		else {
			initListener3();
		}
		initListener();

		// 初始化，设置宽高
		popupWindow = new PopupWindow(mView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		// 设置背景透明，不然不会出现popupWindow样式
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置可以点击外面消失popupWindow
		popupWindow.setOutsideTouchable(true);
		// 窗口不获取焦点
		popupWindow.setFocusable(false);
		// 设置动画
		if (canttouch) {
			// When canttouch is true, the translate style replaces the reply style for both the
			// show and close transitions.
			popupWindow.setAnimationStyle(R.style.popwindow_translate_amin_1);
		}
		else {
			popupWindow.setAnimationStyle(R.style.reply_popup_window_anim);
		}
		// 关闭时通知监听，没有监听时恢复选中的背景
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
					LogHelper.i("onDismissListener.onDismiss()");
				}
				else {
					setRl_all(R.drawable.adapter_select, View.GONE);
					LogHelper.i("onDismissListener.GONE()");
				}
				// Recorded after the caller's listener has run, so that isGangDimis can tell a tap
				// arriving within 300 ms of this dismiss apart from a fresh one.
				limitTime = System.currentTimeMillis();// 取消的时候，记录下当前的时间。
			}
		});
	}

	/**
	 * Applies a background resource and a visibility in one step. Show calls pass adapter_selector
	 * with VISIBLE, and dismissal passes adapter_select with GONE. The null checks cover anchored
	 * items whose layout lacks rl_all, ll_all or bantouming.
	 */
	private void setRl_all(int res, int gone) {
		if (this.showLl_all) {
			if (ll_all != null) {
				ll_all.setBackgroundResource(res);
			}
		}
		else {
			if (rl_all != null) {
				rl_all.setBackgroundResource(res);
			}
		}
		if (bantouming != null) {
			bantouming.setVisibility(gone);
		}

	}

	/**
	 * Returns the argument plus 44. The += only changes the local copy of the parameter. Every
	 * caller in this class passes 0, so the result is always 44.
	 */
	public int getSelfHeight(int initHight) {
		return initHight += 44;
	}

	/**
	 * The four fixed widths are 70 for each visible button: 210 for three, 140 for two, 70 for one
	 * and 280 for four.
	 */
	public int getSelSanfWidth() {
		return 210;
	}

	public int getSelErfWidth() {
		return 140;
	}

	public int getSelYifWidth() {
		return 70;
	}

	public int getSelSifWidth() {
		return 280;
	}

	/**
	 * Maps a mode to the popup width, in the units consumed by the anchor-centring code. The
	 * default covers modes 0 to 3 and any unknown value, so it returns 280.
	 */
	public int getSelWidth(int mode) {
		switch (mode) {
			case MODE_SAN:
				return getSelSanfWidth();
			case MODE_ER:
				return getSelErfWidth();
			case MODE_YI:
				return getSelYifWidth();
			case MODE_SI_JP:
				return getSelErfWidth();
			default://
				return getSelSifWidth();
		}
	}

	/**
	 * Shows four buttons in mode 0, using x and y directly as dp offsets from the anchor.
	 */
	public void showTitlePop(View id, float x, float y, String yi, String er, String san, String si, PopClick popClickListener) {

		showTitlePop(id, null, x, y, yi, er, san, si, MODE_SI_YI, null, null, null, popClickListener, null);
	}

	/**
	 * 显示三个的。
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param yi
	 * @param er
	 * @param san
	 * @param popClickListener3
	 */
	public void showTitlePop(View id, float x, float y, String yi, String er, String san, PopClick3 popClickListener3) {

		// The literal 5 is MODE_SAN, the three-button layout.
		showTitlePop(id, null, x, y, yi, er, san, null, 5, null, null, popClickListener3, null, null);
	}

	/**
	 * Centres the popup over the anchor itself; the given y is subtracted from the computed lift.
	 */
	public void showTitlePop5(View id, float x, float y, String yi, String er, String san, PopClick3 popClickListener3) {

		showTitlePop5(id, null, x, y, yi, er, san, null, 5, null, null, popClickListener3, null, null);
	}

	public void showTitlePop(View id, float x, float y, String yi, String er, String san, PopClick3 popClickListener3, OnDismissListener dismiss) {

		showTitlePop(id, null, x, y, yi, er, san, null, 5, null, null, popClickListener3, null, dismiss);
	}

	/**
	 * Like showTitlePop5, but the y argument is not part of the computed lift.
	 */
	public void showTitlePop1(View id, int x, int y, String yi, String er, String san, PopClick3 popClickListener3, OnDismissListener dismiss) {

		showTitlePop1(id, null, x, y, yi, er, san, null, 5, null, null, popClickListener3, null, dismiss);
	}

	/**
	 * Uses MODE_SI_SI, the four-button variant whose second and third slots get the popmenu_5 and
	 * popmenu_6 drawables.
	 */
	public void showTitlePop4(View id, int x, int y, String title1, String title2, String title3, String title4, PopClick popClickListener4, OnDismissListener dismiss) {
		showTitlePop4(id, null, x, y, title1, title2, title3, title4, MODE_SI_SI, null, null, null, popClickListener4, dismiss);
	}

	/**
	 * Three-button popup lifted 29 dp more than the base measurement rather than 105 dp less, as
	 * traced in the long overload.
	 */
	public void showTitlePop2(View id, int x, int y, String yi, String er, String san, PopClick3 popClickListener3, OnDismissListener dismiss) {

		showTitlePop2(id, null, x, y, yi, er, san, null, 5, null, null, popClickListener3, null, dismiss);
	}

	public void showTitlePop(View id, float x, float y, String yi, String er, String san, String si, int MODE, PopClick popClickListener) {
		showTitlePop(id, null, x, y, yi, er, san, si, MODE, null, null, null, popClickListener, null);
	}

	public void showTitlePop(View id1, View id2, float x, float y, String yi, String er, String san, String si, int MODE, PopClick popClick) {
		showTitlePop(id1, id2, x, y, yi, er, san, si, MODE, null, null, null, popClick, null);
	}

	/**
	 * 废弃
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param yi
	 * @param er
	 * @param san
	 * @param popClickListener3
	 * @param dismiss
	 */
	@Deprecated
	public void showSanPop(View id, float x, float y, String yi, String er, String san, PopClick3 popClickListener3, OnDismissListener dismiss) {

		// Positioning is delegated to the overload that measures the anchor on screen.
		showTitlePop(id, null, yi, er, san, null, 5, null, null, popClickListener3, null, dismiss);
	}

	/**
	 * 废弃
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param yi
	 * @param er
	 * @param san
	 * @param popClickListener3
	 */
	@Deprecated
	public void showSanPop(View id, float x, float y, String yi, String er, String san, PopClick3 popClickListener3) {

		showTitlePop(id, null, yi, er, san, null, 5, null, null, popClickListener3, null, null);
	}

	// 左边那个情况
	public void showSanPop_Left(View id1, float x, float y, String yi, String er, String san, PopClick3 popClick, OnDismissListener dismiss, boolean canttouch, String tag) {
		this.tag = tag;
		// Stores the tag for isShowing(String) and isGangDimis(String), then shows three buttons.
		// Passing true for canttouch selects the translate animation.
		showTitlePop_Left(id1, null, yi, er, san, null, 5, null, null, popClick, null, dismiss, true);
	}

	// 左边那个情况
	public void showSanPop_Left_Two(View id1, float x, float y, String yi, String er, PopClick2 popClick, OnDismissListener dismiss, boolean canttouch, String tag) {
		this.tag = tag;
		// Two-button left popup in mode 6, with the translate animation and the -32 dp vertical
		// term.
		showTitlePop_Left(id1, null, yi, er, null, null, 6, null, popClick, null, null, dismiss, true);
	}

	// 左边那个情况
	public void showSanPop_Left_Two_LowHight(View id1, float x, float y, String yi, String er, PopClick2 popClick, OnDismissListener dismiss,
			boolean canttouch, String tag) {
		this.tag = tag;
		// Same as showSanPop_Left_Two, but the final placement uses -35 instead of -32, so the
		// popup sits 3 dp lower.
		showSanPop_Left_Two_LowHight(id1, null, yi, er, null, null, 6, null, popClick, null, null, dismiss, true);
	}

	public void showSanPop_Left_Two_JP(View id1, float x, float y, String yi, String er, PopClick2 popClick, OnDismissListener dismiss, boolean canttouch,
			String tag) {
		this.tag = tag;
		// Mode 9 through the JPS path, which uses a 68 dp horizontal shift and -34 in the vertical
		// term.
		showTitlePop_Left_JPS(id1, null, yi, er, null, null, 9, null, popClick, null, null, dismiss, true);
	}

	public void showSanPop_Left_Two_Detatil(View id1, float x, float y, String yi, String er, PopClick2 popClick, OnDismissListener dismiss, boolean canttouch,
			String tag) {
		this.tag = tag;
		// Mode 9 through the Detatil path, which differs from the JPS path only by using -35
		// rather than -34 in the vertical term.
		showSanPop_Left_Two_Detatil(id1, null, yi, er, null, null, 9, null, popClick, null, null, dismiss, true);
	}

	// 左边那个情况
	public void showSanPop_Left(View id1, float x, float y, String yi, String er, String san, PopClick3 popClick, OnDismissListener dismiss) {
		// Same as the tagged overload, but passes false for canttouch, so the reply animation is
		// used and the tag is left unchanged.
		showTitlePop_Left(id1, null, yi, er, san, null, 5, null, null, popClick, null, dismiss, false);
	}

	public void showSanPop_Left_Two(View id1, float x, float y, String yi, String er, PopClick2 popClick, OnDismissListener dismiss) {
		showTitlePop_Left(id1, null, yi, er, null, null, 6, null, popClick, null, null, dismiss, false);
	}

	/**
	 * 废弃
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param yi
	 * @param er
	 * @param popClickListener2
	 */
	@Deprecated
	public void showErPop(View id, float x, float y, String yi, String er, PopClick2 popClickListener2) {

		showTitlePop(id, null, yi, er, null, null, 6, null, popClickListener2, null, null, null);
	}

	public void showErPop_Left(View id, float x, float y, String yi, String er, PopClick2 popClickListener2, OnDismissListener dismiss) {
		showTitlePop_Left(id, null, yi, er, null, null, 6, null, popClickListener2, null, null, dismiss, false);
	}

	public void showErPop(View id, float x, float y, String yi, String er, PopClick2 popClickListener2, OnDismissListener dismiss) {

		showTitlePop(id, null, yi, er, null, null, 6, null, popClickListener2, null, null, dismiss);
	}

	public void showErPop(View id, String yi, String er, PopClick2 popClickListener2) {
		showTitlePop(id, null, yi, er, null, null, 6, null, popClickListener2, null, null, null);
	}

	public void showErPop(View id, String yi, String er, PopClick2 popClickListener2, OnDismissListener dismiss) {
		showTitlePop(id, null, yi, er, null, null, 6, null, popClickListener2, null, null, dismiss);
	}

	/**
	 * 同上，弹窗关闭时通过 PopCancelBack 通知调用方（如恢复长按前的背景）
	 */
	public void showErPop(View id, String yi, String er, PopClick2 popClickListener2, final PopCancelBack cancelBack) {
		// cancelBack is called on every dismissal, so it must not be null. Passing a listener also
		// means the item background is not highlighted.
		showErPop(id, yi, er, popClickListener2, new OnDismissListener() {
			@Override
			public void onDismiss() {
				cancelBack.backChang();
			}
		});
	}

	/**
	 * 已经废弃 严重注意。
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param yi
	 * @param popClickListener1
	 */
	@Deprecated
	public void showYiPop(View id, float x, float y, String yi, PopClick1 popClickListener1) {
		// Literal 7 is MODE_YI, the one-button layout wired by initListener1.
		showTitlePop(id, null, yi, null, null, null, 7, popClickListener1, null, null, null, null);
	}

	public void showYiPop(View id, String yi, PopClick1 popClickListener1) {
		// Mode 7 shown through the anchor-measuring overload with no dismiss listener, so the item
		// background is highlighted and then restored on dismiss.
		showTitlePop(id, null, yi, null, null, null, 7, popClickListener1, null, null, null, null);
	}

	public void showYiPop(View id, float x, float y, String yi, PopClick1 popClickListener1, OnDismissListener dismiss) {
		showTitlePop(id, null, yi, null, null, null, 7, popClickListener1, null, null, null, dismiss);
	}

	public void showSanPop(View id, String yi, String er, String san, PopClick3 popClickListener3) {
		showSanPop(id, yi, er, san, popClickListener3, null);
	}

	public void showSanPop(View id, String yi, String er, String san, PopClick3 popClickListener3, OnDismissListener dismiss) {

		// Literal 5 selects the three-button centred popup, with positioning computed from the
		// anchor.
		showTitlePop(id, null, yi, er, san, null, 5, null, null, popClickListener3, null, dismiss);
	}

	public void showTitlePop(View id1, View id2, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss) {
		// Computes dp offsets from the anchor's size and screen position, then delegates to the
		// overload that takes x and y.
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		int estiamteW = getSelWidth(MODE);
		// Centres horizontally. Example: an anchor whose width converts to 360 dp with mode 5
		// (width 210) gives (360 - 210) / 2 = 75 dp.
		int p = (DimensionHelper.px2dip(id1.getWidth()) - estiamteW) / 2;
		int px = p;
		// When the anchor's top lies more than the status bar plus 44 dp from the top of the
		// screen, the lift equals anchor height plus 44. Since showAsDropDown measures from the
		// anchor's bottom, the popup's top then sits 44 dp above the anchor's top.
		if (location[1] > DimensionHelper.dip2px(getSelfHeight(0)) + ScreenHelper.getStatusBarHeight()) {
			p = DimensionHelper.px2dip(id1.getHeight()) + getSelfHeight(0);
		}
		else {
			// Otherwise the popup is raised only to the bottom of the status bar. Example: top 100
			// px, height 300 px and status bar 60 px give a lift of 340 px, so the popup's top
			// lands at 400 - 340 = 60 px.
			p = DimensionHelper.px2dip(id1.getHeight() + location[1] - ScreenHelper.getStatusBarHeight());
		}
		showTitlePop(id1, id2, px, p, yi, er, san, si, MODE, popClickListener1, popClickListener2, popClickListener3, popClickListener4, dismiss);
	}

	// 显示left的。
	public void showTitlePop_Left(View id1, View id2, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss, boolean canttouch) {
		// Same anchor measurement as the centred overload, forwarded to the left-side show with
		// canttouch passed through.
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		int estiamteW = getSelWidth(MODE);
		int p = (DimensionHelper.px2dip(id1.getWidth()) - estiamteW) / 2;
		int px = p;
		if (location[1] > DimensionHelper.dip2px(getSelfHeight(0)) + ScreenHelper.getStatusBarHeight()) {
			p = DimensionHelper.px2dip(id1.getHeight()) + getSelfHeight(0);
		}
		else {
			p = DimensionHelper.px2dip(id1.getHeight() + location[1] - ScreenHelper.getStatusBarHeight());
		}
		showTitlePop_Left(id1, id2, px, p, yi, er, san, si, MODE, popClickListener1, popClickListener2, popClickListener3, popClickListener4, dismiss,
				canttouch);
	}

	// 显示left的。
	public void showSanPop_Left_Two_LowHight(View id1, View id2, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss, boolean canttouch) {
		// Same anchor measurement, forwarded to the variant that sits 3 dp lower.
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		int estiamteW = getSelWidth(MODE);
		int p = (DimensionHelper.px2dip(id1.getWidth()) - estiamteW) / 2;
		int px = p;
		if (location[1] > DimensionHelper.dip2px(getSelfHeight(0)) + ScreenHelper.getStatusBarHeight()) {
			p = DimensionHelper.px2dip(id1.getHeight()) + getSelfHeight(0);
		}
		else {
			p = DimensionHelper.px2dip(id1.getHeight() + location[1] - ScreenHelper.getStatusBarHeight());
		}
		showSanPop_Left_Two_LowHight(id1, id2, px, p, yi, er, san, si, MODE, popClickListener1, popClickListener2, popClickListener3, popClickListener4,
				dismiss, canttouch);
	}

	// 显示left的两个的。
	public void showTitlePop_Left_JPS(View id1, View id2, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss, boolean canttouch) {
		// Same anchor measurement, forwarded to the JPS show, which uses a vertical term of -34.
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		int estiamteW = getSelWidth(MODE);
		int p = (DimensionHelper.px2dip(id1.getWidth()) - estiamteW) / 2;
		int px = p;
		if (location[1] > DimensionHelper.dip2px(getSelfHeight(0)) + ScreenHelper.getStatusBarHeight()) {
			p = DimensionHelper.px2dip(id1.getHeight()) + getSelfHeight(0);
		}
		else {
			p = DimensionHelper.px2dip(id1.getHeight() + location[1] - ScreenHelper.getStatusBarHeight());
		}
		showTitlePop_Left_JPSS(id1, id2, px, p, yi, er, san, si, MODE, popClickListener1, popClickListener2, popClickListener3, popClickListener4, dismiss,
				canttouch);
	}

	// 显示left的两个的。
	public void showSanPop_Left_Two_Detatil(View id1, View id2, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss, boolean canttouch) {
		// Same anchor measurement, forwarded to the Detatil show, which uses a vertical term of
		// -35.
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		int estiamteW = getSelWidth(MODE);
		int p = (DimensionHelper.px2dip(id1.getWidth()) - estiamteW) / 2;
		int px = p;
		if (location[1] > DimensionHelper.dip2px(getSelfHeight(0)) + ScreenHelper.getStatusBarHeight()) {
			p = DimensionHelper.px2dip(id1.getHeight()) + getSelfHeight(0);
		}
		else {
			p = DimensionHelper.px2dip(id1.getHeight() + location[1] - ScreenHelper.getStatusBarHeight());
		}
		showSanPop_Left_Two_Detatil(id1, id2, px, p, yi, er, san, si, MODE, popClickListener1, popClickListener2, popClickListener3, popClickListener4,
				dismiss, canttouch);
	}

	public void showTitlePop_Left_JPSS(View id1, View id2, float x, float y, String yi, String er, String san, String si, int MODE,
			PopClick1 popClickListener1, PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss,
			boolean canttouch) {
		// Each show call replaces all callbacks, so a listener from a previous popup cannot fire
		// for this one.
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		// Highlighting happens only without a dismiss listener. id2, when given, is the view
		// searched for rl_all, ll_all and bantouming instead of the anchor.
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			// Clearing the fields stops a later dismissal from recolouring views of an item that
			// an earlier popup highlighted.
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		// Must run before showAsDropDown because it creates the popupWindow that is shown next.
		initTitleWindow_Left(yi, er, san, si, MODE, canttouch);

		// Mode 9 shifts left by 12 + 44 + 12 = 68 dp and other modes by 96 dp. The vertical term
		// is y - 58 + 24 = y - 34, negated so that a larger y lifts the popup higher.
		if (MODE == MODE_SI_JP) {
			popupWindow.showAsDropDown(id1, DimensionHelper.dip2px((x - 12 - 44 - 12.0f)), -DimensionHelper.dip2px(y - 58 + 24));// 设置弹出窗口位置
		}
		else {
			popupWindow.showAsDropDown(id1, DimensionHelper.dip2px((x - 12 - 44 - 40.0f)), -DimensionHelper.dip2px(y - 58 + 24));// 设置弹出窗口位置
		}

	}

	public void showSanPop_Left_Two_Detatil(View id1, View id2, float x, float y, String yi, String er, String san, String si, int MODE,
			PopClick1 popClickListener1, PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss,
			boolean canttouch) {
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		// Creates the window before placement, exactly as in the JPS show.
		initTitleWindow_Left(yi, er, san, si, MODE, canttouch);

		// Same shifts as the JPS show, but y - 59 + 24 = y - 35, which places the popup 1 dp
		// lower.
		if (MODE == MODE_SI_JP) {
			popupWindow.showAsDropDown(id1, DimensionHelper.dip2px((x - 12 - 44 - 12.0f)), -DimensionHelper.dip2px(y - 59 + 24));// 设置弹出窗口位置
		}
		else {
			popupWindow.showAsDropDown(id1, DimensionHelper.dip2px((x - 12 - 44 - 40.0f)), -DimensionHelper.dip2px(y - 59 + 24));// 设置弹出窗口位置
		}

	}

	/**
	 * 显示
	 * 
	 * @see MODE_SI_YI-0
	 * @see MODE_SI_ER-1
	 * @see MODE_SI_SAN-2
	 * @see MODE_SI_SI-3
	 * @see MODE_SAN-5-有三个的
	 * @see MODE_ER-6
	 * @see MODE_YI-7
	 * @param id1
	 *            //弹窗依附的View
	 * @param id2
	 *            //用于查找背景视图的View，为空时使用id1
	 * @param x
	 *            //显示的X坐标
	 * @param y
	 *            //显示的y 左下角的坐标
	 * @param yi
	 *            //第一个文字
	 * @param er
	 *            //第二个文字
	 * @param san
	 *            //第三个文字
	 * @param si
	 *            //第四个文字
	 * @param MODE
	 *            //显示模式
	 * @param popClickListener1
	 * @param popClickListener2
	 * @param popClickListener3
	 * @param popClickListener4
	 * @param dismiss
	 */
	public void showTitlePop(View id1, View id2, float x, float y, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss) {
		// Base show path: callbacks are stored, the background is optionally highlighted, the
		// window is built and then placed at the given dp offsets.
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		// With a dismiss listener, the caller owns the appearance of the item, so the highlight
		// fields are cleared rather than looked up.
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		initTitleWindow(yi, er, san, si, MODE);
		// Both offsets are converted from dp to pixels, and y is negated so that a positive y
		// moves the popup above the anchor's bottom edge.
		popupWindow.showAsDropDown(id1, DimensionHelper.dip2px(x), -DimensionHelper.dip2px(y));// 设置弹出窗口位置
	}

	public void showTitlePop5(View id1, View id2, float x, float y, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss) {
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		initTitleWindow(yi, er, san, si, MODE);
		// The position is computed after building the window; the x argument is not used here.
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		float display = id1.getWidth() / 2.0f;
		// Centres a 210-wide popup: an anchor 360 dp wide gives 180 - 105 = 75 dp.
		float px = DimensionHelper.px2dip(display) - getSelSanfWidth() / 2;
		float py = 0;
		// Example: with an anchor 100 dp tall and y 0, the lift is 100 + 44 - 105 - 0 = 39 dp, so
		// the popup's top is 39 dp above the anchor's bottom.
		if (location[1] > DimensionHelper.dip2px(getSelfHeight(0)) + ScreenHelper.getStatusBarHeight()) {
			py = DimensionHelper.px2dip(id1.getHeight()) + getSelfHeight(0) - 105 - y;
		}
		else {
			py = DimensionHelper.px2dip(id1.getHeight() + location[1] - ScreenHelper.getStatusBarHeight()) - y;
		}
		popupWindow.showAsDropDown(id1, DimensionHelper.dip2px(px), -DimensionHelper.dip2px(py));// 设置弹出窗口位置
	}

	// 显示四个的情况。
	public void showTitlePop4(View id1, View id2, int x, int y, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss) {
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		initTitleWindow(yi, er, san, si, MODE);
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		float display = id1.getWidth() / 2.0f;
		// Centres a 280-wide popup: an anchor 360 dp wide gives 180 - 140 = 40 dp. The int result
		// drops any fraction from the conversion.
		int px = DimensionHelper.px2dip(display) - getSelSifWidth() / 2;
		int py = 0;
		if (location[1] > DimensionHelper.dip2px(getSelfHeight(0)) + ScreenHelper.getStatusBarHeight()) {
			// Same two-branch lift as showTitlePop5, with y subtracted.
			py = DimensionHelper.px2dip(id1.getHeight()) + getSelfHeight(0) - 105 - y;
		}
		else {
			py = DimensionHelper.px2dip(id1.getHeight() + location[1] - ScreenHelper.getStatusBarHeight()) - y;
		}
		popupWindow.showAsDropDown(id1, DimensionHelper.dip2px(px), -DimensionHelper.dip2px(py));// 设置弹出窗口位置
	}

	/**
	 * 首页那边的点击事件，与发现的那个展示有一些区别。
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param yi
	 * @param er
	 * @param san
	 * @param si
	 * @param popClickListener4
	 * @param dismiss
	 */
	public void showTitlePop4ForShouYe(View id, int x, int y, String yi, String er, String san, String si, PopClick popClickListener4,
			OnDismissListener dismiss) {
		showTitlePop4ForShouYe(id, null, x, y, yi, er, san, si, MODE_SI_SI, null, null, null, popClickListener4, dismiss);
	}

	/**
	 * 首页那边的点击事件，与发现的那个展示有一些区别。
	 * 
	 * @param id1
	 * @param id2
	 * @param x
	 * @param y
	 * @param yi
	 * @param er
	 * @param san
	 * @param si
	 * @param MODE
	 * @param popClickListener1
	 * @param popClickListener2
	 * @param popClickListener3
	 * @param popClickListener4
	 * @param dismiss
	 */
	public void showTitlePop4ForShouYe(View id1, View id2, int x, int y, String yi, String er, String san, String si, int MODE,
			PopClick1 popClickListener1, PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss) {
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		initTitleWindow(yi, er, san, si, MODE);
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		float display = id1.getWidth() / 2.0f;
		int px = DimensionHelper.px2dip(display) - getSelSifWidth() / 2;
		// 视图靠近标题栏时弹窗显示在下方
		int gaodu = DimensionHelper.dip2px(36) + ScreenHelper.getStatusBarHeight() + DimensionHelper.dip2px(10);
		// Near the top, the popup's top lands 22 dp above the anchor's vertical middle, shifted
		// down by y. Elsewhere it lands 44 dp above the anchor's top, shifted down by y.
		int py = location[1] < gaodu ? (DimensionHelper.px2dip(id1.getHeight() / 2.0f) + 22) - y : DimensionHelper.px2dip(id1.getHeight()) + 44 - y;
		popupWindow.showAsDropDown(id1, DimensionHelper.dip2px(px), -DimensionHelper.dip2px(py));// 设置弹出窗口位置
	}

	public void showTitlePop1(View id1, View id2, int x, int y, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss) {
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		initTitleWindow(yi, er, san, si, MODE);
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		float display = id1.getWidth() / 2.0f;
		// Centres a 210-wide popup, and unlike showTitlePop5 it does not subtract y from the lift.
		int px = DimensionHelper.px2dip(display) - getSelSanfWidth() / 2;
		int py = 0;
		if (location[1] > DimensionHelper.dip2px(getSelfHeight(0)) + ScreenHelper.getStatusBarHeight()) {
			// Example: an anchor 100 dp tall gives 100 + 44 - 105 = 39 dp of lift.
			py = DimensionHelper.px2dip(id1.getHeight()) + getSelfHeight(0) - 105;
		}
		else {
			py = DimensionHelper.px2dip(id1.getHeight() + location[1] - ScreenHelper.getStatusBarHeight());
		}
		popupWindow.showAsDropDown(id1, DimensionHelper.dip2px(px), -DimensionHelper.dip2px(py));// 设置弹出窗口位置
	}

	public void showTitlePop2(View id1, View id2, int x, int y, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss) {
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		initTitleWindow(yi, er, san, si, MODE);
		int[] location = new int[2];
		id1.getLocationOnScreen(location);// 获取当前视图在屏幕的位置。
		float display = id1.getWidth() / 2.0f;
		int px = DimensionHelper.px2dip(display) - getSelSanfWidth() / 2;
		int py = 0;
		if (location[1] > DimensionHelper.dip2px(getSelfHeight(0)) + ScreenHelper.getStatusBarHeight()) {
			// Adds 29 where showTitlePop1 subtracts 105, so for the same anchor the popup sits 134
			// dp higher. A 100 dp anchor gives 173 dp of lift.
			py = DimensionHelper.px2dip(id1.getHeight()) + getSelfHeight(0) + 29;
		}
		else {
			py = DimensionHelper.px2dip(id1.getHeight() + location[1] - ScreenHelper.getStatusBarHeight());
		}
		popupWindow.showAsDropDown(id1, DimensionHelper.dip2px(px), -DimensionHelper.dip2px(py));// 设置弹出窗口位置
	}

	/**
	 * Left-side show: the shift is derived from x, and placement uses the -32 vertical term.
	 */
	public void showTitlePop_Left(View id1, View id2, float x, float y, String yi, String er, String san, String si, int MODE, PopClick1 popClickListener1,
			PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss, boolean canttouch) {
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		initTitleWindow_Left(yi, er, san, si, MODE, canttouch);
		// MODE_ER shifts left 68 dp and other modes 96 dp. The vertical term is y - 56 + 24 = y -
		// 32.
		if (MODE == MODE_ER) {
			popupWindow.showAsDropDown(id1, DimensionHelper.dip2px((x - 12 - 44 - 12.0f)), -DimensionHelper.dip2px(y - 56 + 24));// 设置弹出窗口位置
		}
		else {
			popupWindow.showAsDropDown(id1, DimensionHelper.dip2px((x - 12 - 44 - 40.0f)), -DimensionHelper.dip2px(y - 56 + 24));// 设置弹出窗口位置
		}
	}

	// 左边那个。两个的。稍微下一点。
	public void showSanPop_Left_Two_LowHight(View id1, View id2, float x, float y, String yi, String er, String san, String si, int MODE,
			PopClick1 popClickListener1, PopClick2 popClickListener2, PopClick3 popClickListener3, PopClick popClickListener4, OnDismissListener dismiss,
			boolean canttouch) {
		// Same as showTitlePop_Left except for the vertical constant.
		this.popClick1 = popClickListener1;
		this.popClick2 = popClickListener2;
		this.popClick3 = popClickListener3;
		this.popClick4 = popClickListener4;
		this.onDismissListener = dismiss;
		if (dismiss == null) {
			if (id2 == null) {
				rl_all = (RelativeLayout) id1.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id1.findViewById(R.id.ll_all);
				}
				bantouming = id1.findViewById(R.id.bantouming);
			}
			else {
				rl_all = (RelativeLayout) id2.findViewById(R.id.rl_all);
				if (showLl_all) {
					ll_all = (LinearLayout) id2.findViewById(R.id.ll_all);
				}
				bantouming = id2.findViewById(R.id.bantouming);
			}
			setRl_all(R.color.adapter_selector, View.VISIBLE);
		}
		else {
			rl_all = null;
			ll_all = null;
			bantouming = null;
		}
		initTitleWindow_Left(yi, er, san, si, MODE, canttouch);
		// Uses y - 35 instead of y - 32, so the negated offset is 3 dp smaller and the popup sits
		// 3 dp lower.
		if (MODE == MODE_ER) {
			popupWindow.showAsDropDown(id1, DimensionHelper.dip2px((x - 12 - 44 - 12.0f)), -DimensionHelper.dip2px(y - 59 + 24));// 设置弹出窗口位置
		}
		else {
			popupWindow.showAsDropDown(id1, DimensionHelper.dip2px((x - 12 - 44 - 40.0f)), -DimensionHelper.dip2px(y - 59 + 24));// 设置弹出窗口位置
		}
	}

	/**
	 * Does nothing if no popup has been created yet. Otherwise the window's dismiss listener runs
	 * as usual.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * The tag argument must be non-null because equals is called on it. The result is true only if
	 * the latest stored tag matches and that popup is currently on screen.
	 */
	public boolean isShowing(String tag) {
		return tag.equals(this.tag) && popupWindow != null && popupWindow.isShowing();
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	// 是否刚刚关闭（300毫秒内）
	public boolean isGangDimis(String tag) {
		// True when the tag matches and a left-side popup was dismissed less than 300 ms ago.
		// Math.abs also keeps the result sensible if the clock steps backwards.
		return tag.equals(this.tag) && Math.abs(System.currentTimeMillis() - limitTime) < 300;
	}

	// 是否刚刚关闭（300毫秒内）
	public boolean isGangDimis() {
		// Untagged form: any left-side dismissal within 300 ms counts. Before the first such
		// dismissal, limitTime is 0, so the result is false.
		return Math.abs(System.currentTimeMillis() - limitTime) < 300;
	}
}
