// Stand-in for Google Mobile Ads (no ad service here): the reward that a rewarded ad gives.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
