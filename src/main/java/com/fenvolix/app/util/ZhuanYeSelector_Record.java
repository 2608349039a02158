/*
 * Shows a two-column popup picker that walks a tree of up to three levels of Industry_H items and
 * hands the chosen item to the caller's Handler as a Message, with its all_name set to the names
 * along the path. The constructor inflates the layout, builds the PopupWindow and adapters, then
 * queues a level-one load. A left click either reports at once or loads level two into the right
 * column. For most types, a right click then moves level two into the left column and loads level
 * three on the right. The click handlers and network callbacks share the path state in page,
 * pos_first, pos_second, allname and the selection indexes.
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

public class ZhuanYeSelector_Record {
    /**
     * Values passed as type. They choose the action posted to DataLogic.strURL4 at each level and
     * which clicks report immediately. For example, LOAD_HANGYE and LOAD_HANGYE_SINGLE_MODE both
     * post getIndustry at level one, but the single mode reports on the first left click.
     */
    public static final int LOAD_HANGYE = 0;      //加载行业
    public static final int LOAD_ZHIWEI = 1;      //加载职位
    public static final int LOAD_QUYU = 2;      //加载地区
    public static final int LOAD_SPECIAL = 3;      //加载特长
    public static final int LOAD_ZHUANYE = 4;      //加载专业
    public static final int LOAD_HANGYE_SINGLE_MODE = 324;      //加载行业（单级）
    public static final int LOAD_ZHIWEI_SINGLE_MODE = 325;      //加载职位（单级）
    public static final int LOAD_QUYU_ONLY_SHI = 326;
    /**
     * Message.what used for right-column picks under LOAD_ZHIWEI and LOAD_ZHIWEI_REMEN1. It is set
     * only by the constructors that take wt_1 and stays 0 otherwise.
     */
    private int what_1;
    public static final int LOAD_ZHIWEI_REMEN1 = 327;      //附近热门职位1
    public static final int LOAD_ZHIWEI_REMEN2 = 328;
    public static final int LOAD_ZHIWEI_REMEN_NEW = 329;

    private ListView lv_left = null;
    private ListView lv_right = null;
    /**
     * Level-one items, shown in the left column after each first-level load. Load callbacks may
     * replace this reference with a freshly parsed list, so the adapters are rebound through
     * setData after every load.
     */
    private List<Industry_H> industry_list1 = new ArrayList<>();
    /**
     * Level-two items. They are shown on the right after a left pick and moved into the left
     * column once a right row opens level three.
     */
    private List<Industry_H> industry_list2 = new ArrayList<>();
    /**
     * Level-three items. They are shown on the right on page 3 and replaced by a new list on every
     * third-level fetch.
     */
    private List<Industry_H> industry_list3 = new ArrayList<>();
    /**
     * Message.what for most picks. It is -1 only until the main constructor copies wt.
     */
    private int what = -1;
    /**
     * Assigned only inside requestFirDataThread. Until that worker runs, it holds 0, which equals
     * LOAD_HANGYE.
     */
    private int type;
    /**
     * Index in industry_list2 of the level-two pick. It is used to rebuild allname and, when level
     * three comes back empty, to choose the reported item.
     */
    private int pos_second = 0;
    /**
     * Index in industry_list1 of the level-one pick. It stays valid after the left column switches
     * to level two, because industry_list1 itself is not replaced there.
     */
    private int pos_first = 0;

    /**
     * Names along the current path, concatenated without a separator. It is cleared on every
     * level-one load.
     */
    private String allname = "";
    /**
     * Id and IndustryID of the last level-one pick. Under LOAD_ZHIWEI and LOAD_ZHIWEI_REMEN1 they
     * are copied onto the reported item as its father fields.
     */
    private String fatherID = "0";
    private String fatherPostion = "0";
    /**
     * Tracks the picker's page. It is 1 while the left column shows level one, 2 right after a
     * right click moves level two to the left, and 3 once a third-level response arrives. It goes
     * back to 1 when that response is empty.
     */
    private int page = 1;

    private PopupWindow showPupWindow;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private View view;
    /**
     * Popup height in px: screen height minus dip2px(loc) minus the status bar.
     */
    private int height;
    /**
     * Height given to ll_showhigh: the popup height minus dip2px(hig).
     */
    private int ll_hight;
    /**
     * Vertical offset in dp. It is converted to px with the status bar added each time the popup
     * is shown.
     */
    private int location;

    private Context context;
    private Handler handler;
    private OnDismissListener onDismissListener;
    private LinearLayout ll_showhigh;
    private LinearLayout ll_himission;

    /**
     * Set true on every show. Each flag is cleared the first time a highlighted row binds in its
     * column.
     */
    private boolean sel_ps_F_l = true;
    private boolean sel_ps_F_r = true;

    /**
     * Color resource for the highlighted right-column text. The left column always uses
     * color_friendInfo_accept.
     */
    private int color = R.color.color_friendInfo_accept;
    /**
     * Fatherid for the LOAD_ZHIWEI_REMEN_NEW first level. When it is "0", the fetched rows are
     * discarded and only the prepended "全部" row is shown.
     */
    private String fromMSALL_F_id = "0";

    /**
     * Highlighted row indexes, with -1 meaning none. The temp copies are snapshots taken by
     * RightAdapter.setSelectedPosition and read back by showPupupWindow(String).
     */
    private int lPosition = -1;
    private int tempLPosition = -1;
    private int rPosition = -1;
    private int tempRPosition = -1;

    /**
     * All other constructors end here. A null listener is replaced by a no-op, so the popup's
     * dismiss hook can call it unconditionally. setHeight must run first because initPopuWindow
     * reads height and the layout params read ll_hight.
     */
    public ZhuanYeSelector_Record(final Context context, Handler handler, int loc, int hig, int type, int color, int wt, String f_id, OnDismissListener onDismissListener) {
        this.context = context;
        this.color = color;
        this.fromMSALL_F_id = f_id;
        if (onDismissListener != null) {
            this.onDismissListener = onDismissListener;
        } else {
            this.onDismissListener = new OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            };
        }
        setHeight(loc, hig);
        this.handler = handler;
        // Inside a constructor the field is still null, so this block runs for every instance.
        if (null == showPupWindow) {
            view = LayoutInflater.from(context).inflate(R.layout.bottom_layout_more, null);
            ll_showhigh = (LinearLayout) view.findViewById(R.id.ll_showhigh);
            ll_himission = (LinearLayout) view.findViewById(R.id.ll_himission);
            // Dismissing here also fires the popup's dismiss listener, which restores window alpha
            // and notifies the caller.
            ll_himission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPupWindow.dismiss();
                }
            });
            // Sizes the inner container to ll_hight, which is shorter than the popup by
            // dip2px(hig).
            ViewGroup.LayoutParams layoutParams = ll_showhigh.getLayoutParams();
            layoutParams.height = ll_hight;
            ll_showhigh.setLayoutParams(layoutParams);
            initPopuWindow(view, context);
            lv_left = (ListView) view.findViewById(R.id.lv_left);
            lv_right = (ListView) view.findViewById(R.id.lv_right);
            // The adapters keep the list references they are given. Later loads that assign new
            // list objects must therefore call setData to be seen.
            leftAdapter = new LeftAdapter(context, industry_list1);
            // Starts with no left highlight. Unlike RightAdapter's setter, this takes no temp
            // snapshot.
            leftAdapter.setSelectedPosition(-1);
            lv_left.setAdapter(leftAdapter);
            rightAdapter = new RightAdapter(context, industry_list2);
            lv_right.setAdapter(rightAdapter);

            //记录左右列表的滚动位置
            l_firstTop = 0;
            l_allTop = 0;
            r_firstTop = 0;
            r_allTop = 0;
            lv_left.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // The first visible index is saved only when scrolling settles, but the top
                    // offset is read on every state change. showPupupWindow feeds both to
                    // setSelectionFromTop. For example, item 12 at top -30 reopens with item 12
                    // shifted up 30 px.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        l_firstTop = lv_left.getFirstVisiblePosition();
                    }
                    if (lv_left != null) {
                        //获取可视区域的第1个list item的视图
                        View v = lv_left.getChildAt(0);
                        l_allTop = (v == null) ? 0 : v.getTop();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });

            lv_right.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        r_firstTop = lv_right.getFirstVisiblePosition();
                    }
                    if (lv_right != null) {
                        //获取可视区域的第1个list item的视图
                        View v = lv_right.getChildAt(0);
                        r_allTop = (v == null) ? 0 : v.getTop();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }
        // The level-one load below runs on the thread pool, so type and the list contents are
        // filled in after the constructor returns.
        this.what = wt;
        requestFirData(type);
    }

    /**
     * Highlights row 0 in both columns. The right-side setter also snapshots lPosition and
     * rPosition into the temp fields.
     */
    public void reset() {
        leftAdapter.setSelectedPosition(0);
        rightAdapter.setSelectedPosition(0);
    }


    /**
     * For example, with a screen of 1920 px, dip2px(loc) of 150 and a status bar of 75, height is
     * 1695. With dip2px(hig) of 60, ll_hight is 1635.
     */
    private void setHeight(int loc, int hig) {
        height = ScreenHelper.getScreenHeight(context);
        height = height - DimensionHelper.dip2px(loc);
        //状态栏
        height = height - ScreenHelper.getStatusBarHeight();

        this.location = loc;
        this.ll_hight = height - DimensionHelper.dip2px(hig);
    }

    /**
     * Same as the f_id constructor, but also sets what_1 for right-column picks under LOAD_ZHIWEI
     * and LOAD_ZHIWEI_REMEN1.
     */
    public ZhuanYeSelector_Record(Context context, Handler handler, int loc, int hig, int type, int color, int wt, int wt_1, String f_id, OnDismissListener onDismissListener) {
        this(context, handler, loc, hig, type, color, wt, f_id, onDismissListener);
        this.what_1 = wt_1;
    }

    /**
     * Chains through the constructor that uses fatherid "0", then sets what_1.
     */
    public ZhuanYeSelector_Record(Context context, Handler handler, int loc, int hig, int type, int color, int wt, int wt_1, OnDismissListener onDismissListener) {
        this(context, handler, loc, hig, type, color, wt, onDismissListener);
        this.what_1 = wt_1;
    }

    /**
     * Uses color_friendInfo_accept for the right-column highlight.
     */
    public ZhuanYeSelector_Record(Context context, Handler handler, int loc, int hig, int type, int wt, OnDismissListener onDismissListener) {
        this(context, handler, loc, hig, type, R.color.color_friendInfo_accept, wt, onDismissListener);
    }

    /**
     * A fatherid of "0" is used.
     */
    public ZhuanYeSelector_Record(Context context, Handler handler, int loc, int hig, int type, int color, int wt, OnDismissListener onDismissListener) {
        this(context, handler, loc, hig, type, color, wt, "0", onDismissListener);
    }

    /**
     * Callback run after the window alpha is restored to 1 on every dismissal, whichever path
     * closed the popup.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Unlike dismissOutSide, this calls dismiss without checking whether the popup is showing.
     */
    public void dismiss() {
        showPupWindow.dismiss();
    }

    /**
     * Creates a full-width popup of the computed height. It is passed focusable true and then set
     * non-focusable. The transparent ColorDrawable background lets the window sit over the screen
     * without drawing its own background.
     */
    private void initPopuWindow(View view, Context context) {
        showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        showPupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        showPupWindow.update();
        showPupWindow.setTouchable(true);
        showPupWindow.setFocusable(false);

        showPupWindow.setAnimationStyle(R.style.popwindow_translate_amin);

        view.setFocusableInTouchMode(true);

        // Every dismissal, whether by tap, pick or code, passes through here, so the caller's
        // listener always follows the alpha reset.
        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
                onDismissListener.onDismiss();
            }
        });
    }

    /**
     * Casts context to Activity, so the selector must be built with an Activity context. A value
     * of 1f means the window is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public boolean isShow() {
        return showPupWindow.isShowing();
    }

    /**
     * Shows the popup, then adjusts the left highlight from the caller's current value. An empty,
     * null or "0" value highlights row 0. If no right-column snapshot exists (tempLPosition -1),
     * only "5" highlights row 0. If the left highlight moved since the last right pick, the
     * snapshot is restored and level two is reloaded.
     */
    public void showPupupWindow(String zhiwei) {
        showPupupWindow();
        if (zhiwei == null || zhiwei.isEmpty() || "0".equals(zhiwei)) {
            leftAdapter.setSelectedPosition(0);
        } else if (lPosition == -1 && lPosition == -99) {
            leftAdapter.setSelectedPosition(-99);
        } else if (tempLPosition == -1) {
            if ("5".equals(zhiwei)) {
                leftAdapter.setSelectedPosition(0);
            }
        } else if (lPosition != tempLPosition) {
            // setSelectedPosition writes lPosition first, so the reload below uses the restored
            // row.
            leftAdapter.setSelectedPosition(tempLPosition);
            rPosition = tempRPosition;
            requestSedData(industry_list1.get(lPosition), type);
        }
    }

    /**
     * Clears the one-shot flags, shows the popup at x 0 and y = dip2px(location) plus the status
     * bar, then restores both saved scroll positions.
     */
    public void showPupupWindow() {
        sel_ps_F_l = true;
        sel_ps_F_r = true;

        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());
        lv_left.setSelectionFromTop(l_firstTop, l_allTop);
        lv_right.setSelectionFromTop(r_firstTop, r_allTop);
    }

    /**
     * Binds whichever list was last passed to setData: level two on page 1, or level three on
     * pages 2 and 3.
     */
    class RightAdapter extends BaseAdapter {
        class ViewHolder {
            RelativeLayout rl_all;
            TextView groupName;
        }

        Context mContext;
        List<Industry_H> mGroupNameArr;

        /**
         * The parameter name is reused from LeftAdapter. The constructor is given industry_list2.
         */
        public RightAdapter(Context context, List<Industry_H> industry_list1) {
            mContext = context;
            this.mGroupNameArr = industry_list1;
        }

        public void setData(List<Industry_H> industry_list1) {
            this.mGroupNameArr = industry_list1;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mGroupNameArr.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroupNameArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through a ViewHolder stored in the view's tag. The click listener is
         * rebuilt on every bind so that C_P matches the row now shown.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int C_P = position;
            RightAdapter.ViewHolder holder;
            if (convertView == null) {
                holder = new RightAdapter.ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.group_right_item_layout, null);
                holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
                holder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                convertView.setTag(holder);
            } else {
                holder = (RightAdapter.ViewHolder) convertView.getTag();
            }

            // Row 0 reads "全部" whatever the item's own name is when it is the prepended "all"
            // item, whose id is "0".
            if (position == 0 && "0".equals(mGroupNameArr.get(position).getId())) {
                holder.groupName.setText("全部");
            } else {
                holder.groupName.setText(mGroupNameArr.get(position).getIndustryName());
            }

            // What a click does depends on page and type. On page 1, LOAD_QUYU_ONLY_SHI reports
            // with what, and LOAD_ZHIWEI and LOAD_ZHIWEI_REMEN1 report with what_1. Any other type
            // moves level two to the left and starts level three. On page 3 the row is reported.
            holder.rl_all.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (page == 1) {
                        if (ZhuanYeSelector_Record.LOAD_QUYU_ONLY_SHI == type) {
                            Message message = Message.obtain();
                            Industry_H industry = industry_list2.get(C_P);
                            industry.setAll_name(industry.getIndustryName());
                            message.obj = industry;
                            message.what = what;
                            handler.sendMessage(message);
                            rightAdapter.setSelectedPosition(C_P);
                            showPupWindow.dismiss();
                        } else if (LOAD_ZHIWEI == type) {
                            Message message = Message.obtain();
                            Industry_H industry = industry_list2.get(C_P);
                            industry.setFatherID(fatherID);
                            industry.setFatherIndustryID(fatherPostion);
                            // Row 0 is the "全部" item that requestSedDataThread prepends for these
                            // types. Picking it reports the level-one name held in allname under
                            // both name fields.
                            if (C_P == 0) {
                                industry.setAll_name(allname);
                                industry.setIndustryName(allname);
                            } else {
                                industry.setAll_name(industry.getIndustryName());
                            }
                            message.obj = industry;
                            message.what = what_1;
                            handler.sendMessage(message);
                            rightAdapter.setSelectedPosition(C_P);
                            showPupWindow.dismiss();
                        } else if (LOAD_ZHIWEI_REMEN1 == type) {
                            Message message = Message.obtain();
                            Industry_H industry = industry_list2.get(C_P);
                            industry.setFatherID(fatherID);
                            industry.setFatherIndustryID(fatherPostion);
                            if (C_P == 0) {
                                industry.setAll_name(allname);
                                industry.setIndustryName(allname);
                            } else {
                                industry.setAll_name(industry.getIndustryName());
                            }
                            message.obj = industry;
                            message.what = what_1;
                            handler.sendMessage(message);
                            rightAdapter.setSelectedPosition(C_P);
                            showPupWindow.dismiss();
                        } else {
                            // The left column now shows level two while pos_first still indexes
                            // industry_list1. With "A" then "B", allname becomes "AB".
                            leftAdapter.setData(industry_list2);
                            allname = industry_list1.get(pos_first).getIndustryName() + industry_list2.get(C_P).getIndustryName();
                            requestThiData(industry_list2.get(C_P), type);
                            // Set before the fetch returns. The third-level callback then moves it
                            // to 3, or back to 1 if nothing comes back.
                            page = 2;
                            pos_second = C_P;

                            // The left highlight now marks a level-two row, because the left
                            // column shows industry_list2.
                            leftAdapter.setSelectedPosition(C_P);
                        }
                    }

                    // On page 3 the pick is final. The reported name joins allname with the chosen
                    // name, for example "A" + "B" + "C" gives "ABC".
                    if (page == 3) {
                        showPupWindow.dismiss();
                        LogHelper.i("wangwu", "industry_list2:" + industry_list2.get(pos_second).getIndustryName());
                        Message message = Message.obtain();
                        // On page 3 the right column is bound to industry_list3, so C_P indexes
                        // that list.
                        Industry_H industry = industry_list3.get(C_P);
                        industry.setAll_name(allname + industry.getIndustryName());
                        message.obj = industry;
                        message.what = what;
                        rightAdapter.setSelectedPosition(C_P);
                        handler.sendMessage(message);
                    }
                }
            });
            // Colors the row matching rPosition. The posted runnable only logs, and the flag
            // limits it to the first highlighted bind after each show.
            if (rPosition == position) {
                holder.groupName.setTextColor(mContext.getResources().getColor(
                        color));

                if (sel_ps_F_r) {
                    sel_ps_F_r = false;
                    lv_right.post(new Runnable() {
                        @Override
                        public void run() {
                            LogHelper.i("----------------");
                        }
                    });
                }
            } else {
                holder.groupName.setTextColor(mContext.getResources().getColor(
                        android.R.color.black));
            }

            return convertView;
        }

        /**
         * Besides moving the highlight, this snapshots both columns' selections.
         * showPupupWindow(String) uses the snapshot to restore the left highlight and reload level
         * two.
         */
        public void setSelectedPosition(int position) {
            rPosition = position;
            tempLPosition = lPosition;
            tempRPosition = rPosition;

            lv_right.post(new Runnable() {
                @Override
                public void run() {
                    LogHelper.i("----------------");
                }
            });
            LogHelper.i("setSelectedPosition  right" + position);
            notifyDataSetChanged();
        }
    }

    /**
     * Binds the left column: level one at first, or level two after a right click opens level
     * three.
     */
    private class LeftAdapter extends BaseAdapter {
        class ViewHolder {
            RelativeLayout rl_all;
            TextView groupName;
        }

        Context mContext;
        List<Industry_H> mGroupNameArr;

        public LeftAdapter(Context context, List<Industry_H> industry_list1) {
            mContext = context;
            this.mGroupNameArr = industry_list1;
        }

        public void setData(List<Industry_H> industry_list1) {
            this.mGroupNameArr = industry_list1;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mGroupNameArr.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroupNameArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int C_P = position;
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.group_left_item_layout, null);
                holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
                holder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The left highlight is set and the right one cleared before branching. On page 1,
            // some types report here and close the popup: LOAD_ZHIWEI_REMEN_NEW, the single modes,
            // LOAD_QUYU_ONLY_SHI for items whose is_alone is "0", and row 0 under
            // LOAD_ZHIWEI_REMEN1 or LOAD_ZHIWEI. Other cases load level two on the right.
            holder.rl_all.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LogHelper.i("Left_Page:" + page);
                    setSelectedPosition(C_P);//设置左侧选中项
                    rPosition = -1;
                    if (page == 1) {
                        pos_first = C_P;
                        if (LOAD_ZHIWEI_REMEN_NEW == type) {
                            Message message = Message.obtain();
                            Industry_H industry = industry_list1.get(C_P);
                            industry.setAll_name(industry.getIndustryName());
                            message.obj = industry;
                            message.what = what;
                            handler.sendMessage(message);
                            leftAdapter.setSelectedPosition(C_P);
                            showPupWindow.dismiss();
                        } else if (industry_list1.get(C_P).getIs_alone().equals("0") && ZhuanYeSelector_Record.LOAD_QUYU_ONLY_SHI == type) {
                            Message message = Message.obtain();
                            Industry_H industry = industry_list1.get(C_P);
                            industry.setAll_name(industry.getIndustryName());
                            message.obj = industry;
                            message.what = what;
                            handler.sendMessage(message);
                            leftAdapter.setSelectedPosition(C_P);
                            showPupWindow.dismiss();
                        } else if (ZhuanYeSelector_Record.LOAD_HANGYE_SINGLE_MODE == type || ZhuanYeSelector_Record.LOAD_ZHIWEI_SINGLE_MODE == type) {
                            Message message = Message.obtain();
                            Industry_H industry = industry_list1.get(C_P);
                            industry.setAll_name(industry.getIndustryName());
                            message.obj = industry;
                            message.what = what;
                            handler.sendMessage(message);
                            leftAdapter.setSelectedPosition(C_P);
                            showPupWindow.dismiss();
                        } else if (LOAD_ZHIWEI_REMEN1 == type && C_P == 0) {
                            Message message = Message.obtain();
                            Industry_H industry = industry_list1.get(C_P);
                            industry.setAll_name(industry.getIndustryName());
                            message.obj = industry;
                            message.what = what;
                            handler.sendMessage(message);
                            leftAdapter.setSelectedPosition(C_P);
                            // Clears the snapshot so showPupupWindow(String) treats the next open
                            // as having no right-column pick, and hides the right column because
                            // nothing below row 0 is offered.
                            tempLPosition = -1;
                            lv_right.setVisibility(View.GONE);
                            showPupWindow.dismiss();
                        } else if (LOAD_ZHIWEI == type && C_P == 0) {
                            Message message = Message.obtain();
                            Industry_H industry = industry_list1.get(C_P);
                            // Renames the row to "职位", which the label rule below still shows as
                            // "全部职位", so the row's text does not change.
                            industry.setAll_name("职位");
                            industry.setIndustryName("职位");
                            message.obj = industry;
                            message.what = what;
                            handler.sendMessage(message);
                            leftAdapter.setSelectedPosition(C_P);
                            tempLPosition = -1;
                            lv_right.setVisibility(View.GONE);
                            showPupWindow.dismiss();
                        } else {
                            lv_right.setVisibility(View.VISIBLE);
                            allname = industry_list1.get(C_P).getIndustryName();
                            fatherID = industry_list1.get(C_P).getId();
                            fatherPostion = industry_list1.get(C_P).getIndustryID();
                            requestSedData(industry_list1.get(C_P), type);
                        }
                    }

                    // The page-1 branch never changes page, so these checks only apply to clicks
                    // made while the left column already shows level two. Either way, the clicked
                    // level-two row's level three is fetched and allname is rebuilt as the
                    // level-one name plus this row's name.
                    if (page == 2) {
                        allname = industry_list1.get(pos_first).getIndustryName() + industry_list2.get(C_P).getIndustryName();

                        requestThiData(industry_list2.get(C_P), type);
                        pos_second = C_P;
                        page = 3;
                    } else if (page == 3) {
                        allname = industry_list1.get(pos_first).getIndustryName() + industry_list2.get(C_P).getIndustryName();
                        requestThiData(industry_list2.get(C_P), type);
                        pos_second = C_P;
                    }
                }
            });

            // A row named "职位" is displayed as "全部职位". This covers the LOAD_ZHIWEI row 0 after it
            // is renamed.
            if ("职位".equals(mGroupNameArr.get(position).getIndustryName())) {
                holder.groupName.setText("全部职位");
            } else {
                holder.groupName.setText(mGroupNameArr.get(position).getIndustryName());
            }

            // Highlights the lPosition row with text color and background. The one-shot post only
            // logs.
            if (lPosition == position) {
                holder.groupName.setTextColor(mContext.getResources().getColor(R.color.color_friendInfo_accept));
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.child_item_bg));//选中项背景
                if (sel_ps_F_l) {
                    sel_ps_F_l = false;
                    lv_left.post(new Runnable() {
                        @Override
                        public void run() {
                            LogHelper.i("----------------");
                        }
                    });
                }
            } else {
                holder.groupName.setTextColor(mContext.getResources().getColor(
                        android.R.color.black));
                convertView.setBackgroundColor(mContext.getResources().getColor(
                        R.color.white));
            }

            // Row 0 always keeps a white background, even when highlighted; only its text color
            // changes.
            if (position == 0)
                convertView.setBackgroundColor(mContext.getResources().getColor(
                        R.color.white));
            return convertView;
        }

        /**
         * Sets the left highlight and redraws. Unlike RightAdapter's setter, it leaves the temp
         * snapshot fields alone.
         */
        public void setSelectedPosition(int position) {
            lPosition = position;
            lv_left.post(new Runnable() {
                @Override
                public void run() {
                    LogHelper.i("----------------");
                }
            });
            LogHelper.i("setSelectedPosition  left" + position);
            notifyDataSetChanged();
        }
    }

    /**
     * Saved scroll state: first visible index and top offset in px for each column.
     */
    int r_firstTop, l_firstTop, r_allTop, l_allTop;

    /**
     * 查询一级列表类型
     *
     * @param type
     */
    private void requestFirData(int type) {
        ThreadPool.getInstance().handData("ZhuanYeSelector_Record-requestThiData", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                requestFirDataThread(type);
            }
        });
    }

    /**
     * 查询一级列表类型
     *
     * @param type
     */
    private void requestFirDataThread(final int type) {
        industry_list1.clear();
        industry_list2.clear();
        industry_list3.clear();
        this.type = type;
        page = 1;
        allname = "";
        fatherID = "0";
        fatherPostion = "0";
        lv_right.setVisibility(View.GONE);
        String f_id = "0";
        MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
        // 0为获取所有一级行业 1为获取所有的一级职位 2为地区
        if (type == ZhuanYeSelector_Record.LOAD_HANGYE || type == ZhuanYeSelector_Record.LOAD_HANGYE_SINGLE_MODE) {
            params.addBodyParameter("action", "getIndustry");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI || type == ZhuanYeSelector_Record.LOAD_ZHIWEI_SINGLE_MODE) {
            params.addBodyParameter("action", "getPosition");
        } else if (type == ZhuanYeSelector_Record.LOAD_QUYU || type == ZhuanYeSelector_Record.LOAD_QUYU_ONLY_SHI) {
            params.addBodyParameter("action", "getarea");
        } else if (type == ZhuanYeSelector_Record.LOAD_SPECIAL) {
            params.addBodyParameter("action", "getAllspecialty");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHUANYE) {
            params.addBodyParameter("action", "getMajor");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI_REMEN1) {
            params.addBodyParameter("action", "getNearPosition");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI_REMEN2) {
            params.addBodyParameter("action", "getUserPosition");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI_REMEN_NEW) {
            params.addBodyParameter("action", "getPosition");
            f_id = fromMSALL_F_id;
        }

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("fatherid", f_id);
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // LOAD_ZHIWEI_REMEN_NEW gets a leading "全部" row with id "0", and keeps the fetched
                // rows only when fromMSALL_F_id is not "0".
                if (type == LOAD_ZHIWEI_REMEN_NEW) {
                    Industry_H temp = new Industry_H();
                    temp.setId("0");
                    temp.setIndustryName("全部");
                    List<Industry_H> temps = Industry_H.newInstance(response);
                    industry_list1.clear();
                    industry_list1.add(0, temp);
                    if (!fromMSALL_F_id.equals("0")) {
                        industry_list1.addAll(temps);
                    }
                } else if (type == LOAD_ZHIWEI
                        || type == LOAD_ZHIWEI_SINGLE_MODE
                        || type == LOAD_ZHIWEI_REMEN1) {
                    // Position types get a leading "全部职位" row with id "0". The left-click handlers
                    // treat row 0 specially for LOAD_ZHIWEI and LOAD_ZHIWEI_REMEN1.
                    Industry_H temp = new Industry_H();
                    temp.setId("0");
                    temp.setIndustryName("全部职位");
                    List<Industry_H> temps = Industry_H.newInstance(response);
                    industry_list1.clear();
                    industry_list1.add(0, temp);
                    industry_list1.addAll(temps);
                } else {
                    // Other types replace the list object, which is why the adapter is rebound on
                    // the next line.
                    industry_list1 = Industry_H.newInstance(response);
                }

                leftAdapter.setData(industry_list1);
            }

            @Override
            public void onFail(String response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 查询二级列表类型
     *
     * @param industry
     * @param type
     */
    private void requestSedData(Industry_H industry, int type) {
        industry_list2.clear();
        rightAdapter.setData(industry_list2);
        ThreadPool.getInstance().handData("ZhuanYeSelector_Record-requestSedData", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                requestSedDataThread(industry, type);
            }
        });
    }

    /**
     * 查询二级列表类型
     *
     * @param industry
     * @param type
     */
    private void requestSedDataThread(final Industry_H industry, final int type) {
        industry_list2.clear();
        MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
        // 0为获取所有一级行业 1为获取所有的一级职位 2为地区
        if (type == ZhuanYeSelector_Record.LOAD_HANGYE) {
            params.addBodyParameter("action", "getIndustry");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI) {
            params.addBodyParameter("action", "getPosition");
        } else if (type == ZhuanYeSelector_Record.LOAD_QUYU || type == ZhuanYeSelector_Record.LOAD_QUYU_ONLY_SHI) {
            params.addBodyParameter("action", "getarea");
        } else if (type == ZhuanYeSelector_Record.LOAD_SPECIAL) {
            params.addBodyParameter("action", "getAllspecialty");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHUANYE) {
            params.addBodyParameter("action", "getMajor");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI_REMEN1) {
            params.addBodyParameter("action", "getNearPosition");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI_REMEN2) {
            params.addBodyParameter("action", "getUserPosition");
        }

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("fatherid", industry.getIndustryID());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // These types get a leading "全部" row with id "0". RightAdapter shows that row as
                // "全部" and reports it under the level-one name.
                if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI || type == ZhuanYeSelector_Record.LOAD_ZHIWEI_REMEN1) {
                    Industry_H temp = new Industry_H();
                    temp.setId("0");
                    temp.setIndustryName("全部");
                    List<Industry_H> temps = Industry_H.newInstance(response);
                    industry_list2.clear();
                    industry_list2.add(0, temp);
                    industry_list2.addAll(temps);
                } else {
                    industry_list2 = Industry_H.newInstance(response);
                }
                rightAdapter.setData(industry_list2);
            }

            @Override
            public void onFail(String response) {

            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * 查询三级列表类型
     *
     * @param industry
     * @param type
     */
    private void requestThiData(Industry_H industry, int type) {
        // Unlike requestSedData, this does not clear the right column first, so the current rows
        // remain until the response arrives.
        ThreadPool.getInstance().handData("ZhuanYeSelector_Record-requestThiData", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                requestThiDataThread(industry, type);
            }
        });
    }

    /**
     * 查询三级列表类型
     *
     * @param industry
     * @param type
     */
    private void requestThiDataThread(final Industry_H industry, final int type) {
        industry_list3 = new ArrayList<>();
        MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
        // 0为获取所有一级行业 1为获取所有的一级职位 2为地区
        if (type == ZhuanYeSelector_Record.LOAD_HANGYE) {
            params.addBodyParameter("action", "getIndustry");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI) {
            params.addBodyParameter("action", "getPosition");
        } else if (type == ZhuanYeSelector_Record.LOAD_QUYU || type == ZhuanYeSelector_Record.LOAD_QUYU_ONLY_SHI) {
            params.addBodyParameter("action", "getarea");
        } else if (type == ZhuanYeSelector_Record.LOAD_SPECIAL) {
            params.addBodyParameter("action", "getAllspecialty");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHUANYE) {
            params.addBodyParameter("action", "getMajor");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI_REMEN1) {
            params.addBodyParameter("action", "getNearPosition");
        } else if (type == ZhuanYeSelector_Record.LOAD_ZHIWEI_REMEN2) {
            params.addBodyParameter("action", "getUserPosition");
        }

        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("fatherid", industry.getIndustryID());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                industry_list3 = Industry_H.newInstance(response);
                page = 3;

                // The level-two item at pos_second is reported with allname. For example, "A" +
                // "B" gives "AB". Page then returns to 1, both columns are rebound to levels one
                // and two, and their highlights are restored so the next open shows the same path.
                if (industry_list3.size() == 0) {
                    showPupWindow.dismiss();
                    Message message = Message.obtain();
                    Industry_H industry = industry_list2.get(pos_second);
                    industry.setAll_name(allname);
                    message.obj = industry;
                    message.what = what;

                    handler.sendMessage(message);

                    page = 1;

                    leftAdapter.setData(industry_list1);
                    rightAdapter.setData(industry_list2);
                    leftAdapter.setSelectedPosition(pos_first);
                    rightAdapter.setSelectedPosition(pos_second);
                } else {
                    rightAdapter.setData(industry_list3);
                }
            }

            @Override
            public void onFail(String response) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    //弹窗正在显示时将其关闭
    public void dismissOutSide() {
        if (showPupWindow != null && showPupWindow.isShowing()) {
            showPupWindow.dismiss();
        }
    }
}
