// Stand-in for the CJ ad SDK's init callback, which no registry serves, under the name the app's
// code uses for it (bf).
package unnamed;

public interface bf {
    void initSuccess();

    void initFailed(String error);
}
