package com.pelvetro.shippers.global;

/**
 * <p>
 * String 资源调用
 * </p>
 */
public class AppString {

	/**
	 * This is a lazily created singleton with no locking, so it assumes first use happens on a
	 * single thread, normally the UI thread.
	 */
	private static AppString appString;
	
	//车辆类型
	public String[] vehicleType={"不限","普通货车","单桥车","双桥车","后八轮车",
			"三桥车","四桥车","前四后八","前四后十",
			"平板车","厢车","厢式尾板车","高栏车","中拦车","低栏车","仓栏车","半挂车",
			"全挂车","加长挂车","冷藏车","保温车","集装箱","罐体专用车","自卸车",
			"危险品车","框架板车","高低高板车","高拉板车","超低板车","笼子车","叶片车",
			"开顶厢车","封闭车","工程车","城市配送车","吊车","铲车"};
	
	/**
	 * Both arrays are public and mutable, and every caller shares the one instance, so writing
	 * into an element changes the label for the whole app. Selectors may store the position, so
	 * keep the order when adding entries: index 0 here is "普通货物" and index 0 in vehicleType is
	 * "不限".
	 */
	public String[] cargosType={"普通货物","煤炭","矿产","散装货","贵重货物",
			"集装箱货物","日用品","冷藏类","冷冻类","食品","农副产品","鲜活水产",
			"牲畜","大件","建材","五金","设备","化工原料及制品","危险品",
			"其他"};
	
	// 网络状态
	public String NETWORKSTATE = "您的网络状况不是很好,请检查网络";
	// 登录
	public String login = "登录";
	// 注册
	public String register = "注册";
	// 手机注册
	public String phoneRegister = "手机注册";
	// 注册协议
	public String registerAgree = "注册协议";
	// 找回密码
	public String retrievePass = "找回密码";
	// 修改密码
	public String updatePass = "修改密码";
	// 个人中心
	public String personal = "个人中心";
	// 未认证
	public String noAuth="未认证";
	// 认证中
	public String certification="认证中";
	// 已认证
	public String certified="已认证";
	//认证失败
	public String authFailure="认证失败";
	// 身份认证
	public String identityAuth="身份认证";
	// 个人资料
	public String personalData="个人资料";
	// 确定
	public String determine="确定";
	// 取消
	public String cancel="取消";
	// 昵称
	public String nickname="昵称:";
	// 输入昵称
	public String inputNickname="输入昵称:";
	// 昵称不可为空
	public String notNull="昵称不可为空";
	// 昵称不可超过30
	public String notMore="昵称不可超过30个字节";
	// 重新认证
	public String reAuth="重新认证";
	// 个人认证
	public String personalAuth="个人车主认证";
	// 企业认证
	public String enterpriseAuth="企业车主认证";
	// 认证详情
	public String authDetails="认证详情";
	// 修改认证
	public String updateAuth="修改认证";
	//车厢尺寸格式不对
	public String incorrect="车厢尺寸格式不对";
	//发布车源
	public String relCars="发布车源";
	// 增加车辆
	public String valueVehicle="增加车辆";
	//增加新的车辆
	public String valueNewVehicle="增加新的车辆";
    //修改信息
	public String updateInfo="修改信息";
	//车辆详情
	public String vehicleDetails="车辆详情";
	//修改发布
	public String updateRel="修改发布";
	//未接单
	public String NoSingle="未接单";
	//已接单
	public String single="已接单";
	//未发布
	public String notPublished="未发布";
	//已发布
	public String inPublication="已发布";
	//删除车辆
	public String deleteVehicle="删除车辆";
	//查看我的订单
	public String checkMyOrder="查看我的订单";
	//撤销发布
	public String revokeRel="撤销发布";
	//填写发布信息
	public String fillInRelInfo="填写发布信息";
	//选择此车
	public String choiceVehicle="选择此车";
	//参与竞价
	public String participateBidding="参与竞价";
	//查询推荐货源
	public String aueryRecommendedSupply="查询推荐货源";
	//查看竞价详情
	public String checkBidDetails="查看竞价详情";
	//请输入货物重量
	public String inputCargoWeight="请输入货物重量";
	//请输入货物体积
	public String inputCargoVolume="请输入货物体积";
	//千克
	public String weight="千克(kg)";
	//m
	public String m="  米(m)";
	//吨
	public String ton="  吨";
	//立方米
	public String volume="  立方米";
	//上门取货
	public String pickUp="上门取货";
	//送货上门
	public String door="送货上门";
	//无
	public String no="无";
	//发布成功
	public String RelSuccess="发布成功";
	//推荐货源
	public String recommendedSupply="推荐货源";
	//寻找货源
	public String searchsupply="寻找货源";
	//货单详情
	public String orderDetails="货单详情";
	//开始接单
	public String beginOrder="开始接单";
	//竞价详情
	public String biddingDetails="竞价详情";
	//抢货竞价
	public String bidding="抢货竞价";
	//竞价列表
	public String biddingList="竞价列表";
	//订单查询
	public String orderInquiry="订单查询";
	//按车查单
	public String checkOrderByVehicle="按车查单";
	//待我确认
	public String WaitingMe="待我确认";
	//待货主确认
	public String waitingOwner="待货主确认";
	
	/**
	 * Always returns the same instance after the first call.
	 */
	public static AppString getInstance() {
		if (appString == null) {
			appString = new AppString();
		}

		return appString;
	}
}
