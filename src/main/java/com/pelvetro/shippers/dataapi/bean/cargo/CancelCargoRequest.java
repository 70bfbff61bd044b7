/*
 * Request wrapper for deleting a cargo listing that adds one generic request body to the shared
 * request fields; callers fill bodyDto through its setter.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestDto;

/**
 * 删除货源请求
 */
public class CancelCargoRequest extends RequestDto {

    private static final long serialVersionUID = 8181176923279645487L;
    private RequestBodyDto bodyDto;

    public RequestBodyDto getBodyDto() {
        return bodyDto;
    }

    public void setBodyDto(RequestBodyDto bodyDto) {
        this.bodyDto = bodyDto;
    }

}
