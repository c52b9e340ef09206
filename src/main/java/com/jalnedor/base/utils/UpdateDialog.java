/*
 * Shows an update prompt on the latest activity from ActivityCollector and carries out the chosen
 * action. Updating either downloads the package with OkHttp into saveDir, showing progress and
 * then starting the system installer, or opens a browser on downloadUrl and then backupUrl.
 * Skipping or cancelling adds a reminder stored through SPStaticUtils as version#date#count, which
 * shouldShowUpdate reads to allow two non-forced prompts per version per day. The browser,
 * download and install paths use the activity that show() stores.
 */
package com.jalnedor.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.jalnedor.base.R;
import com.jalnedor.base.mvp.ActivityCollector;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

public class UpdateDialog {
    /**
     * Set only by show(); the constructor's context argument is not stored here.
     */
    public Context activity;
    public String description;
    public String version;
    /**
     * When true the dialog cannot be cancelled and the not-remind option is hidden.
     */
    public boolean forceUpdate;

    public String downloadUrl;
    /**
     * Tried by onUpdateClick only when opening downloadUrl in a browser fails.
     */
    public String backupUrl;

    public UpdateDialog(Context activity, String downloadUrl, String backupUrl, String description, String version, boolean forceUpdate,
                 String saveApkDir) {
        this.downloadUrl = downloadUrl;
        this.description = description;
        this.version = version;
        this.forceUpdate = forceUpdate;
        this.backupUrl = backupUrl;
        this.saveDir = saveApkDir;

    }

    public LinearLayout progressLayout;  //进度条布局
    public LinearLayout buttonLayout;    //按钮布局
    public Dialog dialog;
    public TextView titleView;
    public TextView updateView, notUpdateView,notRemindView;
    public TextView progressText;
    public ProgressBar progressBar;
    public LinearLayout accreditLayout;    //受权布局
    public TextView accreditView;
    public LinearLayout downLayout;    //下载布局
    public TextView downView;
    public LinearLayout customerServiceLayout;    //客服布局
    public TextView customerServiceView;

    public String saveDir; //下载路径（由调用方传入）

    //下载失败后是否已用同一地址重试过
    public boolean retried = false;

    public Logger logger = Logger.getLogger(UpdateDialog.class);

    //显示dialog
    public void show() {
        // With no tracked activity nothing is built and every view field stays null, which the
        // show and hide helpers check for.
        Context activity = ActivityCollector.INSTANCE.getLastActivity();
        if (activity==null){
            return;
        }
        this.activity=activity;
        dialog = new Dialog(activity, R.style.Teldialog);
        dialog.setContentView(R.layout.dialog_update_version);
        dialog.setCanceledOnTouchOutside(false);
        // Only a non-forced dialog can be closed with back; outside taps never close it.
        dialog.setCancelable(!forceUpdate);
        dialog.show();

        progressLayout = dialog.findViewById(R.id.ll_pb);
        buttonLayout = dialog.findViewById(R.id.rl_btn);
        titleView = dialog.findViewById(R.id.tv_title);
        updateView = dialog.findViewById(R.id.tv_update);
        notUpdateView = dialog.findViewById(R.id.tv_not_update);
        progressText = dialog.findViewById(R.id.tv_progress);
        progressBar = dialog.findViewById(R.id.progress_bar);
        notRemindView = dialog.findViewById(R.id.tv_not_remind);
        accreditLayout = dialog.findViewById(R.id.ll_accredit);
        accreditView = dialog.findViewById(R.id.tv_accredit);
        downLayout = dialog.findViewById(R.id.ll_down);
        downView = dialog.findViewById(R.id.tv_down);
        customerServiceLayout = dialog.findViewById(R.id.ll_customer_service);
        customerServiceView = dialog.findViewById(R.id.tv_customer_service);

        if (forceUpdate) {
            //强制更新
            notRemindView.setVisibility(View.GONE);
            notUpdateView.setVisibility(View.GONE);
            customerServiceLayout.setVisibility(View.VISIBLE);
            titleView.setText("你当前版本太旧，请升级后使用");
        } else {
            //不强制更新
            notUpdateView.setVisibility(View.GONE);
            notRemindView.setVisibility(View.VISIBLE);
            // Only non-forced dialogs get this listener, so a back press counts as a reminder like
            // the skip button.
            dialog.setOnCancelListener(dialog -> onDialogCancel(dialog));
            customerServiceLayout.setVisibility(View.GONE);
            titleView.setText("发现新版本");
        }

        TextView versionTextView = dialog.findViewById(R.id.tv_version);
        versionTextView.setText("v" + version);
        TextView textView = dialog.findViewById(R.id.tv_des);
        textView.setText(description);

        // Listeners go on every view, including the ones hidden above; hidden views just get no
        // taps.
        notUpdateView.setOnClickListener(v -> onNotUpdateClick(v));
        //升级
        updateView.setOnClickListener(v -> onUpdateClick(v));
        //不再提醒
        notRemindView.setOnClickListener(v -> onNotRemindClick(v));
        //仍然授权
        accreditView.setOnClickListener(v -> onAccreditClick(v));
        //浏览器打开下载地址
        downView.setOnClickListener(v -> onBackupDownloadClick(v));
        //联系客服
        customerServiceView.setOnClickListener(a->openCustomerService(a));

    }

    //联系客服
    public static void openCustomerService(View v) {
        // Posts Boolean.TRUE under the customer_service key; any observer of that key reacts.
        LiveEventBus.get("customer_service").post(Boolean.TRUE);
    }

    //显示授权view
    public void showAccredit() {
        // The null checks cover calls made before show() or after show() found no activity.
        if (accreditLayout != null && updateView != null) {
            accreditLayout.setVisibility(View.VISIBLE);
        }
    }

    //隐藏授权view
    public void hideAccredit() {
        if (accreditLayout != null && updateView != null) {
            accreditLayout.setVisibility(View.GONE);
        }
    }

    //显示下载view
    public void showDownLayout() {
        if (downLayout != null) {
            downLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新
     */
    private void onUpdateClick(View v) {
        // Writes the fixed string 1.0.0 under app_version before either branch runs.
        SPStaticUtils.put("app_version", "1.0.0");

        //地址是 apk 时直接下载，否则用浏览器打开
        if (downloadUrl!=null && downloadUrl.endsWith("apk")){
            // Swaps the buttons for the progress bar before the asynchronous download;
            // startDownload swaps them back only for a URL not starting with http.
            buttonLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            startDownload();
        } else {
            // The || short-circuits, so backupUrl is tried only when downloadUrl is null, not
            // http, or fails to open.
            if (openUrlInBrowser(downloadUrl) || openUrlInBrowser(backupUrl)){
                // 已成功用浏览器打开下载页面，什么都不用做。
            }else {
                // 非法下载地址，也无法跳转到浏览器，让用户联系客服。
                ToastUtils.make()
                        .setDurationIsLong(true)
                        .show("下载地址暂不可用，请联系客服");

            }
        }
    }

    /**
     * 等一会再说
     */
    private void onNotUpdateClick(View v) {
        // Counts one reminder for today; after two, shouldShowUpdate hides non-forced prompts for
        // this version until the date changes.
        markRemindedToday(version);
        dialog.dismiss();
    }

    /**
     * 不再提醒：记录当前版本
     */
    private void onNotRemindClick(View v) {
        // Only written here; nothing in this class reads this key.
        SPStaticUtils.put("update_version_not_remind", version);
        dialog.dismiss();
    }

    /**
     * 仍然授权
     */
    private void onAccreditClick(View v) {
        AccreditUtils.openAccredit(activity);
    }

    /**
     * 用浏览器打开下载地址
     */
    private void onBackupDownloadClick(View v) {
        // Opens downloadUrl, not backupUrl, and ignores whether it worked.
        openUrlInBrowser(downloadUrl);
    }

    /**
     * 放弃更新
     */
    private void onDialogCancel(DialogInterface dialog) {
        markRemindedToday(version);
    }

    // ----------------------- 提醒次数 SP -----------------------

    /**
     * 今日是否展示
     */
    public static boolean shouldShowUpdate(String version, boolean isForceUpdate) {
        //判断是否强制更新
        if (isForceUpdate == true) {
            return true;
        }
        //今日展示次数 >= 2 不再展示，< 2 展示
        int todayTimes = getTodayRemindCount(version);
        // True while today's count is 0 or 1; two markRemindedToday calls on the same day make it
        // 2 and return false.
        return !(todayTimes >= 2);
    }

    // 读取今日提醒次数
    public static int getTodayRemindCount(String version) {
        // The date part uses DateFormat's default date style for the device locale. A missing
        // value, a different version or a different date all give 0, so a new version or a new day
        // starts over.
        String times = SPStaticUtils.getString("update_version_one_day_times");
        if (TextUtils.isEmpty(times)) {
            return 0;
        }
        String timeSplit[] = times.split("#");
        // A version containing # splits into more than three parts and always reads as 0.
        if (timeSplit == null || timeSplit.length != 3) {
            return 0;
        }

        //version 相等
        if (timeSplit[0].equals(version)) {
        } else {
            return 0;
        }

        //时间相等
        if (timeSplit[1].equals(DateFormat.getDateInstance().format(new Date()))) {
        } else {
            return 0;
        }

        //次数
        try {
            // A count that is not a number also reads as 0.
            return Integer.parseInt(timeSplit[2]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 记录本次提醒
    public static void markRemindedToday(String version) {
        // Read, then write plus one: a stored count of 1 for this version today becomes 2, while a
        // stale version or date restarts at 1.
        int timesInt = getTodayRemindCount(version);
        String time = version + "#"
                + DateFormat.getDateInstance().format(new Date())
                + "#"
                + (timesInt + 1);

        SPStaticUtils.put("update_version_one_day_times", time);
    }



    //======================== 下载进度 ==================================

    /**
     * 开始下载：地址不含 apk 时用浏览器打开；下载失败时用同一地址（不改协议）重试一次
     */
    public final void startDownload() {
        // Only URLs starting with http are fetched; anything else falls through to restore the
        // buttons and offer the browser option.
        if (downloadUrl != null && downloadUrl.startsWith("http")) {
            // A URL without apk anywhere in it goes to the browser instead.
            if (!downloadUrl.contains("apk")) {
                openUrlInBrowser(downloadUrl);
            } else {
                // Builds a new client per call and enqueues the GET, so the callbacks run on an
                // OkHttp worker thread and every UI change is posted with runOnUiThread.
                new OkHttpClient.Builder().build().newCall(new Request.Builder().url(downloadUrl).get().build())
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                logger.error("apk下载失败：" + e.getMessage());
                                // A network failure retries the same URL once per dialog, as
                                // retried is never reset; a second failure shows the browser
                                // option.
                                if (!retried) {
                                    retried = true;
                                    startDownload();
                                } else {
                                    ((Activity) activity).runOnUiThread(() -> onRetryFailed());
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                //错误状态（如 404、500）的内容不是安装包
                                if (!response.isSuccessful()) {
                                    // An HTTP error status is not retried; the response is closed
                                    // and the browser option is shown.
                                    response.close();
                                    ((Activity) activity).runOnUiThread(() -> onDownloadFailed());
                                    return;
                                }
                                ResponseBody body = response.body();
                                InputStream stream = body.byteStream();
                                // Runs the whole write on this worker thread, with the declared
                                // content length as the progress maximum. The file name must match
                                // the one onDownloadFinished installs.
                                saveApk(stream, saveDir + "/laixin.apk", body.contentLength());
                            }

                            private void onRetryFailed() {
                                downLayout.setVisibility(View.VISIBLE);
                            }
                        });
            }
            // Skips the restore below, which only a null or non-http URL reaches.
            return;
        }
        buttonLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        showDownLayout();
    }

    //写入 apk 文件并更新进度
    public final void saveApk(InputStream inputStream, String path, long total) {
        // Both streams are try resources, so they close even when a read or write throws.
        try (inputStream; FileOutputStream outputStream = new FileOutputStream(new File(path))) {
            byte[] buffer = new byte[10240];
            long downloaded = 0L;
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                downloaded += read;
                // Copied to a local so each posted update captures its own value; one update is
                // posted per chunk of up to 10240 bytes.
                long current = downloaded;
                ((Activity) activity).runOnUiThread(() -> updateProgress(total, current));
            }
            inputStream.close();
            outputStream.close();
            ((Activity) activity).runOnUiThread(() -> onDownloadFinished());
        } catch (Exception e) {
            e.printStackTrace();
            // Any error while writing shows the browser option instead of installing.
            logger.error("apk下载失败2：" + e.getMessage());
            ((Activity) activity).runOnUiThread(() -> onDownloadFailed());
        }
    }

    //下载失败
    private void onDownloadFailed() {
        downLayout.setVisibility(View.VISIBLE);
    }

    //下载完成
    private void onDownloadFinished() {
        //如果dialog正在显示,关闭dialog,文件安装
        if (dialog.isShowing()) {
            // Dismisses only if still showing, since a non-forced dialog may have been closed
            // during the download.
            dialog.dismiss();
        }
        //apk 文件名
        String fileName = "laixin";
        //安装 apk
        installApkFile(new File(saveDir + "/" + fileName + ".apk"));
    }

    private void updateProgress(long max, long progress) {
        progressBar.setMax((int) max);
        progressBar.setProgress((int) progress);

        // Multiplies before dividing in long arithmetic: 5,242,880 of 20,971,520 bytes gives
        // 524288000 / 20971520 = 25%.
        int p = (int) (progress * 100 / max);
        progressText.setText(p + "%");
    }

    /**
     * true 已跳转浏览器 否则接着往下走
     */
    public final boolean openUrlInBrowser(String url) {
        // Returns false for null or non-http input so the caller can try another URL.
        if (url == null || !url.startsWith("http")) return false;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK lets startActivity work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Failures such as no app able to open the link, or a null activity, are logged and
            // reported as false.
            logger.error("打开下载链接失败：" + url + " / " + e.getMessage());
            return false;
        }
    }

    public final void installApkFile(File apkFile) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(activity, "com.pridedex.lili.fileprovider", apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Older versions accept a plain file URI.
                intent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure here, such as no matching provider, ends in a long toast asking the user
            // to contact support.
            e.printStackTrace();
            ToastUtils.make().setDurationIsLong(true).show("安装失败，请联系客服");
        }
    }

}
