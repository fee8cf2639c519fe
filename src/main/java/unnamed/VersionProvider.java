package unnamed;

/**
 * The ad integration's version under the name the TopOn loader uses.
 */
public class VersionProvider extends SdkVersion {
}
