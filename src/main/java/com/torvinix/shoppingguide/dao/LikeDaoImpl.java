/*
 * Keeps each pick's like flag in a one-table SQLite database, one row per rid. save writes with
 * INSERT OR REPLACE, so a second save for the same rid overwrites the first. find returns null
 * when no row has that rid, and each call closes the helper when it is done.
 */
package com.torvinix.shoppingguide.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvinix.shoppingguide.GuideApplication;
import com.torvinix.shoppingguide.dao.interfaces.LikeDao;
import com.torvinix.shoppingguide.model.db.Xbtj_Like;

/**
 * Xbtj_Like rows (rid, is_like) in the app's SQLite database.
 */
public class LikeDaoImpl implements LikeDao {

    /**
     * Built from GuideApplication.getContext(), so the Application's onCreate must have run before
     * this DAO is made.
     */
    private final DbHelper helper = new DbHelper(GuideApplication.getContext());

    @Override
    public void save(Xbtj_Like like) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Because rid is the primary key, saving the same rid again replaces its row instead of
        // adding one.
        db.execSQL("INSERT OR REPLACE INTO Xbtj_Like (rid, is_like) VALUES (?, ?)",
                new Object[]{like.getRid(), like.getIs_like()});
        helper.close();
    }

    @Override
    public Xbtj_Like find(String rid) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT is_like FROM Xbtj_Like WHERE rid = ?", new String[]{rid});
        Xbtj_Like like = null;
        // No match leaves moveToFirst false and find returns null; the primary key allows at most
        // one row.
        if (cursor.moveToFirst()) {
            like = new Xbtj_Like();
            like.setRid(rid);
            like.setIs_like(cursor.getInt(0));
        }
        cursor.close();
        helper.close();
        return like;
    }

    /** The app's database. */
    static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            // onCreate below runs only when this database file does not exist yet.
            super(context, "shoppingguide.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE Xbtj_Like (rid TEXT PRIMARY KEY, is_like INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
