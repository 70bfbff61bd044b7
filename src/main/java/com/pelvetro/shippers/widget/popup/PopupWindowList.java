/*
 * Shows a full-screen, focusable PopupWindow holding a ListView of the given strings, shown
 * through ListAdapter. Item taps go straight to the caller's listener, and the popup does not
 * close on selection, so the caller must call dismiss. A release above or below pop_layout also
 * dismisses it.
 */
package com.pelvetro.shippers.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.ui.common.ListAdapter;

public class PopupWindowList {

    public ListView listView;

    public PopupWindow popupWindow;

    private ListAdapter adapter;

    public View parent;

    /**
     * items feeds the adapter once; there is no method here to replace it later. itemClickListener
     * receives the adapter position, which the caller maps back to items.
     */
    public PopupWindowList(Context context,String []items,AdapterView.OnItemClickListener itemClickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parent = inflater.inflate(R.layout.popup_list, null);
        listView = (ListView) parent.findViewById(R.id.listview);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new ListAdapter(context,items);
        listView.setAdapter(adapter);
        //2.pop初始化
        popupWindow = new PopupWindow(parent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key and touch focus ahead of the window beneath it.
        popupWindow.setFocusable(true);
        //5.事件初始化
        popupWindow.setOutsideTouchable(false);
        //4.不是全屏click点击消失
        parent.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A release outside pop_layout's top and bottom dismisses. Example: top 100,
                // bottom 900 — a release at 950 closes the popup, while 400 does nothing here.
                int height = parent.findViewById(R.id.pop_layout).getTop();
                int bottom = parent.findViewById(R.id.pop_layout).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        dismiss();
                    }
                }
                // Consuming every event keeps touches on the blank area from reaching anything
                // else.
                return true;
            }
        });
    }

    public void showAtLocation(View pView, int left, int top) {
        popupWindow.showAtLocation(pView, Gravity.CENTER, left, top);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
