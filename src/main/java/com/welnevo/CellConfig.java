/*
 * Immutable value holding nrCellMinNrarfcn, nrCellMaxNrarfcn and freshnessMs, with field-by-field
 * equality, a hash built from all three fields and a string form that names each field.
 */
package com.welnevo;

public final class CellConfig {
    public final long nrCellMinNrarfcn;
    public final long nrCellMaxNrarfcn;
    public final long freshnessMs;

    public CellConfig(long nrCellMinNrarfcn, long nrCellMaxNrarfcn, long freshnessMs) {
        this.nrCellMinNrarfcn = nrCellMinNrarfcn;
        this.nrCellMaxNrarfcn = nrCellMaxNrarfcn;
        this.freshnessMs = freshnessMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CellConfig)) return false;
        CellConfig that = (CellConfig) other;
        if (this.nrCellMinNrarfcn != that.nrCellMinNrarfcn) return false;
        if (this.nrCellMaxNrarfcn != that.nrCellMaxNrarfcn) return false;
        return this.freshnessMs == that.freshnessMs;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the min bound's hash times 31. It then passes the max bound, the
        // running value and 31 to HashUtil.combine, and adds the freshness hash last. Every field
        // that equals compares feeds in, so equal configs hash equally.
        int result = Long.hashCode(this.nrCellMinNrarfcn) * 31;
        int withMax = HashUtil.combine(this.nrCellMaxNrarfcn, result, 31);
        return Long.hashCode(this.freshnessMs) + withMax;
    }

    @Override
    public final String toString() {
        return "CellConfig(nrCellMinNrarfcn=" + this.nrCellMinNrarfcn + ", nrCellMaxNrarfcn=" + this.nrCellMaxNrarfcn + ", freshnessMs=" + this.freshnessMs + ')';
    }
}
