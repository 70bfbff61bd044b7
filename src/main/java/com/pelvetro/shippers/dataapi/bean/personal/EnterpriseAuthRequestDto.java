/*
 * Carries an EnterpriseInfo body on a RequestDto. The same EnterpriseInfo type is reused by the
 * enterprise auth and detail responses.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.request.RequestDto;

/**
 * 企业认证发送信息
 * 
 */
public class EnterpriseAuthRequestDto extends RequestDto {
	private static final long serialVersionUID = -3491758833519379748L;
	
	private EnterpriseInfo bodyDto;

	public EnterpriseInfo getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(EnterpriseInfo bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "EnterpriseInfo [bodyDto=" + bodyDto + "]";
	}



	
}
