/*
 * Immutable value for one rollout assignment: rollout and variant ids, a parameter key and value,
 * and a template version, with equals, hashCode and toString all based on those five fields.
 */
package rollout.model;

public final class RolloutAssignment extends RolloutAssignmentBase {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    /**
     * Stores values without checks; equals and hashCode call methods on the four strings, so none
     * of them may be null.
     */
    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutAssignmentBase) {
            RolloutAssignmentBase rolloutAssignmentBase = (RolloutAssignmentBase) o;
            // Two assignments are equal only when all five fields match, strings by equals and the
            // version by value.
            if (this.rolloutId.equals(((RolloutAssignment) rolloutAssignmentBase).rolloutId) && this.variantId.equals(((RolloutAssignment) rolloutAssignmentBase).variantId) && this.parameterKey.equals(((RolloutAssignment) rolloutAssignmentBase).parameterKey) && this.parameterValue.equals(((RolloutAssignment) rolloutAssignmentBase).parameterValue) && this.templateVersion == ((RolloutAssignment) rolloutAssignmentBase).templateVersion) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each string hash is XORed into a running value that is then multiplied by 1000003, so
        // field order changes the result.
        int hashCode = (((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003;
        long version = this.templateVersion;
        // The long is folded to an int by XOR of its high and low halves; for example, 4294967297
        // (high 1, low 1) folds to 0.
        return hashCode ^ ((int) (version ^ (version >>> 32)));
    }

    @Override
    public final String toString() {
        String rolloutIdValue = this.rolloutId;
        String variantIdValue = this.variantId;
        String parameterKeyValue = this.parameterKey;
        String parameterValueValue = this.parameterValue;
        long version = this.templateVersion;
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(rolloutIdValue);
        sb.append(", variantId=");
        sb.append(variantIdValue);
        sb.append(", parameterKey=");
        sb.append(parameterKeyValue);
        sb.append(", parameterValue=");
        sb.append(parameterValueValue);
        sb.append(", templateVersion=");
        sb.append(version);
        sb.append("}");
        return sb.toString();
    }
}
