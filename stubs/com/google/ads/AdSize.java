/*
 * Stand-in for the ad service's SDK, which no registry serves: only what MainGreekActivity calls.
 */
package com.google.ads;

/**
 * BANNER here carries no width or height, unlike the SDK's AdSize.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
