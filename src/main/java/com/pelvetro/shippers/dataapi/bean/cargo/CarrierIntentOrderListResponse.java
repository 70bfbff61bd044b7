/*
 * Response whose body wraps a list of IntentOrderInfo entries, read through
 * getRetBodyDto().getList().
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;
import java.util.List;

/**
 * 意向指派订单列表响应体
 */
public class CarrierIntentOrderListResponse extends ResponseDto {

    private static final long serialVersionUID = -5769083434634624897L;
    
    private ResponseBodyDto retBodyDto;

    public ResponseBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(ResponseBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }

    /**
     * Non-static inner class, so instances need an enclosing response and are serialized together
     * with it.
     */
    public class ResponseBodyDto implements Serializable {

        private static final long serialVersionUID = -8995174646646171880L;
        
        /**
         * Null until set, so callers should expect null as well as an empty list.
         */
        private List<IntentOrderInfo> list;

        public List<IntentOrderInfo> getList() {
            return list;
        }

        public void setList(List<IntentOrderInfo> list) {
            this.list = list;
        }
    }
}
