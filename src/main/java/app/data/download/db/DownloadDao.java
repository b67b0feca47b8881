/*
 * Persists download records in one SQLite table keyed by URL, mapping each DownloadItem field to a
 * column and back. Every public operation takes the shared LOCK, reopens the database if an
 * earlier call closed it, runs its work inside a transaction, then ends the transaction and closes
 * the database, so no connection stays open between calls. Writes come in two kinds: insert and
 * putData either add a whole row or fill in only the non-empty fields of an existing one, while
 * update, updateStatus and updateSize change chosen columns of the row whose URL matches. query
 * reads every row back into DownloadItem objects.
 */
package app.data.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import decoder.StringDecoder;

public class DownloadDao {

    public static final String KEY_URL = "url";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SIZE = "size";
    public static final String KEY_NAME = "name";
    public static final String KEY_STATUS = "status";
    public static final String KEY_PATH = "path";
    public static final String KEY_PKG = "pkg";
    /**
     * One static monitor shared by all instances, so every DownloadDao in the process runs its
     * database work one call at a time; a zero-length array is just the cheapest object to lock
     * on.
     */
    public static final byte[] LOCK = new byte[0];
    /**
     * Projection used by insert's lookup and by query; its order does not matter because query
     * finds each column by name through getColumnIndex.
     */
    public static final String[] COLUMNS = {KEY_URL,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""), KEY_PKG};
    public static final String KEY_DOWNLOAD = "download";

    /**
     * Kept so each method can get a fresh writable database after the previous call has closed
     * mSQLiteDatabase.
     */
    private DatabaseHelper mDBHelper;
    /**
     * Replaced, not just reused: each method closes it in its finally block, and the next call
     * reopens it through the isOpen check.
     */
    private SQLiteDatabase mSQLiteDatabase;
    private Context mContext;

    /**
     * Opens a writable database right away, so the first call finds it open and skips the reopen
     * step.
     */
    public DownloadDao(Context ct) {
        mContext = ct;
        mDBHelper = new DatabaseHelper(mContext);
        mSQLiteDatabase = mDBHelper.getWritableDatabase();
    }

    /**
     * Builds a full row from the item: all seven fields are copied as they are, including empty
     * strings, so a fresh row gets every column written. Returns null for a null item; insert only
     * calls it with a non-null one.
     */
    public ContentValues putData(DownloadItem data) {
        if (data == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        String url = data.getUrl();
        values.put(KEY_URL, url);
        String type = data.getType();
        values.put(StringDecoder.decode(""), type);
        String name = data.getName();
        values.put(StringDecoder.decode(""), name);
        String size = data.getSize();
        values.put(StringDecoder.decode(""), size);
        String status = data.getStatus();
        values.put(StringDecoder.decode(""), status);
        String path = data.getPath();
        values.put(StringDecoder.decode(""), path);
        String packageName = data.getPackageName();
        values.put(KEY_PKG, packageName);
        return values;
    }

    /**
     * 插入一条数据，加同步锁控制
     * 如果URL已存在，则只更新该URL对应的非空字段
     *
     * @param data 要保存的数据
     */
    public void insert(DownloadItem data) {
        // A null item returns before the lock is taken, so nothing is opened or closed.
        if (data == null) {
            return;
        }
        synchronized (LOCK) {
            try {
                // Needed on every call but the first, because the finally block below closes the
                // database after each operation.
                if (!mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase = mDBHelper.getWritableDatabase();
                }
                mSQLiteDatabase.beginTransaction();
                String url = data.getUrl();
                String selection = StringDecoder.decode("");
                String[] selctionArgs = new String[]{url};
                // Looks for an existing row with this item's URL, which decides between a partial
                // update and a full row write.
                Cursor cursor = mSQLiteDatabase.query(StringDecoder.decode(""), COLUMNS, selection, selctionArgs, null, null, null);
                // When the URL exists, only non-empty fields overwrite the row; the name is never
                // part of this set. For example, an item with status "2" and an empty path changes
                // only the stored status and keeps the old path.
                if (cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    String status = data.getStatus();
                    if (!TextUtils.isEmpty(status)) {
                        values.put(StringDecoder.decode(""), status);
                    }
                    String sizeStr = data.getSize();
                    if (!TextUtils.isEmpty(sizeStr)) {
                        if (!"".equals(sizeStr)) {
                            values.put(StringDecoder.decode(""), sizeStr);
                        }
                    }
                    String type = data.getType();
                    if (!TextUtils.isEmpty(type)) {
                        values.put(StringDecoder.decode(""), type);
                    }
                    String pkg = data.getPackageName();
                    if (!TextUtils.isEmpty(pkg)) {
                        values.put(KEY_PKG, pkg);
                    }
                    String path = data.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        values.put(StringDecoder.decode(""), path);
                    }
                    // Writes the collected fields to the rows matching the URL under the decoded
                    // where clause.
                    mSQLiteDatabase.update(StringDecoder.decode(""), values, StringDecoder.decode(""), new String[]{url});
                } else {
                    // No row has this URL yet, so the whole item is written; replace inserts the
                    // row, or replaces one that clashes on a unique constraint.
                    ContentValues values = putData(data);
                    mSQLiteDatabase.replace(StringDecoder.decode(""), null, values);
                }
                cursor.close();
                // Reached only if nothing above threw; otherwise the transaction stays unmarked
                // and endTransaction rolls back every change made in it.
                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                // Runs on success and on failure; it commits if the transaction was marked
                // successful and rolls back if not, and the database is then closed for the next
                // call to reopen.
                mSQLiteDatabase.endTransaction();
                if (mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase.close();
                }
            }
        }
    }

    /**
     * Returns every stored row as a new DownloadItem, or an empty list if the table is empty or
     * the read fails; icon, selection and other in-memory fields keep their defaults.
     */
    public List<DownloadItem> query() {
        synchronized (LOCK) {
            List<DownloadItem> list = new ArrayList<>();
            try {
                if (!mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase = mDBHelper.getWritableDatabase();
                }
                mSQLiteDatabase.beginTransaction();
                Cursor cursor = mSQLiteDatabase.query(StringDecoder.decode(""), COLUMNS, null, null, null, null, null);
                // On an empty table moveToFirst leaves the cursor after the last row, so the loop
                // body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    DownloadItem data = new DownloadItem();
                    data.setUrl(cursor.getString(cursor.getColumnIndex(KEY_URL)));
                    data.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    data.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    data.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    data.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    data.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    String packageName = cursor.getString(cursor.getColumnIndex(KEY_PKG));
                    data.setPackageName(packageName);
                    // Each row is added at index 0, so the list ends up in the reverse of the
                    // cursor's order: rows A, B, C come back as C, B, A.
                    list.add(0, data);
                    cursor.moveToNext();
                }
                cursor.close();
                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mSQLiteDatabase.endTransaction();
                if (mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase.close();
                }
            }
            // Returned after the finally block has closed the database; on an exception the list
            // holds the rows read before the failure.
            return list;
        }
    }

    /**
     * Deletes the rows whose URL matches, using the same transaction, lock and close pattern as
     * insert.
     */
    public void clear(String url) {
        synchronized (LOCK) {
            try {
                if (!mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase = mDBHelper.getWritableDatabase();
                }
                mSQLiteDatabase.beginTransaction();
                String selection = StringDecoder.decode("");
                String[] selctionArgs = new String[]{url};
                // Deleting a URL that is not stored affects zero rows and still commits.
                mSQLiteDatabase.delete(StringDecoder.decode(""), selection, selctionArgs);
                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                mSQLiteDatabase.endTransaction();
                if (mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase.close();
                }
            }
        }
    }

    /**
     * Deletes every row in the table; passing a null where clause to delete matches all rows.
     */
    public void clear() {
        synchronized (LOCK) {
            try {
                if (!mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase = mDBHelper.getWritableDatabase();
                }
                mSQLiteDatabase.beginTransaction();
                mSQLiteDatabase.delete(StringDecoder.decode(""), null, null);
                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                mSQLiteDatabase.endTransaction();
                if (mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase.close();
                }
            }
        }
    }

    /**
     * Changes the row for url using only the non-empty fields of data, the same rule as insert's
     * existing-row branch, but never adds a row. A null data throws inside the try, so nothing is
     * written.
     */
    public void update(String url, DownloadItem data) {
        synchronized (LOCK) {
            try {
                if (!mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase = mDBHelper.getWritableDatabase();
                }
                mSQLiteDatabase.beginTransaction();
                ContentValues values = new ContentValues();
                String status = data.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    values.put(StringDecoder.decode(""), status);
                }
                String sizeStr = data.getSize();
                if (!TextUtils.isEmpty(sizeStr)) {
                    if (!"".equals(sizeStr)) {
                        values.put(StringDecoder.decode(""), sizeStr);
                    }
                }
                String type = data.getType();
                if (!TextUtils.isEmpty(type)) {
                    values.put(StringDecoder.decode(""), type);
                }
                String pkg = data.getPackageName();
                if (!TextUtils.isEmpty(pkg)) {
                    values.put(KEY_PKG, pkg);
                }
                String path = data.getPath();
                if (!TextUtils.isEmpty(path)) {
                    values.put(StringDecoder.decode(""), path);
                }
                // If every field was empty, values is empty; SQLiteDatabase.update rejects empty
                // values with an exception, the catch absorbs it and the transaction rolls back
                // without a write.
                mSQLiteDatabase.update(StringDecoder.decode(""), values, StringDecoder.decode(""), new String[]{url});
                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                mSQLiteDatabase.endTransaction();
                if (mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase.close();
                }
            }
        }
    }

    /**
     * Sets only the status column of the row for url.
     */
    public void updateStatus(String url, String status) {
        synchronized (LOCK) {
            try {
                if (!mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase = mDBHelper.getWritableDatabase();
                }
                mSQLiteDatabase.beginTransaction();
                ContentValues values = new ContentValues();
                // A null status leaves values empty, so the update below throws, the catch absorbs
                // it and nothing changes; an empty string, unlike in update, is still written.
                if (status != null) {
                    values.put(StringDecoder.decode(""), status);
                }
                mSQLiteDatabase.update(StringDecoder.decode(""), values, StringDecoder.decode(""), new String[]{url});
                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                mSQLiteDatabase.endTransaction();
                if (mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase.close();
                }
            }
        }
    }

    /**
     * Writes the current size and, when given, the total size to the row for url, each under its
     * own decoded column.
     */
    public void updateSize(String url, String size, String totalSize) {
        synchronized (LOCK) {
            try {
                if (!mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase = mDBHelper.getWritableDatabase();
                }
                mSQLiteDatabase.beginTransaction();
                ContentValues values = new ContentValues();
                // size is written when it is not null, even if empty, while totalSize must be
                // non-empty; if both are skipped, values is empty and the update throws and rolls
                // back.
                if (size != null) {
                    values.put(StringDecoder.decode(""), size);
                }
                if (!TextUtils.isEmpty(totalSize)) {
                    values.put(StringDecoder.decode(""), totalSize);
                }
                mSQLiteDatabase.update(StringDecoder.decode(""), values, StringDecoder.decode(""), new String[]{url});
                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                mSQLiteDatabase.endTransaction();
                if (mSQLiteDatabase.isOpen()) {
                    mSQLiteDatabase.close();
                }
            }
        }
    }

}
