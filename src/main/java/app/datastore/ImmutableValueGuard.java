/*
 * Pairs a value with a hash recorded for it and checks later that value.hashCode() still matches,
 * counting a null value as hash 0.
 */
package app.datastore;

public final class ImmutableValueGuard
        extends DataStoreState {
    public final Object value;
    public final int expectedHash;

    public ImmutableValueGuard(int expectedHash, Object value) {

        super();

        this.value = value;
        this.expectedHash = expectedHash;

    }

    /**
     * Example: if built with value.hashCode() as expectedHash, a later edit that changes the hash
     * throws here, while an edit leaving the hash equal passes.
     */
    public final void verifyImmutable() {

        int hash = value != null ? value.hashCode() : 0;
        if (hash != expectedHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
        }

    }

}
