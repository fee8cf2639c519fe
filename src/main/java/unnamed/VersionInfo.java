package unnamed;

/**
 * The ad integration's version under the name the WM loader uses.
 */
public class VersionInfo extends SdkVersion {
}
