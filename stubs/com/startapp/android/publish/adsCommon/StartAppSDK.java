// Stand-in for the StartApp SDK's StartAppSDK (an ad service, not rebuilt here): it starts nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing, whereas StartApp's init sets up its SDK.
     */
    public static void init(Context context, String applicationCode, boolean returnAds) {
    }
}
