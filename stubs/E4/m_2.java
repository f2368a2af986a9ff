// Stand-in for a kotlinx-coroutines internal (the DataStore's lock) under its obfuscated name.
package E4;

public interface m_2 {
}
