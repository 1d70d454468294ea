// Stand-in for the Mobile Ads rewarded video ad (not served by any registry here).
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public interface RewardedVideoAd {
    void loadAd(String adUnitId, PublisherAdRequest request);

    boolean isLoaded();

    void show();
}
