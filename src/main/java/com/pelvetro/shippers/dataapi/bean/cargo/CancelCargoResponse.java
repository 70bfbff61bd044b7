/*
 * Response to deleting a cargo listing; it adds nothing beyond the shared response fields.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

/**
 * 删除货源响应
 */
public class CancelCargoResponse extends ResponseDto {

    private static final long serialVersionUID = -5769083434634624897L;

}
