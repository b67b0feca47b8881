/*
 * Mutable holder for one download. DownloadDao copies url, type, name, size, status, path and
 * packageName to and from table columns. Icon, installed, selected, title, currentSize, fileSize,
 * retries, id and pkg are not touched by DownloadDao.
 */
package app.data.download.db;

import android.graphics.drawable.Drawable;

import decoder.StringDecoder;

public class DownloadItem {
    /**
     * String fields start empty rather than null, so the DAO's TextUtils.isEmpty checks skip any
     * field that was never set.
     */
    String name = "";
    Drawable icon;
    boolean installed;
    String type = "";
    private String path = "";
    /**
     * 包名
     */
    String packageName = "";

    /**
     * 当前下载大小
     */
    String currentSize = "";

    String title = "";
    String size = "";

    private String url="";
    /**
     * Separate from packageName: DownloadDao reads and writes only packageName, so a value set
     * here is not saved.
     */
    private String pkg;
    private int id;
    /**
     * A numeric size kept apart from the string size and currentSize fields; nothing in this class
     * keeps them in step.
     */
    private int fileSize=0;//文件具体大小
    private int retries=0;
    private boolean selected = false;
    private String status = "";
    public String getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Joins decoded label fragments with icon, name, url, size and selected and ends with a
     * closing bracket; icon prints as null when unset.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + icon + StringDecoder.decode("") + name
                + StringDecoder.decode("") + url + StringDecoder.decode("") + size + StringDecoder.decode("")
                + selected + "]";
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 获取图标
     */
    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns the installed flag; setInstall is the only setter, and DownloadDao never sets it.
     */
    public boolean isInstall() {
        return installed;
    }

    public void setInstall(boolean installed) {
        this.installed = installed;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
