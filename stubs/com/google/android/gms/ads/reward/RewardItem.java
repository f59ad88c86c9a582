// Stand-in for com.google.android.gms.ads.reward.RewardItem (Google Mobile Ads): what a rewarded
// ad gives; the app reads nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
