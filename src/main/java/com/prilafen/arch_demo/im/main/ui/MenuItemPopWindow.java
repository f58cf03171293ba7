/*
 * Builds a small top-menu popup whose items are switched on by bits of a menu type, and keeps
 * public static flags recording which screen is opening contact selection. The constructor
 * inflates the menu layout and hands it to MorePopupWindow as a focusable, wrap-content popup. For
 * each set bit it makes the matching view visible and wires its click to the listener with that
 * bit's constant. The six fromX methods and TeamId are static state that any class can read or
 * set. Each fromX sets its own flag true and the other five false, so only the latest call counts.
 */
package com.prilafen.arch_demo.im.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prilafen.arch_demo.R;

public class MenuItemPopWindow extends MorePopupWindow {
    /**
     * Static and never reset here, so a value written for one screen stays visible to every later
     * reader until something overwrites it.
     */
    public static String TeamId = "";
    public static boolean isVideo;
    public static boolean isCreateGroup;
    public static boolean isAddress;
    public static boolean isAddMember;
    public static boolean isPeopleTranspond;
    public static boolean isMultipleTranspond;

    /**
     * These are single-bit values so callers can OR them into one menuType; the listener always
     * gets back exactly one of them, e.g. 1 for the first item even when menuType was 5.
     */
    public static final byte MENU_TYPE_MORE_VIDEO = 1;//视频页面的菜单
    public static final byte MENU_TYPE_CREATE_GROUP =1<<1;//创建群聊的菜单
    public static final byte MENU_TYPE_ADDRESS = 1<<2;//首页地址本的菜单

    public static void fromVideo(){
        isVideo = true;
        isCreateGroup = false;
        isAddress = false;
        isAddMember = false;
        isPeopleTranspond = false;
        isMultipleTranspond = false;

    }

    public static void fromCreateGroup(){
        isVideo = false;
        isCreateGroup = true;
        isAddress = false;
        isAddMember = false;
        isPeopleTranspond = false;
        isMultipleTranspond = false;

    }

    public static void fromAddress(){
        isVideo = false;
        isCreateGroup = false;
        isAddress = true;
        isAddMember = false;
        isPeopleTranspond = false;
        isMultipleTranspond = false;

    }
    public static void fromAddMember() {
        isVideo = false;
        isCreateGroup = false;
        isAddress = false;
        isAddMember = true;
        isPeopleTranspond = false;
        isMultipleTranspond = false;
    }
    public static void fromTranspond() {
        isVideo = false;
        isCreateGroup = false;
        isAddress = false;
        isAddMember = false;
        isPeopleTranspond = true;
        isMultipleTranspond = false;
    }
    public static void fromMultipleTranspond() {
        isVideo = false;
        isCreateGroup = false;
        isAddress = false;
        isAddMember = false;
        isPeopleTranspond = false;
        isMultipleTranspond = true;
    }


    public static MenuItemPopWindow builder(Context context, byte menuType, MenuItemListenr lis){
        return  new MenuItemPopWindow(context,menuType,lis);
    }

    public interface MenuItemListenr{
        void onItem(byte index);
    }

    /**
     * Each item is tested by ANDing menuType with its bit. For menuType 1|4 = 5, the
     * tv_menu_person and tv_menu_delete views are shown and wired, while tv_menu_added keeps the
     * visibility the layout gives it and gets no click handler.
     */
    public MenuItemPopWindow(Context context, final byte menuType, final MenuItemListenr lis){
        super(LayoutInflater.from(context).inflate(R.layout.popwin_desc_top_menu_item,null), ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);

        View menuItem = getContentView().findViewById(R.id.tv_menu_person);
        if((menuType&MENU_TYPE_MORE_VIDEO)!=0){
            menuItem.setVisibility(View.VISIBLE);

            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener is allowed: the item is still shown, but tapping it does
                    // nothing.
                    if(lis!=null){
                        lis.onItem(MENU_TYPE_MORE_VIDEO);
                    }
                }
            });
        }

        menuItem = getContentView().findViewById(R.id.tv_menu_added);
        if((menuType&MENU_TYPE_CREATE_GROUP)!=0){
            menuItem.setVisibility(View.VISIBLE);
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(lis!=null){
                        lis.onItem(MENU_TYPE_CREATE_GROUP);
                    }
                }
            });
        }

        menuItem = getContentView().findViewById(R.id.tv_menu_delete);
        if((menuType&MENU_TYPE_ADDRESS)!=0){
            menuItem.setVisibility(View.VISIBLE);
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(lis!=null){
                        lis.onItem(MENU_TYPE_ADDRESS);
                    }
                }
            });
        }

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

}
