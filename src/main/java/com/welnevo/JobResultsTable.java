/*
 * Maps JobResult objects to and from rows of the job_results table: toContentValues writes each
 * field under its column name, fromCursor reads the same columns back into a JobResult, and
 * getCreateTableSql supplies the schema those rows must fit.
 */
package com.welnevo;

import android.content.ContentValues;
import android.database.Cursor;

public final class JobResultsTable extends DatabaseTable {
    public final String tableName;

    public JobResultsTable() {
        tableName = "job_results";
    }

    @Override
    public final ContentValues toContentValues(Object data) {
        JobResult jobResult = (JobResult) data;
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", Long.valueOf(jobResult.id));
        contentValues.put("task_id", Long.valueOf(jobResult.taskId));
        contentValues.put("task_name", jobResult.taskName);
        contentValues.put("job_type", jobResult.jobType);
        contentValues.put("time_in_millis", Long.valueOf(jobResult.timeInMillis));
        contentValues.put("data", jobResult.data);
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        long id = getLong("id", cursor);
        long taskId = getLong("task_id", cursor);
        String rawTaskName = getString("task_name", cursor);
        // Null text columns read back as "", so a row whose task_name is null yields taskName ""
        // rather than null; job_type and data are handled the same way.
        String taskName = rawTaskName == null ? "" : rawTaskName;
        String rawJobType = getString("job_type", cursor);
        String jobType = rawJobType == null ? "" : rawJobType;
        long timeInMillis = getLong("time_in_millis", cursor);
        String rawData = getString("data", cursor);
        // The JobResult constructor takes timeInMillis third, ahead of the three text fields,
        // which differs from the column order above.
        return new JobResult(id, taskId, timeInMillis, taskName, jobType, rawData == null ? "" : rawData);
    }

    @Override
    public final String getCreateTableSql() {
        // The if not exists clause makes repeated creation calls harmless; id is an INTEGER
        // PRIMARY KEY, so SQLite uses it as the row id.
        return "create table if not exists job_results (id INTEGER PRIMARY KEY, task_id INTEGER NOT NULL, task_name TEXT NOT NULL, job_type TEXT NOT NULL, time_in_millis INTEGER, data TEXT NOT NULL);";
    }

    @Override
    public final String getTableName() {
        return this.tableName;
    }
}
