// Stand-in for the download library's progress snapshot of one download.
package com.qw.download.entities;

public class DownloadFile {
    private final String id;
    private final String path;
    private final long currentLength;
    private final long contentLength;
    private final long speed;
    private final boolean done;

    public DownloadFile(String id, String path, long currentLength, long contentLength, long speed, boolean done) {
        this.id = id;
        this.path = path;
        this.currentLength = currentLength;
        this.contentLength = contentLength;
        this.speed = speed;
        this.done = done;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getSpeed() {
        return speed;
    }

    public boolean isDone() {
        return done;
    }
}
