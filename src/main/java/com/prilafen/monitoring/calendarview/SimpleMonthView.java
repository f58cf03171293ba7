/*
 * Draws one month of the calendar as a MonthView subclass. The selected day and days with a scheme
 * get a filled rounded square toward the lower right of their cell, and every day number is drawn
 * centred horizontally in its cell. onPreviewHook computes the square's size and sets its paint,
 * and both onDrawSelected and onDrawScheme read those values. The selected-day square and the
 * scheme square use the same shape and paint, so they look alike.
 */
package com.prilafen.monitoring.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.prilafen.monitoring.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 简洁版
 */
public class SimpleMonthView extends MonthView {

    /**
     * Side length of the square: three quarters of the smaller cell side. For example, a 100 by 80
     * cell gives 60.
     */
    private int bound;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        bound = (int) ((mItemWidth > mItemHeight ? mItemHeight : mItemWidth) * 0.75);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(getContext().getResources().getColor(R.color.blue_78CAFFF));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = (int) (x + mItemWidth * 0.88);
        int cy = (int) (y + mItemHeight * 0.88);
        // The right and bottom edges sit at 88% of the cell. With x = 0, y = 0 and a 100 by 80
        // cell, cx is 88 and cy is 70, giving the rect (28, 10, 88, 70) with 10-pixel corners.
        RectF rectF = new RectF(cx - bound, cy - bound, cx, cy);
        canvas.drawRoundRect(rectF, 10, 10, mSchemePaint);
        return false;
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = (int) (x + mItemWidth * 0.88);
        int cy = (int) (y + mItemHeight * 0.88);
        RectF rectF = new RectF(cx - bound, cy - bound, cx, cy);
        canvas.drawRoundRect(rectF, 10, 10, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        // Paint priority is selected first, then scheme, then plain. In the last two branches
        // today wins over the current month, and the current month wins over other months.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }


}
