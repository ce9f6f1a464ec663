/*
 * Generates Google Mobile Ads query info for an ad unit format. requestQueryInfoForFormat looks up
 * the ad unit id for the format and delegates to requestQueryInfo. That method builds an ad
 * request from the factory, wraps the listener and metadata in a result handler inside a
 * QueryInfoCallback, maps the format and starts generation. The result arrives later through the
 * callback.
 */
package app.ads2;

import adformats.AdUnitFormat;

import adsignals.QueryInfoGeneratorBase;
import adsignals.QueryInfoResultHandler;
import adsignals.QueryInfoSource;
import adsignals.QueryResults;

import ads.request.AdRequestFactory;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

/**
 *  Requests Google Mobile Ads query info for an ad format.
 */
public class QueryInfoGenerator extends QueryInfoGeneratorBase implements QueryInfoSource {
	private AdRequestFactory requestProvider;

	public QueryInfoGenerator(AdRequestFactory requestProvider) {
		this.requestProvider = requestProvider;
	}

	@Override
	public void requestQueryInfo(Context context, String str, AdUnitFormat format, com.unity3d.scar.adapter.common.a_2 listener, QueryResults scarAdMetadata) {
		AdRequest adRequest = requestProvider.buildRequest();

		QueryInfoCallback callback = new QueryInfoCallback(str, new QueryInfoResultHandler(listener, scarAdMetadata));

		AdFormat adFormat = toAdFormat(format);

		QueryInfo.generate(context, adFormat, adRequest, callback);
	}

	@Override
	public void requestQueryInfoForFormat(Context context, AdUnitFormat adFormat, com.unity3d.scar.adapter.common.a_2 adapterCallback, QueryResults adapter) {
		// The id looked up for the format is the one the callback passes back on success.
		requestQueryInfo(context, getAdUnitId(adFormat), adFormat, adapterCallback, adapter);
	}

	public AdFormat toAdFormat(AdUnitFormat adFormat) {
		AdFormat res;

		switch (adFormat) {
			case BANNER:
				res = AdFormat.BANNER;
				break;
			case INTERSTITIAL:
				res = AdFormat.INTERSTITIAL;
				break;
			case REWARDED:
				res = AdFormat.REWARDED;
				break;
			// Any format other than the three listed maps to UNKNOWN instead of failing.
			default:
				res = AdFormat.UNKNOWN;
				break;
		}

		return res;
	}
}
