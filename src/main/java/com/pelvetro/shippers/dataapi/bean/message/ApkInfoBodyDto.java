package com.pelvetro.shippers.dataapi.bean.message;

import java.io.Serializable;

/**
 * Body type of the unused UpdateApkRequest / UpdateApkResponse.
 */
public class ApkInfoBodyDto implements Serializable {

	/**
	 * Has no fields, so an instance carries no data.
	 */
	private static final long serialVersionUID = -8987004181945961860L;
}
