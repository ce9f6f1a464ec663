package app.columns;

import kotlin.collections.CollectionsKt;

import core.ResourceStrings;

/**
 * Returns the five looked-up column names joined with commas.
 */
public abstract class ColumnNames {

  public static String columnList() {
    // Every argument but the separator is the default, giving e.g. "a,b,c,d,e" with no prefix or
    // suffix.
    return CollectionsKt.joinToString(CollectionsKt.listOf(
            ResourceStrings.getString("outputs"),
            ResourceStrings.getString("overflows"),
            ResourceStrings.getString("stop_encoder"),
            ResourceStrings.getString("months"),
            ResourceStrings.getString("operating")
    ), ",", "", "", -1, "...", null);
  }
}
