// Stand-in for the calendar library's view (not served): this month drawn by the layout's MonthView subclass.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current month through the MonthView subclass that the layout names in app:month_view, under a
 * month title and a week bar, with today selected at first.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final MonthView mMonthView;
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthViewClass = a.getString(R.styleable.CalendarView_month_view);
        a.recycle();
        try {
            mMonthView = (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("month_view must name a MonthView class: " + monthViewClass, e);
        }

        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = now.get(java.util.Calendar.YEAR);
        int month = now.get(java.util.Calendar.MONTH) + 1;
        TextView title = new TextView(context);
        title.setText(year + "年" + month + "月");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 16, 0, 16);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekBar = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(weekDay);
            label.setTextColor(Color.parseColor("#666666"));
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar today = new Calendar(year, month, now.get(java.util.Calendar.DAY_OF_MONTH), true, true);
        mMonthView.setup(this, monthDays(now), today);
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The 42 days of the grid, weeks starting on Sunday: the month of now, led by at least one day of
     * the month before and followed by days of the month after.
     */
    private static List<Calendar> monthDays(java.util.Calendar now) {
        java.util.Calendar cursor = (java.util.Calendar) now.clone();
        cursor.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int shownMonth = cursor.get(java.util.Calendar.MONTH);
        int leading = cursor.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -(leading == 0 ? MonthView.COLUMNS : leading));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < MonthView.COLUMNS * MonthView.ROWS; i++) {
            int year = cursor.get(java.util.Calendar.YEAR);
            int month = cursor.get(java.util.Calendar.MONTH);
            int day = cursor.get(java.util.Calendar.DAY_OF_MONTH);
            boolean today = year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH)
                    && day == now.get(java.util.Calendar.DAY_OF_MONTH);
            days.add(new Calendar(year, month + 1, day, month == shownMonth, today));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    /** A tapped day: intercepted days go to onCalendarInterceptClick, the others become the selection. */
    void onDayClick(Calendar calendar) {
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        mMonthView.setSelected(calendar);
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, true);
        }
    }

    public interface OnCalendarSelectListener {
        /** A day outside the allowed range was tapped (this stand-in sets no range). */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** True keeps the day from being selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
