// Stands in for an internal part of the AnyThink (TopOn) ad SDK: PoolTask, work run on the SDK's
// thread pool.
package com.anythink.core.common.thread.pool;

public abstract class PoolTask implements Runnable {
}
