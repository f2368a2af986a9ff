/*
 * Keeps an iterator, a collection and the resumed result for ControlFlow.run. Resuming sets the
 * top bit of label and calls run again with two null arguments and this object.
 */
package app.datastore;

import app.control.ControlFlow;

import java.io.Serializable;
import java.util.Iterator;
import kotlin.coroutines.Continuation;

public final class IterateContinuation
        extends p4.c_2 {

    public int label;

    public IterateContinuation(Continuation completion) {

        super(completion);

    }

    public Iterator iterator;
    public Serializable collection;
    public Object value;

    @Override
    public final Object m(Object result) {

        value = result;
        label |= 0x80000000;

        return ControlFlow.run(null, null, this);

    }

}
