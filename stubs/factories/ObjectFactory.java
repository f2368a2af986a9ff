// Stand-in for a library's object-constructor interface (an internal merged under this name).
package factories;

public interface ObjectFactory {
    Object createCollection();
}
