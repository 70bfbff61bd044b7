/*
 * Types the confirm list: getRetBodyDto() returns the body, whose orderList holds OrderVo rows.
 * Both inner classes are non-static, so each instance keeps a reference to its enclosing response.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;
import java.util.List;

/**
 * Response of orderlist/scol (orders to confirm); the list is under retBodyDto.orderList.
 */
public class OrderListResponseDto extends ResponseDto {
	private static final long serialVersionUID = 953655547731831873L;

	private OrderListBodyDto retBodyDto;

	public OrderListBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(OrderListBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	public class OrderListBodyDto implements Serializable {
		private static final long serialVersionUID = 5408364171200105254L;

		/**
		 * Null when the server sends no list; iterating a null list throws NullPointerException.
		 */
		private List<OrderVo> orderList;

		public List<OrderVo> getOrderList() {
			return orderList;
		}

		public void setOrderList(List<OrderVo> orderList) {
			this.orderList = orderList;
		}
	}

	/**
	 * One order waiting for confirmation.
	 */
	public class OrderVo implements Serializable {
		private static final long serialVersionUID = -2527696922884267195L;

		/**
		 * 下单时间
		 */
		private String createDate;

		/**
		 * 货物名称
		 */
		private String goodsName;

		/**
		 * 订单状态
		 */
		private String orderStatus;

		public String getCreateDate() {
			return createDate;
		}

		public String getGoodsName() {
			return goodsName;
		}

		/**
		 * Text as sent; nothing here maps it to a code.
		 */
		public String getOrderStatus() {
			return orderStatus;
		}
	}
}
