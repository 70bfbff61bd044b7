/*
 * Message screen with two tabs, order messages and system messages. repeat records the selected
 * tab (1 orders, 2 system). A tap on the other tab swaps the text colours and indicator
 * backgrounds and shows that tab's fragment in relative_message_state through switchFragment; a
 * tap on the current tab does nothing. Orders is selected when the screen opens.
 */
package com.pelvetro.shippers.ui.personal;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseFragmentActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;

/**
 * 我的消息Activity
 */
public class UserMessageActivity extends BaseFragmentActivity implements OnClickListener{
	
	private TextView txtTitle;
	private TextView txtOrdersMessage;
	private TextView txtSystemMessage;
	private View viewOrdersMessage;
	private View viewSystemMessage;
	private int colorWhite;
	private int colorTitle;
	private int colorLightBlack;
	/**
	 * Starts at 1 to match the orders fragment shown at the end of initView, so a first tap on the
	 * orders tab is ignored.
	 */
	private int repeat = 1;
	private int id;
	private SystemMessageFragment systemMessageFragment;
	private OrdersMessageFragment ordersMessageFragment;

	@Override
	protected void initView() {
		ActivityDownUtil.getInstance().messageActivity.add(this);
		
		setContentView(R.layout.activity_user_message);
		ActivityBack.getInstance(this);

		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		txtOrdersMessage = (TextView) findViewById(R.id.txt_orders_message);
		txtSystemMessage = (TextView) findViewById(R.id.txt_system_message);
		viewOrdersMessage = findViewById(R.id.view_orders_message);
		viewSystemMessage = findViewById(R.id.view_system_message);

		txtTitle.setText("我的消息");
		
		txtOrdersMessage.setOnClickListener(this);
		txtSystemMessage.setOnClickListener(this);
		
		// Colours are resolved once here and reused on every tab switch.
		colorWhite = getResources().getColor(R.color.color_white);
		colorTitle = getResources().getColor(R.color.color_title);
		colorLightBlack = getResources().getColor(R.color.color_light_black);
		beginOrdersMessageFragment();
	}
	
	//监听事件
	public void onClick(View v) {
		id = v.getId();
		if(R.id.txt_orders_message == id){//订单消息
			if(repeat != 1){
				repeat = 1;
				txtSystemMessage.setTextColor(colorLightBlack);
				txtOrdersMessage.setTextColor(colorTitle);
				viewOrdersMessage.setBackgroundColor(colorTitle);
				viewSystemMessage.setBackgroundColor(colorWhite);
				beginOrdersMessageFragment();
			}
		}else if(R.id.txt_system_message == id){//系统消息
			if(repeat != 2){
				repeat = 2;
				txtOrdersMessage.setTextColor(colorLightBlack);
				txtSystemMessage.setTextColor(colorTitle);
				viewSystemMessage.setBackgroundColor(colorTitle);
				viewOrdersMessage.setBackgroundColor(colorWhite);
				beginSystemMessageFragment();
			}
		}
	}
	
	//订单消息
	private void beginOrdersMessageFragment() {
		// The fragment is looked up by the same tag passed to switchFragment. A new instance is
		// created only when none is found.
		ordersMessageFragment = (OrdersMessageFragment) manager.findFragmentByTag("fragment_ordersmessage");
		if(ordersMessageFragment == null){			
			ordersMessageFragment = new OrdersMessageFragment();
		}
		switchFragment(R.id.relative_message_state, ordersMessageFragment, "fragment_ordersmessage");
	}
	
	//系统消息
	private void beginSystemMessageFragment() {
		// Same lookup-or-create step as for orders, using the "fragment_systemmessage" tag.
		systemMessageFragment = (SystemMessageFragment) manager.findFragmentByTag("fragment_systemmessage");
		if(systemMessageFragment == null){			
			systemMessageFragment = new SystemMessageFragment();
		}
		switchFragment(R.id.relative_message_state, systemMessageFragment,"fragment_systemmessage");
	}
	
}
