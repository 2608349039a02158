/*
 * Shows a list of strings in a full-width popup that opens below a given vertical offset, and
 * reports the user's choice through a Handler. The constructor inflates the layout and builds the
 * popup and its adapter. showTypePopWindow restores the saved scroll offset and displays the
 * popup. For a type of zero or more, tapping a row highlights it, sends it at once and closes the
 * popup. For a negative type, taps toggle rows in a shared list, which is joined with "/" and sent
 * when the popup closes. The scroll offset, selected index and toggled items are fields shared by
 * the outer class and its adapter.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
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

public class TypeSeletor_Record {
    private Handler handler;
    private Context context;
    private View view;
    private ListView listview;
    private PopupWindow showPupWindow;
    private int type;
    private TypeAdapter typeAdapter;

    /**
     * l_firstTop is the index of the first visible row and l_allTop is the pixel top of that row.
     * Together they feed setSelectionFromTop when the popup is shown again, and they go into the
     * Bundle of a recorded click.
     */
    private int l_firstTop;
    private int l_allTop;
    /**
     * Receives the joined multi-select result on dismiss. It is emptied before each show so that
     * an earlier join is not prefixed to the next one.
     */
    StringBuffer sb = new StringBuffer();
    private int height = 0;
    private int ll_hight = 0;
    private int location = 0;
    /**
     * Row drawn highlighted by getView. It starts at 0, so the first row is highlighted until
     * another is chosen.
     */
    private int sel_ps = 0;
    /**
     * When true, a click sends a Bundle message instead of a plain obj, and setTypePopWindowIndex
     * is allowed to overwrite the saved index and scroll offset.
     */
    private boolean needRecordPos = false;
    /**
     * Items toggled on in multi-select mode (negative type), kept in tap order. The contains check
     * before add means the same string is never stored twice.
     */
    ArrayList<String> arrayList = new ArrayList<String>();

    private OnDismissListener onDismissListener;
    private String cur_f_image, cur_m_image;
    private MyApplication myApplication;

    public TypeSeletor_Record(Context context, String[] STRING_ITEMS,
                              Handler handler, int type, int hg,
                              final OnDismissListener onDismissListener) {
        // Delegates with position recording off.
        this(context, STRING_ITEMS, handler, type, hg, onDismissListener, false);
    }

    public TypeSeletor_Record(Context context, String[] STRING_ITEMS,
                              Handler handler, int type, int hg,
                              final OnDismissListener onDismissListener, boolean isRecord) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        this.needRecordPos = isRecord;
        myApplication = (MyApplication) context.getApplicationContext();

        // A null listener is replaced by a no-op so the popup's dismiss callback can call it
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

        view = LayoutInflater.from(context).inflate(R.layout.bottom_layout_type,
                null);

        listview = (ListView) view.findViewById(R.id.listView1);

        l_firstTop = 0;
        l_allTop = 0;
        // remember the scroll position so it can be restored when the popup is shown again
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs on every scroll-state change. Example: if row 5 is first and its top sits
                // 20px above the list, l_firstTop becomes 5 (updated only once scrolling is idle)
                // and l_allTop becomes -20, so setSelectionFromTop(5, -20) later puts the list
                // back at the same spot.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 屏幕已完全停止
                    l_firstTop = listview.getFirstVisiblePosition();
                }

                if (listview == null) {
                    return;
                }

                View v = listview.getChildAt(0);
                // With no rows there is no child 0, so the offset falls back to 0.
                l_allTop = (v == null) ? 0 : v.getTop();


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });


        View view_1 = view.findViewById(R.id.view_1);
        // Tapping this view, which lies outside the list, closes the popup and so triggers the
        // dismiss handling.
        view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPupWindow.dismiss();
            }
        });

        // The popup is never set before this point in the constructor, so this block always runs.
        if (showPupWindow == null) {
            if (type == 20456) {
                initView();
                setHeight(hg, 0);

                initPopuWindow(view);
                typeAdapter = new TypeAdapter(context, STRING_ITEMS, type);
                listview.setVisibility(View.GONE);
            } else {
                setHeight(hg, 0);
                initView();
                initPopuWindow(view);
                typeAdapter = new TypeAdapter(context, STRING_ITEMS, type);
                listview.setAdapter(typeAdapter);
                listview.setVisibility(View.VISIBLE);
            }
        }
        // Empty strings keep the update dot on rows 0 and 1 hidden until showTypePopWindow(String,
        // String) supplies values.
        cur_f_image = "";
        cur_m_image = "";
    }

    /**
     * The popup height is the screen height minus the offset (in dp, converted to px) minus the
     * status bar, so the popup reaches from the offset down to the bottom of the screen. Example:
     * a 1920px screen, loc 50dp at density 3 (150px) and a 60px status bar give a height of 1710.
     */
    private void setHeight(int loc, int hig) {
        height = ScreenHelper.getScreenHeight(context) - DimensionHelper.dip2px(loc)
                - ScreenHelper.getStatusBarHeight();
        location = loc;
        ll_hight = height - DimensionHelper.dip2px(hig);
    }

    /**
     * Moves the highlight back to the first row. setSelectedPosition redraws the list, so the
     * change shows at once.
     */
    public void reset() {
        sel_ps = 0;
        typeAdapter.setSelectedPosition(0);
    }

    private void initView() {
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The dismiss callback
     * calls this with 1f to restore full window opacity.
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
     * The two strings only decide whether the update dot shows on rows 0 (m_image) and 1
     * (f_image). Null or empty hides the dot. getView reads them whenever rows are bound.
     */
    public void showTypePopWindow(String f_image, String m_image) {
        if (sb.length() != 0) {
            sb.setLength(0);
        }

        listview.setSelectionFromTop(l_firstTop, l_allTop);

        // The y position is the same dp offset plus the status bar height that setHeight
        // subtracted, so the popup's top edge sits at the offset and its bottom meets the screen
        // bottom.
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
                DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());

        cur_f_image = f_image;
        cur_m_image = m_image;
    }

    /**
     * Has no effect unless recording was enabled in the constructor. It takes values in the same
     * form as the index and scroll offsets that a recorded click puts into its Bundle.
     */
    public void setTypePopWindowIndex(int index, int l_ft, int l_at) {
        if (needRecordPos) {
            sel_ps = index;
            l_firstTop = l_ft;
            l_allTop = l_at;
        }
    }

    /**
     * Same as the two-argument overload, but leaves the image strings that control the update dots
     * unchanged.
     */
    public void showTypePopWindow() {
        if (sb.length() != 0) {
            sb.setLength(0);
        }

        listview.setSelectionFromTop(l_firstTop, l_allTop);
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
                DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());
    }

    private void initPopuWindow(View view) {
        // The popup is full width and uses the height computed in setHeight. Its content is the
        // layout inflated in the constructor.
        showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                height,
                true);
        showPupWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        showPupWindow.update();
        showPupWindow.setTouchable(true);
        showPupWindow.setFocusable(false);
        showPupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
        // Runs on every close, whether from a row tap, the outside view or dismiss(). In
        // single-select mode it only notifies the listener. In multi-select mode it sends the
        // joined selection with what set to type.
        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (type >= 0) {
                    onDismissListener.onDismiss();
                } else {
                    // Example: with ["A","B"] toggled on, sb becomes "A/B/", and deleteCharAt
                    // strips the trailing slash to send "A/B". An empty list sends "".
                    for (int i = 0; i < typeAdapter.getArrayList().size(); i++) {
                        sb.append(typeAdapter.getArrayList().get(i) + "/");
                    }
                    Message msg = Message.obtain();
                    msg.what = type;
                    if (typeAdapter.getArrayList().size() == 0) {
                        msg.obj = "";
                    } else {
                        sb.deleteCharAt(sb.length() - 1);
                        msg.obj = sb.toString();
                    }
                    handler.sendMessage(msg);
                }

            }

        });


        view.setFocusableInTouchMode(true);

    }

    /**
     * Does nothing when the popup is hidden, so the dismiss callback, and with it any multi-select
     * message, does not fire a second time.
     */
    public void dismissOutSide() {
        if (showPupWindow != null && showPupWindow.isShowing()) {
            showPupWindow.dismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }


    /**
     * Binds the string array to rows. It reads and writes the outer fields sel_ps, arrayList,
     * cur_f_image and cur_m_image directly rather than keeping its own copies.
     */
    class TypeAdapter extends BaseAdapter {
        Context mContext;
        String[] mGroupNameArr;
        int mPosition = 0;
        int type;

        /**
         * Returns the outer class's list itself, so changes made through it are the same changes
         * the dismiss callback reads.
         */
        public ArrayList<String> getArrayList() {
            return arrayList;
        }

        public TypeAdapter(Context context, String[] industry_list, int type) {
            mContext = context;
            mGroupNameArr = industry_list;
            this.type = type;
        }

        @Override
        public int getCount() {
            return mGroupNameArr.length;
        }

        @Override
        public Object getItem(int position) {
            return mGroupNameArr[position];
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
                // The row layout is chosen once, at inflation, by type. Because type is fixed per
                // adapter, recycled views always match the layout.
                if (type == 20456) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.group_item_layout_grid, null);
                } else if (type == 21034) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.group_item_layout_w, null);
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.group_item_layout, null);
                }
                holder.groupName = (TextView) convertView
                        .findViewById(R.id.group_textView);
                if (type == 21034) {
                    holder.tv_time = (TextView) convertView
                            .findViewById(R.id.tv_type_selector_time);
                    holder.iv_type_selector_time = (ImageView) convertView.findViewById(R.id.iv_type_selector_time);

                } else if (type != 20456) {
                    holder.v_update_xiaoxi = convertView.findViewById(R.id.v_update_xiaoxi);
                }
                holder.rl_select = (RelativeLayout) convertView.findViewById(R.id.rl_select);
                // In multi-select mode every row shows a check icon, which is swapped between two
                // drawables below.
                if (type < 0) {
                    holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
                    holder.iv_select.setVisibility(View.VISIBLE);
                }
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (type < 0) {
                // The listener is bound again on every getView because a recycled view may now
                // represent a different position.
                holder.rl_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 如果list里面包含这个元素，就选择这个元素删除，如果没有就add
                        if (arrayList.contains(mGroupNameArr[position])) {
                            arrayList.remove(mGroupNameArr[position]);
                            LogHelper.i("remove:" + mGroupNameArr[position]);
                        } else {
                            arrayList.add(mGroupNameArr[position]);
                            LogHelper.i("add:" + mGroupNameArr[position]);
                        }
                        notifyDataSetChanged();
                    }
                });

                if (arrayList.contains(mGroupNameArr[position])) {
                    holder.iv_select.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    holder.iv_select.setImageResource(R.drawable.bc_common_xuanze);
                }
            } else {
                // Single-select tap. sel_ps is set before the message is built, so the Bundle's
                // index equals the tapped position. The later dismiss then runs the listener for
                // types of zero or more.
                holder.rl_select.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        typeAdapter.setSelectedPosition(position);

                        sel_ps = position;
                        if (type >= 0) {

                            // Two message forms exist. Without recording, what=type and obj is the
                            // row text. With recording, handler.obtainMessage() leaves what at 0,
                            // and type, text, index and the last saved scroll offsets travel in
                            // the Bundle.
                            if (!needRecordPos) {
                                Message msg = Message.obtain();
                                msg.what = type;
                                msg.obj = mGroupNameArr[position];
                                handler.sendMessage(msg);
                            } else {
                                Message msg = handler.obtainMessage();
                                Bundle b = new Bundle();
                                b.putString("obj", mGroupNameArr[position]);
                                b.putInt("type", type);
                                b.putInt("index", sel_ps);
                                b.putInt("l_top_first", l_firstTop);
                                b.putInt("l_top_all", l_allTop);

                                msg.setData(b);
                                msg.sendToTarget();
                            }

                        }
                        showPupWindow.dismiss();
                        typeAdapter.notifyDataSetChanged();
                    }
                });
            }
            // set data to views
            holder.groupName.setText(mGroupNameArr[position]);

            // Only the row at sel_ps gets the highlight colour. All other rows get the normal
            // background and black text.
            if (sel_ps == position) {
                holder.groupName.setTextColor(mContext.getResources().getColor(R.color.color_friendInfo_accept));
            } else {
                holder.rl_select.setBackgroundResource(R.drawable.adapter_select);
                holder.groupName.setTextColor(mContext.getResources().getColor(R.color.black));

            }
            if (type == 21034) {
                // The chosen time is only shown on the row whose text matches exactly. When the
                // stored time is empty, the time text is cleared and the icon hidden.
                if (!myApplication.getTemp_time().isEmpty()) {
                    if (mGroupNameArr[position].equals("选择时间")) {
                        holder.tv_time.setText(myApplication.getTemp_time());
                        holder.iv_type_selector_time.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_type_selector_time.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_time.setText("");
                    holder.iv_type_selector_time.setVisibility(View.GONE);
                }
            } else if (type != 20456) {
                // Only rows 0 and 1 can show the update dot. Other rows always hide it.
                if (position == 0) {
                    if (cur_m_image == null || cur_m_image.isEmpty()) {
                        holder.v_update_xiaoxi.setVisibility(View.GONE);
                    } else {
                        holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
                    }
                }

                if (position == 1) {
                    if (cur_f_image == null || cur_f_image.isEmpty()) {
                        holder.v_update_xiaoxi.setVisibility(View.GONE);
                    } else {
                        holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
                    }
                }

                if (position > 1) {
                    holder.v_update_xiaoxi.setVisibility(View.GONE);
                }

            }

            return convertView;
        }


        /**
         * Which fields are filled depends on type. tv_time and iv_type_selector_time are set only
         * for 21034, v_update_xiaoxi only for types other than 20456 and 21034, and iv_select only
         * for negative types. getView touches each one only under the same condition.
         */
        class ViewHolder {
            TextView groupName;
            TextView tv_time;
            View v_update_xiaoxi;
            RelativeLayout rl_select;
            ImageView iv_select;
            ImageView iv_type_selector_time;
        }

        /**
         * Stores the position and redraws all rows. The highlight itself is drawn from sel_ps.
         */
        public void setSelectedPosition(int position) {
            mPosition = position;
            notifyDataSetChanged();
        }
    }

}
