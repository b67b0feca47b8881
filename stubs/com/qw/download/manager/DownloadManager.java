// Stand-in for the download library's manager: keeps the watchers and tells them on the main thread.
package com.qw.download.manager;

import android.os.Handler;
import android.os.Looper;

import com.qw.download.entities.DownloadFile;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static final List<DownloadWatcher> watchers = new ArrayList<>();

    public static void addWatcher(DownloadWatcher watcher) {
        watchers.add(watcher);
    }

    public static void removeWatcher(DownloadWatcher watcher) {
        watchers.remove(watcher);
    }

    static void notifyChanged(DownloadFile file) {
        new Handler(Looper.getMainLooper()).post(new ChangeNotice(file));
    }

    private static class ChangeNotice implements Runnable {
        private final DownloadFile file;

        ChangeNotice(DownloadFile file) {
            this.file = file;
        }

        @Override
        public void run() {
            for (DownloadWatcher watcher : watchers) {
                watcher.onChanged(file);
            }
        }
    }
}
