/*
 * Plain bean for one area; pid holds the areaId of the parent area, so the children of an area are
 * the rows whose pid equals that area's areaId.
 */
package com.pelvetro.shippers.cascade.model;

/**
 * One row of table area_info(area_id, name, pid).
 */
public class AreaInfo {

	private long areaId;

	private String name;

	/**
	 * 上级地区id
	 */
	private long pid;

	public long getAreaId() {
		return areaId;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	@Override
	public String toString() {
		return "AreaInfo [areaId=" + areaId + ", name=" + name + ", pid=" + pid + "]";
	}
}
