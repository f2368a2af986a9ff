// Stand-in for kotlinx-coroutines' Mutex under its obfuscated name (app.sync.Dependency).
package N4;

public interface a_2 {
}
