/*
 * Stand-in for the ads library's request, which no package registry serves. It carries nothing:
 * the stand-in banner loads no ads.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
