// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): a bare type this app declares.
package com.applovin.adview

interface AppLovinInterstitialAdDialog
