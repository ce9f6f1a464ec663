/*
 * Maps JobRowData objects to and from task_stats rows through the DatabaseTable hooks: table name,
 * create statement, ContentValues for writes and Cursor decoding for reads. Reads use the
 * inherited readLong, readString, readInt and readBoolean helpers by column name, and any text
 * column that reads back as null is replaced with an empty string before the JobRowData is built.
 */
package com.welnevo;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Data access object for the task_stats table.
 */
public final class TaskStatsTable extends DatabaseTable {

    /**
     * Returned by getTableName, which getCreateTableSql concatenates into its statement, so
     * changing it renames the table that gets created.
     */
    public final String tableName = "task_stats";

    @Override
    public String getTableName() {
        return this.tableName;
    }

    @Override
    public String getCreateTableSql() {
        // With "if not exists", running this against an existing task_stats table leaves that
        // table and its rows as they are; id is assigned by AUTOINCREMENT when a row leaves it
        // out.
        return "create table if not exists " + getTableName() + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "task_name TEXT NOT NULL, "
                + "network_type INTEGER, "
                + "network_connection_type INTEGER, "
                + "consumption_date TEXT NOT NULL, "
                + "foreground_execution_count INTEGER, "
                + "background_execution_count INTEGER, "
                + "foreground_data_usage TEXT NOT NULL, "
                + "background_data_usage TEXT NOT NULL"
                + ");";
    }

    /**
     * The cast means any object other than a JobRowData throws ClassCastException; id is put along
     * with the other fields, each under its column name.
     */
    @Override
    public ContentValues toContentValues(Object obj) {
        JobRowData jobRowData = (JobRowData) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", jobRowData.id);
        contentValues.put("task_name", jobRowData.taskName);
        contentValues.put("network_type", jobRowData.networkType);
        contentValues.put("network_connection_type", jobRowData.networkConnectionType);
        contentValues.put("network_generation", jobRowData.networkGeneration);
        contentValues.put("consumption_date", jobRowData.consumptionDate);
        contentValues.put("foreground_execution_count", jobRowData.foregroundExecutionCount);
        contentValues.put("background_execution_count", jobRowData.backgroundExecutionCount);
        contentValues.put("foreground_data_usage", jobRowData.foregroundDataUsage);
        contentValues.put("background_data_usage", jobRowData.backgroundDataUsage);
        contentValues.put("foreground_download_data_usage", jobRowData.foregroundDownloadDataUsage);
        contentValues.put("background_download_data_usage", jobRowData.backgroundDownloadDataUsage);
        contentValues.put("foreground_upload_data_usage", jobRowData.foregroundUploadDataUsage);
        contentValues.put("background_upload_data_usage", jobRowData.backgroundUploadDataUsage);
        contentValues.put("excluded_from_sdk_data_usage_limits", jobRowData.excludedFromSdkDataUsageLimits);
        return contentValues;
    }

    /**
     * Columns are read in one order and passed in another: networkGeneration is read after the
     * usage strings but goes fifth to JobRowData, right after networkConnectionType.
     */
    @Override
    public Object fromCursor(Cursor cursor) {
        long id = readLong("id", cursor);
        String taskName = readString("task_name", cursor);
        // task_name and the other text columns fall back to "" when readString yields null, so
        // JobRowData never receives a null string from here.
        if (taskName == null) {
            taskName = "";
        }
        // Held in an int, so network_type can't reach JobRowData as null; a SQL NULL becomes
        // whatever readInt returns for it.
        int networkType = DatabaseTable.readInt("network_type", cursor);
        int networkConnectionType = DatabaseTable.readInt("network_connection_type", cursor);
        String consumptionDate = readString("consumption_date", cursor);
        if (consumptionDate == null) {
            consumptionDate = "";
        }
        int foregroundExecutionCount = DatabaseTable.readInt("foreground_execution_count", cursor);
        int backgroundExecutionCount = DatabaseTable.readInt("background_execution_count", cursor);
        String foregroundDataUsage = readString("foreground_data_usage", cursor);
        if (foregroundDataUsage == null) {
            foregroundDataUsage = "";
        }
        String backgroundDataUsage = readString("background_data_usage", cursor);
        if (backgroundDataUsage == null) {
            backgroundDataUsage = "";
        }
        String foregroundDownloadDataUsage = readString("foreground_download_data_usage", cursor);
        if (foregroundDownloadDataUsage == null) {
            foregroundDownloadDataUsage = "";
        }
        String backgroundDownloadDataUsage = readString("background_download_data_usage", cursor);
        if (backgroundDownloadDataUsage == null) {
            backgroundDownloadDataUsage = "";
        }
        String foregroundUploadDataUsage = readString("foreground_upload_data_usage", cursor);
        if (foregroundUploadDataUsage == null) {
            foregroundUploadDataUsage = "";
        }
        String backgroundUploadDataUsage = readString("background_upload_data_usage", cursor);
        if (backgroundUploadDataUsage == null) {
            backgroundUploadDataUsage = "";
        }
        String networkGeneration = readString("network_generation", cursor);
        if (networkGeneration == null) {
            networkGeneration = "";
        }
        // Read as a primitive boolean through readBoolean and passed as the last constructor
        // argument.
        boolean excludedFromSdkDataUsageLimits = DatabaseTable.readBoolean("excluded_from_sdk_data_usage_limits", cursor);
        // Order must match JobRowData's constructor; with four int and nine String arguments,
        // swapping two of the same type still compiles but mislabels data.
        return new JobRowData(
                id,
                taskName,
                networkType,
                networkConnectionType,
                networkGeneration,
                consumptionDate,
                foregroundExecutionCount,
                backgroundExecutionCount,
                foregroundDataUsage,
                backgroundDataUsage,
                foregroundDownloadDataUsage,
                backgroundDownloadDataUsage,
                foregroundUploadDataUsage,
                backgroundUploadDataUsage,
                excludedFromSdkDataUsageLimits);
    }
}
