/*
 * Keeps the station list in one SQLite table; rows are read back in insertion order and removed by
 * name. MainActivity creates one store, and refreshRadioList rebuilds the UI from getRadios.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The stations, kept in SQLite so a deletion lasts. The first use seeds the table from the arrays
 * in res/values/stations.xml.
 */
public class RadioStore extends SQLiteOpenHelper {
	private Context context;

	public RadioStore(Context context) {
		super(context, "radios.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs this only when the database file does not exist yet, so the seed
		// rows are inserted once per install. The frequency and URL arrays must be at least as
		// long as the name array.
		db.execSQL("CREATE TABLE radios (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, frequency TEXT, url TEXT)");
		Resources res = context.getResources();
		String[] names = res.getStringArray(R.array.radio_names);
		String[] frequencies = res.getStringArray(R.array.radio_frequencies);
		String[] urls = res.getStringArray(R.array.radio_urls);
		for (int i = 0; i < names.length; i++) {
			ContentValues values = new ContentValues();
			values.put("name", names[i]);
			values.put("frequency", frequencies[i]);
			values.put("url", urls[i]);
			db.insert("radios", null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * A row for each station, in the order they were added.
	 */
	public ArrayList<RadioItem> getRadios() {
		ArrayList<RadioItem> radios = new ArrayList<RadioItem>();
		// The order of the columns here fixes the indexes 0, 1 and 2 read below.
		Cursor cursor = getReadableDatabase().query("radios", new String[] { "name", "frequency", "url" }, null,
				null, null, null, "_id");
		while (cursor.moveToNext()) {
			radios.add(new RadioItem(context, cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		return radios;
	}

	public void deleteRadio(String name) {
		// Deletes every row with this name, or none if there is no match; the UI changes only when
		// refreshRadioList runs.
		getWritableDatabase().delete("radios", "name = ?", new String[] { name });
	}
}
