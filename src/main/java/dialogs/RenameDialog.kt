package dialogs

import android.os.Bundle
import app.renrorex.models.Playlist
import app.renrorex.databinding.SearchFieldBinding
import arguments.argument
import app.renrorex.R
import java.io.File
import com.afollestad.materialdialogs.MaterialDialog as ModalDialog
import ui.BaseInputDialog
import extensions.toast as makeToast

/**
 * Renames a file in place. The input starts with the name without its extension, and confirming
 * turns the typed name plus the old extension into a file in the same directory. The dialog stays
 * open until a rename succeeds or the user cancels.
 */
class RenameDialog : BaseInputDialog() {

  private val file: File by lazy { File(path) }

  internal var path: String by argument()

  private val extension: String
    get() = file.extension

  private fun buildFileName(): String? {
    // Blank or whitespace-only input gives null, and onPositive then does nothing. For example,
    // path /music/a.mp3 with typed text " b " gives b.mp3, and with path /music/notes the result
    // is just b.
    val fileName = binding.input.text?.toString()?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    val actualExtension = extension.takeIf { it.isNotEmpty() }
    return buildString {
      append(fileName)

      if (actualExtension != null) {
        append(".")
        append(actualExtension)
      }
    }
  }

  private fun getTargetFile(): File? {
    return buildFileName()?.let { File(file.parent, it) }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): ModalDialog {
    // noAutoDismiss keeps the dialog open after a failed attempt, so the toast shows and the user
    // can edit and retry.
    return super.onCreateDialog(savedInstanceState).noAutoDismiss().title(R.string.rename_action)
  }

  override fun onBindingCreated(binding: SearchFieldBinding) {
    super.onBindingCreated(binding)

    binding.input.setText(file.nameWithoutExtension)
  }

  override fun onPositive(builder: ModalDialog) {
    val target = getTargetFile() ?: return

    when {
      // This check comes first, so renameTo is never asked to replace an existing file.
      target.exists() -> makeToast(R.string.t_name_already_exists)
      // renameTo reports failure by returning false, not by throwing.
      file.renameTo(target).not() -> makeToast(R.string.error_failed_to_rename_file)
      else -> {
        dismissAllowingStateLoss()
      }
    }
  }

  override fun onNegative(builder: ModalDialog) {
    dismissAllowingStateLoss()
  }

  companion object Factory {
    /**
     * Gives null when the playlist has no file.
     */
    fun fromPlaylist(item: Playlist): RenameDialog? = item.file?.let { createForFile(it) }

    fun createForFile(file: File): RenameDialog {
      return RenameDialog().apply { path = file.path }
    }
  }
}
