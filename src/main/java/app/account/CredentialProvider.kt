/*
 * CredentialProvider's behaviour depends on the type code given to its constructor. getConfigValue
 * reads one value and casts it to Boolean, String?, Long or Int according to the code, and
 * createCollection picks a TreeSet, ArrayList or TreeMap. Permission checks delegate to
 * PermissionStore, and resolveString answers null. The companion holds independent helpers: a
 * suspending credential request bridged to a callback-based handler, a binary search over a sorted
 * newline-separated byte list for a dotted rule, and extraction of a Google ID token from a
 * credential response.
 */
package app.account

import android.content.Context
import android.os.Build
import android.os.CancellationSignal

import app.messaging.MultiTypeWrapper

import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W3

import config.ConfigSource

import credentials.CallbackExecutor
import androidx.credentials.CredentialProvider as CredentialHandler
import androidx.credentials.GetCredentialRequest as CredentialRequest
import androidx.credentials.GetCredentialResponse as CredentialResponse
import credentials.FrameworkCredentialHandler
import androidx.credentials.CustomCredential as TypedCredential

import androidx.credentials.exceptions.GetCredentialProviderConfigurationException

import factories.ObjectFactory

import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet

import kotlinx.coroutines.suspendCancellableCoroutine

import app.control.EventLogger as AppLogger

import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException as TokenParsingException

import permissions.PermissionChecker
import permissions.PermissionStore

import providers.ProviderFactory

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

import support.CollectionProvider
import support.StringResolver

/**
 * type is fixed at construction and read by both dispatching methods; a code without its own
 * branch falls to the else arm.
 */
class CredentialProvider(val type: Int) : PermissionChecker, ConfigSource, ObjectFactory, StringResolver,
    CollectionProvider {

    /**
     * Each branch casts the result of a get() to a holder type and drops it, then returns a second
     * value cast to the branch's type. Codes 25 and 26 give Boolean and String?. Codes 16, 17, 18
     * and 28 narrow a Long with toInt, which keeps only the low 32 bits. Every other code returns
     * Long. A stored value of another type makes the cast throw ClassCastException.
     */
    override fun getConfigValue(): Any? {
        return when (type) {
            25 -> {
                U3_2.p.get() as W3
                W3.a.a() as Boolean
            }
            26 -> {
                U3_2.p.get() as W3
                W3.f.a() as String?
            }
            19 -> {
                T2_2.p.get() as V2_2
                V2_2.b.a() as Long
            }
            20 -> {
                T2_2.p.get() as V2_2
                V2_2.K.a() as Long
            }
            22 -> {
                T2_2.p.get() as V2_2
                V2_2.A.a() as Long
            }
            21 -> {
                T2_2.p.get() as V2_2
                V2_2.s.a() as Long
            }
            23 -> {
                T2_2.p.get() as V2_2
                V2_2.u.a() as Long
            }
            24 -> {
                T2_2.p.get() as V2_2
                V2_2.S.a() as Long
            }
            16 -> {
                T2_2.p.get() as V2_2
                (V2_2.T.a() as Long).toInt()
            }
            18 -> {
                T2_2.p.get() as V2_2
                (V2_2.n.a() as Long).toInt()
            }
            28 -> {
                T2_2.p.get() as V2_2
                (V2_2.o.a() as Long).toInt()
            }
            17 -> {
                T2_2.p.get() as V2_2
                (V2_2.P.a() as Long).toInt()
            }
            27 -> {
                T2_2.p.get() as V2_2
                V2_2.d.a() as Long
            }
            else -> {
                T2_2.p.get() as V2_2
                V2_2.G.a() as Long
            }
        }
    }

    override fun checkPermission(context: Context?, permission: String?): Int {
        return PermissionStore.queryPermission(context, permission)
    }

    /**
     * Returns null whatever key and value are passed.
     */
    override fun resolveString(key: String?, value: String?): String? {
        return null
    }

    override fun checkPermissionWithDefault(
        context: Context?,
        permission: String?,
        defaultIsSystem: Boolean
    ): Int {
        return PermissionStore.queryPermissionWithDefault(context, permission, defaultIsSystem)
    }

    /**
     * Codes 7 and 8 give a TreeSet and an ArrayList; any other code gives a TreeMap. The tree
     * types use natural ordering, so their elements or keys must be mutually Comparable, or
     * inserts throw ClassCastException.
     */
    override fun createCollection(): Any {
        return when (type) {
            7 -> TreeSet<Any>()
            8 -> ArrayList<Any?>()
            else -> TreeMap<Any, Any>()
        }
    }

    companion object {
        /**
         * Suspends until the continuation handed to the MultiTypeWrapper callback is resumed;
         * cancelling the coroutine also cancels the CancellationSignal passed to the handler.
         */
        @JvmStatic
        suspend fun getCredential(context: Context, request: CredentialRequest): Any? {
            return suspendCancellableCoroutine<Any?> {
                val cancellationSignal = CancellationSignal()
                it.invokeOnCancellation { cancellationSignal.cancel() }
                val callback = MultiTypeWrapper(28, it)
                val executor = CallbackExecutor(0)
                val credentialManager = ProviderFactory(context, 1)
                // The framework handler is preferred on API 34+ when the device supports it.
                val credentialManagerHandler: CredentialHandler? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    FrameworkCredentialHandler(context).takeIf { it.isAvailableOnDevice() }
                        ?: credentialManager.findProvider()
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    credentialManager.findProvider()
                } else null
                // With no handler, the request fails at once through the callback's onError with a
                // configuration exception.
                if (credentialManagerHandler == null) {
                    callback.onError(
                        GetCredentialProviderConfigurationException(
                            "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"
                        )
                    )
                } else {
                    credentialManagerHandler.onGetCredential(
                        context, request, cancellationSignal, executor, callback
                    )
                }
            }
        }

        /**
         * Binary search of publicSuffixListBytes for a line equal to rule[labelIndex..] joined
         * with dots, returning that line as UTF-8 or null. The lines must be sorted by unsigned
         * byte value, and each must end in '\n'. publicSuffixListOffset and limit bound the
         * unsearched bytes, and each round probes the line containing the midpoint byte.
         */
        @JvmStatic
        fun searchSuffixRule(
            publicSuffixListBytes: ByteArray,
            rule: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // Binary search over the newline-separated list for a line equal to the rule's labels.
            var publicSuffixListOffset = 0
            var limit = publicSuffixListBytes.size
            while (publicSuffixListOffset < limit) {
                // With "com\nnet\norg\n" (12 bytes) and rule ["net"], the midpoint is 6 ('t'); the
                // walk back stops at the '\n' at 3, so the line starts at 4, and the forward scan
                // gives length 3.
                var byteCount = (publicSuffixListOffset + limit) / 2
                // Search back from the middle for the newline that starts this line.
                while (byteCount > -1 && publicSuffixListBytes[byteCount] != '\n'.code.toByte()) {
                    byteCount--
                }
                var end = byteCount + 1

                // Search forward for the newline that ends this line.
                var delimiterOffset = 0
                // The scan starts one byte past the line start, so each line must hold at least
                // one byte before its newline.
                var delimiterCount = 1
                while (true) {
                    delimiterOffset = end + delimiterCount
                    if (publicSuffixListBytes[delimiterOffset] == '\n'.code.toByte()) {
                        break
                    }
                    delimiterCount++
                }

                val publicSuffixLength = delimiterOffset - end

                var ruleByte: Int
                var ruleOffset = labelIndex
                var localLabelIndex = 0
                var localRuleOffset = 0
                var labelIndexInRange = false
                var compareResult = 0

                // Compares rule bytes with line bytes one by one, inserting a '.' between labels.
                // compareResult holds the first unsigned difference; the loop also stops when the
                // line ends or the last label is used up.
                while (true) {
                    if (!labelIndexInRange) {
                        val b = rule[ruleOffset][localRuleOffset]
                        ruleByte = b.toInt() and 0xff
                    } else {
                        ruleByte = '.'.code
                        labelIndexInRange = false
                    }

                    val b = publicSuffixListBytes[end + localLabelIndex]
                    compareResult = ruleByte - (b.toInt() and 0xff)

                    if (compareResult != 0) {
                        break
                    }

                    localRuleOffset++
                    localLabelIndex++
                    if (localLabelIndex == publicSuffixLength) {
                        break
                    }

                    if (rule[ruleOffset].size != localRuleOffset) {
                        continue // Still more bytes to compare in this label.
                    }

                    if (ruleOffset == rule.size - 1) {
                        break // No more labels to compare.
                    }

                    ruleOffset++
                    labelIndexInRange = true
                    // It is -1 so that the increment after comparing the dot lands on the new
                    // label's first byte.
                    localRuleOffset = -1
                }

                // A positive result means the rule sorts after this line, so the search moves past
                // the line's newline; a negative result falls through and searches before the
                // line. When all compared bytes are equal, whichever side has bytes left sorts
                // later.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        publicSuffixListOffset = end + publicSuffixLength + 1
                        continue
                    }

                    val publicSuffixBytesLeft = publicSuffixLength - localLabelIndex
                    var labelBytesLeft = rule[ruleOffset].size - localRuleOffset
                    for (index in ruleOffset + 1 until rule.size) {
                        labelBytesLeft += rule[index].size
                    }

                    // Equal remainders mean a full match: for ["net"] against "net" both are 0, so
                    // "net" is returned.
                    if (labelBytesLeft >= publicSuffixBytesLeft) {
                        if (labelBytesLeft > publicSuffixBytesLeft) {
                            publicSuffixListOffset = end + publicSuffixLength + 1
                            continue
                        } else {
                            return String(
                                publicSuffixListBytes,
                                end,
                                publicSuffixLength,
                                StandardCharsets.UTF_8
                            )
                        }
                    }
                }
                // byteCount is the newline before the probed line, or -1 for the first line, so
                // the lower half excludes that line.
                limit = byteCount
            }

            return null
        }

        /**
         * Returns the ID token only when the credential is a CustomCredential of the Google ID
         * token type and its data parses. A parse failure or any other credential kind logs a
         * warning and gives null.
         */
        @JvmStatic
        fun extractGoogleIdToken(response: CredentialResponse): String? {
            val credentialResponse = response.credential
            if (credentialResponse is TypedCredential) {
                val callingAppInfo = credentialResponse.type
                if (callingAppInfo == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        val idToken = GoogleIdTokenCredential.createFrom(credentialResponse.data).idToken
                        AppLogger.info()
                        return idToken
                    } catch (e: TokenParsingException) {
                        AppLogger.warn(e)
                    }
                } else {
                    AppLogger.warn()
                }
            } else {
                AppLogger.warn()
            }
            return null
        }
    }

}
