/*
 * Signs a string by passing it unchanged to CommonUtil.md5.
 */
package unnamed;

public class SignUtil {
    public static String sign(String source) {
        return CommonUtil.md5(source);
    }
}
