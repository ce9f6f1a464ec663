/*
 * Adapts the SDK's query-info callback to QueryInfoListener, tagging a success with the ad unit id
 * the request was made for.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.QueryInfoListener;

public class SignalCallback extends QueryInfoGenerationCallback {

    private String adUnitId;
    private QueryInfoListener callback;

    public SignalCallback(String adUnitId, QueryInfoListener callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void onFailure(String error) {
        // Failures forward only the error text; the ad unit id is not passed on.
        this.callback.onFailure(error);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        this.callback.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
