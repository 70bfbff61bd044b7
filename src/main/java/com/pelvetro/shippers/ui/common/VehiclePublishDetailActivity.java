/*
 * Shows the details of one published vehicle offer, fetched from the server by the id passed in
 * the launching intent. initView binds the detail views, gathers the login phone and a session
 * cookie, builds a request through getVehiclePublishDetailRequest and hands it to ApiProvider with
 * a callback. A reply with state code "200" is passed to setData, which turns each field of the
 * returned info into display text, mapping numeric codes to labels and adding unit strings from
 * AppString; the error paths shown end in a toast. The two dialog listeners and onClick share the
 * id field, each storing the last tapped view's id.
 */
package com.pelvetro.shippers.ui.common;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehiclePublishDetailInfo;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehiclePublishDetailRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehiclePublishDetailResponse;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppString;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import org.apache.http.Header;

public class VehiclePublishDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read from the intent extra "vehicleResourceId" in initView and defaults to 0 when the extra
     * is missing. That default passes the -1 check in the request builder, so 0 is then sent as
     * the id.
     */
    private long vehicleResourceId;/*车台id*/

    private TextView txtTitle;
    private TextView txtInforNumber;
    private TextView txtLicenseNumber;
    private TextView txtCarType;
    private TextView txtCarSize;
    private TextView txtApprovedQuality;
    private TextView txtRelTime;
    private TextView txtStart;
    private TextView txtEnd;
    private TextView txtLeaveTime;
    private TextView txtWeightorvolume;
    private TextView txtQuote;
    private TextView txtGoodsType;
    private TextView txtValueService;
    private TextView txtRemarks;
    private TextView txtOrdersState;
    private int id;
    /**
     * Cargo type names indexed by the server's rdsType code; setData reads it directly for codes 1
     * to 20.
     */
    private String[] cargosType;

    private String phoneCode;//登录手机号

    private AlertDialog alertDialog;

    private String isRelVehicle;//获取isRelVehicle信息判断是否绑定
    /**
     * Cookie string passed with the detail query: taken from WriteCookie when it holds a non-empty
     * value, otherwise from the DBUtils store.
     */
    private String cookies;
    private VehiclePublishDetailResponse dto;
    private VehiclePublishDetailResponse responseDto;

    /**
     * Dismisses alertDialog only when the tapped view is btn_cancel; for any other view it only
     * updates id.
     */
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            id = v.getId();
            if (R.id.btn_cancel == id) {
                alertDialog.dismiss();


            }
        }

    };
    /**
     * Dismisses alertDialog on any tap, after recording the tapped view's id.
     */
    private View.OnClickListener itemsOnClick2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            id = v.getId();

            alertDialog.dismiss();

        }

    };

    @Override
    protected void initView() {
        ActivityDownUtil.getInstance().managerActivity.add(this);//管理销毁activity
        ActivityDownUtil.getInstance().manager2Activity.add(this);
        ActivityDownUtil.getInstance().relVehicleActivity.add(this);
        setContentView(R.layout.activity_vehicle_publish_detail);
        ActivityBack.getInstance(this);

        txtTitle = (TextView) findViewById(R.id.txt_title_state);
        txtInforNumber = (TextView) findViewById(R.id.txt_infor_number);//信息编号
        txtLicenseNumber = (TextView) findViewById(R.id.txt_license_number);//车辆牌照号
        txtCarType = (TextView) findViewById(R.id.txt_car_type);//车型
        txtCarSize = (TextView) findViewById(R.id.txt_car_size);//车长*车宽*车高
        txtApprovedQuality = (TextView) findViewById(R.id.txt_approved_quality);//载重（核定吨位）
        txtRelTime = (TextView) findViewById(R.id.txt_rel_time);//发布时间
        txtStart = (TextView) findViewById(R.id.txt_start);//起点
        txtEnd = (TextView) findViewById(R.id.txt_end);//终点
        txtLeaveTime = (TextView) findViewById(R.id.txt_leave_time); //出发日期
        txtWeightorvolume = (TextView) findViewById(R.id.txt_weightorvolume);//预计载重(方数)
        txtQuote = (TextView) findViewById(R.id.txt_quote);//期望整车价格
        txtGoodsType = (TextView) findViewById(R.id.txt_goods_type);//实际货物类型
        txtValueService = (TextView) findViewById(R.id.txt_value_service);//增值服务
        txtRemarks = (TextView) findViewById(R.id.txt_remarks);//备注信息
        txtOrdersState = (TextView) findViewById(R.id.txt_orders_state);//单情况

        txtTitle.setText("发布详情");
        // Order matters: index 0 is the "none" entry and index 20 the "other" entry. setData
        // handles code 100 and code 0 on its own branches rather than through this table.
        cargosType=new String[]{"无", "普通货物", "煤炭", "矿产",
                "散装货", "贵重货物", "集装箱货物", "日用品", "冷藏类",
                "冷冻类", "食品", "农副产品", "鲜活水产", "牲畜",
                "大件", "建材", "五金", "设备", "化工原料及制品",
                "危险品", "其他"};
        /*判断用户有没有车辆*/
        isRelVehicle = BaseApplication.sp.getString("isrelvehicle", "");


        // phoneCode must be set before getVehiclePublishDetailRequest runs, because the request
        // gets a header and body only when it is non-empty.
        phoneCode = UserInfor.getPhone(this);

        // An empty WriteCookie value counts as absent, just like null, and falls through to the
        // stored cookie.
        if(WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())){
            cookies = WriteCookie.getHttpCookie();
        }else {
            cookies = DBUtils.getCookie(this);
        }


        /*解析消息内容将数据显示到发布详情上*/
        try {


            /*获取车台id*/
            vehicleResourceId = getIntent().getLongExtra("vehicleResourceId", 0);
            Log.e("TAG","vehicleResourceId = " + vehicleResourceId);
            // Built after phoneCode and vehicleResourceId are read; if phoneCode is empty, the
            // request carries neither header nor body.
            VehiclePublishDetailRequest dto = getVehiclePublishDetailRequest();
            BaseCallback<VehiclePublishDetailResponse> baseCallback = new BaseCallback<VehiclePublishDetailResponse>(VehiclePublishDetailResponse.class) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, VehiclePublishDetailResponse retDto) {

                    // Only state code "200" leads to display; any other code shows an error toast
                    // and leaves the views as laid out.
                    if ("200".equals(retDto.getStateCode())) {
                      VehiclePublishDetailInfo  scheduleDetailInfo = retDto.getRetBodyDto();

                        setData(scheduleDetailInfo);
                    } else {
                        MyToast
                                .longToast(VehiclePublishDetailActivity.context, "查询发布详情时错误,请稍后再试");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {

                    // Failures reported by the callback end here with a toast that suggests
                    // logging in again.
                    MyToast.longToast(VehiclePublishDetailActivity.context, "查询发布详情时错误, 建议重新登录再次操作.");
                }
            };

            // The views are filled from the callback above, not by any code after this call.
            ApiProvider.queryVehicleDetailInfo( cookies, dto, baseCallback);

        } catch (Exception e) {
            // Any exception thrown while reading the intent, building the request or handing it
            // over is printed and shown in a toast with its message.
            e.printStackTrace();
            MyToast.longToast(context, "查询发布详情时发生异常,请稍后再试 " + e.getLocalizedMessage());

        }

    }

    private VehiclePublishDetailRequest getVehiclePublishDetailRequest() {
        VehiclePublishDetailRequest vehiclePublishDetailRequest = new VehiclePublishDetailRequest();
        // Header and body are attached only for a non-empty phone; otherwise an empty request
        // object is returned.
        if (phoneCode != null && !"".equals(phoneCode)) {

            RequestHeaderDto requestHeaderDto = UserInfor.setHeader(context, "11111111", "发布车源", phoneCode, 1234L, "车辆发布详情", "1111111");


            RequestBodyDto requestBodyDto = new RequestBodyDto();

            requestBodyDto.setUserCode(phoneCode);
            // -1 means no id and leaves rdiId unset; any other value, including the default 0, is
            // sent.
            if (vehicleResourceId != -1) {
                requestBodyDto.setRdiId(vehicleResourceId);
            }
            vehiclePublishDetailRequest.setHeadDto(requestHeaderDto);
            vehiclePublishDetailRequest.setBodyDto(requestBodyDto);

        }
        return vehiclePublishDetailRequest;
    }


    /**
     * 当车台发布时数据显示
     */
    public void setData(VehiclePublishDetailInfo scheduleDetailInfo) {
        // A null info leaves every view unchanged. Below, most views are set only when their
        // source value is non-null, but the value-service and remarks views fall back to
        // AppString's no text.
        if (scheduleDetailInfo != null && !"".equals(scheduleDetailInfo)) {
            if (scheduleDetailInfo.getMessageId() != null) {
                txtInforNumber.setText("信息编号: " + scheduleDetailInfo.getMessageId());/*信息编号*/
            }
            // Size is shown only when all three dimensions are present; lengths 4.2, 2 and 2.1
            // give "4.2*2*2.1" followed by AppString's m text.
            if (scheduleDetailInfo.getCarLength() != null
                    && scheduleDetailInfo.getCarWidth() != null
                    && scheduleDetailInfo.getCarHeight() != null) {
                txtCarSize.setText(scheduleDetailInfo.getCarLength() + "*" + scheduleDetailInfo.getCarWidth() + "*" + scheduleDetailInfo.getCarHeight() + AppString.getInstance().m);//车长*车宽*车高
            }
            if (scheduleDetailInfo.getPlateNum() != null) {
                txtLicenseNumber.setText(scheduleDetailInfo.getPlateNum());//车辆牌照号
            }
            if (scheduleDetailInfo.getVehicleType() != null) {
                txtCarType.setText(scheduleDetailInfo.getVehicleType());//车型
            }
            if (scheduleDetailInfo.getPayload() != null) {
                txtApprovedQuality.setText(scheduleDetailInfo.getPayload() + "   " + AppString.getInstance().weight);//核定载重
            }
            if (scheduleDetailInfo.getCreateDatetime() != null) {
                // Keeps the first 19 characters of the creation time, so the value must be at
                // least that long.
                txtRelTime.setText(scheduleDetailInfo.getCreateDatetime().substring(0, 19));//发布时间
            }
            // The presence check reads the depart place, but the text shown joins shipper
            // province, city and area; the destination line does the same with the destination
            // check and the consignee fields.
            if (scheduleDetailInfo.getRdiDepartPlace() != null) {
                txtStart.setText(scheduleDetailInfo.getRdiShipperProvince() + scheduleDetailInfo.getRdiShipperCity() + scheduleDetailInfo.getRdiShipperArea());/*起点*/
            }
            if (scheduleDetailInfo.getRdiDestination() != null) {
                txtEnd.setText(scheduleDetailInfo.getRdiConsigneeProvince() + scheduleDetailInfo.getRdiConsigneeCity() + scheduleDetailInfo.getRdiConsigneeArea());/*终点*/
            }
            if (scheduleDetailInfo.getRdiBeginDatetime() != null) {
                // Keeps only the first 10 characters of the begin time, so the value must be at
                // least that long.
                txtLeaveTime.setText(scheduleDetailInfo.getRdiBeginDatetime().substring(0, 10));/*出发时间*/
            }
            // Delivery type 1 shows the amount with the ton unit and type 2 with the volume unit;
            // any other type leaves the view unchanged.
            if (scheduleDetailInfo.getDeliveryType() != null) {
                if (scheduleDetailInfo.getDeliveryType() == 1) {
                    if (scheduleDetailInfo.getWeightOrVolume() != null) {
                        txtWeightorvolume.setText(scheduleDetailInfo.getWeightOrVolume() + "   " + AppString.getInstance().ton);/*预计重量*/
                    }
                } else if (scheduleDetailInfo.getDeliveryType() == 2) {
                    if (scheduleDetailInfo.getWeightOrVolume() != null) {
                        txtWeightorvolume.setText(scheduleDetailInfo.getWeightOrVolume() + "   " + AppString.getInstance().volume); /*预计体积*/
                    }
                }

            }
            if (scheduleDetailInfo.getRdiWholePrice() != null) {
                txtQuote.setText(scheduleDetailInfo.getRdiWholePrice() + "   元");/*期望整车价格*/
            }
            // Code 100 shows "其他" directly, and codes above 0 index cargosType, so 2 shows "煤炭";
            // only 1 to 20 fit the table. Code 0 shows AppString's no text, and negative codes
            // change nothing.
            if (scheduleDetailInfo.getRdsType()!=null){
                if (scheduleDetailInfo.getRdsType()==100){
                    txtGoodsType.setText("其他");

                }else if (scheduleDetailInfo.getRdsType()>0){
                    txtGoodsType.setText(cargosType[scheduleDetailInfo.getRdsType()]);//实际货物类型
                }else if (scheduleDetailInfo.getRdsType()==0){
                    txtGoodsType.setText(AppString.getInstance().no);
                }
            }
            // Receive service 1 alone shows pickUp, and receive and delivery both 1 show pickUp
            // and door. Delivery 1 alone shows door; any other combination, including nulls, shows
            // no.
            if (scheduleDetailInfo.getRdsReceiveService() != null && scheduleDetailInfo.getRdsReceiveService() == 1) {
                txtValueService.setText(AppString.getInstance().pickUp);/*提货*/
                if (scheduleDetailInfo.getRdsDeliveryService() != null && 1 == scheduleDetailInfo.getRdsDeliveryService() && scheduleDetailInfo.getRdsReceiveService() == 1) {
                    txtValueService.setText(AppString.getInstance().pickUp +"   " + AppString.getInstance().door); /*提货+送货*/
                }
            } else {
                if (scheduleDetailInfo.getRdsDeliveryService() != null && scheduleDetailInfo.getRdsDeliveryService() == 1) {
                    txtValueService.setText(AppString.getInstance().door);/*送货*/
                } else
                    txtValueService.setText(AppString.getInstance().no);/*无*/
            }
            if (scheduleDetailInfo.getRemarks() != null) {
                txtRemarks.setText(scheduleDetailInfo.getRemarks());/*备注*/
            }  else txtRemarks.setText(AppString.getInstance().no);

            // Codes 890001 and 890002 both show NoSingle, and 890003 shows single; any other code
            // leaves the view unchanged.
            if (scheduleDetailInfo.getOrdered() != null) {
                if (scheduleDetailInfo.getOrdered() == 890001 || scheduleDetailInfo.getOrdered() == 890002 ) {
                    txtOrdersState.setText(AppString.getInstance().NoSingle);/*无单*/
                } else if (scheduleDetailInfo.getOrdered() == 890003){
                    txtOrdersState.setText(AppString.getInstance().single);/*有单*/
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only records the tapped view's id in the shared field; no further action follows here.
        id = v.getId();

    }
}
