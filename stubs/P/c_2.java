// Stand-in for androidx.core's ContentInfoCompat builder interface (private in the served library), obfuscated name.
package P;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    void d(Bundle extras);

    f_2 c();

    void i(int flags);

    void f(Uri linkUri);
}
