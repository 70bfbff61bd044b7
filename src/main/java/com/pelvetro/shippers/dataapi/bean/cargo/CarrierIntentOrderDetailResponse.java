package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderDetail;

import java.io.Serializable;

/**
 * 意向指派订单详情响应体
 */
public class CarrierIntentOrderDetailResponse extends ResponseDto {

    private static final long serialVersionUID = -5769083434634624897L;
    
    /**
     * Null until set; holds one order detail.
     */
    private RetBodyDto retBodyDto;

    public RetBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(RetBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }

    /**
     * Non-static inner class, so instances are tied to an enclosing response object, and
     * serializing it also needs the enclosing response.
     */
    public class RetBodyDto implements Serializable {
        private static final long serialVersionUID = -2609744815637904226L;
        /**
         * Package-private field, reachable directly from this package as well as through the
         * accessors.
         */
        CommonOrderDetail data;

        public CommonOrderDetail getData() {
            return data;
        }

        public void setData(CommonOrderDetail data) {
            this.data = data;
        }
        
    }
}
