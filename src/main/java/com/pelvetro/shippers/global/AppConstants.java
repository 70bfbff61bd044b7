/*
 * Holds app-wide constants: preference and intent keys, fragment tags, prompt texts, and fixed
 * numeric codes for order types, query types, roles, order states and identity types. Every field
 * is static, and all except vehicleMode are final, so vehicleMode is the only mutable state here
 * and is shared across the whole process. Some numbers appear twice in different forms, as String
 * ("0" to "4"), int codes and boxed Integer, so a comparison must use the form that matches the
 * field it is checked against.
 */
package com.pelvetro.shippers.global;

/**
 * <p>
 * 公用常量参数
 * </P>
 */
public class AppConstants {

	// 最小更新天数
	public static final int defaultMinUpdateDay = 50;

	// apk更新检查url
	public static final String apkCheckUpdateUrl = "http://ip:port/xxxx";

	// 首次登陆判断
	public static final String ISFIRST = "isFirst";
	// 登陆状态标识
	public static final String ISLOGIN = "isLogin";
	// 身份切换标识
	public static final String ISROLEOPEN = "isRoleOpen";
	/**
	 * A separate key from ISROLEOPEN: the two strings differ only by the trailing s, so they
	 * address different stored values.
	 */
	public static final String ISROLEOPENS = "isRoleOpens";
	// 车源型号
	public static final String VEHICLETYPE = "vehicletype";
	// 用户信息
	public static final String USERINFO = "userinfo";
	// 车辆发布模式
	public static final String VEHICLERELMODE = "vehiclerelmode";
	// 推荐货源活动模式
	public static final String RECOMMENDSUPPLY = "recommendsupply";
	// 搜索货源活动模式
	public static final String SERACHSUPPLY = "serachsupply";
	// 订单类型
	public static final String ORDERSTYPE = "orderstype";

	// 网络状态
	public static final String NETWORKSTATE = "您的网络状况不是很好,请检查网络";

	// 头像地址
	public static final String VATARURL = "vatarurl";

	// 是否直接进入认证页面
	public static final String ISUPDATEAUTH = "isupdateauth";
	// 是否直接进入修改头像
	public static final String ISUPDATEVATAR = "isupdatevatar";
	// 手机号
	public static final String PHONE = "phone";
	// 登陆密码
	public static final String PASSWORD = "password";
	// 昵称
	public static final String NICKNAME = "nickname";

	/**
	 * 货主版经纪人
	 */
	// 经纪人待认证
	public static final String MANAGERCERTIFICATION = "managercertification";
	// 经纪人已认证
	public static final String MANAGERCERTIFIED = "managercertified";
	// 经纪人认证失败
	public static final String MANAGERFAILURE = "managerfailure";

	/**
	 * 货主版货源，车辆，运单相关activity
	 */
	// 从车辆发布跳转过来标识
	public static final String VEHICLEREL = "vehiclerel";
	// 发布车源标识
	public static final String RELCARS = "relcars";
	// 车辆未发布标识
	public static final String VEHICLENOREL = "vehiclenorel";

	// 文件相关
	public static final String fileName = "PersonalDetailActivity.txt";
	// 返回头部对象
	public static final String RETHEADDTO = "RetHeadDto";

	/**
	 * 货主版PersonalFragment fragment 标记
	 */
	public static final String ISORDERFAILURE = "isorderfailure";
	// 车辆接单状态
	public static final String VEHICLESINGLE = "vehiclesingle";
	/**
	 * Paired with VEHICLESINGLE under the order-taking status comment above it, as a separate
	 * string value.
	 */
	public static final String VEHICLENOSINGLE = "vehiclenosingle";

	/**
	 * 版本更新(继续，忽略)
	 */
	// 版本描述
	public static final String FINDNEWVERSION = "发现新版本";
	// 版本更新
	public static final String UPDATENOW = "立即更新";
	// 以后再说
	public static final String UPDATELATER = "以后再说";

	/**
	 * 城市定位
	 */
	public static final String LOCATION_CITY = "location_city_name";

	/**
	 * create sqlite DB
	 */
	public static final String CREATE_SQLLITE_DB = "create_sqllite_db";

	/**
	 * 登录
	 */
	public static final String LOGIN = "login";

	/**
	 * 搜索车辆
	 */
	public static final String VEHICLEORDERSMODE = "vehicleordersmode";
	// 出发城市
	public static final String FRAGMENT_TRIPCITY = "fragment_tripcity";
	// 货物类型
	public static final String FRAGMENT_GOODSTYPE = "fragment_goodstype";
	// 货物重量
	public static final String FRAGMENT_CARGO_WEIGHT = "fragment_cargoweight";
	// 价格范围
	public static final String FRAGMENT_PRICERANGE = "fragment_pricerange";
	// 日期信息
	public static final String FRAGMENT_DATEINFOR = "fragment_dateinfor";

	/**
	 * 货主版历史订单
	 */
	// 当前订单
	public static final String FRAGMENT_CURRENT = "fragment_current";
	// 历史订单
	public static final String FRAGMENT_HISTORY = "fragment_history";
	// 等待货主确认订单
	public static final String FRAGMENT_WAITINGOWENR = "fragment_waitingowenr";
	// 待我确认订单
	public static final String FRAGMENT_WAITINGME = "fragment_waitingme";
	// 订单消息
	public static final String FRAGMENT_ORDERSMESSAGE = "fragment_ordersmessage";
	// 系统消息
	public static final String FRAGMENT_SYSTEMMESSAGE = "fragment_systemmessage";
	// 当前订单 Fragment
	public static final String FRAGMENT_currentOrder = "currentOrder";
	// 历史订单 Fragment
	public static final String FRAGMENT_historyOrder = "historyOrder";
	// 待确认订单 Fragment
	public static final String FRAGMENT_toConfirmOrder = "toConfirmOrder";
	// 订单消息
	public static final String ORDER_MESSAGE = "orderMessage";

	/**
	 * 货源状态标识
	 */
	public static final String ZERO = "0";
	/**
	 * String forms of the status digits, compared with equals against text fields; the Integer
	 * zero to four further down hold the same numbers boxed.
	 */
	public static final String ONE = "1";
	/**
	 * TWO to FOUR continue the "0" to "4" sequence; the int ORDER_STATUS_* codes below run from 1
	 * to 8 and are a separate numbering.
	 */
	public static final String TWO = "2";
	public static final String THREE = "3";
	public static final String FOUR = "4";
	/**
	 * Plain text "success", separate from STATEOK below, which holds the code 200 as the string
	 * "200" and so must be compared with equals, not as a number.
	 */
	public static final String SUCCESS = "success";
	// 返回成功状态
	public static final String STATEOK = "200";
	/**
	 * 返回请求状态标识
	 */
	public static final String STATUS = "status";
	// 成功状态标识
	public static final String SUCCESSSTATE = "successstate";
	// 是否接单或拒绝标识
	public static final String CONFIRM_REFUSE = "confirmOrRefuse";
	/**
	 * Sits next to CONFIRM_REFUSE; its stored text is "check", which does not match the constant's
	 * name.
	 */
	public static final String CHECK_STATUS = "check";
	// 关闭货源
	public static final String CLOSE_CARGO = "cargo";
	// 确认货源时跳转状态
	public static final String COMMON_ORDER_STATUS = "CommonOrderstatus";
	/**
	 * Counterpart value to CLOSE_CARGO: "common" versus "cargo".
	 */
	public static final String CLOSE_COMMON = "common";
	// 参加竞价的货源
	public static final String BIDGOODS = "bidgoods";
	// 参加抢单的车辆
	public static final String BIDDINGVEHICLE = "biddingvehicle";
	// 发布车源成功
	public static final String ISRELVEHICLE = "isrelvehicle";
	// 发布货源成功
	public static final String ISRELSUCCESS = "isrelsuccess";
	// 填写认证信息
	public static final String AUTHDETAILS = "authdetails";
	
	
	//普通订单(非竞拍)
	public static final int ORDER_TYPE_COMMON=2;
	//竞拍订单
	public static final int ORDER_TYPE_AUCTION=1;
	//订单已确认
	public static final String ORDER_CONFIRM="订单已确认";
	//订单已拒绝
	public static final String ORDER_REFUSE="订单已拒绝";
	//查询当前订单
	public static final int QUERY_TYPE_CURRENT=1;
	//查询历史订单
	public static final int QUERY_TYPE_HISTORY=2;
	
	//角色=车主
	public static final int ROLE_TYPE_VEHICLE_OWNER=1;
	//角色=货主
	public static final int ROLE_TYPE_GOODS_OWNER=2;
	
	//订单状态为1：接单中
	public static final int ORDER_STATUS_FETCHING=1;
	//订单状态为2：转运中
	public static final int ORDER_STATUS_TRANSFERING=2;
	//订单状态为3：已完成
	public static final int ORDER_STATUS_HAVE_TRANSFER=3;
	//订单状态为4：抢单/竞价超时
	public static final int ORDER_STATUS_FETCH_OVERTIME=4;
	//订单状态为5：转运超时
	public static final int ORDER_STATUS_TRANSFER_OVERTIME=5;
	
	//订单状态为6：货主取消订单
	public static final int ORDER_STATUS_GOODS_OWNER_CANCEL=6;
	//订单状态为7：车主取消订单
	public static final int ORDER_STATUS_VEHICLE_OWNER_CANCEL=7;
	//订单状态为8：拒绝接单
	public static final int ORDER_STATUS_REFUSE_RECEIVE=8;
	
	/*--------------------------用户身份 start----------------------------*/
	//用户身份类型：个人
	public static final int IDENTITY_TYPE_PERSONAL=1;
	//用户身份类型：企业
	public static final int IDENTITY_TYPE_ENTERPRISE=2;
	//用户身份存储键
	public static final String USER_IDENTITY = "user_identity";
	//当前用户信息存储键前缀
	public static final String LOCAL_USER = "local_user";
	
	/*--------------------------订单 start----------------------------*/
	public static final Integer zero = 0;
	/**
	 * Autoboxing fills these from Integer.valueOf, which returns cached instances for 0 to 4;
	 * equals compares them by value, and they unbox when compared with int codes.
	 */
	public static final Integer one = 1;
	/**
	 * Same number as ORDER_TYPE_COMMON, QUERY_TYPE_HISTORY and ROLE_TYPE_GOODS_OWNER, but typed
	 * Integer.
	 */
	public static final Integer two = 2; 
	/**
	 * Equals the int ORDER_STATUS_HAVE_TRANSFER, 3.
	 */
	public static final Integer three = 3; 
	/**
	 * Equals the int ORDER_STATUS_FETCH_OVERTIME, 4.
	 */
	public static final Integer four = 4;  
	 
	/*--------------------------模式 start----------------------------*/
	//车辆发布模式
	public static Enums.VehicleMode vehicleMode;  
	
}
