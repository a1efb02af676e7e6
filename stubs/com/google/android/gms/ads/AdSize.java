// Stand-in for the AdMob banner size (com.google.android.gms.ads.AdSize): a width and height in dp.
package com.google.android.gms.ads;

public class AdSize {
    /** The standard 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
