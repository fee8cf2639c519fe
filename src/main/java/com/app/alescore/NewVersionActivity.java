/*
 * Shows an update dialog over a transparent window for a release described by a JSON object passed
 * in the launching intent, and downloads its APK through DownloadHelper. onCreate parses the JSON
 * and fills in the title and tips. It then sets the button and progress bar from any existing
 * download task for the same url, and registers a status listener whose callbacks send each state
 * to an initItem method that rewrites the button text and enabled flag. Tapping the button calls
 * doDownload, which detects, starts, pauses, resumes or installs depending on the task status.
 * Back, close and background taps fade the dialog out unless the upgrade is mandatory or the
 * button is disabled.
 */
package com.app.alescore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.alescore.widget.YCLineProgress;
import com.dxvs.android.R;

import java.io.File;
import java.text.NumberFormat;

import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import unnamed.AppUtils;
import unnamed.DownloadHelper;
import unnamed.DownloadItem;
import unnamed.ToastUtils;

public class NewVersionActivity extends BaseActivity {

  /**
   * Fixed name given to every newly created download, placed in the save directory reported by
   * detection.
   */
  private static final String NEW_FILE_NAME = "update.apk";

  private View dialogView;
  private TextView ok;
  private YCLineProgress progressBar;

  /**
   * Parsed from the "data" extra in onCreate and read for upgradeType, vt, tips and url; most
   * methods assume it is non-null.
   */
  private JSONObject data;
  /**
   * Kept so onDestroy can unregister the same instance that onCreate registered.
   */
  private OnFileDownloadStatusListener downListener;

  /**
   * The JSON travels as a string extra and is parsed back in onCreate; a null data throws here.
   * The 0,0 transition removes the window animation so only the dialog's own fade is seen.
   */
  public static void startActivityForResult(Activity activity, JSONObject data, int requestCode) {
    Intent intent = new Intent(activity, NewVersionActivity.class);
    intent.putExtra("data", data.toJSONString());
    activity.startActivityForResult(intent, requestCode);
    activity.overridePendingTransition(0, 0);
  }

  /**
   * upgradeType 2 marks a mandatory upgrade, which hides the close button and blocks dismissal;
   * getIntValue gives 0 for a missing key, so absent data or type counts as optional.
   */
  private boolean isMust() {
    return data != null && data.getIntValue("upgradeType") == 2;
  }

  @Override
  public void finish() {
    // Suppresses the exit animation as well, matching the 0,0 transition used at launch.
    super.finish();
    overridePendingTransition(0, 0);
  }

  @Override
  public void onBackPressed() {
    // Only optional upgrades with ok enabled are dismissed; ok is disabled in the waiting,
    // preparing, prepared and downloading states, so back is ignored during a transfer.
    if (!isMust()) {
      if (ok.isEnabled()) {
        try {
          // If the fade animation throws, the dialog is hidden at once instead.
          AppUtils.animateAlpha(dialogView, 0.0f, 200L, null);
        } catch (Exception e) {
          e.printStackTrace();
          dialogView.setAlpha(0.0f);
        }
        final View backgroundView = findViewById(R.id.contentView);
        try {
          // The result with exit=false is set and the activity finished only when the background
          // fade ends; if the animation call throws, the exception is printed and the activity
          // stays open.
          AppUtils.animateBackgroundColor(backgroundView, 0x88000000, Color.TRANSPARENT, 200L, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              Intent intent = new Intent();
              intent.putExtra("exit", false);
              setResult(RESULT_OK, intent);
              finish();
            }
          });
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A transparent window lets the previous screen show through behind the dimmed contentView.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    data = JSON.parseObject(getIntent().getStringExtra("data"));

    setContentView(R.layout.layout_new_version);
    ((TextView) findViewById(R.id.labelTv)).setText(activity.getString(R.string.new_version));
    progressBar = (YCLineProgress) findViewById(R.id.progressBar);
    progressBar.setBgColor(Color.TRANSPARENT);
    progressBar.setProgressColor(getResources().getColor(com.mobile.auth.R.color.colorAccent));
    // Max 100 matches the targets below, which are the downloaded fraction times 100.
    progressBar.setMax(100.0f);
    progressBar.setVisibility(View.INVISIBLE);

    // The upgrade_tips template is uppercased before "vt" is inserted, so the inserted value keeps
    // its own case.
    AppUtils.setActivityText(this, R.id.titleTv,
        String.format(getString(R.string.upgrade_tips).toUpperCase(), this.data.getString("vt")));
    AppUtils.setActivityText(this, R.id.contentTv, this.data.getString("tips"));
    // The close button and taps on the background both go through onBackPressed, so they follow
    // the same dismissal rules.
    AppUtils.setVisible(this, R.id.close, !isMust());
    findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    ok = (TextView)findViewById(R.id.sjTv);
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doDownload();
      }
    });
    findViewById(R.id.contentView).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // Restores the button from a task that already exists for this url, for example a download
    // still running when the dialog is opened again.
    String url = data.getString("url");
    DownloadItem task = DownloadHelper.getDownloadFile(url);
    if (task != null) {
      // status: 1 waiting, 2/9 preparing, 3 prepared, 4 downloading, 5 completed, 6 paused, 7 failed
      switch (task.getStatus()) {
        case 1:
          initItemWaiting(task);
          break;
        case 2:
        case 9:
          initItemPreparing(task);
          break;
        case 3:
          initItemPrepared(task);
          break;
        case 4:
          initItemDownloading(task);
          break;
        case 6:
          initItemPaused(task);
          break;
        // A completed task is removed through DownloadHelper.delete and the button reset to its
        // idle text, so the next tap goes through doDownload as for a new task.
        case 5:
          DownloadHelper.delete(url, true, null);
          progressBar.setVisibility(View.INVISIBLE);
          ok.setEnabled(true);
          ok.setText(getResources().getString(R.string.upgrade_now));
          break;
        case 7:
          initItemFailed(task);
          break;
        // Status 8 and any unlisted code get the same idle state as having no task.
        default:
          progressBar.setVisibility(View.INVISIBLE);
          ok.setEnabled(true);
          ok.setText(getResources().getString(R.string.upgrade_now));
          break;
      }
    } else {
      progressBar.setVisibility(View.INVISIBLE);
      ok.setEnabled(true);
      ok.setText(getResources().getString(R.string.upgrade_now));
    }
    // Registered after the initial state is set, so later callbacks overwrite it; the reference is
    // stored for onDestroy.
    DownloadHelper.registerDownloadStatusListener(downListener = new OnFileDownloadStatusListener() {
      @Override
      public void onFileDownloadStatusPreparing(DownloadItem task) {
        initItemPreparing(task);
      }

      @Override
      public void onFileDownloadStatusPrepared(DownloadItem task) {
        initItemPrepared(task);
      }

      @Override
      public void onFileDownloadStatusWaiting(DownloadItem task) {
        initItemWaiting(task);
      }

      @Override
      public void onFileDownloadStatusDownloading(DownloadItem task, float speed, long remainingTime) {
        initItemDownloading(task);
      }

      @Override
      public void onFileDownloadStatusCompleted(DownloadItem task) {
        // Shows upgrade_now(100%), then launches the installer at once if the saved path is a
        // readable regular file; otherwise only the button changes.
        initItemCompleted(task);
        // 下载完成，取出保存路径
        String path = task.getFilePath();
        File file = new File(path);
        if (file.isFile()
            && file.canRead()) {
          ToastUtils.show("安装：" + path);
          AppUtils.installApk(activity, file, 0);
        }
      }

      @Override
      public void onFileDownloadStatusPaused(DownloadItem task) {
        initItemPaused(task);
      }

      @Override
      public void onFileDownloadStatusFailed(String url, DownloadItem task, FileDownloadStatusFailReason failReason) {
        // 下载失败了，根据失败原因可以做相应提示（这里没有提示）
        initItemFailed(task);
      }
    });
    // The dialog starts fully transparent and fades in over 200 ms while the background goes from
    // transparent to 0x88000000 (alpha 136 of 255, about 53% black). Each animation has a fallback
    // that sets its end value directly.
    dialogView = findViewById(R.id.dialogView);
    dialogView.setAlpha(0.0f);
    try {
      AppUtils.animateAlpha(dialogView, 1.0f, 200L, null);
    } catch (Exception e) {
      e.printStackTrace();
      dialogView.setAlpha(1.0f);
    }
    View backgroundView = findViewById(R.id.contentView);
    try {
      AppUtils.animateBackgroundColor(backgroundView, Color.TRANSPARENT, 0x88000000, 200L, null);
    } catch (Exception e) {
      try {
        backgroundView.setBackgroundColor(0x88000000);
      } catch (Exception ei) {
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops status callbacks from reaching this activity's views after it is destroyed.
    DownloadHelper.unregisterDownloadStatusListener(downListener);
  }

  /**
   * The waiting, prepared and preparing states all show 0% with the button disabled, which also
   * blocks dismissal in onBackPressed.
   */
  private void initItemWaiting(final DownloadItem info) {
    ok.setEnabled(false);
    ok.setText("0%");
  }

  private void initItemPrepared(final DownloadItem info) {
    ok.setEnabled(false);
    ok.setText("0%");
  }

  private void initItemPreparing(final DownloadItem info) {
    ok.setEnabled(false);
    ok.setText("0%");
  }

  private void initItemPaused(final DownloadItem info) {
    progressBar.setVisibility(View.VISIBLE);
    // Fraction of bytes received, e.g. 3,000,000 of 12,000,000 gives 0.25, progress target 25 and
    // text "upgrade_now(25%)".
    float progress = (float) info.getDownloadedSize() / (float) info.getFileSize();
    progressBar.setTargetProgress((int) (progress * 100));
    // Whole-number percent with 1 to 3 integer digits, so 0.256 formats as 26%; the percent sign
    // and its placement follow the default locale.
    NumberFormat nf = NumberFormat.getPercentInstance();
    nf.setMaximumFractionDigits(0);
    nf.setMaximumIntegerDigits(3);
    nf.setMinimumFractionDigits(0);
    nf.setMinimumIntegerDigits(1);
    String percent = nf.format(progress);
    // Paused keeps the button enabled so a tap resumes; the percentage is appended only once some
    // bytes have been received.
    ok.setEnabled(true);
    if (progress > 0) {
      String progressText = String.format(getResources().getString(R.string.upgrade_now) + "(%s)", percent);
      ok.setText(progressText);
    } else {
      String progressText = getResources().getString(R.string.upgrade_now);
      ok.setText(progressText);
    }
  }

  private void initItemFailed(final DownloadItem info) {
    ok.setEnabled(true);
    ok.setText(getResources().getString(R.string.upgrade_now));
  }

  /**
   * Same computation as the paused state, but the button is disabled and shows only the
   * percentage.
   */
  private void initItemDownloading(final DownloadItem info) {
    progressBar.setVisibility(View.VISIBLE);
    float progress = (float) info.getDownloadedSize() / (float) info.getFileSize();
    progressBar.setTargetProgress((int) (progress * 100));
    NumberFormat nf = NumberFormat.getPercentInstance();
    nf.setMaximumFractionDigits(0);
    nf.setMaximumIntegerDigits(3);
    nf.setMinimumFractionDigits(0);
    nf.setMinimumIntegerDigits(1);
    String percent = nf.format(progress);
    String progressText = String.format("%s", percent);
    ok.setEnabled(false);
    ok.setText(progressText);
  }

  private void initItemCompleted(final DownloadItem info) {
    progressBar.setVisibility(View.VISIBLE);
    // A fixed fraction of 1 gives a progress target of 100.
    float progress = 1;
    progressBar.setTargetProgress((int) (progress * 100));
    String progressText = getResources().getString(R.string.upgrade_now) + "(100%)";
    ok.setEnabled(true);
    ok.setText(progressText);
  }

  /**
   * With no task, an empty url only shows a toast. Otherwise detect decides: onDetectUrlFileExist
   * starts the known task, onDetectNewDownloadFile creates one named NEW_FILE_NAME, and failure
   * shows a toast.
   */
  private void doDownload() {
    final String url = data.getString("url");
    DownloadItem info = DownloadHelper.getDownloadFile(url);
    if (info == null) {
      if (TextUtils.isEmpty(url)) {
        showToast("download fail");
      } else {
        DownloadHelper.detect(url, new OnDetectBigUrlFileListener() {
          @Override
          public void onDetectUrlFileExist(String url) {
            DownloadHelper.start(url);
          }

          @Override
          public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
            DownloadHelper.createAndStart(url, saveDir, NEW_FILE_NAME);
          }

          @Override
          public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
            showToast("download fail");
          }
        });
      }
    } else {
      // Codes follow the list in onCreate: 1 and 4 pause, 6 resumes, 7 and 8 run detection again,
      // and 5 installs or runs detection again when the file is unusable. Any other code only
      // shows a toast; listing default first does not change which case is matched.
      int status = info.getStatus();
      switch (status) {
        default: {
          // 不处理
          ToastUtils.show("不处理：" + info.getUrl());
        }
        break;
        case 1:
        case 4: {
          // 暂停
          ToastUtils.show("暂停：" + info.getUrl());
          DownloadHelper.pause(info.getUrl());
        }
        break;
        case 5: {
          // 已经下载，安装应用
          String path = info.getFilePath();
          // A status of 5 alone is not trusted; the file must still be a readable regular file
          // before the installer is launched.
          File file = new File(path);
          if (file.isFile()
              && file.canRead()) {
            ToastUtils.show("安装：" + info.getFilePath());
            AppUtils.installApk(activity, file, 0);
          } else {
            // 文件不可用，重新下载
            ToastUtils.show("重新下载：" + url);
            DownloadHelper.detect(url, new OnDetectBigUrlFileListener() {
              @Override
              public void onDetectUrlFileExist(String url) {
                DownloadHelper.start(url);
              }

              @Override
              public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
                DownloadHelper.createAndStart(url, saveDir, NEW_FILE_NAME);
              }

              @Override
              public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
                showToast("download fail");
              }
            });
          }
        }
        break;
        case 6: {
          // 继续下载
          ToastUtils.show("继续下载：" + info.getUrl());
          DownloadHelper.resume(info.getUrl());
        }
        break;
        case 7: {
          // 重新下载
          ToastUtils.show("重新下载：" + info.getUrl());
          DownloadHelper.detect(url, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectUrlFileExist(String url) {
              DownloadHelper.start(url);
            }

            @Override
            public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
              DownloadHelper.createAndStart(url, saveDir, NEW_FILE_NAME);
            }

            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
              showToast("download fail");
            }
          });
        }
        break;
        case 8: {
          // 重新下载
          ToastUtils.show("文件不存在，重新下载：" + info.getUrl());
          DownloadHelper.detect(url, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectUrlFileExist(String url) {
              DownloadHelper.start(url);
            }

            @Override
            public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
              DownloadHelper.createAndStart(url, saveDir, NEW_FILE_NAME);
            }

            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
              showToast("download fail");
            }
          });
        }
        break;
      }
    }
  }

}
