/*
 * Static helpers for the app's screens, plus two lookup tables and one piece of shared state. View
 * helpers find a child by id under an Activity, Fragment or parent View and do nothing when it is
 * absent. The animate* helpers post to the view and drive a 0-to-1 ValueAnimator, setting start
 * plus difference times fraction on each frame. Emoji text moves between the "[:key]" tag form and
 * image spans: parseEmojiText turns tags naming keys of expressionResIds into spans, and
 * editableToText writes image spans back as tags. Every rapid-click check reads and writes the
 * single static lastClickTime, so all callers share one timer.
 */
package unnamed;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.app.alescore.BaseActivity;
import com.dxvs.android.R;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * app相关工具类
 */
public final class AppUtils {
    /**
     * Maps a lowercase file extension, including its leading dot, to a MIME type string. Lookups
     * are exact and case-sensitive, so ".JPG" or "jpg" finds nothing. The map is public and
     * mutable, so any caller can add or replace entries.
     */
    public static HashMap<String, String> mimeTypes;
    /**
     * Keys are the names that appear inside "[:...]" tags and as img src values in parseEmojiText.
     * Values are mipmap ids. isEmojiTag and the image getter both read this map, so a tag only
     * becomes a picture if its exact key is here.
     */
    public static final HashMap<String, Integer> expressionResIds = new HashMap<>();
    /**
     * Time in milliseconds of the last click that isRapidClickWithin accepted. 0 means no click
     * was accepted yet or the timer was reset, so the next check passes because the current time
     * minus 0 is far above any interval.
     */
    public static long lastClickTime = 0;

    static {
        // Filled once when the class loads, before any helper can read it.
        mimeTypes = new HashMap<>();
        // images
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".jpeg", "image/jpeg");
        mimeTypes.put(".gif", "image/gif");
        mimeTypes.put(".png", "image/png");
        mimeTypes.put(".bmp", "image/bmp");
        // audio
        mimeTypes.put(".m4a", "audio/mp4a-latm");
        mimeTypes.put(".m4b", "audio/mp4a-latm");
        mimeTypes.put(".m4p", "audio/mp4a-latm");
        mimeTypes.put(".mp3", "audio/x-mpeg");
        mimeTypes.put(".mp2", "audio/x-mpeg");
        mimeTypes.put(".mpga", "audio/mpeg");
        mimeTypes.put(".wav", "audio/x-wav");
        mimeTypes.put(".ogg", "audio/ogg");
        mimeTypes.put(".wma", "audio/x-ms-wma");
        mimeTypes.put(".rmvb", "audio/x-pn-realaudio");
        mimeTypes.put(".m3u", "audio/x-mpegurl");
        // video
        mimeTypes.put(".3gp", "video/3gpp");
        mimeTypes.put(".avi", "video/x-msvideo");
        mimeTypes.put(".m4u", "video/vnd.mpegurl");
        mimeTypes.put(".m4v", "video/x-m4v");
        mimeTypes.put(".mov", "video/quicktime");
        mimeTypes.put(".mp4", "video/mp4");
        mimeTypes.put(".mpc", "application/vnd.mpohun.certificate");
        mimeTypes.put(".mpe", "video/mpeg");
        mimeTypes.put(".mpeg", "video/mpeg");
        mimeTypes.put(".mpg", "video/mpeg");
        mimeTypes.put(".mpg4", "video/mp4");
        mimeTypes.put(".asf", "video/x-ms-asf");
        mimeTypes.put(".wmv", "audio/x-ms-wmv");
        // documents
        mimeTypes.put(".bin", "application/octet-stream");
        mimeTypes.put(".pdf", "application/pdf");
        mimeTypes.put(".pps", "application/vnd.ms-powerpoint");
        mimeTypes.put(".ppt", "application/vnd.ms-powerpoint");
        mimeTypes.put(".pptx", "application/vnd.ms-powerpoint");
        mimeTypes.put(".rtf", "application/rtf");
        mimeTypes.put(".wps", "application/vnd.ms-works");
        mimeTypes.put(".xls", "application/vnd.ms-excel");
        mimeTypes.put(".xlsx", "application/vnd.ms-excel");
        // Text Files
        mimeTypes.put(".txt", "text/plain");
        mimeTypes.put(".c", "text/plain");
        mimeTypes.put(".conf", "text/plain");
        mimeTypes.put(".cpp", "text/plain");
        mimeTypes.put(".h", "text/plain");
        mimeTypes.put(".java", "text/plain");
        mimeTypes.put(".log", "text/plain");
        mimeTypes.put(".prop", "text/plain");
        mimeTypes.put(".rc", "text/plain");
        mimeTypes.put(".sh", "text/plain");
        mimeTypes.put(".xml", "text/plain");
        mimeTypes.put(".htm", "text/html");
        mimeTypes.put(".html", "text/html");
        mimeTypes.put(".js", "application/x-javascript");
        mimeTypes.put(".msg", "application/vnd.ms-outlook");
        // Package Files
        mimeTypes.put(".jar", "application/java-archive");
        mimeTypes.put(".zip", "application/zip");
        mimeTypes.put(".rar", "application/x-rar-compressed");
        mimeTypes.put(".tar", "application/x-tar");
        mimeTypes.put(".z", "application/x-compress");
        mimeTypes.put(".gz", "application/x-gzip");
        mimeTypes.put(".gtar", "application/x-gtar");
        mimeTypes.put(".tgz", "application/x-compressed");

        mimeTypes.put(".doc", "application/msword");
        mimeTypes.put(".docx", "application/msword");
        mimeTypes.put(".apk", "application/vnd.android.package-archive");

        mimeTypes.put(".exe", "application/octet-stream");
        mimeTypes.put(".chm", "application/x-chm");
        mimeTypes.put(".class", "application/octet-stream");


        // The empty key lets a caller that finds no extension look up "" and get the wildcard
        // type.
        mimeTypes.put("", "*/*");
    }

    static {
        // Tags look like "[:expression_happy]". The part between "[:" and "]" must match one of
        // these keys exactly.
        expressionResIds.put("expression_happy", R.mipmap.expression_happy);
        expressionResIds.put("expression_tears", R.mipmap.expression_tears);
        expressionResIds.put("expression_angry", R.mipmap.expression_angry);
        expressionResIds.put("expression_gosh", R.mipmap.expression_gosh);
        expressionResIds.put("expression_nosebleed", R.mipmap.expression_nosebleed);
        expressionResIds.put("expression_what", R.mipmap.expression_what);
        expressionResIds.put("expression_stareye", R.mipmap.expression_stareye);
        expressionResIds.put("expression_struggle", R.mipmap.expression_struggle);
        expressionResIds.put("expression_nose", R.mipmap.expression_nose);
        expressionResIds.put("expression_um", R.mipmap.expression_um);
        expressionResIds.put("expression_wake", R.mipmap.expression_wake);
        expressionResIds.put("expression_smirk", R.mipmap.expression_smirk);
        expressionResIds.put("expression_vomit", R.mipmap.expression_vomit);
        expressionResIds.put("expression_fierce", R.mipmap.expression_fierce);
        expressionResIds.put("expression_naughty", R.mipmap.expression_naughty);
        expressionResIds.put("expression_curse", R.mipmap.expression_curse);
        expressionResIds.put("expression_blowkiss", R.mipmap.expression_blowkiss);
        expressionResIds.put("expression_cool", R.mipmap.expression_cool);
        expressionResIds.put("expression_surprise", R.mipmap.expression_surprise);
        expressionResIds.put("expression_football", R.mipmap.expression_football);
        expressionResIds.put("expression_basketball", R.mipmap.expression_basketball);
        expressionResIds.put("expression_cornerkick", R.mipmap.expression_cornerkick);
        expressionResIds.put("expression_penaltykick", R.mipmap.expression_penaltykick);
        expressionResIds.put("expression_missedpenalty", R.mipmap.expression_missedpenalty);
        expressionResIds.put("expression_yellowcard", R.mipmap.expression_yellowcard);
        expressionResIds.put("expression_redcard", R.mipmap.expression_redcard);
        expressionResIds.put("expression_cheers", R.mipmap.expression_cheers);
        expressionResIds.put("expression_pray", R.mipmap.expression_pray);
        expressionResIds.put("expression_wave", R.mipmap.expression_wave);
        expressionResIds.put("expression_applaud", R.mipmap.expression_applaud);
        expressionResIds.put("expression_like", R.mipmap.expression_like);
        expressionResIds.put("expression_weak", R.mipmap.expression_weak);
        expressionResIds.put("expression_fist", R.mipmap.expression_fist);
        expressionResIds.put("expression_verticalfinger", R.mipmap.expression_verticalfinger);
        expressionResIds.put("expression_six", R.mipmap.expression_six);
        expressionResIds.put("expression_strong", R.mipmap.expression_strong);
        expressionResIds.put("expression_size", R.mipmap.expression_size);
        expressionResIds.put("expression_trophy", R.mipmap.expression_trophy);
        expressionResIds.put("expression_bomb", R.mipmap.expression_bomb);
        expressionResIds.put("expression_puppy", R.mipmap.expression_puppy);
        expressionResIds.put("expression_ninja", R.mipmap.expression_ninja);
        expressionResIds.put("expression_hurt", R.mipmap.expression_hurt);
        expressionResIds.put("expression_exhale", R.mipmap.expression_exhale);
        expressionResIds.put("expression_sleep", R.mipmap.expression_sleep);
        expressionResIds.put("expression_angel", R.mipmap.expression_angel);
        expressionResIds.put("expression_cold", R.mipmap.expression_cold);
        expressionResIds.put("expression_uncomfortable", R.mipmap.expression_uncomfortable);
        expressionResIds.put("expression_fmk", R.mipmap.expression_fmk);
        expressionResIds.put("expression_laugh", R.mipmap.expression_laugh);
        expressionResIds.put("expression_demon", R.mipmap.expression_demon);
    }

    /**
     * json对象判断, 非空JSONArray
     *
     * @param jsonArray json对象
     * @return boolean
     */
    public static boolean isNotEmptyArray(JSONArray jsonArray) {
        // A null array and an array with no elements both give false.
        return jsonArray != null && jsonArray.size() > 0;
    }

    /**
     * RecyclerView/List/Set集合判断, 非空结合
     *
     * @param list 集合对象
     * @return boolean
     */
    public static boolean isNotEmptyCollection(Collection<?> list) {
        return list != null && list.size() > 0;
    }

    /**
     * 字符串是否是数字
     *
     * @param str 字符串
     * @return boolean
     */
    public static boolean isNumeric(String str) {
        // Anything Double.parseDouble accepts counts as numeric. That includes "1e3", "12f", "NaN"
        // and text with leading or trailing spaces. null throws inside the try and gives false, as
        // does "abc".
        try {
            Double.parseDouble(str);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * 比较两个时间戳所在日期的先后
     *
     * @param firstMillis 时间戳
     * @param secondMillis 时间戳
     * @return int
     */
    public static int compareDays(long firstMillis, long secondMillis) {
        // Calendar.getInstance uses the default time zone, so both timestamps are split into days
        // in that zone. For example, two instants an hour apart that straddle local midnight
        // compare as different days.
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTimeInMillis(firstMillis);
        Calendar secondDay = Calendar.getInstance();
        secondDay.setTimeInMillis(secondMillis);
        return compareCalendarDays(firstDay, secondDay);
    }

    /**
     * 按年份和一年中的天数比较两个日期的先后
     *
     * @param o1
     * @param o2
     * @return int
     */
    public static int compareCalendarDays(Calendar o1, Calendar o2) {
        // Time of day is ignored, and each Calendar is read in its own time zone.
        if (o1.get(Calendar.YEAR) > o2.get(Calendar.YEAR)) {
            // The year is checked first, so the last day of one year is before the first day of
            // the next, even though its DAY_OF_YEAR is larger.
            return 1;
        }
        if (o1.get(Calendar.YEAR) < o2.get(Calendar.YEAR)) {
            return -1;
        }
        // This is reached only when the years are equal, so comparing day-of-year numbers orders
        // the dates correctly.
        int dayOfYear1 = o1.get(Calendar.DAY_OF_YEAR);
        int dayOfYear2 = o2.get(Calendar.DAY_OF_YEAR);
        if (dayOfYear1 > dayOfYear2) {
            return 1;
        }
        if (dayOfYear1 < dayOfYear2) {
            return -1;
        }
        return 0;
    }

    /**
     * 缩放动画, 放大-缩小
     *
     * @param imageView 控件
     * @return AnimatorSet
     */
    public static AnimatorSet startScaleLoop(final View imageView) {
        // The returned set is not started, so the caller must call start(). Each start gives one
        // grow-then-shrink pulse; nothing repeats it.
        AnimatorSet large = scaleUpAnimator(imageView);
        large.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator also calls onAnimationEnd after a cancel, so cancelling the grow still
                // runs the shrink back to 1.0.
                AnimatorSet small = scaleDownAnimator(imageView);
                small.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return large;
    }

    public static AnimatorSet scaleUpAnimator(View view) {
        // Starts from a fixed 1.0, not the current scale, so a view already scaled jumps to 1.0 on
        // the first frame.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY);
        // Each half takes 200 ms, so one full pulse is 400 ms.
        animSet.setDuration(200);
        return animSet;
    }

    public static AnimatorSet scaleDownAnimator(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY);
        animSet.setDuration(200);
        return animSet;
    }

    /**
     * 空闲状态运行
     *
     * @param runnable 线程
     */
    public static void runWhenIdle(final Runnable runnable) {
        // MessageQueue is taken from Looper.getQueue(), which exists only from API 23, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The idle handler always lives on the main looper, so the runnable runs on the main
            // thread whichever thread called this.
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    runnable.run();
                    // Returning false removes the handler after its first idle callback, so the
                    // runnable runs once.
                    return false;
                }
            });
        } else {
            // Below API 23 the runnable runs at once on the calling thread, with no wait for idle.
            runnable.run();
        }
    }

    /**
     * 字符串MD5, 16进制大写
     *
     * @param sInput 字符串
     * @return String
     */
    public static String md5(String sInput) {
        // Empty or null input gives an empty string, not the digest of empty input.
        if (TextUtils.isEmpty(sInput)) return "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the default charset, which is UTF-8 on Android, so non-ASCII text
            // hashes its UTF-8 bytes.
            byte[] digBytes = md5.digest(sInput.getBytes());
            StringBuilder sbOut = new StringBuilder();
            for (byte b : digBytes) {
                // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1
                // becomes 255 and prints "ff", and byte 10 prints "a" and is padded to "0a" on the
                // next line.
                String strRes = Integer.toHexString(b & 0xFF);
                sbOut.append((strRes.length() == 1) ? ("0" + strRes) : strRes);
            }
            // Sixteen digest bytes give 32 hex characters, upper-cased here.
            return sbOut.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将px值转换为dp值，保证尺寸大小不变
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest dp. For example, 33 px at density
        // 3.0 gives 11.0 + 0.5, which truncates to 11.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 重置最后点击时间, 用于快速点击禁用
     */
    public static void resetClickTime() {
        // After this, the next isRapidClickWithin call returns false whatever the interval.
        lastClickTime = 0;
    }

    /**
     * 保存图片
     *
     * @param activity 界面上下文
     * @param pictureMap 要保存的图片bitmap对象
     */
    public static void saveImage(@NonNull final BaseActivity activity, final Bitmap pictureMap) {
        // Below API 29 the picture goes to the app's own external pictures folder. From API 29 it
        // goes through MediaStore into the shared Pictures collection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveImageToFile(activity, pictureMap);
        } else {
            saveImageToMediaStore(activity, pictureMap);
        }
    }

    /**
     * 保存图片 --> 媒体数据库
     *
     * @param activity 界面上下文
     * @param pictureMap 要保存的图片bitmap对象
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveImageToMediaStore(final BaseActivity activity, final Bitmap pictureMap) {
        // 保存图片到手机相册
        // app名字 & 图片名
        long currentTime = System.currentTimeMillis();
        // The app name becomes a subfolder under Pictures, so saved images group together there.
        final String appName = activity.getString(com.qq.e.R.string.app_name);
        final String fileName = currentTime + ".jpg";
        // 保存到相册
        final ContentResolver resolver = activity.getContentResolver();
        final ContentValues values = new ContentValues();
        // RELATIVE_PATH places the row under Pictures/<app name> without the app needing a file
        // path.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES +
                File.separator + appName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName); // 设置文件名
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg"); // 设置文件类型
        // MediaStore date columns are in seconds, so the milliseconds are divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, currentTime / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTime / 1000);
        // The expiry is one day, counted in seconds, after the current time. It is cleared again
        // only when the save succeeds.
        values.put(MediaStore.Images.Media.DATE_EXPIRES,
                (currentTime + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING 1 keeps the new item hidden from other apps until it is set back to 0 after
        // the bytes are written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        // The insert only creates the row. The image bytes are written through the stream opened
        // next.
        final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream stream = null;
        try {
            // The stream is opened on the calling thread, before the background task starts. That
            // lets the surrounding catch delete the row if opening fails.
            stream = resolver.openOutputStream(uri);
            final OutputStream finalStream = stream;
            // doInBackground runs the JPEG encoding off the main thread. onPostExecute runs on the
            // main thread, so closing, updating the row and showing the toast happen there.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                public Boolean doInBackground(Void... voids) {
                    try {
                        // 保存图片
                        Bitmap bitmap = pictureMap;
                        // Quality 90 on the 0-100 JPEG scale. compress returns false if encoding
                        // fails, and any exception also yields false.
                        return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, finalStream);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void onPostExecute(Boolean isSuccess) {
                    // The stream is closed before the row is updated, so the content is complete
                    // when the item becomes visible. If close throws, the save is treated as
                    // failed.
                    if (finalStream != null) {
                        try {
                            finalStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            isSuccess = false;
                        }
                    }
                    // On failure nothing is updated, so the row stays pending with its expiry time
                    // and no toast is shown.
                    if (isSuccess) {
                        // 清空原有的值
                        values.clear();
                        // 取消待定标志, 使文件对外可见
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        // 去掉过期时间
                        values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
                        // 更新数据库
                        resolver.update(uri, values, null, null);
                        // 页面提示
                        activity.showToast(activity.getString(R.string.save_success_toast));
                    }
                }
            }.execute();
        } catch (Exception ex) {
            // This catch covers failures opening the stream or starting the task, not failures
            // inside the task.
            ex.printStackTrace();
            // The two-argument delete(Uri, Bundle) overload exists only from API 30, so earlier
            // versions leave the row in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    resolver.delete(uri, null);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存图片 --> 文件
     *
     * @param activity 界面上下文
     * @param pictureMap 要保存的图片bitmap对象
     */
    public static void saveImageToFile(final BaseActivity activity, final Bitmap pictureMap) {
        // 保存图片到应用的图片目录
        // 文件路径 & 文件名
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        // 输出流
        FileOutputStream stream = null;
        try {
            // If the file cannot be opened, stream stays null. The task still runs, and compress
            // on a null stream throws, which is caught and gives false.
            stream = new FileOutputStream(file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A final copy is needed because the anonymous task captures it.
        final OutputStream finalStream = stream;
        // Encoding runs in the background. Closing, the scanner broadcast and the toast run on the
        // main thread in onPostExecute.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                try {
                    // 保存图片
                    Bitmap bitmap = pictureMap;
                    // Same JPEG quality of 90 as the MediaStore path.
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, finalStream);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }

            @Override
            public void onPostExecute(Boolean isSuccess) {
                if (finalStream != null) {
                    try {
                        // Flushed before close so that buffered bytes reach the file.
                        finalStream.flush();
                        finalStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // Stops here with no broadcast and no toast when opening or encoding failed. A
                // failure only in close still counts as success.
                if (finalStream == null || !isSuccess) {
                    return;
                }
                // 通知相册刷新
                Uri uri = Uri.fromFile(file);
                // Asks the media scanner to index the new file so it shows up in gallery apps.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                // 页面提示
                activity.showToast(activity.getString(R.string.save_success_toast));
            }
        }.execute();
    }

    /**
     * Activity界面 --> 布局view背景颜色设置
     *
     * @param activity activity对象
     * @param id 控件id
     * @param color 背景颜色
     */
    public static void setActivityBackgroundColor(Activity activity, @IdRes int id, @ColorInt int color) {
        // Does nothing when the id is not in the activity's layout.
        View view = activity.findViewById(id);
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    /**
     * 布局view --> 子布局view背景颜色设置
     *
     * @param parent 父控件
     * @param id 控件id
     * @param color 背景颜色
     */
    public static void setViewBackgroundColor(View parent, @IdRes int id, @ColorInt int color) {
        // A null parent or a missing child both make this a no-op.
        if (parent == null) {
            return;
        }
        View view = parent.findViewById(id);
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    public static void setFragmentBackgroundColor(Fragment fragment, @IdRes int id, @ColorInt int color) {
        // getView() is null before the fragment's view is created and after it is destroyed, so
        // calls in those windows do nothing.
        if (fragment.getView() == null) {
            return;
        }
        View view = fragment.getView().findViewById(id);
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    /**
     * 设置布局view --> 子布局view背景资源
     *
     * @param parent 父控件
     * @param id 控件id
     * @param resourceId 图片资源id
     */
    public static void setViewBackgroundResource(View parent, @IdRes int id, @DrawableRes int resourceId) {
        // Returns without change when the id is not found under parent.
        View view = parent.findViewById(id);
        if (view == null) {
            return;
        }
        view.setBackgroundResource(resourceId);
    }

    /**
     * 设置Activity界面控件 --> 可见状态
     *
     * @param activity 活动页面
     * @param id 控件id
     * @param isVisible 是否可见
     */
    public static void setActivityVisibility(Activity activity, @IdRes int id, boolean isVisible) {
        View view = activity.findViewById(id);
        if (view == null) {
            return;
        }
        // Hiding uses GONE, which also frees the layout space. The *Invisibility helpers use
        // INVISIBLE instead.
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置布局view, 子控件 --> 可见状态
     *
     * @param parent 父控件
     * @param id 控件id
     * @param isVisible 是否可见
     */
    public static void setViewVisibility(View parent, @IdRes int id, boolean isVisible) {
        View view = parent.findViewById(id);
        if (view == null) {
            return;
        }
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Fragment, 子控件 --> 可见状态
     *
     * @param fragment 页面
     * @param id 控件id
     * @param isVisible 是否可见
     */
    public static void setFragmentVisibility(Fragment fragment, @IdRes int id, boolean isVisible) {
        View view = null;
        try {
            // requireView throws when the fragment has no view. The catch leaves view null, so the
            // call becomes a no-op.
            view = fragment.requireView().findViewById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (view == null) return;
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 图片布局view，子控件ImageView --> 设置图片
     *
     * @param parent 父控件
     * @param id 图片控件id
     * @param resourceId 图片资源id
     */
    public static void setImageViewResource(View parent, @IdRes int id, @DrawableRes int resourceId) {
        if (parent == null) {
            return;
        }
        // The id must name an ImageView or a subclass. Another view type fails the cast.
        ImageView imageView = parent.findViewById(id);
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(resourceId);
    }

    /**
     * 长按事件监听
     *
     * @param handler 消息处理器
     * @param view 控件
     * @param duration 长按时长
     * @param l 长按回调
     */
    public static void setLongPressListener(Handler handler, View view, long duration,
                                            View.OnLongClickListener l) {
        // This replaces any touch listener already on the view. The new listener returns true for
        // every event, so the view's own click and long-click handling no longer receive touches.
        view.setOnTouchListener(new LongPressTouchListener(handler, duration, l, view));
    }

    /**
     * 区别于androidx.viewbinding设置控件文字, 可在子线程里操作view
     *
     * @param activity activity对象
     * @param id 控件id
     * @param text 要显示的文字
     */
    public static void setActivityText(Activity activity, int id, String text) {
        // The id must name a TextView. A missing id does nothing.
        TextView textView = activity.findViewById(id);
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    /**
     * 区别于androidx.viewbinding设置控件文字, 可在子线程里操作view
     *
     * @param parent fragment对象
     * @param id 控件id
     * @param text 要显示的文字
     */
    public static void setViewText(View parent, int id, CharSequence text) {
        if (parent == null) {
            return;
        }
        TextView textView = parent.findViewById(id);
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    /**
     * 区别于androidx.viewbinding设置控件文字, 可在子线程里操作view
     *
     * @param fragment fragment对象
     * @param id 控件id
     * @param text 要显示的文字
     */
    public static void setFragmentText(Fragment fragment, int id, CharSequence text) {
        // Covers both a null fragment and a fragment whose view is not created or is already
        // destroyed.
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        TextView textView = fragment.getView().findViewById(id);
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    /**
     * 区别于androidx.viewbinding设置控件文字颜色, 可在子线程里操作view
     *
     * @param activity activity对象
     * @param id 控件id
     * @param color 要显示的文字颜色
     */
    public static void setActivityTextColor(Activity activity, @IdRes int id, @ColorInt int color) {
        // A missing id does nothing. The id must name a TextView.
        TextView textView = activity.findViewById(id);
        if (textView == null) {
            return;
        }
        textView.setTextColor(color);
    }

    /**
     * 检验是否有悬浮窗显示权限
     *
     * @param context
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 this always returns false, without querying the system.
            return Settings.canDrawOverlays(context);
        } else {
            return false;
        }
    }

    /**
     * 区别于androidx.viewbinding设置控件文字颜色, 可在子线程里操作view
     *
     * @param parent fragment对象
     * @param id 控件id
     * @param color 要显示的文字颜色
     */
    public static void setViewTextColor(View parent, @IdRes int id, @ColorInt int color) {
        // parent must be non-null here. Only a missing child is tolerated.
        TextView textView = parent.findViewById(id);
        if (textView == null) {
            return;
        }
        textView.setTextColor(color);
    }

    /**
     * 设置文字不加粗
     *
     * @param textView TextView
     */
    public static void removeFakeBold(TextView textView) {
        // Clears only the fake-bold bit and keeps every other paint flag. setTextBold(activity,
        // id, false) has the same effect on that bit.
        textView.setPaintFlags(textView.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG));
    }

    /**
     * 区别于androidx.viewbinding设置控件文字颜色, 可在子线程里操作view
     *
     * @param fragment fragment对象
     * @param id 控件id
     * @param color 要显示的文字颜色
     */
    public static void setFragmentTextColor(Fragment fragment, @IdRes int id, @ColorInt int color) {
        // Checking getView() first keeps a null parent from reaching setViewTextColor.
        if (fragment.getView() == null) {
            return;
        }
        setViewTextColor(fragment.getView(), id, color);
    }

    /**
     * 收起状态栏
     *
     * @param context 上下文
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void collapseStatusBar(Context context) {
        try {
            // Looks up the "statusbar" system service by name and calls collapsePanels through
            // reflection. Any failure, such as a null service, a missing method or a denied call,
            // is printed and ignored.
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse = statusBarService.getClass().getMethod("collapsePanels");
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置Activity界面控件 -> 显示状态, 隐藏位置保留
     *
     * @param activity 活动页面
     * @param id 控件id
     * @param isVisible 是否可见
     */
    public static void setActivityInvisibility(Activity activity, @IdRes int id, boolean isVisible) {
        View view = null;
        try {
            // An exception from the lookup leaves view null, which makes the call a no-op.
            view = activity.findViewById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (view == null) return;
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the view but keeps its space in the layout, unlike the GONE-based
            // helpers.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpValue dp数值
     * @return int
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5, plus 0.5 is
        // 28.0, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置布局view, 子控件 -> 显示状态, 隐藏位置保留
     *
     * @param parent 父控件
     * @param id 控件id
     * @param isVisible 是否可见
     */
    public static void setViewInvisibility(View parent, @IdRes int id, boolean isVisible) {
        View view = null;
        try {
            // A null parent throws inside the try and also ends as a no-op.
            view = parent.findViewById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (view == null) return;
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 富文本转普通文本
     *
     * @param editable 编辑框的数据
     */
    @Nullable
    public static String editableToText(@Nullable Editable editable) {
        // null in gives null out. Empty input gives "".
        if (editable == null) return null;
        StringBuilder sb = new StringBuilder();
        // Walks the text in runs whose boundaries are where ImageSpans start or end. Each pass
        // sets i to the next boundary, so the loop moves forward and ends at the length.
        for (int i = 0; i < editable.length(); ) {
            // The next position after i where an ImageSpan begins or ends, or the text length if
            // there is none.
            int next = editable.nextSpanTransition(i, editable.length(), ImageSpan.class);
            ImageSpan[] spans = editable.getSpans(i, next, ImageSpan.class);
            // Text covered by image spans is replaced by their tags. The characters under the
            // span, often a placeholder, are dropped.
            if (spans.length > 0) {
                for (int j = 0; j < spans.length; j++) {
                    // Writes each span as "[:source]", the tag form parseEmojiText reads. For
                    // example, a span with source expression_happy becomes "[:expression_happy]".
                    sb.append("[:").append(spans[j].getSource()).append("]");
                }
            } else {
                // Plain runs are copied as they are, so span styling is lost but the characters
                // stay.
                sb.append(editable.subSequence(i, next));
            }
            i = next;
        }
        return sb.toString();
    }

    /**
     * 设置Fragment, 子控件 -> 显示状态, 隐藏位置保留
     *
     * @param fragment Fragment对象
     * @param id 控件id
     * @param isVisible 是否可见
     */
    public static void setFragmentInvisibility(Fragment fragment, @IdRes int id, boolean isVisible) {
        View view = null;
        try {
            // With no fragment view, requireView throws and the call does nothing.
            view = fragment.requireView().findViewById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (view == null) return;
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获得导航栏高度
     *
     * @param context 上下文
     * @return int
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the platform's navigation_bar_height dimension. getIdentifier returns 0 when the
        // resource does not exist.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int result = 0;
        // With no such resource the height is 0.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
            if (context instanceof Activity) {
                // For an Activity, the smaller of the resource value and ImmersionBar's value is
                // used. For example, if ImmersionBar reports 0, the result is 0 even when the
                // resource says 144.
                result = Math.min(result, ImmersionBar.getNavigationBarHeight((Activity) context));
            }
        }
        return result;
    }

    /**
     * 分享文件
     *
     * @param context 上下文
     * @param file    文件
     * @param type    文件类型
     * @param subject 分享主题
     * @param cont    分享内容
     */
    public static void shareFile(Context context, File file, String type, String subject, String cont) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The type is set in every case, even when no file is attached.
        intent.setType(type);
        // The stream extra is added only for a readable regular file. Otherwise only subject and
        // text are shared.
        if (file != null && file.isFile() && file.canRead()) {
            // 高低版本间 判断分享文件标识
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 a content URI is built from the provider authority in
                // R.string.provider_authorities. The file must sit under a path that provider
                // exposes. This call is outside the try, so its exceptions reach the caller.
                Uri photoUri = FileProvider.getUriForFile(context,
                        context.getString(R.string.provider_authorities), file);
                intent.putExtra(Intent.EXTRA_STREAM, photoUri);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, cont);
        // Wraps the send intent in a system chooser titled with R.string.share.
        Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.share));
        try {
            // 防止intent启动因崩溃报错
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the chosen app open the content URI.
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK allows a non-Activity context to start the chooser. A start failure is
            // printed and nothing else happens.
            context.startActivity(chooserIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 格式化货币
     *
     * @param amount 数额
     * @param locale "en"
     * @return String
     */
    public static String formatCurrency(double amount, Locale locale) {
        // The locale decides the symbol and separators. For example, 1234.5 in Locale.US gives
        // "$1,234.5" and 3 gives "$3", because zero to two fraction digits are allowed.
        NumberFormat currency = NumberFormat.getCurrencyInstance(locale);
        currency.setMinimumFractionDigits(0);
        currency.setMaximumFractionDigits(2);
        return currency.format(amount);
    }

    /**
     * 格式化1,111.12
     *
     * @param amount 数额
     * @return String
     */
    public static String formatNumber(double amount) {
        // Uses the default locale's symbols, so separators follow the device. For example, 1234.5
        // gives "1,234.5" in an English locale and 0.004 gives "0".
        DecimalFormat df = new DecimalFormat("###,##0.##");
        return df.format(amount);
    }

    /**
     * 获得屏幕高度
     *
     * @param activity 活动页面
     * @return int
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads metrics from the default display. The value is the display height reported for
        // that display, in pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;//获得手机高
    }

    /**
     * 获得屏幕宽度
     *
     * @param activity
     * @return int
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Width in pixels of the default display, from the same metrics call as getScreenHeight.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;//获得手机宽
    }

    /**
     * sp转换成px
     *
     * @param context
     * @param spValue
     * @return int
     */
    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting. For example, 14 sp at scaledDensity
        // 3.3 is 46.2, plus 0.5 is 46.7, giving 46.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 文本高亮
     *
     * @param text 123456789
     * @param high 456
     * @param color #999999
     * @return 高亮后的文本
     */
    public static CharSequence highlightText(String text, String high, String color) {
        // If either string is null or empty, text comes back unchanged, including a null text.
        if (isNotEmptyString(text) && isNotEmptyString(high)) {
            // Both strings get the same newline conversion, so a highlight spanning a line break
            // still matches the converted text.
            String newHigh = high.replaceAll("\n", "<br/>");
            String newText = text.replaceAll("\n", "<br/>");
            // For text "123456789", high "456" and color "#999999", the result before parsing is
            // "123<font color='#999999'>456</font>789".
            String highlightedHigh = String.format("<font color='%s'>%s</font>", color, newHigh);
            try {
                // replaceFirst treats newHigh as a regular expression and wraps only the first
                // match. If it throws, for example on an invalid pattern or a "$" in the
                // replacement, the literal replace below is used instead.
                newText = newText.replaceFirst(newHigh, highlightedHigh);
            } catch (Exception ex) {
                try {
                    // The literal replace wraps every occurrence, not just the first.
                    newText = newText.replace(newHigh, highlightedHigh);
                } catch (Exception ex2) {
                    newText = text;
                }
            }
            // Html.fromHtml with a mode flag exists from API 24. Older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(newText, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(newText);
            }
        } else {
            return text;
        }
    }

    /**
     * json对象判断, 非空字符串
     *
     * @param text 字符串
     * @return boolean
     */
    public static boolean isNotEmptyString(String text) {
        // Unlike TextUtils.isEmpty, this tests only null and "", so a string of spaces counts as
        // not empty.
        return text != null && !"".equals(text);
    }

    /**
     * 控件alpha变化
     */
    public static void animateAlpha(final View view, final float alpha, final long duration,
                                    final AnimatorListenerAdapter listener) {
        // Posting means the animation starts on the view's UI thread on a later pass, not during
        // this call.
        if (view == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                // When the alpha already equals the target, nothing is animated and the listener
                // is never called.
                if (view.getAlpha() != alpha) {
                    final float start = view.getAlpha();
                    // Despite its name, end holds the difference target minus start, not the
                    // target.
                    final float end = alpha - start;
                    // The animated int values are never read. Only getAnimatedFraction is used,
                    // going from 0 to 1.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
                    valueAnimator.setDuration(duration);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            try {
                                // For example, from alpha 0.2 to 1.0 the difference is 0.8, so at
                                // fraction 0.5 the alpha is 0.2 + 0.4 = 0.6.
                                view.setAlpha(start + end * animation.getAnimatedFraction());
                            } catch (Exception ex) {
                            }
                        }
                    });
                    if (listener != null) {
                        valueAnimator.addListener(listener);
                    }
                    valueAnimator.start();
                }
            }
        });
    }

    /**
     * 获取通知栏高度
     *
     * @param context 上下文
     * @return int
     */
    public static int getStatusBarHeight(Context context) {
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, and then
        // the height is 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 背景色渐变
     *
     * @param view 控件
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     * @param duration 持续时间
     */
    public static void animateBackgroundColor(final View view, final int startColor, final int endColor, final long duration,
                                              final AnimatorListenerAdapter listener) throws Exception {
        if (view == null) return;
        // The fade runs in ColorFadeRunnable, posted so it starts on the view's UI thread.
        view.post(new ColorFadeRunnable(startColor, endColor, duration, view, listener));
    }

    /**
     * 根据控件id取string
     *
     * @param view 控件布局
     * @param id 控件id
     * @return String
     */
    public static String getTextById(View view, int id) {
        // Returns "" when the id is not under view. view itself must be non-null.
        TextView text = view.findViewById(id);
        if (text != null) {
            return text.getText().toString();
        }
        return "";
    }

    /**
     * 启动相机拍照
     *
     * @param activity 活动页面
     * @param photoOutPutFile 拍完照的输出图片
     * @param requestCode 请求码
     * @return boolean
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    public static boolean openCamera(Activity activity, File photoOutPutFile, int requestCode) {
        // 启动相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 临时授予文件读写权限
        Uri imageFileUri = FileProvider.getUriForFile(activity,
                activity.getString(R.string.provider_authorities), photoOutPutFile);
        // Flags on the intent reach only its data and clip URIs. EXTRA_OUTPUT is a plain extra, so
        // the loop below grants access explicitly.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 遍历可处理该Intent的Activity临时授权
        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(cameraIntent,
                PackageManager.MATCH_DEFAULT_ONLY)) {
            // Each app that can handle the capture intent gets read and write access to the output
            // URI.
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, imageFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The camera app writes the photo into this URI instead of returning a bitmap.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        try {
            // Returns false when the start fails, for example when no camera app handles the
            // intent. The FileProvider call above is outside the try, so its exceptions reach the
            // caller.
            activity.startActivityForResult(cameraIntent, requestCode);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 解析emoji文字
     *
     * @param context       上下文
     * @param originalValue 原始文本, 包含Emoji呢
     * @return CharSequence
     */
    public static CharSequence parseEmojiText(Context context, String originalValue) {
        // null or empty input comes back unchanged.
        if (isNotEmptyString(originalValue)) {
            // & must be escaped first. Doing it later would turn the &lt; and &gt; just produced
            // into &amp;lt; and &amp;gt;. The escaping also means the only img tags reaching Html
            // are the ones built below.
            originalValue = originalValue.replaceAll("&", "&amp;");
            originalValue = originalValue.replaceAll("<", "&lt;");
            originalValue = originalValue.replaceAll(">", "&gt;");
            StringBuilder buffer = new StringBuilder(originalValue);
            while (true) {
                // Each pass rewrites the first "[:" group. An emoji tag becomes an img tag and any
                // other "[:" loses its colon, so each pass removes one "[:" and the loop ends.
                int from = buffer.indexOf("[:");
                if (from < 0) break;
                // The search starts just after "[", so the nearest "]" after the colon closes the
                // tag. "[:]" gives an empty name that matches no key.
                int end = buffer.indexOf("]", from + 1);
                if (end >= 0) {
                    String emoji = buffer.substring(from, end + 1);
                    // For example, "[:expression_happy]" passes and becomes "<img
                    // src='expression_happy'/>". "[:hello]" fails and becomes "[hello]".
                    if (isEmojiTag(emoji)) {
                        emoji = emoji.replaceFirst("\\[:", "<img src='");
                        emoji = emoji.replaceFirst("]", "'/>");
                    } else {
                        emoji = emoji.replaceFirst("\\[:", "[");
                    }
                    // Any "[" left without ":" stays as plain text in the output.
                    buffer = buffer.replace(from, end + 1, emoji);
                } else {
                    break;
                }
            }

            //富文本处理
            Spanned span = Html.fromHtml(buffer.toString(), new Html.ImageGetter() {

                // Every emoji drawable is drawn as a 17 sp square, computed once per call.
                int size = AppUtils.spToPx(context, 17);

                @Override
                @SuppressLint("UseCompatLoadingForDrawables")
                public Drawable getDrawable(String s) {
                    // Only keys that passed isEmojiTag reach an img tag, so the lookup finds an id
                    // for every src built above.
                    Integer resId = expressionResIds.get(s);
                    if (resId != null) {
                        Drawable drawable = context.getResources().getDrawable(resId);
                        drawable.setBounds(0, 0, size, size);
                        return drawable;
                    }
                    return null;
                }
            }, null);
            // The cast is guarded, so if fromHtml returns another Spanned type the image spans are
            // left as they are.
            if (span instanceof SpannableStringBuilder) {
                SpannableStringBuilder ssb = (SpannableStringBuilder) span;
                //获取所有图片
                ImageSpan[] imgSpans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
                //遍历所有图片
                for (ImageSpan imageSpan : imgSpans) {
                    // The new span goes over the same range as the old one before the old one is
                    // removed, so the drawable stays in place.
                    int imgStart = ssb.getSpanStart(imageSpan);
                    int imgEnd = ssb.getSpanEnd(imageSpan);
                    Drawable drawable = imageSpan.getDrawable();
                    // The source carries the key, so the replacement span keeps it for turning the
                    // picture back into a tag.
                    String source = imageSpan.getSource();
                    //新建一个自定义的span
                    ExpressionSpan expressionSpan = new ExpressionSpan(drawable, source);
                    //设置span到text对应的位置
                    ssb.setSpan(expressionSpan, imgStart, imgEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    //移除原来的span
                    ssb.removeSpan(imageSpan);
                }
            }
            return span;
        }
        // Reached only for null or empty input.
        return originalValue;
    }

    /**
     * 发送邮件给指定邮箱
     *
     * @param context 上下文
     * @param email   目标邮件地址
     */
    public static void sendEmail(Context context, String email) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // The mailto URI makes only mail apps match ACTION_SENDTO.
        Uri data = Uri.parse("mailto:" + email);
        intent.setData(data);
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Shown when no app handles the mailto intent.
            Toast.makeText(context, "未找到邮件应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据字符串解析出时间戳
     *
     * @param datetime
     * @param format   "yyyy-MM-dd HH:mm"
     * @return long
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseDate(String datetime, String format) {
        try {
            // SimpleDateFormat uses the default locale and time zone, so the same string gives
            // different instants in different zones.
            SimpleDateFormat df = new SimpleDateFormat(format);
            // A null string or one that does not match the pattern throws and ends with 0.
            return df.parse(datetime).getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 0 is the result of any failure, which is also the timestamp of the epoch itself.
        return 0;
    }

    /**
     * 裁剪照片 -> 成功会返回到onActivityResult()方法里面, 打开系统原生的图片裁剪界面
     *
     * @param activity        活动页面
     * @param imageUri        要裁剪图片的Uri
     * @param photoOutFile    裁剪后的图片保存输出文件
     * @param isAspectC       未使用
     * @param requestCode     请求码
     * @return boolean
     */
    public static boolean cropImage(Activity activity, Uri imageUri, File photoOutFile,
                                    boolean isAspectC, int requestCode) {
        // 启动裁剪照片
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // Extras for the platform crop intent. The isAspectC parameter is not read.
        cropIntent.putExtra("crop", "true");
        // 裁剪比例 1:1, 华为机型使用特殊比例
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            cropIntent.putExtra("aspectX", 9998);
            cropIntent.putExtra("aspectY", 9999);
        } else {
            // Every device except the one manufacturer checked above gets a 1:1 crop.
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
        }
        //裁剪图片的质量(像素)
        cropIntent.putExtra("outputX", 500);
        // Asks for a 500 by 500 pixel output.
        cropIntent.putExtra("outputY", 500);
        // 一句话缩放
        cropIntent.putExtra("scale", true);
        // 不以字节数组形式返回
        cropIntent.putExtra("return-data", false);
        // "return-data" false above means no bitmap comes back in the result, and the JPEG is
        // written to EXTRA_OUTPUT instead.
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 对cropIntent设置数据, 指定图片地址
        cropIntent.setDataAndType(imageUri, "image/*");
        // 临时授予文件读写权限
        Uri imageFileUri = FileProvider.getUriForFile(activity,
                activity.getString(R.string.provider_authorities), photoOutFile);
        // The output goes to a FileProvider URI, so photoOutFile must be under a path that
        // provider exposes.
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        // The flags cover the input URI set as data. The loop below grants the output URI
        // explicitly, since extras get no grant from flags.
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 遍历可处理该Intent的Activity临时授权
        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(cropIntent,
                PackageManager.MATCH_DEFAULT_ONLY)) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, imageFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            // Returns false if no app handles the crop action. The result arrives in
            // onActivityResult with this requestCode.
            activity.startActivityForResult(cropIntent, requestCode);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 按指定格式格式化时间戳
     *
     * @param timestamp 时间戳
     * @return String
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long timestamp, String format) {
        // Formatting follows formatDateTime, using the default time zone and locale.
        Date date = new Date(timestamp);
        return formatDateTime(date, format);
    }

    /**
     * 开启未知安全权限
     *
     * @param activity Activity
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openUnknownSourcesSettings(Activity activity) {
        // The package URI opens the unknown-sources page for this app, not the general list.
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        // 注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        // NEW_TASK is added although an Activity is starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 格式化日期
     *
     * @param datetime 日期
     * @param format   "yyyy年MM月dd日 HH:mm"
     * @return String
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(Date datetime, String format) {
        // A new SimpleDateFormat is made on every call, so no formatter is shared between threads.
        DateFormat df = new SimpleDateFormat(format);
        return df.format(datetime);
    }

    /**
     * 刷新布局
     *
     * @param refreshLayout 刷新控件
     */
    public static void startRefresh(SwipeRefreshLayout refreshLayout) {
        // Same as the callback form with no callback.
        startRefreshWithCallback(refreshLayout, null);
    }

    /**
     * 安装APK
     *
     * @param activity    Activity
     * @param outputFile  apk文件
     * @param requestCode 请求码
     */
    public static void installApk(Activity activity, File outputFile, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a content URI with a read grant is used. Older versions use a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //设置intent的data和Type属性。
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile is outside the try, so a file outside the provider's paths throws to
            // the caller.
            Uri androidUri = FileProvider.getUriForFile(activity,
                    activity.getString(R.string.provider_authorities), outputFile);
            intent.setDataAndType(androidUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 应用未知来源权限没有授权, 重新请求授权
                if (!activity.getPackageManager().canRequestPackageInstalls()) {
                    // Without install permission on API 26 and above, the settings page opens and
                    // the method returns without starting an install. The caller has to call again
                    // once permission is given.
                    Toast.makeText(activity, "need permission", Toast.LENGTH_SHORT).show();
                    openUnknownSourcesSettings(activity);
                    return;
                }
            }
        } else {
            // 安装新版本
            intent.setDataAndType(Uri.fromFile(outputFile), "application/vnd.android.package-archive");
            // setFlags replaces any earlier flags, so this path has NEW_TASK only.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Failures show a toast. The result returns through onActivityResult with requestCode.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception ex) {
            Toast.makeText(activity, "install fail", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }

    /**
     * 刷新布局
     *
     * @param refreshLayout 刷新控件
     * @param callback      回调
     */
    public static void startRefreshWithCallback(SwipeRefreshLayout refreshLayout, Runnable callback) {
        if (refreshLayout != null) {
            // Posted so the spinner is set on the layout's UI thread after pending layout work.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    if (callback != null) {
                        // The callback is posted as a separate message, so it runs after the
                        // spinner is turned on.
                        refreshLayout.postDelayed(callback, 0);
                    }
                }
            });
        }
    }

    /**
     * 字符串是否是Emoji
     *
     * @param emojiTag "[:happy]"
     * @return boolean
     */
    public static boolean isEmojiTag(String emojiTag) {
        // Drops the first two and the last character. For example, "[:expression_happy]" gives
        // "expression_happy". Input shorter than 3 characters makes substring throw.
        String emphemeral = emojiTag.substring(2, emojiTag.length() - 1);
        // Only an exact, case-sensitive key match counts.
        return expressionResIds.containsKey(emphemeral);
    }

    /**
     * 旋转动画
     *
     * @param view     控件
     * @param rotation 角度
     * @param duration 持续时间
     */
    public static void animateRotation(final View view, final float rotation, final long duration,
                                       final AnimatorListenerAdapter listener) throws Exception {
        if (view == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                // No animation and no listener call when the view already has this rotation.
                if (view.getRotation() != rotation) {
                    final float start = view.getRotation();
                    // Holds the difference, not the target. For example, from 350 to 10 degrees
                    // the difference is -340, so the view turns back through 180 rather than 20
                    // degrees forward.
                    final float end = rotation - start;
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
                    valueAnimator.setDuration(duration);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            try {
                                // Each frame sets rotation to start plus difference times
                                // fraction, with a linear interpolator. Exceptions here are
                                // swallowed.
                                view.setRotation(start + end * animation.getAnimatedFraction());
                            } catch (Exception ex) {
                            }
                        }
                    });
                    if (listener != null) {
                        valueAnimator.addListener(listener);
                    }
                    valueAnimator.start();
                }
            }
        });
    }

    /**
     * 是否是颜色字符串
     *
     * @param colorString "#666666"
     * @return
     */
    public static boolean isColorString(String colorString) {
        // Accepts what Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" and some color
        // names like "red". null or any other string gives false.
        try {
            Color.parseColor(colorString);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * 缩放动画
     *
     * @param view  控件
     * @param scale 大小
     */
    public static void animateScale(final View view, final float scale, final long duration,
                                    final AnimatorListenerAdapter listener) throws Exception {
        if (view == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                // Runs when either axis differs, and both axes then go to the same scale together.
                if (view.getScaleX() != scale || view.getScaleY() != scale) {
                    final float startX = view.getScaleX();
                    final float endX = scale - startX;
                    final float startY = view.getScaleY();
                    final float endY = scale - startY;
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
                    valueAnimator.setDuration(duration);
                    // No interpolator is set, so the ValueAnimator default, accelerate-decelerate,
                    // shapes the fraction. The alpha and rotation helpers use linear.
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            try {
                                view.setScaleX(startX + endX * animation.getAnimatedFraction());
                                view.setScaleY(startY + endY * animation.getAnimatedFraction());
                            } catch (Exception ex) {
                            }
                        }
                    });
                    if (listener != null) {
                        valueAnimator.addListener(listener);
                    }
                    valueAnimator.start();
                }
            }
        });
    }

    /**
     * 禁止快速点击
     *
     * @return boolean
     */
    public static boolean isRapidClick() {
        // Fixed 500 ms window on the shared lastClickTime.
        return isRapidClickWithin(500);
    }

    /**
     * 缩放动画
     *
     * @param view  控件
     * @param scale 大小
     */
    public static void animateScaleY(final View view, final float scale, final long duration,
                                     final AnimatorListenerAdapter listener) throws Exception {
        if (view == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                // Only Y changes. X keeps its current scale.
                if (view.getScaleY() != scale) {
                    final float startY = view.getScaleY();
                    final float endY = scale - startY;
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
                    valueAnimator.setDuration(duration);
                    // No interpolator is set, so the default accelerate-decelerate curve applies.
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            try {
                                view.setScaleY(startY + endY * animation.getAnimatedFraction());
                            } catch (Exception ex) {
                            }
                        }
                    });
                    if (listener != null) {
                        valueAnimator.addListener(listener);
                    }
                    valueAnimator.start();
                }
            }
        });
    }

    /**
     * @param time 点击间隔(毫秒)
     * @return boolean
     */
    public static boolean isRapidClickWithin(long time) {
        long curClickTime = System.currentTimeMillis();
        // The window is measured from the last accepted click, since only accepted clicks update
        // lastClickTime. With 500 ms, taps at 0, 300 and 600 ms give false, true, false.
        if ((curClickTime - lastClickTime) < time) {
            return true;
        } else {
            // 超出点击间隔后再将lastClickTime重置为当前点击时间
            lastClickTime = curClickTime;
            return false;
        }
    }

    /**
     * 平移动画-X轴移动
     *
     * @param view  控件
     * @param xval 移动的x距离
     */
    public static void animateTranslationX(final View view, final float xval, final long duration,
                                           final AnimatorListenerAdapter listener) throws Exception {
        if (view == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                // No animation and no listener call when the view is already at this translation.
                if (view.getTranslationX() != xval) {
                    final float startX = view.getTranslationX();
                    final float endX = xval - startX;
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
                    valueAnimator.setDuration(duration);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Unlike alpha and rotation, exceptions in this update are not caught.
                            view.setTranslationX(startX + endX * animation.getAnimatedFraction());
                        }
                    });
                    if (listener != null) {
                        valueAnimator.addListener(listener);
                    }
                    valueAnimator.start();
                }
            }
        });
    }

    /**
     * 是否安装了该包名应用
     *
     * @param packageName
     * @return boolean
     */
    public static boolean isPackageInstalled(Context context, String packageName) throws Exception {
        PackageManager pm = context.getPackageManager();
        // Lists the installed packages visible to this app and scans them in order.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                // Exact, case-sensitive package-name match.
                if (pinfo.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 平移动画-Y轴移动
     *
     * @param view  控件
     * @param yval 移动的y距离
     */
    public static void animateTranslationY(final View view, final float yval, final long duration,
                                           final AnimatorListenerAdapter listener) throws Exception {
        if (view == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view.getTranslationY() != yval) {
                    final float startY = view.getTranslationY();
                    // Holds the difference. For example, from 0 to -200 px the view moves -100 px
                    // by fraction 0.5.
                    final float endY = yval - startY;
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
                    valueAnimator.setDuration(duration);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            view.setTranslationY(startY + endY * animation.getAnimatedFraction());
                        }
                    });
                    if (listener != null) {
                        valueAnimator.addListener(listener);
                    }
                    valueAnimator.start();
                }
            }
        });
    }

    /**
     * 是否是昨天
     *
     * @param yesterday 日期
     * @param today 日期
     * @return boolean
     */
    public static boolean isYesterday(Calendar yesterday, Calendar today) {
        // The copy uses the default time zone, while yesterday is read in its own zone by
        // compareCalendarDays.
        Calendar dayBeforeToday = Calendar.getInstance();
        dayBeforeToday.setTimeInMillis(today.getTimeInMillis());
        // Calendar.add rolls across month and year ends, so the first day of a year gives the last
        // day of the previous one.
        dayBeforeToday.add(Calendar.DAY_OF_YEAR, -1);
        if (compareCalendarDays(yesterday, dayBeforeToday) == 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否是明天
     *
     * @param tomorrow 日期
     * @param today 日期
     * @return boolean
     */
    public static boolean isTomorrow(Calendar tomorrow, Calendar today) {
        Calendar dayAfterToday = Calendar.getInstance();
        dayAfterToday.setTimeInMillis(today.getTimeInMillis());
        // Adds one day with the same rollover rules, so the last day of a year gives the first of
        // the next.
        dayAfterToday.add(Calendar.DAY_OF_YEAR, 1);
        if (compareCalendarDays(tomorrow, dayAfterToday) == 0) {
            return true;
        }
        return false;
    }

    /**
     * 停止刷新布局, 延迟500毫秒执行
     *
     * @param refreshLayout 刷新布局
     */
    public static void stopRefresh(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Turning the spinner off is delayed by 500 ms, so a fast load still shows it briefly.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            }, 500);
        }
    }

    // ---- other names the callers use for the helpers above ----

    public static boolean isFastClick() {
        // These aliases all use the same 500 ms window and the same shared lastClickTime.
        return isRapidClick();
    }

    public static boolean isDoubleClick() {
        return isRapidClick();
    }

    public static boolean isFastDoubleClick() {
        return isRapidClick();
    }

    /**
     * Same shared timer with a caller-chosen window in milliseconds.
     */
    public static boolean isFastClick(long time) {
        return isRapidClickWithin(time);
    }

    public static boolean isFastClickWithin(long time) {
        return isRapidClickWithin(time);
    }

    public static boolean isClickTooFrequent(long time) {
        return isRapidClickWithin(time);
    }

    /**
     * Resets the timer shared by every click check, not only this caller's.
     */
    public static void resetFastClick() {
        resetClickTime();
    }

    /** Before a linked screen opens, so its first tap is not taken for a rapid click. */
    public static void beforeInnerStart() {
        resetClickTime();
    }

    /**
     * Same rounding as dpToPx.
     */
    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dp(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int px2dp(Context context, float pxValue) {
        return pxToDp(context, pxValue);
    }

    /**
     * Same result as compareCalendarDays: -1, 0 or 1 by year and then by day of year.
     */
    public static int compareDay(Calendar o1, Calendar o2) {
        return compareCalendarDays(o1, o2);
    }

    public static String formatTime(long timestamp, String format) {
        return formatDate(timestamp, format);
    }

    public static String dateToString(Date date, String format) {
        return formatDateTime(date, format);
    }

    public static String sdf(Date date, String format) {
        return formatDateTime(date, format);
    }

    /** At most two decimals, trailing zeros dropped: 1.0 gives "1", 1.256 gives "1.26". */
    public static String formatDouble(double value) {
        // Locale.US fixes "." as the decimal mark, while formatNumber follows the device locale
        // and adds grouping.
        return new java.text.DecimalFormat("0.##", new java.text.DecimalFormatSymbols(Locale.US)).format(value);
    }

    public static String shortDouble(double value) {
        return formatDouble(value);
    }

    /**
     * False for null or a zero-length sequence. Unlike isNotEmptyString, this takes any
     * CharSequence.
     */
    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(JSONArray array) {
        return isNotEmptyArray(array);
    }

    public static boolean isNotEmptyText(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return isNotEmptyCollection(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return isNotEmptyCollection(list);
    }

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmptyPlanList(Collection<?> list) {
        return !isNotEmptyCollection(list);
    }

    /**
     * Returns false below API 23, as canDrawOverlays does.
     */
    public static boolean hasFloatPermission(Context context) {
        return canDrawOverlays(context);
    }

    /** Whether the server asked the app to hide sharing and betting odds (see AnalysisConfig). */
    public static boolean isReviewModel(Context context) {
        return AnalysisConfig.isReviewMode(context);
    }

    public static CharSequence parseEmoji(Context context, String text) {
        return parseEmojiText(context, text);
    }

    public static String toMessageText(@Nullable Editable editable) {
        return editableToText(editable);
    }

    /**
     * These return the set from startScaleLoop, which the caller must start.
     */
    public static AnimatorSet scaleAnimator(View view) {
        return startScaleLoop(view);
    }

    public static AnimatorSet createAnimator(View view) {
        return startScaleLoop(view);
    }

    public static AnimatorSet createScaleAnimator(View view) {
        return startScaleLoop(view);
    }

    /**
     * Same as animateRotation. The view is posted to and left alone when it already has this
     * rotation.
     */
    public static void rotateView(View view, float rotation, long duration, AnimatorListenerAdapter listener)
            throws Exception {
        animateRotation(view, rotation, duration, listener);
    }

    public static void stopRefreshing(SwipeRefreshLayout refreshLayout) {
        stopRefresh(refreshLayout);
    }

    /**
     * Same 500 ms delay as stopRefresh.
     */
    public static void finishRefresh(SwipeRefreshLayout refreshLayout) {
        stopRefresh(refreshLayout);
    }

    /** Pulling the layout down runs the given reload. */
    public static void bindRefresh(SwipeRefreshLayout refreshLayout, final Runnable onRefresh) {
        if (refreshLayout != null) {
            // The method reference captures onRefresh now, so a null onRefresh throws here rather
            // than on the pull.
            refreshLayout.setOnRefreshListener(onRefresh::run);
        }
    }

    /**
     * Does nothing for a null parent or a missing id.
     */
    public static void setText(View parent, int id, CharSequence text) {
        setViewText(parent, id, text);
    }

    public static void setTextById(Fragment fragment, int id, CharSequence text) {
        setFragmentText(fragment, id, text);
    }

    public static void setTextColor(View parent, @IdRes int id, @ColorInt int color) {
        setViewTextColor(parent, id, color);
    }

    /**
     * Does nothing for a null parent or a missing id.
     */
    public static void setBackgroundColor(View parent, @IdRes int id, @ColorInt int color) {
        setViewBackgroundColor(parent, id, color);
    }

    public static void setVisible(View parent, @IdRes int id, boolean isVisible) {
        setViewVisibility(parent, id, isVisible);
    }

    public static void setVisible(Activity activity, @IdRes int id, boolean isVisible) {
        setActivityVisibility(activity, id, isVisible);
    }

    /**
     * Uses requireView, so a fragment without a view makes this a no-op.
     */
    public static void setVisible(Fragment fragment, @IdRes int id, boolean isVisible) {
        setFragmentVisibility(fragment, id, isVisible);
    }

    public static void setViewVisible(View parent, @IdRes int id, boolean isVisible) {
        setViewVisibility(parent, id, isVisible);
    }

    public static void setViewVisible(Activity activity, @IdRes int id, boolean isVisible) {
        setActivityVisibility(activity, id, isVisible);
    }

    public static void setVisibility(Fragment fragment, @IdRes int id, boolean isVisible) {
        setFragmentVisibility(fragment, id, isVisible);
    }

    /** Bold on (true) or off for the text view with this id. */
    public static void setTextBold(Activity activity, @IdRes int id, boolean bold) {
        TextView textView = activity.findViewById(id);
        if (textView != null) {
            // Sets fake bold on the view's own paint, which is the same flag that removeFakeBold
            // clears.
            textView.getPaint().setFakeBoldText(bold);
            // Changing the paint directly does not trigger a redraw, so invalidate() is called.
            textView.invalidate();
        }
    }
}
