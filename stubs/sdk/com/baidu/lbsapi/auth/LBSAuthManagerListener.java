/* Stand-in for the Baidu LBS auth SDK's LBSAuthManagerListener: the answer of the key (licence) check; status 0 means granted. */
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
	void onAuthResult(int status, String msg);
}
