/*
 * Writes a path straight into the app's SQLite record table, then opens the list screen. The test
 * checks the row's summary, the intent that opens it, and the locus JSON the show screen builds
 * for a route id. A second test checks the empty case. record() fills every column from a single
 * ";"-joined point string.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorrorix.xoosh.cn.xoosh.activity.myroute.RecordPathActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RecordShowActivity;
import dorrorix.xoosh.cn.xoosh.database.DbAdapter;

/** Recorded paths: kept in the app's SQLite store, listed, shown, and read for a route's locus. */
public class RecordPathTest extends RouteToolTestBase {

    /** Stores a path as a recorder would: points "lat,lng" joined with ";". */
    private static void record(String distance, String points, long start, long end) {
        Context app = RuntimeEnvironment.getApplication();
        // Opening and closing the app's adapter creates the database and its table, so the raw
        // insert below finds the record table.
        new DbAdapter(app).open().close();
        SQLiteDatabase db = app.openOrCreateDatabase("record.db", Context.MODE_PRIVATE, null);
        ContentValues values = new ContentValues();
        values.put("distance", distance);
        values.put("averagespeed", "1.2");
        // The start point is the text before the first ";" and the end point the text after the
        // last. The points string needs at least one ";", or substring is given -1 and throws.
        values.put("startpoint", points.substring(0, points.indexOf(';')));
        values.put("endpoint", points.substring(points.lastIndexOf(';') + 1));
        values.put("pathline", points);
        values.put("starttime", start);
        values.put("endtime", end);
        db.insert("record", null, values);
        db.close();
    }

    @Test
    public void aRecordedPathIsListedOpenedAndReadForTheLocus() {
        // Times are in milliseconds. An end 1,266,000 ms after the start is listed as
        // "duration:1266.0s".
        long start = 1_700_000_000_000L;
        record("1520", "39.903182,116.397755;39.9101,116.3975;39.916345,116.397155", start, start + 1_266_000);
        RecordPathActivity list = start(RecordPathActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordPathActivity.class));
        ListView rows = list.findViewById(R.id.recordlist);
        waitFor("the record", () -> showsText(rows, "distance:1520m, duration:1266.0s, averageSpeed:1.2m/s"));
        // Clicking row 0 opens the show screen with record_id 1, the first row id in the fresh
        // database.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent show = shadowOf(list).getNextStartedActivity();
        assertEquals(1, show.getIntExtra("record_id", 0));
        RecordShowActivity shown = start(RecordShowActivity.class, show);
        // The locus for line "7" takes its total length from the stored distance and includes the
        // middle point of the path.
        String locus = shown.getLocUs("7");
        assertTrue(locus, locus.contains("\"totalTraceLength\":\"1520\"") && locus.contains("\"lineId\":\"7\"")
                && locus.contains("39.9101"));
    }

    @Test
    public void withoutARecordTheLocusIsEmpty() {
        RecordPathActivity list = start(RecordPathActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordPathActivity.class));
        assertEquals(0, ((ListView) list.findViewById(R.id.recordlist)).getCount());
        // With no stored record the list is empty and the locus is an empty string.
        assertEquals("", list.getLocUs("7"));
    }
}
