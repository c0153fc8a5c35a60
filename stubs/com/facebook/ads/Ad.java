/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: an ad that loads.
 * Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

public interface Ad {
}
