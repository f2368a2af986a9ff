// Stand-in for a library's collection-supplier interface (an internal merged under this name).
package support;

public interface CollectionProvider {
    Object createCollection();
}
