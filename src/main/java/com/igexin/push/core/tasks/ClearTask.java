/*
 * A task that, when run, calls ConfigStore.prepare and then clears the stored values held by db.
 */
package com.igexin.push.core.tasks;

import com.igexin.push.task.BaseTask;

public final class ClearTask extends BaseTask
{

    final ConfigStore owner;

    public ClearTask(ConfigStore store)
    {
        super();
        owner = store;
    }

    @Override
    public final void execute()
        throws Exception
    {
        ConfigStore.prepare();
        ConfigStore.clearValues(db);
    }
}
