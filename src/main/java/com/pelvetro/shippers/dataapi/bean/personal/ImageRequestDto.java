package com.pelvetro.shippers.dataapi.bean.personal;

import java.io.File;

/**
 * Image upload request (image/upimage). HttpUtilsProvider sends every field of this class by
 * reflection, the field named "file" as a multipart file part, so it holds that field only.
 */
public class ImageRequestDto {

	/**
	 * The name must stay "file", and any added field would also be sent.
	 */
	private File file;

	public void setFile(File file) {
		this.file = file;
	}
}
