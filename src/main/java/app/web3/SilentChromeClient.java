package app.web3;

import android.net.Uri;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Answers every page dialog and file chooser itself, so a page never waits on user input.
 */
public final class SilentChromeClient extends WebChromeClient {

    @Override public void onCloseWindow(WebView window) {

    }

    @Override public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                            Message resultMsg) {
        view.requestFocusNodeHref(resultMsg);
        String url = resultMsg.getData().getString("url");
        // Returns true only when a non-empty url was read from the message data.
        return !(url == null || url.length() == 0);
    }

    @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // cancel() dismisses the alert. Returning true tells WebView not to show its own dialog.
        result.cancel();
        return true;
    }

    @Override public boolean onJsBeforeUnload(WebView view, String url, String message,
                                              JsResult result) {
        // The page is told the unload was cancelled, and no dialog is shown.
        result.cancel();
        return true;
    }

    @Override public boolean onJsConfirm(WebView view, String url, String message,
                                         JsResult result) {
        // confirm() returns false to the page.
        result.cancel();
        return true;
    }

    @Override public boolean onJsPrompt(WebView view, String url, String message,
                                        String defaultValue, JsPromptResult result) {
        // prompt() returns null to the page.
        result.cancel();
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true stops WebView from opening its own chooser.
        return true;
    }
}
