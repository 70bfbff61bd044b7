package com.pelvetro.shippers.dataapi.bean.order;

import java.io.Serializable;

/**
 * Order description body (type only; OrderDescResponseDto is unused).
 */
public class OrderDetailInfo implements Serializable {

	/**
	 * Has no fields, so it holds no order data.
	 */
	private static final long serialVersionUID = -7702266288759635677L;
}
