// Stands in for the AnyThink (TopOn) ad SDK: ATSplashAdExtraInfo, how a splash ad was dismissed.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
