// Stands in for the "sup" ad SDK, whose classes the sources name in package unnamed: the
// interstitial's event listener (it has no failure event).
package unnamed;

public interface RewardEventListener {
    void onLoad();

    void onAdShow(int event, String adExtraData);

    void onAdClick(int event, String adExtraData);

    void onReward();

    void onVideoStart();

    void onVideoEnd();

    void onClose();
}
