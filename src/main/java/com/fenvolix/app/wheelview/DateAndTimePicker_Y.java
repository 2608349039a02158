/*
 * Builds a bottom popup of five WheelView columns (year, month, day, hour, minute) and reports the
 * picked value as text through a Handler. Each constructor stores its settings and calls
 * getDataPick, which inflates the layout, fills every wheel with a NumericWheelAdapter and picks
 * the starting items. showDataPicker then wires the two buttons and shows the popup. One scroll
 * listener, shared by all five wheels, rebuilds the day wheel for the chosen year and month and
 * posts the current text after each finished scroll. The confirm button posts the text once more,
 * with a remapped message code.
 */
package com.fenvolix.app.wheelview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;

import java.util.Calendar;
import java.util.Date;

public class DateAndTimePicker_Y {
    // 定义上下文
    private Context context;
    private Handler handler;
    private View parentView;
    // year.month.day.hour.min
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView min;

    private PopupWindow popupWindow;
    private LinearLayout time_popup;
    private Button bt_quxiao;
    private Button bt_queding;
    private TextView tv_title;
    /**
     * Message code sent with every result; the values 1000 and 1001 also change the confirm
     * message code, and 1001 changes the start date.
     */
    private int what;
    /**
     * Date that the picker starts one day after when what is 1001; the shorter constructors pass
     * -1.
     */
    private int toNian = -1;
    private int toYue = -1;
    private int toRi = -1;
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private int mHour = 0;
    private int mMin = 0;
    /**
     * Year shown at index 0 of the year wheel: 50 years back when show is 1, otherwise the current
     * year.
     */
    private int mBaseYear = 0;
    private String title = "";
    /**
     * Mode: 1 gives a year range reaching back 50 years and a zero-padded "yyyy-MM-dd " text; 1
     * and 2 also hide the hour and minute views in getDataPick.
     */
    private int show = 0;
    boolean isShowNian = true;
    boolean isShowYue = true;
    boolean isShowRi = true;
    boolean isShowShi = true;
    boolean isShowFen = true;


    /**
     * Shared by all five wheels, so scrolling any column posts the full text built from every
     * column's current item.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            String birthday;
            if (show == 1) {
                int n_year = mYear - 50 + year.getCurrentItem();
                int n_month = month.getCurrentItem() + 1;
                // Rebuilds the day wheel so its count fits the chosen month, e.g. month 2 in a
                // year divisible by 4 gives 29 days.
                initDay(n_year, n_month);
                // Gives "year-MM-dd " with a zero before one-digit months and days and a trailing
                // space.
                birthday = new StringBuilder().append((n_year)).append("-")
                        .append(((month.getCurrentItem() + 1) < 10) ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)).
                                append("-")
                        .append(((day.getCurrentItem() + 1) < 10) ? "0" + (day.getCurrentItem() + 1) : day.getCurrentItem() + 1).append(" ")
                        .toString();
            } else {
                int n_year = mBaseYear + year.getCurrentItem();
                int n_month = month.getCurrentItem() + 1;
                initDay(n_year, n_month);
                StringBuilder sbuilder = new StringBuilder();
                // Each part is added only when its flag is set, and a separator goes in only when
                // the next part is also shown.
                if (isShowNian) {
                    // The year is taken as index plus the first year of the adapter range.
                    sbuilder.append(n_year);
                    if (isShowYue) {
                        sbuilder.append("-");
                    }
                }
                if (isShowYue) {
                    // Both arms give the bare number, so month 3 appends "3" with no leading zero.
                    sbuilder.append((month.getCurrentItem() + 1) < 10 ? ""
                            + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1));
                    if (isShowRi) {
                        sbuilder.append("-");
                    }
                }
                if (isShowRi) {
                    sbuilder.append((day.getCurrentItem() + 1) < 10 ? ""
                            + (day.getCurrentItem() + 1) : day.getCurrentItem() + 1);
                    if (isShowShi) {
                        sbuilder.append(" ");
                    }
                }
                if (isShowShi) {
                    // Hour items 0 to 23 stand for 1 to 24, so the index is shifted by one.
                    sbuilder.append((hour.getCurrentItem() + 1));
                    if (isShowFen) {
                        sbuilder.append(":");
                    }
                }
                if (isShowFen) {
                    sbuilder.append((min.getCurrentItem() + 1) < 10 ? ""
                            + (min.getCurrentItem() + 1) : (min.getCurrentItem() + 1));
                }

                birthday = sbuilder.toString();
            }

            // Message.obtain reuses a pooled Message instead of allocating a new one.
            Message msg = Message.obtain();
            msg.obj = birthday.toString();

            // Scroll updates always carry the raw what code; only the confirm button remaps it.
            msg.what = what;
            handler.sendMessage(msg);
        }
    };

    /**
     * The only constructor that sets the isShow flags; the others leave all five true.
     */
    public DateAndTimePicker_Y(Context context, Handler handler,
                               View parentView, int what, String title, int show, int toNian, int toYue, int toRi,
                               boolean isShowNian, boolean isShowYue, boolean isShowRi, boolean isShowShi, boolean isShowFen) {
        this.isShowNian = isShowNian;
        this.isShowYue = isShowYue;
        this.isShowRi = isShowRi;
        this.isShowShi = isShowShi;
        this.isShowFen = isShowFen;
        this.context = context;
        this.handler = handler;
        this.parentView = parentView;
        this.what = what;
        this.title = title;
        this.show = show;
        this.toNian = toNian;
        this.toYue = toYue;
        this.toRi = toRi;
        getDataPick();
    }

    public DateAndTimePicker_Y(Context context, Handler handler,
                               View parentView, int what, String title, int show, int toNian, int toYue, int toRi) {
        this.context = context;
        this.handler = handler;
        this.parentView = parentView;
        this.what = what;
        this.title = title;
        this.show = show;
        this.toNian = toNian;
        this.toYue = toYue;
        this.toRi = toRi;
        getDataPick();
    }

    public DateAndTimePicker_Y(Context context, Handler handler,
                               View parentView, int what, String title, int show) {
        // -1 marks "no start date"; it is only read when what is 1001.
        this(context, handler, parentView, what, title, show, -1, -1, -1);
    }

    public DateAndTimePicker_Y(Context context, Handler handler,
                               View parentView, int what, String title) {
        this(context, handler, parentView, what, title, 0);
    }

    /**
     * Builds the popup and wheels and sets their starting items; the wheels are looked up in the
     * view inflated here, so the inflation must run first.
     */
    private void getDataPick() {
        View view = null;
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // 设置允许在外点击消失
            popupWindow.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            popupWindow.setFocusable(true);
            view = LayoutInflater.from(context).inflate(R.layout.wheel_datetime_picker_h, null);
            // The isShowShi and isShowFen checks further down set these same views again, so those
            // flags decide the final visibility.
            if (show == 1 || show == 2) {
                view.findViewById(R.id.hour).setVisibility(View.GONE);
                view.findViewById(R.id.min).setVisibility(View.GONE);
            }
            time_popup = (LinearLayout) view.findViewById(R.id.layout_all);
            bt_quxiao = (Button) view.findViewById(R.id.bt_quxiao);
            bt_queding = (Button) view.findViewById(R.id.bt_queding);
            tv_title = (TextView) view.findViewById(com.yalantis.ucrop.R.id.tv_title);
            tv_title.setText(title);
            popupWindow.setContentView(view);
        }


        Calendar c = Calendar.getInstance();
        Date date = new Date();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        // mHour and mMin are stored, but the hour wheel is later set to index 0 and the minute
        // wheel keeps its default item.
        int curHour = c.get(Calendar.HOUR_OF_DAY) + 1;
        int curMin = c.get(Calendar.MINUTE) + 5;
        this.mYear = curYear;
        this.mMonth = curMonth;
        this.mDay = curDate;
        this.mHour = curHour;
        this.mMin = curMin;
        // Must match the year adapter range below, since year.setCurrentItem and the result text
        // both use index plus this base.
        this.mBaseYear = show == 1 ? curYear - 50 : curYear;
        LogHelper.i(curYear + "年" + curMonth + "月" + curDate + "日" + curHour
                + "时" + curMin + "分");
        // 年
        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1;
        // show 1 lists curYear-50 to curYear (51 items); every other mode lists curYear to
        // curYear+20 (21 items).
        if (show == 1) {
            numericWheelAdapter1 = new NumericWheelAdapter(context,
                    curYear - 50, curYear);
        } else {
            numericWheelAdapter1 = new NumericWheelAdapter(context,
                    curYear, curYear + 20);
        }
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        // Cyclic wheels wrap, so scrolling past the last year shows the first again.
        year.setCyclic(true);// 可循环滚动
        year.addScrollingListener(scrollListener);// 添加文字改变监听
        if (isShowNian) {
            year.setVisibility(View.VISIBLE);
        } else {
            year.setVisibility(View.GONE);
        }
        // 月
        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
                context, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);
        if (isShowYue) {
            month.setVisibility(View.VISIBLE);
        } else {
            month.setVisibility(View.GONE);
        }
        // 日
        day = (WheelView) view.findViewById(R.id.day);
        // Fills the day wheel for the current month before the starting item is chosen.
        initDay(curYear, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);
        if (isShowRi) {
            day.setVisibility(View.VISIBLE);
        } else {
            day.setVisibility(View.GONE);
        }

        // 小时
        hour = (WheelView) view.findViewById(R.id.hour);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(context, 1, 24);
        numericWheelAdapter3.setLabel("小时");
        hour.setViewAdapter(numericWheelAdapter3);
        hour.setCyclic(true);
        hour.addScrollingListener(scrollListener);
        hour.setVisibility(View.GONE);
        if (isShowShi) {
            hour.setVisibility(View.VISIBLE);
        } else {
            hour.setVisibility(View.GONE);
        }

        // 分钟
        min = (WheelView) view.findViewById(R.id.min);
        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(
                context, 1, 59);
        numericWheelAdapter4.setLabel("分");
        min.setViewAdapter(numericWheelAdapter4);
        min.setCyclic(true);
        min.addScrollingListener(scrollListener);
        if (isShowFen) {
            min.setVisibility(View.VISIBLE);
        } else {
            min.setVisibility(View.GONE);
        }

        // 设置可见条目数量
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        hour.setVisibleItems(7);
        min.setVisibleItems(7);
        // With what 1001 the picker starts on the day after the given date, carrying into the next
        // month and year. E.g. toYue 12 and toRi 31 give mDay 32, which is over 31, so the month
        // becomes 13, then 1 of the next year, and the day becomes 1.
        if (what == 1001) {
            mYear = toNian;
            mMonth = toYue;
            mDay = toRi;
            mDay = mDay + 1;
            int tempDay = getDay(mYear, mMonth);
            if (mDay > tempDay) {
                mMonth++;
                mDay = 1;
                if (mMonth > 12) {
                    mYear++;
                    mMonth = 1;
                }
            }
        }
        // Wheel indexes are zero-based: year index is the offset from mBaseYear, and month and day
        // are shifted down by one.
        year.setCurrentItem(mYear - mBaseYear);
        month.setCurrentItem(mMonth - 1);
        day.setCurrentItem(mDay - 1);
        // Index 0 of the hour wheel shows 1.
        hour.setCurrentItem(0);
    }

    /**
     * Sets the button listeners on each call and then shows the popup at the bottom of parentView;
     * the views exist once a constructor has run.
     */
    public void showDataPicker() {
        bt_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        bt_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                String birthday;
                if (show == 1) {
                    int n_year = mYear - 50 + year.getCurrentItem();
                    int n_month = month.getCurrentItem() + 1;
                    // Refreshes the day wheel for the chosen year and month, as the scroll
                    // listener does.
                    initDay(n_year, n_month);
                    birthday = new StringBuilder().append((n_year)).append("-")
                            .append(((month.getCurrentItem() + 1) < 10) ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)).
                                    append("-")
                            .append(((day.getCurrentItem() + 1) < 10) ? "0" + (day.getCurrentItem() + 1) : day.getCurrentItem() + 1).append(" ")
                            .toString();
                } else {
                    int n_year = mBaseYear + year.getCurrentItem();
                    int n_month = month.getCurrentItem() + 1;
                    initDay(n_year, n_month);
                    StringBuilder sbuilder = new StringBuilder();
                    if (isShowNian) {
                        sbuilder.append(n_year);
                        if (isShowYue) {
                            sbuilder.append("-");
                        }
                    }
                    if (isShowYue) {
                        sbuilder.append((month.getCurrentItem() + 1) < 10 ? ""
                                + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1));
                        if (isShowRi) {
                            sbuilder.append("-");
                        }
                    }
                    if (isShowRi) {
                        sbuilder.append((day.getCurrentItem() + 1) < 10 ? ""
                                + (day.getCurrentItem() + 1) : day.getCurrentItem() + 1);
                        if (isShowShi) {
                            sbuilder.append(" ");
                        }
                    }
                    if (isShowShi) {
                        // As in the scroll listener, the minute follows the hour after a ":".
                        sbuilder.append((hour.getCurrentItem() + 1));
                        if (isShowFen) {
                            sbuilder.append(":");
                        }
                    }
                    if (isShowFen) {
                        // The minute goes in without padding here, so minute 5 appends "5".
                        sbuilder.append(min.getCurrentItem() + 1);
                    }

                    birthday = sbuilder.toString();
                }

                Message msg = Message.obtain();
                msg.obj = birthday.toString();
                // Confirm remaps 1000 to 10001 and 1001 to 10011, so the handler can tell a
                // confirmed pick from a scroll update; other codes are passed as they are.
                if (what == 1000) {
                    msg.what = 10001;
                    handler.sendMessage(msg);
                } else if (what == 1001) {
                    msg.what = 10011;
                    handler.sendMessage(msg);
                } else {
                    msg.what = what;
                    handler.sendMessage(msg);
                }
            }
        });
        // The slide animation starts on the layout root just before the popup is shown.
        time_popup.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.activity_translate_out));
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    // 根据当前的年月打印月的天数
    private void initDay(int arg1, int arg2) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
                context, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Day count for year arg1 and month arg2: 31 for months 1, 3, 5, 7, 8, 10 and 12. Month 2
     * gives 29 when the year is divisible by 4 and 28 otherwise. Any other value, including one
     * outside 1 to 12, gives 30.
     */
    private int getDay(int arg1, int arg2) {
        int day = 30;
        boolean flag = false;
        switch (arg1 % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (arg2) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }
}
