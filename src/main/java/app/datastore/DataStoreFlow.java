package app.datastore;

/**
 * Two ways to read the store: as a flow, or by collecting with a block.
 */
public interface DataStoreFlow {

    H4.b_2 asFlow();

    Object collect(v4.p block, n4.d_2 completion);

}
