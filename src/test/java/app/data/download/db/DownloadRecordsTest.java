package app.data.download.db;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadRecordsTest {

    @Test
    public void daoRunsOnHelperDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        Cursor cursor = db.query(DownloadDao.KEY_DOWNLOAD, null, null, null, null, null, null);
        assertEquals(Arrays.asList(DownloadDao.KEY_URL, DownloadDao.KEY_TYPE, DownloadDao.KEY_SIZE, DownloadDao.KEY_NAME,
                DownloadDao.KEY_STATUS, DownloadDao.KEY_PATH, DownloadDao.KEY_PKG), Arrays.asList(cursor.getColumnNames()));
        cursor.close();
        db.close();
        DownloadDao dao = new DownloadDao(context);
        DownloadItem item = new DownloadItem();
        item.setUrl("http://127.0.0.1/a.apk");
        item.setStatus("1");
        // the dao's table and most column names are hidden ("" until decoded):
        // each statement fails inside the dao's own catch, nothing is stored
        dao.update(item.getUrl(), item);
        dao.updateStatus(item.getUrl(), "2");
        dao.updateSize(item.getUrl(), "5", "10");
        dao.clear(item.getUrl());
        dao.clear();
        assertTrue(dao.query().isEmpty());
        // insert fails inside its transaction too, and ends it before closing: the next call still runs
        dao.insert(item);
        assertTrue(dao.query().isEmpty());
    }
}
