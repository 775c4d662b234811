// Stand-in for the Facebook Audience Network SDK, which is not served by Maven Central:
// ads load and show nothing. A size is only the banner's nominal width and height in dp.
package com.facebook.ads;

public final class AdSize {

    /**
     * The only size here; the SDK has more, such as BANNER_HEIGHT_50.
     */
    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
