/*
 * Tracks the web views found under a host view of type T, keeping one Tracker state for each host
 * when keepAlive is set and a single shared one otherwise. loadView is the main path: it gets or
 * creates the state, configures it from the current RequestOptions and looks for web views. It
 * then forwards to the base handle, either at once, on the main thread, or later from a layout
 * listener once web views appear. getKey and handle both go through the static dispatch, which
 * picks a branch from the sum of two integers. setOptions should run before loadView, because
 * options are read when each call or listener runs, not when it is created.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewJsBridge<T> extends BaseTracker {

    /**
     * Стуктура для хранения опций
     */
    public class RequestOptions {
        protected List<String> urls = new ArrayList<>();
        /**
         * Takes effect only together with a non-empty tag: in loadView, trackEvents true with tag
         * "" gives false.
         */
        private boolean trackEvents;
        /**
         * Makes loadView attach a layout listener even when web views are already found, and keeps
         * that listener attached after it fires.
         */
        private boolean forceReload;
        /**
         * When false, loadView skips the web view lookup and forwards with a null WebView.
         */
        private boolean showLoading;
        /**
         * Chooses where state lives: true uses the per-host viewStates map, false uses the single
         * currentState. Changing it between calls switches which state is found.
         */
        private boolean keepAlive;
        private boolean waitForLayout;
        private boolean noCache;
        /**
         * When set, addViews replaces the state key with the hex hash code of the first collected
         * WebView.
         */
        private boolean keyByWebView;
        private boolean silent;
        /**
         * When set, the final addViews and forward step is posted to the main thread instead of
         * running inline.
         */
        private boolean retryOnFail;
        private String tag;
        /**
         * Passed to Tracker.configure as given, and may be null.
         */
        private List<String> hosts;

        public final RequestOptions trackEvents(boolean trackEvents) {
            this.trackEvents = trackEvents;

            return this;
        }

        public final RequestOptions forceReload(boolean forceReload) {
            this.forceReload = forceReload;

            return this;
        }

        public final RequestOptions showLoading(boolean showLoading) {
            this.showLoading = showLoading;

            return this;
        }

        public final RequestOptions keepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;

            return this;
        }

        public final RequestOptions waitForLayout(boolean waitForLayout) {
            this.waitForLayout = waitForLayout;

            return this;
        }

        public final RequestOptions noCache(boolean noCache) {
            this.noCache = noCache;

            return this;
        }

        public final RequestOptions keyByWebView(boolean keyByWebView) {
            this.keyByWebView = keyByWebView;

            return this;
        }

        public final RequestOptions silent(boolean silent) {
            this.silent = silent;

            return this;
        }

        public final RequestOptions retryOnFail(boolean retryOnFail) {
            this.retryOnFail = retryOnFail;

            return this;
        }

        public final RequestOptions tag(String tag) {
            this.tag = tag;

            return this;
        }

        public final RequestOptions hosts(List<String> hosts) {
            this.hosts = hosts;

            return this;
        }

        /**
         * A null argument keeps the current list. A non-null list is stored as the same reference.
         */
        public final RequestOptions urls(List<String> requests) {
            if (requests != null) this.urls = requests;

            return this;
        }
    }

    /**
     * Filled with 18 zero entries by initKeyTable, which the static block runs at class load.
     */
    private static int[] keyTable;

    static {
        initKeyTable();
    }

    /**
     * May be null, in which case findWebViews yields an empty list.
     */
    private WebViewProvider provider;
    /**
     * Weak keys let an entry go once its host is no longer strongly reachable. Used only when
     * keepAlive is true.
     */
    private Map<T, Tracker> viewStates = new WeakHashMap<>();
    /**
     * Holds at most one listener per view. The reference is weak because the view itself holds the
     * listener strongly after addOnLayoutChangeListener.
     */
    private final Map<View, WeakReference<View.OnLayoutChangeListener>> layoutListeners = new WeakHashMap<>();
    /**
     * The shared state when keepAlive is false. It is null until the first loadView stores one.
     */
    private Tracker currentState;
    private RequestOptions options = new RequestOptions();

    public WebViewJsBridge(final WebViewProvider provider) {
        setProvider(provider);
    }

    /**
     * Calling this again replaces the array with a new all-zero one.
     */
    public static void initKeyTable() {
        // placeholder values
        keyTable = new int[18];
    }

    public final void setProvider(final WebViewProvider provider) {
        this.provider = provider;
    }

    /**
     * Общая точка входа: сумма selector + check, равная 1, передаёт вызов базовому классу,
     * иначе вычисляет ключ через трекер состояния.
     */
    public static Object dispatch(Object[] args, int selector, int check, int salt)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object result;
        // getKey passes -401638414 and 401638414, which sum to 0 and take this branch. handle
        // passes 1164968871 and -1164968870, which sum to 1 and take forwardArgs. The salt is not
        // read here.
        if (selector + check != 1) {
            WebViewJsBridge bridge = (WebViewJsBridge) args[0];
            Object extra = args[1];
            // getState returns null if loadView has not yet stored a state for this argument, and
            // that null is passed on.
            Tracker state = bridge.getState(extra);
            result = (String) Tracker.dispatch(new Object[]{state, extra}, -1731811154, 1731811155,
                    System.identityHashCode(state));
        } else {
            result = forwardArgs(args);
        }
        return result;
    }

    /**
     * Expects exactly the four-element array built by handle. The call element is cast to WebView,
     * so any other type fails with ClassCastException.
     */
    private static Object forwardArgs(Object[] args) {
        WebViewJsBridge bridge = (WebViewJsBridge) args[0];
        JSONObject params = (JSONObject) args[1];
        Object call = args[2];
        Object extra = args[3];
        // This path reaches the base execute, not the base handle, which only forward reaches.
        bridge.forwardToBase(params, (WebView) call, extra);
        return null;
    }

    @Override
    public final String getKey(final Object extra) {
        try {
            // Any Throwable from dispatch, including checked reflection exceptions, is rethrown
            // unchanged but unchecked through sneakyThrow.
            return (String) dispatch(new Object[]{this, extra}, -401638414, 401638414,
                    System.identityHashCode(this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void handle(
            final JSONObject params,
            final Object call,
            final Object extra
    ) {
        try {
            // The sum 1164968871 + (-1164968870) = 1 sends this call to forwardArgs and then to
            // the base execute.
            dispatch(new Object[]{this, params, call, extra}, 1164968871, -1164968870,
                    System.identityHashCode(this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Needs a state stored earlier by loadView. Otherwise getState returns null and getResolver
     * throws NullPointerException.
     */
    public void refresh(final T extra) {
        track(new JSONObject(), getState(extra).getResolver(), extra);
    }

    /**
     * Same as loadView with empty params, under whatever options are current.
     */
    public void evaluate(final T view, final String key) {
        loadView(new JSONObject(), view, key);
    }

    /**
     * Функция установки(сохранения) опций
     *
     * @param options Опции
     */
    public final void setOptions(final RequestOptions options) {
        // Stores the reference without copying it. Later loadView calls, pending layout listeners
        // and posted runnables all read this object when they run, and a null here makes them fail
        // on the first field read.
        this.options = options;
    }

    /**
     * Reached only through handle and forwardArgs.
     */
    private void forwardToBase(final JSONObject params, final WebView call, final T extra) {
        super.execute(params, call, extra);
    }

    /**
     * Used by loadView and its posted runnable to reach the base handle with the chosen WebView,
     * or null.
     */
    private void forward(final JSONObject params, final WebView call, final T extra) {
        super.handle(params, call, extra);
    }

    public final void loadView(final JSONObject params, final T extra, final String key) {
        final boolean trackEvents = options.trackEvents && !TextUtils.isEmpty(options.tag);

        Tracker state = getState(extra);

        // A state is created and given a resolver only once per host, or once in total without
        // keepAlive. A reused state keeps its first resolver.
        if (state == null) {
            state = createState();

            storeState(extra, state);

            state.setResolver(createResolver());
        }

        // Every call resets the state and then applies the current options and key, whether the
        // state is new or reused.
        state.reset();
        state.configure(options.tag, options.hosts, trackEvents,
                options.silent, options.noCache, options.waitForLayout);
        state.setKey(key);

        if (!options.showLoading) {
            forward(params, null, extra);

            return;
        }

        // collectInto fills this list from the host, and ListUtils.intersect combines it with the
        // provider's list. With no provider the second list is empty.
        final List<WebView> oldWebViews = new ArrayList<>();

        collectInto(extra, oldWebViews);

        final List<WebView> webViews = ListUtils.intersect(
                oldWebViews,
                findWebViews(extra)
        );

        // A layout listener is attached when nothing is found yet, or on every call when
        // forceReload is set.
        if (webViews.isEmpty() || options.forceReload) {
            final View view = findViewFor(extra);

            // With no view to listen on, an empty result falls through to forwarding a null
            // WebView below.
            if (view != null) {
                // A listener left on this view by an earlier loadView call is replaced by the new
                // one.
                final WeakReference<View.OnLayoutChangeListener> previous = layoutListeners.remove(view);
                final View.OnLayoutChangeListener earlier = previous != null ? previous.get() : null;
                if (earlier != null) {
                    view.removeOnLayoutChangeListener(earlier);
                }
                // Captures extra, and reads options when the layout changes rather than when it
                // was created.
                final View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
                    private static short[] encodedShorts;
                    private static int lengthKey = -105009921;
                    private static int appendKey = -1568777108;
                    private static int offsetKey = -1139356687;
                    private static byte[] encodedBytes = {20, 2, -10, 7, -7, 2, 22, -21, 44, -36, 6, 15, -4, 0, -1,
                            8, 15, -8, 32, 24, 82, 85, -95, 85, -119, 99, 83, -86, 90, -76, -71, 114, 83, -29, 30,
                            -87, -27, 2, -81, 81, -84, -127};

                    /**
                     * Декодирует строку из зашифрованных данных слушателя и кладёт её в out[0].
                     */
                    private static void decode(short shift, int seed, int offset, byte mask, int lengthSeed,
                                               Object[] out) {
                        // Builds a string in out[0] from the byte or short tables above. The
                        // static helper methods it needs are found by reflection and cached in
                        // ReflectionLoader.methodCache under fixed integer keys, so each lookup
                        // happens only once.
                        DecodeState state = new DecodeState();
                        StringBuilder builder = new StringBuilder();
                        int key = lengthKey;
                        Throwable error;
                        // Any reflective failure stores the error and breaks out of this labelled
                        // block to the rethrow at its end. Finishing normally writes out[0] and
                        // returns.
                        decoding: {
                            int length;
                            try {
                                Object[] args = new Object[2];
                                args[1] = key;
                                args[0] = lengthSeed;
                                Map map = ReflectionLoader.methodCache;
                                Object method = map.get(975333835);
                                if (method == null) {
                                    int velocityBits = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class type = (Class) ReflectionLoader.loadClass(velocityBits,
                                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            Color.argb(0, 0, 0, 0) + 41);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod("j", types);
                                    map.put(975333835, method);
                                }
                                length = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decoding;
                            }
                            // A length of -1 switches to the byte table, which is first mapped
                            // entry by entry through a reflective helper. The length is then read
                            // again from that table at a position given by another helper.
                            boolean useBytes = length == -1;
                            if (useBytes) {
                                byte[] bytes = encodedBytes;
                                if (bytes != null) {
                                    int count = bytes.length;
                                    byte[] mapped = new byte[count];
                                    for (int index = 0; index < count; index++) {
                                        byte current = bytes[index];
                                        byte value;
                                        try {
                                            Object[] args = {(int) current};
                                            Map map = ReflectionLoader.methodCache;
                                            Object method = map.get(-881307973);
                                            if (method == null) {
                                                int durationBits = ViewConfiguration.getPressedStateDuration() >> 16;
                                                char metaState = (char) KeyEvent.normalizeMetaState(0);
                                                float minVolume = AudioTrack.getMinVolume();
                                                method = ((Class) ReflectionLoader.loadClass(durationBits, metaState,
                                                        41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                                        .getMethod("i", int.class);
                                                map.put(-881307973, method);
                                            }
                                            value = (Byte) ((Method) method).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            error = thrown;
                                            break decoding;
                                        }
                                        mapped[index] = value;
                                    }
                                    bytes = mapped;
                                }
                                if (bytes != null) {
                                    byte[] source = encodedBytes;
                                    int keyOffset = offsetKey;
                                    int position;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = keyOffset;
                                        args[0] = offset;
                                        Map map = ReflectionLoader.methodCache;
                                        Object method = map.get(975333835);
                                        if (method == null) {
                                            Class type = (Class) ReflectionLoader.loadClass(
                                                    ViewConfiguration.getWindowTouchSlop() >> 8,
                                                    (char) (android.os.Process.myPid() >> 22),
                                                    41 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                            Class[] types = new Class[2];
                                            types[1] = types[0] = int.class;
                                            method = type.getMethod("j", types);
                                            map.put(975333835, method);
                                        }
                                        position = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        error = thrown;
                                        break decoding;
                                    }
                                    length = (byte) ((byte) (int) (source[position] ^ 0x6ed78f9bdace2L)
                                            + (int) (lengthKey ^ 0x6ed78f9bdace2L));
                                } else {
                                    length = (short) ((short) (int) (encodedShorts[offset + (int) (offsetKey
                                            ^ 0x6ed78f9bdace2L)] ^ 0x6ed78f9bdace2L)
                                            + (int) (lengthKey ^ 0x6ed78f9bdace2L));
                                }
                            }
                            // A length of 0 or less skips the loop and leaves out[0] as the empty
                            // string.
                            if (length > 0) {
                                int start = offset + length - 2 + (int) (offsetKey ^ 0x6ed78f9bdace2L);
                                // Reading starts at the end of the encoded run and moves
                                // backwards, with one step of offset when the byte table is used.
                                state.position = start + (useBytes ? 1 : 0);
                                int appendSeed = appendKey;
                                Object appended;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = builder;
                                    args[2] = appendSeed;
                                    args[1] = seed;
                                    args[0] = state;
                                    Map map = ReflectionLoader.methodCache;
                                    Object method = map.get(1568265895);
                                    if (method == null) {
                                        int tidBits = android.os.Process.myTid() >> 22;
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        Class type = (Class) ReflectionLoader.loadClass(tidBits,
                                                (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                                41 - View.MeasureSpec.getMode(0));
                                        Class[] types = new Class[4];
                                        types[0] = Object.class;
                                        types[2] = types[1] = int.class;
                                        types[3] = Object.class;
                                        method = type.getMethod("f", types);
                                        map.put(1568265895, method);
                                    }
                                    appended = ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                ((StringBuilder) appended).append(state.current);
                                state.previous = state.current;
                                byte[] bytes = encodedBytes;
                                if (bytes != null) {
                                    int count = bytes.length;
                                    byte[] mapped = new byte[count];
                                    int index = 0;
                                    while (index < count) {
                                        mapped[index] = (byte) (int) (bytes[index] ^ 0x6ed78f9bdace2L);
                                        index++;
                                    }
                                    bytes = mapped;
                                }
                                boolean hasBytes = bytes != null;
                                state.count = 1;
                                // Each later character is the previous character plus the next
                                // encoded entry shifted and masked, so each output character
                                // depends on all the ones before it.
                                while (state.count < length) {
                                    if (hasBytes) {
                                        byte current = (byte) (int) (encodedBytes[state.position--] ^ 0x6ed78f9bdace2L);
                                        state.current = (char) (state.previous + ((byte) (current + shift) ^ mask));
                                    } else {
                                        short current = (short) (int) (encodedShorts[state.position--]
                                                ^ 0x6ed78f9bdace2L);
                                        state.current = (char) (state.previous + ((short) (current + shift) ^ mask));
                                    }
                                    builder.append(state.current);
                                    state.previous = state.current;
                                    state.count++;
                                }
                            }
                            out[0] = builder.toString();
                            return;
                        }
                        // Reflection wraps failures in InvocationTargetException, so the inner
                        // cause is thrown when there is one, and the wrapper otherwise.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(error);
                    }

                    @Override
                    public final void onLayoutChange(final View changed, final int left, final int top,
                                                     final int right, final int bottom,
                                                     final int oldLeft, final int oldTop,
                                                     final int oldRight, final int oldBottom) {
                        try {
                            final List<WebView> webViews = new ArrayList<>();

                            collectInto(extra, webViews);

                            if (webViews.isEmpty()) {
                                return;
                            }

                            final View view = findViewFor(extra);

                            // With forceReload the listener stays attached, so each later layout
                            // that finds web views adds them and processes again.
                            if (view != null && !options.forceReload) {
                                view.removeOnLayoutChangeListener(this);
                            }

                            addViews(extra, webViews);
                            // Goes to the base processWebView with fresh empty params, not the
                            // params given to loadView.
                            processWebView(new JSONObject(), webViews.get(0), extra);
                        } catch (Throwable e) {
                            short firstShift = (short) (MotionEvent.axisFromString("") + 1);
                            int firstSeed = -1539567688 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int firstOffset = KeyEvent.keyCodeFromString("") - 1168860947;
                            byte firstMask = (byte) (MotionEvent.axisFromString("") - 18);
                            int firstLengthSeed = -16777246 - Color.rgb(0, 0, 0);
                            Object[] first = new Object[1];
                            decode(firstShift, firstSeed, firstOffset, firstMask, firstLengthSeed, first);
                            String firstText = ((String) first[0]).intern();
                            short secondShift = (short) (android.os.Process.myPid() >> 22);
                            int secondSeed = (ViewConfiguration.getTouchSlop() >> 8) - 1539567689;
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int secondOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 1168860928;
                            byte secondMask = (byte) (78 - ExpandableListView.getPackedPositionType(0L));
                            float maxVolume = AudioTrack.getMaxVolume();
                            int secondLengthSeed = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 31;
                            Object[] second = new Object[1];
                            decode(secondShift, secondSeed, secondOffset, secondMask, secondLengthSeed, second);
                            ErrorReporter.report(firstText, ((String) second[0]).intern(), e, false);
                        }
                    }
                };
                // The new listener goes into the map before it is registered, so the next loadView
                // for this view can find and remove it.
                layoutListeners.put(view, new WeakReference<>(listener));
                view.addOnLayoutChangeListener(listener);
            }

            // The listener now waits for web views, so the base handle is told right away with a
            // null WebView.
            if (webViews.isEmpty()) {
                forward(params, null, extra);

                return;
            }
        }

        // webViews is non-empty here, since the empty case returned above, so get(0) is safe.
        if (!options.retryOnFail) {
            addViews(extra, webViews);
            forward(params, webViews.get(0), extra);
        } else {
            // The runnable looks up the state again when it runs, so a change to options or stored
            // state in the meantime changes which state receives the views.
            TaskExecutor.mainThread().post(new Runnable() {
                @Override
                public final void run() {
                    addViews(extra, webViews);
                    forward(params, webViews.get(0), extra);
                }
            });
        }
    }

    private List<WebView> findWebViews(final Object extra) {
        if (provider != null) {
            return provider.findWebViews(extra);
        }

        return new ArrayList<>();
    }

    /**
     * Without keepAlive the argument is ignored. With it, a host that has no stored state gives
     * null.
     */
    private Tracker getState(final T extra) {
        return options.keepAlive
                ? viewStates.get(extra)
                : currentState;
    }

    /**
     * Callers pass only non-empty lists and hosts that already have a state. Under keyByWebView, a
     * first WebView whose hashCode is 255 gives the key "ff".
     */
    private void addViews(final T extra, final List<WebView> views) {
        getState(extra).collect(views);

        if (options.keyByWebView) {
            getState(extra).setKey(
                    Integer.toHexString(views.get(0).hashCode())
            );
        }
    }

    /**
     * Gives the view that loadView attaches the layout listener to. Null means no listener is
     * attached.
     */
    public abstract View findViewFor(final T view);

    /**
     * Adds the host's web views to the given list. Both loadView and the layout listener rely on
     * it.
     */
    public abstract void collectInto(final T view, final List<WebView> webviews);

    /**
     * Called once per newly created state in loadView.
     */
    public abstract Resolver<WebView, T> createResolver();

    public abstract Tracker createState();

    /**
     * Writes to the same place that getState reads from under the current keepAlive value. Without
     * keepAlive, each new state replaces the shared one.
     */
    private void storeState(final T view, final Tracker state) {
        if (options.keepAlive) {
            viewStates.put(view, state);
        } else {
            currentState = state;
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
