// Stand-in for the Google Mobile Ads SDK (see README): a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    /** A width of -1 is the full width of the display. */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public int getWidthInPixels(Context context) {
        if (width == -1) return context.getResources().getDisplayMetrics().widthPixels;
        return toPixels(width, context);
    }

    public int getHeightInPixels(Context context) { return toPixels(height, context); }

    private static int toPixels(int dp, Context context) {
        return dp > 0 ? Math.round(dp * context.getResources().getDisplayMetrics().density) : 0;
    }

    @Override
    public String toString() { return width + "x" + height; }
}
