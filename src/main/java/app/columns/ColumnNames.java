/*
 * Builds one comma-separated string from five strings fetched through ResourceStrings, looking
 * them up again on every call.
 */
package app.columns;

import kotlin.collections.CollectionsKt;

import core.ResourceStrings;

/**
 * Returns the five looked-up column names joined with commas.
 */
public abstract class ColumnNames {

  public static String columnList() {
    // Mask 62 leaves prefix, postfix, limit, truncation and transform at their defaults, so only
    // the comma separator applies.
    return CollectionsKt.joinToString$default(CollectionsKt.listOf(
            ResourceStrings.getString("outputs"),
            ResourceStrings.getString("overflows"),
            ResourceStrings.getString("stop_encoder"),
            ResourceStrings.getString("months"),
            ResourceStrings.getString("operating")
    ), ",", null, null, 0, null, null, 62, null);
  }
}
