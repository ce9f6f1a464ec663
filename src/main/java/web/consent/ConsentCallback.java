package web.consent;

import android.webkit.JavascriptInterface;

/**
 * Callback buat bridge JavaScript buat nanya izin consent
 * Method dipanggil dari JavaScript side pakai @JavascriptInterface
 */
public interface ConsentCallback {
    
    /**
     * Dipanggil pas dialog consent dibuka dari JavaScript
     */
    @JavascriptInterface void onOpen();
    
    /**
     * Dipanggil dari JavaScript pas user udah nerima consent
     */
    @JavascriptInterface void onConsentReceived(String packageName, String appLabel);
}
