// Stand-in for Google Mobile Ads (no ad service here): the size of a banner.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
