/*
 * Request for one cargo listing's details, whose body holds the listing id and a type code; the
 * body is an inner class of the request, so it is built from a request instance.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

public class CargoDetailRequestDto extends RequestDto {

    private static final long serialVersionUID = -4430134223973658646L;

    private CargoDetailBodyDto bodyDto;

    public CargoDetailBodyDto getBodyDto() {
        return bodyDto;
    }

    public void setBodyDto(CargoDetailBodyDto bodyDto) {
        this.bodyDto = bodyDto;
    }

    /**
     * Non-static inner class, so it is created as request.new CargoDetailBodyDto(), and Java
     * serialization of a body also writes its enclosing request.
     */
    public class CargoDetailBodyDto implements Serializable {

        private static final long serialVersionUID = 3236812006620212434L;
        /**
         * 1发布货源，2发布车源
         */
        private String cargoType;
        /**
         * 货源id
         */
        private long rciId;

        public String getCargoType() {
            return cargoType;
        }

        public void setCargoType(String cargoType) {
            this.cargoType = cargoType;
        }

        public long getRciId() {
            return rciId;
        }

        public void setRciId(long rciId) {
            this.rciId = rciId;
        }

    }

}
