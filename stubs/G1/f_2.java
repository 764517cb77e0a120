// Stand-in for the Mobile Ads SDK's AdSize (obfuscated G1.f): width and height in dp (-1: full width), and
// whether it is adaptive (d).
package G1;

public class f_2 {
    /** BANNER. */
    public static final f_2 i = new f_2(320, 50);
    /** INVALID: no size. */
    public static final f_2 k = new f_2(0, 0);

    private final int width;
    private final int height;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A full-width banner of the given height. */
    public static f_2 b(int height) {
        return new f_2(-1, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
