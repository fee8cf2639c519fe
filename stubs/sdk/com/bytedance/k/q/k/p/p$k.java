// Stands in for an internal (R8-renamed) task-priority enum of the Pangle (CSJ) ad SDK; k() is the
// priority's rank, higher runs first.
package com.bytedance.k.q.k.p;

public enum p$k {
    NORMAL(1),
    HIGH(2);

    private final int rank;

    p$k(int rank) {
        this.rank = rank;
    }

    public int k() {
        return rank;
    }
}
