// Stands in for the Kuaishou ad SDK: SplashAdExtraData, the interactions a splash ad may use.
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    private boolean disableShakeStatus;
    private boolean disableRotateStatus;

    public void setDisableShakeStatus(boolean disable) {
        disableShakeStatus = disable;
    }

    public void setDisableRotateStatus(boolean disable) {
        disableRotateStatus = disable;
    }
}
