/*
 * Response for password retrieval; it adds no fields beyond ResponseDto.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.response.ResponseDto;

public class RetrievePassResponseDto extends ResponseDto {
    private static final long serialVersionUID = -6576833075543377318L;
}
