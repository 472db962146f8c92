/*
 * Reads tracks back from the record table of a local SQLite database. open() builds a
 * DatabaseHelper, whose onCreate makes the table when the file is first created, and keeps its
 * writable database for the queries. Both queries turn each row into a PathRecord through
 * readRecord, which parses the point columns with parseLocation and parseLocations. The queries
 * close their own cursors; close() releases the database.
 */
package dorrorix.xoosh.cn.xoosh.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.entity.PathRecord;

/**
 * SQLite store of recorded tracks (PathRecord). Call open() before a query and close() after.
 * A point is kept as "latitude,longitude"; a track's points are joined with ";".
 */
public class DbAdapter {
    private static final String DATABASE_NAME = "record.db";
    private static final int DATABASE_VERSION = 1;
    private static final String RECORD_TABLE = "record";

    private static final String KEY_ROWID = "id";
    private static final String KEY_DISTANCE = "distance";
    private static final String KEY_AVERAGESPEED = "averagespeed";
    private static final String KEY_STARTPOINT = "startpoint";
    private static final String KEY_ENDPOINT = "endpoint";
    private static final String KEY_PATHLINE = "pathline";
    private static final String KEY_STARTTIME = "starttime";
    private static final String KEY_ENDTIME = "endtime";

    /**
     * Distance and average speed are stored as text and the two times as integers, matching the
     * getString and getLong calls in readRecord.
     */
    private static final String CREATE_TABLE = "create table if not exists " + RECORD_TABLE + " ("
            + KEY_ROWID + " integer primary key autoincrement, "
            + KEY_DISTANCE + " text, "
            + KEY_AVERAGESPEED + " text, "
            + KEY_STARTPOINT + " text, "
            + KEY_ENDPOINT + " text, "
            + KEY_PATHLINE + " text, "
            + KEY_STARTTIME + " integer, "
            + KEY_ENDTIME + " integer);";

    /**
     * Both queries use this one column list, so readRecord can rely on every column it asks for
     * being present.
     */
    private static final String[] COLUMNS = {KEY_ROWID, KEY_DISTANCE, KEY_AVERAGESPEED,
            KEY_STARTPOINT, KEY_ENDPOINT, KEY_PATHLINE, KEY_STARTTIME, KEY_ENDTIME};

    private final Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created; "if not exists" also keeps the
            // statement from failing on an existing table.
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DbAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new helper; getWritableDatabase creates or opens the file and may throw
     * SQLException when it cannot.
     */
    public DbAdapter open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Guards a close() that came without an open() first; closing the helper closes the
        // database it opened.
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * All stored tracks, oldest first.
     */
    public List<PathRecord> queryRecordAll() {
        List<PathRecord> records = new ArrayList<>();
        // Ordered by the autoincrement id, which grows with each insert.
        Cursor cursor = db.query(RECORD_TABLE, COLUMNS, null, null, null, null, KEY_ROWID);
        try {
            while (cursor.moveToNext()) {
                records.add(readRecord(cursor));
            }
        } finally {
            // Runs in finally, so the cursor is closed even when readRecord throws, e.g.
            // IllegalArgumentException from getColumnIndexOrThrow.
            cursor.close();
        }
        return records;
    }

    /**
     * The track with the given id, or null if there is none.
     */
    public PathRecord queryRecordById(int id) {
        // The id goes in as a bound argument rather than as part of the SQL text.
        Cursor cursor = db.query(RECORD_TABLE, COLUMNS, KEY_ROWID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            // The id is the primary key, so at most one row can match.
            return cursor.moveToFirst() ? readRecord(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private static PathRecord readRecord(Cursor cursor) {
        PathRecord record = new PathRecord();
        record.setId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ROWID)));
        record.setDistance(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DISTANCE)));
        record.setAveragespeed(cursor.getString(cursor.getColumnIndexOrThrow(KEY_AVERAGESPEED)));
        record.setStartpoint(parseLocation(cursor.getString(cursor.getColumnIndexOrThrow(KEY_STARTPOINT))));
        record.setEndpoint(parseLocation(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ENDPOINT))));
        record.setPathline(parseLocations(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PATHLINE))));
        record.setmStartTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_STARTTIME)));
        record.setmEndTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ENDTIME)));
        return record;
    }

    /**
     * "lat,lng" to a location; null for an empty or malformed text.
     */
    private static AMapLocation parseLocation(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        // Anything other than exactly one comma gives null: "1,2,3" splits into three parts, and
        // text without a comma gives one.
        if (parts.length != 2) {
            return null;
        }
        try {
            AMapLocation location = new AMapLocation("");
            // trim lets spaces sit around the comma: " 31.5, 120.3" parses to latitude 31.5 and
            // longitude 120.3.
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            return location;
        } catch (NumberFormatException e) {
            // A part that is not a number, such as the "a" in "a,2", also gives null instead of
            // throwing.
            return null;
        }
    }

    /**
     * "lat,lng;lat,lng;..." to locations, skipping malformed points.
     */
    private static List<AMapLocation> parseLocations(String text) {
        List<AMapLocation> locations = new ArrayList<>();
        if (text == null) {
            // Null text gives an empty list, never null, so callers can iterate the path directly.
            return locations;
        }
        // Each point is parsed on its own, so "1,2;x;3,4" gives two locations; split drops
        // trailing empty pieces, so a final ";" adds nothing.
        for (String point : text.split(";")) {
            AMapLocation location = parseLocation(point);
            if (location != null) {
                locations.add(location);
            }
        }
        return locations;
    }
}
