/*
 * Holds one home-feed entry: title, description, position index, image resource and colour values,
 * plus a native ad reference, all public fields set together by the constructor.
 */
package com.cysara.infantjesusprayers.utils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class HomeFeedModel {
    public String title;
    public String description;
    public int index;
    public UnifiedNativeAd mAd;
    public int imgVal;
    public int colorVal;

    public HomeFeedModel(String title, String description, int index, int imgRes, int color, UnifiedNativeAd mAd) {
        this.title = title;
        this.index = index;
        this.description = description;
        this.mAd = mAd;
        this.imgVal = imgRes;
        this.colorVal = color;
    }
}
