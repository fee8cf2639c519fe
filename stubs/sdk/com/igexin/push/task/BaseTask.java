// Stands in for Getui push's internal BaseTask: a unit of work run against the SDK's database.
package com.igexin.push.task;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseTask {
    /** The SDK's database the task works on, set by whoever runs the task. */
    public SQLiteDatabase db;

    public abstract void execute() throws Exception;
}
