package unnamed

/**
 * Whether this app start still shows ads: true until hideAds or an offline setup turns them off; a sent banner
 * request turns them on again.
 */
class CrispyAppManager {
    var adsEnabled: Boolean = true

    fun onBannerRequested() {
        adsEnabled = true
    }
}
