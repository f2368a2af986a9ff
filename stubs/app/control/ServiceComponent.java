// Stand-in for the measurement SDK's component base classes (obfuscated; not served here). A component
// belongs either to the measurement service (service) or to its upload service (owner).
package app.control;

public abstract class ServiceComponent {
    public final Object service;
    public final u1_2 owner;

    public ServiceComponent(AppMeasurementService service) {
        this.service = service;
        this.owner = null;
    }

    public ServiceComponent(u1_2 owner) {
        this.service = null;
        this.owner = owner;
    }
}
