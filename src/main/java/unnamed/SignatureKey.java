/*
 * Pairs a signature string with another CacheKey, so the same inner key under different signatures
 * digests, hashes and compares as a different key.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class SignatureKey implements CacheKey {

    public final CacheKey key;
    public final String signature;

    public SignatureKey(String signature, CacheKey key) {
        this.signature = signature;
        this.key = key;
    }

    @Override
    public void updateDigest(MessageDigest digest) throws UnsupportedEncodingException {
        // The signature's UTF-8 bytes go into the digest before the inner key's, so swapping the
        // order would change every digest produced.
        digest.update(signature.getBytes("UTF-8"));
        key.updateDigest(digest);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match: an instance of a subclass never equals a SignatureKey.
        if (o == null || SignatureKey.class != o.getClass()) {
            return false;
        }

        SignatureKey signatureKey = (SignatureKey) o;

        if (!signature.equals(signatureKey.signature)) {
            return false;
        }
        if (!key.equals(signatureKey.key)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal keys share a hash. Both fields must be
        // non-null, or this method, equals and updateDigest throw NullPointerException.
        int result = signature.hashCode();
        result = 31 * result + key.hashCode();
        return result;
    }

}
