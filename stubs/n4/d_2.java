// Stand-in for Kotlin's Continuation under its obfuscated name (app/datastore continuations).
package n4;

public interface d_2 {
}
