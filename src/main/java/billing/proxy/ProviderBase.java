package billing.proxy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.account.CredentialProvider;

/**
 * Tells sibling apps whether the user is signed in here (code 1) or pays here (code 2): a cursor
 * with one row and one int column named like the path, 1 for yes and 0 for no. Subclasses add the
 * paths to uriMatcher under their own authority.
 */
public abstract class ProviderBase extends ContentProvider {
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Context context = getContext();
        switch (uriMatcher.match(uri)) {
            case 1:
                // The same flag AppUtils.isSignedIn reads first.
                return oneRow("is_signed_in", context.getSharedPreferences(
                        CredentialProvider.class.getSimpleName(), Context.MODE_PRIVATE).getBoolean("isSignedIn", false));
            case 2:
                return oneRow("is_paying", BillingProxy.hasAccess(context));
            default:
                return null;
        }
    }

    private static Cursor oneRow(String column, boolean value) {
        MatrixCursor cursor = new MatrixCursor(new String[]{column});
        cursor.addRow(new Object[]{value ? 1 : 0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
