// Stands in for the PTG ad SDK: AdBidLossReason, who won when this network lost a bid.
package com.ptg.adsdk.lib.model;

public class AdBidLossReason {
    private String lossCode;
    private String winAdnId;
    private int winPrice;

    public void setLossCode(String lossCode) {
        this.lossCode = lossCode;
    }

    public void setWinAdnId(String winAdnId) {
        this.winAdnId = winAdnId;
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }
}
