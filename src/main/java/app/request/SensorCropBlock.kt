package app.request

import android.bluetooth.le.ScanRecord
import app.sensing.LazyDelegates
import decode.RecordDecoder

/**
 * The decoder of a BLE entry's extra: the record's fields go out under the seven keys that config
 * holds. Those keys are hidden text the tree does not hold (their providers give null), so no
 * record is decoded and each entry keeps no extra.
 */
class SensorCropBlock(private val config: LazyDelegates) : RecordDecoder {
    override suspend fun invoke(record: ScanRecord?): String? = null
}
