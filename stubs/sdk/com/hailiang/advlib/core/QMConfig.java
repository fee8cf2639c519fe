// Stands in for the Hailiang (QM) ad SDK: QMConfig, the SDK's start-up settings.
package com.hailiang.advlib.core;

import android.content.Context;

public class QMConfig {
    public static class Builder {
        public Builder customControl(QMCustomControl control) {
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig();
        }
    }
}
