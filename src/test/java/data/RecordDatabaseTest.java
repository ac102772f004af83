package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordDatabaseTest {
    private RecordDatabase database;

    @Before
    public void open() {
        database = new RecordDatabase(RuntimeEnvironment.getApplication());
        database.open();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void storesReadsUpdatesAndDeletesRecordings() {
        long id = database.insertColumn("/rec/1.m4a", "", "Title", "A desc; with 'quotes'", "all", "n", 3, "");
        assertTrue(id > 0);
        int recordNum = (int) id;

        assertTrue(database.updateColumn(recordNum, "New title", "New desc", "private", "y", 5, ""));
        assertTrue(database.updateImageColumn(recordNum, "/img/1.jpg"));
        assertTrue(database.updateIsUploadColumn(recordNum, "y"));

        Cursor cursor = database.getAllColumns();
        assertTrue(cursor.moveToNext());
        assertEquals(recordNum, cursor.getInt(cursor.getColumnIndex("_id")));
        assertEquals("/rec/1.m4a", cursor.getString(cursor.getColumnIndex("name")));
        assertEquals("New title", cursor.getString(cursor.getColumnIndex("title")));
        assertEquals("New desc", cursor.getString(cursor.getColumnIndex("desc")));
        assertEquals("private", cursor.getString(cursor.getColumnIndex("public_range")));
        assertEquals("y", cursor.getString(cursor.getColumnIndex("adult")));
        assertEquals(5, Integer.parseInt(cursor.getString(cursor.getColumnIndex("price"))));
        assertEquals("", cursor.getString(cursor.getColumnIndex("tag")));
        assertEquals("y", cursor.getString(cursor.getColumnIndex("is_upload")));
        assertEquals("/img/1.jpg", cursor.getString(cursor.getColumnIndex("img_src")));
        assertFalse(cursor.moveToNext());
        cursor.close();

        assertTrue(database.deleteColumn(recordNum));
        cursor = database.getAllColumns();
        assertFalse(cursor.moveToNext());
        cursor.close();

        RecordItem item = new RecordItem();
        item.set_upload("y");
        assertEquals("y", item.is_upload());
        assertNull(item.getVoice_src());
    }
}
