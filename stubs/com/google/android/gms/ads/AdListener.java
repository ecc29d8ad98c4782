// Stand-in for the Google Mobile Ads SDK: the events an ad reports; no ad server is reached.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
