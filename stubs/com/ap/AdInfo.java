/*
 * Stand-in for the ad network side of com.ap, which is not rebuilt here: what the network tells of
 * an ad before its response; no caller reads it. No network call is made
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.ap;

public class AdInfo {
}
