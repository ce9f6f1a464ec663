/*
 * Reads fields from a BLE ScanRecord and turns service UUID lists and service-data maps into Gson
 * JSON, passing a null input through as a null result. The getters are thin pass-throughs that sit
 * alongside the two converters.
 */
package scan;

import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ScanRecordJson {

    public static final SparseArray getManufacturerData(ScanRecord record) {
        return record.getManufacturerSpecificData();
    }

    public static final Map getServiceData(ScanRecord record) {
        return record.getServiceData();
    }

    public static final List getServiceUuids(ScanRecord record) {
        return record.getServiceUuids();
    }

    /**
     * Each ParcelUuid becomes its canonical string form; an empty list gives an empty array, not
     * null.
     */
    public static final JsonArray uuidsToJson(List uuids) {
        if (uuids == null)
            return null;

        JsonArray arr = new JsonArray();
        Iterator iterator = uuids.iterator();

        while (iterator.hasNext()) {
            ParcelUuid it;
            it = (ParcelUuid) iterator.next();

            String uuid = it.getUuid().toString();
            arr.add(uuid);
        }

        return arr;
    }

    public static final JsonObject serviceDataToJson(Map serviceData) {
        if (serviceData == null) {
            return null;
        }

        JsonObject map = new JsonObject();
        Iterator iterator = serviceData.entrySet().iterator();

        while (iterator.hasNext()) {
            // Each entry must have a ParcelUuid key and a non-null byte array value, or the casts
            // or the length read throw.
            Map.Entry it = (Map.Entry) iterator.next();

            ParcelUuid entry = (ParcelUuid) it.getKey();
            byte[] bytes = (byte[]) it.getValue();

            String key = entry.getUuid().toString();
            JsonArray arr = new JsonArray();
            byte[] values = bytes;
            int length = bytes.length;

            for (int index = 0; index < length; ++index) {
                byte item = values[index];
                // The cast keeps Java's signed byte, so 0x7F becomes 127 and 0xFF becomes -1 in
                // the JSON array.
                arr.add((int) item);
            }

            map.add(key, arr);
        }
        return map;
    }

    public static final Integer getAdvertiseFlags(ScanRecord record) {
        return record.getAdvertiseFlags();
    }

    public static final byte[] getBytes(ScanRecord record) {
        return record.getBytes();
    }

    public static final String getDeviceName(ScanRecord record) {
        return record.getDeviceName();
    }

    public static final List getServiceSolicitationUuids(ScanRecord record) {
        // Solicitation UUIDs need API level 29; older devices get null rather than an exception.
        return Build.VERSION.SDK_INT >= 29 ? record.getServiceSolicitationUuids() : null;
    }

    public static final Integer getTxPowerLevel(ScanRecord record) {
        return record.getTxPowerLevel();
    }
}
