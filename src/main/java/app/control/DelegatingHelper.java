package app.control;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.h4;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.z3_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executors;

/**
 * Implements several small callbacks; {@link #kind} selects which behaviour is used.
 */
public final class DelegatingHelper implements FlagSupplier, SuccessContinuation, i4.a_2, q3.a_2 {

    /**
     * Selects the behaviour of getFlagValue and get.
     */
    public final int kind;
    public static DelegatingHelper instance;

    public DelegatingHelper(final int kind) {
        this.kind = kind;
    }

    /**
     * This constructor always uses kind 22. The returned preferences are not kept.
     */
    public DelegatingHelper(final Context context) {
        this.kind = 22;
        context.getSharedPreferences("com.skydoves.powermenu", Context.MODE_PRIVATE);
    }

    /**
     * Deletes the text around the cursor, widened to whole spans, if the range touches any span.
     * Unicode code points may consist of two chars that follow each other.
     *
     * @param connection The current input connection.
     * @param text       The text to delete from.
     * @param selStart   The amount to delete before the cursor.
     * @param selEnd     The amount to delete after the cursor.
     * @param inCodePoints True to count the amounts in code points, false to count them in chars.
     * @return True if chars were deleted, false otherwise.
     */
    public static boolean deleteSurroundingCodePoints(final InputConnection connection,
                                                      final Editable text, final int selStart, final int selEnd, final boolean inCodePoints) {
        // Negative amounts, or a null text or connection, delete nothing.
        if (text == null || connection == null || selStart < 0 || selEnd < 0) {
            return false;
        }

        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);

        if (start == -1 || end == -1) {
            // If the cursor is not placed, do nothing
            return false;
        }
        // Only a collapsed cursor is handled; a range selection deletes nothing.
        if (start != end) {
            // Do not take selection into account
            return false;
        }

        if (inCodePoints) {
            // In code point mode, a broken surrogate pair on either side cancels the whole delete.
            start = getPreviousCodePoint(text, selStart, start);
            end = getNextCodePoint(text, selEnd, end);
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // Char mode clamps to the text; for example, cursor 3 with selStart 5 gives start 0.
            start = Math.max(start - selStart, 0);
            end = Math.min(end + selEnd, text.length());
        }

        // Only delete if the range touches a span; widen the range to cover whole spans
        final k0.t_2[] spans = text.getSpans(start, end,
                k0.t_2.class);
        // The range only grows. For example, range [4,5] touching a span [2,8] deletes [2,8].
        if (spans != null && spans.length > 0) {
            for (final k0.t_2 span : spans) {
                start = Math.min(text.getSpanStart(span), start);
                end = Math.max(text.getSpanEnd(span), end);
            }

            start = Math.max(start, 0);
            end = Math.min(end, text.length());

            // The batch edit makes the delete reach the input connection as one edit.
            connection.beginBatchEdit();
            text.delete(start, end);
            connection.endBatchEdit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the index that lies a number of code points before an index in a string.
     * Unicode code points may consist of two chars that follow each other.
     *
     * @param text The text to search the code points in.
     * @param selStart The number of code points to move back.
     * @param index The index to start search from.
     * @return The index in the text of the code point, or -1 if not found.
     */
    private static int getPreviousCodePoint(final CharSequence text, final int selStart, final int index) {
        // Walking back, a low surrogate must be preceded by a high one. For example, "a" plus one
        // pair with index 3 and selStart 1 gives 1.
        int selection = index;
        int charsToConsume = Math.max(selStart, 0);

        // An index outside 0 to length returns -1.
        if (selection >= 0 && text.length() >= selection && charsToConsume >= 0) {
            boolean surrogate = false;
            while (charsToConsume != 0) {
                selection--;
                if (selection < 0) {
                    // An unpaired surrogate at the start invalidates the selection
                    selection = surrogate ? -1 : 0;
                    break;
                } else {
                    final char currentChar = text.charAt(selection);
                    if (surrogate) {
                        if (Character.isHighSurrogate(currentChar)) {
                            // The surrogate pair is complete
                            charsToConsume--;
                            surrogate = false;
                        } else {
                            // An unpaired surrogate invalidates the selection
                            selection = -1;
                            break;
                        }
                    } else {
                        if (Character.isSurrogate(currentChar)) {
                            surrogate = true;
                            if (Character.isHighSurrogate(currentChar)) {
                                // A high surrogate without its low surrogate invalidates the selection
                                selection = -1;
                                break;
                            }
                        } else {
                            // Move one more
                            charsToConsume--;
                        }
                    }
                }
            }
        } else {
            return -1;
        }

        return selection;
    }

    /**
     * Gets the index that lies a number of code points after an index in a string.
     * Unicode code points may consist of two chars that follow each other.
     *
     * @param text The text to search the code points in.
     * @param selEnd The number of code points to move forward.
     * @param index Index to start search from.
     * @return The index in the text of the code point, or -1 if not found.
     */
    private static int getNextCodePoint(final CharSequence text, final int selEnd, final int index) {
        // Walking forward, a high surrogate must be followed by a low one; the pair counts as one
        // code point.
        int charsToConsume = Math.max(selEnd, 0);
        int selection = index;

        // An index outside 0 to length returns -1.
        if (selection >= 0 && text.length() >= selection && charsToConsume >= 0) {
            boolean surrogate = false;
            while (charsToConsume != 0) {
                if (selection >= text.length()) {
                    // An unpaired surrogate at the end invalidates the selection
                    selection = surrogate ? -1 : text.length();
                    break;
                } else {
                    final char currentChar = text.charAt(selection);
                    if (surrogate) {
                        if (Character.isLowSurrogate(currentChar)) {
                            // The surrogate pair is complete
                            charsToConsume--;
                            selection++;
                            surrogate = false;
                        } else {
                            // An unpaired surrogate invalidates the selection
                            selection = -1;
                            break;
                        }
                    } else {
                        if (Character.isSurrogate(currentChar)) {
                            surrogate = true;
                            if (Character.isLowSurrogate(currentChar)) {
                                // A low surrogate without its high surrogate invalidates the selection
                                selection = -1;
                                break;
                            } else {
                                selection++;
                            }
                        } else {
                            charsToConsume--;
                            selection++;
                        }
                    }
                }
            }
        } else {
            return -1;
        }
        return selection;
    }

    /**
     * Long flags in cases 5, 7, 10, 14 and 18 are narrowed to int; values outside the int range
     * wrap. The default case also covers kinds 22 and 25.
     */
    @Override
    public Object getFlagValue() {
        switch (kind) {
            case 0:
                T2_2.p.get();
                return (Long) V2_2.H.a();
            case 1:
                T2_2.p.get();
                return (String) V2_2.f.a();
            case 2:
                x3_2.p.get();
                return (Boolean) z3_2.a.a();
            case 3:
                T2_2.p.get();
                return (String) V2_2.i.a();
            case 4:
                T2_2.p.get();
                return (String) V2_2.E.a();
            case 5:
                T2_2.p.get();
                return (int) ((Long) V2_2.Q.a()).longValue();
            case 6:
                T2_2.p.get();
                return (String) V2_2.e.a();
            case 7:
                Z2_2.p.get();
                return (int) ((Long) b3_2.a.a()).longValue();
            case 8:
                q3_2.p.get();
                return (Boolean) s3_2.a.a();
            case 9:
                h4.p.get();
                return (Boolean) j4_2.b.a();
            case 10:
                T2_2.p.get();
                return (int) ((Long) V2_2.M.a()).longValue();
            case 11:
                C3_2.p.get();
                return (Boolean) E3_2.a.a();
            case 12:
                O3_2.p.get();
                return (Boolean) Q3_2.a.a();
            case 13:
                a4_2.p.get();
                return (Boolean) c4_2.g.a();
            case 14:
                T2_2.p.get();
                return (int) ((Long) V2_2.U.a()).longValue();
            case 15:
                a4_2.p.get();
                return (Boolean) c4_2.h.a();
            case 16:
                g4_2.p.get();
                return (Boolean) i4_2.a.a();
            case 17:
                f3_2.p.get();
                return (Boolean) h3_2.a.a();
            case 18:
                T2_2.p.get();
                return (int) ((Long) V2_2.L.a()).longValue();
            default:
                Y2_2.p.get();
                return (Boolean) a3_2.b.a();
        }
    }

    public e0.h_2 newReference(e0.g_2 segment, int hash, ReferenceQueue queue) {
        e0.e_2 entry = new e0.e_2(segment, hash, queue);
        return entry.a;
    }

    @Override
    public StackTraceElement[] c(StackTraceElement[] input) {
        // Collapses repeated sequences of frames, keeping at most ten repetitions of each
        HashMap keys = new HashMap();
        StackTraceElement[] array = new StackTraceElement[input.length];
        int repeatCount = 1;
        int size = 0;
        int last;
        // keys maps a frame to the index where it last started a block. A repeat is the run from
        // that index up to i appearing again from i. For example, thirty copies of A,B keep ten
        // copies, 20 frames.
        for (int i = 0; i < input.length; i = last + 1) {
            StackTraceElement element = input[i];
            Integer duplicateAt = (Integer) keys.get(element);
            boolean duplicatesFound = false;
            if (duplicateAt != null) {
                int duplicateStart = duplicateAt.intValue();
                int duplicateLength = i - duplicateStart;
                // A repeat counts only if it fits wholly within the input.
                if (i + duplicateLength <= input.length) {
                    duplicatesFound = true;
                    for (int j = 0; j < duplicateLength; j++) {
                        if (!input[duplicateStart + j].equals(input[i + j])) {
                            duplicatesFound = false;
                            break;
                        }
                    }
                }
            }
            if (duplicatesFound) {
                int toSkip = i - duplicateAt.intValue();
                // The first occurrence plus nine copied repeats gives at most ten occurrences.
                // Further repeats are skipped, but the index still advances past them.
                if (repeatCount < 10) {
                    System.arraycopy(input, i, array, size, toSkip);
                    size += toSkip;
                    repeatCount++;
                }
                last = toSkip - 1 + i;
            } else {
                array[size] = input[i];
                size++;
                // Any new frame resets the repeat count, so a later run of repeats gets its own
                // ten.
                repeatCount = 1;
                last = i;
            }
            keys.put(element, i);
        }
        StackTraceElement[] copy = new StackTraceElement[size];
        System.arraycopy(array, 0, copy, 0, size);
        // The input array itself is returned when nothing was removed.
        return size < input.length ? copy : input;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 25:

                // Each call creates a new single-thread executor.
                return new E1.o_2(3, Executors.newSingleThreadExecutor());

            default:

                return s1.m_2.r;

        }
    }

    @Override
    public Task then(Object input) {
        // The input is ignored; the result is always built from Boolean.TRUE.
        return T2.b_2.p(Boolean.TRUE);
    }
}
