/*
 * Response for a sub-account request whose body carries a single account name string. The body is
 * a non-static inner class, so it must be created through an existing response, for example
 * response.new SubAccountResponseBodyDto(), and it keeps a hidden reference to that response.
 */
package com.pelvetro.shippers.dto.responsedto.common;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

/**
 * 子账号返回
 */

public class SubAccountResponseDto extends ResponseDto {
    private static final long serialVersionUID = 382683441458696561L;
    /**
     * 响应体SubAccountResponseBodyDto
     */
    private SubAccountResponseBodyDto retBodyDto;

    public SubAccountResponseBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(SubAccountResponseBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }

    @Override
    public String toString() {
        // A null body prints as "null" instead of throwing.
        return "SubAccountResponseDto [retBodyDto=" + retBodyDto + "]";
    }

    /**
     * SubAccountResponseBodyDto
     */
    public class SubAccountResponseBodyDto implements Serializable {
        /**
         * Java serialization of a body includes its hidden reference to the enclosing
         * SubAccountResponseDto.
         */
        private static final long serialVersionUID = -6295281100890574034L;
        /**
         * 子账号名称
         */
        private String driverAccount;

        public String getDriverAccount() {
            return driverAccount;
        }

        public void setDriverAccount(String driverAccount) {
            this.driverAccount = driverAccount;
        }

        @Override
        public String toString() {
            return "SubAccountResponseBodyDto [driverAccount=" + driverAccount + "]";
        }
    }
}
