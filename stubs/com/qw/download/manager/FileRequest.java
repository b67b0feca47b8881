// Stand-in for the download library's request: downloads over HTTP on a background thread, pauses, resumes by Range, cancels.
package com.qw.download.manager;

import com.qw.download.entities.DownloadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileRequest {
    private static final long NOTIFY_INTERVAL_MILLIS = 300;
    private static final Map<String, FileRequest> requests = new ConcurrentHashMap<>();

    private final String id;
    private boolean range;
    private String name;
    private String url;
    private String dir;
    private Transfer transfer;
    private volatile boolean stopped;
    private volatile boolean cancelled;
    private volatile boolean done;

    private FileRequest(String id) {
        this.id = id;
    }

    public static FileRequest create(String id) {
        return new FileRequest(id);
    }

    public FileRequest setRange(boolean range) {
        this.range = range;
        return this;
    }

    public FileRequest setName(String name) {
        this.name = name;
        return this;
    }

    public FileRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public FileRequest setDir(String dir) {
        this.dir = dir;
        return this;
    }

    public void addDownload() {
        FileRequest previous = requests.get(id);
        if (previous != null && !previous.done && !previous.stopped) {
            return;
        }
        transfer = new Transfer(previous);
        requests.put(id, this);
        transfer.start();
    }

    public void pauseDownload() {
        FileRequest current = requests.get(id);
        if (current != null) {
            current.stopped = true;
        }
    }

    public void cancelDownload() {
        FileRequest current = requests.remove(id);
        if (current != null) {
            current.cancelled = true;
            current.stopped = true;
            new File(current.dir, current.name).delete();
        }
    }

    private class Transfer extends Thread {
        private final FileRequest previous;

        Transfer(FileRequest previous) {
            this.previous = previous;
        }

        @Override
        public void run() {
            File file = new File(dir, name);
            try {
                if (previous != null) {
                    previous.transfer.join();
                }
                new File(dir).mkdirs();
                long offset = previous != null && !previous.done && range ? file.length() : 0;
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (offset > 0) {
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    offset = 0;
                }
                long length = connection.getContentLengthLong();
                long contentLength = length < 0 ? -1 : length + offset;
                long current = offset;
                long lastLength = current;
                long lastTime = System.currentTimeMillis();
                long speed = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!stopped && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= NOTIFY_INTERVAL_MILLIS) {
                            speed = (current - lastLength) * 1000 / (now - lastTime);
                            lastTime = now;
                            lastLength = current;
                            DownloadManager.notifyChanged(new DownloadFile(id, file.getPath(), current, contentLength, speed, false));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (!stopped) {
                    done = true;
                    DownloadManager.notifyChanged(new DownloadFile(id, file.getPath(), current, contentLength, speed, true));
                }
            } catch (IOException | InterruptedException e) {
                stopped = true;
            }
            if (cancelled) {
                file.delete();
            }
        }
    }
}
