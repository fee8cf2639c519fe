/*
 * Glide bitmap transformation that center-crops the picture to the requested size and then rounds
 * its corners. The radius is 4 dp, converted to pixels from the system display density when the
 * object is made. Glide tells transformations apart through equals, hashCode and
 * updateDiskCacheKey, so all three use the ID string and the radius.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a loaded picture to fill its view and rounds its corners (4 dp), for team and player logos.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "unnamed.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform() {
        // On a density 2.75 screen this is 4 × 2.75 = 11 px; the cast truncates, so density 3.3
        // gives 13.2, stored as 13.
        radius = (int) (4 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first so the corners are rounded at the final output size, not on the
        // source bitmap.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the radius, so a result cached on disk for another radius is not
        // reused.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
