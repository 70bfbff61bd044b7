/*
 * Lets the user choose one of two invitation texts with two tabs, then either hand that text to
 * ExpressLaneActivity or send it by SMS to a typed phone number. initView looks up the views,
 * attaches this activity as click listener and sets the default text. onClick switches the tab
 * highlight and the shared recommended field. Both buttons read that field at click time, so they
 * always use the most recent tab choice.
 */
package com.pelvetro.shippers.ui.personal;

import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.MyToast;

/**
 *邀请朋友
 */
public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener{
    private TextView txtRecommendedCarOwners,txtRecommendedOwner,txtTitle;
    private View viewRecommendedCarOwners,viewRecommendedOwner;
    private EditText editPhoneNumber;
    private Button btnExpressLane,btnConfirmationRecommendation;
    private int id;
    private int colorTitle,colorLightBlack,colorWhite;
    /**
     * Invitation text shared between the tab clicks and the two buttons; each tab click overwrites
     * it.
     */
    private String recommended;
    private String tst;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invite_friends);
        ActivityBack.getInstance(this);
        txtTitle= (TextView) findViewById(R.id.txt_title_state);
        txtRecommendedCarOwners= (TextView) findViewById(R.id.txt_recommended_car_owners);
        txtRecommendedOwner= (TextView) findViewById(R.id.txt_recommended_owner);
        viewRecommendedCarOwners=findViewById(R.id.view_recommended_car_owners);
        viewRecommendedOwner= findViewById(R.id.view_recommended_owner);
        editPhoneNumber= (EditText) findViewById(R.id.edit_phone_number);
        btnExpressLane= (Button) findViewById(R.id.btn_express_lane);
        btnConfirmationRecommendation= (Button) findViewById(R.id.btn_confirmation_recommendation);

        txtRecommendedCarOwners.setOnClickListener(this);
        txtRecommendedOwner.setOnClickListener(this);
        btnExpressLane.setOnClickListener(this);
        btnConfirmationRecommendation.setOnClickListener(this);

        txtTitle.setText("推荐");
        colorTitle=getResources().getColor(R.color.color_title);
        colorLightBlack= getResources().getColor(R.color.color_light_black);
        colorWhite= getResources().getColor(R.color.color_white);
        // Same text the txt_recommended_car_owners branch sets, so sending before any tab click
        // behaves as if that tab were chosen.
        recommended="请点击http://shipping.example/down.myapp.com/car.apk  下载[示例货运]手机APP";
    }

    @Override
    public void onClick(View v) {
        id=v.getId();
        // The chosen tab gets colorTitle for its text and its indicator view; the other tab is
        // reset to light black text with a white indicator.
        if(R.id.txt_recommended_car_owners==id){
            txtRecommendedCarOwners.setTextColor(colorTitle);
            txtRecommendedOwner.setTextColor(colorLightBlack);
            viewRecommendedCarOwners.setBackgroundColor(colorTitle);
            viewRecommendedOwner.setBackgroundColor(colorWhite);
            recommended="请点击http://shipping.example/down.myapp.com/car.apk  下载[示例货运]手机APP";
        }else if(R.id.txt_recommended_owner==id){
            txtRecommendedCarOwners.setTextColor(colorLightBlack);
            txtRecommendedOwner.setTextColor(colorTitle);
            viewRecommendedCarOwners.setBackgroundColor(colorWhite);
            viewRecommendedOwner.setBackgroundColor(colorTitle);
             recommended="请点击http://shipping.example/down.myapp.com/goods.apk  下载[示例货运]手机APP";
        }else if(R.id.btn_express_lane==id){
            // Passes the current text under the extra key "recommended", so a tab change made
            // after this does not reach the started activity.
            Intent intent=new Intent(context,ExpressLaneActivity.class);
            intent.putExtra("recommended",recommended);
            startActivity(intent);
        }else if(R.id.btn_confirmation_recommendation==id){
            // Only emptiness after trimming is checked; any other text, including spaces inside
            // it, is passed on as the destination.
            if(!"".equals(editPhoneNumber.getText().toString().trim())){
                sendSms(editPhoneNumber.getText().toString().trim());
            }else{
                MyToast.shortToast(context,"手机号不能为空!");
            }
        }
    }

    /**
     * 发送短信
     * @param phone
     */
    public void sendSms(String phone){
        // The toast is shown only once the send has been handed over without an exception.
        SmsManager smsManager = SmsManager.getDefault();
        try {
            Log.e("TAG",recommended);
            // Passing null for both the sent and delivery PendingIntents means no result of the
            // send is reported back; an exception skips the toast and is only printed to the stack
            // trace.
            smsManager.sendTextMessage(phone,null,recommended,
                    null,null);
            MyToast.shortToast(context,"已发送");
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
