/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: why a load failed.
 * Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
