/* Stand-in for the Baidu location SDK's LocationClientOption: the request settings; the stand-in device keeps them but answers every request the same way. */
package com.baidu.location;

public class LocationClientOption {
	private boolean isNeedAddress;
	private boolean needDeviceDirect;
	private boolean openGps;
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coorType = "gcj02";
	private int scanSpan;
	private String addrType;

	// The SDK spells it this way.
	public enum LocationMode {
		Hight_Accuracy
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
