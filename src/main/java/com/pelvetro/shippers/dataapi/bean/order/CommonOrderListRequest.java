/*
 * Asks for one page of the current or history order list: orderType picks the list, and pageNum
 * with pageSize pick the page. The body is made from a request instance and attached with
 * setBodyDto.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Current / history order list request (orderlist/sol).
 */
public class CommonOrderListRequest extends RequestDto {

	private static final long serialVersionUID = 8810067490766880403L;

	/**
	 * Null until setBodyDto is called.
	 */
	private ListParamBodyDto bodyDto;

	public ListParamBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(ListParamBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "CommonOrderListRequest [bodyDto=" + bodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as request.new ListParamBodyDto().
	 */
	public class ListParamBodyDto implements Serializable {
		private static final long serialVersionUID = 3593946994145551965L;

		private String userCode;

		/**
		 * "3" 当前订单, "4" 历史订单
		 */
		private String orderType;

		/**
		 * Primitive int, so an unset page number reads as 0 rather than null.
		 */
		private int pageNum;

		/**
		 * Also defaults to 0 when unset; nothing here keeps it positive.
		 */
		private int pageSize;

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		public String getOrderType() {
			return orderType;
		}

		/**
		 * Any string is accepted; this class does not restrict it to the two listed values.
		 */
		public void setOrderType(String orderType) {
			this.orderType = orderType;
		}

		public int getPageNum() {
			return pageNum;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		@Override
		public String toString() {
			return "ListParamBodyDto [userCode=" + userCode + ", orderType=" + orderType + ", pageNum=" + pageNum + ", pageSize=" + pageSize + "]";
		}
	}
}
