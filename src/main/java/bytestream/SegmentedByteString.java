/*
 * Presents an array of okio ByteString segments, with a parallel int array, as a random-access
 * list, and BufferedSource.select takes one. The three search methods reject arguments that are
 * not ByteStrings before delegating.
 */
package bytestream;

import okio.ByteString;

import java.util.RandomAccess;

/**
 * This is a list view over the segments: getSize() gives the size and get(i) returns segments[i].
 */
public final class SegmentedByteString extends kotlin.collections.AbstractList implements RandomAccess {
    public final ByteString[] segments;
    public final int[] directory;

    public SegmentedByteString(ByteString[] byteStringArr, int[] iArr) {
        this.segments = byteStringArr;
        this.directory = iArr;
    }

    @Override
    public final int getSize() {
        return this.segments.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Anything that is not a ByteString cannot equal a segment, so the answer is false and no
        // search runs.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int i) {
        return this.segments[i];
    }

    @Override
    public final int indexOf(Object obj) {
        // A non-ByteString argument gives -1, the usual not-found index, without running the
        // inherited search.
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}
