/*
 * Returns an SMS verification code in the login flow: MobileResponseDto extends ResponseDto with
 * one MobileResponseBodyDto, and both classes override toString, so logging the response also
 * prints the nested code.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

public class MobileResponseDto extends ResponseDto {
    private static final long serialVersionUID = -4700020750987306240L;
    private MobileResponseBodyDto retBodyDto;
    public MobileResponseBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(MobileResponseBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }

    @Override
    public String toString() {
        // Concatenation calls the body's toString, or writes null when no body is set, giving
        // "MobileResponseDto [retBodyDto=null]".
        return "MobileResponseDto [retBodyDto=" + retBodyDto + "]";
    }


    public class MobileResponseBodyDto implements Serializable {
        private static final long serialVersionUID = -7000510766508822866L;
        private String code;//短信验证码

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "MobileResponseBodyDto [code=" + code + "]";
        }

    }
}
