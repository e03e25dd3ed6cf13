/*
 * Connects the AdColony SDK to the ad quality layer: AdColonyAdapter maps class names to AdColony
 * classes in findClass, builds named command handlers in getHandlers that read or set interstitial
 * listeners, zone ids, ad types, reward data, app options and the SDK version, and reports the SDK
 * version with a fallback. Interstitial listeners are wrapped in InterstitialListenerWrapper,
 * which reports each AdColony callback through AdapterBase.reportEvent and then passes it on to
 * the wrapped listener. Several operations go through dispatch, which picks an action from the sum
 * of its second and third arguments. Class names, event names and command keys are decoded at run
 * time by decodeChars, decodeText, decodeEventName and decodeBytes, and each reflective helper
 * those decoders call is looked up once and memoized in ReflectionCache.methods. Static counter
 * pairs, updated without synchronization, are shared by nearly every method.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyCustomMessage;
import com.adcolony.sdk.AdColonyEventTracker;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the AdColony SDK built on AdapterBase; all of its state is static apart from what
 * AdapterBase holds, so every instance shares the same counters and decode tables.
 */
public final class AdColonyAdapter extends AdapterBase {
    /**
     * Counter pair used by decodeChars and decodeText; each update stores (other counter + a
     * constant below 128) % 128, so both stay within 0..127.
     */
    private static int decodeCounter;
    private static int decodeIndex = 1;
    /**
     * Counter pair shared by the static helpers, dispatch, findClass, getSdkVersion and
     * getHandlers; each update is (value + constant) % 128, which keeps it in 0..127, and its
     * parity picks between paired branches.
     */
    private static int flowIndex = 1;
    /**
     * Together with seed and mask, this value is set by initDecodeTables and mixed into every
     * character decodeChars writes, after each is XORed with the same long constant.
     */
    private static char xorKeyB;
    private static int seed;
    private static long mask;
    /**
     * Table read by decodeText; when it is non-null each entry is first remapped through a
     * reflectively loaded char method, and the slice at params[0] of length params[1] becomes the
     * starting text.
     */
    private static char[] keyChars;
    private static int flowCounter;

    static {
        // Runs before any other static member can be used, so decodeChars and decodeText already
        // see seed, mask, xorKeyB and keyChars when getHandlers or findClass first call them.
        initDecodeTables();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getLongPressTimeout();
        Drawable.resolveOpacity(0, 0);
        TextUtils.getOffsetAfter("", 0);
        KeyEvent.keyCodeFromString("");
        TextUtils.getCapsMode("", 0, 0);
        PointF.length(0.0F, 0.0F);
        AudioTrack.getMinVolume();
        SystemClock.elapsedRealtime();
        android.os.Process.getThreadPriority(0);
        View.resolveSize(0, 0);
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getScrollFriction();
        KeyEvent.getMaxKeyCode();
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        KeyEvent.getModifierMetaStateMask();
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getScrollFriction();
        KeyEvent.keyCodeFromString("");
        Color.alpha(0);
        View.resolveSizeAndState(0, 0, 0);
        SystemClock.elapsedRealtime();
        Color.argb(0, 0, 0, 0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getTapTimeout();
        TypedValue.complexToFloat(0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getMinimumFlingVelocity();
        int step = flowIndex + 75;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 48 / 0;
        }
    }

    /**
     * Inner (non-static) listener that needs an enclosing AdColonyAdapter; newListenerWrapper
     * creates it with adapter.new. Each AdColony callback first reports an event built from the
     * adapter, this wrapper, the request context, a decoded event name and the callback arguments,
     * then forwards the call to the wrapped listener if there is one.
     */
    public class InterstitialListenerWrapper extends AdColonyInterstitialListener implements InterstitialCallback {
        /**
         * Counter pair used only by decodeEventName and decodeBytes, updated modulo 128 in the
         * same way as the outer decodeCounter/decodeIndex.
         */
        private static int listenerDecodeCounter;
        private static int listenerDecodeIndex = 1;
        /**
         * Counter pair updated by the callback methods and getCallback; its parity picks between
         * paired code paths in several callbacks.
         */
        private static int listenerFlowCounter;
        private static int listenerFlowIndex = 1;
        /**
         * Like listenerMask and listenerSeed, this is XORed with the constant 0xed67e16f54af2f8L
         * and then into every character decodeEventName writes, so changing any of the three
         * changes all event names it produces.
         */
        private static char listenerXorKey = '\ud2ed';
        /**
         * With fromBegin, selects which of the three loops in decodeBytes runs: fromBegin is
         * tested first and returns when done, fromEnd second, and the reversed-index loop runs
         * only if both are false.
         */
        private static boolean fromEnd = true;
        private static long listenerMask = 1069180598616781560L;
        private static int listenerSeed = -179637512;
        /**
         * Table that decodeBytes indexes to build characters; each entry is remapped through a
         * reflective char method before lookup.
         */
        private static char[] listenerKeyChars = {};
        private static boolean fromBegin = true;
        /**
         * Passed to a reflectively loaded int method in decodeBytes; the result becomes the offset
         * subtracted from every decoded character.
         */
        private static int lengthSeed = 881237600;
        /**
         * The application's listener that callbacks are forwarded to; it may be null, in which
         * case events are still reported but nothing is forwarded.
         */
        private AdColonyInterstitialListener listener;
        /**
         * Enclosing adapter, stored so it can be placed first in every reported event and passed
         * to the reflective System call that produces reportEvent's fourth argument.
         */
        private AdColonyAdapter adapter;
        /**
         * Request context captured at wrap time and reported as the third element of every event.
         */
        private RequestContext request;

        /**
         * Binds the wrapper to the enclosing adapter instance; listener and request are stored as
         * given with no null checks.
         */
        public InterstitialListenerWrapper(AdColonyInterstitialListener listener, RequestContext request) {
            this.adapter = AdColonyAdapter.this;
            this.listener = listener;
            this.request = request;
        }

        /**
         * Builds a string in out[0] of length keysText.length(): it copies charsText and dataText,
         * XORs the first char with key, adds fix to the third data char, then for each position
         * calls three cached reflective helpers on a shared DecodeState and XORs the resulting
         * pos.value with the matching key char and the three listener constants. Requires
         * charsText with at least one char, dataText with at least three, and non-null keysText.
         */
        private static void decodeEventName(char key, String dataText, String keysText, int fix, String charsText,
                Object[] out) {
            try {
                int step = listenerDecodeIndex + 69;
                listenerDecodeCounter = step % 128;
                Object charsSource;
                if (step % 2 != 0) {
                    int unused = 90 / 0;
                    if (charsText == null) {
                        charsSource = charsText;
                    } else {
                        charsSource = charsText.toCharArray();
                    }
                } else if (charsText == null) {
                    charsSource = charsText;
                } else {
                    charsSource = charsText.toCharArray();
                }
                // A null charsText passes through as null here and fails on chars.length below, so
                // callers must supply all three texts.
                char[] chars = (char[]) charsSource;
                char[] keys = (char[]) (keysText != null ? keysText.toCharArray() : keysText);
                Object dataSource;
                if (dataText != null) {
                    int dataStep = listenerDecodeCounter + 91;
                    listenerDecodeIndex = dataStep % 128;
                    if (dataStep % 2 == 0) {
                        dataSource = dataText.toCharArray();
                        int unused = 66 / 0;
                    } else {
                        dataSource = dataText.toCharArray();
                    }
                } else {
                    dataSource = dataText;
                }
                char[] data = (char[]) dataSource;
                // Shared cursor passed by reference to the reflective helpers: pos.index drives
                // the loop and pos.value is the char each step produces; this method never writes
                // pos.value itself.
                DecodeState pos = new DecodeState();
                int charsLength = chars.length;
                char[] _chars = new char[charsLength];
                int dataLength = data.length;
                char[] _data = new char[dataLength];
                System.arraycopy(chars, 0, _chars, 0, charsLength);
                System.arraycopy(data, 0, _data, 0, dataLength);
                _chars[0] ^= key;
                _data[2] += (char) fix;
                int length = keys.length;
                char[] xor = new char[length];
                pos.index = 0;
                int loopStep = listenerDecodeCounter + 77;
                listenerDecodeIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                // One pass per key character; pos.index is advanced only at the end of a
                // successful pass, so a reflective failure leaves the loop through the error path
                // instead.
                while (pos.index < length) {
                    Throwable error;
                    decode: {
                        Map cache;
                        int firstIndex;
                        int secondIndex;
                        try {
                            // Each reflective method is fetched from ReflectionCache.methods by a
                            // fixed int key and loaded once on a miss, so later calls skip class
                            // loading and getMethod.
                            Object[] stateArgs = {pos};
                            cache = ReflectionCache.methods;
                            Object firstMethod = cache.get(-2099713118);
                            if (firstMethod == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                firstMethod = ((Class) ReflectionCache.loadClass(1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) View.MeasureSpec.getSize(0), 40 - TextUtils.lastIndexOf("", '0')))
                                        .getMethod("", Object.class);
                                cache.put(-2099713118, firstMethod);
                            }
                            // firstIndex and secondIndex are computed by helpers from pos and then
                            // used directly as indexes into _data and _chars, so their ranges are
                            // set by those helpers.
                            firstIndex = (Integer) ((Method) firstMethod).invoke(null, stateArgs);
                            Object[] secondArgs = {pos};
                            Object secondMethod = cache.get(-1888362205);
                            if (secondMethod == null) {
                                secondMethod = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (char) Color.blue(0), 41 - TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("", Object.class);
                                cache.put(-1888362205, secondMethod);
                            }
                            secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        // Reads _chars cyclically by pos.index % 4; for example pass 6 reads
                        // _chars[2], so _chars needs at least four entries once four or more key
                        // characters are processed.
                        int keyProduct = _chars[pos.index % 4] * 32718;
                        char dataChar = _data[firstIndex];
                        try {
                            Object[] updateArgs = new Object[3];
                            updateArgs[2] = (int) dataChar;
                            updateArgs[1] = keyProduct;
                            updateArgs[0] = pos;
                            Object updateMethod = cache.get(1613970820);
                            if (updateMethod == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class holder = (Class) ReflectionCache.loadClass(1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        (char) View.MeasureSpec.getSize(0), 41 - TextUtils.indexOf("", ""));
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object.class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                updateMethod = holder.getMethod("", parameterTypes);
                                cache.put(1613970820, updateMethod);
                            }
                            ((Method) updateMethod).invoke(null, updateArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        int secondProduct = _chars[secondIndex] * 32718;
                        char secondChar = _data[firstIndex];
                        char charValue;
                        try {
                            Object[] mixArgs = new Object[2];
                            mixArgs[1] = (int) secondChar;
                            mixArgs[0] = secondProduct;
                            Object mixMethod = cache.get(2005388625);
                            if (mixMethod == null) {
                                Class holder = (Class) ReflectionCache.loadClass(
                                        ViewConfiguration.getKeyRepeatTimeout() >> 16,
                                        (char) (-1 - TextUtils.indexOf("", '0', 0)), 41 - KeyEvent.normalizeMetaState(0));
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                mixMethod = holder.getMethod("", parameterTypes);
                                cache.put(2005388625, mixMethod);
                            }
                            // Combines secondProduct with the data char through a two-int helper;
                            // the returned Character is unboxed, so a null result would throw
                            // NullPointerException.
                            charValue = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        // Writes back into both working arrays, so each pass sees the characters
                        // changed by earlier passes and the order of passes matters.
                        _data[secondIndex] = charValue;
                        char current = _chars[secondIndex] = pos.value;
                        int position = pos.index;
                        // The long and int constants are narrowed to char before the XOR result is
                        // stored, so only their low 16 bits affect the output character.
                        xor[position] = (char) (int) (current ^ keys[position] ^ (listenerMask ^ 0xed67e16f54af2f8L)
                                ^ (int) (listenerSeed ^ 0xed67e16f54af2f8L)
                                ^ (char) (int) (listenerXorKey ^ 0xed67e16f54af2f8L));
                        pos.index = position + 1;
                        continue;
                    }
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // throwing getCause() surfaces the original exception, while lookup failures
                    // with no cause are thrown as they are.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The result holds exactly one char per key character, so its length is
                // keysText.length().
                out[0] = new String(xor);
            } catch (Throwable thrown) {
                // rethrow passes checked exceptions on unchanged without a throws clause; the
                // caller sees the original Throwable type.
                throw rethrow(thrown);
            }
        }

        /**
         * Decodes into out[0] using listenerKeyChars and an offset from lengthSeed; one of three
         * loops runs based on fromBegin and fromEnd, reading either bytesText, text or indices,
         * each char being table[source + or - fix] - offset. Only the source the chosen loop reads
         * has to be non-null.
         */
        private static void decodeBytes(int[] indices, String text, int fix, String bytesText, Object[] out) {
            try {
                int step = listenerDecodeCounter + 81;
                listenerDecodeIndex = step % 128;
                int parity = step % 2;
                byte[] bytes = (byte[]) (bytesText != null ? bytesText.getBytes("") : bytesText);
                Object textSource;
                if (text != null) {
                    int textStep = listenerDecodeCounter + 45;
                    listenerDecodeIndex = textStep % 128;
                    int textParity = textStep % 2;
                    textSource = text.toCharArray();
                } else {
                    textSource = text;
                }
                char[] chars = (char[]) textSource;
                LengthHolder pos = new LengthHolder();
                // Local reference to the shared table; the remapped copy built below replaces it
                // only locally, so listenerKeyChars keeps its original values between calls.
                char[] table = listenerKeyChars;
                Throwable error;
                decode: {
                    if (table != null) {
                        int tableLength = table.length;
                        char[] mapped = new char[tableLength];
                        // Maps each table entry through a cached one-int reflective helper; the
                        // unboxed Character result fills the copy at the same index, so the length
                        // is unchanged.
                        for (int tableIndex = 0; tableIndex < tableLength; tableIndex++) {
                            char original = table[tableIndex];
                            char charValue;
                            try {
                                Object[] charArgs = {(int) original};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-881218600);
                                if (method == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(
                                            pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1,
                                            (char) Gravity.getAbsoluteGravity(0, 0), 41 - View.MeasureSpec.getSize(0)))
                                            .getMethod("", int.class);
                                    cache.put(-881218600, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, charArgs);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            mapped[tableIndex] = charValue;
                        }
                        table = mapped;
                    }
                    // The offset is produced once per call and subtracted from every decoded char
                    // in whichever loop runs.
                    int seedValue = lengthSeed;
                    int offset;
                    try {
                        Object[] seedArgs = {seedValue};
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(-881129227);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int group = pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1;
                            char salt = (char) KeyEvent.normalizeMetaState(0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.loadClass(group, salt,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 40))
                                    .getMethod("", int.class);
                            cache.put(-881129227, method);
                        }
                        offset = (Integer) ((Method) method).invoke(null, seedArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decode;
                    }
                    // Byte-driven loop: pos.length is set to the byte count and the loop returns
                    // as soon as pos.index reaches it; the element read comes from an external
                    // helper given the loop step, 2, the limit, 1 and the current index.
                    if (fromBegin) {
                        char[] decoded = new char[pos.length = bytes.length];
                        pos.index = 0;
                        while (true) {
                            int current = pos.index;
                            int limit = pos.length;
                            if (current >= limit) {
                                out[0] = new String(decoded);
                                return;
                            }
                            int loopStep = listenerDecodeIndex + 5;
                            listenerDecodeCounter = loopStep % 128;
                            decoded[current] = (char) (table[bytes[androidx.media3.common.util.h_2.b(loopStep, 2, limit, 1,
                                    current)] + fix] - offset);
                            try {
                                // The loop has no increment of its own; pos.index only moves when
                                // this reflective helper updates pos, so the loop ends only if
                                // that helper advances it.
                                Object[] stepArgs = {pos, pos};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-914506731);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(
                                            ViewConfiguration.getFadingEdgeLength() >> 16, (char) Color.blue(0),
                                            ImageFormat.getBitsPerPixel(0) + 42))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-914506731, method);
                                }
                                ((Method) method).invoke(null, stepArgs);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                        }
                    }
                    // Character-driven loop over text; here fix is subtracted from the source char
                    // before the table lookup, while the byte loop adds it.
                    if (fromEnd) {
                        char[] decoded = new char[pos.length = chars.length];
                        pos.index = 0;
                        while (true) {
                            int current = pos.index;
                            int limit = pos.length;
                            if (current >= limit) {
                                String result = new String(decoded);
                                int doneStep = listenerDecodeCounter + 69;
                                listenerDecodeIndex = doneStep % 128;
                                int doneParity = doneStep % 2;
                                out[0] = result;
                                return;
                            }
                            // Advances the counter pair before each character, in the same way as
                            // the byte loop but with a different constant.
                            int loopStep = listenerDecodeIndex + 121;
                            listenerDecodeCounter = loopStep % 128;
                            decoded[current] = (char) (table[chars[androidx.media3.common.util.h_2.b(loopStep, 2, limit, 1,
                                    current)] - fix] - offset);
                            try {
                                Object[] stepArgs = {pos, pos};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-914506731);
                                if (method == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(
                                            pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1,
                                            (char) View.resolveSizeAndState(0, 0, 0), 40 - MotionEvent.axisFromString("")))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-914506731, method);
                                }
                                ((Method) method).invoke(null, stepArgs);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                        }
                    }
                    // Fallback loop that reads indices back to front. Example: with three indices,
                    // position 0 reads indices[2], position 1 reads indices[1] and position 2
                    // reads indices[0], each mapped as table[value - fix] - offset.
                    char[] decoded = new char[pos.length = indices.length];
                    pos.index = 0;
                    while (true) {
                        int current = pos.index;
                        int limit = pos.length;
                        if (current >= limit) {
                            break;
                        }
                        limit--;
                        // limit was decremented on the line above, so limit - current is length -
                        // 1 - current, the mirror position in indices.
                        decoded[current] = (char) (table[indices[limit - current] - fix] - offset);
                        current++;
                        pos.index = current;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Same unwrapping as in decodeEventName: a wrapped helper exception is thrown as
                // its cause, anything else as it is.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Returns the wrapped listener for getCallback; both parity branches read the same field.
         */
        private AdColonyInterstitialListener getListener() {
            int step = listenerFlowIndex + 73;
            listenerFlowCounter = step % 128;
            AdColonyInterstitialListener current;
            if (step % 2 != 0) {
                current = listener;
                int unused = 78 / 0;
            } else {
                current = listener;
            }
            return current;
        }

        /**
         * Reports the audio-start event, then forwards to the wrapped listener; the two parity
         * branches differ only in how fix is computed for decodeBytes.
         */
        @Override
        public void onAudioStarted(AdColonyInterstitial ad) {
            try {
                int step = listenerFlowCounter + 65;
                listenerFlowIndex = step % 128;
                if (step % 2 == 0) {
                    Object[] hashArgs = new Object[1];
                    Object[] eventArgs = new Object[5];
                    AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                    RequestContext context = this.request;
                    eventArgs[1] = this;
                    eventArgs[2] = context;
                    // Since + binds tighter than >>, this is 96 >> (tapTimeout + 95), and Java
                    // uses only the low five bits of an int shift distance; with a tap timeout of
                    // 100 the distance is 195 & 31 = 3, giving 12.
                    int fix = 96 >> ViewConfiguration.getTapTimeout() + 95;
                    Object[] decoded = new Object[1];
                    decodeBytes(null, null, fix,
                            "",
                            decoded);
                    // Interning makes equal decoded names share one String instance, so later
                    // identity comparisons of the same name work.
                    eventArgs[3] = ((String) decoded[0]).intern();
                    eventArgs[4] = new Object[]{ad};
                    hashArgs[0] = owner;
                    // Event layout passed to reportEvent: [0] adapter, [1] this wrapper, [2]
                    // request context, [3] event name, [4] callback arguments; the fourth argument
                    // comes from a reflective System call on the adapter.
                    AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                            ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs))
                            .intValue());
                    // Reporting happens before this check, so an event is recorded even when there
                    // is no listener to forward to.
                    if (listener == null) {
                        return;
                    }
                } else {
                    Object[] hashArgs = new Object[1];
                    Object[] eventArgs = new Object[5];
                    AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                    RequestContext context = this.request;
                    eventArgs[1] = this;
                    eventArgs[2] = context;
                    // For any tap timeout below 65536 the shift yields 0 and fix is 127.
                    int fix = 127 - (ViewConfiguration.getTapTimeout() >> 16);
                    Object[] decoded = new Object[1];
                    decodeBytes(null, null, fix,
                            "",
                            decoded);
                    eventArgs[3] = ((String) decoded[0]).intern();
                    eventArgs[4] = new Object[]{ad};
                    hashArgs[0] = owner;
                    AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                            ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs))
                            .intValue());
                    if (listener == null) {
                        return;
                    }
                }
                int next = listenerFlowIndex + 121;
                listenerFlowCounter = next % 128;
                if (next % 2 != 0) {
                    listener.onAudioStarted(ad);
                    int unused = 31 / 0;
                } else {
                    listener.onAudioStarted(ad);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reports the audio-stop event built by decodeEventName, then forwards to the wrapped
         * listener if present.
         */
        @Override
        public void onAudioStopped(AdColonyInterstitial ad) {
            try {
                Object[] hashArgs = new Object[1];
                Object[] eventArgs = new Object[5];
                AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                RequestContext context = this.request;
                eventArgs[1] = this;
                eventArgs[2] = context;
                // For jump tap timeouts below 65536 the shifted term is 0, so the key is 35079.
                char key = (char) (35079 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The sign of elapsedRealtime is 1 on a running device, which makes fix one
                // greater than the literal.
                int fix = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 128335182;
                Object[] decoded = new Object[1];
                decodeEventName(key, "",
                        "",
                        fix, "", decoded);
                eventArgs[3] = ((String) decoded[0]).intern();
                eventArgs[4] = new Object[]{ad};
                hashArgs[0] = owner;
                AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs)).intValue());
                // Reads the field once into a local so the null check and the call use the same
                // reference.
                AdColonyInterstitialListener callback = listener;
                if (callback != null) {
                    int step = listenerFlowIndex + 23;
                    listenerFlowCounter = step % 128;
                    int parity = step % 2;
                    callback.onAudioStopped(ad);
                    if (parity != 0) {
                        int unused = 89 / 0;
                    }
                }
                int next = listenerFlowCounter + 17;
                listenerFlowIndex = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reports the click event, then forwards onClicked to the wrapped listener if present.
         */
        @Override
        public void onClicked(AdColonyInterstitial ad) {
            try {
                int step = listenerFlowIndex + 17;
                listenerFlowCounter = step % 128;
                int parity = step % 2;
                Object[] hashArgs = new Object[1];
                Object[] eventArgs = new Object[5];
                AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                RequestContext context = this.request;
                eventArgs[1] = this;
                eventArgs[2] = context;
                // KeyEvent.getMaxKeyCode() is far below 65536, so the shift gives a key of 0.
                char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                int keyCodeFromString = KeyEvent.keyCodeFromString("");
                Object[] decoded = new Object[1];
                decodeEventName(key, "",
                        "",
                        keyCodeFromString, "", decoded);
                eventArgs[3] = ((String) decoded[0]).intern();
                eventArgs[4] = new Object[]{ad};
                hashArgs[0] = owner;
                AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs)).intValue());
                AdColonyInterstitialListener callback = listener;
                if (callback != null) {
                    callback.onClicked(ad);
                    int next = listenerFlowCounter + 37;
                    listenerFlowIndex = next % 128;
                    int nextParity = next % 2;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reports the close event, then forwards onClosed to the wrapped listener if present.
         */
        @Override
        public void onClosed(AdColonyInterstitial ad) {
            try {
                Object[] hashArgs = new Object[1];
                Object[] eventArgs = new Object[5];
                AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                RequestContext context = this.request;
                eventArgs[1] = this;
                eventArgs[2] = context;
                // Android process ids are well below 2^22, so this shift yields a key of 0.
                char key = (char) (android.os.Process.myPid() >> 22);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int fix = -2060469160 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] decoded = new Object[1];
                decodeEventName(key, "",
                        "",
                        fix, "", decoded);
                eventArgs[3] = ((String) decoded[0]).intern();
                eventArgs[4] = new Object[]{ad};
                hashArgs[0] = owner;
                AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs)).intValue());
                AdColonyInterstitialListener callback = listener;
                if (callback != null) {
                    int step = listenerFlowIndex + 37;
                    listenerFlowCounter = step % 128;
                    int parity = step % 2;
                    callback.onClosed(ad);
                }
                int next = listenerFlowCounter + 27;
                listenerFlowIndex = next % 128;
                if (next % 2 == 0) {
                    int unused = 53 / 0;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reports the expiring event, then forwards onExpiring when a listener is set; the notify
         * label lets either branch skip forwarding without returning early.
         */
        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            try {
                int step = listenerFlowCounter + 105;
                listenerFlowIndex = step % 128;
                notify: {
                    if (step % 2 == 0) {
                        Object[] hashArgs = new Object[1];
                        Object[] eventArgs = new Object[5];
                        AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                        RequestContext context = this.request;
                        eventArgs[1] = this;
                        eventArgs[2] = context;
                        int fix = 73 >> android.os.Process.getGidForName("");
                        Object[] decoded = new Object[1];
                        decodeBytes(null, null, fix,
                                "",
                                decoded);
                        eventArgs[3] = ((String) decoded[0]).intern();
                        Object[] payload = new Object[1];
                        payload[1] = ad;
                        eventArgs[4] = payload;
                        hashArgs[0] = owner;
                        AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                                ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs))
                                .intValue());
                        if (listener == null) {
                            break notify;
                        }
                    } else {
                        Object[] hashArgs = new Object[1];
                        Object[] eventArgs = new Object[5];
                        AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                        RequestContext context = this.request;
                        eventArgs[1] = this;
                        eventArgs[2] = context;
                        // Process.getGidForName returns -1 for a name with no matching group,
                        // which would make fix 127 here.
                        int fix = 126 - android.os.Process.getGidForName("");
                        Object[] decoded = new Object[1];
                        decodeBytes(null, null, fix,
                                "",
                                decoded);
                        eventArgs[3] = ((String) decoded[0]).intern();
                        eventArgs[4] = new Object[]{ad};
                        hashArgs[0] = owner;
                        AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                                ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs))
                                .intValue());
                        if (listener == null) {
                            break notify;
                        }
                    }
                    // Reached only when a listener is set; both branches break out of notify
                    // otherwise.
                    int callStep = listenerFlowCounter + 93;
                    listenerFlowIndex = callStep % 128;
                    int callParity = callStep % 2;
                    listener.onExpiring(ad);
                }
                int next = listenerFlowIndex + 93;
                listenerFlowCounter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reports an in-app purchase event carrying the ad, product id and engagement type as a
         * three-element payload, then forwards to the wrapped listener if present.
         */
        @Override
        public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
            try {
                int step = listenerFlowCounter + 11;
                listenerFlowIndex = step % 128;
                int parity = step % 2;
                Object[] hashArgs = new Object[1];
                Object[] eventArgs = new Object[5];
                AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                RequestContext context = this.request;
                eventArgs[1] = this;
                eventArgs[2] = context;
                // With a double tap timeout below 65536 the shift gives 0, so fix is 127.
                int fix = 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] decoded = new Object[1];
                decodeBytes(null, null, fix,
                        "",
                        decoded);
                eventArgs[3] = ((String) decoded[0]).intern();
                eventArgs[4] = new Object[]{ad, product_id, engagement_type};
                hashArgs[0] = owner;
                AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs)).intValue());
                AdColonyInterstitialListener callback = listener;
                if (callback != null) {
                    callback.onIAPEvent(ad, product_id, engagement_type);
                }
                int next = listenerFlowIndex + 17;
                listenerFlowCounter = next % 128;
                int nextParity = next % 2;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reports the left-application event, then forwards onLeftApplication to the wrapped
         * listener if present.
         */
        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {
            try {
                Object[] hashArgs = new Object[1];
                Object[] eventArgs = new Object[5];
                AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                RequestContext context = this.request;
                eventArgs[1] = this;
                eventArgs[2] = context;
                // Thread priorities lie in -20..19, so priority + 20 is in 0..39 and shifting
                // right by 6 gives a key of 0.
                char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                Object[] decoded = new Object[1];
                decodeEventName(key, "",
                        "",
                        packedPositionGroup, "", decoded);
                eventArgs[3] = ((String) decoded[0]).intern();
                eventArgs[4] = new Object[]{ad};
                hashArgs[0] = owner;
                AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs)).intValue());
                AdColonyInterstitialListener callback = listener;
                if (callback != null) {
                    callback.onLeftApplication(ad);
                    int step = listenerFlowIndex + 99;
                    listenerFlowCounter = step % 128;
                    int parity = step % 2;
                }
                int next = listenerFlowCounter + 83;
                listenerFlowIndex = next % 128;
                int nextParity = next % 2;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reports the opened event, then forwards onOpened to the wrapped listener if present.
         */
        @Override
        public void onOpened(AdColonyInterstitial ad) {
            try {
                int step = listenerFlowCounter + 95;
                listenerFlowIndex = step % 128;
                int parity = step % 2;
                Object[] hashArgs = new Object[1];
                Object[] eventArgs = new Object[5];
                AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                RequestContext context = this.request;
                eventArgs[1] = this;
                eventArgs[2] = context;
                // Color.green(0) is 0, so fix is 127.
                int fix = Color.green(0) + 127;
                Object[] decoded = new Object[1];
                decodeBytes(null, null, fix,
                        "",
                        decoded);
                eventArgs[3] = ((String) decoded[0]).intern();
                eventArgs[4] = new Object[]{ad};
                hashArgs[0] = owner;
                AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs)).intValue());
                AdColonyInterstitialListener callback = listener;
                if (callback != null) {
                    int callStep = listenerFlowCounter + 95;
                    listenerFlowIndex = callStep % 128;
                    int callParity = callStep % 2;
                    callback.onOpened(ad);
                    if (callParity == 0) {
                        throw null;
                    }
                }
                int next = listenerFlowCounter + 73;
                listenerFlowIndex = next % 128;
                int nextParity = next % 2;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reports the fill event, then forwards onRequestFilled to the wrapped listener if
         * present.
         */
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            try {
                Object[] hashArgs = new Object[1];
                Object[] eventArgs = new Object[5];
                AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                RequestContext context = this.request;
                eventArgs[1] = this;
                eventArgs[2] = context;
                // View.resolveSizeAndState(0, 0, 0) returns 0 here, so the key is 2128.
                char key = (char) (View.resolveSizeAndState(0, 0, 0) + 2128);
                int fix = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                Object[] decoded = new Object[1];
                decodeEventName(key, "",
                        "",
                        fix, "", decoded);
                eventArgs[3] = ((String) decoded[0]).intern();
                eventArgs[4] = new Object[]{ad};
                hashArgs[0] = owner;
                AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs)).intValue());
                AdColonyInterstitialListener callback = listener;
                if (callback != null) {
                    int step = listenerFlowIndex + 63;
                    listenerFlowCounter = step % 128;
                    int parity = step % 2;
                    callback.onRequestFilled(ad);
                    if (parity != 0) {
                        int unused = 30 / 0;
                    }
                }
                int next = listenerFlowCounter + 21;
                listenerFlowIndex = next % 128;
                int nextParity = next % 2;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reports the no-fill event with the zone as its payload, then forwards onRequestNotFilled
         * if a listener is set.
         */
        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            try {
                int step = listenerFlowIndex + 59;
                listenerFlowCounter = step % 128;
                if (step % 2 != 0) {
                    Object[] hashArgs = new Object[1];
                    Object[] eventArgs = new Object[5];
                    AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                    RequestContext context = this.request;
                    eventArgs[1] = this;
                    eventArgs[2] = context;
                    // Color.rgb(1, 1, 0) is 0xFF010100 = -16711424, and -16777089 / -16711424
                    // truncates to 1, so fix is 1 on this branch.
                    int fix = -16777089 / Color.rgb(1, 1, 0);
                    Object[] decoded = new Object[1];
                    decodeBytes(null, null, fix,
                            "",
                            decoded);
                    eventArgs[3] = ((String) decoded[0]).intern();
                    eventArgs[4] = new Object[]{zone};
                    hashArgs[0] = owner;
                    AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                            ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs))
                            .intValue());
                    if (listener == null) {
                        return;
                    }
                } else {
                    Object[] hashArgs = new Object[1];
                    Object[] eventArgs = new Object[5];
                    AdColonyAdapter owner = (AdColonyAdapter) (eventArgs[0] = adapter);
                    RequestContext context = this.request;
                    eventArgs[1] = this;
                    eventArgs[2] = context;
                    // Color.rgb(0, 0, 0) is 0xFF000000 = -16777216, so fix is -16777089 + 16777216
                    // = 127 on this branch.
                    int fix = -16777089 - Color.rgb(0, 0, 0);
                    Object[] decoded = new Object[1];
                    decodeBytes(null, null, fix,
                            "",
                            decoded);
                    eventArgs[3] = ((String) decoded[0]).intern();
                    eventArgs[4] = new Object[]{zone};
                    hashArgs[0] = owner;
                    AdapterBase.reportEvent(eventArgs, 1122271046, -1122271046,
                            ((Integer) System.class.getMethod("", Object.class).invoke(null, hashArgs))
                            .intValue());
                    if (listener == null) {
                        return;
                    }
                }
                // Reached only after one of the null checks above has passed, so listener is
                // non-null here.
                listener.onRequestNotFilled(zone);
                int next = listenerFlowCounter + 63;
                listenerFlowIndex = next % 128;
                int nextParity = next % 2;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Exposes the wrapped application listener through InterstitialCallback so code holding
         * only the wrapper can reach the original.
         */
        @Override
        public final Object getCallback() {
            int step = listenerFlowCounter + 73;
            listenerFlowIndex = step % 128;
            if (step % 2 == 0) {
                getListener();
                throw null;
            }
            AdColonyInterstitialListener current = getListener();
            int next = listenerFlowCounter + 83;
            listenerFlowIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return current;
        }

        /**
         * Generic cast trick: the cast to T is erased, so the original Throwable, checked or not,
         * propagates from callback methods whose signatures declare no exceptions.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Passes tracer straight to AdapterBase; this class keeps no per-instance fields of its own.
     */
    public AdColonyAdapter(String tracer) {
        super(tracer);
    }

    /**
     * Same algorithm as decodeEventName, but mixes in the outer seed, mask and xorKeyB and
     * advances decodeCounter/decodeIndex; it needs charsText of length at least one, dataText of
     * length at least three and non-null keysText, and writes a string of keysText.length() chars
     * to out[0].
     */
    private static void decodeChars(char key, String dataText, String keysText, int fix, String charsText,
            Object[] out) {
        try {
            Object charsSource;
            if (charsText != null) {
                charsSource = charsText.toCharArray();
                int charsStep = decodeCounter + 45;
                decodeIndex = charsStep % 128;
                int charsParity = charsStep % 2;
            } else {
                charsSource = charsText;
            }
            char[] chars = (char[]) charsSource;
            char[] keys = (char[]) (keysText != null ? keysText.toCharArray() : keysText);
            Object dataSource;
            if (dataText != null) {
                int dataStep = decodeIndex + 55;
                decodeCounter = dataStep % 128;
                int dataParity = dataStep % 2;
                dataSource = dataText.toCharArray();
            } else {
                dataSource = dataText;
            }
            char[] data = (char[]) dataSource;
            DecodeState pos = new DecodeState();
            int charsLength = chars.length;
            char[] _chars = new char[charsLength];
            int dataLength = data.length;
            char[] _data = new char[dataLength];
            System.arraycopy(chars, 0, _chars, 0, charsLength);
            System.arraycopy(data, 0, _data, 0, dataLength);
            // fix key and data
            _chars[0] ^= key;
            _data[2] += (char) fix;
            int length = keys.length;
            char[] xor = new char[length];
            pos.index = 0;
            // Each pass first advances the counter pair, then runs the three reflective steps;
            // pos.index goes up by exactly one per successful pass.
            while (pos.index < length) {
                int loopStep = decodeIndex + 125;
                decodeCounter = loopStep % 128;
                int loopParity = loopStep % 2;
                Throwable error;
                decode: {
                    Map cache;
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] stateArgs = {pos};
                        cache = ReflectionCache.methods;
                        Object firstMethod = cache.get(-2099713118);
                        if (firstMethod == null) {
                            int group = TextUtils.indexOf("", '0', 0, 0) + 1;
                            char salt = (char) TextUtils.getOffsetAfter("", 0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            firstMethod = ((Class) ReflectionCache.loadClass(group, salt,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 41))
                                    .getMethod("", Object.class);
                            cache.put(-2099713118, firstMethod);
                        }
                        firstIndex = (Integer) ((Method) firstMethod).invoke(null, stateArgs);
                        Object[] secondArgs = {pos};
                        Object secondMethod = cache.get(-1888362205);
                        if (secondMethod == null) {
                            secondMethod = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                                    (char) KeyEvent.normalizeMetaState(0),
                                    41 - ExpandableListView.getPackedPositionType(0L))).getMethod("", Object.class);
                            cache.put(-1888362205, secondMethod);
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decode;
                    }
                    // Key characters are reused cyclically by pos.index % 4, the same as in
                    // decodeEventName.
                    int keyProduct = _chars[pos.index % 4] * 32718;
                    char dataChar = _data[firstIndex];
                    try {
                        Object[] updateArgs = new Object[3];
                        updateArgs[2] = (int) dataChar;
                        updateArgs[1] = keyProduct;
                        updateArgs[0] = pos;
                        Object updateMethod = cache.get(1613970820);
                        if (updateMethod == null) {
                            int group = android.os.Process.myPid() >> 22;
                            char salt = (char) Color.green(0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class holder = (Class) ReflectionCache.loadClass(group, salt,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 40);
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            updateMethod = holder.getMethod("", parameterTypes);
                            cache.put(1613970820, updateMethod);
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decode;
                    }
                    int secondProduct = _chars[secondIndex] * 32718;
                    char secondChar = _data[firstIndex];
                    char charValue;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) secondChar;
                        mixArgs[0] = secondProduct;
                        Object mixMethod = cache.get(2005388625);
                        if (mixMethod == null) {
                            Class holder = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 1,
                                    (char) Color.alpha(0), 41 - ExpandableListView.getPackedPositionType(0L));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            mixMethod = holder.getMethod("", parameterTypes);
                            cache.put(2005388625, mixMethod);
                        }
                        charValue = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decode;
                    }
                    // Working arrays are updated in place, so later passes depend on earlier ones
                    // and passes cannot be reordered.
                    _data[secondIndex] = charValue;
                    char current = _chars[secondIndex] = pos.value;
                    int position = pos.index;
                    // Only the low 16 bits of the mixed constants reach the stored char, because
                    // the whole expression is narrowed to char.
                    xor[position] = (char) (int) (current ^ keys[position] ^ (mask ^ 0xed67e16f54af2f8L)
                            ^ (int) (seed ^ 0xed67e16f54af2f8L) ^ (char) (int) (xorKeyB ^ 0xed67e16f54af2f8L));
                    pos.index = position + 1;
                    continue;
                }
                // Unwraps InvocationTargetException from Method.invoke so callers see the helper's
                // own exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(xor);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string from the keyChars table: remaps the table, copies params[1] chars starting
     * at params[0], optionally passes each through one of two pairwise helpers chosen by the
     * matching byte of data, then rotates left by params[3], reverses if asked, and subtracts
     * params[2] from every char. params needs at least four entries and params[0] + params[1] must
     * not exceed the table length.
     */
    private static void decodeText(String data, boolean reverse, int[] params, Object[] out) {
        try {
            int step = decodeCounter + 93;
            decodeIndex = step % 128;
            int parity = step % 2;
            byte[] bytes = (byte[]) (data != null ? data.getBytes("") : data);
            IndexHolder pos = new IndexHolder();
            // Fixed parameter layout: [0] start in the table, [1] output length, [2] per-char
            // subtraction, [3] left rotation amount.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = keyChars;
            Throwable error;
            decode: {
                if (table != null) {
                    int tableStep = decodeCounter + 5;
                    decodeIndex = tableStep % 128;
                    char[] mapped;
                    int tableIndex;
                    int tableLength;
                    // Depending on counter parity the remap starts at index 0 or 1; when it starts
                    // at 1, mapped[0] stays '\0'.
                    if (tableStep % 2 == 0) {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                        tableIndex = 1;
                    } else {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                        tableIndex = 0;
                    }
                    for (; tableIndex < tableLength; tableIndex++) {
                        char original = table[tableIndex];
                        char charValue;
                        try {
                            Object[] charArgs = {(int) original};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-881337764);
                            if (method == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int group = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
                                char salt = (char) TextUtils.indexOf("", "", 0);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(group, salt,
                                        42 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class);
                                cache.put(-881337764, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, charArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        mapped[tableIndex] = charValue;
                    }
                    int doneStep = decodeIndex + 119;
                    decodeCounter = doneStep % 128;
                    int doneParity = doneStep % 2;
                    table = mapped;
                }
                char[] result = new char[length];
                // Throws ArrayIndexOutOfBoundsException if the slice runs past the table, so
                // offset and length must fit its size.
                System.arraycopy(table, offset, result, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    pos.index = 0;
                    char previous = '\0';
                    while (true) {
                        int current = pos.index;
                        if (current >= length) {
                            result = decoded;
                            break;
                        }
                        // A byte of 1 routes the char through the first pairwise helper, any other
                        // value through the second; both receive the char and the previously
                        // decoded char, so each output depends on the one before it.
                        if (bytes[current] == 1) {
                            char source = result[current];
                            char charValue;
                            try {
                                Object[] pairArgs = new Object[2];
                                pairArgs[1] = (int) previous;
                                pairArgs[0] = (int) source;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(1862837516);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int group = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                                    char salt = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class holder = (Class) ReflectionCache.loadClass(group, salt,
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 41);
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = holder.getMethod("", parameterTypes);
                                    cache.put(1862837516, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, pairArgs);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            decoded[current] = charValue;
                        } else {
                            char source = result[current];
                            char charValue;
                            try {
                                Object[] pairArgs = new Object[2];
                                pairArgs[1] = (int) previous;
                                pairArgs[0] = (int) source;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(230381263);
                                if (method == null) {
                                    Class holder = (Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                            (char) KeyEvent.keyCodeFromString(""), TextUtils.indexOf("", "", 0, 0) + 41);
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = holder.getMethod("", parameterTypes);
                                    cache.put(230381263, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, pairArgs);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            decoded[current] = charValue;
                        }
                        // The first char is combined with '\0'; after that each step uses the char
                        // just decoded, which makes the transform order-dependent.
                        previous = decoded[pos.index];
                        try {
                            // pos.index is advanced only by this reflective helper; the while loop
                            // depends on it to reach length.
                            Object[] stepArgs = {pos, pos};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-249786610);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(
                                        1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 41))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-249786610, method);
                            }
                            ((Method) method).invoke(null, stepArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                    }
                }
                int position;
                // Left rotation by rotation places. Example: length 5, rotation 2, "abcde" becomes
                // "cdeab" as copy[0..1] moves to the end and copy[2..4] to the front. rotation
                // must not exceed length or split goes negative.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    position = 0;
                    System.arraycopy(result, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                } else {
                    position = 0;
                }
                // Reversal after rotation: result[i] takes result[length - 1 - i], so "cdeab"
                // becomes "baedc".
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        pos.index = position;
                        position = pos.index;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = result[length - position - 1];
                        position++;
                    }
                    result = reversed;
                }
                // Subtracts params[2] from every char, wrapping within the char range; it runs
                // only for a positive shift, so a zero or negative value leaves chars unchanged.
                if (shift > 0) {
                    int shiftStep = decodeCounter + 93;
                    decodeIndex = shiftStep % 128;
                    int shiftParity = shiftStep % 2;
                    int shiftPosition = 0;
                    while (true) {
                        pos.index = shiftPosition;
                        shiftPosition = pos.index;
                        if (shiftPosition >= length) {
                            break;
                        }
                        result[shiftPosition] -= params[2];
                        shiftPosition++;
                    }
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads one AdColony app option whose key is decoded by decodeChars; the key is interned
     * before the lookup.
     */
    private static Object getOption() {
        int step = flowIndex + 41;
        flowCounter = step % 128;
        int parity = step % 2;
        AdColonyAppOptions appOptions = AdColony.getAppOptions();
        char key = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 63815);
        float complexToFloat = TypedValue.complexToFloat(0);
        // The sign of TypedValue.complexToFloat(0), which is 0, so fix is 0.
        int fix = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
        Object[] decoded = new Object[1];
        decodeChars(key, "", "", fix, "", decoded);
        Object option = appOptions.getOption(((String) decoded[0]).intern());
        int next = flowCounter + 15;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return option;
    }

    /**
     * dispatch selects by IRQ + stackedPC, and 1584154640 + (-1584154635) = 5, which returns
     * AdColony.getRewardListener(); the time-based ip argument has no effect on the choice.
     */
    private static AdColonyRewardListener queryRewardListener() {
        return (AdColonyRewardListener) dispatch(new Object[0], 1584154640, -1584154635, (int) System.currentTimeMillis());
    }

    /**
     * 1444674032 - 1444674028 = 4, so dispatch routes to readSdkVersion and returns
     * AdColony.getSDKVersion().
     */
    private static String getVersionName() {
        return (String) dispatch(new Object[0], -1444674028, 1444674032, (int) System.currentTimeMillis());
    }

    /**
     * Resets the decodeChars constants and empties keyChars; it is public, so calling it again
     * later restores these values for all callers.
     */
    public static void initDecodeTables() {
        seed = -179637512;
        mask = 1069180598616781560L;
        xorKeyB = '\ud0a1';
        keyChars = new char[]{};
    }

    /**
     * 1224317766 + (-1224317766) = 0, which matches no selector case, so dispatch falls to
     * readRewardSuccess and the boxed Boolean is unboxed here.
     */
    private static boolean checkRewardSuccess(AdColonyReward reward) {
        return (Boolean) dispatch(new Object[]{reward}, 1224317766, -1224317766, (int) System.currentTimeMillis());
    }

    /**
     * Returns the reward's zone id; readRewardZoneId reaches it through dispatch selector 3.
     */
    private static String getRewardZoneId(AdColonyReward reward) {
        int step = flowCounter + 85;
        flowIndex = step % 128;
        int parity = step % 2;
        String result = reward.getZoneID();
        int next = flowIndex + 101;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Public entry for the get-listener command: returns whatever listener the interstitial
     * currently holds, which may already be a wrapper.
     */
    public static AdColonyInterstitialListener getInterstitialListener(AdColonyInterstitial interstitial) {
        int step = flowIndex + 45;
        flowCounter = step % 128;
        int parity = step % 2;
        AdColonyInterstitialListener listener = readListener(interstitial);
        int next = flowCounter + 59;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return listener;
    }

    /**
     * Public entry for the app-option command, delegating to getOption.
     */
    public static Object getAppOptionValue() {
        int step = flowIndex + 111;
        flowCounter = step % 128;
        int parity = step % 2;
        Object option = getOption();
        int next = flowCounter + 91;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return option;
    }

    /**
     * Public entry for the ad-type command; the result is one of the two ISAdQualityAdType values
     * chosen by resolveAdType.
     */
    public static int getAdType(String zoneId) {
        int step = flowCounter + 59;
        flowIndex = step % 128;
        int parity = step % 2;
        int adType = resolveAdType(zoneId);
        int next = flowIndex + 123;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return adType;
    }

    /**
     * Delegates to ListUtils.getItem with index 1 when the advanced counter is odd and 0 when it
     * is even, filtered by the requested type.
     */
    public static Object getListItem(List list, Class type) {
        int step = flowIndex + 77;
        flowCounter = step % 128;
        return ListUtils.getItem(list, step % 2 != 0 ? 1 : 0, type);
    }

    /**
     * Central router. The selector equals IRQ + stackedPC: 1 sets an interstitial listener, 2
     * builds a listener wrapper, 3 reads a reward zone id, 4 reads the SDK version, 5 reads the
     * reward listener, and any other sum reads reward success; args must match the chosen action.
     */
    public static Object dispatch(Object[] args, int IRQ, int stackedPC, int ip) {
        int notStacked = ~stackedPC;
        int combined = notStacked | IRQ;
        // Checking all eight bit patterns of (IRQ, stackedPC, ip), the three bitwise terms with
        // weights 623, -623, 623 plus -622*stackedPC and 624*IRQ always equal IRQ_bit +
        // stackedPC_bit, so this is IRQ + stackedPC in 32-bit arithmetic and ip drops out.
        // Example: -29212520 + 29212521 = 1.
        int selector = (~(IRQ | ip) | (~(notStacked | ip) | ~combined)) * 623
                + ((~(stackedPC | ~IRQ) | ~ip) * -623 + (~(combined | ip) * 623 + (stackedPC * -622 + IRQ * 624)));
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        if (selector != 5) {
                            result = readRewardSuccess(args);
                        } else {
                            int step = flowCounter + 15;
                            flowIndex = step % 128;
                            int parity = step % 2;
                            result = AdColony.getRewardListener();
                            int next = flowIndex + 43;
                            flowCounter = next % 128;
                            int nextParity = next % 2;
                        }
                    } else {
                        result = readSdkVersion(args);
                    }
                } else {
                    result = readRewardZoneId(args);
                }
            } else {
                result = newListenerWrapper(args);
            }
        } else {
            result = applySetListener(args);
        }
        return result;
    }

    /**
     * Looks up the zone and reports it as rewarded video or interstitial; AdColony.getZone must
     * return a zone for this id or isRewarded fails with NullPointerException.
     */
    private static int resolveAdType(String zoneId) {
        int step = flowIndex + 113;
        flowCounter = step % 128;
        int parity = step % 2;
        if (AdColony.getZone(zoneId).isRewarded()) {
            return ISAdQualityAdType.REWARDED_VIDEO.getValue();
        }
        int adType = ISAdQualityAdType.INTERSTITIAL.getValue();
        int next = flowCounter + 23;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return adType;
    }

    /**
     * Same path as getVersionName: selector 1444674032 - 1444674028 = 4 reaches readSdkVersion, so
     * no empty-version fallback applies here, unlike getSdkVersion.
     */
    public static String getVersion() {
        int step = flowCounter + 99;
        flowIndex = step % 128;
        int parity = step % 2;
        String version = (String) dispatch(new Object[0], -1444674028, 1444674032, (int) System.currentTimeMillis());
        int next = flowIndex + 21;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return version;
    }

    /**
     * Replaces AdColony's global reward listener; the listener is passed as given, null included.
     */
    private static void setRewardListener(AdColonyRewardListener listener) {
        int step = flowCounter + 85;
        flowIndex = step % 128;
        int parity = step % 2;
        AdColony.setRewardListener(listener);
        if (parity == 0) {
            throw null;
        }
    }

    /**
     * Public entry for the reward-listener command; selector sum 5 returns
     * AdColony.getRewardListener().
     */
    public static AdColonyRewardListener fetchRewardListener() {
        int step = flowIndex + 117;
        flowCounter = step % 128;
        int parity = step % 2;
        AdColonyRewardListener listener = (AdColonyRewardListener) dispatch(new Object[0], 1584154640, -1584154635,
                (int) System.currentTimeMillis());
        int next = flowCounter + 57;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return listener;
    }

    /**
     * Public entry for the set-listener command; selector -29212520 + 29212521 = 1 routes to
     * applySetListener, and dispatch is called on both parity paths.
     */
    public static void setInterstitialListener(AdColonyInterstitial interstitial, AdColonyInterstitialListener listener) {
        int step = flowIndex + 29;
        flowCounter = step % 128;
        int parity = step % 2;
        Object[] args = {interstitial, listener};
        int time = (int) System.currentTimeMillis();
        if (parity != 0) {
            dispatch(args, -29212520, 29212521, time);
            throw null;
        }
        dispatch(args, -29212520, 29212521, time);
        int next = flowCounter + 79;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 82 / 0;
        }
    }

    /**
     * Public entry for the reward-success command via checkRewardSuccess and dispatch selector 0.
     */
    public static boolean isRewardSuccess(AdColonyReward reward) {
        int step = flowCounter + 79;
        flowIndex = step % 128;
        int parity = step % 2;
        boolean success = checkRewardSuccess(reward);
        int next = flowCounter + 35;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 41 / 0;
        }
        return success;
    }

    /**
     * Reads the interstitial's current listener directly from the AdColony object.
     */
    private static AdColonyInterstitialListener readListener(AdColonyInterstitial interstitial) {
        int step = flowCounter + 119;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            interstitial.getListener();
            throw null;
        }
        AdColonyInterstitialListener result = interstitial.getListener();
        int next = flowCounter + 103;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Expects args[0] to be an AdColonyReward; dispatch reaches it with selector 3.
     */
    private static Object readRewardZoneId(Object[] args) {
        AdColonyReward reward = (AdColonyReward) args[0];
        int step = flowIndex + 27;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            getRewardZoneId(reward);
            throw null;
        }
        return getRewardZoneId(reward);
    }

    /**
     * Public entry for the set-reward-listener command, delegating to setRewardListener.
     */
    public static void applyRewardListener(AdColonyRewardListener listener) {
        int step = flowIndex + 103;
        flowCounter = step % 128;
        int parity = step % 2;
        setRewardListener(listener);
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * Reads the reward amount straight from AdColonyReward.
     */
    private static int getRewardAmount(AdColonyReward reward) {
        int step = flowIndex + 1;
        flowCounter = step % 128;
        int parity = step % 2;
        int result = reward.getRewardAmount();
        int next = flowIndex + 39;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Public entry for the zone-id command, delegating to getZoneId.
     */
    public static String getInterstitialZoneId(AdColonyInterstitial interstitial) {
        int step = flowIndex + 107;
        flowCounter = step % 128;
        int parity = step % 2;
        String result = getZoneId(interstitial);
        if (parity != 0) {
            int unused = 82 / 0;
        }
        int next = flowCounter + 107;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Public entry for the reward-amount command, delegating to getRewardAmount.
     */
    public static int getRewardAmountValue(AdColonyReward reward) {
        int step = flowIndex + 11;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            getRewardAmount(reward);
            throw null;
        }
        return getRewardAmount(reward);
    }

    /**
     * Maps a class name to an AdColony class or to InterstitialListenerWrapper. A hash switch
     * narrows the candidates, the decoded name is compared with equals to rule out hash
     * collisions, and the index chosen is then mapped to a class; unknown names and hash matches
     * that fail the equals check return null.
     */
    @Override
    public final Class findClass(String name) {
        int hashCode = name.hashCode();
        int index = 13;
        // index starts at 13, so a case that matches without assigning an index returns
        // InterstitialListenerWrapper.class; a failed equals check sets -1.
        switch (hashCode) {
            case -2101398755:
                {
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    decodeText("", false, params, decoded);
                    // For this name the index depends on counter parity: 4 selects AdColonyZone
                    // and 3 selects AdColony.
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = flowCounter + 115;
                        flowIndex = step % 128;
                        if (step % 2 == 0) {
                            index = 4;
                            break;
                        }
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1776668871:
                {
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    decodeText("", true, params, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 12;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1526488704:
                {
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    decodeText("",
                            true, params, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1525291860:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 19067);
                    int resolveOpacity = Drawable.resolveOpacity(0, 0);
                    Object[] decoded = new Object[1];
                    decodeChars(key, "",
                            "",
                            resolveOpacity, "", decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = flowIndex + 91;
                        flowCounter = step % 128;
                        // Here parity chooses between index 4 (AdColonyZone) and 5
                        // (AdColonyReward).
                        if (step % 2 != 0) {
                            index = 4;
                            break;
                        }
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1455871255:
                {
                    char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int fix = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decodeChars(key, "",
                            "",
                            fix, "", decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1072655317:
                {
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    decodeText("",
                            false, params, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = flowIndex + 11;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        // This is the only case that breaks on a match without setting index, so
                        // it keeps the initial 13 and maps to InterstitialListenerWrapper.
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1005530530:
                {
                    char key = (char) (KeyEvent.normalizeMetaState(0) + 13146);
                    int fix = 362585453 + (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] decoded = new Object[1];
                    decodeChars(key, "",
                            "",
                            fix, "", decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -609160087:
                {
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    decodeText("", false, params, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -523281731:
                {
                    char key = (char) (41675 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    int fix = KeyEvent.getMaxKeyCode() >> 16;
                    Object[] decoded = new Object[1];
                    decodeChars(key, "",
                            "",
                            fix, "", decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 527257360:
                {
                    char key = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 31467);
                    int fix = -1573473226 + (ViewConfiguration.getWindowTouchSlop() >> 8);
                    Object[] decoded = new Object[1];
                    decodeChars(key, "",
                            "",
                            fix, "", decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = flowIndex + 97;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 769558808:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char key = (char) (27807 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                    int fix = android.os.Process.getThreadPriority(0) + 20 >> 6;
                    Object[] decoded = new Object[1];
                    decodeChars(key, "",
                            "",
                            fix, "", decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = flowIndex + 97;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1016435671:
                {
                    char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int fix = Color.rgb(0, 0, 0) + 16777216;
                    Object[] decoded = new Object[1];
                    decodeChars(key, "",
                            "",
                            fix, "", decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1029487674:
                {
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    decodeText("", false,
                            params, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 10;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 2075229947:
                {
                    char key = (char) (TextUtils.lastIndexOf("", '0') + 1);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int fix = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
                    Object[] decoded = new Object[1];
                    decodeChars(key, "",
                            "",
                            fix, "", decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 11;
                        break;
                    }
                    index = -1;
                    break;
                }
            default:
                index = -1;
                break;
        }
        // Indexes 0 and 1 both map to AdColonyInterstitialActivity; -1 and any other value not
        // listed fall to default and return null.
        switch (index) {
            case 0:
            case 1:
                return AdColonyInterstitialActivity.class;
            case 2:
                return AdColonyInterstitial.class;
            case 3:
                return AdColony.class;
            case 4:
                return AdColonyZone.class;
            case 5:
                return AdColonyReward.class;
            case 6:
                return AdColonyRewardListener.class;
            case 7:
                return AdColonyInterstitialListener.class;
            case 8:
                return AdColonyAdOptions.class;
            case 9:
                return AdColonyUserMetadata.class;
            case 10:
                return AdColonyAppOptions.class;
            case 11:
                {
                    Class<AdColonyEventTracker> clazz = AdColonyEventTracker.class;
                    int step = flowIndex + 97;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    return clazz;
                }
            case 12:
                return AdColonyCustomMessage.class;
            case 13:
                return InterstitialListenerWrapper.class;
            default:
                return null;
        }
    }

    /**
     * Returns AdColony's reported SDK version, or a decoded fallback string when that is null or
     * empty, as TextUtils.isEmpty treats both the same way.
     */
    @Override
    public final String getSdkVersion() {
        int step = flowCounter + 1;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            TextUtils.isEmpty(AdColony.getSDKVersion());
            throw null;
        }
        String version = AdColony.getSDKVersion();
        if (TextUtils.isEmpty(version)) {
            int fallbackStep = flowCounter + 21;
            flowIndex = fallbackStep % 128;
            Object fallback;
            if (fallbackStep % 2 == 0) {
                char key = (char) ExpandableListView.getPackedPositionType(0L);
                // Java takes an int shift distance modulo 32, so << 100 shifts left by 4 and the
                // key repeat delay affects fix on this path, while the other branch's >> 16 gives
                // 0 for delays below 65536.
                int fix = 1945137250 - (ViewConfiguration.getKeyRepeatDelay() << 100);
                Object[] decoded = new Object[1];
                decodeChars(key, "", "", fix, "", decoded);
                fallback = decoded[0];
            } else {
                char key = (char) ExpandableListView.getPackedPositionType(0L);
                int fix = 1945137250 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] decoded = new Object[1];
                decodeChars(key, "", "", fix, "", decoded);
                fallback = decoded[0];
            }
            version = ((String) fallback).intern();
        }
        return version;
    }

    /**
     * Default target of dispatch: expects args[0] to be an AdColonyReward and returns its success
     * flag boxed as Boolean.
     */
    private static Object readRewardSuccess(Object[] args) {
        AdColonyReward reward = (AdColonyReward) args[0];
        int step = flowIndex + 113;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            reward.success();
            throw null;
        }
        boolean success = reward.success();
        int next = flowCounter + 5;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return success;
    }

    /**
     * Public entry for the reward-name command, delegating to readRewardName.
     */
    public static String getRewardNameValue(AdColonyReward reward) {
        int step = flowIndex + 3;
        flowCounter = step % 128;
        int parity = step % 2;
        String name = readRewardName(reward);
        int next = flowCounter + 123;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return name;
    }

    /**
     * Builds a wrapper through dispatch: 1229978792 + (-1229978790) = 2 selects newListenerWrapper
     * with args [adapter, listener, request]; reflective failures are rethrown unchanged.
     */
    public static InterstitialListenerWrapper createListenerWrapper(AdColonyAdapter adapter,
            AdColonyInterstitialListener listener, RequestContext request) {
        try {
            int step = flowIndex + 35;
            flowCounter = step % 128;
            int parity = step % 2;
            InterstitialListenerWrapper wrapper = (InterstitialListenerWrapper) dispatch(
                    new Object[]{adapter, listener, request}, 1229978792, -1229978790,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, adapter)).intValue());
            int next = flowIndex + 95;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                int unused = 41 / 0;
            }
            return wrapper;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the reward name directly from AdColonyReward.
     */
    private static String readRewardName(AdColonyReward reward) {
        int step = flowIndex + 93;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            reward.getRewardName();
            throw null;
        }
        String result = reward.getRewardName();
        int next = flowCounter + 41;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Instance form of createListenerWrapper that passes this as the adapter; it declares the
     * reflective checked exceptions instead of rethrowing them.
     */
    private InterstitialListenerWrapper wrapListener(AdColonyInterstitialListener listener, RequestContext request)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (InterstitialListenerWrapper) dispatch(new Object[]{this, listener, request}, 1229978792, -1229978790,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Builds a fresh map from decoded, interned command names to handlers on each call; each
     * handler casts its list arguments to the expected AdColony type, so a wrong type or a short
     * list throws ClassCastException or IndexOutOfBoundsException.
     */
    @Override
    public final Map<String, CommandHandler> getHandlers() {
        HashMap<String, CommandHandler> handlers = new HashMap<>();
        char listenerKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        int listenerFix = 218516986 - KeyEvent.keyCodeFromString("");
        Object[] listenerName = new Object[1];
        decodeChars(listenerKey, "", "", listenerFix,
                "", listenerName);
        // Captured so the anonymous wrapper handler can pass this adapter to
        // createListenerWrapper.
        AdColonyAdapter adapter = this;
        handlers.put(((String) listenerName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                // Expects args[0] to be an AdColonyInterstitial and returns its current listener.
                return getInterstitialListener((AdColonyInterstitial) args.get(0));
            }
        });
        char wrapperKey = (char) (64216 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        int wrapperFix = KeyEvent.getMaxKeyCode() >> 16;
        Object[] wrapperName = new Object[1];
        decodeChars(wrapperKey, "",
                "", wrapperFix,
                "", wrapperName);
        handlers.put(((String) wrapperName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                // Wraps args[0] with the request passed to the handler, so each wrapper reports
                // events under the request that created it.
                return createListenerWrapper(adapter, (AdColonyInterstitialListener) args.get(0), request);
            }
        });
        int[] setListenerParams = {};
        Object[] setListenerName = new Object[1];
        decodeText("", false, setListenerParams, setListenerName);
        handlers.put(((String) setListenerName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                // Takes the interstitial from args[0] and the new listener from args[1] and
                // returns null.
                setInterstitialListener((AdColonyInterstitial) args.get(0), (AdColonyInterstitialListener) args.get(1));
                return null;
            }
        });
        char zoneKey = (char) (33081 - TextUtils.getOffsetAfter("", 0));
        float zoneFloat = TypedValue.complexToFloat(0);
        int zoneFix = -1620845099 - (zoneFloat > 0.0F ? 1 : zoneFloat == 0.0F ? 0 : -1);
        Object[] zoneName = new Object[1];
        decodeChars(zoneKey, "", "", zoneFix,
                "", zoneName);
        handlers.put(((String) zoneName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                return getInterstitialZoneId((AdColonyInterstitial) args.get(0));
            }
        });
        char adTypeKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int adTypeFix = Color.red(0) - 1251345947;
        Object[] adTypeName = new Object[1];
        decodeChars(adTypeKey, "", "", adTypeFix, "", adTypeName);
        handlers.put(((String) adTypeName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                // Expects a zone id string in args[0].
                return getAdType((String) args.get(0));
            }
        });
        char rewardListenerKey = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 9394);
        int rewardListenerFix = android.os.Process.getGidForName("") - 1621920936;
        Object[] rewardListenerName = new Object[1];
        decodeChars(rewardListenerKey, "",
                "",
                rewardListenerFix, "", rewardListenerName);
        handlers.put(((String) rewardListenerName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                return fetchRewardListener();
            }
        });
        char setRewardKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 19347);
        int setRewardFix = TextUtils.indexOf("", '0', 0, 0) + 396065599;
        Object[] setRewardName = new Object[1];
        decodeChars(setRewardKey, "",
                "",
                setRewardFix, "", setRewardName);
        handlers.put(((String) setRewardName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                // Picks the reward listener from the list through getListItem, whose index depends
                // on counter parity, rather than always reading args[0].
                applyRewardListener((AdColonyRewardListener) getListItem(args, AdColonyRewardListener.class));
                return null;
            }
        });
        int[] optionParams = {};
        Object[] optionName = new Object[1];
        decodeText("", true, optionParams, optionName);
        handlers.put(((String) optionName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                return getAppOptionValue();
            }
        });
        int[] amountParams = {};
        Object[] amountName = new Object[1];
        decodeText("", true, amountParams, amountName);
        handlers.put(((String) amountName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                return getRewardAmountValue((AdColonyReward) args.get(0));
            }
        });
        char rewardNameKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 60999);
        int rewardNameFix = (ViewConfiguration.getTapTimeout() >> 16) - 518946197;
        Object[] rewardNameDecoded = new Object[1];
        decodeChars(rewardNameKey, "", "", rewardNameFix,
                "", rewardNameDecoded);
        handlers.put(((String) rewardNameDecoded[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                return getRewardNameValue((AdColonyReward) args.get(0));
            }
        });
        int[] rewardZoneParams = {};
        Object[] rewardZoneName = new Object[1];
        decodeText("", true, rewardZoneParams, rewardZoneName);
        handlers.put(((String) rewardZoneName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                // Inlines fetchRewardZoneId: selector -290174120 + 290174123 = 3 reaches
                // readRewardZoneId, so args[0] must be an AdColonyReward.
                return (String) dispatch(new Object[]{(AdColonyReward) args.get(0)}, -290174120, 290174123,
                        (int) System.currentTimeMillis());
            }
        });
        char successKey = (char) (21427 - TextUtils.indexOf("", "", 0, 0));
        int successFix = 339631041 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] successName = new Object[1];
        decodeChars(successKey, "", "",
                successFix, "", successName);
        handlers.put(((String) successName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                // Returns the reward's success flag, autoboxed as Boolean.
                return isRewardSuccess((AdColonyReward) args.get(0));
            }
        });
        char versionKey = (char) (android.os.Process.myPid() >> 22);
        int versionFix = 1300917967 - View.MeasureSpec.getSize(0);
        Object[] versionName = new Object[1];
        decodeChars(versionKey, "",
                "",
                versionFix, "", versionName);
        handlers.put(((String) versionName[0]).intern(), new CommandHandler() {
            @Override
            public final Object handle(List<Object> args, RequestContext request) {
                // Returns AdColony's SDK version without the empty-value fallback that
                // getSdkVersion applies.
                return getVersion();
            }
        });
        int step = flowIndex + 65;
        flowCounter = step % 128;
        int parity = step % 2;
        return handlers;
    }

    /**
     * Dispatch target for selector 2: unpacks [adapter, listener, request] and creates the inner
     * wrapper bound to that adapter.
     */
    private static Object newListenerWrapper(Object[] args) {
        AdColonyAdapter adapter = (AdColonyAdapter) args[0];
        AdColonyInterstitialListener listener = (AdColonyInterstitialListener) args[1];
        RequestContext request = (RequestContext) args[2];
        InterstitialListenerWrapper wrapper = adapter.new InterstitialListenerWrapper(listener, request);
        int step = flowCounter + 109;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return wrapper;
    }

    /**
     * Selector sum 3 routes to readRewardZoneId, which returns the reward's zone id.
     */
    public static String fetchRewardZoneId(AdColonyReward reward) {
        return (String) dispatch(new Object[]{reward}, -290174120, 290174123, (int) System.currentTimeMillis());
    }

    /**
     * Dispatch target for selector 1: installs args[1] as the listener of the interstitial in
     * args[0] and returns null.
     */
    private static Object applySetListener(Object[] args) {
        AdColonyInterstitial interstitial = (AdColonyInterstitial) args[0];
        AdColonyInterstitialListener listener = (AdColonyInterstitialListener) args[1];
        int step = flowIndex + 101;
        flowCounter = step % 128;
        int parity = step % 2;
        interstitial.setListener(listener);
        int next = flowIndex + 121;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Reads the interstitial's zone id directly from AdColony.
     */
    private static String getZoneId(AdColonyInterstitial interstitial) {
        int step = flowCounter + 53;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            interstitial.getZoneID();
            throw null;
        }
        String result = interstitial.getZoneID();
        int next = flowIndex + 119;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Dispatch target for selector 4; args is not read.
     */
    private static Object readSdkVersion(Object[] args) {
        int step = flowIndex + 59;
        flowCounter = step % 128;
        int parity = step % 2;
        String version = AdColony.getSDKVersion();
        int next = flowIndex + 33;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return version;
    }

    /**
     * Same dispatch as setInterstitialListener, selector 1, without the counter updates.
     */
    private static void setListenerValue(AdColonyInterstitial interstitial, AdColonyInterstitialListener listener) {
        dispatch(new Object[]{interstitial, listener}, -29212520, 29212521, (int) System.currentTimeMillis());
    }

    /**
     * Generic cast trick shared by the static decoders and createListenerWrapper: the erased cast
     * rethrows any Throwable without wrapping it or declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
