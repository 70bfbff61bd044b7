/*
 * Carries an EnterpriseInfo as the returned body of a ResponseDto. The body stays null until it is
 * set, and toString then shows it as null.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.response.ResponseDto;

/**
 * 企业认证返回信息
 */
public class EnterpriseAuthResponseDto extends ResponseDto {
	private static final long serialVersionUID = -4170107333857251079L;
	
	private EnterpriseInfo retBodyDto;

	public EnterpriseInfo getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(EnterpriseInfo retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	@Override
	public String toString() {
		return "EnterpriseInfo [retBodyDto=" + retBodyDto + "]";
	}

}
