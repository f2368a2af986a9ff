// Stand-in for androidx.core's ResourcesCompat.FontCallback under the name DispatchTask kind 2 (never run by the app) calls.
package fonts;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontRetrieved(Typeface typeface);
}
