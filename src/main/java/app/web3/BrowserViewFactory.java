package app.web3;

import android.content.Context;
import android.webkit.WebSettings;

import app.web2.DefaultUserAgent;

public final class BrowserViewFactory {

    public static final BrowserViewFactory INSTANCE = new BrowserViewFactory();

    private BrowserViewFactory() {
    }

    public static final Request create(Context context) {
        Request realBrowserView = new Request(context);
        // The view skips drawing, so pages only load and run scripts.
        realBrowserView.setWillNotDraw(true);
        WebSettings settings = realBrowserView.getSettings();
        settings.setAllowContentAccess(false);
        // Together with setLoadsImagesAutomatically(false), this stops image requests, so only
        // documents and scripts load.
        settings.setBlockNetworkImage(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Every view sends the same user agent string from DefaultUserAgent.
        settings.setUserAgentString(DefaultUserAgent.getSanitizedUserAgent());
        // window.open from script needs a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(false);
        settings.setMixedContentMode(0);
        return realBrowserView;
    }

    public static final Request createWithMultipleWindows(Context context) {
        Request realBrowserView = create(context);
        realBrowserView.setWebChromeClient(new SilentChromeClient());
        // With multiple windows on, window requests go to SilentChromeClient.onCreateWindow
        // instead of replacing the current page.
        realBrowserView.getSettings().setSupportMultipleWindows(true);
        return realBrowserView;
    }
}
