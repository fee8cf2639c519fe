// Stands in for the Sigmob ad SDK: OnInitializationListener.
package com.sigmob.windad;

public interface OnInitializationListener {
    void onInitializationSuccess();
}
