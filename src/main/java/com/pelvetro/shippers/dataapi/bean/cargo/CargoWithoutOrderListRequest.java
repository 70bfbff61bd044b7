/*
 * Request for a page of cargo listings filtered by type, status and user code; the paging and
 * filter values sit in an inner body object that callers create with request.new ListBodyDto() and
 * set on bodyDto.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * 货源列表 request
 */
public class CargoWithoutOrderListRequest extends RequestDto {

    private static final long serialVersionUID = -4430134223973658646L;

    private ListBodyDto bodyDto;

    public ListBodyDto getBodyDto() {
        return bodyDto;
    }

    public void setBodyDto(ListBodyDto bodyDto) {
        this.bodyDto = bodyDto;
    }

    /**
     * Inner, not static, so each body keeps a reference to its request and is serialized together
     * with it.
     */
    public class ListBodyDto implements Serializable {

        private static final long serialVersionUID = 3236812006620212434L;
        
        /**
         * 货源类型
         */
        private int cargoType;
        
        /**
         * 货源状态
         */
        private int cargoStatus;
        
        /**
         * 每页条目数
         */
        private int pageSize;

        /**
         * Defaults to 0 like the other int fields, so an unset pageNO and pageSize both read as 0.
         */
        private int pageNO;

        /**
         * 用户编码
         */
        private String userCode;

		public int getCargoType() {
			return cargoType;
		}

		public void setCargoType(int cargoType) {
			this.cargoType = cargoType;
		}

		public int getCargoStatus() {
			return cargoStatus;
		}

		public void setCargoStatus(int cargoStatus) {
			this.cargoStatus = cargoStatus;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getPageNO() {
			return pageNO;
		}

		public void setPageNO(int pageNO) {
			this.pageNO = pageNO;
		}

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

    }
}
