package decode

import android.bluetooth.le.ScanRecord

/** Turns a BLE scan record into the text a scan entry keeps as its extra (null: none). */
fun interface RecordDecoder {
    suspend operator fun invoke(record: ScanRecord?): String?
}
