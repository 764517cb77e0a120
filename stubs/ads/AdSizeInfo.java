// Stand-in for the Mobile Ads SDK's AdSize: width and height in dp (-1: full width), and whether it is adaptive.
package ads;

public class AdSizeInfo {
    /** No size. */
    public static final AdSizeInfo INVALID = new AdSizeInfo(0, 0);

    private final int width;
    private final int height;
    public boolean isAdaptive;

    public AdSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A full-width banner of the given height. */
    public static AdSizeInfo fullWidth(int height) {
        return new AdSizeInfo(-1, height);
    }

    /** A banner of the given width and the standard 50 dp height. */
    public static AdSizeInfo forWidth(int width) {
        return new AdSizeInfo(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
