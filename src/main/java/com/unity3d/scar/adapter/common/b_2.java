/*
 * Error object for the ad adapter layer. Static factories a through g each pick a code from c_2
 * and pass it to the m_2 parent. Most of them add the placement, ad unit id and message as extra
 * parameters; b passes only the message, and e passes the message as both the message and the
 * single parameter.
 */
package com.unity3d.scar.adapter.common;

import ads.AdInfo;

/**
 * Every instance reports the domain "GMA".
 */
public class b_2 extends m_2 {

    /**
     * Passes a null message to the parent; the two-argument-plus-varargs constructor at the end
     * passes the given one instead.
     */
    public b_2(c_2 code, Object... params) {
        super(code, null, params);
    }

    public static b_2 a(AdInfo adInfo) {
        String message = String.format("Cannot show ad that is not loaded for placement %s",
                adInfo.getPlacement());
        // The message is passed twice: once as the parent's message and again as the last
        // parameter.
        return new b_2(c_2.AD_NOT_LOADED_ERROR,
                message, adInfo.getPlacement(), adInfo.getAdUnitId(), message);
    }

    public static b_2 b(String message) {
        return new b_2(c_2.SCAR_UNSUPPORTED, message);
    }

    public static b_2 c(AdInfo adInfo, String message) {
        return new b_2(c_2.INTERNAL_LOAD_ERROR,
                message, adInfo.getPlacement(), adInfo.getAdUnitId(), message);
    }

    public static b_2 d(AdInfo adInfo, String message) {
        return new b_2(c_2.INTERNAL_SHOW_ERROR,
                message, adInfo.getPlacement(), adInfo.getAdUnitId(), message);
    }

    public static b_2 e(String message) {
        return new b_2(c_2.INTERNAL_SIGNALS_ERROR, message, message);
    }

    public static b_2 f(
        String placement, String adUnitId, String message) {
        return new b_2(c_2.NO_AD_ERROR, message, placement, adUnitId, message);
    }

    public static b_2 g(AdInfo adInfo) {
        String message = String.format("Missing queryInfoMetadata for ad %s",
                  adInfo.getPlacement());
        return new b_2(c_2.QUERY_NOT_FOUND_ERROR,
                message, adInfo.getPlacement(), adInfo.getAdUnitId(), message);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    public b_2(c_2 code, String message, Object... params) {
        super(code, message, params);
    }
}
