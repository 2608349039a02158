/*
 * Builds a full-width popup list of string options placed below a top offset, and reports the
 * user's choice to the caller through an Android Handler. The constructor inflates the layout,
 * sizes the popup from the screen height minus the offset and status bar, and wires a TypeAdapter
 * whose behaviour branches on the int type. Negative types give a multi-select list whose joined
 * labels are sent when the popup is dismissed. Non-negative types send a single label on tap and
 * then dismiss, except that tapping row 0 while haveRight is set opens a second list filled from a
 * network request. The scroll position and selected index are kept in fields so each show can
 * restore them; when recording is on they are also sent in a Bundle, and the caller can hand them
 * back through setTypePopWindowIndex.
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
import com.fenvolix.mianshi.adapter.PositonBeanRight;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeSeletor_Record_qzzp {

    /**
     * Application object cast from the context; supplies the temp time shown on rows when type is
     * 21034.
     */
    private MyApplication myApplication;
    private ListView lv_right;
    /**
     * When true, tapping row 0 of a non-negative type shows the right-hand list instead of sending
     * a choice.
     */
    private boolean haveRight;
    private Context context;
    private Handler handler;
    /**
     * Chooses the row layout and the click behaviour, and is used as Message.what for every plain
     * Message sent.
     */
    private int type;
    /**
     * Reused buffer for joining multi-select labels on dismiss; each show empties it so text from
     * an earlier dismiss is not carried into the next result.
     */
    StringBuffer sb = new StringBuffer();
    private PopupWindow showPupWindow;
    private View view;
    private ListView listview;

    /**
     * Popup height in pixels, set by setHeight; it must be set before initPopuWindow because the
     * PopupWindow takes it when it is created.
     */
    private int height = 0;
    private TypeAdapter typeAdapter;
    /**
     * When non-empty, the update marker shows on row 0 (cur_m_image) or row 1 (cur_f_image); only
     * the two-argument show sets these.
     */
    private String cur_m_image;
    private String cur_f_image;
    private OnDismissListener onDismissListener;
    private int ll_hight = 0;
    /**
     * Top offset in dp, converted again on every show to get the popup's y position.
     */
    private int location = 0;
    /**
     * First visible index and that row's pixel top, passed to setSelectionFromTop so a reopened
     * popup lands at the same scroll position.
     */
    private int l_firstTop, l_allTop;

    /**
     * Index of the highlighted row; it is also the "index" value sent in the Bundle when recording
     * is on.
     */
    private int sel_ps = 0;

    public void setHaveRight(boolean haveRight) {
        this.haveRight = haveRight;
    }

    /**
     * Clears all multi-select labels and makes row 0 the highlighted row again; rows show the
     * change the next time they are bound.
     */
    public void reset() {
        //恢复默认值
        sel_ps = 0;
        arrayList.clear();
        typeAdapter.setSelectedPosition(0);
    }


    /**
     * Labels picked in multi-select mode, in tap order; TypeAdapter adds and removes entries, and
     * the dismiss listener joins them with "/".
     */
    ArrayList<String> arrayList = new ArrayList<>();

    /**
     * Same as the full constructor with position recording turned off.
     */
    public TypeSeletor_Record_qzzp(Context context, String[] industryList,
                                    Handler handler, int type, int topHeight,
                                    OnDismissListener onDismissListener) {
        this(context, industryList, handler, type, topHeight, onDismissListener, false);
    }

    /**
     * When true, single-choice taps send a Bundle with label, type, index and scroll values
     * instead of a Message whose obj is the label.
     */
    private boolean needRecordPos = false;

    /**
     * Each instance owns one popup and one adapter; the layout, height and adapter are all fixed
     * here from topHeight, industryList and type.
     */
    public TypeSeletor_Record_qzzp(Context context, String[] industryList,
                                    Handler handler, int type, int topHeight,
                                    OnDismissListener onDismissListener, boolean isRecord) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        needRecordPos = isRecord;
        myApplication = (MyApplication) context.getApplicationContext();

        // A no-op listener stands in for null so the dismiss path for non-negative types can call
        // it without a check.
        if (onDismissListener != null) {
            this.onDismissListener = onDismissListener;
        } else {
            this.onDismissListener = new OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            };
        }

        view = LayoutInflater.from(context).inflate(
                R.layout.bottom_layout_type, null);
        listview = (ListView) view.findViewById(R.id.listView1);
        lv_right = (ListView) view.findViewById(R.id.lv_right);
        // The right-hand list starts hidden and only appears after a row 0 tap while haveRight is
        // set.
        lv_right.setVisibility(View.GONE);
        l_firstTop = 0;
        l_allTop = 0;
        // The first visible index is read only once the list comes to rest, while the child's top
        // offset is read on every state change, so the pair matches the final resting position.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                View itemView;
                int top = 0;
                if (scrollState == SCROLL_STATE_IDLE) {
                    l_firstTop = listview.getFirstVisiblePosition();
                }
                if (listview != null) {
                    itemView = listview.getChildAt(0);
                    top = itemView == null ? 0 : itemView.getTop();
                    l_allTop = top;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        //相当于一个大的点击事件，当点击外部时，popwindow就会消失
        View view_1 = view.findViewById(R.id.view_1);
        // Dismissing here also runs the PopupWindow dismiss listener, so in multi-select mode an
        // outside tap is what sends the chosen labels.
        view_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPupWindow.dismiss();
            }
        });

        // The popup is always null at this point in a new instance, so one branch always runs.
        // Type 20456 creates the adapter but never attaches it to the list, and hides both lists.
        if (showPupWindow == null) {
            if (type == 20456) {
                initView();
                setHeight(topHeight, 0);
                initPopuWindow(view);
                typeAdapter = new TypeAdapter(context, industryList, type);
                listview.setVisibility(View.GONE);
                lv_right.setVisibility(View.GONE);
            } else {
                // setHeight runs before initPopuWindow in both branches because the popup reads
                // the height field when it is created.
                setHeight(topHeight, 0);
                initView();
                //初始化popwindow
                initPopuWindow(view);
                typeAdapter = new TypeAdapter(context, industryList, type);
                listview.setAdapter(typeAdapter);
                listview.setVisibility(View.VISIBLE);
            }
        }
        // Cleared so no update marker shows until the two-argument show supplies image values.
        cur_m_image = "";
        cur_f_image = "";
    }

    /**
     * Example: if the screen is 1920 px, dip2px(topHeight) gives 150 and the status bar is 72 px,
     * height is 1920 - 150 - 72 = 1698; with distance 0, ll_hight equals height.
     */
    private void setHeight(int topHeight, int distance) {
        this.height = ScreenHelper.getScreenHeight(context) - DimensionHelper.dip2px(topHeight) - ScreenHelper.getStatusBarHeight();
        this.location = topHeight;
        this.ll_hight = this.height - DimensionHelper.dip2px(distance);
    }


    /**
     * Binds the label array to rows and reads the outer arrayList, sel_ps, handler and popup
     * directly, so it acts on the state of the selector that created it.
     */
    class TypeAdapter extends BaseAdapter {

        Context mContext;
        String[] mGroupNameArr;
        int mPosition = 0;
        int type;

        public TypeAdapter(Context context, String[] industry_list, int type) {
            this.mContext = context;
            this.mGroupNameArr = industry_list;
            this.type = type;
        }

        /**
         * Returns the outer list itself, so the dismiss listener sees every toggle made through
         * row taps.
         */
        public ArrayList<String> getArrayList() {
            return arrayList;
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
            final ViewHolder holder;
            // A layout is inflated once per recycled view, and the holder fills only the fields
            // that layout has: time views for 21034, the update marker for other types except
            // 20456, and the select icon for negative types.
            if (convertView == null) {
                holder = new ViewHolder();
                //根据type选择item布局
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
                    holder.tv_time = (TextView) convertView.findViewById(R.id.tv_type_selector_time);
                    holder.iv_type_selector_time = (ImageView) convertView.findViewById(R.id.iv_type_selector_time);
                } else if (type != 20456) {
                    holder.v_update_xiaoxi = convertView.findViewById(R.id.v_update_xiaoxi);
                }
                holder.rl_select = (RelativeLayout) convertView.findViewById(R.id.rl_select);
                if (type < 0) {
                    holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
                    holder.iv_select.setVisibility(View.VISIBLE);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each tap toggles the label in the shared arrayList. The list lives on the outer
            // object, so selections persist across shows until reset clears them.
            if (type < 0) {
                // The listener is set again on every bind because a recycled row can now stand for
                // a different position.
                holder.rl_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击添加该标签，点击已有标签后删除该标签
                        if (arrayList.contains(mGroupNameArr[position])) {
                            arrayList.remove(mGroupNameArr[position]);
                            LogHelper.i("remove:" + mGroupNameArr[position]);
                        } else {
                            arrayList.add(mGroupNameArr[position]);
                            LogHelper.i("add:" + mGroupNameArr[position]);
                        }
                        // Rebinding redraws the select icon so it matches the new membership.
                        notifyDataSetChanged();

                    }
                });
                // The icon shows whether this row's label is currently in arrayList.
                if (arrayList.contains(mGroupNameArr[position])) {
                    holder.iv_select.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    holder.iv_select.setImageResource(R.drawable.bc_common_xuanze);
                }
            } else {
                // A logged-out user is sent to login before anything is recorded, so sel_ps and
                // the handler are left unchanged.
                holder.rl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                        return;
                    }
                    // sel_ps is set before the Bundle is built, so "index" always equals the
                    // tapped position.
                    typeAdapter.setSelectedPosition(position);
                    sel_ps = position;

                    if (type >= 0) {
                        // The popup stays open here: the row is greyed and the right-hand list is
                        // loaded, and no message is sent until a right-hand row is tapped.
                        if (position == 0 && haveRight) {
                            lv_right.setVisibility(View.VISIBLE);
                            holder.rl_select.setBackgroundColor(Color.parseColor("#ebebeb"));
                            getData();
                        } else {
                            lv_right.setVisibility(View.GONE);
                            // Example: tapping row 3 without recording sends what = type and obj =
                            // the label; with recording, the Bundle carries the label, type, index
                            // 3 and the stored scroll pair.
                            if (!needRecordPos) {
                                Message m = Message.obtain();
                                m.what = type;
                                m.obj = mGroupNameArr[position];
                                handler.sendMessage(m);
                            } else {
                                // obtainMessage binds the message to this handler so sendToTarget
                                // delivers it there; what is left at its default, so the receiver
                                // reads everything from the Bundle.
                                Message msg = handler.obtainMessage();
                                Bundle b = new Bundle();// 存放数据
                                b.putString("obj", mGroupNameArr[position]);
                                b.putInt("type", type);
                                b.putInt("index", sel_ps);
                                b.putInt("l_top_first", l_firstTop);
                                b.putInt("l_top_all", l_allTop);
                                msg.setData(b);
                                msg.sendToTarget();
                            }
                            // Dismissing after sending lets the dismiss listener call
                            // onDismissListener for this non-negative type.
                            showPupWindow.dismiss();
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            }


            holder.groupName.setText(mGroupNameArr[position]);

            // The highlight follows sel_ps, not mPosition, so setSelectedPosition alone does not
            // change which row is coloured; reset sets sel_ps back to row 0.
            if (sel_ps == position) {
                holder.groupName.setTextColor(mContext.getResources().getColor(R.color.color_friendInfo_accept));
            } else {
                // Unselected rows get the selector background back, which also replaces the grey
                // set by a row 0 tap once that row is rebound.
                holder.rl_select.setBackgroundResource(R.drawable.adapter_select);
                holder.groupName.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            // When the stored temp time is empty, the time text is cleared and the icon hidden.
            if (type == 21034) {
                // With a non-empty time, only the row whose label matches the fixed string shows
                // it with its icon; other rows hide the icon.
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
                // Each of rows 0 and 1 sets the marker's visibility explicitly, and rows past 1
                // hide it, because recycled views can still carry VISIBLE from another row.
                if (position == 0) {
                    if (cur_m_image != null && !cur_m_image.isEmpty()) {
                        holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
                    } else {
                        holder.v_update_xiaoxi.setVisibility(View.GONE);
                    }
                }
                if (position == 1) {

                    if (cur_f_image != null && !cur_f_image.isEmpty()) {
                        holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
                    } else {
                        holder.v_update_xiaoxi.setVisibility(View.GONE);
                    }

                }
                if (position > 1) {
                    holder.v_update_xiaoxi.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        class ViewHolder {
            TextView groupName, tv_time;
            ImageView iv_select,iv_type_selector_time;
            View v_update_xiaoxi;
            RelativeLayout rl_select;
        }

        /**
         * Only stores mPosition; getView colours rows from sel_ps, so callers that want a
         * highlight change must also set sel_ps.
         */
        public void setSelectedPosition(int position) {
            mPosition = position;
        }
    }

    /**
     * Called on popup dismiss for non-negative types only; negative types send their result
     * through the handler instead.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private void initView() {
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The context must be an Activity or this cast throws; the dismiss listener calls this
        // with 1.0 to restore full opacity.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * The popup always exists after construction, so dismiss and isShow need no null check.
     */
    public void dismiss() {
        showPupWindow.dismiss();
    }

    public boolean isShow() {
        return showPupWindow.isShowing();
    }

    /**
     * Clears the join buffer, restores the saved scroll, then shows the popup at x 0 and y equal
     * to the converted offset plus the status bar height; the image values decide the row 0 and
     * row 1 markers.
     */
    public void showTypePopWindow(String f_image, String m_image) {
        if (sb.length() != 0) sb.setLength(0);
        listview.setSelectionFromTop(l_firstTop, l_allTop);
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());
        cur_f_image = f_image;
        cur_m_image = m_image;
    }

    /**
     * Ignored unless recording is on; callers pass back the index, l_top_first and l_top_all
     * values they got in the Bundle so the next show restores them.
     */
    public void setTypePopWindowIndex(int index, int l_ft, int l_at) {
        if (needRecordPos) {
            sel_ps = index;
            l_firstTop = l_ft;
            l_allTop = l_at;
        }
    }


    /**
     * Shows the popup the same way as the two-argument show, but keeps the current image values.
     */
    public void showTypePopWindow() {
        if (sb.length() != 0) sb.setLength(0);
        listview.setSelectionFromTop(l_firstTop, l_allTop);
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());

    }

    private void initPopuWindow(View view) {

        // The focusable flag given here is overridden by setFocusable(false) below; the fully
        // transparent background drawable lets the popup take its own background from the layout.
        showPupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        showPupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        showPupWindow.update();
        showPupWindow.setTouchable(true);
        showPupWindow.setFocusable(false);//要不要获取焦点
        showPupWindow.setAnimationStyle(R.style.popwindow_translate_amin);

        // Restores window opacity first. In multi-select mode, labels [A, B] become "A/B/", then
        // "A/B" after the last slash is removed; an empty list sends "" instead.
        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                if (type < 0) {
                    for (int i = 0; i < typeAdapter.getArrayList().size(); i++) {
                        sb.append(typeAdapter.getArrayList().get(i) + "/");
                    }
                    Message msg_now = Message.obtain();
                    msg_now.what = type;
                    if (typeAdapter.getArrayList().size() == 0) {
                        msg_now.obj = "";
                    } else {
                        // Only reached when at least one label was appended, so there is always a
                        // trailing slash to delete.
                        sb.deleteCharAt(sb.length() - 1);
                        msg_now.obj = sb.toString();
                    }

                    handler.sendMessage(msg_now);
                } else {
                    onDismissListener.onDismiss();
                }
            }
        });

        view.setFocusableInTouchMode(true);

    }


    /**
     * Loads the right-hand list. A status of 0 with a non-empty MyJobPosition array replaces its
     * adapter; any other status, an empty array, a failure or a JSON error leaves the list as it
     * was.
     */
    private void getData() {
        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 0) {
                        JSONArray array = jsonObject.getJSONArray("MyJobPosition");
                        if (array.length() > 0) {
                            List<PositonBeanRight> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                PositonBeanRight info = new PositonBeanRight();
                                JSONObject object = array.getJSONObject(i);
                                // optString returns an empty string for a missing key, so a
                                // partial entry still produces a row.
                                info.setPositonID(object.optString("PositonID"));
                                info.setPositonName(object.optString("PositonName"));
                                list.add(info);
                            }
                            RightAdapter adapter = new RightAdapter(list);
                            lv_right.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Lists the positions loaded by getData; every row sends the same message, whichever row is
     * tapped.
     */
    class RightAdapter extends BaseAdapter {
        private List<PositonBeanRight> list = new ArrayList<>();

        public RightAdapter(List<PositonBeanRight> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.group_item_layout_w, null);
                holder.groupName = (TextView) convertView
                        .findViewById(R.id.group_textView);
                holder.rl_select = (RelativeLayout) convertView.findViewById(R.id.rl_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.groupName.setText(list.get(position).getPositonName());
            // Sends what = type with a fixed label as obj, then dismisses, which for non-negative
            // types also calls onDismissListener.
            holder.rl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg_now = Message.obtain();
                    msg_now.what = type;
                    msg_now.obj = "推荐招聘";
                    handler.sendMessage(msg_now);
                    showPupWindow.dismiss();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView groupName;
            RelativeLayout rl_select;
        }
    }

    /**
     * Closes the popup if it is open, then asks H_Util to open login; the context must be an
     * Activity for the cast.
     */
    private void noLogin() {
        if (showPupWindow != null && showPupWindow.isShowing()) {
            showPupWindow.dismiss();
        }
        H_Util.jumpToLogin((Activity) context);
    }


    /**
     * Checks for null and visibility first, so callers may use it at any time, even when the popup
     * is not shown.
     */
    public void dismissOutSide() {
        if (showPupWindow != null && showPupWindow.isShowing()) {
            showPupWindow.dismiss();
        }
    }
}
