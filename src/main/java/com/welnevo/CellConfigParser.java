/*
 * Builds a CellConfig from a JSON object by reading each of three keys on its own and falling back
 * field by field to a supplied default. A null object or a JSONException returns the default
 * unchanged, and the exception goes to the logger.
 */
package com.welnevo;

import org.json.JSONException;
import org.json.JSONObject;

public final class CellConfigParser {

    public final Logger logger;

    public CellConfigParser(Logger logger) {
        this.logger = logger;
    }

    /**
     * defaultValue must be non-null whenever json is non-null and a key is absent, because missing
     * keys read its fields.
     */
    public final CellConfig parseCellConfig(JSONObject json, CellConfig defaultValue) {
        if (json == null) {
            return defaultValue;
        }

        try {
            // JsonHelper may throw JSONException without declaring it
            if (false) {
                throw (JSONException) null;
            }
            Long minNrArfcn = JsonHelper.optLongOrNull(json, "nr_cell_min_nrarfcn");
            // Each key falls back independently: {"freshness_ms": 500} with default (1, 2, 3)
            // gives CellConfig(1, 2, 500).
            long minValue = minNrArfcn != null ? minNrArfcn : defaultValue.nrCellMinNrarfcn;

            Long maxNrArfcn = JsonHelper.optLongOrNull(json, "nr_cell_max_nrarfcn");
            long maxValue = maxNrArfcn != null ? maxNrArfcn : defaultValue.nrCellMaxNrarfcn;

            Long freshnessMs = JsonHelper.optLongOrNull(json, "freshness_ms");
            long freshnessValue = freshnessMs != null ? freshnessMs : defaultValue.freshnessMs;

            return new CellConfig(minValue, maxValue, freshnessValue);
        } catch (JSONException e) {
            logger.logException(e);
            return defaultValue;
        }
    }
}
