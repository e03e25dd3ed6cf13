/*
 * Runs one deferred fetch as an AsyncTask. doInBackground unpacks the url, request, cache key and
 * callback and passes them to handleResponse. When connected, handleResponse issues an HTTP GET,
 * turns a successful body into a value through parseResponse, hands it to the sender's store and
 * posts a task that gives it to the callback. When not connected, registerAndSend waits for the
 * next connection and then re-sends through the owning sender. Helpers rebuild text constants at
 * runtime and cache the reflected methods they need in the shared ReflectionCache.methods map
 * under fixed int keys.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the owning listener, which is its route to the DeferredRequestSender's settings,
 * storage and sendRequest.
 */
final class DeferredRequestSender$1$4 extends AsyncTask<Object, Object, Object> {
    final DeferredRequestSender$1 owner;
    /**
     * Chooses between storing a fresh value, waiting for a later connection, re-sending once more,
     * or reporting an error. Checked exceptions from reflection escape unchecked through
     * sneakyThrow.
     */
    private void handleResponse(String url, CachedRequest request, String key, ResultCallback callback) {
        try {
            // Connectivity is checked before any network call: NetworkState.dispatch yields the
            // ConnectivityReceiver for the sender's settings, and with no connection the request
            // is parked with registerAndSend instead of failing.
            NetworkState networkState = DeferredRequestSender.getSettings(this.owner.outer);
            if (!((ConnectivityReceiver) NetworkState.dispatch(new Object[]{networkState}, -60117400, 60117400,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, networkState)).intValue()))
                    .isConnected()) {
                int next = currentStateC + 25;
                currentStateD = next % 128;
                registerAndSend( request, callback );
                return;
            }
            // failure is set on every exit from the failed block, so the fallback code after the
            // block always has the exception that led there.
            Exception failure;
            failed: {
                httpResponse response;
                // Leaving notOk means the GET returned no response or a non-success status;
                // control then goes to the retry logic in the connected block.
                notOk: {
                    try {
                        // An exception thrown by the GET itself counts as a failure, not as a bad
                        // status.
                        response = HttpClient.get( url );
                        if (response == null) {
                            break notOk;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int next = currentStateD + 45;
                    currentStateC = next % 128;
                    int parity = next % 2;
                    try {
                        if (parity != 0 ? response.getStatus().getCode() != 14163 : response.getStatus().getCode() != 200) {
                            break notOk;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int step = currentStateC + 9;
                    currentStateD = step % 128;
                    try {
                        String parseResponse;
                        encodable: {
                            // parseResponse returns either the raw body or a value assembled from
                            // JSON fields; either way it must be encodable in a charset whose name
                            // is built at runtime before it is stored.
                            parseResponse = parseResponse(HttpClient.readBody(response));
                            int seed = 61751 - Color.alpha(0);
                            Object[] charsetOut = new Object[1];
                            decodeMixed("", seed, charsetOut);
                            // If the encoder cannot represent the value, nothing is stored, the
                            // callback is not called, and the url is reported to ErrorReporter
                            // with no exception attached.
                            if (Charset.forName(((String) charsetOut[0]).intern()).newEncoder().canEncode(parseResponse)) {
                                break encodable;
                            }
                            Object[] tagOut = new Object[1];
                            decodeChars("", false, new int[]{}, tagOut);
                            String tag = ((String) tagOut[0]).intern();
                            StringBuilder builder = new StringBuilder();
                            Object[] prefixOut = new Object[1];
                            decodeChars("", false, new int[]{}, prefixOut);
                            // The report message puts the url between two strings built at
                            // runtime.
                            StringBuilder message = builder.append(((String) prefixOut[0]).intern()).append(url);
                            Object[] suffixOut = new Object[1];
                            decodeChars("", false, new int[]{}, suffixOut);
                            ErrorReporter.report(tag, message.append(((String) suffixOut[0]).intern()).toString(), null, false);
                            return;
                        }
                        // An empty parsed value is dropped without a report: it is neither stored
                        // nor delivered.
                        if (!TextUtils.isEmpty(parseResponse)) {
                            KeyValueStore keyValueStore = DeferredRequestSender.getStorage(this.owner.outer);
                            // The store, key and value go to KeyValueStore.dispatch first, and
                            // only after that is a task posted to hand the value to the callback.
                            KeyValueStore.dispatch(new Object[]{keyValueStore, key, parseResponse}, 1442195393, -1442195391,
                                    (Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, keyValueStore));
                            // The posted task carries the parsed value, not the raw body.
                            TaskExecutor.post(new DeferredRequestSender$1$4$2(this, callback, key, parseResponse));
                        }
                        return;
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                }
                // Retry logic for a missing or non-success response. Connectivity is checked again
                // because it may have dropped while the request was in flight.
                connected: {
                    try {
                        NetworkState retryState = DeferredRequestSender.getSettings(this.owner.outer);
                        if (!((ConnectivityReceiver) NetworkState.dispatch(new Object[]{retryState}, -60117400, 60117400,
                                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, retryState)).intValue()))
                                .isConnected()) {
                            // Losing the connection jumps past this block to registerAndSend, so
                            // the request is retried once a connection returns.
                            break connected;
                        }
                        // Only 403 and 404 lead to a re-send; any other status ends the task
                        // without storing, reporting or calling back.
                        if (response.getStatus().getCode() != 403 && response.getStatus().getCode() != 404) {
                            return;
                        }
                        Object[] markerOut = new Object[1];
                        decodeChars("", false, new int[]{}, markerOut);
                        // A 403 or 404 is re-sent only when the url contains a marker built at
                        // runtime; otherwise the task ends quietly.
                        if (!url.contains(((String) markerOut[0]).intern())) {
                            return;
                        }
                        // The request goes through CachedRequest.dispatch before sendRequest
                        // issues it again through the owning sender; the cached value that
                        // sendRequest returns is ignored here.
                        CachedRequest.dispatch(new Object[]{request}, 792766293, -792766293,
                                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, request)).intValue());
                        this.owner.outer.sendRequest(request, callback);
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int next = currentStateC + 81;
                    currentStateD = next % 128;
                    return;
                }
                // This point is reached only when the connected block found no connection, so the
                // request waits for the next one.
                int next = currentStateD + 121;
                currentStateC = next % 128;
                try {
                    registerAndSend( request, callback );
                    return;
                } catch (Exception e) {
                    failure = e;
                }
            }
            // Fallback for any caught exception. If the device is now offline the failure is
            // treated as transient and the request is parked; otherwise the exception is reported
            // together with the url.
            NetworkState fallbackState = DeferredRequestSender.getSettings(this.owner.outer);
            if (!((ConnectivityReceiver) NetworkState.dispatch(new Object[]{fallbackState}, -60117400, 60117400,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, fallbackState)).intValue()))
                    .isConnected()) {
                registerAndSend( request, callback );
                return;
            }
            Object[] tagOut = new Object[1];
            decodeChars("", false, new int[]{}, tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixOut = new Object[1];
            decodeChars("", false, new int[]{}, prefixOut);
            // The caught failure is attached to the report.
            ErrorReporter.report(tag, androidx.activity.result.c_2.a((String) prefixOut[0], builder, url), failure, false);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

        public DeferredRequestSender$1$4(DeferredRequestSender$1 owner) {
            this.owner = owner;
        }

        // Decodes an obfuscated string; the result is stored in out[0].
        private static void decodeChars(String source, boolean reverse, int[] params, Object[] out) {
            try {
                Object bytesSource = source;
                if (source != null) {
                    int next = currentStateA + 103;
                    currentStateB = next % 128;
                    // ISO-8859-1 gives exactly one byte per char. A null source leaves bytes null,
                    // which skips the per-char transform stage.
                    bytesSource = source.getBytes("ISO-8859-1");
                    int after = currentStateA + 57;
                    currentStateB = after % 128;
                }
                byte[] bytes = (byte[]) bytesSource;
                DecodeCursor index = new DecodeCursor();
                int offset = params[0];
                int length = params[1];
                int mask = params[2];
                int shift = params[3];
                // keyChars is static and empty as initialised here; the mapped copy is local, so
                // the static array itself is never written.
                char[] decodedKeyChars = keyChars;
                Throwable error;
                decode: {
                    if (decodedKeyChars != null) {
                        int keyLength = decodedKeyChars.length;
                        char[] adjusted = new char[keyLength];
                        for (int i = 0; i < keyLength; i++) {
                            int step = currentStateB + 3;
                            currentStateA = step % 128;
                            char c = decodedKeyChars[i];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Map cache = ReflectionCache.methods;
                                // Each reflected method is looked up once and stored in the shared
                                // ReflectionCache.methods map under a fixed int key; later calls
                                // reuse the cached Method.
                                Object method = cache.get(-881337764);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L),
                                            (char) ExpandableListView.getPackedPositionType(0L),
                                            KeyEvent.normalizeMetaState(0) + 41)).getMethod("", int.class);
                                    cache.put(-881337764, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            adjusted[i] = charValue;
                        }
                        decodedKeyChars = adjusted;
                    }
                    char[] accessed = new char[length];
                    // Copies the window from offset to offset plus length of the mapped key chars;
                    // this throws if the window runs past the array.
                    System.arraycopy(decodedKeyChars, offset, accessed, 0, length);
                    if (bytes != null) {
                        int next = currentStateA + 29;
                        currentStateB = next % 128;
                        char[] decoded = new char[length];
                        index.position = 0;
                        char result = '\0';
                        while (true) {
                            int current = index.position;
                            if (current >= length) {
                                accessed = decoded;
                                break;
                            }
                            // A byte equal to 1 selects one reflected transform and any other byte
                            // selects the other; both receive the current char and the previous
                            // output char, so each output depends on the one before it.
                            if (bytes[current] == 1) {
                                char c = accessed[current];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) result;
                                    args[0] = (int) c;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(1862837516);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatTimeout() >> 16,
                                                (char) View.resolveSize(0, 0), 41 - (KeyEvent.getMaxKeyCode() >> 16));
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = type.getMethod("", parameterTypes);
                                        cache.put(1862837516, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                decoded[current] = charValue;
                            } else {
                                char c = accessed[current];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) result;
                                    args[0] = (int) c;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(230381263);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16,
                                                (char) (MotionEvent.axisFromString("") + 1),
                                                41 - KeyEvent.getDeadChar(0, 0));
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = type.getMethod("", parameterTypes);
                                        cache.put(230381263, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                decoded[current] = charValue;
                                int step = currentStateB + 19;
                                currentStateA = step % 128;
                            }
                            // result carries this output into the next iteration; it starts at
                            // '\0' for the first char.
                            result = decoded[index.position];
                            try {
                                // The loop never increments index.position itself; this reflected
                                // call on the cursor must advance it, or the loop does not end.
                                Object[] args = {index, index};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-249786610);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(Color.blue(0), (char) Color.alpha(0), 41 - Color.green(0)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-249786610, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                        }
                    }
                    // Rotates left by shift: with length 5 and shift 2, "abcde" becomes "cdeab". A
                    // shift larger than length makes rightStart negative and the copies throw.
                    if (shift > 0) {
                        char[] rotated = new char[length];
                        System.arraycopy(accessed, 0, rotated, 0, length);
                        int rightStart = length - shift;
                        System.arraycopy(rotated, 0, accessed, rightStart, shift);
                        System.arraycopy(rotated, shift, accessed, 0, rightStart);
                    }
                    // Reversal comes after rotation, so swapping the order of these two steps
                    // would change the result.
                    if (reverse) {
                        int next = currentStateA + 29;
                        currentStateB = next % 128;
                        char[] reversed = new char[length];
                        int i = 0;
                        while (true) {
                            index.position = i;
                            i = index.position;
                            if (i >= length) {
                                break;
                            }
                            reversed[i] = accessed[length - i - 1];
                            i++;
                        }
                        accessed = reversed;
                    }
                    // Subtracts params[2] from every char; the guard tests the same value, so a
                    // mask of zero or less leaves the chars unchanged.
                    if (mask > 0) {
                        int i = 0;
                        while (true) {
                            index.position = i;
                            i = index.position;
                            if (i >= length) {
                                break;
                            }
                            accessed[i] -= params[2];
                            i++;
                        }
                    }
                    out[0] = new String(accessed);
                    return;
                }
                // Reflection wraps exceptions in another throwable; the cause is rethrown when
                // present so callers see the underlying exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Rethrows any Throwable without declaring it. T is inferred as an unchecked type at the
         * call site and the cast is not checked at runtime, so the original object is thrown. The
         * method never returns; its RuntimeException return type only lets callers write throw
         * sneakyThrow(e).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            throw (T) th;
        }

        // Decodes an obfuscated string; the result is stored in out[0].
        private static void decodeMixed(String source, int seed, Object[] out) {
            try {
                Object charsSource;
                if (source != null) {
                    int next = currentStateA + 117;
                    currentStateB = next % 128;
                    charsSource = source.toCharArray();
                } else {
                    // A null source stays null, and reading chars.length below then throws
                    // NullPointerException.
                    charsSource = source;
                }
                char[] chars = (char[]) charsSource;
                IndexHolder index = new IndexHolder();
                index.seed = seed;
                int length = chars.length;
                // Holds the 64-bit intermediate values; only their low 16 bits survive the cast to
                // char in the second pass.
                long[] decodedValues = new long[length];
                index.position = 0;
                int next = currentStateB + 121;
                currentStateA = next % 128;
                Throwable error;
                while (true) {
                    int current = index.position;
                    if (current >= chars.length) {
                        char[] result = new char[length];
                        index.position = 0;
                        while (true) {
                            int position = index.position;
                            if (position >= chars.length) {
                                out[0] = new String(result);
                                return;
                            }
                            int step = currentStateA + 63;
                            currentStateB = step % 128;
                            // The cast keeps the low 16 bits; for example, 0x10041 becomes 0x0041.
                            result[position] = (char) (int) decodedValues[position];
                            try {
                                Object[] args = {index, index};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(1802873829);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            41 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(1802873829, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            int after = currentStateA + 41;
                            currentStateB = after % 128;
                        }
                        break;
                    }
                    char ch = chars[current];
                    Map cache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = index;
                        args[1] = index;
                        args[0] = (int) ch;
                        cache = ReflectionCache.methods;
                        Object method = cache.get(1040775439);
                        if (method == null) {
                            int start = TextUtils.indexOf("", "", 0, 0);
                            char type = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) ReflectionCache.loadClass(start, type, 42 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            cache.put(1040775439, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // The XOR key is keyLong XOR the constant, the same for every position.
                    decodedValues[current] = longValue ^ (keyLong ^ 0x2c76e012532bf148L);
                    try {
                        Object[] args = {index, index};
                        // Reuses the map fetched above. Cache key 1802873829 is shared with the
                        // second pass, so whichever pass loads the method first serves both.
                        Object method = cache.get(1802873829);
                        if (method == null) {
                            int start = -16777216 - Color.rgb(0, 0, 0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(start,
                                    (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    41 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1802873829, method);
                        }
                        ((Method) method).invoke(null, args);
                        // continue restarts the first pass; only a caught exception reaches the
                        // break after it.
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                    break;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Parses the body as a JSON object. When its first field, named at runtime, is missing or
         * empty, optString gives an empty string and the raw body is returned unchanged. Otherwise
         * ListUtils.buildValue assembles the value from that field, the sender's endpoint path and
         * two further optional fields. A body that is not a JSON object throws JSONException,
         * which handleResponse treats as a failure.
         */
        private static String parseResponse( String response ) throws JSONException {
            JSONObject jSONObject = new JSONObject( response );
            int seed = 48270 - ExpandableListView.getPackedPositionChild(0L);
            Object[] valueOut = new Object[1];
            decodeMixed("", seed, valueOut);
            String optString = jSONObject.optString(((String) valueOut[0]).intern());
            if (TextUtils.isEmpty(optString)) {
                int base = currentStateD;
                int next = base + 113;
                currentStateC = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                base += 63;
                currentStateC = base % 128;
                if (base % 2 != 0) {
                    throw null;
                }
                return response;
            }
            Object[] secondOut = new Object[1];
            decodeChars("", false, new int[]{}, secondOut);
            String optString2 = jSONObject.optString(((String) secondOut[0]).intern());
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int thirdSeed = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 12503;
            Object[] thirdOut = new Object[1];
            decodeMixed("", thirdSeed, thirdOut);
            String optString3 = jSONObject.optString(((String) thirdOut[0]).intern());
            return ListUtils.buildValue(optString, DeferredRequestSender.getEndpointPath(), optString2, optString3);
        }

        /**
         * Parks the request until a connection returns. A ConnectivityListener is added to the
         * receiver for the sender's settings; on onConnected it unregisters itself and re-sends
         * through DeferredRequestSender.sendPendingRequest with the same request and callback.
         */
        private void registerAndSend( final CachedRequest request, final ResultCallback callback ) {
            try {
                NetworkState networkState = DeferredRequestSender.getSettings(this.owner.outer);
                ((ConnectivityReceiver) NetworkState.dispatch(new Object[]{networkState}, -60117400, 60117400,
                        ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, networkState)).intValue()))
                        .addListener(new ConnectivityListener() {
                    // Captures the enclosing task so the listener can still reach the owning
                    // sender after registerAndSend has returned.
                    private DeferredRequestSender$1$4 task;

                    {
                        task = DeferredRequestSender$1$4.this;
                    }

                    @Override
                    public final void onConnected() {
                        try {
                            NetworkState currentState = DeferredRequestSender.getSettings(task.owner.outer);
                            ((ConnectivityReceiver) NetworkState.dispatch(new Object[]{currentState}, -60117400, 60117400,
                                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, currentState))
                                    .intValue())).removeListener(this);
                            // Removal happens before the re-send, so this listener acts on at most
                            // one connection event.
                            DeferredRequestSender.sendPendingRequest(task.owner.outer, request, callback);
                        } catch (Throwable undeclared) {
                            throw sneakyThrow(undeclared);
                        }
                    }

                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                int next = currentStateC + 37;
                currentStateD = next % 128;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public final Object doInBackground(Object... objs) {
            int next = currentStateD + 123;
            currentStateC = next % 128;
            try {
                handleResponse((String) objs[0], (CachedRequest) objs[1], (String) objs[2], (ResultCallback) objs[3]);
            } catch (Exception e) {
                Object[] tagOut = new Object[1];
                decodeChars("", false, new int[]{}, tagOut);
                String tag = ((String) tagOut[0]).intern();
                Object[] messageOut = new Object[1];
                decodeChars("", true, new int[]{}, messageOut);
                ErrorReporter.report(tag, ((String) messageOut[0]).intern(), e, false);
            }
            int after = currentStateC + 23;
            currentStateD = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return null;
        }

        /**
         * Static counters shared by all instances and the static helpers; each update takes the
         * sum mod 128.
         */
        private static int currentStateA;
        private static int currentStateB = 1;
        private static int currentStateC = 0;
        private static int currentStateD = 1;
        /**
         * Combined with the constant in decodeMixed to form the XOR key applied to every
         * intermediate value.
         */
        private static long keyLong = 6453946438185258599L;
        /**
         * Empty as initialised; decodeChars maps these chars and takes its window from them.
         */
        private static char[] keyChars = {};
}
