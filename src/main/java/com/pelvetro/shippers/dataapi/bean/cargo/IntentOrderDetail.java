package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.dataapi.bean.order.CommonOrderDetail;

import java.io.Serializable;

/**
 * Detail of an intent order waiting for the shipper (cbr/sqbrd retBodyDto): the fields of
 * CommonOrderDetail plus the intent order's own state.
 */
public class IntentOrderDetail extends CommonOrderDetail implements Serializable {

	private static final long serialVersionUID = -1115543550526409115L;

	/**
	 * 意向单状态, "已接单" / "已拒绝" 时不能再确认
	 */
	private String rpoState;

	/**
	 * Confirming is not allowed once this reads "已接单" or "已拒绝"; compare the exact strings.
	 */
	public String getRpoState() {
		return rpoState;
	}

	public void setRpoState(String rpoState) {
		this.rpoState = rpoState;
	}

	@Override
	public String toString() {
		// Prints only rpoState, not the inherited order fields.
		return "IntentOrderDetail [rpoState=" + rpoState + "]";
	}
}
