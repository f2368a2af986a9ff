package app.control;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.control.B1_2;
import app.control.T0_2;
import app.control.m0_2;
import app.control.y1_2;

/**
 * Runnable that answers a call of the measurement service through the given callback.
 */
public final class AppMeasurementTask implements Runnable {

    public final int kind;
    public final com.google.android.gms.internal.measurement.W_2 callback;
    public final AppMeasurementDynamiteService service;

    /**
     * Init the task.
     *
     * @param service  the measurement service
     * @param callback the result callback
     * @param kind     selects the work done in {@link #run()}
     */
    public AppMeasurementTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.W_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                T0_2 storedTasks = service.d.r();
                storedTasks.m();
                storedTasks.q();
                B1_2 baseEntities = storedTasks.F(false);
                // The result reaches the callback through the task passed to v, not through run(),
                // and 12 selects the work that task does.
                storedTasks.v(new B1.l_2(storedTasks, baseEntities, callback, 12));
                break;
            }
            default: {
                y1_2 actions = service.d.z;
                m0_2.c(actions);
                m0_2 measurement = service.d;
                // A null O counts as false rather than failing on unboxing. Any kind other than 0
                // lands here.
                actions.K(callback, measurement.O != null && measurement.O);
                break;
            }
        }
    }
}
