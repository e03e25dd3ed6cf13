/*
 * Holds the single process-wide implementation of the ad quality SDK entry points: initialization,
 * user id changes, segments, custom revenue, consent, pausing and shutdown. Public calls are
 * checked against a few synchronized flags (started, initialized, shut down) and then either
 * rejected with a log line and a listener callback, or passed to helper components whose
 * references are stored as fields. Initialization is checked synchronously, marks the instance
 * started, and finishes on a background task that reaches private state through the static
 * accessor methods at the end of the class. Every log tag and message is rebuilt at run time from
 * a packed character table by decode.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedMap.a_2;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Only one instance exists, created lazily by getInstance; the private constructor keeps other
 * code from making more.
 */
public class AdQualityImpl extends IronSourceAdQuality {

    /**
     * Packed table of 1415 chars. Each decode(key, length, offset) call reads the slice
     * offset..offset+length-1, and the slices used here sit back to back: 0+74 ends at 74, 74+12
     * at 86, and so on up to 1337+49 ending at 1386.
     */
    private static char[] encodedChars;
    /**
     * Passed to the second reflective step of decodeString for every character, together with the
     * character's position and the per-call key.
     */
    private static long decodeKey;
    /**
     * Set once by getInstance under the class lock and never cleared here.
     */
    private static AdQualityImpl instance = null;

    static {
        // Runs when the class loads, so the table and key are filled before any decode call,
        // including the ones in initialize.
        loadStrings();
    }

    /**
     * Set through markInitialized and read through the synchronized isInitialized; entry points
     * such as changeUserId and sendCustomMediationRevenue refuse to work until it is true.
     */
    private boolean initialized = false;
    /**
     * Set before the asynchronous InitTask is scheduled and cleared through resetStarted, so a
     * second initialize call made while the first is still running is rejected.
     */
    private boolean started = false;
    /**
     * Assigned only in shutdown(boolean), so a true value means the SDK has been shut down, and
     * most entry points then refuse to work.
     */
    private boolean initDone = false;
    private boolean consentGiven = false;
    /**
     * Written only by pause, which sets it only while the SDK is neither shut down nor
     * initialized.
     */
    private boolean paused = false;
    private boolean enabled = true;
    private Context context;
    private NetworkState networkState;
    private ReportManager reportManager;
    private RevenueSender revenueSender;
    private MetricsCollector metricsTracker;
    private RequestManager2 requestManager;
    private KeyValueStore keyValueStore;
    private UserData userData = new UserData();
    private AppHelper appHelper = new AppHelper();
    private ISAdQualityInitListener initListener;
    private AdSession session;
    private ISAdQualityAdListener adListener;
    /**
     * Starts at INFO until updateLogLevel replaces it; getLogLevel reads it under the instance
     * lock.
     */
    private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;

    private AdQualityImpl() {

    }

    // Fills the packed character table that all decoded strings are read from.
    public static void loadStrings() {
        char[] chars = new char[1415];
        // Fills all 1415 positions of the new array from the helper, reading the source as
        // ISO-8859-1, before the array is published to encodedChars.
        a_2.c("", "ISO-8859-1", chars, 0, 1415);
        encodedChars = chars;
        decodeKey = -1631841012256388754L;
    }

    /**
     * Single-result wrapper: decodeString writes its string into out[0], and this returns it cast
     * to String.
     */
    private static String decode(char key, int length, int offset) {
        Object[] out = new Object[1];
        decodeString(key, length, offset, out);
        return (String) out[0];
    }

    // Rebuilds a string from the packed character table with the reflective decoding helpers.
    private static void decodeString(char key, int length, int offset, Object[] out) {
        try {
            // The cursor's position field is the loop index for both passes below; the reflective
            // step at the end of each iteration is what moves it.
            CharCursor cursor = new CharCursor();
            long[] values = new long[length];
            cursor.position = 0;
            Throwable error;
            decoding:
            {
                while (cursor.position < length) {
                    int index = cursor.position;
                    char encoded = encodedChars[offset + index];
                    // Reflective Method objects are looked up once, stored in this shared map
                    // under fixed int keys, and reused by later calls.
                    Map map = MethodCache.cache;
                    long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = map.get(-881456928);
                        if (method == null) {
                            method = ((Class) MethodCache.loadClass(0, (char) 0, 41)).getMethod("", int.class);
                            map.put(-881456928, method);
                        }
                        // First step: turns the packed char into a long through the cached
                        // single-int method.
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decoding;
                    }
                    long position = cursor.position;
                    long decoded;
                    try {
                        // Second step mixes that value with the character's position, the
                        // class-wide decodeKey and the call's key, so the same packed char at two
                        // positions can give different results.
                        Object[] args = {mixed, position, decodeKey, (int) key};
                        Object method = map.get(1751674375);
                        if (method == null) {
                            method = ((Class) MethodCache.loadClass(0, (char) 0, 41))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            map.put(1751674375, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decoding;
                    }
                    values[index] = decoded;
                    try {
                        // The loop relies on this call to change cursor.position; nothing else in
                        // the loop body changes it, so the while loop would not end without it.
                        Object[] args = {cursor, cursor};
                        Object method = map.get(-1520726776);
                        if (method == null) {
                            method = ((Class) MethodCache.loadClass(0, (char) 0, 41))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-1520726776, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decoding;
                    }
                }
                // Second pass narrows each stored long to a char. The cursor is reset to 0 and
                // moved again by the same reflective call.
                char[] chars = new char[length];
                cursor.position = 0;
                while (cursor.position < length) {
                    int index = cursor.position;
                    // The cast keeps only the low 16 bits of each long, so values outside the char
                    // range wrap around.
                    chars[index] = (char) (int) values[index];
                    try {
                        Object[] args = {cursor, cursor};
                        Map map = MethodCache.cache;
                        Object method = map.get(-1520726776);
                        if (method == null) {
                            method = ((Class) MethodCache.loadClass(0, (char) 0, 41))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-1520726776, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decoding;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // Reflective calls wrap thrown exceptions, so the cause is rethrown when one exists
            // and the error itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            // Any failure, checked or not, leaves this method unchanged through sneakyThrow, even
            // though the method declares no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void initialize(Context context, String appKey) {
        initialize(context, appKey, null);
    }

    @Override
    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        // The Application is resolved in order: the context itself, then its application context,
        // then an Activity's application. Only a context fitting none of these, including null,
        // reaches the failure branch.
        if (context instanceof Application) {
            initWithApplication((Application) context, appKey, config);
        } else if (context != null && context.getApplicationContext() instanceof Application) {
            initWithApplication((Application) context.getApplicationContext(), appKey, config);
        } else if (context instanceof Activity) {
            initWithActivity((Activity) context, appKey, config);
        } else {
            ISAdQualityInitError error = ISAdQualityInitError.EXCEPTION_ON_INIT;
            final String errorMsg = decode((char) 0, 74, 0).intern();
            DebugLog.log(decode((char) 0, 12, 74).intern(), errorMsg);
            // The listener is stored first so that notifyInitFailed, which reads the field, can
            // deliver this failure once and then clear it.
            initListener = config != null ? config.getAdQualityInitListener() : null;
            notifyInitFailed(error, errorMsg);
        }
    }

    private void initWithApplication(final Application application, final String appKey, final ISAdQualityConfig config) {
        initInternal(application, null, appKey, config);
    }

    private void initWithActivity(final Activity activity, final String appKey, final ISAdQualityConfig config) {
        initInternal(activity.getApplication(), activity, appKey, config);
    }

    private void initInternal(final Application application, final Activity activity, final String appKey, @Nullable ISAdQualityConfig config) {
        // The same decoded string (slice 74, length 12) is passed first to every log and error
        // call in this class.
        String className = decode((char) 0, 12, 74).intern();
        // A null config is replaced by a default one, so the config.get... calls below never
        // dereference null.
        if (config == null) {
            config = new ISAdQualityConfig.Builder().build();
        }
        // Checks run in order: already started, already initialized, shut down, user id marked as
        // set but empty, empty app key. The first match logs, reports its own error code and
        // returns.
        if (isStarted()) {
            final String errorMsg = decode((char) 63738, 40, 86).intern();
            DebugLog.invoke(new Object[]{className, errorMsg}, -211567472, 211567474, (int) System.currentTimeMillis());
            // Failures here go to the listener of this call's config rather than the stored field,
            // so a rejected second call does not clear or replace the listener of an
            // initialization already in progress.
            notifyListenerFailed(config.getAdQualityInitListener(), ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED, errorMsg);
            return;
        }
        if (isInitialized()) {
            final String errorMsg = decode((char) 0, 59, 126).intern();
            DebugLog.invoke(new Object[]{className, errorMsg}, -211567472, 211567474, (int) System.currentTimeMillis());
            notifyListenerFailed(config.getAdQualityInitListener(), ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED, errorMsg);
            return;
        }
        if (isInitDone()) {
            final String errorMsg = decode((char) 0, 48, 185).intern();
            DebugLog.log(className, errorMsg);
            notifyListenerFailed(config.getAdQualityInitListener(), ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN, errorMsg);
            return;
        }
        // Rejects only a user id that was explicitly set to empty or null; a config with no user
        // id set passes this check.
        if (TextUtils.isEmpty(config.getUserId()) && config.isUserIdSet()) {
            final String errorMsg = decode((char) 0, 60, 233).intern();
            DebugLog.log(className, errorMsg);
            notifyListenerFailed(config.getAdQualityInitListener(), ISAdQualityInitError.ILLEGAL_USER_ID, errorMsg);
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            ISAdQualityInitError error = ISAdQualityInitError.ILLEGAL_APP_KEY;
            final String errorMsg = decode((char) 10453, 49, 293).intern();
            DebugLog.log(className, errorMsg);
            notifyListenerFailed(config.getAdQualityInitListener(), error, errorMsg);
            return;
        }

        // The listener is kept only after every check has passed; notifyInitSuccess or
        // notifyInitFailed later delivers to it once and clears it.
        initListener = config.getAdQualityInitListener();

        // started is set before the trackers start and the task is queued, so a concurrent
        // initialize call sees it and is rejected.
        setStarted(true);
        MetricsTracker.getInstance().start(application, activity);
        ConfigManager.getInstance().start();
        ActivityTracker2.getInstance().start();
        // The rest of initialization runs on TaskExecutor; success or failure reaches the listener
        // later through postInitSuccess or postInitFailure.
        TaskExecutor.execute(new InitTask(this, config, appKey, application, activity));
    }

    @Override
    public void setAdListener(final ISAdQualityAdListener listener) {
        // The ad listener can be replaced at any time before shutdown; afterwards the call only
        // logs.
        if (!isInitDone()) {
            adListener = listener;
        } else {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 0, 53, 1144).intern());
        }
    }

    @Override
    public void changeUserId(String userId) {
        try {
            // isEnabledForUserId rejects null and empty ids, so userId.equals below cannot throw a
            // NullPointerException.
            if (!isEnabledForUserId(userId)) {
                return;
            }

            // Compares with the stored id; the first change from a null stored id counts as
            // changed because equals(null) is false.
            boolean changed = !userId.equals(getUserData().getUserId());
            boolean isActive = MetricsTracker.getInstance().isActive();

            // Metrics are reset only when the id actually differs and the tracker reports itself
            // active.
            if (changed && isActive) {
                metricsTracker.reset();
            }

            // force is passed as true, so the report manager is restarted even when the id is
            // unchanged.
            applyUserId(context, userId, changed, true, isActive);
        } catch (Exception e) {
            // Any exception is reported with the attempted user id appended to a decoded message
            // instead of reaching the caller.
            ErrorReporter.report(decode((char) 0, 12, 74).intern(),
                    androidx.activity.result.c_2.a(decode((char) 0, 21, 508), new StringBuilder(), userId), e, true, false, true);
        }
    }

    private boolean isEnabledForUserId(String userId) {
        // Rejections are checked in order: shut down, not yet initialized, empty id. Each logs its
        // own decoded message.
        if (isInitDone()) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 0, 52, 529).intern());
            return false;
        } else if (!isInitialized()) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 22764, 65, 581).intern());
            return false;
        } else if (TextUtils.isEmpty(userId)) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 38387, 34, 646).intern());
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        // Revenue is forwarded only between a completed initialization and shutdown; otherwise the
        // call is dropped with a log line.
        if (isInitDone()) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 0, 67, 1197).intern());
        } else if (!isInitialized()) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 0, 73, 1264).intern());
        } else {
            revenueSender.sendRevenue(revenue);
        }
    }

    @Override
    public synchronized void shutdown() {
        // Public shutdown is the partial form; shutdownFully reaches the same method with true,
        // which only appends an extra suffix to the message.
        shutdown(false);
    }

    @Override
    @Deprecated
    public void setUserConsent(boolean userConsent) {
        // Writes consent straight into the user data without any state check, so it works before
        // initialization and after shutdown.
        getUserData().setConsent(userConsent);
    }

    @Override
    public void setSegment(final ISAdQualitySegment segment) {
        // The shut-down check runs on the calling thread; the initialized check runs later inside
        // the queued task.
        if (isInitDone()) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 24772, 49, 1337).intern());
            return;
        }
        final AdQualityImpl impl = this;
        // The segment is sent from the task thread, and only if initialization has finished and a
        // session exists when the task runs.
        TaskExecutor.execute(new Task2() {
            // The flags choose which input decodeMessage reads: bytes first, then chars, then the
            // int array. The first enabled branch returns.
            private static boolean useChars = true;
            // Substitution table indexed by each input code plus or minus shift; each entry is
            // first passed through a reflective conversion.
            private static char[] alphabet = {};
            private static boolean useBytes = true;
            // Seed turned into the subtraction key by a reflective call once per decodeMessage
            // call.
            private static int keySeed = 881237761;

            // Rebuilds a message from the code points by reversing them through the substitution table.
            private static void decodeMessage(int[] codes, String chars, int shift, String bytes, Object[] out) {
                try {
                    // Inputs may be null; only the branch selected by the flags reads its array,
                    // so an unused null input is never touched.
                    byte[] byteCodes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
                    char[] charCodes = chars != null ? chars.toCharArray() : null;
                    ReverseCursor cursor = new ReverseCursor();
                    char[] table = alphabet;
                    Throwable error;
                    decoding:
                    {
                        // Builds a converted copy of the table instead of changing the shared
                        // static array.
                        if (table != null) {
                            int length = table.length;
                            char[] converted = new char[length];
                            for (int index = 0; index < length; index++) {
                                char value;
                                try {
                                    Object[] args = {(int) table[index]};
                                    Map map = MethodCache.cache;
                                    Object method = map.get(-881218600);
                                    if (method == null) {
                                        method = ((Class) MethodCache.loadClass(0, (char) 0, 41)).getMethod("", int.class);
                                        map.put(-881218600, method);
                                    }
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decoding;
                                }
                                converted[index] = value;
                            }
                            table = converted;
                        }
                        int key;
                        try {
                            Object[] args = {keySeed};
                            Map map = MethodCache.cache;
                            Object method = map.get(-881129227);
                            if (method == null) {
                                method = ((Class) MethodCache.loadClass(0, (char) 0, 41)).getMethod("", int.class);
                                map.put(-881129227, method);
                            }
                            key = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                        // Output is filled front to back while input is read back to front: for a
                        // length of 3, position 0 reads index 2, position 1 reads index 1 and
                        // position 2 reads index 0.
                        if (useBytes) {
                            char[] result = new char[cursor.length = byteCodes.length];
                            cursor.position = 0;
                            while (true) {
                                int position = cursor.position;
                                int last = cursor.length;
                                if (position >= last) {
                                    out[0] = new String(result);
                                    return;
                                }
                                last--;
                                // The byte branch adds shift to the code while the char and int
                                // branches subtract it; the looked-up table entry then has the key
                                // subtracted before being narrowed to a char.
                                result[position] = (char) (table[byteCodes[last - position] + shift] - key);
                                try {
                                    Object[] args = {cursor, cursor};
                                    Map map = MethodCache.cache;
                                    Object method = map.get(-914506731);
                                    if (method == null) {
                                        method = ((Class) MethodCache.loadClass(0, (char) 0, 41))
                                                .getMethod("", Object.class, Object.class);
                                        map.put(-914506731, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decoding;
                                }
                            }
                        }
                        // Reached only when useBytes is false; the reflective call after each char
                        // moves the cursor just as in the byte branch.
                        if (useChars) {
                            char[] result = new char[cursor.length = charCodes.length];
                            cursor.position = 0;
                            while (true) {
                                int position = cursor.position;
                                int last = cursor.length;
                                if (position >= last) {
                                    out[0] = new String(result);
                                    return;
                                }
                                last--;
                                result[position] = (char) (table[charCodes[last - position] - shift] - key);
                                try {
                                    Object[] args = {cursor, cursor};
                                    Map map = MethodCache.cache;
                                    Object method = map.get(-914506731);
                                    if (method == null) {
                                        method = ((Class) MethodCache.loadClass(0, (char) 0, 41))
                                                .getMethod("", Object.class, Object.class);
                                        map.put(-914506731, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decoding;
                                }
                            }
                        }
                        // The int branch moves the cursor itself instead of through reflection, so
                        // it needs no error exit.
                        char[] result = new char[cursor.length = codes.length];
                        cursor.position = 0;
                        while (true) {
                            int position = cursor.position;
                            int last = cursor.length;
                            if (position >= last) {
                                break;
                            }
                            last--;
                            result[position] = (char) (table[codes[last - position] - shift] - key);
                            position++;
                            cursor.position = position;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // Same unwrapping as decodeString: the cause of a reflective failure is
                    // rethrown when present.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            @Override
            public final void run() {
                // Logs and drops the segment if initialization has not finished when the task
                // runs.
                if (!AdQualityImpl.isInitializedOf(impl)) {
                    Object[] tagOut = new Object[1];
                    decodeMessage(null, null, 127, "", tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    Object[] messageOut = new Object[1];
                    decodeMessage(null, null, 127, "", messageOut);
                    DebugLog.log(tag, ((String) messageOut[0]).intern());
                    return;
                }
                // The session is read twice; if it is still null when the task runs, the segment
                // is dropped without a log.
                if (AdQualityImpl.getSession(impl) != null) {
                    AdQualityImpl.getSession(impl).sendSegment(segment);
                }
            }
        });
    }

    /**
     * These small getters and setters lock the instance monitor, the same lock held by pause, the
     * public shutdown and shutdown(boolean).
     */
    private synchronized boolean isInitialized() {
        return initialized;
    }

    private synchronized void setInitialized(boolean initialized) {
        this.initialized = true;
    }

    /**
     * True only after shutdown(boolean) has passed its checks, so callers treat it as the SDK
     * being shut down.
     */
    public final synchronized boolean isInitDone() {
        return initDone;
    }

    public final synchronized ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    private synchronized void setLogLevel(ISAdQualityLogLevel level) {
        logLevel = level;
    }

    private synchronized boolean isStarted() {
        return started;
    }

    private synchronized void setStarted(boolean started) {
        this.started = started;
    }

    public final synchronized boolean isPaused() {
        return paused;
    }

    private synchronized boolean isConsentGiven() {
        return consentGiven;
    }

    private synchronized void setConsentGiven(boolean consentGiven) {
        this.consentGiven = consentGiven;
    }

    private synchronized UserData getUserData() {
        return userData;
    }

    /**
     * Posted to TaskExecutor, so the listener is called later on the executor's thread; clearing
     * the field afterwards means a later success or failure notice reaches nobody.
     */
    private void notifyInitFailed(final ISAdQualityInitError error, final String errorMsg) {
        final AdQualityImpl impl = this;
        TaskExecutor.post(new Task2() {
            @Override
            public final void run() {
                if (AdQualityImpl.getInitListener(impl) != null) {
                    AdQualityImpl.getInitListener(impl).adQualitySdkInitFailed(error, errorMsg);
                    AdQualityImpl.clearInitListener(impl);
                }
            }
        });
    }

    /**
     * Delivers success once and clears the listener; a later shutdown then finds no listener to
     * report to.
     */
    private void notifyInitSuccess() {
        final AdQualityImpl impl = this;
        TaskExecutor.post(new Task2() {
            @Override
            public final void run() {
                if (AdQualityImpl.getInitListener(impl) != null) {
                    AdQualityImpl.getInitListener(impl).adQualitySdkInitSuccess();
                    AdQualityImpl.clearInitListener(impl);
                }
            }
        });
    }

    /**
     * Unlike notifyInitFailed, this calls the given listener directly and leaves the stored field
     * alone; a null listener is skipped.
     */
    private void notifyListenerFailed(final ISAdQualityInitListener listener, final ISAdQualityInitError error, final String errorMsg) {

        TaskExecutor.post(new Task2() {
            @Override
            public final void run() {
                if (listener != null) {
                    listener.adQualitySdkInitFailed(error, errorMsg);
                }
            }
        });
    }

    /**
     * Does nothing if already shut down or never initialized. Otherwise it reports a shutdown
     * failure to any init listener still held, marks the SDK shut down, and then releases
     * components.
     */
    private synchronized void shutdown(boolean fullShutdown) {
        try {
            if (isInitDone()) {
                DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 0, 36, 342).intern());
                return;
            }
            if (!isInitialized()) {
                DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 0, 59, 378).intern());
                return;
            }
            String errorMsg = decode((char) 4109, 28, 437).intern();
            // Full shutdown appends a second decoded part to the message; the error code stays the
            // same.
            if (fullShutdown) {
                errorMsg = new StringBuilder().append(errorMsg).append(decode((char) 38976, 24, 465).intern()).toString();
            }
            String className = decode((char) 0, 12, 74).intern();
            DebugLog.invoke(new Object[]{className, errorMsg}, -211567472, 211567474, (int) System.currentTimeMillis());
            // Only reaches a listener that has not yet received success or failure, because both
            // notify paths clear the field.
            notifyInitFailed(ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN, errorMsg);
            // Set before the release calls, so the state stays shut down even if one of them
            // throws into the catch below.
            initDone = true;

            // Components are released in a fixed order; an exception stops the later ones and is
            // reported rather than thrown.
            DataManager.getInstance().reset();
            ContextHelper.of(context).release();
            reportManager.clear();
            requestManager.release();
            metricsTracker.stop();
            ThreadHelper.release();
        } catch (Exception e) {
            ErrorReporter.report(decode((char) 0, 12, 74).intern(), decode((char) 62887, 19, 489).intern(), e, true, false, true);
        }
    }

    /**
     * Returns early when the current store has no value under the decoded key; otherwise it copies
     * that value into a second store built with two decoded names, then calls load on the current
     * store for the same key.
     */
    private void initKeyValueStore(Context appContext) {
        String value = keyValueStore.get(decode((char) 0, 10, 940).intern());
        if (TextUtils.isEmpty(value)) {
            return;
        }

        KeyValueStore store = new KeyValueStore(appContext, decode((char) 25133, 25, 950).intern(), decode((char) 24668, 24, 975).intern());
        store.put(decode((char) 0, 10, 940).intern(), value);
        keyValueStore.load(decode((char) 0, 10, 940).intern());
    }

    /**
     * Each received intent goes straight to IntentDispatcher; registering with the TaskExecutor
     * handler makes onReceive run on that handler's thread instead of the main thread.
     */
    private void registerReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                IntentDispatcher.onIntent(intent);
            }
        };
        String action = decode((char) 0, 37, 1107).intern();
        context.registerReceiver(receiver, new IntentFilter(action), null, TaskExecutor.getHandler());
    }

    /**
     * paused is set only while the SDK is neither shut down nor initialized; in both of those
     * states the call just logs a decoded message.
     */
    public final synchronized void pause() {
        if (isInitDone()) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 2765, 60, 999).intern());
            return;
        }
        if (isInitialized()) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 45637, 48, 1059).intern());
            return;
        }
        paused = true;
    }

    /**
     * Sets the flag under the instance lock; no other method shown here reads or clears it.
     */
    public final synchronized void enable() {
        enabled = true;
    }

    public final synchronized ReportManager getReportManager() {
        return reportManager;
    }

    /**
     * Stores the new id first, then logs one of three cases: null, equal to a fixed decoded id, or
     * any other id. It reloads data for the user and, when force is true, restarts reporting with
     * a callback that carries the old id.
     */
    private void applyUserId(Context ctx, String userId, boolean force, boolean failDuringInit, boolean isSessionActive) {
        String userIdOld = getUserData().getUserId();

        getUserData().setUserId(userId);

        if (userId == null) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), decode((char) 61981, 93, 680).intern());
        } else if (userId.equals(decode((char) 0, 17, 773).intern())) {
            DebugLog.log(decode((char) 0, 12, 74).intern(), new StringBuilder()
                    .append(decode((char) 59500, 40, 790).intern())
                    .append(userId)
                    .append(decode((char) 0, 77, 830).intern())
                    .toString());
        } else {
            DebugLog.logInfo(decode((char) 0, 12, 74).intern(), new StringBuilder()
                    .append(decode((char) 0, 33, 907).intern())
                    .append(userId)
                    .toString());
        }

        // Reloads with the user data that already holds the new id, so the reload sees the updated
        // id.
        DataManager.getInstance().load(ctx, getUserData(), true);

        // The callback receives the previous id, so the report manager's result can be related to
        // the id that was replaced.
        if (force) {
            reportManager.start(ctx, new UserIdReportCallback(this, failDuringInit, userIdOld, isSessionActive));
        }
    }

    /**
     * The lock covers only the null check and creation; once set, the instance is never replaced,
     * so returning outside the lock gives the same object.
     */
    public static AdQualityImpl getInstance() {
        synchronized (AdQualityImpl.class) {
            if (instance == null) {
                instance = new AdQualityImpl();
            }
        }
        return instance;
    }

    /**
     * Always returns null after clearing, so callers can use the return value to reset their own
     * copy.
     */
    public static ISAdQualityInitListener clearInitListener(AdQualityImpl impl) {
        impl.initListener = null;
        return null;
    }

    /**
     * Static accessors taking the instance as a parameter give tasks and other classes access to
     * private state; the anonymous tasks above use getInitListener, clearInitListener, getSession
     * and isInitializedOf.
     */
    public static ISAdQualityInitListener getInitListener(AdQualityImpl impl) {
        return impl.initListener;
    }

    public static AdSession getSession(AdQualityImpl impl) {
        return impl.session;
    }

    public static AdSession setSession(AdQualityImpl impl, AdSession session) {
        impl.session = session;
        return session;
    }

    public static boolean isInitializedOf(AdQualityImpl impl) {
        return impl.isInitialized();
    }

    /**
     * Used to flip the initialized flag that gates changeUserId, sendCustomMediationRevenue,
     * setSegment's task and shutdown.
     */
    public static void markInitialized(AdQualityImpl impl) {
        impl.setInitialized(true);
    }

    public static KeyValueStore getKeyValueStore(AdQualityImpl impl) {
        return impl.keyValueStore;
    }

    public static KeyValueStore setKeyValueStore(AdQualityImpl impl, KeyValueStore keyValueStore) {
        impl.keyValueStore = keyValueStore;
        return keyValueStore;
    }

    /**
     * Clears started so that initialize passes its first check again.
     */
    public static void resetStarted(AdQualityImpl impl) {
        impl.setStarted(false);
    }

    public static ISAdQualityAdListener getAdListener(AdQualityImpl impl) {
        return impl.adListener;
    }

    public static NetworkState getNetworkState(AdQualityImpl impl) {
        return impl.networkState;
    }

    public static NetworkState setNetworkState(AdQualityImpl impl, NetworkState networkState) {
        impl.networkState = networkState;
        return networkState;
    }

    /**
     * postInitSuccess and postInitFailure run the private notify methods, so the init listener is
     * reached and cleared once.
     */
    public static void postInitSuccess(AdQualityImpl impl) {
        impl.notifyInitSuccess();
    }

    public static void postInitFailure(AdQualityImpl impl, ISAdQualityInitError error, String errorMsg) {
        impl.notifyInitFailed(error, errorMsg);
    }

    public static ReportManager getReportManagerOf(AdQualityImpl impl) {
        return impl.reportManager;
    }

    public static ReportManager setReportManager(AdQualityImpl impl, ReportManager reportManager) {
        impl.reportManager = reportManager;
        return reportManager;
    }

    public static AppHelper getAppHelper(AdQualityImpl impl) {
        return impl.appHelper;
    }

    public static Context getContext(AdQualityImpl impl) {
        return impl.context;
    }

    public static Context setContext(AdQualityImpl impl, Context context) {
        impl.context = context;
        return context;
    }

    public static RequestManager2 getRequestManager(AdQualityImpl impl) {
        return impl.requestManager;
    }

    public static RequestManager2 setRequestManager(AdQualityImpl impl, RequestManager2 requestManager) {
        impl.requestManager = requestManager;
        return requestManager;
    }

    public static MetricsCollector getMetricsTracker(AdQualityImpl impl) {
        return impl.metricsTracker;
    }

    public static MetricsCollector setMetricsTracker(AdQualityImpl impl, MetricsCollector metricsTracker) {
        impl.metricsTracker = metricsTracker;
        return metricsTracker;
    }

    public static RevenueSender setRevenueSender(AdQualityImpl impl, RevenueSender revenueSender) {
        impl.revenueSender = revenueSender;
        return revenueSender;
    }

    public static void migrateKeyValueStore(AdQualityImpl impl, Context context) {
        impl.initKeyValueStore(context);
    }

    /**
     * Same path as the public shutdown, with the extra message suffix.
     */
    public static void shutdownFully(AdQualityImpl impl) {
        impl.shutdown(true);
    }

    public static boolean hasConsent(AdQualityImpl impl) {
        return impl.isConsentGiven();
    }

    public static void updateConsentGiven(AdQualityImpl impl, boolean consentGiven) {
        impl.setConsentGiven(consentGiven);
    }

    public static UserData getUserDataOf(AdQualityImpl impl) {
        return impl.getUserData();
    }

    public static void registerReceiverFor(AdQualityImpl impl, Context context) {
        impl.registerReceiver(context);
    }

    public static void updateLogLevel(AdQualityImpl impl, ISAdQualityLogLevel level) {
        impl.setLogLevel(level);
    }

    /**
     * Sets the id during initialization with force true and failDuringInit false; unlike
     * changeUserId, it neither checks the id nor resets metrics.
     */
    public static void initUserId(AdQualityImpl impl, Context context, String userId) {
        impl.applyUserId(context, userId, true, false, true);
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that does not declare it;
     * the RuntimeException return type lets callers write throw sneakyThrow(t) so their code path
     * visibly ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
