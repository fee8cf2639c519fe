/*
 * A task that, when run, stores CoreConfig.numericValue in ConfigStore through db as text.
 */
package com.igexin.push.core.tasks;

import com.igexin.push.core.CoreConfig;
import com.igexin.push.task.BaseTask;

public final class SendNumericValueTask extends BaseTask
{

    /**
     * Kept from the constructor; execute uses ConfigStore's static methods, not this instance.
     */
    final ConfigStore owner;

    public SendNumericValueTask(ConfigStore store)
    {
        super();
        owner = store;
    }

    @Override
    public final void execute()
        throws Exception
    {
        ConfigStore.prepare();
        // stored under key 64 as its string form
        ConfigStore.saveValue(db, 64, String.valueOf(CoreConfig.numericValue));
    }
}
