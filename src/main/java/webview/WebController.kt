package webview

/**
 * A screen's web page that takes the back key before its screen does.
 */
interface WebController {
    /** True when the page went back itself (its history), false when the screen should. */
    fun onBackPressed(): Boolean
}
