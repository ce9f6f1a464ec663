/*
 * Stores task records in a shared JobDatabase. taskConverter converts between JobResult2 items and
 * JobResult rows, and contentMapper turns rows into column values. Every method holds the database
 * object's monitor for its whole body, so calls through this store run one at a time. Reads by id
 * convert rows back to JobResult2. Reads by name and full-table reads return rows unconverted.
 */
package com.welnevo;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

public final class ConfigStore {

    public final JobDatabase database;

    public final Converter taskConverter;
    public final DatabaseTable contentMapper;
    public final Clock clock;

    public ConfigStore(
            final JobDatabase database, final Converter taskConverter, final DatabaseTable contentMapper,
            final Clock clock
    ) {
        this.database = database;
        this.taskConverter = taskConverter;
        this.contentMapper = contentMapper;
        this.clock = clock;
    }

    /**
     * Returns 1 once the converted row has been handed to database.insert, and -1 when convertBack
     * gives null, in which case nothing is written; the value from database.insert is not used.
     */
    public final long insert(final JobResult2 item) {
        synchronized (database) {
            final JobResult transformedItem = (JobResult) taskConverter.convertBack(item);
            if (transformedItem != null) {
                ContentValues contentValues = contentMapper.toContentValues(transformedItem);

                database.insert(contentMapper, contentValues);
                return 1;
            }
        }
        return -1;
    }

    public final ArrayList<JobResult2> getTasksByIds(final List<Long> ids) {
        synchronized (database) {
            final JobDatabase sqlStorageHelper = database;

            // Builds two parallel lists of equal length: each id adds the column name task_id and
            // its decimal string, so ids 5 and 9 give [task_id, task_id] with ["5", "9"]; an empty
            // id list passes two empty lists.
            List<String> columnNames = new ArrayList<>();
            for (Long ignored : ids) {
                columnNames.add("task_id");
            }

            List<String> columnValues = new ArrayList<>();
            for (Long item : ids) {
                columnValues.add(String.valueOf(item.longValue()));
            }

            final ArrayList<JobResult> taskList = sqlStorageHelper.select(
                    contentMapper,
                    columnNames,
                    columnValues
            );

            final ArrayList<JobResult2> result = new ArrayList<>();
            // Rows the converter maps to null are skipped, so the result can be shorter than the
            // row list.
            for (final JobResult task : taskList) {
                final JobResult2 coreTask = (JobResult2) taskConverter.convert(task);
                if (coreTask != null) {
                    result.add(coreTask);
                }
            }
            return result;
        }
    }

    public final List getAllTasks() {
        synchronized (database) {
            final JobDatabase sqlStorageHelper = database;
            return sqlStorageHelper.selectAll(contentMapper);
        }
    }

    public final List getTasksByName(final String taskName) {
        synchronized (database) {
            return database.find(
                    contentMapper,
                    kotlin.collections.CollectionsKt.listOf("task_name"),
                    kotlin.collections.CollectionsKt.listOf(taskName)
            );
        }
    }

    public final boolean hasTask(final long taskId, final String taskName) {
        synchronized (database) {
            final JobDatabase sqlStorageHelper = database;
            List<String> columnNames = new ArrayList<>();
            columnNames.add("task_id");
            columnNames.add("task_name");

            List<String> columnValues = new ArrayList<>();
            columnValues.add(String.valueOf(taskId));
            columnValues.add(taskName);

            final ArrayList results = sqlStorageHelper.select(
                    contentMapper,
                    columnNames,
                    columnValues
            );
            // True when at least one row comes back for task_id paired with taskId and task_name
            // paired with taskName.
            return !results.isEmpty();
        }
    }
}
