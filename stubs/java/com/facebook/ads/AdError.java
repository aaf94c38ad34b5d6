// Stand-in for Facebook Audience Network's com.facebook.ads.AdError: why no ad was shown.
package com.facebook.ads;

public class AdError {
    /** The only answer this stand-in gives: the network has no ad to serve. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
