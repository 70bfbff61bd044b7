/*
 * Mutable holder for one cookie row's idPk, content and datetimes. The accessors do no parsing or
 * validation, so datetimes stays plain text.
 */
package com.pelvetro.shippers.tools.cookie;

/**
 * One row of the cookie table.
 */
public class CookieBean {

	private int idPk;

	private String content;

	private String datetimes;

	public int getIdPk() {
		return idPk;
	}

	public void setIdPk(int idPk) {
		this.idPk = idPk;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDatetimes() {
		return datetimes;
	}

	public void setDatetimes(String datetimes) {
		this.datetimes = datetimes;
	}

	@Override
	public String toString() {
		return "CookieBean [idPk=" + idPk + ", content=" + content + ", datetimes=" + datetimes + "]";
	}
}
