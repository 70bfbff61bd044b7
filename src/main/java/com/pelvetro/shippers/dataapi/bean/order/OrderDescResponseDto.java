/*
 * Returns an order description as a ResponseDto whose ResultOrderDescBodyDto holds a result code,
 * a message, a message type and the order as an OrderDetailInfo. The result fields are set
 * independently of orderDescVo, so a body can carry a code with no order.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

public class OrderDescResponseDto extends ResponseDto {
    private static final long serialVersionUID = 7627465526538751193L;
    private ResultOrderDescBodyDto retBodyDto;
    public ResultOrderDescBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(ResultOrderDescBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }


    public  class ResultOrderDescBodyDto implements Serializable{
        private static final long serialVersionUID = 5195953367918610122L;
        // 执行结果 0执行成功  -1用户不存在  0修改成功  1修改失败
        private int opResult;
        // 操作信息
        private String opMsg;
        // 消息类型  0单点消息 1组播消息
        private int msgType;
        //发布单信息
        private OrderDetailInfo orderDescVo;
        /**
         * An int field starts at 0, so a body whose result was never set reads the same as 0. That
         * code stands for both execution success and modification success, so 0 alone does not say
         * which operation ran.
         */
        public int getOpResult() {
            return opResult;
        }

        public void setOpResult(int opResult) {
            this.opResult = opResult;
        }

        public String getOpMsg() {
            return opMsg;
        }

        public void setOpMsg(String opMsg) {
            this.opMsg = opMsg;
        }

        /**
         * Defaults to 0, the single-point type, when never set.
         */
        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public OrderDetailInfo getOrderDescVo() {
            return orderDescVo;
        }

        public void setOrderDescVo(OrderDetailInfo orderDescVo) {
            this.orderDescVo = orderDescVo;
        }
    }
}
