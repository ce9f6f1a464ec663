/*
 * Loads images into ImageViews through Glide, choosing the source by the string's URI scheme. Data
 * URIs are decoded to bytes, values with no scheme or a file scheme become files, and anything
 * else is fetched with a User-Agent header set to the process name. Builder-style setters store
 * padding and request options that every later load uses. Each load first clears the view, then
 * merges the stored options over an RGB_565 base in intoView. On failure it shows the error
 * resource or drawable as a placeholder.
 */
package image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import decoding.ColorFormat
import decoding.DataOrigin
import engine.LoadException
import java.io.File
import remote.HeaderSet
import remote.ImageUrl
import request.ImageOptions
import request.ResultListener
import target.ImageTarget
import uris.parseUri
import uris.stringToFile
import app.platform.DataUriUtils
import app.platform.ProcessNameHolder

open class ImageLoader(val context: Context) {
    constructor(view: View) : this(view.context)

    /**
     * The manager is created on the first load, so constructing the loader does not call
     * Glide.with.
     */
    private val requestManager: RequestManager by lazy { Glide.with(context) }

    /**
     * The value -1 means no padding is applied, and applyPlaceholder sets any value of zero or
     * more on all four sides.
     */
    private var padding: Int = -1
    private var resetPadding: Int = -1
    private var requestOptions: ImageOptions =
        ImageOptions()

    companion object Factory {
        fun create(context: Context): ImageLoader = ImageLoader(context)
        fun create(view: View): ImageLoader = ImageLoader(view)

    }

    /**
     * onLoadFailed runs the callback and reports the failure as handled, while onResourceReady
     * returns false through isHandled.
     */
    private class LoadListener(
        private val callback: () -> Unit
    ) : ResultListener {
        override fun onLoadFailed(
            e: LoadException?,
            model: Any?,
            target: ImageTarget?,
            isFirstResource: Boolean
        ): Boolean {
            callback.invoke()
            return true
        }

        override fun onResourceReady(drawable: Any?, o: Any?, target: ImageTarget?, dataSource: DataOrigin?, isFirstResource: Boolean): Boolean {
            return isHandled(drawable as Drawable?, o, target, dataSource, isFirstResource)
        }

        fun isHandled(resource: Drawable?, model: Any?, target: ImageTarget?, dataSource: DataOrigin?, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    fun setPadding(pixels: Int): ImageLoader {
        this.padding = pixels
        return this
    }

    fun applyOptions(options: ImageOptions): ImageLoader {
        // New options are merged into the existing ones rather than replacing them, so repeated
        // calls stack.
        this.requestOptions = this.requestOptions.apply(options) as ImageOptions
        return this
    }

    fun setErrorResource(resId: Int): ImageLoader {
        this.requestOptions = this.requestOptions.error(resId) as ImageOptions
        return this
    }

    private fun applyPlaceholder(imageView: ImageView) {
        if (padding >= 0) {
            imageView.setPadding(padding, padding, padding, padding)
        }

        // An error resource id takes priority over an error drawable, and with neither set the
        // view stays empty as clearView left it.
        val placeholderId = requestOptions.getErrorId()
        if (placeholderId != 0) {
            imageView.setImageResource(placeholderId)
            return
        }

        val drawable = requestOptions.getErrorDrawable()
        if (drawable != null) {
            imageView.setImageDrawable(drawable)
        }
    }

    fun loadFile(imageView: ImageView, file: File) {
        clearView(imageView)

        val req = requestManager.load(file)

        intoView(req, imageView)
    }

    fun load(imageView: ImageView, url: String?) {
        clearView(imageView)

        if (url.isNullOrEmpty()) {
            applyPlaceholder(imageView)
            return
        }

        // Values without a scheme are treated as local file paths
        if (url.parseUri().scheme == "data") {
            loadBase64(imageView, url)
        } else if (url.parseUri().scheme == null || url.parseUri().scheme == "file") {
            loadFile(imageView, url.stringToFile())
        } else {
            loadUri(imageView, url)
        }
    }

    private fun loadUri(imageView: ImageView, url: String) {
        loadUrl(imageView, buildUrl(url))
    }

    protected open fun buildUrl(url: String): ImageUrl {
        // Because the method is open, a subclass can supply different headers or a different URL
        // for every network load.
        val headers =
            HeaderSet.Builder().addHeader("User-Agent", ProcessNameHolder.getProcessName()).build()
        return ImageUrl(url, headers)
    }

    private fun loadUrl(imageView: ImageView, glideUrl: ImageUrl) {
        val builder = requestManager
            .load(glideUrl)

        intoView(builder, imageView)
    }

    private fun loadBase64(imageView: ImageView, data: String) {
        val bytes = DataUriUtils.decodeDataUri(data)
        val builder = requestManager
            .load(bytes)

        intoView(builder, imageView)
    }

    protected open fun intoView(builder: RequestBuilder<Drawable>, imageView: ImageView) {
        // Caller options are applied after the RGB_565 base, so options given through applyOptions
        // can override the format.
        val mergedOptions: ImageOptions =
            ImageOptions().format(ColorFormat.PREFER_RGB_565).apply(
                requestOptions
            ) as ImageOptions

        builder.apply(mergedOptions)
            .A0(LoadListener { applyPlaceholder(imageView) })
            .into(imageView)
    }

    protected open fun clearView(imageView: ImageView) {
        // Removing the old drawable first keeps a reused view from showing a previous image while
        // the new one loads.
        imageView.setImageDrawable(null)
        if (resetPadding >= 0) {
            imageView.setPadding(resetPadding, resetPadding, resetPadding, resetPadding)
        }
    }
}
