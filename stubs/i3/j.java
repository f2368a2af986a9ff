// Stand-in for firebase-sessions' SessionSubscriber under its obfuscated name (app.sync.Dependency).
package i3;

public interface j {
}
