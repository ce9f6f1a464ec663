/*
 * Scans QR codes with the camera and passes each result to an import dialog. Camera permission is
 * asked for on every start: a denial finishes the activity and a grant restarts the camera. The
 * preview is resumed only from the callback registered with ImportDialog.show, and the camera
 * stops on pause.
 */
package app.renrorex.activities

import android.Manifest
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import permissions.createPermissionRequester
import app.platform.startsWithScheme
import transfer.ImportDialog
import utils.encodeBase64
import androidx.core.net.toUri as parseUri
import extensions.showSupportFragment

class ScannerActivity : FragmentActivity(), ZXingScannerView.ResultHandler {
	private val permissionRequester = createPermissionRequester(
			onDenied = { finish() },
			onGranted = { restartCamera() }
	)

	private val scannerView: ZXingScannerView by lazy { ZXingScannerView(this) }

	private fun startScanning() {
		scannerView.resumeCameraPreview(this)
	}

	fun restartCamera() {
		scannerView.stopCamera()
		scannerView.startCamera()
	}

	private fun toBase64Uri(result: Result): Uri {
		// Wraps the raw bytes in a base64: Uri so binary payloads take the same import path as
		// links.
		val base64 = result.rawBytes.encodeBase64()
		return "base64:$base64".parseUri()
	}

	private fun extractUri(result: Result): Uri? {
		// Returns the text as a Uri only when its parsed form passes startsWithScheme("http"). Any
		// other text yields null, so handleResult falls back to the raw bytes.
		return result.text.run { takeIf { it.parseUri().startsWithScheme("http") } }
				?.parseUri()
	}

	override fun handleResult(rawResult: Result) {
		/**
		 * If the barcode is in HTTP format, import from it, otherwise transform the rawBytes to Base64
		 * and import from it
		 */
		val uri = extractUri(rawResult) ?: toBase64Uri(rawResult)
		ImportDialog.newInstance(uri).showSupportFragment(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(scannerView)

		ImportDialog.show(supportFragmentManager) {
			startScanning()
		}
	}

	public override fun onPause() {
		super.onPause()

		scannerView.stopCamera()
	}

	public override fun onStart() {
		super.onStart()

		scannerView.apply {
			setAutoFocus(true)
			// Limits decoding to QR codes, so other barcode types are never reported to
			// handleResult.
			setFormats(supportedFormats)
			setResultHandler(this@ScannerActivity)
		}

		// This request happens after the result handler above is set, so a camera restarted by the
		// grant callback already reports to this activity.
		permissionRequester.requestPermissions(Manifest.permission.CAMERA)
	}

	companion object {
		private val supportedFormats = listOf(BarcodeFormat.QR_CODE)
	}
}
