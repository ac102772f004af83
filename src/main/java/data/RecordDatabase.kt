/*
 * Wraps one SQLiteOpenHelper over the record table and offers list, insert, update and delete
 * calls on it. open() caches the writable database in db, and every call goes through that field.
 * While db is null (before open or after close), the calls return null, -1, false or zero rows
 * instead of throwing. Inserts and updates use compiled statements with bound values, bind null
 * for null strings, and close each statement in finally.
 */
package data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Local SQLite store of the recordings. Columns read by callers: _id, name (voice file path),
 * img_src, title, desc, public_range, adult, price, tag, is_upload. open() before use.
 */
class RecordDatabase(context: Context) {

    /**
     * Creates the table on the first open; desc is quoted because DESC is an SQL keyword.
     */
    private val helper = object : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, img_src TEXT, title TEXT, " +
                    "\"desc\" TEXT, public_range TEXT, adult TEXT, price INTEGER, tag TEXT, " +
                    "is_upload TEXT)"
            )
        }

        // Nothing migrates here: raising DATABASE_VERSION leaves an existing table exactly as it
        // is.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * Null until open() and again after close(); every method checks it first.
     */
    private var db: SQLiteDatabase? = null

    fun open() {
        // Creates or opens the file and runs onCreate the first time; this throws if the database
        // cannot be opened for writing.
        db = helper.writableDatabase
    }

    fun close() {
        helper.close()
        db = null
    }

    fun getAllColumns(): Cursor? {
        // Lists the newest recording first, since AUTOINCREMENT ids only grow; the caller owns the
        // cursor and must close it.
        return db?.rawQuery("SELECT * FROM $TABLE ORDER BY _id DESC", null)
    }

    /** Stores a new recording; returns its _id, or -1 on failure. */
    fun insertColumn(
        name: String?, imgSrc: String?, title: String?, desc: String?,
        publicRange: String?, adult: String?, price: Int, tag: String?
    ): Long {
        // Before open() nothing is inserted; -1 is also what executeInsert returns on failure.
        val database = db ?: return -1L
        val statement = database.compileStatement(
            "INSERT INTO $TABLE (name, img_src, title, \"desc\", public_range, adult, price, tag) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?)"
        )
        // is_upload is not in the INSERT, so a new row holds NULL there until updateIsUploadColumn
        // sets it.
        try {
            bind(statement, 1, name)
            bind(statement, 2, imgSrc)
            bind(statement, 3, title)
            bind(statement, 4, desc)
            bind(statement, 5, publicRange)
            bind(statement, 6, adult)
            // Indexes are 1-based and follow the column order in the INSERT text.
            statement.bindLong(7, price.toLong())
            bind(statement, 8, tag)
            return statement.executeInsert()
        } finally {
            // Closing in finally frees the statement even when binding or executing throws.
            statement.close()
        }
    }

    /** An update that ran is a success, also when it matched no row (a cancelled edit saves against record 0). */
    fun updateColumn(
        recordNum: Int, title: String?, desc: String?, publicRange: String?,
        adult: String?, price: Int, tag: String?
    ): Boolean {
        val database = db ?: return false
        val statement = database.compileStatement(
            "UPDATE $TABLE SET title = ?, \"desc\" = ?, public_range = ?, adult = ?, price = ?, tag = ? " +
                "WHERE _id = ?"
        )
        try {
            bind(statement, 1, title)
            bind(statement, 2, desc)
            bind(statement, 3, publicRange)
            bind(statement, 4, adult)
            statement.bindLong(5, price.toLong())
            bind(statement, 6, tag)
            statement.bindLong(7, recordNum.toLong())
            // executeUpdateDelete returns the number of changed rows, which is never negative. So
            // this is true whenever the statement ran: a missing _id changes 0 rows and still
            // gives true.
            return statement.executeUpdateDelete() >= 0
        } finally {
            statement.close()
        }
    }

    fun updateImageColumn(recordNum: Int, imgSrc: String?): Boolean {
        // Changes only img_src for that row; the success rule is the one in update.
        return update(recordNum, "img_src", imgSrc)
    }

    fun updateIsUploadColumn(recordNum: Int, isUpload: String?): Boolean {
        return update(recordNum, "is_upload", isUpload)
    }

    fun deleteColumn(recordNum: Int): Boolean {
        // True only when a row was removed; before open() the elvis gives 0, which makes it false.
        return (db?.delete(TABLE, "_id = ?", arrayOf(recordNum.toString())) ?: 0) > 0
    }

    private fun update(recordNum: Int, column: String, value: String?): Boolean {
        val database = db ?: return false
        // Only the value and id are bound; the column name goes into the SQL text, so callers pass
        // fixed names.
        val statement = database.compileStatement("UPDATE $TABLE SET $column = ? WHERE _id = ?")
        try {
            bind(statement, 1, value)
            statement.bindLong(2, recordNum.toLong())
            return statement.executeUpdateDelete() >= 0
        } finally {
            statement.close()
        }
    }

    private fun bind(statement: android.database.sqlite.SQLiteStatement, index: Int, value: String?) {
        // bindString rejects null, so a null value goes through bindNull and is stored as SQL
        // NULL.
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    private companion object {
        const val DATABASE_NAME = "record.db"
        const val DATABASE_VERSION = 1
        const val TABLE = "record"
    }
}
