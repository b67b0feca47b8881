// Stand-in for the download library's watcher, told on the main thread as a download moves.
package com.qw.download.manager;

import com.qw.download.entities.DownloadFile;

public abstract class DownloadWatcher {
    protected abstract void onChanged(DownloadFile file);
}
