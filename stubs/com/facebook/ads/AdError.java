/* Stand-in for the Facebook Audience Network SDK's AdError: why an ad could not be given. */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
