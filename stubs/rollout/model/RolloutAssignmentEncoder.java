// Stand-in for firebase-config-interop's generated RolloutAssignment encoder (not served here).
package rollout.model;

public final class RolloutAssignmentEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

    private RolloutAssignmentEncoder() {
    }
}
