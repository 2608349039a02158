/*
 * Shows a bottom popup with a digit keypad and six dots for a six-digit password, and reports to a
 * FunctionBack with a type code and an optional string. In pay mode, the sixth digit ends entry at
 * once with back(0, digits). In set mode, the confirm button stores a first entry, asks for it
 * again and sends back(1, digits) when both match. When fromType is 0, confirm in pay mode sends
 * 3; the back icon sends 2, and so does a dismissal that no result preceded. The view and popup
 * are built on the first initKeyBord, so setPayInfo and dismiss depend on showKeyBord having run.
 */
package com.fenvolix.other.hongbao;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.yalantis.ucrop.R;

public class MiMaKeyBord {
    private PopupWindow popupWindow;
    private Context context;
    private View mView;
    private ImageView[] tv_mimas;
    private ImageView iv_back, iv_del;
    private TextView tv_title, tv_confirm, tv_keybord_1, tv_keybord_2, tv_keybord_3, tv_keybord_4, tv_keybord_5,
            tv_keybord_6, tv_keybord_7, tv_keybord_8, tv_keybord_9, tv_keybord_0;
    /**
     * Holds the digits typed in the current entry, at most six. Its length is also the index of
     * the next dot to show.
     */
    private String mima = "";
    /**
     * Holds the first entry in set mode while the user retypes it. Empty means no first entry yet.
     */
    private String setMiMa = "";
    private boolean isPay = true;
    private FunctionBack curBack;
    /**
     * Only 0 lets the confirm button act. Any other value given to initKeyBord makes confirm do
     * nothing.
     */
    private int fromType = 0;
    /**
     * Set before a result or cancel is sent, so the dismiss listener does not send a second code
     * 2.
     */
    private boolean resultSent = false;

    /**
     * The callback is kept for every code this keyboard reports, so it must not be null.
     */
    MiMaKeyBord(Context context, FunctionBack functionBack) {
        this.context = context;
        this.curBack = functionBack;
    }

    /**
     * Builds the view, listeners and popup only on the first call. Every call resets the mode,
     * title, confirm text, dots, both entries, fromType and resultSent, so a reused keyboard
     * starts empty.
     */
    public void initKeyBord(boolean ispay, int fType) {

        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(com.fenvolix.app.activity.R.layout.mima_keybord, null);
            tv_title = (TextView) mView.findViewById(R.id.tv_title);
            tv_confirm = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_confirm);
            iv_back = (ImageView) mView.findViewById(R.id.iv_back);
            tv_keybord_1 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_1);
            tv_keybord_2 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_2);
            tv_keybord_3 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_3);
            tv_keybord_4 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_4);
            tv_keybord_5 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_5);
            tv_keybord_6 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_6);
            tv_keybord_7 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_7);
            tv_keybord_8 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_8);
            tv_keybord_9 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_9);
            tv_keybord_0 = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_0);
            iv_del = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_del);
            tv_mimas = new ImageView[6];
            tv_mimas[0] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_1);
            tv_mimas[1] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_2);
            tv_mimas[2] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_3);
            tv_mimas[3] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_4);
            tv_mimas[4] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_5);
            tv_mimas[5] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_6);


            tv_confirm.setOnClickListener(onClickListener);
            iv_back.setOnClickListener(onClickListener);
            tv_keybord_1.setOnClickListener(onClickListener);
            tv_keybord_2.setOnClickListener(onClickListener);
            tv_keybord_3.setOnClickListener(onClickListener);
            tv_keybord_4.setOnClickListener(onClickListener);
            tv_keybord_5.setOnClickListener(onClickListener);
            tv_keybord_6.setOnClickListener(onClickListener);
            tv_keybord_7.setOnClickListener(onClickListener);
            tv_keybord_8.setOnClickListener(onClickListener);
            tv_keybord_9.setOnClickListener(onClickListener);
            tv_keybord_0.setOnClickListener(onClickListener);
            iv_del.setOnClickListener(onClickListener);
            // The popup is full width and as tall as the screen minus the status bar and a 0dp
            // offset. The last argument makes it focusable.
            popupWindow = new PopupWindow(mView, LinearLayout.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(context) - DimensionHelper.dip2px(0.0F) - ScreenHelper.getStatusBarHeight(), true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());// 背景透明
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(com.fenvolix.app.activity.R.style.camera_window_detail);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal without a sent result, such as an outside touch, reports code
                    // 2 with an empty string.
                    if (!resultSent) {
                        curBack.back(2,"");
                    }
                }
            });
        }
        isPay = ispay;
        if (isPay) {
            tv_confirm.setText("忘记密码？");
            tv_title.setText("请输入支付密码");
        } else {
            tv_confirm.setText("确认");
            tv_title.setText("首次使用请设置密码");
        }
        for (ImageView tv_mima : tv_mimas) {
            tv_mima.setVisibility(View.INVISIBLE);
        }
        mima = "";
        setMiMa = "";
        fromType = fType;
        resultSent = false;
    }

    void showKeyBord(boolean ispay, int fType) {
        // initKeyBord runs first so popupWindow exists and the state is reset before the popup
        // appears at the bottom.
        initKeyBord(ispay, fType);
        popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs after each digit but acts only in pay mode with six digits in, e.g. the sixth press of
     * 1 sends back(0, "111111"). resultSent is set before dismiss so the dismiss listener stays
     * silent.
     */
    private void yanzhengMiMa() {
        if (isPay) {
            if (mima.length() >= 6) {
                resultSent = true;
                dismiss();
                curBack.back(0, mima);
            }
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Sends code 2, then marks the result sent before dismissing, so this path reports
                // the cancel only once.
                case R.id.iv_back:
                    //退出码2 用户取消了
                    curBack.back(2,"");
                    resultSent = true;
                    popupWindow.dismiss();
                    break;
                case com.fenvolix.app.activity.R.id.tv_confirm:
                    if (fromType == 0) {
                        //退出码1 设置密码完成, 3忘记密码
                        if (isPay) {
                            // Code 3 is sent with no string, so a receiver cannot assume the
                            // varargs array has an element. The popup stays open.
                            curBack.back(3);
                        } else {
                            // Confirm does nothing in set mode while fewer than six digits are in.
                            if (mima.length() == 6) {
                                // On the first confirm, e.g. 123456 moves into setMiMa, the entry
                                // and dots clear and the title asks for confirmation. The second
                                // confirm compares the new entry against it.
                                if (setMiMa.isEmpty()) {
                                    setMiMa = mima;
                                    mima = "";
                                    for (int i = 0; i < tv_mimas.length; i++) {
                                        tv_mimas[i].setVisibility(View.INVISIBLE);
                                    }
                                    tv_title.setText("请确认密码");
                                } else {
                                    if (setMiMa.equals(mima)) {
                                        // On a match, only code 1 is sent and the popup stays open
                                        // here.
                                        curBack.back(1, mima);
                                    } else {
                                        // A mismatch keeps setMiMa, so the user retypes only the
                                        // confirmation.
                                        ToastHelper.show("确认密码输入错误,请重新输入");
                                        mima = "";
                                        for (int i = 0; i < tv_mimas.length; i++) {
                                            tv_mimas[i].setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                            }
                        }
                    }
                    break;

                case com.fenvolix.app.activity.R.id.tv_keybord_0:
                    if (mima.length() < 6) {
                        // The dot at the current length is shown before the digit is appended,
                        // e.g. with "12" typed, dot 2 lights and the entry becomes "123". Every
                        // digit key repeats this pattern.
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "0";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_1:
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "1";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_2:
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "2";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_3:
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "3";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_4:
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "4";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_5:
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "5";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_6:
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "6";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_7:
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "7";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_8:
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "8";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_9:
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "9";
                        yanzhengMiMa();
                    }
                    break;

                case com.fenvolix.app.activity.R.id.tv_keybord_del:
                    // Hides the last shown dot and drops the last digit, so the length-1 branch
                    // also ends in an empty string. An empty entry is left as it is.
                    if (mima.length() == 1) {
                        tv_mimas[0].setVisibility(View.INVISIBLE);
                        mima = "";
                    } else if (mima.length() > 1) {
                        tv_mimas[mima.length() - 1].setVisibility(View.INVISIBLE);
                        mima = mima.substring(0, mima.length() - 1);
                    }
                    break;
            }

        }
    };


    /**
     * Switches an already built keyboard to pay mode and clears the entry and dots. It leaves
     * setMiMa, fromType and resultSent unchanged and needs the views that initKeyBord creates.
     */
    void setPayInfo() {
        isPay = true;
        tv_confirm.setText("忘记密码？");
        tv_title.setText("请输入支付密码");
        mima = "";
        for (ImageView tv_mima : tv_mimas) {
            tv_mima.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * type is 0 for an entered password, 1 for a confirmed new password, 2 for cancel and 3 for
     * forgot password. mima carries the digits for 0 and 1, an empty string for 2 and nothing for
     * 3.
     */
    interface FunctionBack {
        void back(int type, String... mima);
    }
}
