/*
 * Builds a bottom-anchored popup of numeric wheels for picking a date, optionally with hour and
 * minute, and reports the choice to a Handler as a hyphen-separated string. The constructor
 * inflates the layout and sets each wheel's range and starting item once. showDataPicker then
 * wires the cancel and confirm buttons and shows the popup, so it must be called after
 * construction. Wheel indices become values by adding the offsets held in mYear and
 * limitNianXinan, and initDay rebuilds the day wheel from getDay whenever year or month may have
 * changed. Scroll stops and the confirm button both post a Message whose obj is the formatted
 * string.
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

/**
 * Wheels and popup are kept as fields so the listeners created in the constructor and in
 * showDataPicker read the same widgets.
 */
public class DateAndTimePicker_H {

    private Context context;

    /**
     * Receives one Message per scroll stop and one on confirm; it is never checked for null.
     */
    private Handler handler;

    private PopupWindow popupWindow;

    /**
     * Anchor for showAtLocation; only its window is used, since the popup goes to the bottom edge.
     */
    private View parentView;
    /**
     * Root layout of the popup content, which gets the slide-in animation before the window is
     * shown.
     */
    private LinearLayout time_popup;
    private Button bt_quxiao, bt_queding;
    private TextView tv_title;
    private WheelView year, month, day, hour, min;

    /**
     * toNian, toYue and toRi are a target year, month and day, where -1 means none; all three must
     * be above -1 for the target positions to be used. After construction mYear holds the current
     * year, the base every year index is added to.
     */
    private int toNian = -1, toYue = -1, toRi = -1, mYear = 0, mMonth = 0, mDay = 0, mHour = 0, mMin = 0;
    private String title = "";
    //0进行年月日，时分选择,1生日选择
    private int show = 0;
    /**
     * Copied into Message.what, except that confirm remaps 1000 and 1001; 1001 also makes the
     * wheels start on the day after the target date.
     */
    private int what;


    /**
     * Package-private flags read by both string builders; hour and minute are off by default, so
     * the hour wheel stays hidden even in mode 0 and strings normally end at the day.
     */
    boolean isShowNian = true;
    boolean isShowYue = true;
    boolean isShowRi = true;
    boolean isShowShi = false;
    boolean isShowFen = false;

    private boolean isToTragetNYR = false;

    /**
     * In mode 1 the year wheel starts this many years before the current year, so it has
     * limitNianXinan + 1 entries.
     */
    private int limitNianXinan = 75;

    /**
     * The year wheel range is fixed in the constructor, while the confirm and scroll conversions
     * read this field when they run.
     */
    public void setLimitNianXinan(int limitNianXinan) {
        this.limitNianXinan = limitNianXinan;
    }


    /**
     * Mode 0, no target date, default limit of 75.
     */
    public DateAndTimePicker_H(Context context, Handler handler, View parentView, int what, String title) {
        this(context, handler, parentView, what, title, 0, -1, -1, -1, false);
    }

    public DateAndTimePicker_H(Context context, Handler handler, View parentView, int what, String title, int show) {
        this(context, handler, parentView, what, title, show, -1, -1, -1, false, 75);
    }

    public DateAndTimePicker_H(Context context, Handler handler, View parentView, int what, String title, int show, int limit) {
        this(context, handler, parentView, what, title, show, -1, -1, -1, false, limit);
    }

    /**
     * Uses the default limit of 75.
     */
    public DateAndTimePicker_H(Context context, Handler handler, View parentView, int what, String title, int show, int toNian, int toYue, int toRi, boolean isToTragetNYR) {
        this(context, handler, parentView, what, title, show, toNian, toYue, toRi, false, 75);
    }

    /**
     * Stores every setting and builds the popup, which stays hidden until showDataPicker is
     * called.
     */
    public DateAndTimePicker_H(Context context, Handler handler, View parentView, int what, String title, int show, int toNian, int toYue, int toRi, boolean isToTragetNYR, int limitNianXinan) {
        this.context = context;
        this.handler = handler;
        this.parentView = parentView;
        this.what = what;
        this.title = title;
        this.show = show;
        this.toNian = toNian;
        this.toYue = toYue;
        this.toRi = toRi;
        this.isToTragetNYR = isToTragetNYR;
        this.limitNianXinan = limitNianXinan;
        getDataPick();
    }


    private void getDataPick() {

        View view = null;
        // Only the constructor calls this method, so the window is always new here; view is
        // assigned only in this branch and is used for every lookup below.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so the focusable, outside-touchable window can be
            // dismissed by a touch outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            view = LayoutInflater.from(context).inflate(R.layout.wheel_datetime_picker_h, null);
            //生日选择控件
            if (this.show == 1 || this.show == 2) {
                // Modes 1 and 2 hide hour and minute in the layout; the visibility flags below
                // then decide again for every wheel.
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


        Calendar calendar = Calendar.getInstance();
        Date date = new Date();

        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDate = calendar.get(Calendar.DATE);

        // One is added because the hour wheel runs 1 to 24: at 14:xx curHour is 15 and item 14
        // shows 15. The minute is pushed five ahead.
        int curHour = calendar.get(Calendar.HOUR_OF_DAY) + 1;
        int curMin = calendar.get(Calendar.MINUTE) + 5;

        this.mYear = curYear;
        this.mMonth = curMonth;
        this.mDay = curDate;
        this.mHour = curHour;
        this.mMin = curMin;

        LogHelper.i(curYear + "年" + curMonth + "月" + curDate + "日" + curHour + "时" + curMin + "分");

        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter yearAdapter;

        //生日选择控件
        if (show == 1) {
            // Mode 1 counts back from now, e.g. curYear 2024 and limit 75 give 1949 to 2024; other
            // modes give 2024 to 2044.
            yearAdapter = new NumericWheelAdapter(context, curYear - limitNianXinan, curYear);
        } else {
            yearAdapter = new NumericWheelAdapter(context, curYear, curYear + 20);
        }
        yearAdapter.setLabel("年");
        year.setViewAdapter(yearAdapter);
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);
        if (isShowNian) {
            year.setVisibility(View.VISIBLE);
        } else {
            year.setVisibility(View.GONE);
        }


        month = (WheelView) view.findViewById(R.id.month);
        // Item index is month minus one; labels are two-digit.
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
        monthAdapter.setLabel("月");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        if (isShowYue) {
            month.setVisibility(View.VISIBLE);
        } else {
            month.setVisibility(View.GONE);
        }

        day = (WheelView) view.findViewById(R.id.day);
        // The day wheel is first sized for the current month; scroll and confirm resize it later.
        initDay(curYear, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);
        if (isShowRi) {
            day.setVisibility(View.VISIBLE);
        } else {
            day.setVisibility(View.GONE);
        }

        hour = (WheelView) view.findViewById(R.id.hour);
        // Value equals item plus one, which the string builders rely on.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(context, 1, 24);
        hourAdapter.setLabel("小时");
        hour.setViewAdapter(hourAdapter);
        hour.setCyclic(true);
        hour.addScrollingListener(scrollListener);
        hour.setVisibility(View.GONE);
        if (isShowShi) {
            hour.setVisibility(View.VISIBLE);
        } else {
            hour.setVisibility(View.GONE);
        }

        min = (WheelView) view.findViewById(R.id.min);
        // Minutes run 1 to 59, again value equals item plus one.
        NumericWheelAdapter minAdapter = new NumericWheelAdapter(context, 1, 59);
        minAdapter.setLabel("分");
        min.setViewAdapter(minAdapter);
        min.setCyclic(true);
        min.addScrollingListener(scrollListener);
        if (isShowFen) {
            min.setVisibility(View.VISIBLE);
        } else {
            min.setVisibility(View.GONE);
        }


        year.setVisibleItems(7); // Number of items
        month.setVisibleItems(7); // Number of items
        day.setVisibleItems(7); // Number of items
        hour.setVisibleItems(7); // Number of items
        min.setVisibleItems(7);

        // Target year index is limit minus the years back, e.g. 75 - (2024 - 2000) = 51, which the
        // mode 1 wheel shows as 1949 + 51 = 2000.
        if (toNian > -1 && toYue > -1 && toRi > -1) {

            month.setCurrentItem(toYue - 1);
            day.setCurrentItem(toRi - 1);
            year.setCurrentItem(limitNianXinan - (curYear - toNian));
            // At midnight curHour - 1 is 0, so the hour wheel keeps its default item.
            if (curHour - 1 != 0) {
                hour.setCurrentItem(curHour - 1);
            }
            min.setCurrentItem(curMin - 1);

        } else {
            //生日选择控件
            if (show == 1) {
                // Index limitNianXinan is the last entry, the current year.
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


        // Moves the target forward one day with rollover: 2024-12-31 gives day 32, above 31, so
        // month 13 wraps to 2025-1-1; 2024-2-28 gives 29, which fits, so it stays in February.
        if (this.what == 1001) {
            mYear = toNian;
            mMonth = toYue;
            mDay = toRi;
            mDay += 1;
            int tempDay = getDay(mYear, mMonth);
            if (mDay > tempDay) {
                mMonth += 1;
                mDay = 1;
                if (mMonth > 12) {
                    mMonth = 1;
                    mYear += 1;
                }
            }
        }
        // Outside mode 1, these calls override the wheel positions set above. The stored mYear
        // is then reset to the current year, the base that the confirm and scroll handlers add to.
        if (show != 1) {
            // Year index is the offset from this year, e.g. 0 when mYear is still the current
            // year, or 1 after the 1001 rollover into next year.
            year.setCurrentItem(mYear - curYear);
            month.setCurrentItem(mMonth - 1);
            day.setCurrentItem(mDay - 1);
            hour.setCurrentItem(0);
        }
        // Must follow the positioning above, since confirm and scroll compute the year as mYear
        // plus an index.
        mYear = curYear;
    }


    /**
     * Listeners are reassigned on every call, so showing again replaces the previous ones.
     */
    public void showDataPicker() {

        bt_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Cancel only dismisses; no message is sent.
                popupWindow.dismiss();
            }
        });
        bt_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                popupWindow.dismiss();

                String birthday;

                //生日选择控件
                if (show == 1) {
                    // Converts back from the mode 1 range, e.g. 2024 - 75 + 51 = 2000; initDay
                    // then resizes the day wheel for that month.
                    int n_year = mYear - limitNianXinan + year.getCurrentItem();
                    int n_month = month.getCurrentItem() + 1;
                    initDay(n_year, n_month);

                    StringBuilder sbuilder = new StringBuilder();
                    if (isShowNian) {

                        sbuilder.append(year.getCurrentItem() + mYear - limitNianXinan);
                        if (isShowYue) {
                            sbuilder.append("-");
                        }
                    }

                    if (isShowYue) {

                        // Both branches give the same digits, so values below 10 get no leading
                        // zero, producing strings like 1990-3-7.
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

                        // Confirm appends the hour but never minutes, e.g. 2024-3-7 15.
                        sbuilder.append((hour.getCurrentItem() + 1));

                    }

                    birthday = sbuilder.toString();

                } else {
                    // Outside mode 1 the year wheel starts at the current year, so the year is
                    // index plus mYear.
                    int n_year = year.getCurrentItem() + mYear;
                    int n_month = month.getCurrentItem() + 1;
                    initDay(n_year, n_month);

                    StringBuilder sbuilder = new StringBuilder();


                    if (isShowNian) {

                        sbuilder.append((year.getCurrentItem()) + mYear);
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

                Message msg = Message.obtain();
                msg.obj = birthday.toString();
                // Confirm maps 1000 to 10001 and 1001 to 10011 so the handler can tell a final
                // choice from a scroll update; other codes pass through.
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

        // The animation runs on the content just before the window is shown.
        time_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_out));//底部弹出菜单动画效果

        // Full width at the bottom of the window that holds parentView.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    private void initDay(int selectedYear, int selectedMonth) {
        // The day count comes from getDay; the wheel's current item is not changed here.
        NumericWheelAdapter adapter = new NumericWheelAdapter(context, 1, getDay(selectedYear, selectedMonth), "%02d");
        adapter.setLabel("日");
        day.setViewAdapter(adapter);
    }

    /**
     * Wheel scrolled listener
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        // Nothing happens when a scroll starts; all work runs when it stops.
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        // Runs when any of the five wheels stops, rebuilds the day wheel for the chosen month, and
        // sends the string with the unchanged what code.
        @Override
        public void onScrollingFinished(WheelView wheel) {

            String birthday;
            //生日选择控件
            if (show == 1) {
                int n_year = mYear - limitNianXinan + year.getCurrentItem();
                int n_month = month.getCurrentItem() + 1;
                initDay(n_year, n_month);

                StringBuilder sbuilder = new StringBuilder();
                if (isShowNian) {

                    sbuilder.append((year.getCurrentItem() + mYear - limitNianXinan));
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
                    // With minutes shown the time becomes hour:minute, e.g. 15:7, since minutes
                    // below 10 are not zero-padded.
                    sbuilder.append(hour.getCurrentItem() + 1);
                    if (isShowFen) {
                        sbuilder.append(":");
                    }
                }
                if (isShowFen) {
                    sbuilder.append((min.getCurrentItem() + 1) < 10 ? "" + (min.getCurrentItem() + 1) : (min.getCurrentItem() + 1));
                }
                birthday = sbuilder.toString();

            } else {
                // Same year conversion as confirm outside mode 1.
                int n_year = year.getCurrentItem() + mYear;
                int n_month = month.getCurrentItem() + 1;
                initDay(n_year, n_month);

                StringBuilder sbuilder = new StringBuilder();
                if (isShowNian) {

                    sbuilder.append((year.getCurrentItem() + mYear));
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
                // Minute value is item plus one, matching the 1 to 59 wheel.
                if (isShowFen) {
                    sbuilder.append((min.getCurrentItem() + 1) < 10 ? "" + (min.getCurrentItem() + 1) : (min.getCurrentItem() + 1));
                }

                birthday = sbuilder.toString();
            }

            Message msg = Message.obtain();
            msg.obj = birthday.toString();
            msg.what = what;
            handler.sendMessage(msg);
        }
    };

    /**
     * @Des:计算某月的天数
     */
    private int getDay(int year, int month) {
        // Returns the number of days in a month, using a year divisible by 4 as the only leap
        // test.
        int day = 30;
        boolean flag = false;
        // Any year divisible by 4 gets a 29-day February, e.g. 2024 gives 29, 2023 gives 28, and
        // 1900 also gives 29.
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
            // Any other month value, including out-of-range ones such as 0 or 13, gives 30.
            default:
                day = 30;
                break;
        }
        return day;
    }


}
