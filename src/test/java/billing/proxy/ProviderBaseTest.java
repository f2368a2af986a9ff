package billing.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderBaseTest {

    @Test
    public void theSignedInPathAnswersTheSignInFlagAndAnUnknownPathNothing() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri signedIn = Uri.parse("content://com.quarenex.todo.provider/is_signed_in");
        RuntimeEnvironment.getApplication().getSharedPreferences("CredentialProvider", 0).edit().putBoolean("isSignedIn", true).apply();
        try (Cursor cursor = resolver.query(signedIn, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("is_signed_in")));
        }
        assertNull(resolver.query(Uri.parse("content://com.quarenex.todo.provider/is_premium"), null, null, null, null));
    }
}
