/*
 * Stand-in for the AdMixer ad SDK, which can't be had here: the ad settings, which serve no ads.
 */
package com.admixer;

public class AdInfo {

	public AdInfo(String appCode) {
	}

	public void setTestMode(boolean testMode) {
	}
}
