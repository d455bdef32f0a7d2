/*
 * Room-backed storage for CachedImage rows in the images table, with path as the column that
 * delete, update and lookup match on. The constructor builds three statement adapters that turn a
 * CachedImage into bound parameters for insert, delete and update. Each write method wraps its
 * adapter call in its own transaction. Each read method acquires a pooled RoomSQLiteQuery, runs it
 * through DBUtil.query, maps columns by name back into CachedImage objects, and closes the cursor
 * and releases the query in a finally block. findEvictionCandidates picks rows that fall past a
 * size limit when counted from the most recently accessed.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageDaoImpl implements ImageStore {

    /**
     * Every method works on this database: writes open transactions on it, reads query it, and
     * each adapter is bound to it in the constructor.
     */
    public final RoomDatabase database;

    /**
     * Built once and reused for every insert, so bind must set all ten placeholders on each call.
     */
    public final EntityInsertionAdapter<CachedImage> insertAdapter;
    /**
     * Delete and update both match rows on path alone, so two CachedImage objects with the same
     * path address the same row.
     */
    public final EntityDeletionOrUpdateAdapter<CachedImage> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<CachedImage> updateAdapter;

    public ImageDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        insertAdapter = new EntityInsertionAdapter<CachedImage>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that would break a constraint be skipped instead of
                // throwing, so insert never overwrites a stored image; the column order here fixes
                // parameter indices 1 to 10 in bind.
                return "INSERT OR IGNORE INTO `images` (`path`,`url`,`thumb_url`,`height`,`width`,`size`,`color`,`last_accessed`,`last_modified`,`letras_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedImage value) {
                // Each nullable field follows this pattern: a null value is bound as SQL NULL,
                // anything else with the typed bind, using SQLite's 1-based indices.
                if (value.getPath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPath());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getThumbUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThumbUrl());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getHeight());
                }
                if (value.getWidth() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getWidth());
                }
                if (value.getSize() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getSize());
                }
                if (value.getColor() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getColor());
                }
                // These two columns are bound with no null branch, so a value is always written
                // for them.
                stmt.bindLong(8, value.getLastAccessed());
                stmt.bindLong(9, value.getLastModified());
                if (value.getLetrasId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getLetrasId());
                }
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<CachedImage>(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches on path only; a value whose path is not stored deletes nothing and
                // raises no error.
                return "DELETE FROM `images` WHERE `path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedImage value) {
                if (value.getPath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPath());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CachedImage>(roomDatabase) {
            @Override
            public String createQuery() {
                // The same path fills both the SET list and the WHERE clause, so this rewrites the
                // other columns of a stored row but cannot rename it; OR ABORT makes a constraint
                // failure throw and undo this statement.
                return "UPDATE OR ABORT `images` SET `path` = ?,`url` = ?,`thumb_url` = ?,`height` = ?,`width` = ?,`size` = ?,`color` = ?,`last_accessed` = ?,`last_modified` = ?,`letras_id` = ? WHERE `path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedImage value) {
                if (value.getPath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPath());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getThumbUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThumbUrl());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getHeight());
                }
                if (value.getWidth() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getWidth());
                }
                if (value.getSize() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getSize());
                }
                if (value.getColor() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getColor());
                }
                stmt.bindLong(8, value.getLastAccessed());
                stmt.bindLong(9, value.getLastModified());
                if (value.getLetrasId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getLetrasId());
                }
                // Parameter 11 repeats the path for the WHERE clause that picks the row to
                // rewrite.
                if (value.getPath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPath());
                }
            }
        };
    }

    @Override
    public long insert(CachedImage cachedImage) {
        // Room refuses this blocking call when made inside a coroutine-based transaction.
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful marks the work for commit; endTransaction in finally commits
        // it, or rolls it back if the insert threw before the mark.
        database.beginTransaction();
        try {
            // The rowid of the new row, or -1 when OR IGNORE skipped it.
            long insertedId = insertAdapter.insertAndReturnId(cachedImage);
            database.setTransactionSuccessful();
            return insertedId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(CachedImage cachedImage) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle's count of changed rows is discarded, so updating a path that is not stored
            // silently does nothing.
            updateAdapter.handle(cachedImage);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(CachedImage image) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // As with update, the deleted-row count is dropped.
            deleteAdapter.handle(image);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long sizeOf(CachedImage image) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT size FROM images WHERE path = ?", 1);
        acquire.bindString(1, image.getPath());
        database.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory and null passes no cancellation signal.
        Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // Returns 0 both when no row has the path and when its size is NULL; a stored size of
            // 2048 returns 2048.
            return query.moveToFirst() && !query.isNull(0) ? query.getLong(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteAll(List<CachedImage> images) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each image is deleted inside this one transaction, so if one delete throws none are
            // kept; an empty list commits with no change.
            deleteAdapter.handleMultiple(images);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public CachedImage findByPath(String path) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT\n        *\n        FROM images\n        WHERE path = ?\n        ", 1);
        // A null path binds NULL, and since path = NULL is never true in SQL, no row matches and
        // the method returns null.
        if (path == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, path);
        }
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // Column positions are looked up by name once per call; getColumnIndexOrThrow throws
            // if the result lacks a column.
            int pathIndex = CursorUtil.getColumnIndexOrThrow(query, "path");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumb_url");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(query, "height");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(query, "width");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(query, "size");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(query, "color");
            int lastAccessedIndex = CursorUtil.getColumnIndexOrThrow(query, "last_accessed");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "last_modified");
            int letrasIdIndex = CursorUtil.getColumnIndexOrThrow(query, "letras_id");
            CachedImage cachedImage = null;
            Integer letrasId = null;
            // Only the first row is read; with no match cachedImage stays null and is returned as
            // such.
            if (query.moveToFirst()) {
                // isNull is tested first because reading NULL with getInt or getLong yields 0,
                // which would hide the missing value.
                String rowPath = query.isNull(pathIndex) ? null : query.getString(pathIndex);
                String url = query.isNull(urlIndex) ? null : query.getString(urlIndex);
                String thumbUrl = query.isNull(thumbUrlIndex) ? null : query.getString(thumbUrlIndex);
                Integer height = query.isNull(heightIndex) ? null : Integer.valueOf(query.getInt(heightIndex));
                Integer width = query.isNull(widthIndex) ? null : Integer.valueOf(query.getInt(widthIndex));
                Long size = query.isNull(sizeIndex) ? null : Long.valueOf(query.getLong(sizeIndex));
                Integer color = query.isNull(colorIndex) ? null : Integer.valueOf(query.getInt(colorIndex));
                long lastAccessed = query.getLong(lastAccessedIndex);
                long lastModified = query.getLong(lastModifiedIndex);
                if (!query.isNull(letrasIdIndex)) {
                    letrasId = Integer.valueOf(query.getInt(letrasIdIndex));
                }
                cachedImage = new CachedImage(rowPath, url, thumbUrl, height, width, size, color, lastAccessed, lastModified, letrasId);
            }
            return cachedImage;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<CachedImage> findEvictionCandidates(long imageSize) {
        // For each row i the subquery sums the size of every row accessed at or after i, counting
        // i itself and ties, so a row is returned once the rows up to it total more than the
        // limit. With rows A (last_accessed 30, size 40), B (20, 50) and C (10, 30) and a limit of
        // 80, the sums are 40, 90 and 120, so B and C come back, newest first. SUM skips NULL
        // sizes, and a row whose sum is NULL is never returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT\n        i.*\n        FROM images i\n        WHERE (\n            SELECT\n            SUM(i2.size)\n            FROM images i2\n            WHERE i2.last_accessed >= i.last_accessed\n            ) > ?\n        ORDER BY last_accessed DESC\n        ", 1);
        acquire.bindLong(1, imageSize);
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            int pathIndex = CursorUtil.getColumnIndexOrThrow(query, "path");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumb_url");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(query, "height");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(query, "width");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(query, "size");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(query, "color");
            int lastAccessedIndex = CursorUtil.getColumnIndexOrThrow(query, "last_accessed");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "last_modified");
            int letrasIdIndex = CursorUtil.getColumnIndexOrThrow(query, "letras_id");
            // Presized to the row count; the cursor starts before the first row, so moveToNext
            // visits every row in the query's newest-first order.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new CachedImage(query.isNull(pathIndex) ? null : query.getString(pathIndex),
                        query.isNull(urlIndex) ? null : query.getString(urlIndex),
                        query.isNull(thumbUrlIndex) ? null : query.getString(thumbUrlIndex),
                        query.isNull(heightIndex) ? null : Integer.valueOf(query.getInt(heightIndex)),
                        query.isNull(widthIndex) ? null : Integer.valueOf(query.getInt(widthIndex)),
                        query.isNull(sizeIndex) ? null : Long.valueOf(query.getLong(sizeIndex)),
                        query.isNull(colorIndex) ? null : Integer.valueOf(query.getInt(colorIndex)),
                        query.getLong(lastAccessedIndex),
                        query.getLong(lastModifiedIndex),
                        query.isNull(letrasIdIndex) ? null : Integer.valueOf(query.getInt(letrasIdIndex))));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Reports that no mapped column needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
