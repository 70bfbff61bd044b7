/*
 * Response for the nickname operation; it adds no fields beyond ResponseDto.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.response.ResponseDto;

public class NickNameResponseDto extends ResponseDto  {
    private static final long serialVersionUID = -870418083101901481L;
}
