/*
 * Exposes stored data as a Flow, or collects it through a two-argument block and a continuation.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface DataStoreFlow {

    Flow asFlow();

    Object collect(Function2 block, Continuation completion);

}
