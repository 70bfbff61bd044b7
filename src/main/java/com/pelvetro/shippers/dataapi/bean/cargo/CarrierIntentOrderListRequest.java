/*
 * Adds a generic RequestBodyDto body to the shared request fields; this class declares no paging
 * or filter fields of its own.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestDto;

/**
 * 意向指派订单列表请求体
 */
public class CarrierIntentOrderListRequest extends RequestDto {

    private static final long serialVersionUID = 8181176923279645487L;
    
    private RequestBodyDto bodyDto;

    public RequestBodyDto getBodyDto() {
        return bodyDto;
    }

    public void setBodyDto(RequestBodyDto bodyDto) {
        this.bodyDto = bodyDto;
    }
    
    
}
