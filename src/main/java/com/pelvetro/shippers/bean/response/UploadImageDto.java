package com.pelvetro.shippers.bean.response;

import java.io.Serializable;

/**
 * One uploaded image: its name and the key the server stores it under.
 */
public class UploadImageDto implements Serializable {
	private static final long serialVersionUID = -1268876167580926608L;

	/**
	 * 图片名称
	 */
	private String fileName;

	/**
	 * 服务器上的图片 key
	 */
	private String filePath;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Despite the name, this is the server's storage key, not a local file path.
	 */
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public String toString() {
		return "UploadImageDto [fileName=" + fileName + ", filePath=" + filePath + "]";
	}
}
