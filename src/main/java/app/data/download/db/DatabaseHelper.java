/*
 * Opens the download.db SQLite database at version 1 and creates its single download table on
 * first open, taking the column names from DownloadDao's constants.
 */
package app.data.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The URL is the primary key, so each URL has one row; every other column, size included,
        // is stored as TEXT.
        db.execSQL("CREATE TABLE " + DownloadDao.KEY_DOWNLOAD + " (" + DownloadDao.KEY_URL + " TEXT PRIMARY KEY, "
                + DownloadDao.KEY_TYPE + " TEXT, " + DownloadDao.KEY_SIZE + " TEXT, " + DownloadDao.KEY_NAME + " TEXT, "
                + DownloadDao.KEY_STATUS + " TEXT, " + DownloadDao.KEY_PATH + " TEXT, " + DownloadDao.KEY_PKG + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
