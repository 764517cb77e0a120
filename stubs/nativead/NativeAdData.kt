// Stand-in for the Mobile Ads SDK's native ad loader type; nothing is called on it.
package nativead

class NativeAdData
