package com.tortator.mypc.vegetablesandfruitsvocabulary.QuangCao;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Globals;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;

/**
 * The ad-removal purchase. is_Buy_InApp is read from the billing library's own purchase record,
 * and Globals.is_remove_ads follows it each time this is made.
 */
public class QuangCao {
    public boolean is_Buy_InApp;
    private final Context context;

    public QuangCao(Context context) {
        this.context = context;
        BillingProcessor bp = new BillingProcessor(context, Get_Code_InApp(), null);
        is_Buy_InApp = bp.isPurchased(Get_Code_ProductId());
        bp.release();
        ((Globals) context.getApplicationContext()).is_remove_ads = is_Buy_InApp;
    }

    public String Get_Code_ProductId() {
        return context.getString(R.string.code_product_id);
    }

    /**
     * The licence key of the app in the store, from the settings.
     */
    public String Get_Code_InApp() {
        return context.getString(R.string.code_in_app);
    }
}
