// Stands in for the CJ (LY/ZY) ad SDK: ZyEntity, the price data the SDK reports for a loaded ad.
package cj.mobile.zy.ad;

public class ZyEntity {
    private final String price;

    public ZyEntity(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
