/*
 * Shows a popup with two lists for picking an item from a tree of up to three levels, fetched from
 * the server by parent id, with the action parameter choosing the kind of list. It reports the
 * pick to the caller's Handler as a Message whose obj is the chosen Industry_H with its path name
 * set and whose what is the code given to showPupupWindow. The constructor sizes and builds the
 * popup once, and showPupupWindow shows it and loads the top level (fatherid 0) into the left
 * list. A top-level tap loads its children on the right, and a right tap moves those children to
 * the left and loads the third level on the right. A third-level tap, or an empty third level,
 * ends the pick. The fields page, type, allname and pos_second are shared between the request
 * callbacks and the click handlers of both adapters.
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

public class ZhuanYeSelector {
    /**
     * The selector copies the wt argument of showPupupWindow into every Message.what it sends, so
     * a caller can pass one of these codes there and branch on it in its Handler.
     */
    public static final int HANGYE_WHAT = 0;
    public static final int ZHIWEI_WHAT = 1;
    public static final int QUYU_WHAT = 2;
    /**
     * 加载行业
     */
    public static final int LOAD_HANGYE = 0;
    /**
     * 加载职位
     */
    public static final int LOAD_ZHIWEI = 1;
    /**
     * 加载区域(北京市/河北省/天津)市
     */
    public static final int LOAD_QUYU = 2;
    /**
     * 加载特长分类
     */
    public static final int LOAD_SPECIAL = 3;

    /**
     * 加载行业的单选模式，只选择第一个子栏
     */
    public static final int LOAD_HANGYE_SINGLE_MODE = 324;
    /**
     * 加载职位的单选模式，只选择第一个子栏
     */
    public static final int LOAD_ZHIWEI_SINGLE_MODE = 325;
    /**
     * 加载区域模式开关 只选市级区域 去掉省级区域分类
     */
    public static final int LOAD_QUYU_ONLY_SHI = 326;

    public static final int LOAD_SPECIAL_WHAT = 3;

    /**
     * Selects the getMajor action. The request methods test the type against the plain literals 0
     * to 4, which equal LOAD_HANGYE, LOAD_ZHIWEI, LOAD_QUYU, LOAD_SPECIAL and this constant, while
     * 324 to 326 are tested by name.
     */
    public static final int LOAD_ZHUANYE = 4;
    private ListView lv_left = null;
    private ListView lv_right = null;
    /**
     * Rows for the three levels: the top level, the children of the tapped top row, and the
     * children of the tapped second-level row. Each load assigns a new list instead of clearing
     * the old one, so the adapters must be handed the new reference through setData.
     */
    private List<Industry_H> industry_list1 = new ArrayList<Industry_H>();//0-行业,1-职位,2-地区
    private List<Industry_H> industry_list2 = new ArrayList<Industry_H>();
    private List<Industry_H> industry_list3 = new ArrayList<Industry_H>();
    private Context context;
    /**
     * Reply code copied into msg.what on every pick; it is -1 until showPupupWindow sets it.
     */
    private int what = -1;
    private Handler handler;
    private LinearLayout ll_himission;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private PopupWindow showPupWindow;
    private LinearLayout ll_showhigh;
    private View view;
    /**
     * height is the popup height in px, ll_hight the list panel height in px, and location the top
     * offset in dp kept for showAtLocation. All three are set once, by setHeight.
     */
    private int height, ll_hight, location;
    private OnDismissListener onDismissListener;
    /**
     * Mode of the current load, set when the top level is requested. The click handlers read it to
     * choose between ending a pick early and drilling down.
     */
    private int type;

    /**
     * loc is the top offset in dp below which the popup appears, and hig is the dp amount by which
     * the list panel is shorter than the popup. The context must be an Activity, because every
     * dismiss calls backgroundAlpha.
     */
    public ZhuanYeSelector(Context mcontext, Handler mhandler, int loc, int hig, OnDismissListener dismissListener) {
        this.context = mcontext;
        // A no-op listener replaces null, so the popup's dismiss callback can call onDismiss
        // without a check.
        if (dismissListener != null) {
            onDismissListener = dismissListener;
        } else {
            onDismissListener = new OnDismissListener() {
                public void onDismiss() {
                    // pass
                }
            };
        }
        // The heights must be known before the layout params and the PopupWindow below use them.
        setHeight(loc, hig);
        this.handler = mhandler;
        if (showPupWindow == null) {
            view = LayoutInflater.from(context).inflate(R.layout.bottom_layout_more, null);
            ll_showhigh = (LinearLayout) view.findViewById(R.id.ll_showhigh);
            ll_himission = (LinearLayout) view.findViewById(R.id.ll_himission);
            // Tapping this area closes the popup, which also runs the dismiss listener set in
            // initPopuWindow.
            ll_himission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPupWindow.dismiss();
                }
            });
            // Only the list panel is shortened to ll_hight. The popup keeps the full height, hig
            // dp more than the panel.
            ViewGroup.LayoutParams params = ll_showhigh.getLayoutParams();
            params.height = ll_hight;
            ll_showhigh.setLayoutParams(params);
            initPopuWindow(view, context);
            lv_left = (ListView) view.findViewById(R.id.lv_left);
            lv_right = (ListView) view.findViewById(R.id.lv_right);
            // The left adapter starts with no selection (-1), which makes LeftAdapter.getView give
            // each row the adapter_select2 background.
            leftAdapter = new LeftAdapter(context, industry_list1);
            leftAdapter.setSelectedPosition(-1);
            lv_left.setAdapter(leftAdapter);
            rightAdapter = new RightAdapter(context, industry_list2);
            lv_right.setAdapter(rightAdapter);
        }

    }


    /**
     * Example: with a 1920 px screen, dip2px(loc) of 300 px and a 75 px status bar, height is 1920
     * - 300 - 75 = 1545. If dip2px(hig) is 150, ll_hight is 1545 - 150 = 1395.
     */
    private void setHeight(int loc, int hig) {
        int dismensionheight = ScreenHelper.getScreenHeight(context) - DimensionHelper.dip2px(loc);
        height = dismensionheight - ScreenHelper.getStatusBarHeight();
        location = loc;
        ll_hight = height - DimensionHelper.dip2px(hig);
    }


    /**
     * Closes the popup. Its dismiss listener then restores the window alpha and calls the caller's
     * listener.
     */
    public void dismiss() {
        showPupWindow.dismiss();
    }

    private void initPopuWindow(View view, Context context) {
        showPupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, height, true);
        // A transparent drawable gives the window a background without covering the layout's own
        // colours.
        showPupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        showPupWindow.update();
        showPupWindow.setTouchable(true);
        // The window is created focusable and then set not focusable, while touches stay enabled
        // so its rows can still be tapped.
        showPupWindow.setFocusable(false);

        showPupWindow.setAnimationStyle(R.style.popwindow_translate_amin);

        view.setFocusableInTouchMode(true);
        // Every way of closing passes through here, including dismiss(), dismissOutSide(), the tap
        // area and a finished pick. So the alpha goes back to 1 and the caller is told each time.
        showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                onDismissListener.onDismiss();
            }
        });
    }

    /**
     * Takes a value from 0.0 to 1.0 for the host window's alpha. It throws ClassCastException if
     * the context given to the constructor is not an Activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public boolean isShow() {
        return showPupWindow.isShowing();
    }

    /**
     * type chooses what to load (0 to 4 or one of the modes 324 to 326), and wt is echoed back as
     * msg.what. The popup's top is placed at location dp plus the status bar height, moved up 2
     * px, and only then is the top level fetched.
     */
    public void showPupupWindow(int type, int wt) {
        this.what = wt;
        // Clears the highlight left from an earlier pick before the new rows arrive.
        leftAdapter.setSelectedPosition(-1);
        showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,  DimensionHelper.dip2px(location)+ScreenHelper.getStatusBarHeight()-2);
        requestFirData(type);
    }


    /**
     * Drill-down stage shared by both adapters. It is 1 while the left list holds top-level rows,
     * 2 after a second-level row was tapped on the right and its children are loading, and 3 once
     * a third level has been loaded. Taps on either list act according to this value.
     */
    private int page = 1;

    private void requestFirData(final int type) {
        // Views may only be changed on the main thread, so the right list is hidden here and not
        // on the pool thread. The lists are renewed here too, and the left one shown empty, so no
        // old row stays to be tapped once the pool thread has dropped its list.
        lv_right.setVisibility(View.GONE);
        leftAdapter.setData(industry_list1 = new ArrayList<Industry_H>());
        industry_list2 = new ArrayList<Industry_H>();
        industry_list3 = new ArrayList<Industry_H>();
        ThreadPool.getInstance().handData("ZhuanYeSelector-requestFirData", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                requestFirDataThread(type);
            }
        });
    }

    /**
     * Resets the page state and the accumulated name before loading the top level. The right list
     * stays hidden until a top-level item is tapped.
     */
    private void requestFirDataThread(int type) {
        // type, page and allname are reset for each new opening, so the click handlers see page 1
        // and an empty path until a row is tapped.
        this.type = type;
        page = 1;
        allname = "";
        MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
        // The single-item modes ask for the same lists as their full modes, and the city-only mode
        // asks for the same areas; they differ only in how taps are handled. A type outside these
        // values sends no action.
        if (type == 0 || type == LOAD_HANGYE_SINGLE_MODE) {
            params.addBodyParameter("action", "getIndustry");
        } else if (type == 1 || type == LOAD_ZHIWEI_SINGLE_MODE) {
            params.addBodyParameter("action", "getPosition");
        } else if (type == 2 || type == LOAD_QUYU_ONLY_SHI) {
            params.addBodyParameter("action", "getarea");
        } else if (type == 3) {
            params.addBodyParameter("action", "getAllspecialty");
        } else if (type == 4) {
            params.addBodyParameter("action", "getMajor");
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        // fatherid 0 asks for the top level; the deeper requests send the id of the tapped row
        // instead.
        params.addBodyParameter("fatherid", "0");

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The parsed list replaces industry_list1, so the left click handler indexes the
                // same rows that the left adapter draws.
                industry_list1 = Industry_H.newInstance(response);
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

    private void requestSedData(final Industry_H industry, final int type) {
        // The right list is renewed and shown empty on the main thread until the answer comes.
        rightAdapter.setData(industry_list2 = new ArrayList<Industry_H>());
        ThreadPool.getInstance().handData("ZhuanYeSelector-requestSedData", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                requestSedDataThread(industry, type);
            }
        });
    }

    /**
     * Loads the second level. Only types 0 to 4 and the city-only mode are mapped here, because
     * the single-item modes end the pick on the first tap and never reach this request.
     */
    private void requestSedDataThread(Industry_H industry, int type) {
        MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
        if (type == 0) {
            params.addBodyParameter("action", "getIndustry");
        } else if (type == 1) {
            params.addBodyParameter("action", "getPosition");
        } else if (type == 2 || type == LOAD_QUYU_ONLY_SHI) {
            params.addBodyParameter("action", "getarea");
        } else if (type == 3) {
            params.addBodyParameter("action", "getAllspecialty");
        } else if (type == 4) {
            params.addBodyParameter("action", "getMajor");
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        // The id of the tapped top-level row makes the server return its children.
        params.addBodyParameter("fatherid", industry.getIndustryID());

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The right click handler reads industry_list2 by the tapped position, so this
                // list and the right adapter must hold the same rows.
                industry_list2 = Industry_H.newInstance(response);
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

    private void requestThiData(final Industry_H industry, final int type) {
        // The right list is renewed and shown empty on the main thread until the answer comes.
        rightAdapter.setData(industry_list3 = new ArrayList<Industry_H>());
        ThreadPool.getInstance().handData("ZhuanYeSelector-requestThiData", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                requestThiDataThread(industry, type);
            }
        });
    }

    /**
     * Loads the children of a second-level row. It is reached from a right tap on page 1 and from
     * a left tap on page 2 or 3.
     */
    private void requestThiDataThread(Industry_H industry, int type) {
        MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
        if (type == 0) {
            params.addBodyParameter("action", "getIndustry");
        } else if (type == 1) {
            params.addBodyParameter("action", "getPosition");
        } else if (type == 2 || type == LOAD_QUYU_ONLY_SHI) {
            params.addBodyParameter("action", "getarea");
        } else if (type == 3) {
            params.addBodyParameter("action", "getAllspecialty");
        } else if (type == 4) {
            params.addBodyParameter("action", "getMajor");
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("fatherid", industry.getIndustryID());

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                industry_list3 = Industry_H.newInstance(response);
                // page becomes 3 only when the answer arrives, so right taps made while page is
                // still 2 do nothing.
                page = 3;
                // An empty third level makes the second-level row at pos_second the final pick.
                // The popup closes and that row is sent with allname, which ends with its name at
                // this point. Example: top row "A" and second row "B" with no children give
                // all_name "AB".
                if (industry_list3.size() == 0) {
                    showPupWindow.dismiss();
                    LogHelper.i("devuser", "industry_list2:" + industry_list2.get(pos_second).getIndustryName());
                    Message msg = Message.obtain();
                    Industry_H industry = industry_list2.get(pos_second);
                    industry.setAll_name(allname);
                    msg.obj = industry;
                    msg.what = what;
                    handler.sendMessage(msg);
                } else {
                    // Otherwise the third-level rows take the place of the second-level rows on
                    // the right.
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

    /**
     * Returns true only when an open popup was closed, so a caller can tell whether its event
     * closed the selector.
     */
    public boolean dismissOutSide() {
        boolean dismiss = false;
        if (showPupWindow != null && showPupWindow.isShowing()) {
            showPupWindow.dismiss();
            dismiss = true;
        }
        return dismiss;
    }

    /**
     * Index in industry_list2 of the chosen second-level row. It finds the row to send when the
     * third level is empty, and it finds the name to cut off allname when another second-level row
     * is picked.
     */
    private int pos_second = 0;
    /**
     * Path built from the chosen rows' names joined with no separator, for example "A", then "AB",
     * then "ABC". It becomes all_name of the item that is sent.
     */
    private String allname = "";

    /**
     * Draws the right list, which holds second-level rows on page 1 and third-level rows on page
     * 3.
     */
    class RightAdapter extends BaseAdapter {
        Context mContext;
        List<Industry_H> mGroupNameArr = new ArrayList<Industry_H>();
        int mPosition = 0;

        public RightAdapter(Context context, List<Industry_H> mGroupNameArr) {
            this.mContext = context;
            this.mGroupNameArr = mGroupNameArr;
        }

        public void setData(List<Industry_H> mGroupNameArr) {
            this.mGroupNameArr = mGroupNameArr;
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
                convertView = LayoutInflater.from(mContext).inflate(R.layout.group_right_item_layout, null);
                holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
                holder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.groupName.setText(mGroupNameArr.get(position).getIndustryName());

            // A new listener is set on each bind, so a recycled row acts on its current position.
            holder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (page == 1) {
                        // In city-only mode a second-level row is final and is sent with only its
                        // own name as all_name, not the full path.
                        if (LOAD_QUYU_ONLY_SHI == type) {
                            Message msg = Message.obtain();
                            Industry_H industry = industry_list2.get(C_P);
                            industry.setAll_name(industry.getIndustryName());
                            msg.obj = industry;
                            msg.what = what;
                            handler.sendMessage(msg);
                            showPupWindow.dismiss();
                        } else {
                            leftAdapter.setData(industry_list2);
                            // Example: after top row "A" was tapped, allname is "A"; tapping "B"
                            // here makes it "AB".
                            allname += industry_list2.get(C_P).getIndustryName();
                            requestThiData(industry_list2.get(C_P), type);
                            // page stays 2 until the third-level answer sets it to 3, so the
                            // page-3 check below does not run in this same tap.
                            page = 2;
                            pos_second = C_P;
                            leftAdapter.setSelectedPosition(position);
                        }
                    }
                    // On page 3 the right rows are third-level items, and a tap ends the pick with
                    // the full path; for example "AB" plus "C" gives "ABC".
                    if (page == 3) {
                        showPupWindow.dismiss();
                        LogHelper.i("devuser", "industry_list2:" + industry_list2.get(pos_second).getIndustryName());
                        Message msg = Message.obtain();
                        Industry_H industry = industry_list3.get(C_P);
                        allname += industry.getIndustryName();
                        industry.setAll_name(allname);
                        msg.obj = industry;
                        msg.what = what;
                        handler.sendMessage(msg);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView groupName;
            RelativeLayout rl_all;
        }

        public void setSelectedPosition(int position) {
            //记录当前位置并刷新
            mPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Draws the left list, which holds top-level rows on page 1 and second-level rows on pages 2
     * and 3, and highlights the row at mPosition.
     */
    private class LeftAdapter extends BaseAdapter {
        Context mContext;
        List<Industry_H> mGroupNameArr = new ArrayList<Industry_H>();
        int mPosition = 0;

        public LeftAdapter(Context context, List<Industry_H> mGroupNameArr) {
            this.mContext = context;
            this.mGroupNameArr = mGroupNameArr;
        }

        public void setData(List<Industry_H> mGroupNameArr) {
            this.mGroupNameArr = mGroupNameArr;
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
            // A new listener is set on each bind, so a recycled row acts on its current position.
            holder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogHelper.i("Left_Page:" + page);
                    // The row is highlighted before the page is checked, so the highlight also
                    // follows taps on pages 2 and 3.
                    setSelectedPosition(C_P);
                    if (page == 1) {
                        // getIs_alone must not be null for any type, because equals is called on
                        // it before the type test. In city-only mode a top-level row whose value
                        // is "0" is sent at once with its own name.
                        if (industry_list1.get(C_P).getIs_alone().equals("0") && LOAD_QUYU_ONLY_SHI == type) {
                            Message msg = Message.obtain();
                            Industry_H industry = industry_list1.get(C_P);
                            industry.setAll_name(industry.getIndustryName());
                            msg.obj = industry;
                            msg.what = what;
                            handler.sendMessage(msg);
                            showPupWindow.dismiss();
                        } else {
                            // The single-item modes end the pick on any top-level tap, so only the
                            // first level is ever loaded for them.
                            if (type == LOAD_HANGYE_SINGLE_MODE || type == LOAD_ZHIWEI_SINGLE_MODE) {
                                Message msg = Message.obtain();
                                Industry_H industry = industry_list1.get(C_P);
                                industry.setAll_name(industry.getIndustryName());
                                msg.obj = industry;
                                msg.what = what;
                                handler.sendMessage(msg);
                                showPupWindow.dismiss();
                            } else {
                                // For the other modes the right list is shown, allname restarts
                                // from this row's name and the row's children are requested; page
                                // stays 1.
                                lv_right.setVisibility(View.VISIBLE);
                                allname = (industry_list1.get(C_P).getIndustryName());
                                requestSedData(industry_list1.get(C_P), type);
                            }
                        }
                    }
                    // On page 2 the left rows are second-level items. Picking one loads its third
                    // level and moves to page 3. Its name takes the place of the second-level name
                    // picked before it at the end of the path name.
                    if (page == 2) {
                        // Example: with allname "AB" and the earlier second-level row "B", the
                        // last 1 character is cut and a new row "D" gives "AD". This relies on
                        // allname ending with that earlier name.
                        allname = allname.substring(0, allname.length() - industry_list2.get(pos_second).getIndustryName().length())
                                + industry_list2.get(C_P).getIndustryName();
                        requestThiData(industry_list2.get(C_P), type);
                        pos_second = C_P;
                        page = 3;
                    } else if (page == 3) {
                        allname = allname.substring(0, allname.length() - industry_list2.get(pos_second).getIndustryName().length())
                                + industry_list2.get(C_P).getIndustryName();
                        requestThiData(industry_list2.get(C_P), type);
                        pos_second = C_P;
                    }
                }
            });

            holder.groupName.setText(mGroupNameArr.get(position).getIndustryName());

            // The selected row gets the pressed text colour and the child background; the other
            // rows get black text on white.
            if (mPosition == position) {
                holder.groupName.setTextColor(mContext.getResources().getColor(R.color.list_item_text_pressed_bg));
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.child_item_bg));
                notifyDataSetChanged();
            } else {
                holder.groupName.setTextColor(mContext.getResources().getColor(android.R.color.black));
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            // With no selection (-1), as after showPupupWindow, every row uses the adapter_select2
            // drawable instead of the colour set above.
            if (mPosition == -1) {
                convertView.setBackgroundResource(R.drawable.adapter_select2);
            }
            return convertView;
        }

        class ViewHolder {
            TextView groupName;
            RelativeLayout rl_all;
        }

        /**
         * Stores the highlighted index, -1 for none, and redraws the list.
         */
        public void setSelectedPosition(int position) {
            //记录当前位置并刷新
            mPosition = position;
            notifyDataSetChanged();
        }
    }


    /**
     * Called after the popup closes by any path, once the window alpha is back to 1.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
