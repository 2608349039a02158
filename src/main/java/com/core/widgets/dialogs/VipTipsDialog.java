/*
 * Shows a centered VIP prompt with a message, a confirm button and a close icon, and tells the
 * caller on dismissal whether it ended through the confirm path. While the prompt is shown, it is
 * registered with AppEventManager; a BuyVipSuccessEvent arriving then closes it as if confirmed.
 * dismiss unregisters, closes the dialog and passes a boolean flag to the dialog's own
 * OnDismissListener, which is separate from the DialogInterface one. The flag is cleared on each
 * show and set to true only in dismissByPositiveButton.
 */
package com.core.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.BuyVipSuccessEvent;
import com.fenvolix.app.activity.R;

/**
 * vip提示对话框
 */

public class VipTipsDialog extends Dialog implements AppEventReceiver {

    /**
     * False unless the most recent dismissal went through dismissByPositiveButton; this is the
     * value reported to the dismiss listener.
     */
    private boolean mDismissByPositiveButton;
    private OnDismissListener mOnDismissListener;

    /**
     * Private, so dialogs come only from Builder.create.
     */
    private VipTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);// 设置显示在中间
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void show() {
        // Registration happens before the dialog appears, so events sent while it is up reach
        // onReceiveMessage; dismiss undoes this.
        AppEventManager.register(this);
        super.show();
        // Cleared after every show, so a reused dialog starts each display as not confirmed.
        mDismissByPositiveButton = false;
    }

    @Override
    public void dismiss() {
        // Unregistering first stops further events from triggering another dismissal.
        AppEventManager.unregister(this);
        super.dismiss();
        // Runs after the window has closed and reports the flag. A plain dismiss reports false;
        // dismissByPositiveButton reports true.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(mDismissByPositiveButton);
        }
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {
        // Only a purchase-success event counts, and only while the dialog is visible.
        if (message instanceof BuyVipSuccessEvent && isShowing()) {
            dismissByPositiveButton();
        }
    }

    /**
     * The confirm button's listener should call this rather than dismiss so that the listener is
     * told true.
     */
    public void dismissByPositiveButton() {
        mDismissByPositiveButton = true;
        dismiss();
    }

    /**
     * 设置对话框解除的事件响应器
     *
     * @param onDismissListener 事件响应器
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // This overloads Dialog's DialogInterface version and stores a separate listener that
        // receives the confirm flag.
        mOnDismissListener = onDismissListener;
    }

    /**
     * vip提示对话框的构造器
     */
    public static class Builder {
        private Context mContext;
        private VipTipsDialog mDialog;
        /**
         * Defaults to true and is applied to the dialog in create.
         */
        private boolean mCancelable = true;

        private CharSequence mMessage;
        private OnButtonClickListener mPositiveButtonClickListener;
        private CharSequence mPositiveButtonText;

        private OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        /**
         * A null listener makes the confirm button do a plain dismiss, which reports false.
         */
        public Builder setPositiveButton(CharSequence text, OnButtonClickListener listener) {
            this.mPositiveButtonText = text;
            this.mPositiveButtonClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        private void setControlText(TextView textView, CharSequence charSequence) {
            if (!TextUtils.isEmpty(charSequence)) {
                textView.setText(charSequence);
            }
        }

        /**
         * 创建但是不显示对话框
         *
         * @return 对话框
         */
        public VipTipsDialog create() {
            // Each call builds a new dialog and replaces mDialog.
            mDialog = new VipTipsDialog(mContext, R.style.CustomDialog_Style_Noraml);
            mDialog.setCancelable(mCancelable);
            mDialog.setContentView(R.layout.dialog_vip_tips);

            TextView tvMessage = (TextView) mDialog.findViewById(R.id.tv_message);
            Button tvBtnOK = (Button) mDialog.findViewById(R.id.tv_confirm);
            ImageView ivCancel = (ImageView) mDialog.findViewById(R.id.iv_cancel);

            tvMessage.setText(mMessage);
            setControlText(tvBtnOK, mPositiveButtonText);

            // With a listener, closing the dialog is up to it. Without one, the button calls
            // dismiss and the flag stays false.
            tvBtnOK.setOnClickListener(v -> {
                if (mPositiveButtonClickListener != null) {
                    mPositiveButtonClickListener.onButtonClick((Button) v, mDialog);
                } else {
                    mDialog.dismiss();
                }
            });
            // The close icon always reports false, since it never sets the flag.
            ivCancel.setOnClickListener(v -> mDialog.dismiss());
            // Because mOnDismissListener has this file's OnDismissListener type, the call resolves
            // to the boolean-flag overload above. A null value is allowed, because dismiss checks
            // for null.
            mDialog.setOnDismissListener(mOnDismissListener);

            return mDialog;
        }

        /**
         * 创建并显示对话框
         */
        public void show() {
            // The dialog is created on the first call only; later calls reshow the same instance,
            // and each show resets the flag.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
        }

        /**
         * 设置点击对话框外部是否可取消
         *
         * @param cancelable 是否取消
         * @return Builder
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public interface OnButtonClickListener {
            void onButtonClick(Button button, VipTipsDialog dialog);
        }
    }

    /**
     * Pairs a button label with its click listener as public fields.
     */
    public static class ButtonHandler {
        public String text;
        public Builder.OnButtonClickListener listener;

        public ButtonHandler(String text, Builder.OnButtonClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * 对话框解除的事件响应器
     */
    public interface OnDismissListener {

        /**
         * 当对话框解除时回调该方法
         *
         * @param dismissByPositiveButton 是否是用户点击了对话框的确认按钮而导致的解除
         */
        void onDismiss(boolean dismissByPositiveButton);
    }
}
