// Stand-in for the ad SDK's native ad holder (the SDK is not served here): it holds no ad.
package com.app.data.model;

public abstract class BaseNativeAdModel {
    public void onDestroyAds() {
    }
}
