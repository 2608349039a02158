/*
 * Shows a six-digit numeric password pad in a bottom dialog and reports each outcome through
 * FunctionBack.back. The first call to initKeyBord builds the dialog and wires every key to one
 * shared click listener, and every call resets the typed digits, the first entry, the mode and
 * resultSent; showKeyBord runs it and then shows the dialog. In pay mode the sixth digit closes
 * the dialog and reports type 0 with the digits. In setting mode the confirm key takes a first
 * entry, asks for it again and reports type 1 when both match. The back key reports type 2, as
 * does any other dismissal unless resultSent is already set.
 */
package com.fenvolix.tools.keyboard.emotionkeyboardview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.util.H_Util;
import com.yalantis.ucrop.R;

/**
 * 输入密码的键盘
 */

public class InputMimaKeybordW {
    private TextView tv_confirm,tv_title,tv_keybord_0,tv_keybord_1,tv_keybord_2,tv_keybord_3,tv_keybord_4,tv_keybord_5,tv_keybord_6,tv_keybord_7,tv_keybord_8,tv_keybord_9;
    private ImageView iv_back,iv_del;
    /**
     * Six dot views whose first mima.length() entries are visible, so the dots track how many
     * digits have been typed.
     */
    private ImageView [] tv_mimas;
    private Dialog dialog;
    /**
     * Only 0 lets the confirm key act; showKeyBord always passes 0.
     */
    private int fromType;
    /**
     * Digits typed so far, 0 to 6 characters; a digit key appends only while it is shorter than 6.
     */
    private String mima="";
    private String setMiMa="";//第一次输入的密码
    private boolean isPay = true;//判定是否是支付，如果是支付，就隐藏“首次使用请设置密码”
    private View mView;
    private Context context;
    private FunctionBack curBack;
    /**
     * Set once a result has been reported, so the dismiss listener does not add a type 2 report;
     * each initKeyBord clears it.
     */
    private boolean resultSent = false;
    /**
     * Only stores the context and the callback. setPayInfo needs initKeyBord to have run first
     * because it uses the views that call creates.
     */
    public InputMimaKeybordW(Context context, FunctionBack curTouchBack){
        this.context=context;
        this.curBack=curTouchBack;
    }
    /**
     * Builds the dialog only while mView is null, then resets state on every call. For example, a
     * second call after a finished entry hides all dots and clears mima, setMiMa and resultSent
     * while reusing the same views and listeners.
     */
    public void initKeyBord(final boolean isPay, int formType){
        if (mView == null) {
            dialog = new Dialog(context, com.fenvolix.app.activity.R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(context).inflate(com.fenvolix.app.activity.R.layout.mima_keybord, null);
            dialog.setContentView(mView);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(com.fenvolix.app.activity.R.style.ActionSheetDialogAnimation);
            //找到对应的控件
            tv_title=(TextView) mView.findViewById(R.id.tv_title);
            tv_confirm=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_confirm);
            iv_back=(ImageView) mView.findViewById(R.id.iv_back);
            tv_keybord_1=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_1);
            tv_keybord_2=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_2);
            tv_keybord_3=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_3);
            tv_keybord_4=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_4);
            tv_keybord_5=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_5);
            tv_keybord_6=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_6);
            tv_keybord_7=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_7);
            tv_keybord_8=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_8);
            tv_keybord_9=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_9);
            tv_keybord_0=(TextView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_0);
            iv_del=(ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_keybord_del);
            tv_mimas=new ImageView[6];
            tv_mimas[0]=(ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_1);
            tv_mimas[1]=(ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_2);
            tv_mimas[2]=(ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_3);
            tv_mimas[3]=(ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_4);
            tv_mimas[4]=(ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_5);
            tv_mimas[5]=(ImageView) mView.findViewById(com.fenvolix.app.activity.R.id.tv_mima_6);
            //添加点击事件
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
            // Closing the dialog in any other way than the back button or yanzhengMiMa reports
            // type 2 with an empty string; those two have sent their result already.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (!resultSent) {
                        curBack.back(2,"");
                    }
                }
            });
        }

        // Pay mode turns the confirm key into a forgot-password key, while setting mode uses it to
        // confirm an entry.
        this.isPay=isPay;
        if (this.isPay){
            tv_confirm.setText("忘记密码？");
            tv_title.setText ("请输入支付密码");
        }else {
            tv_confirm.setText("确认");
            tv_title.setText("首次使用请设置密码");
        }
        for (ImageView tv_mima:tv_mimas)
            tv_mima.setVisibility(View.INVISIBLE);
        mima="";
        setMiMa="";
        this.fromType=formType;
        // Cleared so that the next dismissal without a result reports type 2 again.
        resultSent = false;

    }
    public void showKeyBord(){

        // Pay mode is chosen when "1" ends with the string from H_Util.isSetPay(), and fromType 0
        // makes the confirm key active.
        initKeyBord("1".endsWith(H_Util.isSetPay()),0);
        dialog.show();
    }
    /**
     * One listener shared by every key, dispatching on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case com.fenvolix.app.activity.R.id.tv_confirm:

                    // With any fromType other than 0, the confirm key does nothing.
                    if (fromType==0) {


                        // In pay mode the confirm key reports type 3 with no digits and leaves the
                        // dialog open.
                        if (isPay) {
                            //忘记密码
                        curBack.back (3);
                    } else {
                        // Setting mode acts only once six digits are typed; a press with fewer
                        // digits is ignored.
                        if (mima.length() == 6) {
                            // First pass: keeps the entry in setMiMa, clears the pad and asks for
                            // confirmation. For example, typing 123456 and confirming stores
                            // 123456 and hides all six dots.
                            if (setMiMa.isEmpty()) {
                                setMiMa = mima;
                                mima = "";
                                for (int i = 0; i < tv_mimas.length; i++) {
                                    tv_mimas[i].setVisibility(View.INVISIBLE);
                                }
                                tv_title.setText("请确认密码");
                            } else {
                                // Second pass: a match reports type 1 with the password. A
                                // mismatch clears only the second entry and keeps setMiMa, so the
                                // user retypes just the confirmation.
                                if (setMiMa.equals(mima)) {
                                    curBack.back(1,mima);
                                } else {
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
                // Reports type 2 itself and sets resultSent before dismissing, so the dismiss
                // listener does not report it a second time.
                case R.id.iv_back:
                    curBack.back(2,"");
                    resultSent = true;
                    dialog.dismiss();
                    break;
                // Each digit key lights the dot at index mima.length() before appending, so the
                // index is read while it is still one short. For example, with mima "12" dot 2
                // turns on and mima becomes "123"; yanzhengMiMa then checks for a finished pay
                // entry. At six digits, further presses are ignored.
                case com.fenvolix.app.activity.R.id.tv_keybord_0:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="0";
                        yanzhengMiMa();
                    }
                    break;
                case com.fenvolix.app.activity.R.id.tv_keybord_1:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="1";
                        yanzhengMiMa();
                    }break;
                case com.fenvolix.app.activity.R.id.tv_keybord_2:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="2";
                        yanzhengMiMa();
                    }break;
                case com.fenvolix.app.activity.R.id.tv_keybord_3:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="3";
                        yanzhengMiMa();
                    }break;
                case com.fenvolix.app.activity.R.id.tv_keybord_4:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="4";
                        yanzhengMiMa();
                    }break;
                case com.fenvolix.app.activity.R.id.tv_keybord_5:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="5";
                        yanzhengMiMa();
                    }break;
                case com.fenvolix.app.activity.R.id.tv_keybord_6:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="6";
                        yanzhengMiMa();
                    }break;
                case com.fenvolix.app.activity.R.id.tv_keybord_7:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="7";
                        yanzhengMiMa();
                    }break;
                case com.fenvolix.app.activity.R.id.tv_keybord_8:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="8";
                        yanzhengMiMa();
                    }break;
                case com.fenvolix.app.activity.R.id.tv_keybord_9:
                    if (mima.length()<6) {
                        tv_mimas[mima.length()].setVisibility(View.VISIBLE);
                        mima+="9";
                        yanzhengMiMa();
                    }break;
                // Hides the last lit dot and drops the last digit. For example, "123" hides dot 2
                // and leaves "12", while an empty entry is left unchanged.
                case com.fenvolix.app.activity.R.id.tv_keybord_del:
                    if (mima.length()==1) {
                        tv_mimas[0].setVisibility(View.INVISIBLE);
                        mima="";
                    }else if (mima.length()>1){
                        tv_mimas[mima.length()-1].setVisibility(View.INVISIBLE);
                        mima=mima.substring(0,mima.length()-1);
                    }
                    break;
            }

        }
    };
    /**
     * In pay mode, once six digits are in, marks the result as sent before dismissing so the
     * dismiss listener skips its type 2 report, then reports type 0 with the digits. In setting
     * mode it does nothing, because the confirm key drives that flow.
     */
    private void yanzhengMiMa() {
        if (isPay&&mima.length()>=6){
            resultSent = true;
            dismiss();
            curBack.back(0,mima);
        }
    }


    /**
     * Safe to call before initKeyBord, because it skips a dialog that has not been built.
     */
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Switches an already built pad to pay mode and clears the typed digits and their dots.
     * fromType, setMiMa and resultSent keep their values.
     */
    public void setPayInfo() {
        isPay=true;

            tv_confirm.setText("忘记密码？");
            tv_title.setText ("请输入支付密码");
            this.mima="";
            for (ImageView tv_mima:tv_mimas)
                tv_mima.setVisibility(View.INVISIBLE);
    }
    /**
     * backType values sent here: 0 for six digits typed in pay mode, 1 for a new password entered
     * twice alike, 2 for closing without a result (with an empty string), and 3 for the confirm
     * key in pay mode (with no strings).
     */
    public interface FunctionBack {
        void  back(int backType, String ... mima);
    }
}
