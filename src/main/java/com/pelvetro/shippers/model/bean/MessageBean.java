/*
 * Five-field message record with getters and setters. The explicit serialVersionUID keeps
 * previously serialized copies readable while the field layout stays compatible.
 */
package com.pelvetro.shippers.model.bean;

import java.io.Serializable;

/**
 * One message of the sample message list; passed to the detail screen as a Serializable extra.
 */
public class MessageBean implements Serializable {

	/**
	 * Changing this makes older serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 4310355118190018846L;

	private int msgId;

	private String title;

	/**
	 * 副标题
	 */
	private String subtile;

	private String content;

	/**
	 * A primitive int, so an unset status reads 0.
	 */
	private int status;

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The accessor names follow the field's spelling, subtile.
	 */
	public String getSubtile() {
		return subtile;
	}

	public void setSubtile(String subtile) {
		this.subtile = subtile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "MessageBean [msgId=" + msgId + ", title=" + title + ", subtile=" + subtile + ", content=" + content + ", status=" + status + "]";
	}
}
