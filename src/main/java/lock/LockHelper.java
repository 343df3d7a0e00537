/*
 * Keeps the watched package names in a one-table SQLite database, one row per package.
 * addLockedApp and removeLockedApp write the table and then call notifyChanged, while
 * queryLockedPackages reads the whole list back.
 */
package lock;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages the guard service watches, in a small database. Every change is broadcast so the
 * running guard reloads the list.
 */
public class LockHelper extends SQLiteOpenHelper {
    public static final String ACTION_CHANGED = "cn.zzw.mobilesafe.applockchange";
    private final Context context;

    public LockHelper(Context context) {
        super(context, "applock.db", null, 1);
        // The application context is kept, so the helper holds no Activity. It is used only for
        // the broadcasts.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package is the primary key, so a package is listed at most once.
        db.execSQL("CREATE TABLE locked (package TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addLockedApp(String packageName) {
        ContentValues values = new ContentValues();
        values.put("package", packageName);
        // With CONFLICT_IGNORE, adding a package that is already listed changes nothing, but the
        // broadcast is still sent.
        getWritableDatabase().insertWithOnConflict("locked", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        notifyChanged();
    }

    public void removeLockedApp(String packageName) {
        // Removing an unlisted package deletes no row; the broadcast still goes out.
        getWritableDatabase().delete("locked", "package = ?", new String[]{packageName});
        notifyChanged();
    }

    public List<String> queryLockedPackages() {
        List<String> packages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("locked", new String[]{"package"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Column 0 is package, the only column asked for. Without an ORDER BY the rows
                // come in no set order.
                packages.add(cursor.getString(0));
            }
        }
        return packages;
    }

    private void notifyChanged() {
        // setPackage limits the broadcast to receivers in this app.
        context.sendBroadcast(new Intent(ACTION_CHANGED).setPackage(context.getPackageName()));
    }
}
