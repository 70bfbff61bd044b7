/*
 * Asks for one order's description as a RequestDto whose OrderDescParamBodyDto carries only the
 * order id.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

public class OrderDescRequestDto extends RequestDto {
    private static final long serialVersionUID = -1701405944391632730L;
    private OrderDescParamBodyDto bodyDto;
    public OrderDescParamBodyDto getBodyDto() {
        return bodyDto;
    }

    public void setBodyDto(OrderDescParamBodyDto bodyDto) {
        this.bodyDto = bodyDto;
    }
    public class OrderDescParamBodyDto implements Serializable{
        private static final long serialVersionUID = 180950890914347151L;
        /**
         * A primitive long, so an unset id is sent as 0; nothing in the body marks which kind of
         * order the id refers to.
         */
        private long orderId;//订单id发布单id(rouOId)搜索单id(rosId)
        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }


    }
}
