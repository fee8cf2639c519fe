// Stands in for the Sigmob ad SDK: OnStartListener.
package com.sigmob.windad;

public interface OnStartListener {
    void onStartSuccess();

    void onStartError(WindAdError error, String placements);
}
