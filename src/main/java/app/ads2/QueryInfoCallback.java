/*
 * Adapts the Google Mobile Ads query info callback to a QueryInfoListener, passing failures on
 * unchanged and, on success, handing over the stored ad unit id with the query string and the full
 * result.
 */
package app.ads2;

import adsignals.QueryInfoListener;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {

	private String adUnitId;
	private QueryInfoListener listener;

	public QueryInfoCallback(String adUnitId, QueryInfoListener listener) {
		this.adUnitId = adUnitId;
		this.listener = listener;
	}

	@Override
	public void onFailure(String error) {
		listener.onFailure(error);
	}

	@Override
	public void onSuccess(QueryInfo result) {
		listener.onSuccess(adUnitId, result.getQuery(), result);
	}
}
