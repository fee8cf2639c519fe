// Stands in for the Kuaishou ad SDK: KsCustomController, the app's answers on which device data the
// SDK may use.
package com.kwad.sdk.api;

import java.util.List;

public abstract class KsCustomController {
    public boolean canReadLocation() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }

    public List<String> getInstalledPackages() {
        return null;
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canUseStoragePermission() {
        return true;
    }
}
