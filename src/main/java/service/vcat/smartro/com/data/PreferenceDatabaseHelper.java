/*
 * Opens or creates the vcat_prefer.db SQLite database through SQLiteOpenHelper. On first open,
 * onCreate builds the tb_tran_rec table with an integer primary key and tran_json, date and time
 * text columns.
 */
package service.vcat.smartro.com.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PreferenceDatabaseHelper extends SQLiteOpenHelper {
	
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "vcat_prefer.db";
	
	public static final String TABLE_TRAN_REC		= "tb_tran_rec";
	
	public static final String TABLE_USB_ID_PORT	= "usb_id_port";
	
	/**
	 * 생성자. 
	 */
	public PreferenceDatabaseHelper(Context context) {
		// Uses database version 1 and passes null for the cursor factory, so SQLite's default
		// cursor factory is used.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
    
	/**
	 * DB Creation
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// If execSQL throws, setTransactionSuccessful is skipped, so endTransaction rolls the
		// create back; the exception is only printed and onCreate still returns normally.
		db.beginTransaction();
		
		try{
			StringBuilder tb_tran_rec = new StringBuilder();
			
			// "if not exists" makes the statement harmless when the table is already there.
			tb_tran_rec.append( "create table if not exists " ); 
			tb_tran_rec.append( TABLE_TRAN_REC );
			tb_tran_rec.append( " (_id integer primary key, tran_json text, date text, time text);" );
			
			db.execSQL(tb_tran_rec.toString()); 
			
			db.setTransactionSuccessful();
			
		} catch( SQLException e ) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		
	}

	
	/**
	 * SQLiteOpenHelper calls this only when DATABASE_VERSION rises above the stored version; it
	 * currently does nothing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
