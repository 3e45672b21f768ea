/*
 * Stores and reads integrity check results in the integrity table of the app's SQLite database.
 * Each call opens a new helper and connection and closes both before returning. saveRecord inserts
 * one row stamped with the current time and then trims the table, and loadRecords returns the rows
 * newest first.
 */
package service.vcat.smartro.com.vcat.ui.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import service.vcat.smartro.com.vcat.ui.util.DateUtil;

public class IntegrityRecordDao {

    public void saveRecord(Context context, String name, boolean result) {
        VcatDatabaseHelper helper = new VcatDatabaseHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", name);
        // The yyyyMMddHHmmss text sorts in time order, which both the trim query and the "date
        // desc" ordering rely on.
        values.put("date", DateUtil.formatNow("yyyyMMddHHmmss"));
        // result is stored as the text "OK" or "FAIL", not as a boolean.
        values.put("result", result == true ? "OK" : "FAIL");

        database.insert(VcatDatabaseHelper.TABLE_INTEGRITY, null, values);
        // keep only the three most recent records
        database.execSQL("delete from integrity where date not in "
                + "(select date from integrity order by date desc limit 3);");
        database.close();
        helper.close();
    }

    public List<IntegrityRecord> loadRecords(Context context) {
        List<IntegrityRecord> list = new ArrayList<>();

        VcatDatabaseHelper helper = new VcatDatabaseHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        Cursor cursor = database.query(VcatDatabaseHelper.TABLE_INTEGRITY,
                integrityColumns, null, null, null, null, "date desc");

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Column indexes follow integrityColumns: 0 is name, 1 is date and 2 is result,
                // passed to IntegrityRecord in that order.
                list.add(new IntegrityRecord(cursor.getString(0), cursor
                        .getString(1), cursor.getString(2)));
            }
        }

        database.close();
        helper.close();

        return list;
    }

    private final String[] integrityColumns = {"name", "date", "result"};

}
