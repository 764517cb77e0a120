// Stand-in for the Mobile Ads SDK's AdView under the name the Kotlin files use; the work is in G1.i.
package ads

typealias AdBannerView = G1.i
