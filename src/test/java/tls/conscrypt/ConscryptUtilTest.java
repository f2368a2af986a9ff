package tls.conscrypt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConscryptUtilTest {
    @Test
    public void servedConscryptPassesTheVersionCheck() {
        // the build serves Conscrypt 2.5.2, above the 2.1.0 minimum; the Android host here prefers it
        assertTrue(ConscryptUtil.isSupportedVersion());
        assertTrue(ConscryptUtil.isEnabled());
    }
}
