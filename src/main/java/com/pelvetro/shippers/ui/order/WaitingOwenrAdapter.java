/*
 * Binds IntentOrderInfo records to listitem_waiting_owner rows for a ListView, and reuses row
 * views through a ViewHolder kept in each row's tag. The fromSource string given at construction
 * decides which record fields fill the plate and status text views, so one row layout can show two
 * field sets. The caller keeps the list it passed in, and changes to that list appear after
 * notifyDataSetChanged.
 */
package com.pelvetro.shippers.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.dataapi.bean.cargo.IntentOrderInfo;

import java.util.List;

public class WaitingOwenrAdapter extends BaseAdapter{
    private Context context;
    private List<IntentOrderInfo> list;
    /**
     * Compared with "waitingOwner" on every bind: that exact value shows cargo id and order
     * status, and any other value shows dti code and order state. It must not be null, since
     * equals is called on it.
     */
    private String fromSource;
    public WaitingOwenrAdapter(Context context,List<IntentOrderInfo> list,String fromSource) {
        this.context = context;
        this.list    = list;
        this.fromSource = fromSource;
    }

    public int getCount()
    {
        // A null or empty list reports zero rows, so getView and getItem are never asked for a
        // position.
        return (null == list || list.isEmpty()) ? 0 : list.size();
    }

    public Object getItem(int position)
    {
        return list.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so the four view lookups run
        // only when a row is first inflated.
        if(null == convertView)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_waiting_owner, null,false);
            holder.createTime = (TextView)convertView.findViewById(R.id.intent_order_create_time);
            holder.vehiclePlate = (TextView)convertView.findViewById(R.id.intent_order_vehicle_plate);
            holder.cargoName = (TextView)convertView.findViewById(R.id.intent_order_cargo_name);
            holder.orderStatus = (TextView)convertView.findViewById(R.id.intent_order_order_status);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        IntentOrderInfo theBean = list.get(position);
        String orderTime = theBean.getOrderTime();
        // Keeps at most the first 19 characters: a 23-character time loses its last 4, while null
        // or shorter values pass through unchanged.
        if(null != orderTime && orderTime.length() > 19){
            orderTime = orderTime.substring(0, 19);
        }
        holder.createTime.setText(orderTime);
    	if(fromSource.equals("waitingOwner")){
    		holder.vehiclePlate.setText(theBean.getCargoId());
    	}else{
    		holder.vehiclePlate.setText(theBean.getDtiCode());
    	}
        holder.cargoName.setText(theBean.getCargoName());
    	if(fromSource.equals("waitingOwner")){
    		holder.orderStatus.setText(theBean.getOrderStatus());
    	}else{
    		holder.orderStatus.setText(theBean.getOrderState());
    	}
        return convertView;
    }
    
    class ViewHolder {
        TextView createTime;
        TextView vehiclePlate; 
        TextView cargoName; 
        TextView orderStatus;
    }

}
