// Stands in for the Sigmob ad SDK: WindCustomController, the app's answers on which device data the
// SDK may use.
package com.sigmob.windad;

public abstract class WindCustomController {
}
