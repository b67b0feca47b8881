package app.web.browser;

import android.text.TextUtils;

import app.web.browser.util.FileSizeFormatter;
import app.browser.core.util.ToastUtil;
import app.sdk.net.http.ApkInstaller;

import com.qw.download.entities.DownloadFile;
import com.qw.download.manager.DownloadWatcher;

import java.text.DecimalFormat;

import decoder.StringDecoder;

/**
 * Receives download progress updates and ignores any whose id differs from browser.id. For a match
 * it writes sizes, percentage and speed into the info label. Once the file is done it runs
 * DownloadDoneRunnable on the UI thread, starts the APK install from the saved path and shows a
 * toast naming that path.
 */
class DownloadProgressWatcher extends DownloadWatcher {
    final BrowserActivity browser;

    DownloadProgressWatcher(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    protected void onChanged(DownloadFile downloadFile) {
        if (TextUtils.equals(this.browser.id, downloadFile.getId())) {
            String sizeText = FileSizeFormatter.formatFileSize(downloadFile.getCurrentLength()) + "/" + FileSizeFormatter.formatFileSize(downloadFile.getContentLength());
            // The percentage uses long integer math, so 512 of 2048 bytes gives 51200 / 2048 = 25
            // before formatting. A content length of 0 or less takes the decoded fallback instead,
            // which avoids dividing by zero.
            String percentText = downloadFile.getContentLength() > 0 ? new DecimalFormat(StringDecoder.decode("")).format((downloadFile.getCurrentLength() * 100) / downloadFile.getContentLength()) + "%" : StringDecoder.decode("");
            this.browser.downloadInfoLabel.setText(downloadFile.getId() + "\n" + String.format(this.browser.getString(R.string.download_progress_format), sizeText, percentText, FileSizeFormatter.formatFileSize(downloadFile.getSpeed())));
            if (downloadFile.isDone()) {
                this.browser.runOnUiThread(new DownloadDoneRunnable(this));
                ApkInstaller.installApk(this.browser.activity, downloadFile.getPath());
                ToastUtil.showLongToast(this.browser, String.format(this.browser.getString(R.string.download_saved_format), downloadFile.getPath()));
            }
        }
    }
}
