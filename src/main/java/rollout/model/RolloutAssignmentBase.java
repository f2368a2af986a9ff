/*
 * Registers RolloutAssignmentEncoder for both RolloutAssignmentBase and RolloutAssignment in a
 * ClassToProcessorMap on class initialization, and sets DEFAULT_TYPE to 0.
 */
package rollout.model;

import encoders.ClassToProcessorMap;

public abstract class RolloutAssignmentBase {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        ClassToProcessorMap classToProcessorMap = new ClassToProcessorMap();
        RolloutAssignmentEncoder encoder = RolloutAssignmentEncoder.INSTANCE;
        classToProcessorMap.register(RolloutAssignmentBase.class, encoder);
        classToProcessorMap.register(RolloutAssignment.class, encoder);
    }
}
