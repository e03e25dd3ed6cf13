/*
 * Serves cached string values per request and refreshes them in the background. sendRequest
 * returns what the store holds for the request's cache key right away. Once the configuration
 * manager is initialised it also starts a refresh through performRequest; earlier requests wait in
 * pendingTasks until the init listener runs them. performRequest builds the url from the tracking
 * id and request path and hands the store, cache key, TTL and a DeferredRequestSender$1 listener
 * to KeyValueStore.dispatch. That call leads to the fetch in DeferredRequestSender$1$4, which
 * reads this class's fields through its static accessors.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DeferredRequestSender {
    private static int stateA = 1;
    private static int stateB;
    private static int decodeStateA;
    private static int decodeStateB = 1;

    /**
     * Set by initStaticState and read by decodeString; the static block sets them before its first
     * decode.
     */
    private static char[] keyChars;
    private static int keySeed;
    /**
     * Built once in the static block and read by parseResponse through getEndpointPath.
     */
    private static String endpointPath;
    private static boolean decodeEnabled;
    private static boolean sendEnabled;
    /**
     * Guarded by the instance lock: sendRequest appends under synchronized(this), and the init
     * listener drains the list under the same lock.
     */
    private List<Runnable> pendingTasks;
    private KeyValueStore storage;
    /**
     * Source of the ConnectivityReceiver that the background fetch uses to decide between sending
     * now and waiting for a connection.
     */
    private NetworkState settings;
    private String trackingId;

    static {
        // Must run before decodeString, which reads keyChars, keySeed and the two flags set there.
        initStaticState();
        AudioTrack.getMaxVolume();
        TextUtils.indexOf("", '0');
        ViewConfiguration.getPressedStateDuration();
        int shift = (android.os.Process.myTid() >> 22) + 127;
        Object[] out = new Object[1];
        // Null table and indexes do not matter here, because decodeEnabled is true and the byte
        // path returns first.
        decodeString(null, null, shift, "", out);
        endpointPath = ((String) out[0]).intern();
        int next = stateB + 41;
        stateA = next % 128;
        if (next % 2 == 0) {
            int unused = 88 / 0;
        }
    }

    /**
     * Opens a KeyValueStore under two names built at runtime, keeps the network settings and
     * tracking id, and registers an init listener that runs the queued tasks once initialisation
     * is reported.
     */
    public DeferredRequestSender ( Context context, NetworkState networkState, String str ) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.pendingTasks = new ArrayList();
        int primaryShift = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] primaryOut = new Object[1];
        decodeString(null, null, primaryShift, "", primaryOut);
        String primaryName = ((String) primaryOut[0]).intern();
        int secondaryShift = 126 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] secondaryOut = new Object[1];
        decodeString(null, null, secondaryShift, "", secondaryOut);
        String secondaryName = ((String) secondaryOut[0]).intern();
        this.storage = new KeyValueStore( context, primaryName, secondaryName );
        this.settings = networkState;
        this.trackingId = str;
        final DeferredRequestSender deferredRequestSender = this;
        ConfigManager.getInstance().addInitListener(new InitListener() {
            @Override
            public final void onInitialized() {
                List arrayList;
                // Copies and clears the list under the lock and runs the tasks outside it, in the
                // order they were queued. Tasks therefore do not hold the lock while running, and
                // anything added during the run goes into the cleared list.
                synchronized ( deferredRequestSender ) {
                    arrayList = new ArrayList( getPendingTasks( deferredRequestSender ) );
                    getPendingTasks( deferredRequestSender ).clear();
                }
                Iterator<Runnable> it = arrayList.iterator();
                while (it.hasNext()) {
                    it.next().run();
                }
            }
        } );
    }

    // Decodes an obfuscated string; the result is stored in out[0].
    private static void decodeString(int[] indexes, String tableString, int shift, String encoded, Object[] out) {
        try {
            Object bytesSource = encoded;
            if (encoded != null) {
                int next = decodeStateA + 21;
                decodeStateB = next % 128;
                // ISO-8859-1 gives exactly one byte per char.
                bytesSource = encoded.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) bytesSource;
            Object charsSource;
            if (tableString != null) {
                int next = decodeStateA + 15;
                decodeStateB = next % 128;
                if (next % 2 == 0) {
                    charsSource = tableString.toCharArray();
                    int unused = 17 / 0;
                } else {
                    charsSource = tableString.toCharArray();
                }
            } else {
                charsSource = tableString;
            }
            char[] tableChars = (char[]) charsSource;
            IndexHolder2 index = new IndexHolder2();
            char[] decodedKeyChars = keyChars;
            Throwable error;
            decode: {
                if (decodedKeyChars != null) {
                    int length = decodedKeyChars.length;
                    char[] adjusted = new char[length];
                    int next = decodeStateA + 113;
                    decodeStateB = next % 128;
                    int i = 0;
                    while (i < length) {
                        int step = decodeStateA + 97;
                        decodeStateB = step % 128;
                        if (step % 2 == 0) {
                            char c = decodedKeyChars[i];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-881218600);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                            (char) TextUtils.indexOf("", "", 0), TextUtils.getOffsetBefore("", 0) + 41))
                                            .getMethod("", int.class);
                                    cache.put(-881218600, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            adjusted[i] = charValue;
                            i >>= 1;
                        } else {
                            char c = decodedKeyChars[i];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-881218600);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0),
                                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 41)).getMethod("", int.class);
                                    cache.put(-881218600, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            adjusted[i] = charValue;
                            i++;
                        }
                        int after = decodeStateB + 9;
                        decodeStateA = after % 128;
                    }
                    decodedKeyChars = adjusted;
                }
                int key;
                try {
                    Object[] args = {keySeed};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-881129227);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0),
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                41 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getMethod("", int.class);
                        cache.put(-881129227, method);
                    }
                    // The key is computed once per call and subtracted from every output char.
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                if (decodeEnabled) {
                    // Example with three bytes: result[0] reads bytes[2], result[1] reads bytes[1]
                    // and result[2] reads bytes[0].
                    char[] result = new char[index.limit = bytes.length];
                    index.position = 0;
                    while (true) {
                        int current = index.position;
                        int temp = index.limit;
                        if (current >= temp) {
                            out[0] = new String(result);
                            return;
                        }
                        temp--;
                        result[current] = (char) (decodedKeyChars[bytes[temp - current] + shift] - key);
                        try {
                            // Only this reflected call advances the cursor; the loop has no
                            // increment of its own.
                            Object[] args = {index, index};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-914506731);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                        (char) ExpandableListView.getPackedPositionType(0L),
                                        TextUtils.getTrimmedLength("") + 41)).getMethod("", Object.class, Object.class);
                                cache.put(-914506731, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                    }
                }
                if (sendEnabled) {
                    int next = decodeStateB + 93;
                    decodeStateA = next % 128;
                    char[] result = new char[index.limit = tableChars.length];
                    index.position = 0;
                    while (true) {
                        int current = index.position;
                        int temp = index.limit;
                        if (current >= temp) {
                            out[0] = new String(result);
                            return;
                        }
                        temp--;
                        result[current] = (char) (decodedKeyChars[tableChars[temp - current] - shift] - key);
                        try {
                            Object[] args = {index, index};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-914506731);
                            if (method == null) {
                                int start = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                char type = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(start, type,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 40))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-914506731, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                    }
                }
                int current = 0;
                // Index path: unlike the two loops above, this loop increments current itself.
                char[] result = new char[index.limit = indexes.length];
                while (true) {
                    index.position = current;
                    current = index.position;
                    int temp = index.limit;
                    if (current >= temp) {
                        break;
                    }
                    temp--;
                    result[current] = (char) (decodedKeyChars[indexes[temp - current] - shift] - key);
                    current++;
                }
                String decoded = new String(result);
                int next = decodeStateA + 91;
                decodeStateB = next % 128;
                if (next % 2 == 0) {
                    int unused = 91 / 0;
                    out[0] = decoded;
                    return;
                }
                out[0] = decoded;
                return;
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
     * Ignores its three int arguments and only forwards args to getStorageInternal, which expects
     * the sender at args[0].
     */
    public static Object invokeStatic(Object[] args, int i, int i1, int i2) {
        return getStorageInternal(args);
    }
    /**
     * Returns the live list, not a copy; callers must hold the instance lock while reading or
     * clearing it, as the init listener does.
     */
    public static List getPendingTasks( DeferredRequestSender deferredRequestSender ) {
        int base = stateA;
        int next = base + 87;
        stateB = next % 128;
        int parity = next % 2;
        List<Runnable> list = deferredRequestSender.pendingTasks;
        if (parity != 0) {
            int unused = 31 / 0;
        }
        base += 99;
        stateB = base % 128;
        if (base % 2 != 0) {
            throw null;
        }
        return list;
    }

    /**
     * Reads the storage field of the sender in args[0]; any other object there throws
     * ClassCastException.
     */
    private static Object getStorageInternal(Object[] args) {
        DeferredRequestSender deferredRequestSender = (DeferredRequestSender) args[0];
        int next = stateB + 113;
        int reduced = next % 128;
        stateA = reduced;
        int parity = next % 2;
        KeyValueStore keyValueStore = deferredRequestSender.storage;
        if (parity == 0) {
            throw null;
        }
        reduced += 71;
        stateB = reduced % 128;
        if (reduced % 2 != 0) {
            throw null;
        }
        return keyValueStore;
    }

    /**
     * Sets the shared inputs of decodeString. It is public, so calling it again resets them for
     * every instance.
     */
    public static void initStaticState() {
        sendEnabled = true;
        keyChars = new char[]{};
        decodeEnabled = true;
        keySeed = 881237872;
    }


    /**
     * Re-entry point for deferred work. Both the queued init task and the reconnect listener call
     * it to run performRequest directly, skipping sendRequest's key checks and initialisation
     * check.
     */
    public static void sendPendingRequest( DeferredRequestSender deferredRequestSender, CachedRequest request, ResultCallback callback ) {
        stateB = (stateA + 85) % 128;
        deferredRequestSender.performRequest( request, callback );
        int next = stateA + 51;
        stateB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Exposes endpointPath to parseResponse, which passes it into assembled values.
     */
    public static String getEndpointPath() {
        int next = stateA + 23;
        int reduced = stateB = next % 128;
        String str = endpointPath;
        int after = reduced + 57;
        stateA = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Gives the background fetch the NetworkState that was passed to the constructor.
     */
    public static NetworkState getSettings(DeferredRequestSender deferredRequestSender) {
        int next = stateB + 99;
        int reduced = next % 128;
        stateA = reduced;
        NetworkState networkState = deferredRequestSender.settings;
        if (next % 2 == 0) {
            throw null;
        }
        reduced += 103;
        stateB = reduced % 128;
        return networkState;
    }

    /**
     * Synchronized on the instance, the same lock that guards pendingTasks.
     */
    private synchronized String getTrackingId() {
        int base = stateB;
        stateA = (base + 117) % 128;
        String str = this.trackingId;
        stateA = (base + 65) % 128;
        return str;
    }

    /**
     * Returns null without doing anything when either the primary or the secondary key is empty.
     * Otherwise it returns what the store currently holds for the cache key, and any refreshed
     * value reaches the callback later.
     */
    public final String sendRequest( final CachedRequest request, final ResultCallback callback ) {
        if (!TextUtils.isEmpty( request.getPrimaryKey())) {
            if (!TextUtils.isEmpty( request.getSecondaryKey() )) {
                String cacheKey = request.getCacheKey();
                boolean present = false;
                // The initialisation check and the queueing share one lock, so they cannot
                // interleave with the init listener's drain.
                synchronized ( this ) {
                    if (!ConfigManager.getInstance().isInitialized()) {
                        final DeferredRequestSender deferredRequestSender = this;
                        // The queued task re-enters through sendPendingRequest with the same
                        // request and callback once initialisation is reported.
                        this.pendingTasks.add( new Task2() {
                            @Override
                            public final void runTask() {
                                sendPendingRequest( deferredRequestSender, request, callback );
                            }
                        } );
                    } else {
                        present = true;
                    }
                }
                // performRequest runs outside the lock, so building the url and dispatching to
                // storage do not block other callers.
                if (present) {
                    performRequest( request, callback );
                }
                return this.storage.get( cacheKey );
            }
            return null;
        }
        return null;
    }

    /**
     * Wraps the two strings in CachedRequest.Basic and returns sendRequest's result unchanged.
     */
    public final String sendRequestWithParams( String str, String str2, ResultCallback callback ) {
        String sendRequest = sendRequest( new CachedRequest.Basic( str, str2 ), callback );
        stateA = (stateB + 123) % 128;
        return sendRequest;
    }

   /**
    * Builds the request url from the tracking id, a segment built at runtime and the request path.
    * It then hands the store, cache key, configured TTL and a new DeferredRequestSender$1 listener
    * to KeyValueStore.dispatch; the listener's onStorageReady is what can start the fetch.
    */
   private void performRequest ( final CachedRequest request, final ResultCallback callback ) {
       try {
           String path = request.getPath();
           StringBuilder sb = new StringBuilder().append(getTrackingId());
           int i = View.resolveSize(0, 0) + 127;
           Object[] arr = new Object[1];
           decodeString(null, null, i, "", arr);
           String url = androidx.activity.result.c_2.a((String) arr[0], sb, path);
           String cacheKey = request.getCacheKey();
           KeyValueStore keyValueStore = this.storage;
           long cacheTtl = ConfigManager.getInstance().getCacheTtl();
           // The listener gets the cache key as its fourth argument, and the fetch later stores
           // its result under that key.
           DeferredRequestSender$1 listener = new DeferredRequestSender$1(this, url, request, cacheKey, callback);
           KeyValueStore.dispatch(new Object[]{keyValueStore, cacheKey, cacheTtl, listener}, 371849806, -371849806,
                   (Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, keyValueStore));
           int next = stateB + 25;
           stateA = next % 128;
           if (next % 2 == 0) {
               throw null;
           }
       } catch (Throwable  uns ) {
           throw sneakyThrow( uns );
       }
   }


    /**
     * Routes through invokeStatic, which ignores the time value passed here.
     */
    public static KeyValueStore getStorage( DeferredRequestSender deferredRequestSender ) {
        return (KeyValueStore) invokeStatic( new Object[]{deferredRequestSender}, -480261060, 480261060, (int) System.currentTimeMillis());
    }

    /**
     * The same unchecked rethrow helper as in the background task; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
