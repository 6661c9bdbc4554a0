package net.youmi.android;

/**
 * Stand-in for the ad SDK's AdManager, which is not rebuilt here: init takes the app's settings
 * and shows no ads.
 */
public class AdManager {

	public static void init(String appId, String appSecret, int requestInterval, boolean testMode) {
	}

}
