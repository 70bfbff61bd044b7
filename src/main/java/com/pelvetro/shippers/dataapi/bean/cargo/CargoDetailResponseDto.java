/*
 * Response that carries the details of one cargo listing as a single CargoInfo in retBodyDto,
 * beside the shared response fields.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

/**
 * 货源详情 response
 */
public class CargoDetailResponseDto extends ResponseDto {

    private static final long serialVersionUID = 1437023560326301095L;

    private CargoInfo retBodyDto;

    public CargoInfo getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(CargoInfo retBodyDto) {
        this.retBodyDto = retBodyDto;
    }
}
