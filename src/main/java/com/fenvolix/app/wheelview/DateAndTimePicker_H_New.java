/*
 * A popup date picker whose year, month and day wheels (plus hour and minute wheels, hidden by
 * default) slide in at the bottom of a parent view and report the chosen date to a Handler as a
 * string like 2009-6-1. The constructor builds the popup and wheels and places them at a start
 * position; after that, showDataPicker sets up the cancel and confirm buttons and shows it. In
 * birthday mode (show 1) the year wheel runs back limitNianXinan years from the year 16 years
 * before today. In any other mode it runs 20 years forward from that year. Confirming, and each
 * scroll that ends, rebuilds the day wheel for the chosen month and sends a message. In birthday
 * mode, dates less than 16 years ago are not sent.
 */
package com.fenvolix.app.wheelview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
@SuppressWarnings("WeakerAccess")
public class DateAndTimePicker_H_New {
    private Context context;
    /**
     * 用来传递选中的值
     */
    private Handler handler;
    /**
     * 选择器的弹出框
     */
    private PopupWindow popupWindow;
    private View parentView;
    private LinearLayout time_popup;
    private Button bt_quxiao, bt_queding;
    private TextView tv_title;
    /**
     * A start date is used only when all three of year, month and day are above -1; the default of
     * -1 means none was given.
     */
    private int toNian = -1, toYue = -1, toRi = -1;
    /**
     * Some parameters of date
     */
    private int mYear = 0, mMonth = 0, mDay = 0, mHour = 0, mMin = 0;

    /**
     * The request code from the caller. A confirm turns 1000 into 10001 and 1001 into 10011 and
     * sends any other code as it is; scroll updates always send it unchanged. Code 1001 with a
     * start date also moves the start to the next day.
     */
    private int what;

    private String title = "";//时间选择的标题
    private int show = 0;//0-显示合同（2015-01-16） 1-显示出生日期（1999-06-16）显示--示例年份

    /**
     * Year wheel
     */
    private WheelView year;
    /**
     * Month wheel
     */
    private WheelView month;
    private WheelView day;
    /**
     * 小时
     */
    private WheelView hour;
    /**
     * 分钟
     */
    private WheelView min;
    /**
     * 用来控制哪些轮盘显示
     */
    boolean isShowNian = true;
    /**
     * These flags are read for visibility only inside getDataPick, which runs in the constructor,
     * so the wheels show with these initial values. Changing a flag later only changes which parts
     * the result string holds.
     */
    boolean isShowYue = true;
    boolean isShowRi = true;
    boolean isShowShi = false;
    boolean isShowFen = false;

    /**
     * Every constructor overwrites this initial value, and the shorter ones pass 49.
     */
    private int limitNianXinan = 75;

    public void setLimitNianXinan(int limitNianXinan) {
        // The constructor built the year wheel with the old limit: in birthday mode its range is
        // built again, on the year it shows, so the year sent stays the one shown.
        int shown = mYear - this.limitNianXinan + year.getCurrentItem();
        this.limitNianXinan = limitNianXinan;
        if (show == 1) {
            NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context,
                    mYear - limitNianXinan, mYear);
            numericWheelAdapter1.setLabel("年");
            year.setViewAdapter(numericWheelAdapter1);
            year.setCurrentItem(shown - (mYear - limitNianXinan));
        }
    }

    /**
     * Does all the building at once through getDataPick, so the popup is ready for showDataPicker
     * when the object exists. limit is how many years back the birthday-mode year wheel reaches.
     */
    public DateAndTimePicker_H_New(Context context, Handler handler, View parentView, int what, String title, int show, int toNian, int toYue, int toRi, int limit) {
        this.context = context;
        this.handler = handler;
        this.parentView = parentView;
        this.what = what;
        this.title = title;
        this.show = show;
        this.toNian = toNian;
        this.toYue = toYue;
        this.toRi = toRi;
        limitNianXinan = limit;
        getDataPick();
    }

    /**
     * Future-date mode with no start date and a 49-year limit.
     */
    public DateAndTimePicker_H_New(Context context, Handler handler, View parentView, int what, String title) {
        this(context, handler, parentView, what, title, 0, -1, -1, -1, 49);
    }

    public DateAndTimePicker_H_New(Context context, Handler handler, View parentView, int what, String title, int show) {
        this(context, handler, parentView, what, title, show, -1, -1, -1, 49);
    }

    public DateAndTimePicker_H_New(Context context, Handler handler, View parentView, int what, String title, int show, int limit) {
        this(context, handler, parentView, what, title, show, -1, -1, -1, limit);
    }

    /**
     * 转载数据
     */
    private void getDataPick() {
        View view = null;
        /**
         * 弹出框尚未创建时才创建
         */
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // The background, together with focusable and outside-touchable, lets the PopupWindow
            // close on touches outside it and on the back key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            view = LayoutInflater.from(context).inflate(R.layout.wheel_datetime_picker_h,
                    null);
            // Modes 1 and 2 hide hour and minute in the layout as well, on top of the visibility
            // flags.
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
        // All year math is based on this year, 16 years before today. In birthday mode it is the
        // latest year offered; in the other modes it is the first. For example, today in 2025
        // gives 2009, which is also stored in mYear.
        int curYear = c.get(Calendar.YEAR) - 16;
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DAY_OF_MONTH);
        // Hour and minute are shifted to match their 1-based wheels: at 14:30, curHour is 15 and
        // curMin is 35.
        int curHour = c.get(Calendar.HOUR_OF_DAY) + 1;
        int curMin = c.get(Calendar.MINUTE) + 5;//当前时间加五分钟
        mYear = curYear;
        mMonth = curMonth;
        mDay = curDate;
        mHour = curHour;
        mMin = curMin;
        LogHelper.i(curYear + "年" + curMonth + "月" + curDate + "日" + curHour + "时" + curMin + "分");
        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1;
        if (show == 1) {
            numericWheelAdapter1 = new NumericWheelAdapter(context,
                    curYear - limitNianXinan, curYear);
        } else {
            numericWheelAdapter1 = new NumericWheelAdapter(context,
                    curYear, curYear + 20);
        }
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);
        if (isShowNian) {
            year.setVisibility(View.VISIBLE);
        } else {
            year.setVisibility(View.GONE);
        }
        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(context, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);
        if (isShowYue) {
            month.setVisibility(View.VISIBLE);
        } else {
            month.setVisibility(View.GONE);
        }
        day = (WheelView) view.findViewById(R.id.day);
        // The first day wheel has as many days as the starting month of curYear. Later scrolls and
        // confirms rebuild it for the chosen month.
        initDay(curYear, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);
        if (isShowRi) {
            day.setVisibility(View.VISIBLE);
        } else {
            day.setVisibility(View.GONE);
        }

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

        min = (WheelView) view.findViewById(R.id.min);
        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(context, 1, 59);
        numericWheelAdapter4.setLabel("分");
        min.setViewAdapter(numericWheelAdapter4);
        min.setCyclic(true);
        min.addScrollingListener(scrollListener);
        if (isShowFen) {
            min.setVisibility(View.VISIBLE);
        } else {
            min.setVisibility(View.GONE);
        }

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        hour.setVisibleItems(7);
        min.setVisibleItems(7);

        // With a start date, the year index uses the birthday range: limit 49, curYear 2009 and
        // toNian 1990 give 49 - 19 = 30, and item 30 of 1960..2009 is 1990. In any mode but 1
        // these positions are replaced further down.
        if (toNian > -1 && toYue > -1 && toRi > -1) {
            month.setCurrentItem(toYue - 1);
            day.setCurrentItem(toRi - 1);
            // 0 到当前年份
            year.setCurrentItem(limitNianXinan - (curYear - toNian));
            // curHour - 1 is 0 only at hour 0, and then the hour wheel keeps its default item.
            if (curHour - 1 != 0) {
                hour.setCurrentItem(curHour - 1);
            }
            min.setCurrentItem(curMin - 1);
        } else {
            if (show == 1) {
                // 0 到当前年份
                year.setCurrentItem(limitNianXinan);
            } else {
                year.setCurrentItem(curYear - 20);
            }
            month.setCurrentItem(curMonth - 1);
            day.setCurrentItem(curDate - 1);
            if (curHour - 1 != 0) {
                hour.setCurrentItem(curHour - 1);
            }
            min.setCurrentItem(curMin - 1);
        }

        // 定位到传入日期的下一天
        int selYear = mYear;
        // Moves the start to the day after toNian-toYue-toRi, rolling over month ends and the year
        // end. For example, 2020-2-28 gives 2020-2-29, because getDay gives February 2020 29 days,
        // and 2020-12-31 gives 2021-1-1. Without this branch, mMonth and mDay keep today's month
        // and day.
        if (what == 1001 && toNian > -1 && toYue > -1 && toRi > -1) {
            selYear = toNian;
            mMonth = toYue;
            mDay = toRi;
            mDay++;
            int tempDay = getDay(selYear, mMonth);//获取该月天数
            if (mDay > tempDay) {
                mMonth++;
                mDay = 1;
                if (mMonth > 12) {
                    mMonth = 1;
                    selYear++;
                }
            }
        }
        // For show == 1 the positions set above are kept. For every other mode, year, month and
        // day are overwritten with selYear, mMonth and mDay, and hour goes to its first item.
        if (show == 1) {
            // 0 到当前年份
        } else {
            // In the future range index 0 is curYear, so selYear - curYear is the index. Without
            // code 1001, selYear is curYear and the wheel starts on its first item.
            year.setCurrentItem(selYear - curYear);
            month.setCurrentItem(mMonth - 1);
            day.setCurrentItem(mDay - 1);
            hour.setCurrentItem(0);
        }
    }

    /**
     * 创建弹出窗
     */
    public void showDataPicker() {

        // The listeners are set again on every call, replacing the ones from the call before.
        bt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        bt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before anything else, so a date rejected below also
                // closes it.
                popupWindow.dismiss();
                String birthday;
                if (show == 1) {
                    // In birthday mode the year is index + mYear - limitNianXinan. With limit 49
                    // and mYear 2008, index 41 gives 2000. setLimitNianXinan rebuilds the wheel
                    // range with the limit, so the two stay in step.
                    int n_year = mYear - limitNianXinan + year.getCurrentItem();
                    int n_month = month.getCurrentItem() + 1;//月份是下标是从0开始
                    // Rebuilds the day wheel so it has as many days as the chosen month.
                    initDay(n_year, n_month);
                    StringBuilder sbuilder = new StringBuilder();
                    if (isShowNian) {
                        sbuilder.append(year.getCurrentItem() + mYear - limitNianXinan);
                        if (isShowYue) {
                            sbuilder.append("-");
                        }
                    }
                    if (isShowYue) {
                        // Both branches append the same number, so the month is not padded: month
                        // 6 gives "6", even though the wheel shows 06 through its %02d format.
                        sbuilder.append((month.getCurrentItem() + 1) < 10 ? "" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1));
                        if (isShowRi) {
                            sbuilder.append("-");
                        }
                    }
                    if (isShowRi) {
                        sbuilder.append((day.getCurrentItem() + 1) < 10 ? "" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));
                        if (isShowShi) {
                            sbuilder.append(" ");
                        }
                    }
                    if (isShowShi) {
                        // The hour wheel runs 1..24, so index + 1 is the value shown.
                        sbuilder.append(hour.getCurrentItem() + 1);
                    }
                    birthday = sbuilder.toString();

                } else {

                    // In the future range, the year is simply index plus mYear: index 3 with mYear
                    // 2009 gives 2012.
                    int n_year = year.getCurrentItem() + mYear;
                    int n_month = month.getCurrentItem() + 1;//月份是下标是从0开始
                    initDay(n_year, n_month);

                    StringBuilder sbuilder = new StringBuilder();
                    if (isShowNian) {
                        sbuilder.append(year.getCurrentItem() + mYear);
                        if (isShowYue) {
                            sbuilder.append("-");
                        }
                    }
                    if (isShowYue) {
                        sbuilder.append((month.getCurrentItem() + 1) < 10 ? "" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1));
                        if (isShowRi) {
                            sbuilder.append("-");

                        }
                    }
                    if (isShowRi) {
                        sbuilder.append((day.getCurrentItem() + 1) < 10 ? "" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));
                        if (isShowShi) {
                            sbuilder.append(" ");
                        }
                    }
                    if (isShowShi) {
                        sbuilder.append(hour.getCurrentItem() + 1);
                    }
                    birthday = sbuilder.toString();
                }
                /**
                 * 选择年龄时不满16岁则提示并不提交
                 */
                String[] split = birthday.toString().toString().split("-");
                // The age check runs only in birthday mode, for the year 16 years back. It compares the chosen month and
                // then the day with today's. A later date shows a toast and stops here: the popup
                // is already dismissed and nothing is sent.
                if (show == 1 && Integer.parseInt(split[0]) >= Calendar.getInstance().get(Calendar.YEAR) - 16) {
                    // The current month, 1-based, to compare with the chosen month.
                    int i = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    if (Integer.parseInt(split[1]) > i) {
                        ToastHelper.show("你的年龄小于16岁");
                        return;
                    } else if (Integer.parseInt(split[1]) == i) {
                        int j = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        if (Integer.parseInt(split[2]) > j) {
                            ToastHelper.show("你的年龄小于16岁");
                            return;
                        }
                    }
                }
                // The chosen string goes in obj, and what is set to the reply code for this
                // request.
                Message msg = Message.obtain();
                msg.obj = birthday.toString();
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
        // The slide animation runs on the content layout while the popup opens pinned to the
        // bottom of parentView, spanning its full width.
        time_popup.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.activity_translate_out));
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    private void initDay(int arg1, int arg2) {
        // The day wheel runs from 1 to the number of days in the month, zero-padded for display.
        // For example, year 2008 and month 2 give 1..29. Replacing the adapter resets its range
        // but keeps the wheel's cyclic and scroll settings, which belong to the WheelView.
        NumericWheelAdapter numericWheelAdapte = new NumericWheelAdapter(context, 1,
                getDay(arg1, arg2), "%02d");
        numericWheelAdapte.setLabel("日");
        day.setViewAdapter(numericWheelAdapte);
    }

    /**
     * 获取天数
     */
    private int getDay(int year, int month) {
        // Leap years are decided by year % 4 alone, so any year divisible by 4 gets a 29-day
        // February. A month outside 1..12 falls to the default of 30.
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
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

    /**
     * One listener serves all five wheels, so it runs each time any wheel stops scrolling. It
     * sends a live update to the handler without waiting for the confirm button.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {
            String birthday;
            if (show == 1) {
                // Uses the same year mapping as the confirm button, so the day count follows the
                // year and month now on the wheels.
                int n_year_ = mYear - limitNianXinan + year.getCurrentItem();
                int n_month_ = month.getCurrentItem() + 1;//月份是下标是从0开始
                initDay(n_year_, n_month_);
                StringBuilder sbuilder = new StringBuilder();
                if (isShowNian) {
                    sbuilder.append(year.getCurrentItem() + mYear - limitNianXinan);
                    if (isShowYue) {
                        sbuilder.append("-");
                    }
                }
                if (isShowYue) {
                    sbuilder.append((month.getCurrentItem() + 1) < 10 ? "" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1));
                    if (isShowRi) {
                        sbuilder.append("-");
                    }
                }
                if (isShowRi) {
                    sbuilder.append((day.getCurrentItem() + 1) < 10 ? "" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));
                    if (isShowShi) {
                        sbuilder.append(" ");
                    }
                }
                // Unlike the confirm button, updates can include minutes, as "H:M" after the day,
                // when isShowFen is set.
                if (isShowShi) {
                    sbuilder.append(hour.getCurrentItem() + 1);
                    if (isShowFen) {
                        sbuilder.append(":");
                    }
                }
                if (isShowFen) {
                    // The minute wheel runs 1..59, so index + 1 is the value shown, with no
                    // padding added.
                    sbuilder.append((min.getCurrentItem() + 1) < 10 ? "" + (min.getCurrentItem() + 1) : (min.getCurrentItem() + 1));
                }
                birthday = sbuilder.toString();

            } else {

                int n_year_ = year.getCurrentItem() + mYear;
                int n_month_ = month.getCurrentItem() + 1;//月份是下标是从0开始
                initDay(n_year_, n_month_);

                StringBuilder sbuilder = new StringBuilder();
                if (isShowNian) {
                    sbuilder.append(year.getCurrentItem() + mYear);
                    if (isShowYue) {
                        sbuilder.append("-");
                    }
                }
                if (isShowYue) {
                    sbuilder.append((month.getCurrentItem() + 1) < 10 ? "" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1));
                    if (isShowRi) {
                        sbuilder.append("-");

                    }
                }
                if (isShowRi) {
                    sbuilder.append((day.getCurrentItem() + 1) < 10 ? "" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));
                    if (isShowShi) {
                        sbuilder.append(" ");
                    }
                }
                if (isShowShi) {
                    sbuilder.append(hour.getCurrentItem() + 1);
                    if (isShowFen) {
                        sbuilder.append(":");
                    }
                }
                if (isShowFen) {
                    sbuilder.append((min.getCurrentItem() + 1) < 10 ? "" + (min.getCurrentItem() + 1) : (min.getCurrentItem() + 1));
                }
                birthday = sbuilder.toString();
            }

            Message msg = Message.obtain();
            msg.obj = birthday.toString();
            // Updates always carry the caller's own code, never the 10001 or 10011 used on
            // confirm, so the handler can tell the two apart.
            msg.what = what;
            String[] split = birthday.toString().toString().split("-");
            // The same age rule as on confirm, but a date less than 16 years ago is dropped with
            // no toast and nothing is sent.
            if (show == 1 && Integer.parseInt(split[0]) >= Calendar.getInstance().get(Calendar.YEAR) - 16) {
                int i = Calendar.getInstance().get(Calendar.MONTH) + 1;
                if (Integer.parseInt(split[1]) > i) {
                    return;
                } else if (Integer.parseInt(split[1]) == i) {
                    int j = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    if (Integer.parseInt(split[2]) > j) {
                        return;
                    }
                }
            }
            handler.sendMessage(msg);
        }
    };
}
