/*
 * Full-screen multi-select popup listing added-service names through a CommonAdapter. The
 * constructor fills the adapter from totalDatas, and setDatas pre-checks a given subset. Each row
 * tap toggles its checkbox and updates tempSelected, keyed by name. The submit button sends the
 * names in tempSelected to the OnCareSelectedListener; any click on either button then dismisses.
 */
package com.pelvetro.shippers.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.checkbox.model.Care;
import com.pelvetro.shippers.checkbox.model.OnCareSelectedListener;
import com.pelvetro.shippers.ui.goods.CommonAdapter;

import java.util.List;

// 增值服务
public class AddedServicePopupWindow extends PopupWindow implements View.OnClickListener {
    private CommonAdapter adapter;

    /**
     * Holds the currently checked names, with each name as both key and value. Duplicate names
     * collapse to one entry, and the map is the only source for what submit reports.
     */
    private final ArrayMap<String, String> tempSelected = new ArrayMap<String, String>(0);

    private final OnCareSelectedListener mListener;

    /**
     * initViews must run before initDatas, because initDatas reads the adapter that initViews
     * creates; swapping the two calls would throw a NullPointerException.
     */
    public AddedServicePopupWindow(Context context, String[] totalDatas, OnCareSelectedListener l) {
        super(context);
        // 装载布局
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.activity_added_service,
                null);
        //设置各个布局
        this.setContentView(mMenuView);
        //设置宽、高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗可获得焦点
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        mListener = l;
        // 初始化View
        initViews(mMenuView);
        // 初始化Data
        initDatas(totalDatas);
    }

    /**
     * 初始化Data
     *
     * @param totalDatas
     */
    private void initDatas(String[] totalDatas) {
        // Names are appended to the adapter's own list with no notify call; the list is populated
        // before the ListView first lays out, so it shows them.
        List<Care> cares = adapter.getList();
        System.out.println("==cares="+cares);
        for (String string : totalDatas) {
            cares.add(new Care(string));
        }
    }

    /**
     * 设置默认值
     *
     * @param currentSelecteds
     */
    public void setDatas(String[] currentSelecteds) {
        tempSelected.clear();
        adapter.resetSelectedSate();
        for (String string : currentSelecteds) {
            Care care = adapter.getItem(string);
            if (null != care) {
                care.setSelectState(true);
                tempSelected.put(string, string);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化View
     *
     * @param mMenuView
     */
    private void initViews(View mMenuView) {
        mMenuView.findViewById(R.id.added_service_submit_btn).setOnClickListener(this);
        mMenuView.findViewById(R.id.added_service_cancel_btn).setOnClickListener(this);
        // 初始化增值服务列表
        adapter = new CommonAdapter();
        ListView listView = (ListView) mMenuView.findViewById(R.id.added_service_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's ViewHolder comes from the view tag, so the adapter must tag every row
                // view with it. Only the checkbox is toggled here; the Care's own select state is
                // left unchanged.
                CommonAdapter.ViewHolder holder = (CommonAdapter.ViewHolder) view.getTag();
                Care care = (Care) parent.getAdapter().getItem(position);
                holder.getCheckBox().toggle();
                if (holder.getCheckBox().isChecked()) {
                    tempSelected.put(care.getName(), care.getName());
                } else {
                    tempSelected.remove(care.getName());
                }
            }
        });
    }

    // 点击响应事件
    @Override
    public void onClick(View view) {
        // Cancel, or a null listener, skips reporting and only dismisses. Unsaved toggles stay in
        // tempSelected until the next setDatas call.
        if (null != mListener && view.getId() == R.id.added_service_submit_btn) {
            // The array is filled by map index, which follows ArrayMap's internal ordering rather
            // than the order rows were tapped.
            String[] selected = new String[tempSelected.size()];
            for (int i = 0; i < selected.length; i++) {
                String key = tempSelected.keyAt(i);
                selected[i] = tempSelected.get(key);
            }
            mListener.onSelected(selected);
        }
        dismiss();
    }
}
