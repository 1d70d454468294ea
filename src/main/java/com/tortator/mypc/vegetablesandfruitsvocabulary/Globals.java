package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.database.FirebaseDatabase;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNhomTu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.QuangCao.QuangCao;

import java.util.List;

/**
 * State shared by every screen: the topics with their meanings, the open topic, the chosen
 * language, the database, and the ads, which are left out once their removal is bought.
 */
public class Globals extends Application {
    public List<cNhomTu> NhomTus;
    public cNhomTu NhomTu;
    public String CodeNgonNgu;
    public boolean isLoadNghias;
    public FirebaseDatabase database;
    public boolean isSwitchChuDe;
    public boolean is_remove_ads;

    private PublisherInterstitialAd fullAd;
    private RewardedVideoAd thuongAd;

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets is_remove_ads from the purchase record.
        new QuangCao(this);
        fullAd = new PublisherInterstitialAd(this);
        fullAd.setAdUnitId(getString(R.string.code_full));
        thuongAd = MobileAds.getRewardedVideoAdInstance(this);
        if (!is_remove_ads) {
            fullAd.loadAd(new PublisherAdRequest.Builder().build());
            thuongAd.loadAd(getString(R.string.code_thuong), new PublisherAdRequest.Builder().build());
        }
    }

    public String GetUrlFireBase() {
        return getString(R.string.url_firebase);
    }

    public String get_code_native() {
        return getString(R.string.code_native);
    }

    /**
     * Shows the full-screen ad when one has loaded, else asks for the next one.
     */
    public void show_full() {
        if (is_remove_ads) return;
        if (fullAd.isLoaded()) fullAd.show();
        else fullAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * Shows the reward ad when one has loaded, else asks for the next one.
     */
    public void show_thuong(Activity activity) {
        if (is_remove_ads) return;
        if (thuongAd.isLoaded()) thuongAd.show();
        else thuongAd.loadAd(getString(R.string.code_thuong), new PublisherAdRequest.Builder().build());
    }

    /**
     * Keeps the word list of a topic, with its meanings, in the group of that code.
     */
    public void SetNhomTu(List<cTuVung> tuVungs, String code) {
        if (NhomTus == null) return;
        for (cNhomTu nhomTu : NhomTus) {
            if (nhomTu.Code.equals(code)) {
                nhomTu.SetTuVungs(tuVungs);
                NhomTu = nhomTu;
            }
        }
    }
}
