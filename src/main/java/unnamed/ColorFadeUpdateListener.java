/*
 * Sets the owner's view background to the owner's colors blended by the animator's fraction, once
 * per frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;

public class ColorFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorFadeRunnable owner;

    public ColorFadeUpdateListener(ColorFadeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            // Each ARGB channel is blended. Black to white at fraction 0.5 gives 0xFF7F7F7F.
            // Exceptions are swallowed.
            owner.view.setBackgroundColor(ColorUtils.blendARGB(owner.startColor, owner.endColor, animation.getAnimatedFraction()));
        } catch (Exception ignored) {
        }
    }
}
