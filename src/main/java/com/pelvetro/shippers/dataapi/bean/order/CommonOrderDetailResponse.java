/*
 * Returns one order's detail as a ResponseDto whose retBodyDto holds an OrderDetailBodyDto, which
 * wraps a single CommonOrderDetail, read through getRetBodyDto().getData().
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

public class CommonOrderDetailResponse extends ResponseDto {
    private static final long serialVersionUID = 7627465526538751193L;
    private OrderDetailBodyDto retBodyDto;
    public OrderDetailBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(OrderDetailBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }


    /**
     * A non-static inner class bound to an enclosing response; the body and its data can each be
     * null, so both need checking before use.
     */
    public  class OrderDetailBodyDto implements Serializable{
        private static final long serialVersionUID = -8304196443444054619L;
        private CommonOrderDetail data;
        public CommonOrderDetail getData() {
            return data;
        }

        public void setData(CommonOrderDetail data) {
            this.data = data;
        }
    }
}
