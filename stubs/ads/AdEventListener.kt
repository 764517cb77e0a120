// Stand-in for the Mobile Ads SDK's AdListener: what an ad view tells of its load.
package ads

abstract class AdEventListener {
    open fun onLoaded() {}

    open fun onFailedToLoad(error: AdLoadError) {}
}
