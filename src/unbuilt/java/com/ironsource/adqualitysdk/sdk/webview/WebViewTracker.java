/*
 * Watches layout changes on views reported to an attach listener and sets up tracking state for
 * WebViews of a configured class found there. The constructor parses a TrackerConfig from JSON and
 * registers the attach listener, which puts one shared OnLayoutChangeListener on each attached
 * view. Each layout pass calls processView, which skips excluded activities and queues a
 * TaskExecutor task. That task refills the shared pendingViews list and passes it through dispatch
 * to trackView, where each new matching WebView gets a TrackedViewState whose callbacks forward
 * view events to the BaseTracker report methods. Per-view state sits in WeakHashMaps keyed by
 * view, and detach undoes the listener wiring; key names, tags and separators are built at run
 * time by decoders that call reflectively resolved methods cached in ReflectionCache.cache.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.yandex.mobile.ads.impl.v52;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Holds one config, one layout listener and one attach listener per instance. Outside code reaches
 * private state through the static accessors and the dispatch switch rather than through fields.
 */
public final class WebViewTracker extends BaseTracker {
    /**
     * Seed passed to the combining step of decryptString for every decoded character; it is set by
     * initTables.
     */
    private static long seedValue;
    /**
     * Source characters that decryptString reads at offset + index. initTables sets them in the
     * static initializer, so every decode depends on that having run first.
     */
    private static char[] charKeys;
    /**
     * Loaded by name from the config's owner name on the first processView call and reused after
     * that; this is the view type the background scan searches the activity tree for.
     */
    private Class webViewClass;
    private ViewAttachListener attachListener;
    /**
     * Optional filter. When it is null, isTrackable accepts every view; otherwise a view must pass
     * both the package-prefix check and shouldTrack.
     */
    private ActivityCallback hostCallback;
    /**
     * A single listener instance is added to every attached view, so detachView and detach can
     * remove it from each view with the same reference.
     */
    private View.OnLayoutChangeListener layoutListener;
    /**
     * Tracking state per WebView. Weak keys let an entry drop out once its WebView is garbage
     * collected, without any explicit removal.
     */
    private final Map<WebView, ViewHelper> webViewHelpers = new WeakHashMap<>();
    /**
     * Marks views that trackView has already handled; the value is always this tracker. The
     * presence of a key is what stops a WebView from being set up twice.
     */
    private final Map<View, WebViewTracker> viewTrackers = new WeakHashMap<>();
    /**
     * Views that currently carry layoutListener. attachView adds an entry and detachView removes
     * it, so detach knows which views still need unhooking.
     */
    private final Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap<>();
    /**
     * Starts as an empty config so that getters work before configure runs; configure replaces it
     * with the parsed one.
     */
    private TrackerConfig config = new TrackerConfig();
    /**
     * Reused buffer: each background scan clears it and refills it before passing it to
     * refreshViews. The same list instance is shared by every scan this tracker queues.
     */
    private final List<View> pendingViews = new ArrayList<>();

    static {
        // Fills the decryptString tables before any instance can decode a string. The
        // ViewConfiguration and ExpandableListView calls that follow have their results discarded.
        initTables();
        ViewConfiguration.getJumpTapTimeout();
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getJumpTapTimeout();
    }

    /**
     * configure must run before setupListeners. Once the attach listener is registered, layout
     * callbacks can reach processView and isTrackable, and those read config and hostCallback.
     */
    public WebViewTracker(JSONObject json, ActivityCallback callback) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        configure(json, callback);
        setupListeners();
    }

    /**
     * Replaces the whole config with one parsed from json. A class already cached in webViewClass
     * is not reloaded, because processView loads it only while the field is null.
     */
    public final void configure(JSONObject json, ActivityCallback callback) {
        this.config = new TrackerConfig(json);
        this.hostCallback = callback;
    }

    /**
     * Builds the layout listener first because attachView hands out that field. The attach
     * listener is then registered through ListenerRegistry.dispatch with the registry and the
     * listener in the argument array.
     */
    private void setupListeners() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.layoutListener = new View.OnLayoutChangeListener() {
            // These three constants, each XORed with the same long mask, are mixed into every
            // output char of decodeString.
            private static int keyInt = -345262626;
            private static long keyLong = 1069180598616781560L;
            private static char keyChar = '\uf2f8';

            // Builds result[0] one char at a time. It works on copies of key and table, then for
            // each position asks cached reflective methods for two indices, updates a
            // StreamCipherState and gets a replacement table char. Each output char is the state's
            // current char XORed with the data char and the three masked constants.
            private static void decodeString(char key, String table, String data, int shift, String keyText, Object[] result) {
                try {
                    char[] keyChars = keyText != null ? keyText.toCharArray() : null;
                    char[] dataChars = data != null ? data.toCharArray() : null;
                    char[] tableChars = table != null ? table.toCharArray() : null;
                    StreamCipherState state = new StreamCipherState();
                    int keyLength = keyChars.length;
                    char[] keyCopy = new char[keyLength];
                    int tableLength = tableChars.length;
                    char[] tableCopy = new char[tableLength];
                    System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                    System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
                    // The first key char is XORed with key and the third table char is moved by
                    // shift. The table must therefore hold at least three chars.
                    keyCopy[0] ^= key;
                    tableCopy[2] += (char) shift;
                    int dataLength = dataChars.length;
                    char[] output = new char[dataLength];
                    state.index = 0;
                    while (state.index < dataLength) {
                        Map map = ReflectionCache.cache;
                        int first;
                        int second;
                        try {
                            Object[] firstArgs = {state};
                            // Each reflective method is looked up in ReflectionCache.cache by an
                            // integer id. resolveClass and getMethod run only on a cache miss, and
                            // the result is stored for later calls.
                            Object firstMethod = map.get(-2099713118);
                            if (firstMethod == null) {
                                int repeatDelay = ViewConfiguration.getKeyRepeatDelay() >> 16;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                firstMethod = ((Class) ReflectionCache.resolveClass(repeatDelay,
                                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        TextUtils.getOffsetBefore("", 0) + 41)).getMethod("", Object.class);
                                map.put(-2099713118, firstMethod);
                            }
                            first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                            Object[] secondArgs = {state};
                            Object secondMethod = map.get(-1888362205);
                            if (secondMethod == null) {
                                int threadBits = android.os.Process.myTid() >> 22;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                secondMethod = ((Class) ReflectionCache.resolveClass(threadBits,
                                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                        View.MeasureSpec.getSize(0) + 41)).getMethod("", Object.class);
                                map.put(-1888362205, secondMethod);
                            }
                            second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Key chars are picked by position modulo 4, so positions 0, 4 and 8 all
                        // use keyCopy[0]. The picked char is scaled by 32718 before it goes into
                        // the state update.
                        int mixed = keyCopy[state.index % 4] * 32718;
                        char tableChar = tableCopy[first];
                        try {
                            Object[] args = {state, mixed, (int) tableChar};
                            Object method = map.get(1613970820);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "", 0),
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        View.resolveSize(0, 0) + 41);
                                method = owner.getMethod("", Object.class, int.class, int.class);
                                map.put(1613970820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int mixedSecond = keyCopy[second] * 32718;
                        char tableCharSecond = tableCopy[first];
                        char replaced;
                        try {
                            Object[] args = {mixedSecond, (int) tableCharSecond};
                            Object method = map.get(2005388625);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass(AndroidCharacter.getMirror('0') - 48,
                                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                        41 - (ViewConfiguration.getTapTimeout() >> 16));
                                method = owner.getMethod("", int.class, int.class);
                                map.put(2005388625, method);
                            }
                            replaced = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The replacement char and the state's current char are written back at
                        // index second. Later positions therefore read the updated table and key
                        // rather than the originals.
                        tableCopy[second] = replaced;
                        char current = keyCopy[second] = state.currentChar;
                        int index = state.index;
                        // The cast to char keeps only the low 16 bits of the XOR of the long
                        // constant with the other terms.
                        output[index] = (char) (int) (current ^ dataChars[index] ^ (keyLong ^ 0xed67e16f54af2f8L)
                                ^ (int) (keyInt ^ 0xed67e16f54af2f8L) ^ (char) (int) (keyChar ^ 0xed67e16f54af2f8L));
                        // The loop advances by exactly one position per pass, so the output has as
                        // many chars as data.
                        state.index = index + 1;
                    }
                    result[0] = new String(output);
                } catch (Throwable t) {
                    // rethrow lets checked throwables leave this method without a throws clause.
                    throw rethrow(t);
                }
            }

            @Override // android.view.View.OnLayoutChangeListener
            public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    WebViewTracker.this.processView(v);
                } catch (Throwable th) {
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] tagResult = new Object[1];
                    // The tag and message for the report are built with decodeString; the trailing
                    // false is passed through to ErrorReporter.report unchanged.
                    decodeString((char) (12688 - View.getDefaultSize(0, 0)), "", "",
                            length > 0.0F ? 1 : length == 0.0F ? 0 : -1, "", tagResult);
                    String tag = ((String) tagResult[0]).intern();
                    Object[] messageResult = new Object[1];
                    decodeString((char) Gravity.getAbsoluteGravity(0, 0), "", "",
                            -1863901961 - Drawable.resolveOpacity(0, 0), "", messageResult);
                    ErrorReporter.report(tag, ((String) messageResult[0]).intern(), th, false);
                }
            }
        };
        // Keeps layoutListeners in step with the listener actually added to or removed from each
        // view, which detach relies on when it unhooks views.
        this.attachListener = new ViewAttachListener() {
            @Override
            public final void attachView(View view) {
                view.addOnLayoutChangeListener(WebViewTracker.this.layoutListener);
                WebViewTracker.this.layoutListeners.put(view, WebViewTracker.this.layoutListener);
            }

            @Override
            public final void detachView(View view) {
                view.removeOnLayoutChangeListener(WebViewTracker.this.layoutListener);
                WebViewTracker.this.layoutListeners.remove(view);
            }
        };
        ListenerRegistry registry = ListenerRegistry.getInstance();
        // The final int argument comes from a reflective call on the registry. The arguments array
        // carries the registry and the attach listener.
        ListenerRegistry.dispatch(new Object[]{registry, this.attachListener}, 1477296087, -1477296087, ((Integer) System.class.getMethod("", Object.class).invoke(null, registry)).intValue());
    }

    /**
     * Runs on the thread that delivers layout callbacks and does only cheap checks there: it loads
     * the WebView class once, requires a current activity, and skips views whose activity is
     * excluded. The tree search and the tracking work run later on TaskExecutor.
     */
    public final void processView(View v) {
        try {
            if (this.webViewClass == null) {
                // Class.forName throws if the owner name does not name a loadable class. The catch
                // below logs the failure, and the next call tries again because the field is still
                // null.
                this.webViewClass = Class.forName(TrackerConfig.getOwnerName(this.config));
            }
            Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
            // With no current activity there is nothing to search, so this layout pass is ignored.
            if (currentActivity == null) {
                return;
            }
            // Selectors that sum to 1 read excludedActivities. The exclusion check runs only when
            // that list is non-empty and the view can be mapped to an activity.
            if (!((List) TrackerConfig.dispatchConfig(new Object[]{this.config}, -1794373475, 1794373476, (int) System.currentTimeMillis())).isEmpty()) {
                Activity activityOf = ViewSearcher.getActivityOf(v);
                if (activityOf != null) {
                    // The match is on the exact fully qualified class name, so an entry such as
                    // a.b.MainActivity excludes only that class and not its subclasses or parents.
                    if (((List) TrackerConfig.dispatchConfig(new Object[]{this.config}, -1794373475, 1794373476, (int) System.currentTimeMillis())).contains(activityOf.getClass().getName())) {
                        return;
                    }
                }
            }
            // The queued task clears the shared pendingViews list and fills it with webViewClass
            // views found under v, or in the whole activity when v is null. Every entry then goes
            // through trackView.
            TaskExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        List views = getPendingViews(WebViewTracker.this);
                        views.clear();
                        TrackerConfig trackerConfig = getConfig(WebViewTracker.this);
                        collectViewsFromActivity(currentActivity, v, getWebViewClass(WebViewTracker.this),
                                TrackerConfig.isLayoutTracking(trackerConfig), TrackerConfig.getPositions(trackerConfig),
                                TrackerConfig.getAllowedPackages(trackerConfig), views);
                        // refreshViews reaches dispatch with selectors that sum to 1, the branch
                        // that calls trackView on each list entry with the current config.
                        refreshViews(WebViewTracker.this, views);
                    } catch (Throwable e) {
                        throw rethrow(e);
                    }
                }
            });
        } catch (Throwable th) {
            // Failures are logged, not rethrown. The log line is a decoded tag plus a decoded
            // prefix, the configured owner name, a decoded separator and the exception's localized
            // message.
            Object[] tagResult = new Object[1];
            decryptString((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 15103), 14 - TextUtils.indexOf("", "", 0),
                    android.os.Process.myTid() >> 22, tagResult);
            String tag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] prefixResult = new Object[1];
            decryptString((char) (20073 - View.MeasureSpec.getMode(0)), 20 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 13, prefixResult);
            builder.append(((String) prefixResult[0]).intern()).append(TrackerConfig.getOwnerName(this.config));
            float minVolume = AudioTrack.getMinVolume();
            char separatorKey = (char) (62394 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
            int separatorLength = 3 - View.MeasureSpec.getMode(0);
            long elapsedRealtime1 = SystemClock.elapsedRealtime();
            Object[] separatorResult = new Object[1];
            decryptString(separatorKey, separatorLength, (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) + 33, separatorResult);
            DebugLog.log(tag, builder.append(((String) separatorResult[0]).intern()).append(th.getLocalizedMessage()).toString());
        }
    }

    /**
     * Unregisters the attach listener first so no new view gets the layout listener, then removes
     * the listener from every view still recorded.
     */
    public final void detach() {
        trimPackagePrefix(null);
        ListenerRegistry.getInstance().unregister(this.attachListener);
        // The keys are copied before the map is cleared; iterating the live key set after clear
        // would visit nothing.
        Set<View> hashSet = new HashSet<>(this.layoutListeners.keySet());
        this.layoutListeners.clear();
        for (View view : hashSet) {
            view.removeOnLayoutChangeListener(this.layoutListener);
        }
    }

    /**
     * Chooses the search root. A non-null rootView limits the search to that subtree, otherwise
     * the whole activity is searched, and in both cases matches are appended to outViews.
     */
    private static <T extends View> void collectViews(Activity activity, View rootView, Class<T> cls, boolean generic, List<Integer> positions, List<String> packages, List<T> outViews) {
        if (rootView != null) {
            ViewSearcher.searchView(rootView, cls, false, generic, positions, packages, outViews);
        } else {
            ViewSearcher.searchActivity(activity, cls, generic, positions, packages, outViews);
        }
    }

    private void scanViews(List<View> views) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Same dispatch branch as refreshViews: selectors that sum to 1 run trackView over every
        // entry of views.
        dispatch(new Object[]{this, views}, -1656931667, 1656931668, ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Has two modes, chosen by the focus flag. With it set, the view itself is recorded and
     * reported through reportViewEvent. Without it, the view's subtree is searched for WebViews
     * whose class name starts with the configured prefix, and each new one gets a
     * TrackedViewState.
     */
    private void trackView(View view, TrackerConfig config2) {
        if (!isTrackable(view)) {
            return;
        }
        if (TrackerConfig.isFocusFlag(config2)) {
            // In focus mode a view is reported the first time it is seen. Later passes report it
            // again only when touch tracking is on, so with touch tracking off each view yields
            // one event.
            if (this.viewTrackers.get(view) == null) {
                this.viewTrackers.put(view, this);
                reportViewEvent(new JSONObject(), view, null);
            } else if (TrackerConfig.isTouchTracking(config2)) {
                reportViewEvent(new JSONObject(), view, null);
            }
        } else {
            List<WebView> webViews = new ArrayList<>();
            // Selectors that sum to 4 return allowedPackages. Matching WebViews found below view
            // are added to webViews.
            ViewSearcher.searchView(view, WebView.class, false, TrackerConfig.isLayoutTracking(config2), TrackerConfig.getPositions(config2), (List) TrackerConfig.dispatchConfig(new Object[]{config2}, -1914985522, 1914985526, (int) System.currentTimeMillis()), webViews);
            // A view that is itself a WebView is appended after the subtree results, so the root
            // is checked too.
            if (view instanceof WebView) {
                webViews.add((WebView) view);
            }
            for (WebView webView : webViews) {
                // Only WebViews not yet in viewTrackers whose runtime class name starts with
                // webViewClassPrefix are set up; selectors that sum to 2 read that prefix.
                if (this.viewTrackers.get(webView) == null && webView.getClass().getName().startsWith((String) TrackerConfig.dispatchConfig(new Object[]{config2}, -151199995, 151199997, (int) System.currentTimeMillis()))) {
                    TrackedViewState helper = new TrackedViewState();
                    // The state is stored before it is initialized. Because webViewHelpers holds
                    // it under a weak key, it lives only as long as the WebView.
                    this.webViewHelpers.put(webView, helper);
                    // Selectors that sum to 0 fall through to readLayoutEventName.
                    String layoutEventName = (String) TrackerConfig.dispatchConfig(new Object[]{config2}, 175626863, -175626863, (int) System.currentTimeMillis());
                    List clickEventNames;
                    // A null or empty click event name means no name list is passed. Otherwise the
                    // name is split into several names on a decoded separator, which String.split
                    // treats as a regular expression.
                    if (TextUtils.isEmpty(TrackerConfig.getClickEventName(config2))) {
                        clickEventNames = null;
                    } else {
                        String clickEventName = TrackerConfig.getClickEventName(config2);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Object[] separatorResult = new Object[1];
                        decryptString((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 14116),
                                elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1,
                                TextUtils.lastIndexOf("", '0', 0) + 38, separatorResult);
                        clickEventNames = Arrays.asList(clickEventName.split(((String) separatorResult[0]).intern()));
                    }
                    // The helper receives the layout event name, the click names, and the scroll,
                    // click, tracking and enabled flags from the same config that chose this
                    // WebView.
                    helper.initialize(layoutEventName, clickEventNames, TrackerConfig.isScrollTracking(config2), TrackerConfig.isClickTracking(config2), TrackerConfig.isTrackingFlag(config2), TrackerConfig.isTrackingEnabled(config2));
                    helper.setCallbacks(createViewCallbacks());
                    helper.setWebView(webView);
                    // The id is the WebView's hash code in hex; for example, hashCode 255 gives
                    // "ff".
                    helper.setId(Integer.toHexString(webView.hashCode()));
                    // Registering after setup means that a later layout pass that finds this
                    // WebView again skips it at the check above.
                    this.viewTrackers.put(webView, this);
                }
            }
        }
    }

    private boolean isTrackable(View view) {
        // With a host callback present, a view must pass both checks. Because && short-circuits,
        // shouldTrack is never asked about views outside the package prefixes.
        return this.hostCallback == null || (matchesPackage(view, TrackerConfig.getPackagePrefixes(this.config)) && this.hostCallback.shouldTrack(view));
    }

    /**
     * A null or empty prefix list accepts every view. Otherwise the view class's package name must
     * start with one of the entries as shortened by trimPackagePrefix, and entries that shorten to
     * empty are skipped.
     */
    private static boolean matchesPackage(View view, List<String> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        String className = view.getClass().getPackage().getName();
        for (String str : list) {
            String str2 = trimPackagePrefix(str);
            if (!(TextUtils.isEmpty(str2) || !className.startsWith(str2))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each callback casts target to WebView and host to Activity and forwards the call to the
     * matching report method. A non-null target or host of another type raises ClassCastException.
     */
    private ViewCallbacks<WebView, Activity> createViewCallbacks() {
        ViewCallbacksAdapter callbacks = new ViewCallbacksAdapter() {
            @Override
            public final void onViewLoaded(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                WebViewTracker.this.reportViewLoaded(object, view, activity);
            }

            @Override
            public final void onViewChanged(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                WebViewTracker.this.reportViewChanged(object, view, activity);
            }

            @Override
            public final void onViewEvent(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                WebViewTracker.this.reportViewEvent(object, view, activity);
            }

            @Override
            public final void onViewHidden(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                WebViewTracker.this.reportViewHidden(object, view, activity);
            }

            @Override
            public final void onViewShown(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                WebViewTracker.this.reportViewShown(object, view, activity);
            }

            @Override
            public final void onViewData(JSONObject object, Object target, Object data, Object host) throws IllegalAccessException,
                    NoSuchMethodException, InvocationTargetException {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                WebViewTracker.this.reportViewData(object, view, data, activity);
            }

            @Override
            public final void onViewAction(JSONObject object, Object target, Object data, Object host) throws IllegalAccessException,
                    NoSuchMethodException, InvocationTargetException {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                Object[] args = {WebViewTracker.this, object, view, data, activity};
                // Action events go through BaseTracker.dispatchEvent with selectors that sum to 1
                // instead of a direct report call. The argument array carries this tracker, the
                // JSON object, the view, the data and the activity in that order.
                BaseTracker.dispatchEvent(args, -1796289996, 1796289997,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, WebViewTracker.this)).intValue());
            }

            @Override
            public final void onViewMessage(JSONObject object, Object target, Object data, Object host) throws IllegalAccessException,
                    NoSuchMethodException, InvocationTargetException {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                WebViewTracker.this.reportViewMessage(object, view, data, activity);
            }
        };
        return callbacks;
    }

    /**
     * This is branch 2 of dispatch. It reads the tracker from slot 0 of the argument array.
     */
    private static Object readPendingViews(Object[] mutableSelf) {
        return ((WebViewTracker) mutableSelf[0]).pendingViews;
    }

    /**
     * Default branch of dispatch, taken for any selector sum other than 1 or 2.
     */
    private static Object readConfig(Object[] mutableSelf) {
        return ((WebViewTracker) mutableSelf[0]).config;
    }

    public static TrackerConfig getConfig(WebViewTracker mutableSelf) {
        // Selectors that sum to 0, so dispatch returns readConfig's result.
        return (TrackerConfig) dispatch(new Object[]{mutableSelf}, -1792868025, 1792868025, (int) System.currentTimeMillis());
    }

    public static Map getLayoutListeners(WebViewTracker mutableSelf) {
        // Returns the live map rather than a copy, so callers see and affect the same entries that
        // detach clears.
        return mutableSelf.layoutListeners;
    }

    public static List getPendingViews(WebViewTracker mutableSelf) {
        // Selectors that sum to 2, so dispatch returns readPendingViews's result.
        return (List) dispatch(new Object[]{mutableSelf}, 45856338, -45856336, (int) System.currentTimeMillis());
    }

    @Override
    public final String describeTarget(Object target) {
        Activity activity = (Activity) target;
        return null;
    }

    /**
     * Cuts a name down to its first three parts. The string is split on a decoded separator, used
     * as a regular expression, and when there are more than three parts the first three are joined
     * with a decoded joiner. Null or empty input gives null, and three or fewer parts return the
     * input unchanged.
     */
    private static String trimPackagePrefix(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Object[] separatorResult = new Object[1];
        decryptString((char) (AndroidCharacter.getMirror('0') + 62206), View.resolveSize(0, 0) + 3,
                37 - TextUtils.lastIndexOf("", '0', 0), separatorResult);
        List parts = Arrays.asList(str.split(((String) separatorResult[0]).intern()));
        // For example, a name that splits into five parts keeps parts one to three, while one that
        // splits into three is returned as given.
        if (parts.size() <= 3) {
            return str;
        }
        Object[] joinResult = new Object[1];
        decryptString((char) (android.os.Process.myPid() >> 22), TextUtils.getOffsetBefore("", 0) + 1,
                View.MeasureSpec.getMode(0) + 41, joinResult);
        return TextUtils.join(((String) joinResult[0]).intern(), parts.subList(0, 3));
    }

    /**
     * Static entry used by the background task. Selectors that sum to 1 make dispatch call
     * trackView for each entry of list.
     */
    public static void refreshViews(WebViewTracker mutableSelf, List list) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{mutableSelf, list}, -1656931667, 1656931668, ((Integer) System.class.getMethod("", Object.class).invoke(null, mutableSelf)).intValue());
    }

    public static void collectViewsFromActivity(Activity activity, View view, Class cls, boolean z, List list, List list2, List list3) {
        // The arguments pass through unchanged; list3 receives the matches.
        collectViews(activity, view, cls, z, list, list2, list3);
    }

    public static Class getWebViewClass(WebViewTracker mutableSelf) {
        return mutableSelf.webViewClass;
    }

    public static View.OnLayoutChangeListener getLayoutListener(WebViewTracker mutableSelf) {
        return mutableSelf.layoutListener;
    }

    // Selector arithmetic resolves to selector + offset; noise never changes the branch.
    public static Object dispatch(Object[] mutableSelf, int selector, int offset, int noise) {
        int notSelector = ~selector;
        int notNoise = ~noise;
        int mixA = notSelector | notNoise;
        int notOffset = ~offset;
        int mixB = notNoise | notOffset;
        // Bit by bit, the three 184-weighted terms add up to exactly selector + offset, so target
        // is 184(s+o) minus 183(s+o). For example, refreshViews passes -1656931667 and 1656931668,
        // which gives 1, and getPendingViews passes 45856338 and -45856336, which gives 2.
        int target = (selector | offset) * 184
                + ((~mixB | (~(notSelector | notOffset) | ~mixA)) * 184 + ((~(mixA | offset) | ~(mixB | selector)) * -184 + (offset * -183 + selector * -183)));
        Object result;
        if (target != 1) {
            result = target != 2 ? readConfig(mutableSelf) : readPendingViews(mutableSelf);
        } else {
            WebViewTracker tracker = (WebViewTracker) mutableSelf[0];
            List list = (List) mutableSelf[1];
            int index = 0;
            // The list size is read on every pass, so entries appended while tracking runs are
            // also visited.
            while (index < list.size()) {
                tracker.trackView((View) list.get(index), tracker.config);
                index++;
            }
            result = null;
        }
        return result;
    }

    public static void initTables() {
        // Sets both decryptString inputs. It is called from the static initializer, so the tables
        // are in place before any instance can decode.
        charKeys = new char[]{};
        seedValue = 6272220163894295784L;
    }

    /**
     * Decodes length chars starting at charKeys[offset]. Each char goes through a cached
     * reflective int-to-long method, then a second method combines that value with the position,
     * seedValue and key. A second pass narrows each long to a char, keeping its low 16 bits, and
     * builds the string.
     */
    private static void decryptString(char key, int length, int offset, Object[] result) {
        try {
            IndexState state = new IndexState();
            long[] decoded = new long[length];
            state.index = 0;
            // Nothing in this loop but the third reflective call touches state.index, so the loop
            // relies on that call to move the index forward.
            while (state.index < length) {
                int index = state.index;
                char encoded = charKeys[offset + index];
                Map map = ReflectionCache.cache;
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    Object method = map.get(-881456928);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                                (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 41)).getMethod("", int.class);
                        map.put(-881456928, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = state.index;
                long seed = seedValue;
                long value;
                try {
                    Object[] args = {mixed, position, seed, (int) key};
                    Object method = map.get(1751674375);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", '0', 0) + 1,
                                (char) Gravity.getAbsoluteGravity(0, 0), Color.green(0) + 41);
                        method = owner.getMethod("", long.class, long.class, long.class, int.class);
                        map.put(1751674375, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[index] = value;
                try {
                    // The same IndexState is passed in both argument slots.
                    Object[] args = {state, state};
                    Object method = map.get(-1520726776);
                    if (method == null) {
                        int offsetAfter = TextUtils.getOffsetAfter("", 0);
                        char lookupKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.resolveClass(offsetAfter, lookupKey,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 40))
                                .getMethod("", Object.class, Object.class);
                        map.put(-1520726776, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            char[] chars = new char[length];
            state.index = 0;
            // The second pass uses the same cached advance method as the first, so both passes
            // step through the same positions.
            while (state.index < length) {
                int index = state.index;
                chars[index] = (char) (int) decoded[index];
                try {
                    Object[] args = {state, state};
                    Map map = ReflectionCache.cache;
                    Object method = map.get(-1520726776);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(ViewConfiguration.getPressedStateDuration() >> 16,
                                (char) TextUtils.indexOf("", "", 0), View.MeasureSpec.getSize(0) + 41))
                                .getMethod("", Object.class, Object.class);
                        map.put(-1520726776, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The cast to a type parameter, which the call sites infer as an unchecked type, lets a
     * checked Throwable escape without being declared or wrapped. The RuntimeException return type
     * lets callers write throw rethrow(t) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Settings for one tracker. The JSON constructor fills every field once, the setters are
     * private, and outside code reads through the static getters, several of which route through
     * dispatchConfig.
     */
    public final class TrackerConfig {
        /**
         * Tables and keys read only by the two string decoders below.
         */
        private static short[] shortTable;
        private static char tableKey = '\u8ecb';
        private static char[] charTable = {};
        private static int offsetKey = -1039407553;
        private static int lengthKey = -105009950;
        private static int stepKey = -211215515;
        private static byte[] byteTable = {};
        private boolean trackLongPressFlag;
        private boolean trackClickFlag;
        private boolean trackScrollFlag;
        private boolean trackTouchFlag;
        private boolean trackFocusFlag;
        private boolean trackLayoutFlag;
        private boolean trackingEnabled;
        private String clickEventName;
        private String ownerName;
        private boolean trackingFlag;
        private String webViewClassPrefix;
        private String layoutEventName;
        /**
         * Besides the implicit enclosing instance, the tracker that built this config is stored
         * here.
         */
        private WebViewTracker owner = WebViewTracker.this;
        /**
         * The lists default to empty ArrayLists, and the setters keep the default when JSON yields
         * null, so these getters never return null.
         */
        private List<Integer> positions = new ArrayList<>();
        private List<String> excludedActivities = new ArrayList<>();
        private List<String> allowedPackages = new ArrayList<>();
        private List<String> packagePrefixes = new ArrayList<>();

        public TrackerConfig() {
        }

        /**
         * Each key name is built at run time and read with org.json's opt methods. optString gives
         * an empty string for a missing key, optBoolean gives false unless a fallback is passed,
         * and optJSONArray gives null, which the list setters ignore. Any throwable is rethrown
         * unchecked.
         */
        public TrackerConfig(JSONObject json) {
            try {
                // This array is used only as the argument to the reflective call that produces the
                // noise value for the long-press dispatch.
                Object[] self = {this};
                Object[] result1 = new Object[1];
                decryptConfigString(15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16), "", result1);
                setOwnerName(json.optString(((String) result1[0]).intern()));
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] result2 = new Object[1];
                decryptConfigString(14 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        (byte) (36 - TextUtils.lastIndexOf("", '0', 0, 0)), "", result2);
                setWebViewClassPrefix(json.optString(((String) result2[0]).intern()));
                long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] result3 = new Object[1];
                decodeConfigValue((short) (1 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1)),
                        Color.alpha(0) - 181712669, -1001802461 - View.getDefaultSize(0, 0),
                        (byte) (110 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        11 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), result3);
                setLayoutEventName(json.optString(((String) result3[0]).intern()));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] result4 = new Object[1];
                decodeConfigValue((short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                        -181712659 - TextUtils.lastIndexOf("", '0'), -1001802452 - View.resolveSizeAndState(0, 0, 0),
                        (byte) ((ViewConfiguration.getScrollBarSize() >> 8) - 82),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15, result4);
                setTrackingFlag(json.optBoolean(((String) result4[0]).intern()));
                Object[] result5 = new Object[1];
                decryptConfigString(18 - TextUtils.getOffsetBefore("", 0),
                        (byte) (ExpandableListView.getPackedPositionType(0L) + 47), "", result5);
                // This boolean is read and its value discarded; no field receives it.
                json.optBoolean(((String) result5[0]).intern());
                long elapsedRealtime1 = SystemClock.elapsedRealtime();
                Object[] result6 = new Object[1];
                decryptConfigString(10 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1),
                        (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 77), "", result6);
                setClickEventName(json.optString(((String) result6[0]).intern()));
                Object[] result7 = new Object[1];
                decryptConfigString((ViewConfiguration.getFadingEdgeLength() >> 16) + 10,
                        (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 110), "", result7);
                setFocusTracking(json.optBoolean(((String) result7[0]).intern()));
                Object[] result8 = new Object[1];
                decodeConfigValue((short) TextUtils.indexOf("", "", 0), TextUtils.lastIndexOf("", '0', 0, 0) - 181712672,
                        -1001802437 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (byte) (-24 - KeyEvent.keyCodeFromString("")), View.resolveSizeAndState(0, 0, 0) + 18, result8);
                setTouchTracking(json.optBoolean(((String) result8[0]).intern()));
                Object[] result9 = new Object[1];
                decodeConfigValue((short) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        -181712661 + (ViewConfiguration.getWindowTouchSlop() >> 8), -1001802420 - Drawable.resolveOpacity(0, 0),
                        (byte) (60 - AndroidCharacter.getMirror('0')), TextUtils.indexOf("", "", 0) + 9, result9);
                setLayoutTracking(json.optBoolean(((String) result9[0]).intern()));
                Object[] result10 = new Object[1];
                decodeConfigValue((short) ExpandableListView.getPackedPositionType(0L),
                        ExpandableListView.getPackedPositionChild(0L) - 181712657, -1001802412 - View.MeasureSpec.getMode(0),
                        (byte) (android.os.Process.getGidForName("") + 125), (android.os.Process.myTid() >> 22) + 13, result10);
                // Scroll tracking falls back to true when the key is missing, unlike the flags
                // above it, which fall back to false.
                setScrollTracking(json.optBoolean(((String) result10[0]).intern(), true));
                Object[] result11 = new Object[1];
                decodeConfigValue((short) (ViewConfiguration.getLongPressTimeout() >> 16), -181712658 - TextUtils.indexOf("", ""),
                        -1001802400 + (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (byte) (KeyEvent.normalizeMetaState(0) - 72), 10 - TextUtils.getCapsMode("", 0, 0), result11);
                setTrackingEnabled(json.optBoolean(((String) result11[0]).intern()));
                Object[] result12 = new Object[1];
                decryptConfigString(27 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (byte) (2 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), "", result12);
                setClickTracking(json.optBoolean(((String) result12[0]).intern()));
                Object[] longPressArgs = new Object[2];
                longPressArgs[0] = this;
                Object[] result13 = new Object[1];
                decodeConfigValue((short) (-1 - TextUtils.lastIndexOf("", '0', 0)), -181712664 - TextUtils.lastIndexOf("", '0', 0, 0),
                        TextUtils.indexOf("", '0') - 1001802390, (byte) (ExpandableListView.getPackedPositionGroup(0L) - 72),
                        24 - (android.os.Process.myTid() >> 22), result13);
                longPressArgs[1] = json.optBoolean(((String) result13[0]).intern(), true);
                // Selectors that sum to 3 make dispatchConfig run setLongPressTracking, which
                // stores slot 1's Boolean on slot 0's config. A missing key leaves long-press
                // tracking on.
                dispatchConfig(longPressArgs, 1108873093, -1108873090,
                        ((Integer) System.class.getMethod("", Object.class).invoke(null, self)).intValue());
                long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] result14 = new Object[1];
                decodeConfigValue((short) (android.os.Process.myPid() >> 22), MotionEvent.axisFromString("") - 181712656,
                        -1001802368 + (ViewConfiguration.getTapTimeout() >> 16),
                        (byte) ((globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) - 76),
                        7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), result14);
                // The list setters ignore a null result, so a missing array keeps the empty
                // default.
                setPositions(JsonArrayReader.read(json.optJSONArray(((String) result14[0]).intern())));
                Object[] result15 = new Object[1];
                decodeConfigValue((short) (android.os.Process.myPid() >> 22), -181712678 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        Color.blue(0) - 1001802362, (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 19),
                        18 - View.resolveSizeAndState(0, 0, 0), result15);
                setExcludedActivities(JsonArrayReader.read(json.optJSONArray(((String) result15[0]).intern())));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] result16 = new Object[1];
                decryptConfigString((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 12,
                        (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 11), "", result16);
                setAllowedPackages(JsonArrayReader.read(json.optJSONArray(((String) result16[0]).intern())));
                long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
                Object[] result17 = new Object[1];
                decodeConfigValue((short) (1 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1)),
                        -181712676 + (ViewConfiguration.getScrollBarSize() >> 8), -1001802346 - TextUtils.indexOf("", '0', 0, 0),
                        (byte) ((currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1) - 32),
                        13 - TextUtils.indexOf("", ""), result17);
                setPackagePrefixes(JsonArrayReader.read(json.optJSONArray(((String) result17[0]).intern())));
            } catch (Throwable undeclared) {
                throw rethrowUnchecked(undeclared);
            }
        }

        /**
         * Decodes length chars in pairs. It first decodes charTable and the grid width from
         * tableKey through a cached reflective method. Equal pairs are just shifted down by step,
         * and other pairs are replaced by table cells chosen from their row and column in a grid
         * width columns wide. Every output char is finally XORed with 0x359a.
         */
        private static void decryptConfigString(int length, byte step, String data, Object[] result) {
            try {
                char[] dataChars = data != null ? data.toCharArray() : null;
                PairCipherState state = new PairCipherState();
                char[] table = charTable;
                // charTable is decoded char by char into a new array, and that copy is used as the
                // lookup table.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char encoded = table[i];
                        char decoded;
                        try {
                            Object[] args = {(int) encoded};
                            Map map = ReflectionCache.cache;
                            Object method = map.get(-881546301);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.resolveClass((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1,
                                        (char) View.getDefaultSize(0, 0), 40 - TextUtils.lastIndexOf("", '0')))
                                        .getMethod("", int.class);
                                map.put(-881546301, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decodedTable[i] = decoded;
                    }
                    table = decodedTable;
                }
                // The width is decoded with the same reflective method as the table; cell index is
                // row * width + column.
                char encodedWidth = tableKey;
                char width;
                try {
                    Object[] args = {(int) encodedWidth};
                    Map map = ReflectionCache.cache;
                    Object method = map.get(-881546301);
                    if (method == null) {
                        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                        char lookupKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.resolveClass(measureSpec, lookupKey,
                                42 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                .getMethod("", int.class);
                        map.put(-881546301, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char[] output = new char[length];
                int pairLength;
                // With an odd length the last char is handled alone. For example, length 7 pairs
                // positions 0 to 5 and sets output[6] to data[6] minus step.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    output[pairLength] = (char) (dataChars[pairLength] - step);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    state.index = 0;
                    while (state.index < pairLength) {
                        int index = state.index;
                        char first = dataChars[index];
                        state.first = first;
                        char second = dataChars[index + 1];
                        state.second = second;
                        // Two equal chars are not looked up in the table; each is just shifted
                        // down by step.
                        if (first == second) {
                            output[index] = (char) (first - step);
                            index++;
                            output[index] = (char) (second - step);
                        } else {
                            Map map;
                            int column;
                            try {
                                Object[] args = {state, state, (int) width, state, state, (int) width, state, state,
                                        (int) width, state, state, (int) width, state};
                                map = ReflectionCache.cache;
                                Object method = map.get(-1705462189);
                                if (method == null) {
                                    float zeroLength = PointF.length(0.0F, 0.0F);
                                    Class owner = (Class) ReflectionCache.resolveClass(zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1,
                                            (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                            41 - View.MeasureSpec.getMode(0));
                                    method = owner.getMethod("", Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class);
                                    map.put(-1705462189, method);
                                }
                                // This call fills the row and column fields of state and returns a
                                // column that is compared with secondColumn to choose among the
                                // three cases below.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int secondColumn = state.secondColumn;
                            // Same column: the first cell comes from another reflective call, and
                            // the second is secondRow * width + secondColumn. For example, with
                            // width 5, row 2 and column 3 give cell 13.
                            if (column == secondColumn) {
                                int firstCell;
                                try {
                                    Object[] args = {state, state, (int) width, (int) width, state, state, (int) width,
                                            (int) width, state, (int) width, state};
                                    Object method = map.get(1445588609);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass(-1 - android.os.Process.getGidForName(""),
                                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                                40 - android.os.Process.getGidForName(""));
                                        method = owner.getMethod("", Object.class, Object.class, int.class, int.class, Object.class,
                                                Object.class, int.class, int.class, Object.class, int.class, Object.class);
                                        map.put(1445588609, method);
                                    }
                                    firstCell = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                int secondCell = state.secondRow * width + state.secondColumn;
                                int position = state.index;
                                output[position] = table[firstCell];
                                output[position + 1] = table[secondCell];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns are replaced by v52.b results on the old
                                // column and width, and the rows stay as they are.
                                if (firstRow == secondRow) {
                                    int firstColumn = state.firstColumn = v52.b(state.firstColumn, width, 1, width);
                                    int shiftedSecondColumn = state.secondColumn = v52.b(secondColumn, width, 1, width);
                                    int position = state.index;
                                    output[position] = table[firstRow * width + firstColumn];
                                    output[position + 1] = table[secondRow * width + shiftedSecondColumn];
                                } else {
                                    // Otherwise the columns are swapped. For example, with width
                                    // 5, a first char at (1, 2) and a second at (3, 4) become
                                    // cells 1*5+4 = 9 and 3*5+2 = 17.
                                    int secondCell = secondRow * width + state.firstColumn;
                                    int position = state.index;
                                    output[position] = table[firstRow * width + secondColumn];
                                    output[position + 1] = table[secondCell];
                                }
                            }
                        }
                        state.index += 2;
                    }
                }
                // The XOR runs over every position, including the odd last char set before the
                // pair loop.
                int i = 0;
                while (i < length) {
                    output[i] ^= 0x359a;
                    i++;
                }
                result[0] = new String(output);
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /**
         * Builds a string by stepping backwards through a table. The length comes from a
         * reflective call on lengthSeed and lengthKey, or, when that returns -1, from a table
         * entry. Each char after the first is the previous char plus the masked table value, with
         * shift added and then XORed with mask.
         */
        private static void decodeConfigValue(short shift, int step, int offset, byte mask, int lengthSeed, Object[] result) {
            try {
                ShortCipherState state = new ShortCipherState();
                StringBuilder builder = new StringBuilder();
                int lengthKeyValue = lengthKey;
                int count;
                try {
                    Object[] args = {lengthSeed, lengthKeyValue};
                    Map map = ReflectionCache.cache;
                    Object method = map.get(975333835);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class owner = (Class) ReflectionCache.resolveClass((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1,
                                (char) (ImageFormat.getBitsPerPixel(0) + 1), TextUtils.getTrimmedLength("") + 41);
                        method = owner.getMethod("", int.class, int.class);
                        map.put(975333835, method);
                    }
                    count = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A count of -1 means the length must be read from a table; useBytes also adds one
                // to the start index below.
                int useBytes = count == -1 ? 1 : 0;
                if (useBytes != 0) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int bytesLength = bytes.length;
                        byte[] decodedBytes = new byte[bytesLength];
                        for (int i = 0; i < bytesLength; i++) {
                            byte encoded = bytes[i];
                            byte decoded;
                            try {
                                Object[] args = {(int) encoded};
                                Map map = ReflectionCache.cache;
                                Object method = map.get(-881307973);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass(TextUtils.getOffsetAfter("", 0),
                                            (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                            41 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                            .getMethod("", int.class);
                                    map.put(-881307973, method);
                                }
                                decoded = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decodedBytes[i] = decoded;
                        }
                        bytes = decodedBytes;
                    }
                    if (bytes != null) {
                        byte[] source = byteTable;
                        int offsetKeyValue = offsetKey;
                        int index;
                        try {
                            Object[] args = {offset, offsetKeyValue};
                            Map map = ReflectionCache.cache;
                            Object method = map.get(975333835);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass(-1 - TextUtils.indexOf("", '0'),
                                        (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                        40 - TextUtils.indexOf("", '0'));
                                method = owner.getMethod("", int.class, int.class);
                                map.put(975333835, method);
                            }
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The length byte and the length key are each XORed with the same long
                        // mask, then added and narrowed to a byte.
                        byte lengthByte = (byte) (int) (source[index] ^ 0x6ed78f9bdace2L);
                        long lengthMask = lengthKey ^ 0x6ed78f9bdace2L;
                        count = (byte) (lengthByte + (int) lengthMask);
                    } else {
                        // With no byte table the length comes from shortTable instead, at offset
                        // plus the masked offset key.
                        count = (short) ((short) (int) (shortTable[offset + (int) (offsetKey ^ 0x6ed78f9bdace2L)] ^ 0x6ed78f9bdace2L)
                                + (int) (lengthKey ^ 0x6ed78f9bdace2L));
                    }
                }
                // A count of zero or less skips decoding and the result is an empty string.
                if (count > 0) {
                    // The start index points at the end of the run, and the loop below reads
                    // downwards with state.index-- .
                    state.index = offset + count - 2 + (int) (offsetKey ^ 0x6ed78f9bdace2L) + useBytes;
                    int stepKeyValue = stepKey;
                    Object appended;
                    try {
                        Object[] args = {state, step, stepKeyValue, builder};
                        Map map = ReflectionCache.cache;
                        Object method = map.get(1568265895);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", '0') + 1, (char) View.resolveSize(0, 0),
                                    41 - (KeyEvent.getMaxKeyCode() >> 16));
                            method = owner.getMethod("", Object.class, int.class, int.class, Object.class);
                            map.put(1568265895, method);
                        }
                        // This reflective call sets state.current to the first char and returns
                        // the builder it was given, which is why the result can be cast to
                        // StringBuilder and appended to.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int bytesLength = bytes.length;
                        byte[] maskedBytes = new byte[bytesLength];
                        for (int i = 0; i < bytesLength; i++) {
                            maskedBytes[i] = (byte) (int) (bytes[i] ^ 0x6ed78f9bdace2L);
                        }
                        bytes = maskedBytes;
                    }
                    // The table choice here depends only on whether byteTable is non-null, not on
                    // useBytes.
                    int readBytes = bytes != null ? 1 : 0;
                    state.count = 1;
                    while (state.count < count) {
                        if (readBytes != 0) {
                            byte value = (byte) (int) (byteTable[state.index--] ^ 0x6ed78f9bdace2L);
                            // Each char is built from the one before it. For example, previous 97,
                            // value + shift equal to 3 and mask 0 give 100.
                            state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                        } else {
                            short value = (short) (int) (shortTable[state.index--] ^ 0x6ed78f9bdace2L);
                            state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                result[0] = builder.toString();
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        public static List getPackagePrefixes(TrackerConfig mutableSelf) {
            return mutableSelf.packagePrefixes;
        }

        public static String getClickEventName(TrackerConfig mutableSelf) {
            return mutableSelf.clickEventName;
        }

        public static boolean isTrackingEnabled(TrackerConfig mutableSelf) {
            // Selectors that sum to 5 read trackingEnabled, which is autoboxed and unboxed on
            // return.
            return (Boolean) dispatchConfig(new Object[]{mutableSelf}, 1108321640, -1108321635, (int) System.currentTimeMillis());
        }

        public static boolean isClickTracking(TrackerConfig mutableSelf) {
            return mutableSelf.trackClickFlag;
        }

        public static boolean isScrollTracking(TrackerConfig mutableSelf) {
            return mutableSelf.trackScrollFlag;
        }

        public static boolean isTrackingFlag(TrackerConfig mutableSelf) {
            return mutableSelf.trackingFlag;
        }

        public static String getLayoutEventName(TrackerConfig mutableSelf) {
            // Selectors that sum to 0 fall through to readLayoutEventName.
            return (String) dispatchConfig(new Object[]{mutableSelf}, 175626863, -175626863, (int) System.currentTimeMillis());
        }

        public static boolean isLongPressTracking(TrackerConfig mutableSelf) {
            return mutableSelf.trackLongPressFlag;
        }

        public static boolean isTouchTracking(TrackerConfig mutableSelf) {
            return mutableSelf.trackTouchFlag;
        }

        public static boolean isFocusFlag(TrackerConfig mutableSelf) {
            return mutableSelf.trackFocusFlag;
        }

        private TrackerConfig setClickTracking(boolean val) {
            this.trackClickFlag = val;
            return this;
        }

        private static Object readLayoutEventName(Object[] mutableSelf) {
            return ((TrackerConfig) mutableSelf[0]).layoutEventName;
        }

        public static boolean isLayoutTracking(TrackerConfig mutableSelf) {
            return mutableSelf.trackLayoutFlag;
        }

        // Selector arithmetic resolves to selector + offset; noise never changes the branch.
        public static Object dispatchConfig(Object[] data, int selector, int offset, int noise) {
            int notSelector = ~selector;
            int mix = ~(notSelector | noise) | ~(~offset | notSelector);
            // Bit by bit, the 496-weighted terms add up to exactly selector + offset, so target is
            // 496(s+o) minus 495(s+o). Sums 1 to 5 select excludedActivities, webViewClassPrefix,
            // the long-press setter, allowedPackages and trackingEnabled; any other sum reads
            // layoutEventName.
            int target = (offset | noise) * 496 + ((~(selector | ~noise | offset) | mix) * -496 + (mix * 992 + (offset * -495 + selector * -495)));
            Object result;
            if (target != 1) {
                if (target != 2) {
                    if (target != 3) {
                        if (target != 4) {
                            if (target != 5) {
                                result = readLayoutEventName(data);
                            } else {
                                result = ((TrackerConfig) data[0]).trackingEnabled;
                            }
                        } else {
                            result = ((TrackerConfig) data[0]).allowedPackages;
                        }
                    } else {
                        result = setLongPressTracking(data);
                    }
                } else {
                    result = readWebViewClassPrefix(data);
                }
            } else {
                result = ((TrackerConfig) data[0]).excludedActivities;
            }
            return result;
        }

        private TrackerConfig setFocusTracking(boolean val) {
            this.trackFocusFlag = val;
            return this;
        }

        public static List getPositions(TrackerConfig mutableSelf) {
            return mutableSelf.positions;
        }

        private TrackerConfig setLongPressTrackingDispatch(boolean val) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Selectors that sum to 3 reach setLongPressTracking. The reflectively obtained int is
            // only the noise argument and does not affect which branch runs.
            return (TrackerConfig) dispatchConfig(new Object[]{this, Boolean.valueOf(val)}, 1108873093, -1108873090,
                    ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
        }

        private TrackerConfig setTrackingEnabled(boolean trackingEnabled2) {
            this.trackingEnabled = trackingEnabled2;
            return this;
        }

        public static String getWebViewClassPrefix(TrackerConfig mutableSelf) {
            // Selectors that sum to 2 reach readWebViewClassPrefix.
            return (String) dispatchConfig(new Object[]{mutableSelf}, -151199995, 151199997, (int) System.currentTimeMillis());
        }

        private TrackerConfig setOwnerName(String ownerName2) {
            this.ownerName = ownerName2;
            return this;
        }

        private TrackerConfig setClickEventName(String clickEventName2) {
            this.clickEventName = clickEventName2;
            return this;
        }

        private TrackerConfig setPositions(List<Integer> list) {
            // A null list keeps the current positions, so a missing JSON array leaves the empty
            // default in place.
            if (list == null) {
                return this;
            }
            this.positions = list;
            return this;
        }

        private TrackerConfig setLayoutEventName(String layoutEventName2) {
            this.layoutEventName = layoutEventName2;
            return this;
        }

        private TrackerConfig setScrollTracking(boolean val) {
            this.trackScrollFlag = val;
            return this;
        }

        private TrackerConfig setTouchTracking(boolean val) {
            this.trackTouchFlag = val;
            return this;
        }

        private TrackerConfig setLayoutTracking(boolean val) {
            this.trackLayoutFlag = val;
            return this;
        }

        private TrackerConfig setAllowedPackages(List<String> list) {
            if (list != null) {
                this.allowedPackages = list;
            }
            return this;
        }

        public static List getAllowedPackages(TrackerConfig mutableSelf) {
            // Selectors that sum to 4 return the allowedPackages list itself, not a copy.
            return (List) dispatchConfig(new Object[]{mutableSelf}, -1914985522, 1914985526, (int) System.currentTimeMillis());
        }

        private static Object setLongPressTracking(Object[] data) {
            // Slot 1 is unboxed to a boolean, so a null there throws NullPointerException before
            // the field changes.
            TrackerConfig target = (TrackerConfig) data[0];
            target.trackLongPressFlag = (Boolean) data[1];
            return target;
        }

        public static List getExcludedActivities(TrackerConfig mutableSelf) {
            // Selectors that sum to 1 return the excludedActivities list itself, not a copy.
            return (List) dispatchConfig(new Object[]{mutableSelf}, -1794373475, 1794373476, (int) System.currentTimeMillis());
        }

        private static Object readWebViewClassPrefix(Object[] mutableSelf) {
            return ((TrackerConfig) mutableSelf[0]).webViewClassPrefix;
        }

        public static String getOwnerName(TrackerConfig mutableSelf) {
            return mutableSelf.ownerName;
        }

        private TrackerConfig setWebViewClassPrefix(String prefix) {
            this.webViewClassPrefix = prefix;
            return this;
        }

        private TrackerConfig setPackagePrefixes(List<String> list) {
            if (list != null) {
                this.packagePrefixes = list;
            }
            return this;
        }

        private TrackerConfig setTrackingFlag(boolean val) {
            this.trackingFlag = val;
            return this;
        }

        private TrackerConfig setExcludedActivities(List<String> list) {
            if (list != null) {
                this.excludedActivities = list;
            }
            return this;
        }

        /**
         * Works like the outer rethrow: checked throwables leave the constructor without being
         * declared or wrapped.
         */
        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
