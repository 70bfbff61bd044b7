/*
 * Shows one message handed over by the message list: the bean arrives as a serializable intent
 * extra, its title fills both the screen header and the body title, and its content fills the
 * body.
 */
package com.pelvetro.shippers.ui.message;

import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.model.bean.MessageBean;

/**
 * 消息详细内容展示
 */
public class MessageDetailActivity extends BaseActivity {

	private TextView txtTitle;

	private TextView textMsgTitle;
	private TextView textMsgContent;

	private int id;

	private MessageBean theBean;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_message_detail);
		ActivityBack.getInstance(this);
		// The header TextView is looked up inside the included title layout, so the lookup is
		// scoped to that include rather than the whole content view.
		txtTitle = (TextView) findViewById(
				R.id.layout_title_chosen_message_detail).findViewById(
				R.id.txt_title_state);

		// The extra must be present before the setText calls below; the key "messageBean" matches
		// the one MessageListViewActivity puts in its bundle.
		theBean = (MessageBean) getIntent()
				.getSerializableExtra("messageBean");
		txtTitle.setText(theBean.getTitle());

		textMsgTitle = (TextView) findViewById(R.id.text_message_title);
		textMsgContent = (TextView) findViewById(R.id.text_message_content);
		// 设置内容
		textMsgContent.setText(theBean.getContent());
		textMsgTitle.setText(theBean.getTitle());
	}
}
