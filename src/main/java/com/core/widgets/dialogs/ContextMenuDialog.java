/*
 * Shows a centered menu list that sizes itself to its content, built by the nested generic
 * Builder. The Builder converts the caller's items to MenuBeans and binds each one to an
 * item_context_dialog row through an anonymous BaseRecyclerViewAdapter. A tap does not close the
 * menu: the listener receives the index, the original item and the dialog, and decides itself
 * whether to dismiss. show creates the dialog only on its first call.
 */
package com.core.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.core.base.adapters.BaseRecyclerViewAdapter;
import com.core.beans.MenuBean;
import com.core.interfaces.ContentConverter;
import com.core.utils.ArrayHelper;
import com.fenvolix.app.activity.R;

import java.util.List;

/**
 * 上下文菜单对话框
 */

public class ContextMenuDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create.
     */
    private ContextMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // When there is no window, the theme's default layout is kept.
        if (window != null) {
            window.setGravity(Gravity.CENTER);// 设置显示在中间
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    public static class Builder<T> {
        private Context mContext;
        private List<T> mDataList;
        private List<MenuBean> mMenuBeans;
        private OnItemClickListener<T> mOnItemClickListener;
        private ContextMenuDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Call this before create, because the adapter is built from mMenuBeans there and clicks
         * read mDataList.
         */
        public Builder<T> setDataList(List<T> list, ContentConverter<MenuBean, T> converter) {
            mDataList = list;
            mMenuBeans = ArrayHelper.listToList(mDataList, converter);
            return this;
        }

        public Builder<T> setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * 创建但是不显示对话框
         *
         * @return 对话框
         */
        public ContextMenuDialog create() {
            // Each call creates a fresh dialog and overwrites mDialog.
            mDialog = new ContextMenuDialog(mContext, R.style.CustomDialog_Style_Noraml);
            mDialog.setContentView(R.layout.dialog_context_menu);
            RecyclerView rvMenu = (RecyclerView) mDialog.findViewById(R.id.rv_list);
            rvMenu.setLayoutManager(new LinearLayoutManager(mContext));

            BaseRecyclerViewAdapter<MenuBean> adapter = new BaseRecyclerViewAdapter<MenuBean>(mContext, R.layout.item_context_dialog, mMenuBeans) {
                @Override
                protected void onHolderCreated(@NonNull final BaseRecyclerViewAdapter.Holder holder) {
                    // The click handler is attached once per holder instead of on every bind. The
                    // position is read at click time, so recycled rows still report the row they
                    // currently show.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener set, a tap does nothing and the menu stays open.
                            if (Builder.this.mOnItemClickListener != null) {
                                int position = holder.getAdapterPosition();
                                // The dialog is handed over so that the listener can close it;
                                // nothing here dismisses it.
                                Builder.this.mOnItemClickListener.onItemClick(position, Builder.this.mDataList.get(position), Builder.this.mDialog);
                            }
                        }
                    });
                }

                @Override
                protected void onBindData(@NonNull MenuBean menuBean, @NonNull Holder holder, int position) {
                    holder.text(R.id.tv_title, menuBean.text);
                    // Hides the divider under the last row only. For example, with three items,
                    // rows 0 and 1 show v_line and row 2 (getItemCount() - 1) hides it.
                    holder.setVisibility(R.id.v_line, position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                }
            };

            rvMenu.setAdapter(adapter);

            return mDialog;
        }

        /**
         * 创建并显示菜单对话框
         */
        public void show() {
            // The dialog is built only on the first call, so setters called after that are not
            // reflected, except the item listener, which is read at click time.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
        }

        public interface OnItemClickListener<T> {
            /**
             * Position comes first here, unlike the bottom menu's callback, which takes data
             * first.
             */
            void onItemClick(int position, T data, Dialog dialog);
        }
    }

}
