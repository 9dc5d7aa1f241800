/*
 * Keeps a local SQLite table of saved groups with name, link, language and category. It offers
 * insert, delete by link, a row count and a check for whether a link is stored. Callers construct
 * it, call open() to put a writable database in mdb before any data method, and call close() when
 * finished. The nested SQLiteOpenHelper creates the table on first open and drops and recreates it
 * whenever DATABASE_VERSION rises, discarding all saved rows.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlLiteDbHelper {


    // Database table


    public static final String TABLE_NAME = "WhatsAppGroup";

    /*DataBase name*/
    private static String DATABASE_NAME = "WhatsAppGroup.db";
    /*Row title Name*/
    private static String GROUP_NAME = "group_name";
    /**
     * Column names are used both in CREATE_TABLE and in the ContentValues keys, so a change here
     * also needs a version bump for existing databases.
     */
    private static String GROUP_LINK = "group_link";
    private static String LANGUAGE = "language";
    private static String CATEGORY = "category";


    /**
     * Raising this runs onUpgrade, which deletes all stored groups.
     */
    private static final int DATABASE_VERSION = 1;

    public Context mCtx = null;

    // Table Create Statements

    private final static String CREATE_TABLE = "create table if not exists " + TABLE_NAME
            + "("
            + "id INTEGER primary key autoincrement,"
            + GROUP_NAME + " text,"
            + GROUP_LINK+ " text,"
            + LANGUAGE + " text,"
            + CATEGORY + " text"
            + ")";

    /**
     * Null until open() runs; the data methods dereference it directly.
     */
    private SQLiteDatabase mdb;
    private DataBaseHelper mDbHelper;
    /**
     * Database helper class to create/open/upgrade database
     */
    private static class DataBaseHelper extends SQLiteOpenHelper {
        public DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade discards existing rows instead of migrating them.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

    public SqlLiteDbHelper(Context context) {
        this.mCtx = context;
        mDbHelper = new DataBaseHelper(mCtx);
    }

    /****************************************************
     * Opening the database
     *****************************************************/
    public SqlLiteDbHelper open() throws SQLException {
        // Replaces the helper built in the constructor with a fresh one; the earlier helper never
        // opened a database.
        mDbHelper = new DataBaseHelper(mCtx);
        mdb = mDbHelper.getWritableDatabase();
        return this;
    }

    /**********************************************************
     * Closing the database
     ***********************************************************/
    public void close() {
        // Closes the database reached through the current helper, so mdb must not be used
        // afterwards.
        mDbHelper.close();
    }

    /*Insert*/
    public void insertData(String group_name,String group_link,String language,String  category) {
        ContentValues row = new ContentValues();
        row.put(GROUP_NAME,group_name);
        row.put(GROUP_LINK,group_link);
        row.put(LANGUAGE,language);
        row.put(CATEGORY,category);

        // No uniqueness constraint exists on the link, so inserting the same link twice stores two
        // rows; insert's -1 failure result is discarded.
        mdb.insert(TABLE_NAME, null, row);
    }

    /*Delete*/
    public void deleteData(String group_link) {
        // Deletes every row with this exact link, so duplicates are all removed together.
        mdb.delete(TABLE_NAME, GROUP_LINK + "=?", new String[]{group_link});
    }

    /*GET DATA COUNT*/
    public int dataCount() {
        int total_count;
        // Fetches every row only to count them; an empty table gives 0.
        String selectQuery = "select * from " + TABLE_NAME;
        Cursor cursor = mdb.rawQuery(selectQuery, null);
        total_count = cursor.getCount();
        cursor.close();

        return total_count;
    }

    public boolean isGroupAdd(String group_link) {
        boolean addOrNot=false;
        String selectQuery = "select * from " + TABLE_NAME;
        Cursor cursor = mdb.rawQuery(selectQuery, null);
        // On an empty table moveToFirst fails, the loop runs zero times and the method returns
        // false.
        cursor.moveToFirst();
        for (int k = 0; k < cursor.getCount(); k++) {
            // Index 2 is group_link given the column order id, group_name, group_link; the scan
            // goes on past a match, and any match makes the result true.
            if(cursor.getString(2).equals(group_link)){
                addOrNot=true;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return addOrNot;
    }



}
