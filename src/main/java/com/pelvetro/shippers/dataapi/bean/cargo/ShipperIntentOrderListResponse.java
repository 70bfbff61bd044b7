/*
 * Carries the intent-order list as a ResponseDto holding a ResponseBodyDto, which in turn holds a
 * List of IntentOrderInfo, so callers read it through getRetBodyDto().getList().
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;
import java.util.List;

public class ShipperIntentOrderListResponse extends ResponseDto {
	private static final long serialVersionUID = -5075101308212351924L;
	private ResponseBodyDto retBodyDto;

	public ResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(ResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	/**
	 * A non-static inner class, so instances belong to an enclosing response; list stays null
	 * until setList is called.
	 */
	public class ResponseBodyDto implements Serializable {
		private static final long serialVersionUID = 1392908678595826251L;
		private List<IntentOrderInfo> list;

		public List<IntentOrderInfo> getList() {
			return list;
		}

		public void setList(List<IntentOrderInfo> list) {
			this.list = list;
		}


	}
}
