package com.anjlab.android.iab.v3;

import android.content.Context;

/**
 * A test's own record of a purchase, written where the billing library keeps its purchases.
 */
public class Purchases {
    public static void record(Context context, String productId) {
        new BillingCache(context, ".products.cache.v2_6").put(productId, "{}", "");
    }
}
