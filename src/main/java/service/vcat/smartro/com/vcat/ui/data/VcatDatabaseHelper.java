/*
 * Opens the app's SQLite file at schema version 1 through SQLiteOpenHelper, which calls onCreate
 * when the file is first created. onCreate builds the integrity table inside a transaction, and
 * onUpgrade does nothing.
 */
package service.vcat.smartro.com.vcat.ui.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VcatDatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_TRAN_REC = "tb_tran_rec";

    public static final String TABLE_INTEGRITY = "integrity";

    private static final String DATABASE_NAME = "vcat.db";

    /**
     * SQLiteOpenHelper calls onUpgrade only when the stored version is lower than this value.
     */
    private static final int DATABASE_VERSION = 1;

    public VcatDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If execSQL throws, the error is printed and endTransaction rolls back, because
        // setTransactionSuccessful was never reached.
        db.beginTransaction();
        try {
            // "if not exists" leaves an existing integrity table untouched. _id is the integer row
            // key, and name, date and result are text.
            String createIntegrity = "create table if not exists integrity (_id integer primary key, name text, date text, result text);";

            db.execSQL(createIntegrity);

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
