/*
 * Maps each shipper-app action (login and account, picture upload and download, identity
 * authentication, cargo, intent orders, vehicle search, orders and messages) to an endpoint
 * constant in UrlConstants. It hands the DTO and a typed callback to the postRequest or getRequest
 * helpers inherited from WebApiProvider. Every method is static and returns void, so results
 * arrive only through the callback. Most calls pass the session cookies on, but the captcha calls,
 * register, resetPass, one updatePass overload and userInfo use the overload without cookies.
 * personalAuth and enterpriseAuth are the only methods that branch.
 */
package com.pelvetro.shippers.model.service;

import com.pelvetro.shippers.bean.MessageListRequestDto;
import com.pelvetro.shippers.bean.MessageListResponseDto;
import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CancelCargoRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.CancelCargoResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoWithoutOrderListRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoWithoutOrderResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderDetailResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderListRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderListResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.ModifyCargoRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ModifyCargoResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.PublishCargoRequestDto;
import com.pelvetro.shippers.dataapi.bean.cargo.PublishCargoResponseDto;
import com.pelvetro.shippers.dataapi.bean.cargo.QueryAuctionListRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.QueryAuctionListResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.SelectAuctionForCargoRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.SelectAuctionForCargoResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperConfirmOrderRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperConfirmOrderResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderDetailResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderListRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderListResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperRefuseOrderRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperRefuseOrderResponse;
import com.pelvetro.shippers.dataapi.bean.login.LoginRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.LoginResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.MobileRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.MobileResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.RegisterRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.RegisterResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.ResetPassRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.ResetPassResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.RetrievePassRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.RetrievePassResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.UpdatePassRequestDto;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderDetailResponse;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderListRequest;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderListResponse;
import com.pelvetro.shippers.dataapi.bean.order.OrderDescRequestDto;
import com.pelvetro.shippers.dataapi.bean.order.OrderDescResponseDto;
import com.pelvetro.shippers.dataapi.bean.order.OrderListRequestDto;
import com.pelvetro.shippers.dataapi.bean.order.OrderListResponseDto;
import com.pelvetro.shippers.dataapi.bean.order.OrderUpdateStatusRequestDto;
import com.pelvetro.shippers.dataapi.bean.order.OrderUpdateStatusResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseAuthRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseAuthResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.ImageRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalAuthRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalAuthResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.VaterNickNameRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.VaterandNicknameResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.VersionUpdateResponseDto;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCargoListRequest;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCargoListResponse;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCreateOrderRequest;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleCreateOrderResponse;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleListRequest;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleListResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoRequestDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoResponseDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.CreateOrderRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.CreateOrderResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.SeekVehicleListRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.SeekVehicleListResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehiclePublishDetailRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehiclePublishDetailResponse;
import com.pelvetro.shippers.dto.responsedto.common.ImageResponseDto;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Has no instance state of its own, and callers invoke the static methods directly. The request
 * overloads used here come from WebApiProvider or its ancestors: post with and without cookies,
 * and GET with either an AsyncHttpResponseHandler or a BaseCallback.
 */
public class ApiProvider extends WebApiProvider {

	public static void login(String cookies, LoginRequestDto dto,
			BaseCallback<LoginResponseDto> callBack) {
		// Sends the login DTO with whatever cookies the caller holds. The callback is typed to
		// LoginResponseDto, and logOut further down reuses the same request type.
		postRequest(cookies, dto, UrlConstants.LOGIN, callBack);
	}

	public static void upLoadPicture(String cookies, ImageRequestDto dto,
			BaseCallback<ImageResponseDto> callBack) {
		// Uploads with cookies to UPLOADPICTURE. The callback shares the ImageResponseDto type
		// with vater, so both endpoints are read into the same response shape.
		postRequest(cookies, dto, UrlConstants.UPLOADPICTURE, callBack);
	}

	public static void downLoadPicture(String key,
			AsyncHttpResponseHandler callBack) {
		// The key is spliced straight into the URL without encoding, followed by the fixed suffix
		// &p=200V200. For key abc the request goes to DOWNLOADPICTURE + "abc&p=200V200". Because
		// the suffix starts with '&', the result is only a valid query when DOWNLOADPICTURE
		// already contains its own '?'. Unlike downloadPicture further down, the caller passes a
		// key rather than a full URL.
		getRequest(UrlConstants.DOWNLOADPICTURE + key + "&p=200V200", callBack);

	}

	public static void versionUpdate(BaseCallback<VersionUpdateResponseDto> callBack) {
		// A plain GET with no DTO and no cookies, so it can run without a session. Any parameters
		// have to be part of VERSIONUPDATE itself.
		getRequest(UrlConstants.VERSIONUPDATE,callBack);
	}

	public static void vater(String cookies, VaterNickNameRequestDto dto,
			BaseCallback<ImageResponseDto> callBack) {
		// Posts the same VaterNickNameRequestDto type as setNickName, but to VATER, and expects an
		// ImageResponseDto rather than the generic ResponseDto.
		postRequest(cookies, dto, UrlConstants.VATER, callBack);

	}

	public static void register(String cookies, RegisterRequestDto dto,
			BaseCallback<RegisterResponseDto> callBack) {
		// cookies is accepted but not sent: this uses the overload without cookies, like
		// getCaptcha, getResetCaptcha, resetPass, the UpdatePassRequestDto updatePass and
		// userInfo.
		postRequest(dto, UrlConstants.REGISTER, callBack);
	}
	
	public static void logOut(String cookies,LoginRequestDto dto,
			BaseCallback<ResponseDto> call){
		// The logout request reuses LoginRequestDto as its body and expects only the generic
		// ResponseDto.
		postRequest(cookies, dto, UrlConstants.LOGOUT, call);
	}
	public static void getVaterandNickname(String cookies,UserinfoRequestDto dto,
			BaseCallback<VaterandNicknameResponseDto> call){
		// Takes the same UserinfoRequestDto as userInfo below but, unlike userInfo, sends the
		// cookies.
		postRequest(cookies, dto, UrlConstants.GETVATERANDNICKNAME, call);
	}
	/**
	 * Both updatePass overloads post to UPDATEPASS. This one sends the cookies; the
	 * UpdatePassRequestDto one does not. Overload resolution by DTO type decides which one runs.
	 */
	public static void updatePass(String cookies,RetrievePassRequestDto dto,
			BaseCallback<RetrievePassResponseDto> call){
		postRequest(cookies, dto, UrlConstants.UPDATEPASS, call);
	}
	/**
	 * Sends no cookies, so it can be called before login.
	 */
	public final static void getCaptcha(MobileRequestDto dto,BaseCallback<MobileResponseDto> callback){
		// getResetCaptcha below is identical except that it posts to SENDTEMPLATESMS.
		postRequest(dto, UrlConstants.SENDSMS, callback);
	}
	public static void setNickName(String cookies,VaterNickNameRequestDto dto,
			BaseCallback<ResponseDto> call){
		// Sends cookies, unlike register and resetPass. The answer is only the generic
		// ResponseDto.
		postRequest(cookies, dto, UrlConstants.NICKNAME, call);
	}
	
	public final static void getResetCaptcha(MobileRequestDto dto,BaseCallback<MobileResponseDto> callback){
		// Also sent without cookies, with the same request and response types as getCaptcha, so
		// only the endpoint tells the two apart.
		postRequest(dto, UrlConstants.SENDTEMPLATESMS, callback);
	}
	public static void resetPass(String cookies,ResetPassRequestDto dto,
			BaseCallback<ResetPassResponseDto> call){
		// cookies is ignored here; the request goes out without it.
		postRequest(dto, UrlConstants.RESETPASS, call);
	}
	public static void updatePass(String cookies,UpdatePassRequestDto dto,
			BaseCallback<ResponseDto> call){
		// cookies is ignored here, unlike the RetrievePassRequestDto overload above.
		postRequest(dto, UrlConstants.UPDATEPASS, call);
	}
	public static void userInfo(String cookies,UserinfoRequestDto dto,
			BaseCallback<UserinfoResponseDto> call){
		// cookies is ignored even though the endpoint returns user info.
		postRequest(dto, UrlConstants.USERINFO, call);
	}
	
	/**
	 * The status picks the endpoint: 300 goes to AGAINPERSONALNAUTEN, 0 to PERSONALAUTH and 200 to
	 * REVISE_PERSONAL. Any other value, such as 100 or -1, matches no branch. In that case no
	 * request is sent and the callback is never called, so a caller waiting on it gets no reply.
	 */
	public static void personalAuth(String cookies,int status,PersonalAuthRequestDto dto,
			BaseCallback<PersonalAuthResponseDto> call){
		if(status == 300){
			postRequest(cookies, dto, UrlConstants.AGAINPERSONALNAUTEN,call);
		}else if(status == 0){
			postRequest(cookies, dto, UrlConstants.PERSONALAUTH, call);
		}else if(status == 200){
			postRequest(cookies, dto, UrlConstants.REVISE_PERSONAL, call);
		}
		
	}
	
	/**
	 * Same three-way status switch as personalAuth, with the enterprise endpoints: 300 to
	 * AGAINENTERPISEAUTHEN, 0 to ENTERPRISE_AUTH and 200 to REVISE_ENTERPRISE. Any other status
	 * sends nothing. The two switches are written separately, so a new status has to be added to
	 * both to keep them in step.
	 */
	public static void enterpriseAuth(String cookies,int status,EnterpriseAuthRequestDto dto,
			BaseCallback<EnterpriseAuthResponseDto> call){
		if(status == 300){
			postRequest(cookies, dto, UrlConstants.AGAINENTERPISEAUTHEN, call);
		}else if(status == 0){
			postRequest(cookies, dto, UrlConstants.ENTERPRISE_AUTH, call);
		}else if(status == 200){
			postRequest(cookies, dto, UrlConstants.REVISE_ENTERPRISE, call);
		}
	}
	
	//订单列表
	public static void orderList(String cookies, OrderListRequestDto dto, BaseCallback<OrderListResponseDto> baseCallback) {

		// orderList, orderDetail and updateOrder use the Dto-suffixed order beans.
		// queryCommonOrderList and queryCommonOrderDetail further down use separate CommonOrder
		// beans and endpoints.
		postRequest(cookies, dto, UrlConstants.ORDER_LIST, baseCallback);
	}
	//订单详情
	public static void orderDetail(String cookies, OrderDescRequestDto dto, BaseCallback<OrderDescResponseDto> baseCallback) {

		postRequest(cookies, dto, UrlConstants.ORDER_DETAIL, baseCallback);
	}
	//修改订单状态
	public static void updateOrder(String cookies, OrderUpdateStatusRequestDto dto, BaseCallback<OrderUpdateStatusResponseDto> baseCallback) {

		// Posts the status change to ORDER_UPDATE with cookies. The OrderUpdateStatusResponseDto
		// passed to the callback is the caller's only signal of the outcome.
		postRequest(cookies, dto, UrlConstants.ORDER_UPDATE, baseCallback);
	}
	//个人认证详情
	public static void personalDetail(String cookies,PersonalDetailRequestDto dto, BaseCallback<PersonalDetailResponseDto> baseCallback) {

		// Fetches from PERSONAL_DETAIL with cookies. Unlike personalAuth, there is no status
		// switch, so the request is always sent.
		postRequest(cookies, dto, UrlConstants.PERSONAL_DETAIL, baseCallback);
	}
	//企业认证详情
	public static void enterpriseDetail(String cookies,EnterpriseDetailRequestDto dto, BaseCallback<EnterpriseDetailResponseDto> baseCallback) {

		// Like personalDetail, this always sends and has none of enterpriseAuth's status
		// branching.
		postRequest(cookies, dto, UrlConstants.ENTERPRISE_DETAIL, baseCallback);
	}
	//发布货源
	public static void publishCargo(String cookies,PublishCargoRequestDto dto, BaseCallback<PublishCargoResponseDto> baseCallback) {

		// Creates cargo through PUBLISH_CARGO. Later changes go through modifyCargoInfo and
		// cancelCargoInfo, which use their own request types and endpoints.
		postRequest(cookies, dto, UrlConstants.PUBLISH_CARGO, baseCallback);
	}
	
	//货源详情
	public static void cargoDetail(String cookies,CargoDetailRequestDto dto, BaseCallback<CargoDetailResponseDto> baseCallback) {

		// Carries the same cargo-detail label as queryCommonOrderDetail further down, but it posts
		// to CARGO_DETAIL with CargoDetail beans, while that method uses COMMON_ORDER_DETAIL.
		postRequest(cookies, dto, UrlConstants.CARGO_DETAIL, baseCallback);
	}
	public static void queryCarrierIntentOrderList(String cookies,CarrierIntentOrderListRequest dto,BaseCallback<CarrierIntentOrderListResponse> callBack){
		// The carrier-side intent order list and detail (this method and the next) use endpoints
		// separate from the shipper-side pair below, each with its own request and response types.
		postRequest(cookies, dto, UrlConstants.CARRIER_INTENT_ORDER_LIST, callBack);
	}
	public static void queryCarrierIntentOrderDetail(String cookies,CarrierIntentOrderDetailRequest dto,BaseCallback<CarrierIntentOrderDetailResponse> callBack){
		postRequest(cookies, dto, UrlConstants.CARRIER_INTENT_ORDER_DETAIL, callBack);
	}
	public static void queryShipperIntentOrderList(String cookies,ShipperIntentOrderListRequest dto,
			BaseCallback<ShipperIntentOrderListResponse> callBack){
		postRequest(cookies, dto, UrlConstants.SHIPPER_INTENT_ORDER_LIST, callBack);
	}
	public static void shipperIntentOrderDetail(String cookies,ShipperIntentOrderDetailRequest dto,
			BaseCallback<ShipperIntentOrderDetailResponse> callBack){
		// Named without the query prefix that its list counterpart has, but it is the same kind of
		// cookie-bearing post, to SHIPPER_INTENT_ORDER_DETAIL.
		postRequest(cookies, dto, UrlConstants.SHIPPER_INTENT_ORDER_DETAIL, callBack);
	}
	
	/**
	 * 寻车列表
	 * @param cookies
	 * @param dto
	 * @param callBack
	 */
	public static void seekVehicleList(String cookies,SeekVehicleListRequest dto,
			BaseCallback<SeekVehicleListResponse> callBack){
		// createIntentOrderForSearchVehicle further down is the follow-up call that raises an
		// intent order from this list.
		postRequest(cookies, dto, UrlConstants.SEEK_VEHICLE_LIST, callBack);
	}
	
	/**
	 * 确认车源
	 * @param cookies
	 * @param dto
	 * @param callBack
	 */
	public static void shipperConfirmOrder(String cookies,ShipperConfirmOrderRequest dto,BaseCallback<ShipperConfirmOrderResponse> callBack){
		// Confirm and refuse are separate endpoints with separate request types, so the caller
		// chooses the outcome by choosing which method to call.
		postRequest(cookies, dto, UrlConstants.SHIPPER_CONFIRM_ORDER, callBack);
	}
	/**
	 * 拒绝车源
	 * @param cookies
	 * @param dto
	 * @param callBack
	 */
	public static void shipperRefuseOrder(String cookies,ShipperRefuseOrderRequest dto,BaseCallback<ShipperRefuseOrderResponse> callBack){
		postRequest(cookies, dto, UrlConstants.SHIPPER_REFUSE_ORDER, callBack);
	}
	
	//运输中查询待车货源信息列表
	public static void queryCargoList(String cookies, CargoInfoRequestDto dto, BaseCallback<CargoInfoResponseDto> baseCallback){
		// Posts to QUERY_CARGO_LIST with the vehicle package's CargoInfo beans. The similar list
		// in queryListOfCargoWithoutCargo uses CargoWithoutOrder beans and
		// CARGO_WITHOUT_ORDER_LIST instead.
		postRequest(cookies, dto, UrlConstants.QUERY_CARGO_LIST, baseCallback);
	}
	
	/**
	 * 寻车列表，发起意向单（生成临时订单）
	 * @param cookies
	 * @param dto
	 * @param baseCallback
	 */
    public static void createIntentOrderForSearchVehicle(String cookies, CreateOrderRequest dto, BaseCallback<CreateOrderResponse> baseCallback){
    	// Posts to CREATE_TEMP_ORDER with the vehicle package's CreateOrderRequest.
    	// recommendVehicleCreateOrder uses its own endpoint and recommendvehicle beans.
    	postRequest(cookies, dto, UrlConstants.CREATE_TEMP_ORDER, baseCallback);
    }

	/**
	 * 下载图片
	 * @param strURL
	 * @param callBack
	 */
	public static void downloadPicture(String strURL,AsyncHttpResponseHandler callBack){
		// Sends a GET to strURL exactly as given, with no cookies and no size suffix. The two
		// picture-download names differ only in the case of one letter and take the same parameter
		// types, so calling the wrong one still compiles.
		getRequest(strURL, callBack);
	}
	
	/**
	 * 竞拍列表
	 * @param cookies
	 * @param dto
	 * @param callBack
	 */
	public static void queryAuctionList(String cookies,QueryAuctionListRequest dto,BaseCallback<QueryAuctionListResponse> callBack){
		// selectAuctionForCargo below is the related write call, posting to
		// SELECT_AUCTION_FOR_CARGO with its own request type.
		postRequest(cookies, dto, UrlConstants.QUERY_AUCTION_LIST, callBack);
	}
	
	/**
	 * 为货源选车
	 * @param cookies
	 * @param dto
	 * @param callBack
	 */
	public static void selectAuctionForCargo(String cookies,SelectAuctionForCargoRequest dto,
			BaseCallback<SelectAuctionForCargoResponse> callBack){
		postRequest(cookies, dto, UrlConstants.SELECT_AUCTION_FOR_CARGO, callBack);
	}

	/**
	 * 智能货源列表
	 * @param cookies
	 * @param dto
	 * @param callBack
	 */
    public static void recommendVehicleCargolist(String cookies,
			RecommendVehicleCargoListRequest dto,
			BaseCallback<RecommendVehicleCargoListResponse> callBack) {
		// The three recommend calls (cargo list, vehicle list, create order) each post with
		// cookies to their own RECOMMEND_VEHICLE endpoint and use the recommendvehicle beans.
		postRequest(cookies, dto, UrlConstants.RECOMMEND_VEHICLE_CARGOLIST, callBack);
	}
    
    /**
     * 智能车源列表
     * @param cookies
     * @param dto
     * @param callBack
     */
    public static void recommendVehicleList(String cookies,RecommendVehicleListRequest dto,
    		BaseCallback<RecommendVehicleListResponse> callBack){
    	postRequest(cookies, dto, UrlConstants.RECOMMEND_VEHICLE_LIST, callBack);
    }
    
    /**
     * 智能车源下单
     * @param cookies
     * @param dto
     * @param callBack
     */
    public static void recommendVehicleCreateOrder(String cookies,RecommendVehicleCreateOrderRequest dto,BaseCallback<RecommendVehicleCreateOrderResponse> callBack){
    	// Creates the order through RECOMMEND_VEHICLE_CREATE_ORDER, not through the
    	// CREATE_TEMP_ORDER endpoint used for the search-vehicle flow.
    	postRequest(cookies, dto, UrlConstants.RECOMMEND_VEHICLE_CREATE_ORDER, callBack);
    }
    
    /**
     * 个人中心货源列表
     * @param cookies
     * @param dto
     * @param callBack
     */
    public static void queryCommonOrderList(String cookies,CommonOrderListRequest dto,BaseCallback<CommonOrderListResponse> callBack){
    	// Uses the order package's CommonOrder beans, not the cargo package's, and posts to
    	// COMMON_ORDER_LIST.
    	postRequest(cookies, dto, UrlConstants.COMMON_ORDER_LIST, callBack);
    }
    
    /**
     * 货源详情
     * @param cookies
     * @param dto
     * @param callBack
     */
    public static void queryCommonOrderDetail(String cookies,CommonOrderDetailRequest dto,BaseCallback<CommonOrderDetailResponse> callBack){
    	// Pairs with queryCommonOrderList. See cargoDetail for the other cargo-detail call and its
    	// endpoint.
    	postRequest(cookies, dto, UrlConstants.COMMON_ORDER_DETAIL, callBack);
    }
    
    /**
     * 出货中查询待车货源信息列表
     * @param cookies
     * @param dto
     * @param callBack
     */
    public static void queryListOfCargoWithoutCargo(String cookies,CargoWithoutOrderListRequest dto,BaseCallback<CargoWithoutOrderResponse> callBack){
    	// The method name repeats Cargo, but the request, response and endpoint are the
    	// CargoWithoutOrder ones.
    	postRequest(cookies, dto, UrlConstants.CARGO_WITHOUT_ORDER_LIST, callBack);
    }
    
    /**
     * 车源详情
     * @param cookies
     * @param dto
     * @param callBack
     */
    public static void queryVehicleDetailInfo(String cookies,VehiclePublishDetailRequest dto,BaseCallback<VehiclePublishDetailResponse> callBack){
    	// Reads detail from VEHICLE_DETAIL using the vehicle package's VehiclePublishDetail beans.
    	postRequest(cookies, dto, UrlConstants.VEHICLE_DETAIL, callBack);
    }
    
    /**
     * 取消货源
     * @param cookies
     * @param dto
     * @param callBack
     */
    public static void cancelCargoInfo(String cookies,CancelCargoRequest dto,BaseCallback<CancelCargoResponse> callBack){
    	// Cancelling goes to CANCEL_CARGO_INFO with its own request type, not back through
    	// publishCargo.
    	postRequest(cookies, dto, UrlConstants.CANCEL_CARGO_INFO, callBack);
    }
    
    /**
     * 修改货源
     * @param cookies
     * @param dto
     * @param callBack
     */
    public static void modifyCargoInfo(String cookies,ModifyCargoRequest dto,BaseCallback<ModifyCargoResponse> callBack){
    	// Modifying goes to MODIFY_CARGO_INFO with ModifyCargoRequest, which is a separate type
    	// from the PublishCargoRequestDto used to create cargo.
    	postRequest(cookies, dto, UrlConstants.MODIFY_CARGO_INFO, callBack);
    }
    
    /**
	 * 消息列表
	 * @param cookies
	 * @param dto
	 * @param baseCallback
	 */
	public static void messageList(String cookies, MessageListRequestDto dto, BaseCallback<MessageListResponseDto> baseCallback) {
	    // Posts with cookies to MESSAGELIST. Unlike most methods here, its request and response
	    // beans come from the top-level bean package rather than dataapi.bean.
	    postRequest(cookies, dto, UrlConstants.MESSAGELIST, baseCallback);
	}

}
