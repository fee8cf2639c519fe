// Stands in for the Sigmob ad SDK: WindAdOptions, the SDK's start-up settings.
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;
    private final String appKey;
    private WindCustomController customController;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setCustomController(WindCustomController controller) {
        customController = controller;
    }
}
