/*
 * Checks that an ImmutableValueGuard built from a list and its hash passes until the list gains an
 * element, then throws IllegalStateException.
 */
package app.datastore;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DataStoreStatesTest {
    @Test
    public void guardNoticesAMutatedValue() {
        List<String> data = new ArrayList<>(List.of("a"));
        ImmutableValueGuard guard = new ImmutableValueGuard(data.hashCode(), data);
        guard.verifyImmutable();
        data.add("b");
        assertThrows(IllegalStateException.class, guard::verifyImmutable);
    }
}
