/*
 * Returns a page of orders as a ResponseDto whose retBodyDto holds an OrderListBodyDto wrapping a
 * List of OrderItemInfo, read through getRetBodyDto().getOrderList().
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;
import java.util.List;

public class CommonOrderListResponse extends ResponseDto {
    private static final long serialVersionUID = 7627465526538751193L;
    private OrderListBodyDto retBodyDto;
    public OrderListBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(OrderListBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }


    /**
     * A non-static inner class; setOrderList stores the given list itself, not a copy, so later
     * changes to that list show through getOrderList.
     */
    public  class OrderListBodyDto implements Serializable{
        private static final long serialVersionUID = -8304196443444054619L;
        private List<OrderItemInfo> orderList;
        public List<OrderItemInfo> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderItemInfo> orderList) {
            this.orderList = orderList;
        }
    }
}
