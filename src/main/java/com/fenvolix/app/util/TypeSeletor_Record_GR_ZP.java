/*
 * Shows a popup list of companies below a given top offset, with a fixed extra row first and one
 * row per bean after it. The constructor inflates the layout, works out the popup height from that
 * offset and builds the PopupWindow and its adapter. showTypePopWindow must then be called to
 * supply the beans and display it. Tapping a row sends a Message to the supplied Handler,
 * remembers the row as selected and closes the popup. Every close restores the window alpha and
 * calls the dismiss listener.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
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
import com.fenvolix.mianshi.beans.WoDeQiYeListSelBean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

public class TypeSeletor_Record_GR_ZP {
    private Context context;
    /**
     * Copied into Message.what of every selection message, so one Handler can tell several
     * selectors apart.
     */
    private int type;//标志 判断点击的是哪个
    private Handler handler;
    /**
     * Replaced as a whole by showTypePopWindow; the adapter reads this field directly on each
     * bind.
     */
    ArrayList<WoDeQiYeListSelBean> mBeans;
    private TypeAdapter typeAdapter;
    private int height = 0;   //  整体高度
    private int ll_hight = 0;  // 选择项 高度
    /**
     * Offset in dp from the top, below the status bar; used both for the popup height and for its
     * y position.
     */
    private int location = 0;
    private View view;
    private PopupWindow showPupWindow;
    private OnDismissListener onDismissListener;
    /**
     * Adapter position of the last tapped row; it starts at 0, so the fixed first row is marked
     * until another row is chosen.
     */
    private int sel = 0;
    private ListView listview;


    public interface OnDismissListener {
        public void onDismiss();
    }


    public TypeSeletor_Record_GR_ZP(
            Context context,
            Handler handler,
            int type,
            int hg, final OnDismissListener onDismissListener) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        mBeans = new ArrayList<>();
        // A null listener becomes a no-op, so the PopupWindow's dismiss callback can call it
        // without a null check.
        if (onDismissListener != null) {
            this.onDismissListener = onDismissListener;
        } else {
            this.onDismissListener = new OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            };
        }
        view = LayoutInflater.from(context).inflate(R.layout.bottom_layout_type, null);
        listview = (ListView) view.findViewById(R.id.listView1);

        View view_1 = view.findViewById(R.id.view_1);

        // Tapping view_1 closes the popup through the same path as a row tap, so alpha and the
        // listener are still handled.
        view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPupWindow.dismiss();
            }
        });

        // height has to be set before initPopuWindow, because the PopupWindow is created with that
        // height.
        if (showPupWindow == null) {
            setHeight(hg, 0);
            initView();
            initPopuWindow(view);
            typeAdapter = new TypeAdapter();
            listview.setAdapter(typeAdapter);
            listview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: a 1920 px screen, loc 50 dp at density 3 (150 px) and a 72 px status bar give
     * height 1920 - 150 - 72 = 1698. With hig 0, ll_hight equals height.
     */
    private void setHeight(int loc, int hig) {
        height = ScreenHelper.getScreenHeight(context) - DimensionHelper
                .dip2px(loc) - ScreenHelper.getStatusBarHeight();
        location = loc;
        ll_hight = height - DimensionHelper.dip2px(hig);//选择项高度
    }


    private void initView() {

    }

    /**
     * The context must be an Activity or the cast throws. Values below 1 dim the whole window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dismiss() {
        showPupWindow.dismiss();
    }

    public boolean isShow() {
        return showPupWindow.isShowing();
    }


    /**
     * y is location in px plus the status bar minus 2, so with the numbers above the popup starts
     * at 220 and its 1698 px end at 1918.
     */
    public void showTypePopWindow(ArrayList<WoDeQiYeListSelBean> beans) {
        mBeans = beans;
        typeAdapter.notifyDataSetChanged();
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper
                .dip2px(location) + ScreenHelper.getStatusBarHeight() - 2);
    }

    private void initPopuWindow(View view) {

        showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        showPupWindow.setBackgroundDrawable(new ColorDrawable(0));
        showPupWindow.update();
        showPupWindow.setTouchable(true);
        // Overrides the true passed to the PopupWindow constructor, so the popup does not take
        // focus.
        showPupWindow.setFocusable(false);
        showPupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
        // Runs on every close: a background tap, a row tap or dismiss().
        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 关闭时恢复背景透明度
                backgroundAlpha(1F);
                onDismissListener.onDismiss();
            }
        });
        view.setFocusableInTouchMode(true);
    }


    class TypeAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // One more than the bean count for the fixed first row, so an empty list still shows
            // one row.
            return mBeans.size()+1;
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
            // 数据重用
            final ViewHolder  holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.type_record_item_zp, null);
                holder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
                holder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                holder.rl_all = (RelativeLayout)convertView. findViewById(R.id.rl_all);
                holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
                holder.tv_suoyouren= (TextView) convertView.findViewById(R.id.tv_suoyouren);
                convertView.setTag(holder); // 给convertView打一个标记
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 第0项为固定首项，其余项对应 mBeans 中的 position - 1
            if(position==0){
                holder.tv_suoyouren.setVisibility(View.VISIBLE);
                holder.ll_all.setVisibility(View.GONE);
            }else {
                // Rows after the first are shifted by one: position 3 shows mBeans index 2.
                final int beanIndex=position-1;
                holder.tv_suoyouren.setVisibility(View.GONE);
                holder.ll_all.setVisibility(View.VISIBLE);

                // An empty QR_code string shows the placeholder drawable instead of loading an
                // image.
                if (mBeans.get(beanIndex).getQR_code().isEmpty()) {
                    holder.iv_logo.setImageResource(R.drawable.temp_normal);
                } else {
                    ImageUtil.showAvataImage(mBeans.get(beanIndex).getQR_code(), holder.iv_logo);

                }
                holder.tv_title.setText(""+mBeans.get(beanIndex).getEnterprise_name());
                // Industry, properties and scale are joined with single spaces on one line.
                holder.tv_item.setText(mBeans.get(beanIndex).getDataIndustry()+" "+mBeans.get(beanIndex).getEnterprise_properties()+" "+mBeans.get(beanIndex).getEnterprise_scale());
            }

            // Set again on every bind because recycled views are reused; the listener captures
            // this call's position.
            holder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first row's message carries arg1 0 and no obj, so the handler receives a
                    // null obj for it.
                    if(position==0){
                        Message msg = Message.obtain();
                        msg.what = type;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                        sel = position;
                        showPupWindow.dismiss();
                    }else {
                        Message msg = Message.obtain();
                        msg.what = type;
                        msg.arg1 = position;
                        // Other rows pass the bean behind the row, using the same minus-one shift.
                        msg.obj = mBeans.get(position - 1);
                        handler.sendMessage(msg);
                        sel = position;
                        showPupWindow.dismiss();
                    }
                }
            });
            // The check mark must be hidden explicitly on other rows, because a recycled view
            // keeps its earlier visibility.
            if(sel==position){
                if(sel == 0){
                    holder. iv_xuanze.setVisibility(View.VISIBLE);
                }else{
                    holder. iv_xuanze.setVisibility(View.VISIBLE);
                }

            }else{
                holder. iv_xuanze.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Holds the looked-up child views in the row's tag, so findViewById runs only when a row
         * is first inflated.
         */
        class ViewHolder {
            LinearLayout ll_all;
            TextView tv_suoyouren;
            ImageView iv_xuanze;
            RelativeLayout rl_all;
            ImageView iv_logo;
            TextView tv_title ;//标题
            TextView tv_item ;//详情

        }
    }


}
