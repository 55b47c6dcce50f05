/*
 * Keeps saved bundles in one SQLite table and the channels of each bundle in a second table,
 * linked only by bundle_id. Every write that touches both tables runs in a single transaction, so
 * a bundle and its channels are stored or removed together. Reads fetch the readable database on
 * each call and close their cursor with try-with-resources. Channel rows come back from
 * getGroupVideos as video models, one page at a time, filtered by group and name.
 */
package local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.base.entity.AppResult;
import com.app.data.model.AppVideoModel;
import com.app.data.model.BundleModel;
import com.app.data.model.LinkModel;
import com.app.data.repository.database.model.LocalBundleModel;
import com.app.data.repository.database.model.LocalM3uModel;

import java.util.ArrayList;
import java.util.List;

import repository.BaseRepository;

/**
 * The local database: the saved bundles, and the channels of each M3U bundle. Calls block; the use
 * cases run them off the main thread.
 */
public class BundleRepository extends BaseRepository {
    /**
     * Every method reaches the database through this helper, so reads and writes share the one
     * connection it opens.
     */
    private final SQLiteOpenHelper helper;

    public BundleRepository(Context context) {
        // Opening is lazy: onCreate runs on the first getReadableDatabase or getWritableDatabase
        // call against a missing file, not in this constructor.
        helper = new SQLiteOpenHelper(context, "bundles.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT ids grow with each insert and are not reused after a delete, so
                // ordering by id gives the order in which bundles were saved.
                db.execSQL("CREATE TABLE bundles (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, uri TEXT,"
                        + " api_key TEXT, sha1 TEXT, is_m3u INTEGER, version_code INTEGER)");
                // There is no foreign key on bundle_id, so delete and replaceChannels remove a
                // bundle's channels themselves.
                db.execSQL("CREATE TABLE channels (id INTEGER PRIMARY KEY AUTOINCREMENT, bundle_id INTEGER,"
                        + " name TEXT, logo TEXT, group_name TEXT, url TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Returns every bundle in saved order, or an empty list when none is saved; the cursor indexes
     * below follow this SELECT list, not the table's column order.
     */
    public ArrayList<BundleModel> getBundles() {
        ArrayList<BundleModel> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT id, name, uri, api_key, is_m3u, version_code, sha1 FROM bundles ORDER BY id", null)) {
            while (c.moveToNext()) {
                // The third constructor argument is null; the others take id, name, uri, api_key,
                // is_m3u, version_code and sha1, in that order.
                list.add(new BundleModel(c.getLong(0), c.getString(1), null, c.getString(2), c.getString(3),
                        c.getInt(4), c.getInt(5), c.getString(6)));
            }
        }
        return list;
    }

    /**
     * The row id of the bundle saved with this uri, or -1.
     */
    public long findByUri(String uri) {
        // The uri must match exactly; when several rows share a uri, the first row the cursor
        // returns decides the result.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT id FROM bundles WHERE uri = ?",
                new String[]{uri})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /**
     * Saves the bundle and its channels (none for a server bundle); returns the row id, -1 on failure.
     */
    public long insert(LocalBundleModel bundle, List<LocalM3uModel> channels) {
        // This may create the tables on first use, before the transaction below starts.
        SQLiteDatabase db = helper.getWritableDatabase();
        // The bundle row and its channels commit as one unit: if a channel insert throws,
        // endTransaction also rolls back the bundle row.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("name", bundle.getName());
            values.put("uri", bundle.getUri());
            values.put("api_key", bundle.getApiKey());
            values.put("sha1", bundle.getSha1());
            values.put("is_m3u", bundle.isM3u());
            values.put("version_code", bundle.getVersionCode());
            // db.insert returns -1 on failure instead of throwing, and the method then returns
            // that value.
            long id = db.insert("bundles", null, values);
            // Channels need a real row id as their bundle_id, so they are written only after one
            // exists; a null list writes none.
            if (id > 0 && channels != null) {
                insertChannels(db, id, channels);
            }
            // Without this mark, endTransaction in finally would roll everything back; an
            // exception before it gives exactly that rollback.
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Puts channels in place of the bundle's current ones.
     */
    public void replaceChannels(long bundleId, List<LocalM3uModel> channels) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Delete and insert share one transaction, so the old channels are gone only if the
            // new ones are stored as well.
            db.delete("channels", "bundle_id = ?", new String[]{String.valueOf(bundleId)});
            insertChannels(db, bundleId, channels);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs inside the caller's open transaction, so N channels commit together instead of as N
     * separate writes.
     */
    private static void insertChannels(SQLiteDatabase db, long bundleId, List<LocalM3uModel> channels) {
        for (LocalM3uModel channel : channels) {
            ContentValues values = new ContentValues();
            values.put("bundle_id", bundleId);
            values.put("name", channel.getName());
            values.put("logo", channel.getLogo());
            values.put("group_name", channel.getGroup());
            values.put("url", channel.getUrl());
            db.insert("channels", null, values);
        }
    }

    /**
     * Deletes the bundle and its channels; returns the number of bundles deleted.
     */
    public int delete(long bundleId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] args = {String.valueOf(bundleId)};
        // Channels are removed before the bundle inside one transaction, so no channels outlive
        // their bundle; an unknown id deletes nothing and returns 0.
        db.beginTransaction();
        try {
            db.delete("channels", "bundle_id = ?", args);
            int count = db.delete("bundles", "id = ?", args);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The group names of a bundle's channels, sorted, without empty ones.
     */
    public ArrayList<String> getGroups(long bundleId) {
        ArrayList<String> list = new ArrayList<>();
        // DISTINCT lists each group once, and ORDER BY uses SQLite's default binary collation, so
        // uppercase names sort before lowercase ones; channels with a NULL or empty group add no
        // entry.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT DISTINCT group_name FROM channels"
                        + " WHERE bundle_id = ? AND group_name IS NOT NULL AND group_name != '' ORDER BY group_name",
                new String[]{String.valueOf(bundleId)})) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    /**
     * One page of a bundle's channels as videos, in saved order, limited to groupName and to names
     * containing query when those are given.
     */
    public AppResult<AppVideoModel> getGroupVideos(long bundleId, int pageSize, int page, String query, String groupName) {
        // The WHERE clause grows step by step with ? placeholders, and args is filled in the same
        // order, because rawQuery binds them by position.
        StringBuilder sql = new StringBuilder("SELECT id, name, logo, group_name, url FROM channels WHERE bundle_id = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(bundleId));
        // A null groupName means all groups; an empty string is still a filter and matches only
        // channels with an empty group.
        if (groupName != null) {
            sql.append(" AND group_name = ?");
            args.add(groupName);
        }
        // A null or empty query adds no filter; otherwise LIKE with % on both sides matches the
        // text anywhere in the name, ignoring case for ASCII letters.
        if (query != null && query.length() > 0) {
            sql.append(" AND name LIKE ?");
            args.add("%" + query + "%");
        }
        // Paging uses OFFSET: page 2 with pageSize 21 skips 42 rows and returns rows 43 to 63 in
        // id order.
        sql.append(" ORDER BY id LIMIT ? OFFSET ?");
        args.add(String.valueOf(pageSize));
        // The long cast stops page * pageSize from overflowing int before it is turned into text.
        args.add(String.valueOf((long) page * pageSize));
        ArrayList<AppVideoModel> videos = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                ArrayList<LinkModel> links = new ArrayList<>();
                // Channels play with the first language code, the one the player picker lists first.
                links.add(new LinkModel("la", c.getString(4), null));
                // Each channel becomes a video with its row id, name, logo, one link and its group
                // name, while the remaining arguments take the fixed values shown.
                videos.add(new AppVideoModel(c.getLong(0), c.getString(1), c.getString(2), null, links, null,
                        c.getString(3), 0, false, true));
            }
        }
        // The status is always 200 with "Success"; a page past the end, or a query with no match,
        // comes back as an empty list.
        return new AppResult<>(200, "Success", videos);
    }

    public void close() {
        helper.close();
    }
}
