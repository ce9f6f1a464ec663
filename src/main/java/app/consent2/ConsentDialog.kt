package app.consent2

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.consent2.databinding.ConsentBinding
import app.renrorex.R
import app.platform.BrowserUtils
import app.settings2.PrefsStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows the consent prompt for one status kind; kind picks message, title, decline label and which
 * buttons are visible.
 */
class ConsentDialog(
    private val activity: Activity,
    private val kind: Int,
    private val listener: ConsentManager.ConsentListener,
) {
    private var dialog: MaterialDialog? = null
    private val inflater by lazy { LayoutInflater.from(activity) }
    private val binding by lazy { ConsentBinding.inflate(inflater) }
    private val message by lazy { HtmlCompat.fromHtml(activity.getString(getMessageRes()), HtmlCompat.FROM_HTML_MODE_LEGACY) }

    private fun getMessageRes(): Int {
        return when (kind) {
            2 -> R.string.consent_message_default
            3 -> R.string.consent_message_closable
            11 -> R.string.consent_message_alternative
            // Kinds not listed here, including 4, fall back to the default message.
            1, in 5..10, in 12..17 -> R.string.consent_message
            else -> R.string.consent_message_default
        }
    }

    private fun getTitleRes(): Int {
        return if (kind == 3) R.string.consent_link_closable else R.string.consent_link
    }

    private fun getSecondaryButtonRes(): Int {
        return if (kind == 3) R.string.consent_decline_closable else R.string.consent_decline
    }

    private val shouldShow: Boolean
        get() = !isShowing && !ConsentRegions.isConsentRequired(kind)

    fun dismiss() {
        dialog?.dismiss()
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * Sends the request, notifies the listener, then marks consent_asked so ensureConsent stops
     * asking, and closes the dialog.
     */
    private fun applyChoice(consent: Boolean) {
        ConsentManager.launchConsentRequest(activity, consent)
        val asciiList = if (consent) {
            listOf(
                "c46767",
                "1078",
                "1263"
            )
        } else {
            // A decline passes an empty list to the listener.
            emptyList()
        }
        listener.onConsentChanged(consent, asciiList)
        PrefsStore.putBoolean("consent_asked", true)
        dismiss()
    }

    suspend fun showAndAwait(reask: Boolean): Boolean {
        // Resolves false at once when the dialog is not shown, otherwise true once it is
        // dismissed; isActive guards against resuming after cancellation.
        return suspendCancellableCoroutine { cont ->
            if (!showDialog(reask) {
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                }) {
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        }
    }

    fun showDialog(reask: Boolean, onDismiss: (() -> Unit)?): Boolean {
        val shouldShowDialog = this.shouldShow
        if (!shouldShowDialog) {
            return false
        }
        // Not cancelable, so it closes only through dismiss, normally after a button choice.
        val dialog = MaterialDialog(activity).apply { cancelable(false) }
        dialog.customView(view = binding.root)
        binding.apply {
            // LinkMovementMethod makes links in the HTML message clickable.
            messageText.apply { text = message; movementMethod = LinkMovementMethod.getInstance() }
            acceptButton.setOnClickListener { applyChoice(true) }
            declineButton.apply {
                setOnClickListener { applyChoice(false) }; setText(getSecondaryButtonRes())
            }
            closeButton.apply {
                isVisible = kind == 3
                // Acts only while visible, which is only for kind 3.
                setOnClickListener { view -> if (view.isVisible) applyChoice(false) }
            }
            // Kinds 1 and 3 hide decline on the first ask and show it when reask is true.
            declineButton.isVisible = kind !in HIDE_DECLINE_KINDS || reask
            linkButton.apply {
                text = activity.getString(getTitleRes())
                setOnClickListener {
                    BrowserUtils.openUrlFromResource(
                        activity,
                        R.string.consent_link_url
                    )
                }
            }
        }
        // Set before show so the dismiss callback that resumes showAndAwait is always in place.
        dialog.onDismiss { onDismiss?.invoke() }
        dialog.show()
        // Stored after show, so isShowing tracks the latest dialog.
        this.dialog = dialog
        return true
    }

    companion object {
        // Kinds whose decline button stays hidden unless the user is asked again
        private val HIDE_DECLINE_KINDS = listOf(1, 3)
    }
}
