// Stand-in for the calendar library's month page (not served): a 7 x 6 day grid drawn through subclass hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Lays the month out in a grid of 7 x 6 days, hands each cell to the subclass's drawing hooks and passes a
 * tapped day to its CalendarView.
 */
public abstract class MonthView extends View {
    static final int COLUMNS = 7;
    static final int ROWS = 6;

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = textPaint(Color.parseColor("#333333"));
    protected Paint mOtherMonthTextPaint = textPaint(Color.parseColor("#BBBBBB"));
    /** Today's number, in a colour of its own. */
    protected Paint mCurDayTextPaint = textPaint(Color.parseColor("#E8541E"));
    protected Paint mSchemeTextPaint = textPaint(Color.parseColor("#333333"));
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CalendarView mCalendarView;
    private List<Calendar> mDays;
    private Calendar mSelected;

    public MonthView(Context context) {
        super(context);
        mCurDayTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mSelectTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        return paint;
    }

    void setup(CalendarView calendarView, List<Calendar> days, Calendar selected) {
        mCalendarView = calendarView;
        mDays = days;
        mSelected = selected;
        invalidate();
    }

    void setSelected(Calendar selected) {
        mSelected = selected;
        invalidate();
    }

    /** Called before each cell is drawn, with the cell's top-left corner. */
    protected void onLoopStart(int x, int y) {
    }

    /** Called once per drawing pass, after the cell size is known. */
    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * This stub never calls onDrawScheme because its days carry no schemes; the library calls it
     * for each day that has one.
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight * ROWS);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / COLUMNS;
        mItemHeight = h / ROWS;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    /** The days carry no schemes here, so hasScheme is always false. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mDays == null) {
            return;
        }
        onPreviewHook();
        for (int i = 0; i < mDays.size(); i++) {
            Calendar day = mDays.get(i);
            int x = (i % COLUMNS) * mItemWidth;
            int y = (i / COLUMNS) * mItemHeight;
            onLoopStart(x, y);
            boolean selected = day.equals(mSelected);
            if (selected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, false, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDays == null || mItemWidth == 0 || mItemHeight == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = Math.min(COLUMNS - 1, (int) (event.getX() / mItemWidth));
            int row = Math.min(ROWS - 1, (int) (event.getY() / mItemHeight));
            if (column >= 0 && row >= 0) {
                // In this stub a tapped day of a neighbouring month is only selected and the grid
                // stays on the current month, unlike the library, which pages to that day's month.
                mCalendarView.onDayClick(mDays.get(row * COLUMNS + column));
            }
            performClick();
        }
        return true;
    }
}
