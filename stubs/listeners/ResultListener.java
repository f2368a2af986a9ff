// Stand-in for the executor slot of a listenable future (obfuscated library name).
package listeners;

public interface ResultListener {
}
