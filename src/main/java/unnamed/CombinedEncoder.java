/*
 * Encodes an image content resource to a stream by handing it to one of two delegate encoders.
 * When the content holds a bitmap, the first encoder writes it; otherwise the GIF resource goes to
 * the second. The id joins both delegate ids and is built only once.
 */
package unnamed;

import android.graphics.Bitmap;

import cj.mobile.wm.GifData;

import java.io.OutputStream;

public class CombinedEncoder implements TypedResult<ImageContent> {
    public final TypedResult<Bitmap> bitmapEncoder;
    public final TypedResult<GifData> bytesEncoder;
    /**
     * Joined delegate ids, filled on the first getId call; null until then.
     */
    public String cachedId;

    public CombinedEncoder(TypedResult<Bitmap> bitmapEncoder, TypedResult<GifData> bytesEncoder) {
        this.bitmapEncoder = bitmapEncoder;
        this.bytesEncoder = bytesEncoder;
    }

    @Override
    public boolean encode(Resource<ImageContent> data, OutputStream stream) {
        ImageContent imageContent = data.get();
        Resource<Bitmap> bitmapResource = imageContent.getBitmapResource();
        if (bitmapResource != null) {
            // If we have a bitmap
            return bitmapEncoder.encode(bitmapResource, stream);
        } else {
            // Otherwise, encode the other resource with the second encoder.
            return bytesEncoder.encode(imageContent.getGifResource(), stream);
        }
    }

    @Override
    public String getId() {
        // Built on first use and then reused, e.g. delegate ids "A" and "B" give "AB" for every
        // later call.
        if (cachedId == null) {
            cachedId = bitmapEncoder.getId() + bytesEncoder.getId();
        }
        return cachedId;
    }
}
