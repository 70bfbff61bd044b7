/*
 * Carries an EnterpriseInfo as the returned body of a ResponseDto. It is the same type the
 * enterprise auth request and response use, so one body object can move between them without
 * conversion.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.response.ResponseDto;

/**
 * 企业详情返回信息
 */
public class EnterpriseDetailResponseDto extends ResponseDto {
	private static final long serialVersionUID = -1509493396751711370L;
	
	private EnterpriseInfo retBodyDto;

	public EnterpriseInfo getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(EnterpriseInfo retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	@Override
	public String toString() {
		return "EnterpriseInfo [bodyDto=" + retBodyDto + "]";
	}

	

}
