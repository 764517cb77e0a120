// Stand-in for the Mobile Ads SDK's AdSize under the name the Kotlin files use; the work is in G1.f_2.
package ads

class AdSizeInfo(width: Int, height: Int) : G1.f_2(width, height) {
    companion object {
        /** A banner of the given width and the standard 50 dp height. */
        fun forWidth(width: Int): AdSizeInfo = AdSizeInfo(width, 50)
    }
}
