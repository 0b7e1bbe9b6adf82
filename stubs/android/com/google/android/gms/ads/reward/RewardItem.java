// Stand-in for the Google Mobile Ads SDK: the reward a watched video grants (no member is read).
package com.google.android.gms.ads.reward;

public final class RewardItem {
}
