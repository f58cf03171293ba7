/*
 * Long-press menu for a message item. The constructor inflates a fixed option layout, sets up a
 * focusable popup that closes on outside touches and wraps its content, measures it, and wires
 * each option to onClick. show places it near a touch point using PopupWindowUtil. hideItem can
 * remove the withdraw, convert-to-text or copy options before showing. onClick maps the tapped
 * option to an index from 0 to 4, reports it to the registered listener and then dismisses. A
 * listener must be set before any option is tapped.
 */
package com.netease.nim.uikit.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class ItemLongClickPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private RecyclerView mRecyclerView;

    private PopWindowAdapter mAdapter;
    private List<WindowItemBean> itemList = new ArrayList<>();
    private OnPopItemClickListener mOnPopItemClickListener;

    /**
     * Order matters: setPopwindow creates inflate, which mandatorDraw and clickView both read.
     */
    public ItemLongClickPopupWindow(Context context) {
        super(context);

        mContext = context;
        //设置view
        setPopwindow();
        //设置并测量宽高
        mandatorDraw();
        clickView();
    }

    /**
     * All five options share this class's onClick, which tells them apart by view id.
     */
    private void clickView() {
        inflate.findViewById(R.id.transition_to_text).setOnClickListener(this::onClick);
        inflate.findViewById(R.id.tv_copy).setOnClickListener(this::onClick);
        inflate.findViewById(R.id.tv_transpond).setOnClickListener(this::onClick);
        inflate.findViewById(R.id.tv_withdraw).setOnClickListener(this::onClick);
        inflate.findViewById(R.id.tv_multiple).setOnClickListener(this::onClick);
    }

    /**
     * Root of the option layout, set in setPopwindow. Measuring, click wiring, hideItem and show
     * all use it.
     */
    private View inflate;

    private void setPopwindow(){
        //设置点击其他区域消失
        setOutsideTouchable(true);

        inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_operate_window_item, null);
        setContentView(inflate);

        // UNSPECIFIED lets the content report its natural size.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background lets the popup receive touches outside its bounds, so
        // setOutsideTouchable can take effect.
        setBackgroundDrawable(new ColorDrawable());
        // Focusable lets the popup take input focus, so the back key closes it.
        setFocusable(true);
        View viewById = inflate.findViewById(R.id.transition_to_text);


    }

    /**
     * Natural size of the option layout, captured once at construction before any option is
     * hidden.
     */
    private int width;
    private int height;
    private void mandatorDraw() {
        inflate.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
         width = inflate.getMeasuredWidth();
         height = inflate.getMeasuredHeight();
    }

    /**
     * x and y are the touch point. PopupWindowUtil turns them into a top-left offset, and
     * START|TOP makes showAtLocation apply that offset from the window's top-left corner.
     */
    public void show(View anchor, int x, int y){
        //计算并存储当前view的位置
        int[] pos = PopupWindowUtil.calculatePopWindowPos(anchor, inflate, x, y);
        showAtLocation(anchor, Gravity.START | Gravity.TOP, pos[0], pos[1]);
    }

    /**
     * These codes are only understood by hideItem; any other value leaves every option visible.
     */
    public static int WITHDRAW = 1;//撤回
    public static int TURNTOTEXT = 2;//转文字
    public static int COPY = 3;//复制
    /**
     * GONE frees the option's space, and the popup wraps its content, so it shrinks. show
     * re-measures inflate, so positioning uses the smaller size, but width and height keep the
     * first measurement.
     */
    public void hideItem(int item) {
        if(item == WITHDRAW){
            inflate.findViewById(R.id.tv_withdraw).setVisibility(View.GONE);
        }else if(item == TURNTOTEXT){
            inflate.findViewById(R.id.transition_to_text).setVisibility(View.GONE);
        }else if(item == COPY){

            inflate.findViewById(R.id.tv_copy).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Listener indices are 0 text, 1 copy, 2 forward, 3 withdraw, 4 multi-select. They differ
        // from the hideItem codes; withdraw is 1 there but 3 here.
        if(v.getId() == R.id.transition_to_text){
            //转文字
            mOnPopItemClickListener.onClick(0);
        }else if(v.getId() == R.id.tv_copy){
            //复制
            mOnPopItemClickListener.onClick(1);
        }else if(v.getId() == R.id.tv_transpond){//转发

            mOnPopItemClickListener.onClick(2);
        }else if(v.getId() == R.id.tv_withdraw){
            //撤回
            mOnPopItemClickListener.onClick(3);
        }else if(v.getId() == R.id.tv_multiple){
            mOnPopItemClickListener.onClick(4);
        }
        // Runs for every click, so any tapped option closes the menu after the listener returns.
        dismiss();
    }

    //接口回调
    public void setOnPopItemClickListener(OnPopItemClickListener onItemClickListsner) {
        mOnPopItemClickListener = onItemClickListsner;
    }

    public interface OnPopItemClickListener {
        void onClick(int position);
    }

}
