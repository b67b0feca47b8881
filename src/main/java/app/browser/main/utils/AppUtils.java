package app.browser.main.utils;

import com.qw.download.manager.FileRequest;

import app.web.browser.BrowserApp;

public class AppUtils {

    // Starts the download that the browser's download panel follows; the file name is its id.
    public static void startDownload(String url, String fileName) {
        FileRequest.create(fileName).setRange(true).setName(fileName).setUrl(url)
                .setDir(BrowserApp.getContext().getExternalCacheDir().getAbsolutePath()).addDownload();
    }
}
