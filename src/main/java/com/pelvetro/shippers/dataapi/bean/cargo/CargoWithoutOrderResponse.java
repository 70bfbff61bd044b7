/*
 * Response holding a list of cargo summary rows inside an inner body object.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;
import java.util.List;

public class CargoWithoutOrderResponse extends ResponseDto {

    private static final long serialVersionUID = 1437023560326301095L;

    private RetListBodyDto retBodyDto;

    public RetListBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(RetListBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }

    /**
     * Inner class, so each body is bound to a response instance; its list stays null, not empty,
     * until set.
     */
    public class RetListBodyDto implements Serializable {

        private static final long serialVersionUID = -5653384907403168927L;

        private List<CargoItemInfo> list;

        /**
         * Returns the stored list itself, so edits by the caller change this response.
         */
        public List<CargoItemInfo> getList() {
            return list;
        }

        public void setList(List<CargoItemInfo> list) {
            this.list = list;
        }

    }

}
