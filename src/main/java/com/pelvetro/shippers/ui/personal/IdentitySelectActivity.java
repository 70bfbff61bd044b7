/*
 * Lets the user choose between individual and enterprise identity authentication. Tapping one of
 * two layout blocks opens the matching authentication screen.
 */
package com.pelvetro.shippers.ui.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.IntentUtil;
import com.pelvetro.shippers.ui.personal.authentication.EnterpriseAuthActivity;
import com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivity;

public class IdentitySelectActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout linearIndividualOwner;
	private RelativeLayout linearBusinessOwners;
	private TextView txtTitle;
	private int id;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_identity_select);
		ActivityBack.getInstance(this);
		ActivityDownUtil.getInstance();
		// Adds this activity to the shared activity list held in ActivityDownUtil.activity, after
		// getInstance has been called.
		ActivityDownUtil.activity.add(this);
		txtTitle = (TextView)findViewById(R.id.txt_title_state).findViewById(R.id.txt_title_state);
		txtTitle.setText("身份认证");
		linearIndividualOwner = (RelativeLayout) findViewById(R.id.linear_individual_owner);
		linearBusinessOwners = (RelativeLayout) findViewById(R.id.linear_business_owners);
		linearIndividualOwner.setOnClickListener(this);
		linearBusinessOwners.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view's id picks the screen: the individual block opens PersonalAuthActivity,
		// the business block opens EnterpriseAuthActivity, and any other id does nothing.
		id = v.getId();
		if(id == R.id.linear_individual_owner){
			IntentUtil.gotoActivity(this, PersonalAuthActivity.class);
		}else if(id == R.id.linear_business_owners){
			IntentUtil.gotoActivity(this, EnterpriseAuthActivity.class);
		}
	}

}
