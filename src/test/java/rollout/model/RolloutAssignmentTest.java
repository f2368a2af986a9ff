/*
 * Checks that RolloutAssignment equality and hashCode follow its field values: identical arguments
 * give equal objects, while changing the fourth or the fifth argument makes them differ.
 */
package rollout.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class RolloutAssignmentTest {
    @Test
    public void assignmentsWithTheSameFieldsAreEqualAndHashAlike() {
        RolloutAssignment on = new RolloutAssignment("rollout", "variant", "key", "on", 7);
        RolloutAssignment same = new RolloutAssignment("rollout", "variant", "key", "on", 7);
        assertEquals(on, same);
        assertEquals(on.hashCode(), same.hashCode());
        assertNotEquals(on, new RolloutAssignment("rollout", "variant", "key", "off", 7));
        assertNotEquals(on, new RolloutAssignment("rollout", "variant", "key", "on", 8));
    }
}
