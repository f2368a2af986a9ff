/*
 * Holds a fixed set of app and session values in final fields and writes them to a Parcel as
 * numbered entries through the AbstractSafeParcelable mechanism. Values come in through one of two
 * constructors: the first checks and normalizes its input and forces two fields to defaults, while
 * the second stores every value exactly as passed. writeToParcel then emits each field under its
 * own number between an opening call and a closing call, and CREATOR builds instances back from a
 * parcel.
 */
package app.control;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class AppSession extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    /**
     * Creator the platform uses to rebuild AppSession objects from a parcel, so it has to read the
     * same entry numbers that writeToParcel writes.
     */
    public static final Parcelable.Creator<AppSession> CREATOR = new S1.b0_2(22);
    public final long timeout;
    public final String debugHeader;
    /**
     * Nullable Boolean with three states; when it is null, writeToParcel writes no entry under
     * number 21 at all.
     */
    public final Boolean reviewOptions;
    /**
     * Raw list written as entry 23; both constructors store the caller's reference directly.
     */
    public final List allowedState;
    public final String extraInfo;
    public final boolean appVersionName;
    public final String whisperModel;
    public final long canShowWhisperScene;
    public final int subsegment2;
    public final String appPackageName;
    public final String allowedTypes;
    public final String variantName;
    public final String eventTriggeredAt;
    public final int didNotifyListener;
    public final boolean deepLinkInfo;
    /**
     * Always 0 when built by the first constructor, which takes no parameter for it; only the
     * second constructor can set it.
     */
    public final long secondsToNextSegment;
    public final boolean subsegment;
    public final String packageSource;
    public final long didNotifyUser;
    public final boolean companion;
    public final String buildMetadata;
    public final boolean didNotifyReceiver;
    public final long gaiaId;
    public final long firstOpenEventTimestamp;
    public final String appVersion;
    public final String appInstanceId;
    public final String gmpAppId;
    public final String packageName;
    public final long installation;
    public final long wishlistInfo;
    public final int currentUser;
    public final String osVersion;

    /**
     * Constructor for new sessions: it rejects a null or empty packageName, turns an empty
     * gmpAppId into null, and fixes secondsToNextSegment at 0 and eventTriggeredAt at null.
     */
    public AppSession(final String packageName, final String gmpAppId, final String appInstanceId, final long installation, final String appVersion, final long firstOpenEventTimestamp, final long gaiaId, final String buildMetadata, final boolean didNotifyReceiver, final boolean companion, final String packageSource, final long timeout, final int didNotifyListener, final boolean deepLinkInfo, final boolean subsegment, final String debugHeader, final Boolean reviewOptions, final long didNotifyUser, final List allowedState, final String osVersion, final String variantName, final String extraInfo, final boolean appVersionName, final long wishlistInfo, final int subsegment2, final String whisperModel, final int currentUser, final long canShowWhisperScene, final String appPackageName, final String allowedTypes) {
        super();
        // Throws before any field is assigned if packageName is null or empty, so this path never
        // produces an instance with such a name.
        Preconditions.checkNotEmpty(packageName);
        this.packageName = packageName;
        // Empty and null both end up as null, so an input of "" is stored as null and later code
        // needs only a null check.
        String gmpAppId2 = TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
        this.gmpAppId = gmpAppId2;
        this.appInstanceId = appInstanceId;
        this.installation = installation;
        this.appVersion = appVersion;
        this.firstOpenEventTimestamp = firstOpenEventTimestamp;
        this.gaiaId = gaiaId;
        this.buildMetadata = buildMetadata;
        this.didNotifyReceiver = didNotifyReceiver;
        this.companion = companion;
        this.packageSource = packageSource;
        this.secondsToNextSegment = 0L;
        this.timeout = timeout;
        this.didNotifyListener = didNotifyListener;
        this.deepLinkInfo = deepLinkInfo;
        this.subsegment = subsegment;
        this.debugHeader = debugHeader;
        this.reviewOptions = reviewOptions;
        this.didNotifyUser = didNotifyUser;
        this.allowedState = allowedState;
        // Like secondsToNextSegment, this has no parameter here; the second constructor is the
        // only way to give it a value.
        this.eventTriggeredAt = null;
        this.osVersion = osVersion;
        this.variantName = variantName;
        this.extraInfo = extraInfo;
        this.appVersionName = appVersionName;
        this.wishlistInfo = wishlistInfo;
        this.subsegment2 = subsegment2;
        this.whisperModel = whisperModel;
        this.currentUser = currentUser;
        this.canShowWhisperScene = canShowWhisperScene;
        this.appPackageName = appPackageName;
        this.allowedTypes = allowedTypes;
    }

    /**
     * Takes every field, including secondsToNextSegment and eventTriggeredAt, with no checks or
     * normalization. installation comes after companion here but fourth in the other constructor,
     * so several same-typed arguments can be swapped without any compile error when a caller
     * switches constructors.
     */
    public AppSession(final String packageName, final String gmpAppId, final String appInstanceId, final String appVersion, final long firstOpenEventTimestamp, final long gaiaId, final String buildMetadata, final boolean didNotifyReceiver, final boolean companion, final long installation, final String packageSource, final long secondsToNextSegment, final long timeout, final int didNotifyListener, final boolean deepLinkInfo, final boolean subsegment, final String debugHeader, final Boolean reviewOptions, final long didNotifyUser, final ArrayList allowedState, final String eventTriggeredAt, final String osVersion, final String variantName, final String extraInfo, final boolean appVersionName, final long wishlistInfo, final int subsegment2, final String whisperModel, final int currentUser, final long canShowWhisperScene, final String appPackageName, final String allowedTypes) {
        super();
        this.packageName = packageName;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.installation = installation;
        this.appVersion = appVersion;
        this.firstOpenEventTimestamp = firstOpenEventTimestamp;
        this.gaiaId = gaiaId;
        this.buildMetadata = buildMetadata;
        this.didNotifyReceiver = didNotifyReceiver;
        this.companion = companion;
        this.packageSource = packageSource;
        this.secondsToNextSegment = secondsToNextSegment;
        this.timeout = timeout;
        this.didNotifyListener = didNotifyListener;
        this.deepLinkInfo = deepLinkInfo;
        this.subsegment = subsegment;
        this.debugHeader = debugHeader;
        this.reviewOptions = reviewOptions;
        this.didNotifyUser = didNotifyUser;
        this.allowedState = allowedState;
        this.eventTriggeredAt = eventTriggeredAt;
        this.osVersion = osVersion;
        this.variantName = variantName;
        this.extraInfo = extraInfo;
        this.appVersionName = appVersionName;
        this.wishlistInfo = wishlistInfo;
        this.subsegment2 = subsegment2;
        this.whisperModel = whisperModel;
        this.currentUser = currentUser;
        this.canShowWhisperScene = canShowWhisperScene;
        this.appPackageName = appPackageName;
        this.allowedTypes = allowedTypes;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value returned by this opening call is passed to the closing call at the end, so the
        // two calls stay paired and every entry has to be written between them.
        int beginObjectHeader = k3.m0_2.x(out, 20293);
        k3.m0_2.t(out, 2, this.packageName);
        k3.m0_2.t(out, 3, this.gmpAppId);
        k3.m0_2.t(out, 4, this.appInstanceId);
        k3.m0_2.t(out, 5, this.appVersion);
        // Numeric fields follow one pattern: a helper call with the field number and 8 before each
        // writeLong, or 4 before each writeInt, matching the byte size of the write that follows.
        k3.m0_2.C(out, 6, 8);
        out.writeLong(this.firstOpenEventTimestamp);
        k3.m0_2.C(out, 7, 8);
        out.writeLong(this.gaiaId);
        k3.m0_2.t(out, 8, this.buildMetadata);
        k3.m0_2.C(out, 9, 4);
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(this.didNotifyReceiver ? 1 : 0);
        k3.m0_2.C(out, 10, 4);
        out.writeInt(this.companion ? 1 : 0);
        k3.m0_2.C(out, 11, 8);
        // installation is written as number 11, after the two booleans, which is not its position
        // among the fields or in either constructor.
        out.writeLong(this.installation);
        k3.m0_2.t(out, 12, this.packageSource);
        k3.m0_2.C(out, 13, 8);
        out.writeLong(this.secondsToNextSegment);
        k3.m0_2.C(out, 14, 8);
        out.writeLong(this.timeout);
        k3.m0_2.C(out, 15, 4);
        out.writeInt(this.didNotifyListener);
        k3.m0_2.C(out, 16, 4);
        out.writeInt(this.deepLinkInfo ? 1 : 0);
        // Entry numbers are not consecutive; 17, 20 and 33 are used by no entry here.
        k3.m0_2.C(out, 18, 4);
        out.writeInt(this.subsegment ? 1 : 0);
        k3.m0_2.t(out, 19, this.debugHeader);
        // A null reviewOptions produces no entry rather than a false one, so a reader can tell
        // null apart from false.
        if (this.reviewOptions != null) {
            k3.m0_2.C(out, 21, 4);
            out.writeInt(this.reviewOptions.booleanValue() ? 1 : 0);
        }
        k3.m0_2.C(out, 22, 8);
        out.writeLong(this.didNotifyUser);
        k3.m0_2.u(out, 23, this.allowedState);
        k3.m0_2.t(out, 24, this.eventTriggeredAt);
        k3.m0_2.t(out, 25, this.osVersion);
        k3.m0_2.t(out, 26, this.variantName);
        k3.m0_2.t(out, 27, this.extraInfo);
        k3.m0_2.C(out, 28, 4);
        out.writeInt(this.appVersionName ? 1 : 0);
        k3.m0_2.C(out, 29, 8);
        out.writeLong(this.wishlistInfo);
        k3.m0_2.C(out, 30, 4);
        out.writeInt(this.subsegment2);
        k3.m0_2.t(out, 31, this.whisperModel);
        k3.m0_2.C(out, 32, 4);
        out.writeInt(this.currentUser);
        k3.m0_2.C(out, 34, 8);
        out.writeLong(this.canShowWhisperScene);
        k3.m0_2.t(out, 35, this.appPackageName);
        k3.m0_2.t(out, 36, this.allowedTypes);
        // Closes the block using the value from the opening call and must remain the last call.
        k3.m0_2.A(out, beginObjectHeader);
    }
}
