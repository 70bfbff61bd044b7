/*
 * Asks for a list of orders as a RequestDto whose OrderListParamBodyDto names the shipper pin and
 * a vehicle plate, gives the page size and page number, and holds two enum codes. One code selects
 * the caller's role and the other selects which group of orders to return.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

public class OrderListRequestDto extends RequestDto {
    private static final long serialVersionUID = 8117144483828141016L;
    private OrderListParamBodyDto bodyDto;
    public OrderListParamBodyDto getBodyDto() {
        return bodyDto;
    }

    public void setBodyDto(OrderListParamBodyDto bodyDto) {
        this.bodyDto = bodyDto;
    }

    /**
     * A non-static inner class. Every int field defaults to 0 when not set, which for roleType is
     * the first role and for queryType matches none of the listed codes 1 to 4.
     */
    public class OrderListParamBodyDto implements Serializable{
        private static final long serialVersionUID = 180950890914347151L;
        //发货人PIN
        private String pin;
        //车牌号
        private String vehicleNum;
        //条数
        private int pageSize;
        //页数
        private int pageNum;
        //枚举 0:承运商（托运方） 1:发布方（承运方） 2:派送员（职员） 0
        private int roleType;
        //枚举 1正在运输的订单 2历史已完成订单 3定时发货 4座机下单
        private int queryType;

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        /**
         * pageSize and pageNum are stored as given with no range check, so 0 or negative values
         * pass through unchanged.
         */
        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * Returns the raw role code, e.g. 2 for a dispatcher; values outside 0 to 2 are not
         * rejected here.
         */
        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public int getQueryType() {
            return queryType;
        }

        public void setQueryType(int queryType) {
            this.queryType = queryType;
        }
    }
}
