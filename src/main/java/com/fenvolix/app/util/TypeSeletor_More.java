/*
 * Shows a full-width popup list of labels, placed a given dip offset below the status bar and
 * sized to fill the rest of the screen. The constructor inflates the layout, works out the height,
 * builds the PopupWindow and a TypeAdapter over the labels. A negative type makes a multi-select
 * list: rows toggle entries in arrayList, and on dismiss the entries are joined with "/" and sent
 * to the handler. Any other type makes a single-select list: a click stores the row in the
 * adapter's mPosition, sends the label to the handler and dismisses, and the dismiss then calls
 * the OnDismissListener. Type 21034 adds a time row and update markers, fed by showTypePopWindow's
 * overload.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;

import java.util.ArrayList;

public class TypeSeletor_More {
    private Context context;
    private ListView listview;
    private Handler handler;
    private PopupWindow showPupWindow;
    private OnDismissListener onDismissListener;
    private View view;
    private int type;
    /**
     * Holds the "/"-joined multi-select result. Each show clears it so that one dismiss never
     * carries text from an earlier one.
     */
    StringBuffer sb = new StringBuffer();
    /**
     * Popup height in pixels, set by setHeight before initPopuWindow reads it. location keeps the
     * raw dip offset that showTypePopWindow turns back into a y position.
     */
    private int height = 0;
    private int ll_hight = 0;
    private int location = 0;
    /**
     * Text color for the row at mPosition. The five-argument constructor overwrites it.
     */
    private int color = R.color.quanzhi_mianshi;
    private int color_1 = R.color.qunzhu_xuanze;
    private int colorType = 0;
    private MyApplication myApplication;
    private TypeAdapter typeAdapter;
    /**
     * Update markers read by getView for rows 0 and 1 in 21034 mode. The constructor resets them,
     * and showTypePopWindow(String, String, int) sets them.
     */
    private String updateInfoImage = "";
    public String updateInfoMImage = "";
    private int updatePostion = -1;
    /**
     * Labels picked in multi-select mode, added or removed by equality. Nothing here clears the
     * list, so selections carry over from one show to the next.
     */
    ArrayList<String> arrayList = new ArrayList<String>();
    /**
     * Uses the default highlight color.
     */
    public TypeSeletor_More(final Context context, final String[] mGroupNameArr,
            Handler handler, final int type, int hg,
            OnDismissListener onDismissListener) {
        this(context, mGroupNameArr, handler, type, hg,
                R.color.quanzhi_mianshi, onDismissListener);
    }
    /**
     * The color passed on is the default one. colorType can only be set after the delegating call,
     * because this(...) has to come first.
     */
    public TypeSeletor_More(final Context context, final String[] mGroupNameArr,
                       Handler handler, final int type, int hg,
                       OnDismissListener onDismissListener, int colcoType) {
        this(context, mGroupNameArr, handler, type, hg,
                R.color.quanzhi_mianshi, onDismissListener);
        colorType = colcoType;
    }


    public TypeSeletor_More(final Context context, final String[] mGroupNameArr,
            Handler handler, final int type, int hg, final int color,
            OnDismissListener onDismissListener) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        this.color = color;

        myApplication = ((MyApplication) context.getApplicationContext());
        // A null listener becomes a no-op, so the single-select dismiss path can call it without a
        // null check.
        if (onDismissListener != null) {
            this.onDismissListener = onDismissListener;
        }else {
            this.onDismissListener = new OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            };
        }
        view = LayoutInflater.from(context).inflate(R.layout.bottom_layout_type, null);
        listview = (ListView) view.findViewById(R.id.listView1);

        // This listener reads showPupWindow at click time, so it works even though the window is
        // only created further down in the constructor.
        View view_1 = view.findViewById(R.id.view_1);
        view_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPupWindow.dismiss();
            }
        });


        // showPupWindow is still null in a new instance, so a branch always runs. setHeight has to
        // run before initPopuWindow, because the window is built with the computed height.
        // initView is empty, so its place in the order makes no difference.
        if (showPupWindow == null) {
            if (type == 20456) {
                initView();
                setHeight(hg, 0);
                initPopuWindow(view);
                // The adapter is created even when the list is hidden, because onDismiss and
                // getSelectPosition dereference typeAdapter.
                typeAdapter = new TypeAdapter(context, mGroupNameArr, type);
                listview.setVisibility(View.GONE);
            } else {
                setHeight(hg, 0);
                initView();
                initPopuWindow(view);
                typeAdapter = new TypeAdapter(context, mGroupNameArr, type);
                listview.setAdapter(typeAdapter);
                listview.setVisibility(View.VISIBLE);
            }
        }
        updateInfoImage = "";
        updateInfoMImage = "";
        updatePostion = -1;
    }
    /**
     * height is the screen height minus the dip offset in pixels minus the status bar. Example:
     * screen 1920, dip2px(50) = 150, status bar 72 gives 1698. With hig = 0, ll_hight equals
     * height.
     */
    private void setHeight(int loc, int hig) {
        height = ScreenHelper.getScreenHeight(context)
                - DimensionHelper.dip2px(loc)
                - ScreenHelper.getStatusBarHeight();
        location = loc;
        ll_hight = height - DimensionHelper.dip2px(hig);
    }

    private void initView()
    {

    }
    public interface OnDismissListener {
        public void onDismiss();
    }


    /**
     * Casts context to Activity, so the selector needs an Activity context. Any other context
     * throws ClassCastException here.
     */
    public void backgroundAlpha(float bgAlpha)
    {

        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dismiss() {
        showPupWindow.dismiss();
    }

    public boolean isShow() {
        return showPupWindow.isShowing();
    }

    /**
     * The y position is the offset in pixels plus the status bar minus 2. With the numbers above
     * that is 150 + 72 - 2 = 220, which overlaps by two pixels the edge that height was measured
     * from.
     */
    public void showTypePopWindow() {
        if (sb.length() != 0) {
            sb.setLength(0);
        }
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
                DimensionHelper.dip2px(location)
                        + ScreenHelper.getStatusBarHeight() - 2);
    }
    /**
     * Stores the markers only after the window is shown. getView uses them when it binds rows 0
     * and 1.
     */
    public void showTypePopWindow(String updateImg,String mUpdateImg,int updatePos) {
        if (sb.length() != 0) {
            sb.setLength(0);
        }
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
                DimensionHelper.dip2px(location)
                        + ScreenHelper.getStatusBarHeight() - 2);
        updateInfoImage = updateImg;
        updateInfoMImage = mUpdateImg;
        updatePostion = updatePos;
    }

    @SuppressWarnings("deprecation")
    private void initPopuWindow(View view) {

        // Built with the height from setHeight. The transparent ColorDrawable gives the window a
        // background.
        showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
                height, true);
        // 设置PopupWindow弹出窗体可点击
        showPupWindow
                .setBackgroundDrawable(new ColorDrawable(0));
        showPupWindow.update();
        showPupWindow.setTouchable(true);
        showPupWindow.setFocusable(false);
        showPupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);

        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 这片用于设置背景透明度
                backgroundAlpha(1.0f);
                // A negative type reports the multi-selection through the handler instead of the
                // listener. Example: selections A and B append "A/B/", the trailing slash is
                // removed, and "A/B" goes out with what set to the type. No selections send an
                // empty string.
                if (type < 0) {
                    for (int i = 0; i < typeAdapter.getArrayList().size(); i++) {
                        sb.append(typeAdapter.getArrayList().get(i) + "/");
                    }
                    Message msg = Message.obtain();
                    msg.what = type;
                    if (typeAdapter.getArrayList().size() == 0) {
                        msg.obj = "";
                    }else {
                        // Only reached when at least one entry was appended, so sb is never empty
                        // here.
                        sb.deleteCharAt(sb.length() - 1);
                        msg.obj = sb.toString();
                    }
                    handler.sendMessage(msg);
                } else {
                    onDismissListener.onDismiss();
                }

            }

        });

        view.setFocusableInTouchMode(true);
    }

    /**
     * One adapter serves both modes. Its own type copy chooses the row layout and click behaviour,
     * and mPosition marks the highlighted single-select row.
     */
    class TypeAdapter extends BaseAdapter {
        Context mContext;
        /**
         * Starts at 0, so the first row is highlighted before any click.
         */
        int mPosition = 0;
        int type;
        String[] mGroupNameArr;

        public TypeAdapter(Context context, String[] industry_list, int type) {
            this.mContext = context;
            mGroupNameArr = industry_list;
            this.type = type;

        }

        @Override
        public int getCount() {
            return mGroupNameArr.length;
        }


        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            ViewHolder holder;

            // A new row inflates the layout for its type and caches its child views in a
            // ViewHolder. A recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                if (type == 20456) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.group_item_layout_grid, null);
                }else if (type == 21034) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.group_item_layout_w, null);
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.group_item_layout, null);
                }

                // 初始化控件
                holder.groupName = (TextView) convertView
                        .findViewById(R.id.group_textView);
                // The time, note and marker views are looked up only in 21034 mode and stay null
                // otherwise, so only the 21034 block below may touch them.
                if (type == 21034){
                    holder.tv_time = (TextView) convertView
                            .findViewById(R.id.tv_type_selector_time);
                    holder.iv_type_selector_time = (ImageView) convertView.
                            findViewById(R.id.iv_type_selector_time);
                    holder.rl_haoyou_note = (RelativeLayout) convertView.findViewById(R.id.rl_haoyou_note);
                    holder.iv_ms_r_pic = (ImageView) convertView.findViewById(R.id.iv_ms_r_pic);
                    holder.v_update_xiaoxi = convertView.findViewById(R.id.v_update_xiaoxi);
                }
                holder.rl_select = (RelativeLayout) convertView
                        .findViewById(R.id.rl_select);
                // iv_select is fetched and shown only for negative types, matching the only branch
                // that uses it.
                if (type < 0) {
                    holder.iv_select = (ImageView) convertView
                            .findViewById(R.id.iv_select);
                    holder.iv_select.setVisibility(View.VISIBLE);
                }
                // 添加到缓存
                convertView.setTag(holder);
            } else {
                // 取出缓存中的holder
                holder = (ViewHolder) convertView.getTag();
            }
            // Listeners are set again on every bind because a recycled row may now stand for a
            // different position.
            if (type < 0) {
                holder.rl_select.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Toggles by label value. Duplicate labels therefore share one selected
                        // state, and remove drops only the first equal entry.
                        if (arrayList.contains(mGroupNameArr[position])) {
                            arrayList.remove(mGroupNameArr[position]);
                            LogHelper.i("remove:"+ mGroupNameArr[position]);
                        } else {
                            arrayList.add(mGroupNameArr[position]);
                            LogHelper.i("add:"+ mGroupNameArr[position]);
                        }
                        notifyDataSetChanged();
                    }
                });
                // Icon reflects whether the label is currently in arrayList.
                if (arrayList.contains(mGroupNameArr[position])) {
                    holder.iv_select
                            .setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    holder.iv_select
                            .setImageResource(R.drawable.bc_common_xuanze);
                }
            } else {
                holder.rl_select.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row with this literal label only selects when H_Util.isLoginWithJump
                        // returns true. Otherwise the popup closes without a selection or a
                        // message.
                        if("关注".equals(mGroupNameArr[position])){
                            if (H_Util.isLoginWithJump((Activity)context)){
                                typeAdapter.setSelectedPosition(position);
                                typeAdapter.notifyDataSetChanged();
                                if (type >= 0) {
                                    Message msg = Message.obtain();
                                    msg.what = type;
                                    msg.obj = mGroupNameArr[position];
                                    handler.sendMessage(msg);
                                }
                                LogHelper.i("点击位置："+position);
                                // Dismissing triggers the window's onDismiss, which calls
                                // onDismissListener after the handler message has been sent.
                                showPupWindow.dismiss();
                            }else {
                                showPupWindow.dismiss();
                            }
                        }else {
                            typeAdapter.setSelectedPosition(position);
                            typeAdapter.notifyDataSetChanged();
                            if (type >= 0) {
                                Message msg = Message.obtain();
                                msg.what = type;
                                msg.obj = mGroupNameArr[position];
                                handler.sendMessage(msg);
                            }
                            LogHelper.i("点击位置："+position);
                            showPupWindow.dismiss();
                        }
                    }
                });
            }

            holder.groupName.setText(mGroupNameArr[position]);
            // Only the row at mPosition gets the highlight color. All others are black.
            if (mPosition == position) {
                holder.groupName.setTextColor(mContext.getResources().getColor(
                        color));
            } else {
                holder.groupName.setTextColor(mContext.getResources().getColor(
                        R.color.black));
            }
                // If getTemp_time is empty, the time row's text and icon are left as the layout or
                // a recycled row had them. Row 0 shows the marker when updateInfoMImage is
                // non-empty. Row 1 hides rl_haoyou_note and shows the marker when updateInfoImage
                // is non-empty.
                if (type == 21034) {
                    String s_temp = myApplication.getTemp_time();
                    if (!s_temp.isEmpty()) {
                        if (mGroupNameArr[position].equals("选择时间")) {
                            holder.tv_time.setText(myApplication.getTemp_time());
                            holder.iv_type_selector_time.setVisibility(View.VISIBLE);
                        }else {
                            holder.iv_type_selector_time.setVisibility(View.GONE);
                        }
                    }
                    if (position == 0){
                        if (updateInfoMImage!=null&&!updateInfoMImage.isEmpty()){
                            holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
                        }else {
                            holder.v_update_xiaoxi.setVisibility(View.GONE);
                        }
                    }
                    if (position == 1){
                        holder.rl_haoyou_note.setVisibility(View.GONE);
                        if (updateInfoImage!=null&&!updateInfoImage.isEmpty()){
                            holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
                        }else {
                            holder.v_update_xiaoxi.setVisibility(View.GONE);
                        }
                    }
                }
            return convertView;
        }

        @Override
        public Object getItem(int position) {

            return mGroupNameArr[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Does not refresh the list. Callers call notifyDataSetChanged, as the click path does, or
         * wait for the next bind.
         */
        public void setSelectedPosition(int position) {
            mPosition = position;
        }

        class ViewHolder {
            TextView groupName;
            ImageView iv_select;
            RelativeLayout rl_select;
            TextView tv_time;
            ImageView iv_type_selector_time;
            RelativeLayout rl_haoyou_note;
            ImageView iv_ms_r_pic;
            View v_update_xiaoxi;
        }

        /**
         * Returns the outer arrayList itself, which onDismiss reads to build the joined result.
         */
        public ArrayList<String> getArrayList() {
            return arrayList;
        }


    }



    /**
     * Reads the adapter's position directly. The constructor always creates the adapter, so it is
     * never null here.
     */
    public int getSelectPosition(){
        return typeAdapter.mPosition;
    }
    /**
     * Does not refresh the list, so the highlight moves on the next bind.
     */
    public void setSelectPosition(int p){
        typeAdapter.setSelectedPosition(p);
    }

}
