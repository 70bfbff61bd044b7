package com.pelvetro.shippers.checkbox.model;

/**
 * One checkable item (care notice or added service) of the selection popups.
 */
public class Care {

	private String name;

	/**
	 * 是否选中
	 */
	private boolean selectState;

	/**
	 * selectState starts false, so every item begins unselected; the name cannot change
	 * afterwards.
	 */
	public Care(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isSelectState() {
		return selectState;
	}

	public void setSelectState(boolean selectState) {
		this.selectState = selectState;
	}

	@Override
	public String toString() {
		return "Care [name=" + name + ", selectState=" + selectState + "]";
	}
}
