/*
 * Shows a popup list whose first row is an "all" entry, followed by one row per QiuZhiZheItemsBean
 * with avatar, name and a summary line. showTypePopWindow swaps in the bean list, refreshes the
 * adapter and shows the popup. A row tap sends a Message with what=type and arg1=row position,
 * plus the bean as obj for bean rows. It then records the row in sel and closes the popup. Closing
 * restores window opacity and calls the listener.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.QiuZhiZheItemsBean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

public class TypeSeletor_Record_GR_QZ {
    private Handler handler;
    private Context context;
    private View view;
    private ListView listview;
    private PopupWindow showPupWindow;
    private int type;
    private TypeAdapter typeAdapter;

    private int height = 0;
    private int ll_hight = 0;
    private int location = 0;
    /**
     * Adapter row of the current choice, where 0 is the "all" row and row n maps to bean n-1. It
     * drives the check icon in getView.
     */
    private int sel = 0;

    private OnDismissListener onDismissListener;
    private WindowManager windowManager;
    /**
     * Replaced by reference in showTypePopWindow. While empty, the list shows only the "all" row.
     */
    private ArrayList<QiuZhiZheItemsBean> mBeans;

    public TypeSeletor_Record_GR_QZ(Context context,
                                    Handler handler, int type, int hg,
                                    final OnDismissListener onDismissListener) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        mBeans = new ArrayList<>();

        // A null listener becomes a no-op so the dismiss callback can always call it.
        if (onDismissListener != null) {
            this.onDismissListener = onDismissListener;
        } else {
            this.onDismissListener = new OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            };
        }

        view = LayoutInflater.from(context).inflate(R.layout.bottom_layout_type,
                null);

        listview = (ListView) view.findViewById(R.id.listView1);

        View view_1 = view.findViewById(R.id.view_1);
        view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPupWindow.dismiss();
            }
        });

        // Always true inside the constructor, so the popup and adapter are always built here.
        if (showPupWindow == null) {

            setHeight(hg, 0);
            initView();
            initPopuWindow(view);
            typeAdapter = new TypeAdapter();

            listview.setAdapter(typeAdapter);
            listview.setVisibility(View.VISIBLE);
        }
    }

    private void setHeight(int loc, int hig) {
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Example: a 1920px screen, 50dp at density 3 (150px) and a 60px status bar give a 1710px
        // popup height, filling from the offset to the bottom.
        height = ScreenHelper.getScreenHeight(context) - DimensionHelper.dip2px(loc)
                - ScreenHelper.getStatusBarHeight();
        location = loc;
        ll_hight = height - DimensionHelper.dip2px(hig);
    }

    private void initView() {

    }

    /**
     * The context must be an Activity, or the cast fails.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dismiss() {
        showPupWindow.dismiss();
    }

    public boolean isShow() {
        return showPupWindow.isShowing();
    }

    /**
     * notifyDataSetChanged is called after the new list is stored, so the rows rebuild from it.
     * The trailing -2 is applied after dip2px, so it is in pixels and lifts the popup 2px above
     * the offset.
     */
    public void showTypePopWindow(ArrayList<QiuZhiZheItemsBean> beans) {
        mBeans = beans;
        typeAdapter.notifyDataSetChanged();
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
                DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight() - 2);
    }

    private void initPopuWindow(View view) {
        showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                height,
                true);
        showPupWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        showPupWindow.update();
        showPupWindow.setTouchable(true);
        showPupWindow.setFocusable(false);

        showPupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
        // Every close restores full window opacity before notifying the listener.
        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                onDismissListener.onDismiss();
            }

        });


        view.setFocusableInTouchMode(true);

    }

    public interface OnDismissListener {
        void onDismiss();
    }


    class TypeAdapter extends BaseAdapter {

        public TypeAdapter() {

        }

        /**
         * The extra row is the "all" entry. Example: 3 beans give 4 rows, and rows 1–3 show beans
         * 0–2.
         */
        @Override
        public int getCount() {
            return mBeans.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return mBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // cache the views
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.type_record_item, null);
                holder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
                holder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                holder.tv_title = (TextView) convertView.findViewById(com.yalantis.ucrop.R.id.tv_title);
                holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
                holder.tv_suoyouren = (TextView) convertView.findViewById(R.id.tv_suoyouren);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //第一个item显示全部
            if (position == 0) {
                holder.tv_suoyouren.setVisibility(View.VISIBLE);
                holder.ll_all.setVisibility(View.GONE);
            } else {
                // the first row is the "all" entry, so beans start at row 1
                int beanIndex = position - 1;
                holder.tv_suoyouren.setVisibility(View.GONE);
                holder.ll_all.setVisibility(View.VISIBLE);

                //加载图像
                if (mBeans.get(beanIndex).getAvatar().isEmpty()) {
                    holder.iv_logo.setImageResource(R.drawable.temp_normal);
                } else {
                    ImageUtil.showAvataImage(mBeans.get(beanIndex).getAvatar(), holder.iv_logo);
                }

                //设置标题
                holder.tv_title.setText("" + mBeans.get(beanIndex).getName());
                holder.tv_item.setText(mBeans.get(beanIndex).getSex() + " " + mBeans.get(beanIndex).getAge() + " " + mBeans.get(beanIndex).getEducation() + " " + mBeans.get(beanIndex).getWorkTime());

            }

            // Example: tapping row 2 sends arg1=2 and obj=mBeans.get(1). Tapping row 0 sends
            // arg1=0 and leaves obj null, so the handler can tell "all" apart by obj or arg1.
            holder.rl_all.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //点击全部
                    if (position == 0) {
                        Message msg = Message.obtain();
                        msg.what = type;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                        sel = position;
                        showPupWindow.dismiss();

                    } else {

                        Message msg = Message.obtain();
                        msg.what = type;
                        msg.arg1 = position;
                        msg.obj = mBeans.get(position - 1);
                        handler.sendMessage(msg);
                        sel = position;
                        showPupWindow.dismiss();

                    }
                }
            });

            // The check icon is shown only on the row equal to sel and hidden on all others, so
            // recycled views never keep a stale check.
            if (sel == position) {
                if (sel == 0) {
                    holder.iv_xuanze.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_xuanze.setVisibility(View.VISIBLE);
                }
            } else {
                holder.iv_xuanze.setVisibility(View.GONE);
            }


            return convertView;
        }


        /**
         * Caches one row's views, found once when the row is inflated and reused through the view
         * tag.
         */
        class ViewHolder {
            TextView tv_suoyouren;
            ImageView iv_logo;
            TextView tv_title;
            TextView tv_item;
            ImageView iv_xuanze;
            LinearLayout ll_all;
            RelativeLayout rl_all;
        }
    }

}
