/*
 * Stand-in for xUtils' com.lidroid.xutils.exception.HttpException (the xUtils library is not
 * available): the error handed to RequestCallBack.onFailure.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * HTTP status of the reply, 0 when no reply arrived
	 */
	private int exceptionCode;

	/**
	 * The only constructor here; xUtils' HttpException has several more.
	 */
	public HttpException(int exceptionCode, String detailMessage, Throwable cause) {
		super(detailMessage, cause);
		this.exceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
