// Stand-in for the Mobile Ads SDK's LoadAdError.
package ads

class AdLoadError(val code: Int, val message: String)
