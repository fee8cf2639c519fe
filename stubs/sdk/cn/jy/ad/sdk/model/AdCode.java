// Stands in for the JY ad SDK: AdCode, the request for an ad placement.
package cn.jy.ad.sdk.model;

public class AdCode {
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImgAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setMute(boolean mute) {
            return this;
        }

        public AdCode build() {
            return new AdCode();
        }
    }
}
