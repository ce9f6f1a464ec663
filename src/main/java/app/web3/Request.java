package app.web3;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import escape.StringUnescaper;

import kotlin.text.StringsKt;

public final class Request extends WebView {

    public Request(Context context) {
        super(context);
        // Exposes an empty "chrome" object to page scripts.
        addJavascriptInterface(new Object(), "chrome");
    }

    /**
     * Does nothing when the caller passed no callback.
     */
    private static final void deliverResult(ValueCallback<String> callback, Request webView,
                                            String str) {
        if (callback != null) {
            callback.onReceiveValue(webView.parseResult(str));
        }
    }

    public final void evaluate(String str) {
            // The script result is discarded.
            super.evaluateJavascript(str, null);
    }

    @Override
    public final void evaluateJavascript(String str, ValueCallback<String> valueCallback) {
            // Wraps the caller's callback so it receives the quote-stripped, unescaped string
            // instead of the raw result.
            super.evaluateJavascript(str,
                    new ValueCallback<String>() {
                        @Override public void onReceiveValue(String it) {
                            Request.deliverResult(valueCallback, Request.this, it);
                        }
                    });
    }

    // Strips the surrounding quotes from a script result and unescapes the rest.
    private final String parseResult(String str) {
        if (str != null) {
            // For example, a result of "abc" with quotes becomes abc before unescaping. A null
            // result stays null.
            String str2 = StringsKt.removeSurrounding(str, "\"");
            return str2 != null ? StringUnescaper.unescape(str2) : null;
        }
        return null;
    }
}
