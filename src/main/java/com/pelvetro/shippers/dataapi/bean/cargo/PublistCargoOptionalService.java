/*
 * Holds nine int settings, three named as services and six as notices, each kept by a getter and
 * setter pair that store and return the value unchanged.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import java.io.Serializable;

public class PublistCargoOptionalService implements Serializable{

	private static final long serialVersionUID = -3511979214820666333L;
	/**
	 * Primitive ints read 0 on a new instance and can't be null, so a setting that was never set
	 * can't be told apart from one set to 0.
	 */
	private int packService;
	private int receiveService;
	private int deliveryService;
	/**
	 * The notice fields are independent ints, and setting one never changes another.
	 */
	private int noticeAnticollision;
	private int noticeAntitilt;
	private int noticeBreakable;
	private int noticeDonotstack;
	private int noticeSplit;
	private int noticeReversed;
	public int getPackService() {
		return packService;
	}
	/**
	 * Accepts any int, negative or large alike. No range is enforced here, so what each number
	 * means is left to the code that reads it.
	 */
	public void setPackService(int packService) {
		this.packService = packService;
	}
	public int getReceiveService() {
		return receiveService;
	}
	public void setReceiveService(int receiveService) {
		this.receiveService = receiveService;
	}
	public int getDeliveryService() {
		return deliveryService;
	}
	public void setDeliveryService(int deliveryService) {
		this.deliveryService = deliveryService;
	}
	public int getNoticeAnticollision() {
		return noticeAnticollision;
	}
	public void setNoticeAnticollision(int noticeAnticollision) {
		this.noticeAnticollision = noticeAnticollision;
	}
	public int getNoticeAntitilt() {
		return noticeAntitilt;
	}
	public void setNoticeAntitilt(int noticeAntitilt) {
		this.noticeAntitilt = noticeAntitilt;
	}
	public int getNoticeBreakable() {
		return noticeBreakable;
	}
	public void setNoticeBreakable(int noticeBreakable) {
		this.noticeBreakable = noticeBreakable;
	}
	public int getNoticeDonotstack() {
		return noticeDonotstack;
	}
	public void setNoticeDonotstack(int noticeDonotstack) {
		this.noticeDonotstack = noticeDonotstack;
	}
	public int getNoticeSplit() {
		return noticeSplit;
	}
	public void setNoticeSplit(int noticeSplit) {
		this.noticeSplit = noticeSplit;
	}
	public int getNoticeReversed() {
		return noticeReversed;
	}
	public void setNoticeReversed(int noticeReversed) {
		this.noticeReversed = noticeReversed;
	}
	
}
