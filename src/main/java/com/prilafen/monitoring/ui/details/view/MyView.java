/*
 * A bar that fills its full size with a light colour and then paints a second colour over the top
 * fraction xx of its height. refreshData sets xx from the active row and fraction and then
 * redraws. initMyView stores which row this bar belongs to.
 */
package com.prilafen.monitoring.ui.details.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prilafen.monitoring.R;

public class MyView extends View implements RefreshViewInterface{

    private int width;
    private int height;

    private double xx; //XX经过计算得到的值

    private int currentTop = 0;

    private int position = 0; //视频截图在进度条中的位置

    public MyView(Context context) {
        super(context);
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size is cached here because onDraw uses these fields instead of querying the view.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画底层的矩形
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.blue_F1F1F1));
        canvas.drawRect(0, 0, width, height, paint);

        //画上面蓝色的矩形
        Paint paint2 = new Paint();
        paint2.setColor(getResources().getColor(R.color.blue_78CAFFF));

        // Example: a 120 px tall view with xx 0.25 paints the upper 30 px. The cast truncates any
        // remainder.
        int h = (int) (height * xx);
        canvas.drawRect(0, 0, width, h, paint2);
    }
    //初始化MyView在图片墙中的位置
    public void initMyView(int position){
        this.position = position;
    }

    /**
     * A bar above the active row is drawn full and one below it empty. Example: with the active
     * row 3 and val 0.4, row 2 shows 1, row 3 shows 0.4 and row 4 shows 0.
     */
    public void refreshData(double val,int position){
        if(position == this.position){
            this.xx = val;
        }
        if(position>this.position){
            this.xx=1;
        }
        if(position<this.position){
            this.xx=0;
        }
        this.invalidate();
    }

}
