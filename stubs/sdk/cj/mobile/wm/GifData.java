// Stands in for the CJ ad SDK's GifData: a decoded animated image the SDK's bundled image loader
// hands to an encoder (only the type is used here).
package cj.mobile.wm;

public class GifData {
}
