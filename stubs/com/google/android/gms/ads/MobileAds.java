// Stand-in for the AdMob SDK's MobileAds (an ad service, not rebuilt here): it starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, whereas AdMob's initialize sets up the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
