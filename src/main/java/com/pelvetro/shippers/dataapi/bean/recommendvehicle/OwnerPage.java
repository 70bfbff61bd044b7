package com.pelvetro.shippers.dataapi.bean.recommendvehicle;

import java.io.Serializable;

/**
 * Paging data of the recommend lists (retBodyDto.page, never read).
 */
public class OwnerPage implements Serializable {

	/**
	 * Serialized form identity; changing it makes stored instances unreadable.
	 */
	private static final long serialVersionUID = 4619802921153588153L;
}
