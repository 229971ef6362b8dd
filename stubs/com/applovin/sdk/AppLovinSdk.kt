// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): only the members this app calls.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    companion object {
        /** There is no ad server to reach, so there is nothing to set up. */
        @JvmStatic
        fun initializeSdk(context: Context) {}
    }
}

interface AppLovinAd
