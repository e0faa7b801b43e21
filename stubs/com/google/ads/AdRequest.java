/*
 * Stand-in for the ad service's SDK, which no registry serves: only what MainGreekActivity calls.
 */
package com.google.ads;

/**
 * Holds no targeting state in this stub: addTestDevice keeps nothing.
 */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Only NETWORK_ERROR here; the SDK's enum also has codes such as NO_FILL.
	 */
	public enum ErrorCode {
		NETWORK_ERROR
	}

	/** No ad network here, so a test device changes nothing. */
	public void addTestDevice(String device) {
	}
}
