/*
 * Stand-in for the AdMixer SDK's manager, which can't be had here: it keeps no adapters.
 */
package com.admixer;

public class AdMixerManager {
	private static final AdMixerManager instance = new AdMixerManager();

	public static AdMixerManager getInstance() {
		return instance;
	}

	public void setAdapterDefaultAppCode(String adapterName, String appCode) {
	}
}
