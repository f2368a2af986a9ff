package app.datastore;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void flowMatchesOnlyTheSoughtStateItself() {
        DataStoreState sought = new DataStoreState() { };
        FlowMatchContinuation match = new FlowMatchContinuation(sought, null);
        assertEquals(true, match.invoke(sought, null));
        assertEquals(false, match.invoke(new DataStoreState() { }, null));
        ImmutableValueGuard data = new ImmutableValueGuard(0, null);
        assertEquals(false, new FlowMatchContinuation(data, null).invoke(data, null));
    }
}
