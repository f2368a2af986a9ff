// Stand-in for an obfuscated merged helper class of outside libraries (SafeParcelWriter); members are added by their callers' owners.
package k3;

public final class m0_2 {
    /** SafeParcelWriter.beginObjectHeader (20293 is its object header id). */
    public static int x(android.os.Parcel parcel, int headerId) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    }

    /** SafeParcelWriter.writeString, null skipped. */
    public static void t(android.os.Parcel parcel, int id, String value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /** SafeParcelWriter.writeStringList, null skipped. */
    public static void u(android.os.Parcel parcel, int id, java.util.List<String> values) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeStringList(parcel, id, values, false);
    }

    /** SafeParcelWriter.finishObjectHeader. */
    public static void A(android.os.Parcel parcel, int headerStart) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /** A field header of fixed size: the size in the upper half, the id in the lower half. */
    public static void C(android.os.Parcel parcel, int id, int size) {
        parcel.writeInt(size << 16 | id);
    }
}
