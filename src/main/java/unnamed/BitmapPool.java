package unnamed;

import android.graphics.Bitmap;

/**
 * {@link Bitmap} 复用池.
 */
public interface BitmapPool {
    /**
     * Returns a bitmap with the given dimensions and configuration.
     *
     * @param width  The width of the desired bitmap.
     * @param height The height of the desired bitmap.
     * @param config The config of the desired bitmap.
     */
    Bitmap getBitmap(int width, int height, Bitmap.Config config);
    
    /**
     * 返回一个匹配尺寸和配置信息的位图
     */
    Bitmap createBitmap(int width, int height, Bitmap.Config config);
    
    /**
     * 释放一个bitmap到复用池.
     *
     * @param bitmap 需要释放的bitmap
     */
    boolean release(Bitmap bitmap);
    
    /**
     * 清空当前的复用池
     */
    void clear();
    
    /**
     * Releases pooled bitmaps according to the given level. How much is freed depends on the
     * implementation.
     */
    void trimMemory(int level);
}
