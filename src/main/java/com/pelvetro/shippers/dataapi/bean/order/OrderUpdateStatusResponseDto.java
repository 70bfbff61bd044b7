/*
 * Reports an order status update as a ResponseDto whose ResultOrderUpdateStatusBodyDto holds an
 * int result code, a message and an int message type, with no order payload.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

public class OrderUpdateStatusResponseDto extends ResponseDto {
    private static final long serialVersionUID = 7627465526538751193L;
    private ResultOrderUpdateStatusBodyDto retBodyDto;
    public ResultOrderUpdateStatusBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(ResultOrderUpdateStatusBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }


    public  class ResultOrderUpdateStatusBodyDto implements Serializable{
        private static final long serialVersionUID = 5253693409847822000L;
        // 执行结果 0执行成功  -1用户不存在  0修改成功  1修改失败
        private int opResult;
        // 操作信息
        private String opMsg;
        // 消息类型  0单点消息 1组播消息
        private int msgType;

        /**
         * opResult is 0 until set, which matches the success codes, so an unfilled body reads as
         * success; 1 means the modification failed.
         */
        public int getOpResult() {
            return opResult;
        }

        public void setOpResult(int opResult) {
            this.opResult = opResult;
        }

        /**
         * opMsg stays null until set, so string operations on it need a null check first.
         */
        public String getOpMsg() {
            return opMsg;
        }

        public void setOpMsg(String opMsg) {
            this.opMsg = opMsg;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }
    }

}
