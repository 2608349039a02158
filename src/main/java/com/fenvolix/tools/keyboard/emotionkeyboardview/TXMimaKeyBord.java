/*
 * Shows a bottom-sheet dialog with a six-digit numeric keypad for a withdrawal password, in either
 * pay mode (enter an existing password) or set mode (enter a new one twice). showKeyBord stores
 * the withdrawal details and calls initKeyBord, which builds the dialog once and then resets the
 * texts, mode and entered digits. Each key press goes through one shared click listener that edits
 * the mima string and shows one dot per digit. Results go to the caller through FunctionBack.back
 * with an integer code: 0 when six digits are complete in pay mode, 1 when set mode's two entries
 * match, 2 on dismissal and 3 when confirm is pressed in pay mode.
 */
package com.fenvolix.tools.keyboard.emotionkeyboardview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.util.H_Util;
import com.yalantis.ucrop.R;

//提现密码键盘
public class TXMimaKeyBord {
    private Dialog dialog;
    private View mView;
    /**
     * All null until initKeyBord first runs, so setPayInfo must not be called before that.
     */
    private TextView tv_title, tv_confirm,
            tx_tv_title, tx_tv_number, tx_tv_money,tx_tv_sxf,
            tv_keybord_1, tv_keybord_2,
            tv_keybord_3, tv_keybord_4,
            tv_keybord_5, tv_keybord_6,
            tv_keybord_7, tv_keybord_8,
            tv_keybord_9, tv_keybord_0;
    /**
     * Six dot images; index i is visible exactly when digit i has been entered, so the count of
     * visible dots tracks mima.length().
     */
    private ImageView[] tv_mimas;
    private ImageView iv_back, iv_del;
    private Context context;
    private FunctionBack curBack;

    /**
     * Read by initKeyBord to build the four detail lines, so they must be set first; showKeyBord
     * assigns them before calling it.
     */
    public String mTitle, mUserName, mMoney, mTx_lx;//提现框信息
    /**
     * mima holds the digits typed so far (0 to 6); setMiMa holds the first entry in set mode, and
     * while it is empty the next confirm is treated as the first round.
     */
    private String mima = "", setMiMa = "";
    private boolean isPay = true;//默认支付
    /**
     * The confirm key does anything only when this is 0; showKeyBord always passes 0.
     */
    private int fromType = 0;

    /**
     * A single listener for every key, dispatched on view id; digit keys append, delete removes
     * the last digit, and confirm drives the set-mode two-step flow.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    dialog.dismiss();
                    break;
                case com.fenvolix.app.activity.R.id.tv_confirm:
                    // In pay mode confirm reports code 3 whatever the entry; in set mode it acts
                    // only once six digits are present, so a shorter entry is ignored.
                    if (fromType == 0) {
                        if (isPay) {
                            curBack.back(3);
                        } else if (mima.length() == 6) {
                            if (setMiMa.isEmpty()) {
                                //设置密码--确认再次输入一次
                                setMiMa = mima;
                                // Clearing the entry and hiding the dots starts the second,
                                // confirming round, while setMiMa keeps the first round for
                                // comparison.
                                mima = "";
                                for (int i = 0; i < tv_mimas.length; i++) {
                                    tv_mimas[i].setVisibility(View.INVISIBLE);
                                }
                                tv_title.setText("请确认密码");
                            } else {
                                //进入第二次设置密码
                                if (setMiMa.equals(mima)) {
                                    //success
                                    curBack.back(1, mima);
                                } else {
                                    // On mismatch only the second entry is cleared; setMiMa keeps
                                    // the first, so the user retypes just the confirmation.
                                    ToastHelper.show("确认密码输入错误,请重新输入");
                                    mima = "";
                                    for (int i = 0; i < tv_mimas.length; i++) {
                                        tv_mimas[i].setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_0:
                    // The length check both caps the entry at six digits and keeps the dot index
                    // inside the six-element array. Example: with mima "12" the dot at index 2 is
                    // shown and mima becomes "123".
                    if (mima.length() < 6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima = mima + "0";
                        // In pay mode the sixth digit submits at once, without the confirm key.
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
                // Hides the dot at the last filled index and drops one character; with an empty
                // entry nothing happens. The length-1 branch gives the same result as the general
                // one.
                case com.fenvolix.app.activity.R.id.tv_keybord_del:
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
     * Callback for every outcome; id is the result code and items carries strings that depend on
     * it (password, amount and fee for 0; password for 1; an empty string for 2; nothing for 3).
     */
    public interface FunctionBack {
        void back(int id, String... items);
    }

    /**
     * The dialog is not built here, so dismiss is a no-op until initKeyBord has run.
     */
    public TXMimaKeyBord(Context context, FunctionBack back) {
        this.context = context;
        this.curBack = back;
    }

    /**
     * @param ispay    判断是设置密码还是支付密码
     * @param fromType 为0时确认键才响应
     */
    public void initKeyBord(boolean ispay, int fromType) {
        // The dialog, view lookups and listeners are set up only on the first call; later calls
        // reuse them and only refresh the texts, mode and digit state below.
        if (mView == null) {
            dialog = new Dialog(context, com.fenvolix.app.activity.R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(context).inflate(com.fenvolix.app.activity.R.layout.tx_tsdialog, null);
            dialog.setContentView(mView);
            Window window = dialog.getWindow();
            // Anchors the dialog to the bottom of the screen with the sheet-style animation.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.fenvolix.app.activity.R.style.ActionSheetDialogAnimation);

            tv_title = (TextView) mView.findViewById(R.id.tv_title);
            tv_confirm = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_confirm);
            iv_back = (ImageView) mView.findViewById(R.id.iv_back);
            tx_tv_title = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tx_tv_title);
            tx_tv_number = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tx_tv_number);
            tx_tv_money = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tx_tv_money);
            tx_tv_sxf = (TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tx_tv_sxf);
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

            // The order of these six lookups sets the left-to-right order in which dots fill.
            tv_mimas = new ImageView[6];
            tv_mimas[0] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_1);
            tv_mimas[1] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_2);
            tv_mimas[2] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_3);
            tv_mimas[3] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_4);
            tv_mimas[4] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_5);
            tv_mimas[5] = (ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_6);
            //控件监听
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
            // Runs on every dismissal, whether from the back icon, dismiss(), or the pay-mode
            // auto-submit, and reports code 2 each time.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    curBack.back(2, "");
                }
            });
        }

        // The detail lines are rebuilt from the public fields on each call, so changes to those
        // fields show up on the next call.
        tx_tv_title.setText("提现到" + mTitle);
        tx_tv_number.setText(mTitle + "账户 : " + mUserName);
        tx_tv_money.setText("提现金额 : ¥ " + mMoney + "元");
        tx_tv_sxf.setText("额外扣除 ¥ " + mTx_lx + "元手续费 , 一小时内到账");
        // The mode decides both the confirm label and title, and whether a sixth digit
        // auto-submits (see yanzhengMiMa).
        isPay = ispay;
        if (isPay) {
            tv_confirm.setText("忘记密码？");
            tv_title.setText( "请输入支付密码" );
        } else {
            tv_confirm.setText("确认");
            tv_title.setText("首次使用请设置密码");
        }
        // Resetting dots, mima and setMiMa on every call means a reopened dialog never keeps
        // digits or a half-finished set-mode entry from before.
        for (int i = 0; i < tv_mimas.length; i++) {
            tv_mimas[i].setVisibility(View.INVISIBLE);
        }
        mima = "";
        setMiMa = "";
        this.fromType = fromType;
    }

    /**
     * Entry point for callers: stores the four detail strings, initialises in the mode chosen
     * below with fromType 0, then shows the dialog.
     */
    public void showKeyBord(String title, String userName, String money, String tx_lx) {
        mTitle = title;
        mUserName = userName;
        mMoney = money;
        mTx_lx = tx_lx;
        // Pay mode is chosen when the string from H_Util.isSetPay() is a suffix of "1"; otherwise
        // the keypad opens in set mode.
        initKeyBord("1".endsWith(H_Util.isSetPay()), 0);
        dialog.show();

    }

    /**
     * Called after each digit; only in pay mode with six digits does it close the dialog, then
     * send code 0 with the password, amount and fee.
     */
    private void yanzhengMiMa() {
        if (isPay) {
            // The length can't exceed six because digit keys stop at six, so this fires only on
            // the sixth digit.
            if (mima.length() >= 6) {
                dismiss();
                curBack.back(0, mima,mMoney,mTx_lx);
            }
        }
    }

    /**
     * The null check lets this be called before the dialog has ever been built.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //切换为输入支付密码
    public void setPayInfo() {
        // Switches an already built dialog to pay mode and clears the entry; setMiMa is left
        // untouched, and tv_confirm must already exist.
        isPay = true;
        tv_confirm.setText("忘记密码？");
        tv_title.setText("请输入支付密码");
        mima = "";
        for (ImageView tv_mima : tv_mimas) {
            tv_mima.setVisibility(View.INVISIBLE);
        }
    }

}
