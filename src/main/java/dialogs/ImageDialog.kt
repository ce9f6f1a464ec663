/*
 * Shows an image, encoded from the content string by ImageEncoder, inside a material dialog that
 * neither scrolls nor pads vertically. Callers build it through the factory, which sets content
 * before the lazy bitmap reads it.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.renrorex.models.Playlist
import com.afollestad.materialdialogs.customview.customView
import arguments.argument
import imaging.ImageEncoder
import com.afollestad.materialdialogs.MaterialDialog as ModalDialog

class ImageDialog : DialogFragment() {

  /**
   * Built only once, on first read from onCreateDialog, so content must already be set by then.
   */
  private val bitmap: Bitmap by lazy {
    ImageEncoder.from(content).withSize(640, 640).bitmap()
  }

  private fun createImageView(context: Context): ImageView {
    val imageView = ImageView(context).apply { setImageBitmap(bitmap) }
    return imageView
  }

  internal var content: String by argument()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val context = requireContext()

    return ModalDialog(context).customView(
      view = createImageView(context),
      scrollable = false,
      noVerticalPadding = true,
      dialogWrapContent = true,
    )
  }

  companion object Factory {
    /**
     * Gives null, so no dialog is made, when the playlist has no url.
     */
    fun fromPlaylist(item: Playlist): ImageDialog? = item.url?.let { createForUrl(it) }

    fun createForUrl(url: String): ImageDialog {
      return ImageDialog().apply { content = url }
    }
  }
}
