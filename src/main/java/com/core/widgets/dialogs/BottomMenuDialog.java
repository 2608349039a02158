/*
 * Shows a full-width menu anchored to the bottom of the screen, assembled through the nested
 * generic Builder. The caller gives the Builder a list of items and a converter. The Builder keeps
 * the original items and also a converted MenuBean list, which feeds a DropdownMenuAdapter inside
 * a RecyclerView. Tapping a row dismisses the dialog and then passes the original item at the same
 * index to the caller's listener, so the code relies on the converted list matching the original
 * item for item.
 */
package com.core.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.core.beans.MenuBean;
import com.core.interfaces.ContentConverter;
import com.core.utils.ArrayHelper;
import com.core.widgets.adapters.DropdownMenuAdapter;
import com.fenvolix.app.activity.R;

import java.util.List;

/**
 * 底部菜单对话框
 */
public class BottomMenuDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create, which supplies the theme.
     */
    private BottomMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // If there is no window, the theme's default placement and size stay in effect.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);// 设置显示在底部
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 equals MATCH_PARENT, so the sheet spans the whole width; the -2 on the next line
            // equals WRAP_CONTENT, so the height follows the rows.
            layoutParams.width = -1;// 宽度填充屏幕
            layoutParams.height = -2;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * T is the caller's item type; the callback receives the original T, not the MenuBean shown on
     * screen.
     */
    public static class Builder<T> {
        private Context mContext;
        private List<T> mDataList;
        private List<MenuBean> mMenuBeanList;
        /**
         * Filled by create and reused by show, so one Builder shows the same dialog again on later
         * calls.
         */
        private BottomMenuDialog mDialog;
        private OnItemClickListener<T> mOnItemClickListener;

        private DialogInterface.OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置数据源
         *
         * @param dataList  数据列表
         * @param converter 类型转换器
         * @return 对话框Builder
         */
        public Builder<T> setDataList(List<T> dataList, ContentConverter<MenuBean, T> converter) {
            // Call this before create: create passes mMenuBeanList straight to the adapter, and a
            // click looks up the tapped item in mDataList.
            mDataList = dataList;
            mMenuBeanList = ArrayHelper.listToList(dataList, converter);
            return this;
        }

        public Builder<T> setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
            return this;
        }

        public Builder<T> setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * 创建但是不显示对话框
         *
         * @return 对话框
         */
        public BottomMenuDialog create() {
            // Each call builds a new dialog and stores it in mDialog, replacing any earlier one.
            mDialog = new BottomMenuDialog(mContext, R.style.CustomDialog_Style);
            mDialog.setContentView(R.layout.dialog_bottom_menu);
            RecyclerView rvMenu = (RecyclerView) mDialog.findViewById(R.id.rv_menu);
            rvMenu.setLayoutManager(new LinearLayoutManager(mContext));

            DropdownMenuAdapter adapter = new DropdownMenuAdapter(mContext, mMenuBeanList);
            // Enables the adapter's cancel row; taps on it arrive in onCancelButton below rather
            // than onItemClick.
            adapter.setNeedCancelButton(true);
            adapter.setOnItemClickListener(new DropdownMenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The dialog is dismissed before the caller is notified, so the listener runs
                    // after the menu has begun closing. The position indexes mDataList directly.
                    BottomMenuDialog.Builder.this.mDialog.dismiss();
                    if (BottomMenuDialog.Builder.this.mOnItemClickListener != null) {
                        BottomMenuDialog.Builder.this.mOnItemClickListener.onItemClick(mDataList.get(position), position);
                    }
                }

                @Override
                public void onCancelButton() {
                    BottomMenuDialog.Builder.this.mDialog.dismiss();
                }
            });
            rvMenu.setAdapter(adapter);

            // Without this check, a null listener would be passed on; skipping it keeps the
            // dialog's default.
            if (mOnDismissListener != null) {
                mDialog.setOnDismissListener(mOnDismissListener);
            }

            return mDialog;
        }

        /**
         * 创建并显示对话框
         */
        public void show() {
            // The dialog is created only on the first show. Later calls show the same instance, so
            // a dismiss listener or menu list set after that is not applied, whereas the item
            // listener is read at click time.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
        }

        /**
         * Receives the original item and its index in the list given to setDataList.
         */
        public interface OnItemClickListener<T> {
            void onItemClick(T data, int position);
        }
    }
}
