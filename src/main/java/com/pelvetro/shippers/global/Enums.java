package com.pelvetro.shippers.global;

/**
 * 状态集记录类
 * */
public class Enums {
	// 车辆发布模式
	public enum VehicleMode {
		// 车辆发布
		RELCARS,
		// 寻找货源
		FINDSOURCE,
		// 推荐货源
		RECOMMENDSUPPLY,
		// 已认证
		MANAGERCERTIFIED,
		// 待认证
		MANAGERCERTIFICATION,
		// 认证失败
		MANAGERFAILURE
	}
}
