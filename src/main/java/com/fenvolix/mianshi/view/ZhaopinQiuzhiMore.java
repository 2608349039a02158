/*
 * Shows a bottom sheet dialog with three buttons and reports the tapped one as 1, 2 or 3 to the
 * ButtonClickListener given at construction. Each showView call inflates a fresh view and dialog,
 * shows it, and then sets bottom gravity, full width and zero padding on its window. The click
 * listener dismisses the current dialog before calling back.
 */
package com.fenvolix.mianshi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.fenvolix.app.activity.R;

/**
 * 招聘求职更多选项的弹窗及点击回调
 */
public class ZhaopinQiuzhiMore {
    private Context context;
    private Dialog dialog;   // 对话框
    private View moreView;  // 布局
    private Button bt_yi, bt_er, bt_san; // 三个点击事件
    /**
     * Receives 1, 2 or 3 for bt_yi, bt_er and bt_san.
     */
    private ButtonClickListener back; // 接口回调

    public ZhaopinQiuzhiMore(Context context, ButtonClickListener back) {
        this.context = context;
        this.back = back;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        dialog = new Dialog(context, R.style.zpqzdialogstyle);
        moreView = LayoutInflater.from(context).inflate(R.layout.zhaopinqiuzhimoreview, null);
        dialog.setContentView(moreView);
        bt_yi = (Button) moreView.findViewById(R.id.bt_yi);
        bt_er = (Button) moreView.findViewById(R.id.bt_er);
        bt_san = (Button) moreView.findViewById(R.id.bt_san);
        bt_yi.setOnClickListener(onClickListener);
        bt_er.setOnClickListener(onClickListener);
        bt_san.setOnClickListener(onClickListener);
    }

    /**
     * 点击事件监听器
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            switch (view.getId()) {
                case R.id.bt_yi:
                    back.back(1);
                    break;
                case R.id.bt_er:
                    back.back(2);
                    break;
                case R.id.bt_san:
                    back.back(3);
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * 外部调用方法
     */
    public void showView() {
        // Because the dialog is built here, dialog stays null until the first showView, and the
        // click listener depends on it.
        initView();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setWindowAnimations(
                R.style.ActionSheetDialogAnimation);
        // Attributes are changed after show(), so they apply to the visible window; MATCH_PARENT
        // width plus zero decor padding makes the sheet span the screen edge to edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 接口回调监听器
     */
    public interface ButtonClickListener {
        void back(int position);
    }
}
