/*
 * Builds a centered confirmation dialog with a title, a message and up to two buttons. The nested
 * Builder collects texts, button listeners, the cancelable flag, the message alignment and
 * single-button mode. create applies all of these to the views of the dialog_general layout. A
 * button with a listener hands control to that listener, which must dismiss the dialog itself; a
 * button without one simply dismisses. show creates the dialog on its first call and returns it.
 */
package com.core.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolix.app.activity.R;

/**
 * 通用的选择对话框
 */
public class GeneralDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private GeneralDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // With no window, the theme's default layout stays in effect.
        if (window != null) {
            window.setGravity(Gravity.CENTER);// 设置显示在中间
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }


    public static class Builder {
        private Context mContext;
        private GeneralDialog mDialog;
        /**
         * Defaults to true; it is applied once in create, so changing it afterwards has no effect
         * on an existing dialog.
         */
        private boolean mCancelable = true;

        private CharSequence mTitle;
        private CharSequence mMessage;
        private OnButtonClickListener mPositiveButtonClickListener;
        private OnButtonClickListener mNegativeButtonClickListener;
        private CharSequence mPositiveButtonText;
        private CharSequence mNegativeButtonText;

        private DialogInterface.OnDismissListener mOnDismissListener;

        /**
         * 是否用单个按钮的模式
         */
        private boolean mIsSingleButtonMode;

        private int mMessageTextAlignment;

        public Builder(Context context) {
            mContext = context;
            // Centered by default; setMessageTextAlignment overrides it before create.
            mMessageTextAlignment = View.TEXT_ALIGNMENT_CENTER;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        /**
         * A null or empty text keeps the label from the layout. A null listener makes the button
         * just dismiss the dialog.
         */
        public Builder setPositiveButton(@Nullable CharSequence text, @Nullable OnButtonClickListener listener) {
            this.mPositiveButtonText = text;
            this.mPositiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(@Nullable CharSequence text, @Nullable OnButtonClickListener listener) {
            this.mNegativeButtonText = text;
            this.mNegativeButtonClickListener = listener;
            return this;
        }

        public Builder setSingleButtonMode(boolean singleButtonMode) {
            mIsSingleButtonMode = singleButtonMode;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * Writes only non-empty text, so null or "" leaves the layout's own text. It is used for
         * the title and buttons but not for the message.
         */
        private void setControlText(TextView textView, CharSequence charSequence) {
            if (!TextUtils.isEmpty(charSequence)) {
                textView.setText(charSequence);
            }
        }

        /**
         * 设置消息内容的文本对齐方式，默认是居中
         *
         * @param alignment 对齐方式
         * @return 对话框
         */
        public Builder setMessageTextAlignment(int alignment) {
            // Expects one of the View.TEXT_ALIGNMENT_* constants, because the value goes straight
            // to TextView.setTextAlignment.
            mMessageTextAlignment = alignment;
            return this;
        }

        /**
         * 创建但是不显示对话框
         *
         * @return 对话框
         */
        public GeneralDialog create() {
            mDialog = new GeneralDialog(mContext, R.style.CustomDialog_Style_Noraml);
            // Uses the flag as it stands at creation time.
            mDialog.setCancelable(mCancelable);
            mDialog.setContentView(R.layout.dialog_general);
            if (mOnDismissListener != null) {
                mDialog.setOnDismissListener(mOnDismissListener);
            }

            View centerSplitLineView = mDialog.findViewById(R.id.center_split_line);
            TextView tvTitle = (TextView) mDialog.findViewById(R.id.tv_title);
            TextView tvMessage = (TextView) mDialog.findViewById(R.id.tv_message);
            Button btnPositive = (Button) mDialog.findViewById(R.id.btn_positive);
            Button btnNegative = (Button) mDialog.findViewById(R.id.btn_negative);

            setControlText(tvTitle, mTitle);
            // Set directly rather than through setControlText, so a null message clears the
            // layout's text instead of keeping it.
            tvMessage.setText(mMessage);
            tvMessage.setTextAlignment(mMessageTextAlignment);
            setControlText(btnPositive, mPositiveButtonText);
            setControlText(btnNegative, mNegativeButtonText);

            // When a listener exists, it replaces the default dismiss, so it is responsible for
            // closing the dialog through the Dialog it receives.
            btnPositive.setOnClickListener(v -> {
                if (mPositiveButtonClickListener != null) {
                    mPositiveButtonClickListener.onButtonClick((Button) v, mDialog);
                } else {
                    mDialog.dismiss();
                }
            });
            // Same rule as the positive button: dismiss only when no listener is given.
            btnNegative.setOnClickListener(v -> {
                if (mNegativeButtonClickListener != null) {
                    mNegativeButtonClickListener.onButtonClick((Button) v, mDialog);
                } else {
                    mDialog.dismiss();
                }
            });

            // In single-button mode the lone positive button gets its own background drawable in
            // place of the paired style.
            if (mIsSingleButtonMode) {
                centerSplitLineView.setVisibility(View.GONE);
                btnNegative.setVisibility(View.GONE);
                btnPositive.setBackgroundResource(R.drawable.bg_dialog_general_btn_single);
            }

            return mDialog;
        }

        /**
         * 创建并显示对话框
         */
        public GeneralDialog show() {
            // Reuses the dialog from the first call; returning it lets the caller dismiss it
            // later.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        /**
         * 设置点击对话框外部是否可取消
         *
         * @param cancelable 是否取消
         * @return Builder
         */
        public Builder setCancelable(boolean cancelable) {
            // Read only in create, so call this before create or before the first show.
            mCancelable = cancelable;
            return this;
        }

        public interface OnButtonClickListener {
            /**
             * The listener receives the dialog so it can decide whether and when to dismiss.
             */
            void onButtonClick(Button button, Dialog dialog);
        }
    }

}
