/*
 * Adds one body of type DetailRequestBodyDto to the shared request fields; callers fill it through
 * setBodyDto.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

/**
 * 意向指派订单详情请求体
 */
public class CarrierIntentOrderDetailRequest extends RequestDto {

    private static final long serialVersionUID = 8181176923279645487L;
    
    private DetailRequestBodyDto bodyDto;

    public DetailRequestBodyDto getBodyDto() {
        return bodyDto;
    }

    public void setBodyDto(DetailRequestBodyDto bodyDto) {
        this.bodyDto = bodyDto;
    }

}
