/*
 * Stand-in for the ad service's SDK, which no registry serves: only what MainGreekActivity calls.
 */
package com.google.ads;

/**
 * Empty in this stub; the SDK's Ad declares loading and listener methods.
 */
public interface Ad {
}
