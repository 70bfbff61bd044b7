/*
 * Holds the server endpoint URLs used by the request helpers, each built by joining BASE_URL with
 * a path. The fields are static and are filled in textual order when the class first loads, so
 * every URL captures BASE_URL as it was at that moment. Most fields are public and non-final, but
 * a few are final. Some constants share a path: UPLOADPICTURE and UPLOAD_IMAGE_FILE are both
 * "image/upimage", and ORDER_DETAIL and COMMON_ORDER_DETAIL are both "orderlist/sod". Editing one
 * of these pairs does not change the other.
 */
package com.pelvetro.shippers.model.service;

/*
 * The URL Constants is the path to access the Server;
 */

public class UrlConstants {

	/**
	 * The "shippers.server" system property must be set before this class loads, and reassigning
	 * BASE_URL afterwards does not update the URLs already built from it. The joined paths have no
	 * leading slash, so the base must end with one: a value ending in "server" would give
	 * "serverlogin/addlogin". This field must stay first, because a field declared above it would
	 * read null and produce strings such as "nullgetCargoEdition".
	 */
	public static String BASE_URL = System.getProperty("shippers.server", "http://203.0.113.10/");
	
	/**
	 * 版本更新
	 */
	public static String VERSIONUPDATE = BASE_URL + "getCargoEdition";

	/**
	 * 登录
	 */
	public static String LOGIN = BASE_URL + "login/addlogin";

	/**
	 * 登出
	 */
	public static String LOGOUT = BASE_URL + "login/logout";

	/**
	 * 注册
	 */
	public static String REGISTER = BASE_URL + "reg/reg";

	/**
	 * 上传头像
	 */
	public static String UPLOADPICTURE = BASE_URL + "image/upimage";
	/**
	 * 下载头像
	 */
	public static String DOWNLOADPICTURE = BASE_URL + "image/dlimage?src=";
	/**
	 * 修改头像
	 */
	public static String VATER = BASE_URL + "mbi/mhp";

	/**
	 * 修改昵称
	 */
	public static String NICKNAME = BASE_URL + "mbi/mnn";

	/**
	 * 查询昵称和头像
	 */
	public static String GETVATERANDNICKNAME = BASE_URL + "mbi/achi";
	/**
	 * 发送手机验证码
	 */
	public static String SENDSMS = BASE_URL + "sendSms";
	/**
	 * 发送短信验证码
	 */
	public static String SENDTEMPLATESMS = BASE_URL + "pwd/getcode";

	/**
	 * 重置密码
	 */
	public static String RESETPASS = BASE_URL + "pwd/setpwd";
	/**
	 * 修改密码
	 */
	public static String UPDATEPASS = BASE_URL + "pwd/chgpwd";
	/**
	 * 查询用户信息
	 */
	public static String USERINFO = BASE_URL + "userInfo/getUserInfo";
	/**
	 * 个人认证
	 */
	public static String PERSONALAUTH = BASE_URL
			+ "personalCargoCertification/execPersonalCargoCertification";

	/**
	 * 修改个人认证信息
	 */
	public static String REVISE_PERSONAL = BASE_URL
			+ "personalCargoCertification/execPersonalCargoReCertification";
	/**
	 * 重新个人认证
	 */
	public static String AGAINPERSONALNAUTEN = BASE_URL
			+ "personalCargoCertification/execPersonalCargoUpdate";

	/**
	 * 企业认证
	 */
	public static String ENTERPRISE_AUTH = BASE_URL
			+ "enterpriseCargoCertification/execEnterpriseCargoCertification";
	/**
	 * 重新认证企业
	 */
	public static String AGAINENTERPISEAUTHEN = BASE_URL
			+ "enterpriseCargoCertification/execEnterpriseCargoUpdate";
	
	/**
	 * 修改企业认证信息
	 */
	public static String REVISE_ENTERPRISE = BASE_URL
			+ "enterpriseCargoCertification/execEnterpriseCargoReCertification";

	/**
	 * 个人认证信息查询
	 */
	public static String PERSONAL_DETAIL = BASE_URL
			+ "personalCargoCertification/getPersonalCargoInfo";

	/**
	 * 企业认证信息查询
	 */
	public static String ENTERPRISE_DETAIL = BASE_URL
			+ "enterpriseCargoCertification/getEnterpriseCargo";
	
	/**
	 * 1为车主
	 * 2为货主
	 */
	public static int LOGIN_TYPE = 2;

	/**
	 * 我的订单列表(登录时候的产生的订单)
	 */
	public static String ORDER_LIST = BASE_URL + "orderlist/scol";
	
	/** 订单详情 */
	public static String ORDER_DETAIL = BASE_URL + "orderlist/sod";
	
	/**订单状态操作*/
	public static String ORDER_UPDATE = BASE_URL + "orderlist/mos";
	
	/**订单公共接口  获取订单列表*/
	public static String COMMON_ORDER_LIST = BASE_URL + "orderlist/sol";
	
	/**订单公共接口  获取订单详情*/
	public static String COMMON_ORDER_DETAIL = BASE_URL + "orderlist/sod";
	
	/**
	 * ImageUploadUtil posts both of its upload variants here. The path duplicates UPLOADPICTURE,
	 * so both constants need changing together if the server path moves.
	 */
	public static String UPLOAD_IMAGE_FILE = BASE_URL + "image/upimage";
	
	/**
	 * Unlike DOWNLOADPICTURE, this has no "?src=" suffix, so a caller that needs to name a source
	 * must add the query part itself.
	 */
	public static String DOWNLOAD_IMAGE_FILE = BASE_URL + "image/dlimage";
	
	/** 发布货源信息接口*/
	public static String PUBLISH_CARGO = BASE_URL + "publishCargo/execPublishCargo";
	
	/** 货源详情接口*/
	public static String CARGO_DETAIL = BASE_URL + "publishCargo/getCargoMsg";
	/**获取我的货源列表*/
	public static final String CARGO_WITHOUT_ORDER_LIST = BASE_URL + "publishCargo/getCargoList";
	/**删除被撤销的货源*/
	public static final String CANCEL_CARGO_INFO = BASE_URL + "publishCargo/RemovePublishCargo";
	/**修改货源信息*/
	public static final String MODIFY_CARGO_INFO = BASE_URL + "publishCargo/updatePublishCargo";
	
	/**货主意向订单列表获取*/
	public static String SHIPPER_INTENT_ORDER_LIST = BASE_URL + "cbr/sqbrl";
	/**货主意向订单详情*/
	public static String SHIPPER_INTENT_ORDER_DETAIL = BASE_URL + "cbr/sqbrd";
	/**货主确认意向订单*/
	public static String SHIPPER_CONFIRM_ORDER = BASE_URL + "cbr/brc";
	/**货主拒绝意向订单*/
	public static String SHIPPER_REFUSE_ORDER = BASE_URL + "cbr/brr";
	
	/**查询搜索车辆信息*/
	public static final String SEEK_VEHICLE_LIST = BASE_URL + "seekvehicle/list";
	/**根据用户所选的车辆查询该辆车现有的货物列表*/
	
	public static final String QUERY_CARGO_LIST = BASE_URL + "seekvehicle/cargolist";
	/**创建临时单，用于维护用户意向*/
	public static final String CREATE_TEMP_ORDER = BASE_URL + "seekvehicle/createwillorder";
	
	/**查询竞价车辆列表*/
	public static final String QUERY_AUCTION_LIST = BASE_URL + "biddingcargo/listvehicle";
	/**货主选定 竞价的车辆 并生成竞价订单*/
	public static final String SELECT_AUCTION_FOR_CARGO = BASE_URL + "biddingcargo/createorder";
	
	/**搜索车辆发单和竞价货车发单列表*/
	public static String CARRIER_INTENT_ORDER_LIST = BASE_URL + "seekvehicle/willorderlistcargo";
	
	/**搜索车辆发单和竞价货车发单详情*/
	public static String CARRIER_INTENT_ORDER_DETAIL = BASE_URL + "seekvehicle/willorderdetail";
	
	/** 车货匹配获取货源列表*/
	public static final String RECOMMEND_VEHICLE_CARGOLIST = BASE_URL+"recommendDocking/execGetCargoList";
	
	/** 车货匹配获取车辆列表*/
	public static final String RECOMMEND_VEHICLE_LIST = BASE_URL+"recommendDocking/execGetRecommendDocking";
	
	/** 车货匹配创建意向单*/
	public static final String RECOMMEND_VEHICLE_CREATE_ORDER = BASE_URL+"recommendDocking/execResourceCargoPlaceOrder";
	
	/** 车辆详情接口*/
	public static String VEHICLE_DETAIL = BASE_URL + "publishVehicle/getPublishVehicleInfo";
	
	/** 消息列表接口*/
	public static String MESSAGELIST = BASE_URL + "message/gml";
	

}
