package imaging

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Draws a text as a QR code bitmap (ZXing). */
class ImageEncoder private constructor(private val content: String) {
    private var width = 512
    private var height = 512

    fun withSize(width: Int, height: Int) = apply { this.width = width; this.height = height }

    fun bitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height)
        val pixels = IntArray(width * height) { i ->
            if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        fun from(content: String) = ImageEncoder(content)
    }
}
