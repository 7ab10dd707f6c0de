/*
 * Stand-in for the AdMixer ad SDK, which can't be had here: holds the app code it is given and
 * serves no ads.
 */
package com.admixer;

public class AdInfo {
	private final String appCode;
	private boolean testMode;

	public AdInfo(String appCode) {
		this.appCode = appCode;
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}
}
