/*
 * A task that, when run, writes CoreConfig.code into ConfigStore through db, reading the value at
 * execute time rather than at construction.
 */
package com.igexin.push.core.tasks;

import com.igexin.push.core.CoreConfig;
import com.igexin.push.task.BaseTask;

public final class SendCodeTask extends BaseTask
{

    final ConfigStore owner;

    public SendCodeTask(ConfigStore store)
    {
        super();
        owner = store;
    }

    @Override
    public final void execute()
    {
        ConfigStore.prepare();
        // stored under key 51
        ConfigStore.saveValue(db, 51, CoreConfig.code);
    }
}
