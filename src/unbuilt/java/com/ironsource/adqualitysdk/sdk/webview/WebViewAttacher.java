/*
 * Finds views of a configured class inside view trees handed to onViewAttached and registers each
 * one once with the inherited JS bridge, keyed by the hex form of its hash code. When no such view
 * exists yet, it attaches itself as a layout listener to a container whose class name starts with
 * a configured prefix, and retries on each layout until the target shows up. loadConfig turns a
 * JSON object into the inner Settings2, installs it as the bridge options, resolves the target
 * class by name and, if that works, registers the instance with ListenerRegistry. unregister,
 * onViewAttached and createResolver all go through dispatchCall, which picks one of three private
 * static handlers from the sum of its first two int arguments. JSON key names and log text are
 * built at run time by decoding routines that call helper methods found through ReflectionCache
 * and cached there under fixed integer keys.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Takes view attach, detach and layout-change callbacks. Keeps a weak set of the views it has
 * already handed to addTrackedView, so a view is reported at most once while it stays in that set.
 */
public final class WebViewAttacher extends WebViewJsBridge implements View.OnLayoutChangeListener, ViewHandler
{
    /**
     * Static counters shared by every instance. Methods add a constant to them, keep the result
     * modulo 128, and several methods test the parity of the new value to choose a branch.
     */
    private static int decodeIndex;
    private static int decodeCounter = 1;
    private static int branchCounter;
    /**
     * Char table that decryptString indexes with the offset and position it is given. initStatics
     * sets it.
     */
    private static char[] decodeTable;
    /**
     * Passed as the third long argument to the per-character combining helper in decryptString.
     */
    private static long seed;
    private static int branchIndex;
    /**
     * Set by loadConfig from the configured class name through Class.forName. It keeps its
     * previous value, null after construction, when that lookup throws ClassNotFoundException.
     */
    private Class targetClass;
    /**
     * Weak keys let a tracked view be collected without an explicit remove. The Boolean value is
     * only a presence marker, and trackView checks containsKey so the same view is not registered
     * twice.
     */
    private WeakHashMap<View, Boolean> trackedViews = new WeakHashMap<>();
    /**
     * Starts as an empty Settings2 and is replaced on each loadConfig. attachLayoutListener reads
     * the view id from it, and collectWebViewsFrom reads the view prefix and urls.
     */
    private Settings2 settings = new Settings2();

    static {
        branchIndex = 1;
        initStatics();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ExpandableListView.getPackedPositionForChild(0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        int step = branchCounter + 17;
        branchIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Passes null to the WebViewJsBridge constructor, then lets loadConfig parse the JSON, install
     * the options, resolve targetClass and register the instance when the class is found.
     */
    public WebViewAttacher(JSONObject paramJSONObject) {
        super(null);
        loadConfig(paramJSONObject);
    }

    // Decodes an obfuscated string from the static table into result[0].
    private static void decryptString(char key, int length, int offset, Object[] result) {
        try {
            // counter is the shared loop index for both passes. Only the reflected two-argument
            // helper below moves it, because the loops never increment it locally.
            Counter counter = new Counter();
            // The first pass fills values with one long per output char. The second pass narrows
            // those longs into chars, so both arrays have exactly length entries.
            long[] values = new long[length];
            counter.value = 0;
            Throwable error;
            while (true) {
                int position = counter.value;
                // Once the first pass has produced all length values, control moves to the
                // char-building pass. A length of zero goes straight there and yields an empty
                // string.
                if (position >= length) {
                    char[] chars = new char[length];
                    counter.value = 0;
                    while (true) {
                        int charPosition = counter.value;
                        if (charPosition >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        int step = decodeCounter + 105;
                        decodeIndex = step % 128;
                        // The narrowing cast keeps only the low 16 bits of each computed long.
                        chars[charPosition] = (char) (int) values[charPosition];
                        try {
                            // The loop test rereads counter.value, so ending this pass depends on
                            // this call moving the index forward.
                            Object[] callArgs = {counter, counter};
                            Map map = ReflectionCache.cache;
                            // Each reflected helper is cached in ReflectionCache.cache under a
                            // fixed integer key, so lookup and getMethod run only on a cache miss
                            // and later calls reuse the Method.
                            Object method = map.get(-1520726776);
                            if (method == null) {
                                method = ((Class) ReflectionCache.lookup(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        KeyEvent.normalizeMetaState(0) + 41)).getMethod("", Object.class, Object.class);
                                map.put(-1520726776, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                int step = decodeCounter + 109;
                decodeIndex = step % 128;
                // The parity of the updated counter picks one of two branches. They do the same
                // three reflected calls but form the table index differently, offset >> position
                // versus offset + position, and compute the lookup arguments from different
                // platform calls.
                if (step % 2 != 0) {
                    char tableChar = decodeTable[offset >> position];
                    Map map;
                    long mixed;
                    try {
                        Object[] callArgs = {(int) tableChar};
                        map = ReflectionCache.cache;
                        Object method = map.get(-881456928);
                        if (method == null) {
                            method = ((Class) ReflectionCache.lookup(Color.green(0),
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    41 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getMethod("", int.class);
                            map.put(-881456928, method);
                        }
                        // The one-int helper turns the table char into a long. It is then combined
                        // with the current position, the static seed and key by the four-argument
                        // helper under key 1751674375.
                        mixed = (Long) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    long counterValue = counter.value;
                    long seedValue = seed;
                    long value;
                    try {
                        // Slots are filled from the end, but the order the helper sees is mixed
                        // value, position, seed, key, matching the long, long, long, int parameter
                        // list requested from getMethod.
                        Object[] callArgs = new Object[4];
                        callArgs[3] = (int) key;
                        callArgs[2] = seedValue;
                        callArgs[1] = counterValue;
                        callArgs[0] = mixed;
                        Object method = map.get(1751674375);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.lookup(KeyEvent.keyCodeFromString(""),
                                    (char) ExpandableListView.getPackedPositionType(0L),
                                    40 - ImageFormat.getBitsPerPixel(0));
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = owner.getMethod("", types);
                            map.put(1751674375, method);
                        }
                        value = (Long) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // The value is stored at the current position before the index is advanced, so
                    // values[i] belongs to output char i.
                    values[position] = value;
                    try {
                        Object[] callArgs = {counter, counter};
                        Object method = map.get(-1520726776);
                        if (method == null) {
                            int offsetAfter = TextUtils.getOffsetAfter("", 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.lookup(offsetAfter,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-1520726776, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                        // continue restarts the outer loop for the next position. Execution
                        // reaches the break after the if/else only when one of the reflected calls
                        // threw.
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                } else {
                    char tableChar = decodeTable[offset + position];
                    Map map;
                    long mixed;
                    try {
                        Object[] callArgs = {(int) tableChar};
                        map = ReflectionCache.cache;
                        Object method = map.get(-881456928);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int typeIndex = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            char typeKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.lookup(typeIndex, typeKey,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 40))
                                    .getMethod("", int.class);
                            map.put(-881456928, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    long counterValue = counter.value;
                    long seedValue = seed;
                    long value;
                    try {
                        Object[] callArgs = new Object[4];
                        callArgs[3] = (int) key;
                        callArgs[2] = seedValue;
                        callArgs[1] = counterValue;
                        callArgs[0] = mixed;
                        Object method = map.get(1751674375);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.lookup(KeyEvent.getMaxKeyCode() >> 16,
                                    (char) Gravity.getAbsoluteGravity(0, 0), 41 - Drawable.resolveOpacity(0, 0));
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = owner.getMethod("", types);
                            map.put(1751674375, method);
                        }
                        value = (Long) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    values[position] = value;
                    try {
                        Object[] callArgs = {counter, counter};
                        Object method = map.get(-1520726776);
                        if (method == null) {
                            method = ((Class) ReflectionCache.lookup(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-1520726776, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                break;
            }
            // Method.invoke wraps exceptions from the helper in InvocationTargetException, so the
            // cause is rethrown when present and the caller sees the helper's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked Throwable leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns its argument unchanged. Apart from that it only advances the static counters.
     */
    private static View requireView(View paramView) {
        int step = branchCounter + 107;
        int state = branchIndex = step % 128;
        int next = state + 71;
        branchCounter = next % 128;
        return paramView;
    }

    /**
     * Registers paramView with the bridge unless trackedViews already holds it. The id is
     * Integer.toHexString of its hash code, so a hash code of 255 gives id "ff".
     */
    private void trackView(View paramView) {
        int step = branchIndex + 71;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            this.trackedViews.containsKey(paramView);
            throw null;
        }
        if (!this.trackedViews.containsKey(paramView)) {
            // The view goes into the map before addTrackedView, so it is already marked as seen if
            // that call ends in an exception.
            this.trackedViews.put(paramView, Boolean.TRUE);
            addTrackedView(paramView, Integer.toHexString(paramView.hashCode()));
            int next = branchIndex + 51;
            branchCounter = next % 128;
        }
    }

    /**
     * Depth-first search of paramView's descendants for the first one whose class is paramClass or
     * a subclass; the root itself is never tested. A matching child is returned before its subtree
     * is visited, and a non-matching child's subtree is searched fully before its later siblings.
     * Returns null for a non-ViewGroup root or when nothing matches.
     */
    private View findViewOfClass(View paramView, Class paramClass) {
        if (paramView instanceof ViewGroup) {
            ViewGroup localViewGroup = (ViewGroup) paramView;
            int step = branchIndex + 87;
            branchCounter = step % 128;
            int i = 0;
            while (i < localViewGroup.getChildCount()) {
                int loopStep = branchIndex + 65;
                branchCounter = loopStep % 128;
                View child = localViewGroup.getChildAt(i);
                // isAssignableFrom accepts subclasses, so a custom class that extends the
                // configured one also counts as a match.
                if (!paramClass.isAssignableFrom(child.getClass())) {
                    View found = findViewOfClass(child, paramClass);
                    if (found != null) {
                        int foundStep = branchCounter + 33;
                        branchIndex = foundStep % 128;
                        return found;
                    }
                    i++;
                    continue;
                }
                int matchStep = branchIndex + 29;
                branchCounter = matchStep % 128;
                if (matchStep % 2 != 0) {
                    throw null;
                }
                return child;
            }
        }
        return null;
    }

    /**
     * Same depth-first order as findViewOfClass, but it matches when the child's fully qualified
     * class name, from getClass().getName(), starts with paramString. A child is tested before its
     * own subtree is searched.
     */
    private View findViewByClassPrefix(View paramView, String paramString) {
        if (paramView instanceof ViewGroup) {
            int step = branchIndex + 33;
            branchCounter = step % 128;
            ViewGroup localViewGroup = (ViewGroup) paramView;
            for (int i = 0; i < localViewGroup.getChildCount(); i++) {
                View child = localViewGroup.getChildAt(i);
                if (child.getClass().getName().startsWith(paramString)) {
                    return child;
                }
                View found = findViewByClassPrefix(child, paramString);
                if (found != null) {
                    return found;
                }
            }
        }
        int step = branchIndex + 75;
        branchCounter = step % 128;
        return null;
    }

    /**
     * Delegates to ViewSearcher.findAll with WebView.class, the configured view prefix and the
     * settings' urls. Found views are appended to paramList, which the caller owns.
     */
    private void collectWebViewsFrom(View paramView, List<WebView> paramList) {
        int step = branchCounter + 19;
        branchIndex = step % 128;
        ViewSearcher.findAll(paramView, WebView.class, Settings2.getViewPrefix(this.settings), true, false, null, this.settings.urls, paramList);
        int next = branchIndex + 111;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Fills the table and seed that decryptString reads. It runs from the static initializer
     * before any instance exists.
     */
    public static void initStatics() {
        decodeTable = new char[]{};
        seed = -7613713461597529315L;
    }

    /**
     * Handler that dispatchCall picks for onViewAttached, with args [attacher, view]. If a
     * target-class view is already under the view, it is tracked at once. Otherwise, when a view
     * id is configured, the first descendant whose class name starts with it gets the attacher as
     * a layout listener, so onLayoutChange can retry after later layouts. It returns null.
     */
    private static Object attachLayoutListener(Object[] paramArrayOfObject) {
        WebViewAttacher attacher = (WebViewAttacher) paramArrayOfObject[0];
        View localView = (View) paramArrayOfObject[1];
        View found = attacher.findViewOfClass(localView, attacher.targetClass);
        if (found != null) {
            attacher.trackView(found);
            return null;
        }
        // The view id acts as a class-name prefix here, because findViewByClassPrefix compares it
        // with getClass().getName(). An empty id skips the fallback, so nothing is watched.
        if (!TextUtils.isEmpty(Settings2.getViewId(attacher.settings))) {
            int step = branchIndex + 33;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                attacher.findViewByClassPrefix(localView, Settings2.getViewId(attacher.settings));
                throw null;
            }
            View container = attacher.findViewByClassPrefix(localView, Settings2.getViewId(attacher.settings));
            // No listener is added when no container matches. That view tree is then left alone
            // until onViewAttached is called for it again.
            if (container != null) {
                container.addOnLayoutChangeListener(attacher);
            }
        }
        int step = branchIndex + 41;
        branchCounter = step % 128;
        return null;
    }

    /**
     * Hands [registry singleton, this] to ListenerRegistry.dispatch along with two constant ints
     * and a fourth int. The fourth int is the registry's identity hash, found through a reflective
     * call to System.identityHashCode.
     */
    private void registerSelf() {
        try {
            int step = branchCounter + 1;
            branchIndex = step % 128;
            Object[] hashArgs = new Object[1];
            Object[] callArgs = new Object[2];
            ListenerRegistry registry = (ListenerRegistry) (callArgs[0] = ListenerRegistry.instance());
            callArgs[1] = this;
            hashArgs[0] = registry;
            // The reflected identityHashCode takes the registry from hashArgs, so the fourth
            // argument changes from run to run while the first two stay fixed.
            ListenerRegistry.dispatch(callArgs, 1477296087, -1477296087,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, hashArgs)).intValue());
            int next = branchIndex + 91;
            branchCounter = next % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Picks the handler encoded by the three mixed arguments.
    public static Object dispatchCall(Object[] paramArrayOfObject, int paramInt1, int paramInt2, int paramInt3) {
        // The three names only shorten the selector expression below. Grouped by bits, it reduces
        // to paramInt1 + paramInt2 with int overflow, and paramInt3 cancels out.
        int notFirst = ~paramInt1;
        int notThird = ~paramInt3;
        int mixed = ~(~paramInt2 | paramInt3);
        // Checked bit by bit: where the third argument's bit is 0 the terms give 575a - 575b +
        // 1150b - 574b - 574a = a + b, and where it is 1 they give 575(1-a) - 575(1-b) + 1150a -
        // 574b - 574a = a + b. For example, unregister passes 495590686 and -495590684, so
        // selector is 2.
        int selector = (~(paramInt1 | notThird) | ~(paramInt3 | notFirst)) * 575
                + ((~(paramInt2 | notThird) | mixed) * -575 + ((~(notFirst | notThird) | mixed) * 1150 + (paramInt2 * -574 + paramInt1 * -574)));
        // Selector 1 runs forwardParams, 2 runs unregisterSelf, and any other value, such as the 0
        // from onViewAttached, runs attachLayoutListener.
        return selector != 1 ? selector != 2 ? attachLayoutListener(paramArrayOfObject) : unregisterSelf(paramArrayOfObject) : forwardParams(paramArrayOfObject);
    }

    @Override
    public final View findViewFor(Object paramObject) {
        int step = branchCounter + 77;
        branchIndex = step % 128;
        int parity = step % 2;
        View view = (View) paramObject;
        if (parity == 0) {
            requireView(view);
            throw null;
        }
        return requireView(view);
    }

    @Override
    public final void onViewAttached(View paramView) {
        try {
            // invoke receives this as its single argument, so the reflected call is
            // System.identityHashCode(this). A reflection failure is rethrown unchecked through
            // sneakyThrow.
            dispatchCall(new Object[]{this, paramView}, -1868866283, 1868866283,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
        } catch (Throwable localThrowable) {
            throw sneakyThrow(localThrowable);
        }
    }

    @Override
    public final void onViewDetached(View paramView) {
        View found = findViewOfClass(paramView, this.targetClass);
        if (found != null) {
            int step = branchCounter + 91;
            branchIndex = step % 128;
            if (step % 2 == 0) {
                this.trackedViews.remove(found);
                throw null;
            }
            // Testing remove's result keeps refresh from running for views this instance never
            // registered.
            if (this.trackedViews.remove(found) != null) {
                refresh(paramView);
            }
        }
        int step = branchIndex + 61;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int step = branchCounter + 11;
        branchIndex = step % 128;
        try {
            View found = findViewOfClass(view, this.targetClass);
            if (found != null) {
                int next = branchIndex + 17;
                branchCounter = next % 128;
                if (next % 2 != 0) {
                    trackView(found);
                    view.removeOnLayoutChangeListener(this);
                    throw null;
                }
                trackView(found);
                // The listener is removed only after a match, so it stays attached and keeps
                // searching on every layout until the target view appears.
                view.removeOnLayoutChangeListener(this);
            }
            return;
        } catch (Throwable localThrowable) {
            // Key, length and offset for decryptString are computed from platform calls. The
            // decoded tag and message are interned and passed with the caught throwable to
            // ErrorReporter.report, with false as the last argument.
            char tagKey = (char) (39095 - TextUtils.lastIndexOf("", '0', 0, 0));
            int tagLength = 19 - TextUtils.getOffsetBefore("", 0);
            int tagOffset = ViewConfiguration.getLongPressTimeout() >> 16;
            Object[] tagResult = new Object[1];
            decryptString(tagKey, tagLength, tagOffset, tagResult);
            String tag = ((String) tagResult[0]).intern();
            char messageKey = (char) (50822 - (ViewConfiguration.getScrollBarSize() >> 8));
            int messageLength = (ViewConfiguration.getScrollBarSize() >> 8) + 23;
            int messageOffset = KeyEvent.normalizeMetaState(0) + 52;
            Object[] messageResult = new Object[1];
            decryptString(messageKey, messageLength, messageOffset, messageResult);
            ErrorReporter.report(tag, ((String) messageResult[0]).intern(), localThrowable, false);
        }
    }

    @Override
    public final void collectInto(Object paramObject, List paramList) {
        int step = branchCounter + 117;
        branchIndex = step % 128;
        collectWebViewsFrom((View) paramObject, paramList);
        int next = branchCounter + 23;
        branchIndex = next % 128;
    }

    /**
     * Handler for selector 2, with args [attacher]. It clears the inherited options with
     * setOptions(null) and removes the attacher from the ListenerRegistry singleton. Fields such
     * as trackedViews and targetClass are left as they are.
     */
    private static Object unregisterSelf(Object[] paramArrayOfObject) {
        WebViewAttacher attacher = (WebViewAttacher) paramArrayOfObject[0];
        int step = branchIndex + 45;
        branchCounter = step % 128;
        attacher.setOptions(null);
        ListenerRegistry.instance().unregister(attacher);
        int next = branchCounter + 109;
        branchIndex = next % 128;
        if (next % 2 == 0) {
            int failure = 26 / 0;
        }
        return null;
    }

    /**
     * Builds a new Settings2 from the JSON and installs it both as the bridge options and as
     * this.settings, then resolves targetClass by name. On success it registers the instance. If
     * the class is missing, it logs a debug line and returns without registering, and targetClass
     * keeps its previous value.
     */
    public final void loadConfig(JSONObject paramJSONObject) {
        Object[] classNameArgs = new Object[1];
        Settings2 localSettings2 = new Settings2(paramJSONObject);
        // Options are installed before the class lookup, so the new settings take effect even when
        // the class cannot be found.
        setOptions(localSettings2);
        this.settings = localSettings2;
        classNameArgs[0] = localSettings2;
        try {
            // readClassName ignores its three int arguments and returns the className field of
            // args[0]. The time-based int therefore does not change the result.
            this.targetClass = Class.forName((String) Settings2.readClassName(classNameArgs, -2096386257, 2096386257,
                    (int) System.currentTimeMillis()));
        } catch (ClassNotFoundException localClassNotFoundException) {
            // logArgs holds [tag, message] for DebugLog.log.
            Object[] logArgs = new Object[2];
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char tagKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39095);
            int tagLength = TextUtils.indexOf("", '0', 0, 0) + 20;
            int tagOffset = KeyEvent.normalizeMetaState(0);
            Object[] tagResult = new Object[1];
            decryptString(tagKey, tagLength, tagOffset, tagResult);
            logArgs[0] = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder();
            char prefixKey = (char) (TextUtils.getCapsMode("", 0, 0) + 23757);
            int prefixLength = 30 - TextUtils.lastIndexOf("", '0', 0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            int prefixOffset = 20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] prefixResult = new Object[1];
            decryptString(prefixKey, prefixLength, prefixOffset, prefixResult);
            // The message joins a decoded prefix, the configured class name, a decoded separator
            // and the exception's localized message, in that order.
            StringBuilder message = builder.append(((String) prefixResult[0]).intern())
                    .append((String) Settings2.readClassName(new Object[]{localSettings2}, -2096386257, 2096386257,
                    (int) System.currentTimeMillis()));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            char separatorKey = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
            int separatorLength = 2 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            float minVolume = AudioTrack.getMinVolume();
            int separatorOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 50;
            Object[] separatorResult = new Object[1];
            decryptString(separatorKey, separatorLength, separatorOffset, separatorResult);
            logArgs[1] = message.append(((String) separatorResult[0]).intern())
                    .append(localClassNotFoundException.getLocalizedMessage()).toString();
            // The debug entry is written before the early return, so a failed lookup leaves only
            // this log line and no registration.
            DebugLog.log(logArgs, -147288487, 147288490, (int) System.currentTimeMillis());
            return;
        }
        int state = branchIndex;
        int step = state + 109;
        branchCounter = step % 128;
        int next = state + 55;
        branchCounter = next % 128;
        // Reached only after Class.forName succeeds. Each successful loadConfig call on the same
        // instance calls registerSelf again.
        registerSelf();
    }

    /**
     * Routes to unregisterSelf, since 495590686 + (-495590684) = 2. The declared checked
     * exceptions come from the reflective identityHashCode call, which is not wrapped here.
     */
    public final void unregister()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatchCall(new Object[]{this}, 495590686, -495590684,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    @Override
    public final Tracker createState() {
        WebViewDataProvider provider = new WebViewDataProvider();
        int step = branchCounter + 47;
        branchIndex = step % 128;
        return provider;
    }

    /**
     * Handler for selector 1, with args [attacher]. It returns the attacher itself, and
     * createResolver casts that result to Pair2.
     */
    private static Object forwardParams(Object[] paramArrayOfObject) {
        WebViewAttacher attacher = (WebViewAttacher) paramArrayOfObject[0];
        int step = branchIndex + 25;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            int failure = 68 / 0;
        }
        return attacher;
    }

    @Override
    public final Pair2<WebView, View> createResolver() {
        try {
            return (Pair2) dispatchCall(new Object[]{this}, -1235845305, 1235845306,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
        } catch (Throwable localThrowable) {
            throw sneakyThrow(localThrowable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T {
        throw (T) paramThrowable;
    }

    /**
     * Options read from a JSON config. The constructor decodes each key name at run time and reads
     * the value with optString, optBoolean or optJSONArray. It stores the value through inherited
     * setters or one of the three private string fields.
     */
    public final class Settings2 extends RequestOptions
    {
        private static int decodeIndex;
        private static int decodeCounter = 1;
        /**
         * Static counters for the accessors; each accessor advances them modulo 128.
         */
        private static int accessCounter = 1;
        private static int accessIndex;
        /**
         * These three ints are passed as fixed keys to the reflected helpers in decodeShort:
         * lengthKey when computing the length, indexKey when computing the table index, and
         * charKey when producing the first char.
         */
        private static int lengthKey = -105010021;
        private static int indexKey = 990255412;
        private static int charKey = -1468454711;
        /**
         * decodeShort falls back to shortTable when byteTable is null. charTable is the source
         * that decodeChars copies from.
         */
        private static short[] shortTable;
        private static byte[] byteTable = {};
        private static char[] charTable = {};
        /**
         * Set from JSON by the constructor. loadConfig reads it through readClassName to resolve
         * the target class.
         */
        private String className;
        /**
         * Passed to ViewSearcher.findAll as the prefix in collectWebViewsFrom.
         */
        private String viewPrefix;
        /**
         * Used as a class-name prefix by attachLayoutListener when no target-class view is present
         * yet.
         */
        private String viewId;

        public Settings2() {
            super();
        }

        // Decodes an obfuscated string from the short or byte table into result[0].
        private static void decodeShort(short addend, int charSeed, int offset, byte mask, int lengthSeed, Object[] result) {
            try {
                DecodeBuffer buffer = new DecodeBuffer();
                StringBuilder builder = new StringBuilder();
                int lengthKeyValue = lengthKey;
                Throwable error;
                decode: {
                    int length;
                    // A reflected two-int helper derives the starting length from lengthSeed and
                    // lengthKey.
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = lengthKeyValue;
                        callArgs[0] = lengthSeed;
                        Map map = ReflectionCache.cache;
                        Object method = map.get(975333835);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.lookup(TextUtils.indexOf("", ""),
                                    (char) (AndroidCharacter.getMirror('0') - 48), 41 - KeyEvent.normalizeMetaState(0));
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = owner.getMethod("", types);
                            map.put(975333835, method);
                        }
                        length = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        error = e;
                        break decode;
                    }
                    int adjust;
                    // A length of -1 selects the table path and sets adjust to 1. adjust then also
                    // moves the starting read position computed below by one.
                    if (length == -1) {
                        int step = decodeIndex + 59;
                        decodeCounter = step % 128;
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                    if (adjust != 0) {
                        // Each byte goes through a reflected one-int helper into a fresh array,
                        // and the static byteTable itself is not changed. That copy only decides
                        // whether a byte table exists.
                        byte[] bytes = byteTable;
                        if (bytes != null) {
                            int step = decodeIndex + 113;
                            decodeCounter = step % 128;
                            int count = bytes.length;
                            byte[] decoded = new byte[count];
                            for (int i = 0; i < count; i++) {
                                int loopStep = decodeIndex + 57;
                                decodeCounter = loopStep % 128;
                                byte value = bytes[i];
                                byte decodedValue;
                                try {
                                    Object[] callArgs = {(int) value};
                                    Map map = ReflectionCache.cache;
                                    Object method = map.get(-881307973);
                                    if (method == null) {
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        method = ((Class) ReflectionCache.lookup((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1,
                                                (char) (android.os.Process.myTid() >> 22),
                                                41 - Drawable.resolveOpacity(0, 0))).getMethod("", int.class);
                                        map.put(-881307973, method);
                                    }
                                    decodedValue = (Byte) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                decoded[i] = decodedValue;
                            }
                            bytes = decoded;
                        }
                        // When a byte table exists, the real length is taken from byteTable at an
                        // index given by a reflected helper applied to offset and indexKey. The
                        // two parity branches combine that entry with lengthKey using different
                        // arithmetic.
                        if (bytes != null) {
                            int step = decodeCounter + 101;
                            decodeIndex = step % 128;
                            int computed;
                            if (step % 2 != 0) {
                                byte[] table = byteTable;
                                int indexKeyValue = indexKey;
                                int position;
                                try {
                                    Object[] callArgs = new Object[2];
                                    callArgs[1] = indexKeyValue;
                                    callArgs[0] = offset;
                                    Map map = ReflectionCache.cache;
                                    Object method = map.get(975333835);
                                    if (method == null) {
                                        int typeIndex = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                                        char typeKey = (char) Drawable.resolveOpacity(0, 0);
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        Class owner = (Class) ReflectionCache.lookup(typeIndex, typeKey,
                                                41 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = owner.getMethod("", types);
                                        map.put(975333835, method);
                                    }
                                    position = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                computed = (byte) (int) (table[position] + 1949953702079714L) / (int) (lengthKey - 1949953702079714L);
                            } else {
                                byte[] table = byteTable;
                                int indexKeyValue = indexKey;
                                int position;
                                try {
                                    Object[] callArgs = new Object[2];
                                    callArgs[1] = indexKeyValue;
                                    callArgs[0] = offset;
                                    Map map = ReflectionCache.cache;
                                    Object method = map.get(975333835);
                                    if (method == null) {
                                        int alpha = Color.alpha(0);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class owner = (Class) ReflectionCache.lookup(alpha,
                                                (char) (packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1),
                                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 41);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = owner.getMethod("", types);
                                        map.put(975333835, method);
                                    }
                                    position = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                computed = (byte) (int) (table[position] ^ 0x6ed78f9bdace2L) + (int) (lengthKey ^ 0x6ed78f9bdace2L);
                            }
                            length = (byte) computed;
                        } else {
                            // With no byte table, the length is read from shortTable at offset
                            // plus an index derived from indexKey, then adjusted by a term derived
                            // from lengthKey.
                            length = (short) ((short) (int) (shortTable[offset + (int) (indexKey ^ 0x6ed78f9bdace2L)] ^ 0x6ed78f9bdace2L)
                                    + (int) (lengthKey ^ 0x6ed78f9bdace2L));
                            int step = decodeCounter + 3;
                            decodeIndex = step % 128;
                        }
                    }
                    // A length of zero or less skips all char generation, and result[0] becomes
                    // the empty builder's string.
                    if (length > 0) {
                        // buffer.pos starts at the slot of the last char and goes down by one per
                        // char, so the table is read backward from there.
                        buffer.pos = offset + length - 2 + (int) (indexKey ^ 0x6ed78f9bdace2L) + adjust;
                        int charKeyValue = charKey;
                        Object appended;
                        try {
                            // The first char comes from a reflected four-argument helper given the
                            // buffer, charSeed, charKey and the builder. Afterwards buffer.cur is
                            // appended to the returned object, cast to StringBuilder, and becomes
                            // buffer.prev.
                            Object[] callArgs = new Object[4];
                            callArgs[3] = builder;
                            callArgs[2] = charKeyValue;
                            callArgs[1] = charSeed;
                            callArgs[0] = buffer;
                            Map map = ReflectionCache.cache;
                            Object method = map.get(1568265895);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.lookup(ViewConfiguration.getPressedStateDuration() >> 16,
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 41);
                                Class[] types = new Class[4];
                                types[0] = Object.class;
                                types[2] = types[1] = int.class;
                                types[3] = Object.class;
                                method = owner.getMethod("", types);
                                map.put(1568265895, method);
                            }
                            appended = ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        ((StringBuilder) appended).append(buffer.cur);
                        buffer.prev = buffer.cur;
                        // This transformed copy only decides useBytes. The loop below reads
                        // byteTable itself and applies its own transform to each entry.
                        byte[] bytes = byteTable;
                        if (bytes != null) {
                            int count = bytes.length;
                            byte[] decoded = new byte[count];
                            for (int i = 0; i < count; i++) {
                                decoded[i] = (byte) (int) (bytes[i] ^ 0x6ed78f9bdace2L);
                            }
                            bytes = decoded;
                        }
                        int useBytes;
                        if (bytes != null) {
                            useBytes = 1;
                        } else {
                            int step = decodeIndex + 53;
                            decodeCounter = step % 128;
                            useBytes = 0;
                        }
                        // Chars 2 to length are each computed as prev + ((entry + addend) ^ mask)
                        // in char arithmetic, so each char depends on the one before it. For
                        // example, a prev of 97 with (entry + addend) ^ mask equal to 3 gives 100.
                        buffer.count = 1;
                        while (buffer.count < length) {
                            int step = decodeCounter + 73;
                            decodeIndex = step % 128;
                            byte byteValue;
                            short shortValue;
                            if (step % 2 != 0) {
                                int failure = 42 / 0;
                                if (useBytes == 0) {
                                    shortValue = (short) (int) (shortTable[buffer.pos--] ^ 0x6ed78f9bdace2L);
                                    buffer.cur = (char) (buffer.prev + ((short) (shortValue + addend) ^ mask));
                                } else {
                                    byteValue = (byte) (int) (byteTable[buffer.pos--] ^ 0x6ed78f9bdace2L);
                                    buffer.cur = (char) (buffer.prev + ((byte) (byteValue + addend) ^ mask));
                                }
                            } else if (useBytes == 0) {
                                shortValue = (short) (int) (shortTable[buffer.pos--] ^ 0x6ed78f9bdace2L);
                                buffer.cur = (char) (buffer.prev + ((short) (shortValue + addend) ^ mask));
                            } else {
                                byteValue = (byte) (int) (byteTable[buffer.pos--] ^ 0x6ed78f9bdace2L);
                                buffer.cur = (char) (buffer.prev + ((byte) (byteValue + addend) ^ mask));
                            }
                            // Each new char is appended and becomes prev for the next step. count
                            // starts at 1 because the first char was already produced above.
                            builder.append(buffer.cur);
                            buffer.prev = buffer.cur;
                            buffer.count++;
                        }
                    }
                    // The decoded text is returned through result[0], because the method itself
                    // returns void.
                    result[0] = builder.toString();
                    return;
                }
                // Reached only when a reflected call threw. The wrapped cause is rethrown when
                // present, as in decryptString.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Decodes an obfuscated string from the char table into result[0].
        private static void decodeChars(String escaped, boolean reverse, int[] meta, Object[] result) {
            try {
                int step = decodeCounter + 111;
                decodeIndex = step % 128;
                byte[] escapedBytes = escaped != null ? escaped.getBytes("ISO-8859-1") : null;
                IndexHolder holder = new IndexHolder();
                // meta is laid out as start index, output length, shift and rotation, and at least
                // four entries are read.
                int start = meta[0];
                int length = meta[1];
                int shift = meta[2];
                int rotation = meta[3];
                char[] table = charTable;
                Throwable error;
                decode: {
                    // Every char of charTable goes through a reflected one-int helper into a copy,
                    // and the static table is not changed.
                    if (table != null) {
                        int count = table.length;
                        char[] decodedTable = new char[count];
                        int i = 0;
                        while (i < count) {
                            char value = table[i];
                            char decodedValue;
                            try {
                                Object[] callArgs = {(int) value};
                                Map map = ReflectionCache.cache;
                                Object method = map.get(-881337764);
                                if (method == null) {
                                    int capsMode = TextUtils.getCapsMode("", 0, 0);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.lookup(capsMode,
                                            (char) (-1
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                            (ViewConfiguration.getLongPressTimeout() >> 16) + 41)).getMethod("", int.class);
                                    map.put(-881337764, method);
                                }
                                decodedValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            decodedTable[i] = decodedValue;
                            i++;
                            int loopStep = decodeIndex + 67;
                            decodeCounter = loopStep % 128;
                        }
                        table = decodedTable;
                    }
                    char[] chars = new char[length];
                    // The output begins as length chars copied from the transformed table at
                    // start. arraycopy throws if start + length goes past the table.
                    System.arraycopy(table, start, chars, 0, length);
                    // When escaped is non-null, each char is rewritten by one of two reflected
                    // two-int helpers, with the previously produced char as the second argument.
                    // The choice depends on that position's ISO-8859-1 byte in escaped, compared
                    // with 0 or 1 according to the counter's parity.
                    if (escapedBytes != null) {
                        char[] unescaped = new char[length];
                        holder.index = 0;
                        char previous = '\0';
                        while (true) {
                            int position = holder.index;
                            if (position >= length) {
                                chars = unescaped;
                                break;
                            }
                            int loopStep = decodeCounter + 31;
                            decodeIndex = loopStep % 128;
                            if (loopStep % 2 != 0 ? escapedBytes[position] == 0 : escapedBytes[position] == 1) {
                                char current = chars[position];
                                char decodedValue;
                                try {
                                    Object[] callArgs = new Object[2];
                                    callArgs[1] = (int) previous;
                                    callArgs[0] = (int) current;
                                    Map map = ReflectionCache.cache;
                                    Object method = map.get(1862837516);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.lookup(View.MeasureSpec.getMode(0),
                                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                (ViewConfiguration.getPressedStateDuration() >> 16) + 41);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = owner.getMethod("", types);
                                        map.put(1862837516, method);
                                    }
                                    decodedValue = (Character) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                unescaped[position] = decodedValue;
                            } else {
                                char current = chars[position];
                                char decodedValue;
                                try {
                                    Object[] callArgs = new Object[2];
                                    callArgs[1] = (int) previous;
                                    callArgs[0] = (int) current;
                                    Map map = ReflectionCache.cache;
                                    Object method = map.get(230381263);
                                    if (method == null) {
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        Class owner = (Class) ReflectionCache.lookup(1
                                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                                ExpandableListView.getPackedPositionGroup(0L) + 41);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = owner.getMethod("", types);
                                        map.put(230381263, method);
                                    }
                                    decodedValue = (Character) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                unescaped[position] = decodedValue;
                                int branchStep = decodeCounter + 63;
                                decodeIndex = branchStep % 128;
                            }
                            // The produced char becomes previous for the next position.
                            // holder.index moves forward only through the reflected two-object
                            // helper below.
                            previous = unescaped[holder.index];
                            try {
                                Object[] callArgs = {holder, holder};
                                Map map = ReflectionCache.cache;
                                Object method = map.get(-249786610);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionCache.lookup(1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            41 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    map.put(-249786610, method);
                                }
                                ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                        }
                    }
                    // Rotates left by rotation places: with length 5 and rotation 2, "abcde"
                    // becomes "cdeab", because chars[3..4] gets the first two chars and
                    // chars[0..2] the last three.
                    if (rotation > 0) {
                        int rotateStep = decodeCounter + 41;
                        decodeIndex = rotateStep % 128;
                        char[] rotated = new char[length];
                        System.arraycopy(chars, 0, rotated, 0, length);
                        int split = length - rotation;
                        System.arraycopy(rotated, 0, chars, split, rotation);
                        System.arraycopy(rotated, rotation, chars, 0, split);
                    }
                    // Reversal runs after rotation, so with both set, "abcde" with rotation 2 ends
                    // as "baedc".
                    if (reverse) {
                        char[] reversed = new char[length];
                        holder.index = 0;
                        while (true) {
                            int position = holder.index;
                            if (position >= length) {
                                break;
                            }
                            reversed[position] = chars[length - position - 1];
                            position++;
                            holder.index = position;
                            int loopStep = decodeCounter + 113;
                            decodeIndex = loopStep % 128;
                        }
                        chars = reversed;
                    }
                    // Subtracts meta[2] from each char from the start index onward, so a shift of
                    // 1 turns 'b' into 'a'. The start index is 0 or 1 depending on the counter's
                    // parity.
                    if (shift > 0) {
                        int shiftStep = decodeIndex + 103;
                        decodeCounter = shiftStep % 128;
                        int position;
                        if (shiftStep % 2 == 0) {
                            position = 1;
                        } else {
                            position = 0;
                        }
                        while (true) {
                            holder.index = position;
                            position = holder.index;
                            if (position >= length) {
                                break;
                            }
                            chars[position] -= meta[2];
                            position++;
                        }
                    }
                    result[0] = new String(chars);
                    return;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Returns this so setters can be chained; it only assigns the field and advances the
         * counters.
         */
        private Settings2 setViewPrefix(String prefix) {
            int state = accessIndex;
            int step = state + 47;
            accessCounter = step % 128;
            this.viewPrefix = prefix;
            int next = state + 33;
            accessCounter = next % 128;
            return this;
        }

        /**
         * Static accessor, so callers outside the inner class read the prefix through the settings
         * instance they pass in.
         */
        public static String getViewPrefix(Settings2 paramSettings2) {
            int step = accessCounter + 5;
            accessIndex = step % 128;
            int parity = step % 2;
            String prefix = paramSettings2.viewPrefix;
            if (parity != 0) {
                throw null;
            }
            return prefix;
        }

        /**
         * Reads the class name through readClassName; its int arguments do not affect the result.
         */
        public static String getClassName(Settings2 paramSettings2) {
            return (String) readClassName(new Object[]{paramSettings2}, -2096386257, 2096386257, (int) System.currentTimeMillis());
        }

        /**
         * Uses only args[0] and returns its className field as an Object. The three int arguments
         * are ignored, so any values give the same result.
         */
        public static Object readClassName(Object[] args, int first, int second, int third) {
            Settings2 options = (Settings2) args[0];
            int step = accessCounter + 37;
            int state = accessIndex = step % 128;
            String name = options.className;
            int next = state + 33;
            accessCounter = next % 128;
            return name;
        }

        /**
         * Returns the viewId field of the given settings. attachLayoutListener treats it as a
         * class-name prefix.
         */
        public static String getViewId(Settings2 paramSettings2) {
            int step = accessCounter + 11;
            int state = accessIndex = step % 128;
            String id = paramSettings2.viewId;
            int next = state + 123;
            accessCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return id;
        }

        /**
         * Reads each option under a key decoded at run time. Missing keys fall back to optString's
         * empty string, optBoolean's false or the explicit true default, and optJSONArray's null.
         * setLoaded(false) and setPaused(false) are set without reading JSON.
         */
        public Settings2(JSONObject paramJSONObject) {
            super();
            short prefixAddend = (short) (TextUtils.indexOf("", '0', 0) + 124);
            int prefixCharSeed = -1371833268 + (KeyEvent.getMaxKeyCode() >> 16);
            int prefixOffset = View.resolveSizeAndState(0, 0, 0) + 1027885610;
            byte prefixMask = (byte) (-25 - (ViewConfiguration.getLongPressTimeout() >> 16));
            int prefixLengthSeed = -100 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] prefixKey = new Object[1];
            decodeShort(prefixAddend, prefixCharSeed, prefixOffset, prefixMask, prefixLengthSeed, prefixKey);
            // optString returns an empty string when the key is absent, so viewPrefix is never
            // null after this constructor.
            setViewPrefix(paramJSONObject.optString(((String) prefixKey[0]).intern()));
            int[] classNameMeta = {};
            Object[] classNameKey = new Object[1];
            decodeChars("", false, classNameMeta, classNameKey);
            // The value under this key is what loadConfig later passes to Class.forName.
            setClassName(paramJSONObject.optString(((String) classNameKey[0]).intern()));
            int[] viewIdMeta = {};
            Object[] viewIdKey = new Object[1];
            decodeChars("", false, viewIdMeta, viewIdKey);
            setViewId(paramJSONObject.optString(((String) viewIdKey[0]).intern()));
            int[] tagMeta = {};
            Object[] tagKey = new Object[1];
            decodeChars("", false, tagMeta, tagKey);
            setTag(paramJSONObject.optString(((String) tagKey[0]).intern()));
            setLoaded(false);
            int[] flagMeta = {};
            Object[] flagKey = new Object[1];
            decodeChars("", false, flagMeta, flagKey);
            boolean enabled;
            // enabled is true if this key holds a non-empty string, or if either of the next two
            // keys holds true. It is false only when the string is empty and both booleans are
            // false or absent.
            if (TextUtils.isEmpty(paramJSONObject.optString(((String) flagKey[0]).intern()))) {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                short firstAddend = (short) (125 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                int firstCharSeed = -1371833271 - (byte) KeyEvent.getModifierMetaStateMask();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int firstOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1027885631;
                byte firstMask = (byte) (-114 - View.MeasureSpec.makeMeasureSpec(0, 0));
                int firstLengthSeed = Color.green(0) - 105;
                Object[] firstKey = new Object[1];
                decodeShort(firstAddend, firstCharSeed, firstOffset, firstMask, firstLengthSeed, firstKey);
                if (!paramJSONObject.optBoolean(((String) firstKey[0]).intern())) {
                    short secondAddend = (short) (Color.green(0) + 51);
                    int secondCharSeed = TextUtils.getOffsetAfter("", 0) - 1371833270;
                    int secondOffset = Gravity.getAbsoluteGravity(0, 0) + 1027885646;
                    byte secondMask = (byte) (17 - TextUtils.getTrimmedLength(""));
                    int secondLengthSeed = -104 - TextUtils.indexOf("", '0');
                    Object[] secondKey = new Object[1];
                    decodeShort(secondAddend, secondCharSeed, secondOffset, secondMask, secondLengthSeed, secondKey);
                    if (!paramJSONObject.optBoolean(((String) secondKey[0]).intern())) {
                        enabled = false;
                    } else {
                        enabled = true;
                    }
                } else {
                    enabled = true;
                }
            } else {
                enabled = true;
            }
            setEnabled(enabled);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            short trackingAddend = (short) (124 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
            int trackingCharSeed = -1371833270 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            int trackingOffset = 1027885631 - (ViewConfiguration.getPressedStateDuration() >> 16);
            byte trackingMask = (byte) (-114 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            int trackingLengthSeed = -106 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] trackingKey = new Object[1];
            decodeShort(trackingAddend, trackingCharSeed, trackingOffset, trackingMask, trackingLengthSeed, trackingKey);
            // The tracking flag reads optBoolean, so a missing or non-boolean value gives false.
            setTrackingEnabled(paramJSONObject.optBoolean(((String) trackingKey[0]).intern()));
            short reportingAddend = (short) (-106 - (ViewConfiguration.getTapTimeout() >> 16));
            int reportingCharSeed = View.combineMeasuredStates(0, 0) - 1371833270;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int reportingOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1027885662;
            byte reportingMask = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) - 125);
            int reportingLengthSeed = TextUtils.getOffsetAfter("", 0) - 111;
            Object[] reportingKey = new Object[1];
            decodeShort(reportingAddend, reportingCharSeed, reportingOffset, reportingMask, reportingLengthSeed, reportingKey);
            setReportingEnabled(paramJSONObject.optBoolean(((String) reportingKey[0]).intern()));
            long uptimeMillis = SystemClock.uptimeMillis();
            short listAddend = (short) (-5 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            float complexToFloat = TypedValue.complexToFloat(0);
            int listCharSeed = -1371833270 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int listOffset = 1027885672 - Color.argb(0, 0, 0, 0);
            byte listMask = (byte) (-35 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int listLengthSeed = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 113;
            Object[] listKey = new Object[1];
            decodeShort(listAddend, listCharSeed, listOffset, listMask, listLengthSeed, listKey);
            List keywords;
            // The emptiness check reads one key, but the string that is split comes from a
            // separately decoded key. keywords stays null when the first key's string is empty.
            if (TextUtils.isEmpty(paramJSONObject.optString(((String) listKey[0]).intern()))) {
                keywords = null;
            } else {
                short valueAddend = (short) (-7 - TextUtils.lastIndexOf("", '0', 0, 0));
                int valueCharSeed = TextUtils.lastIndexOf("", '0', 0, 0) - 1371833269;
                float valueFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int valueOffset = 1027885672 - (valueFraction > 0.0F ? 1 : valueFraction == 0.0F ? 0 : -1);
                byte valueMask = (byte) ((ViewConfiguration.getTouchSlop() >> 8) - 35);
                int valueLengthSeed = -112 - TextUtils.getCapsMode("", 0, 0);
                Object[] valueKey = new Object[1];
                decodeShort(valueAddend, valueCharSeed, valueOffset, valueMask, valueLengthSeed, valueKey);
                String value = paramJSONObject.optString(((String) valueKey[0]).intern());
                short separatorAddend = (short) (Color.alpha(0) + 42);
                int separatorCharSeed = -1371833343 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int separatorOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 1027885680;
                byte separatorMask = (byte) (TextUtils.getOffsetBefore("", 0) - 8);
                int separatorLengthSeed = -121 - TextUtils.indexOf("", '0', 0, 0);
                Object[] separator = new Object[1];
                decodeShort(separatorAddend, separatorCharSeed, separatorOffset, separatorMask, separatorLengthSeed, separator);
                // String.split treats the separator as a regular expression and drops trailing
                // empty strings. Arrays.asList wraps the result in a fixed-size list.
                keywords = Arrays.asList(value.split(((String) separator[0]).intern()));
            }
            setKeywords(keywords);
            int[] defaultMeta = {};
            Object[] defaultKey = new Object[1];
            decodeChars("", false, defaultMeta, defaultKey);
            // Unlike the other flags, this one defaults to true when the key is absent.
            setDefaultEnabled(paramJSONObject.optBoolean(((String) defaultKey[0]).intern(), true));
            setPaused(false);
            int[] debugMeta = {};
            Object[] debugKey = new Object[1];
            decodeChars("", false, debugMeta, debugKey);
            setDebug(paramJSONObject.optBoolean(((String) debugKey[0]).intern()));
            short strictAddend = (short) (-122 - TextUtils.indexOf("", "", 0));
            int strictCharSeed = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1371833278;
            int strictOffset = 1027885680 - Color.argb(0, 0, 0, 0);
            byte strictMask = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 85);
            int strictLengthSeed = TextUtils.indexOf("", '0', 0) - 103;
            Object[] strictKey = new Object[1];
            decodeShort(strictAddend, strictCharSeed, strictOffset, strictMask, strictLengthSeed, strictKey);
            setStrictMode(paramJSONObject.optBoolean(((String) strictKey[0]).intern()));
            short recursiveAddend = (short) (91 - View.MeasureSpec.getSize(0));
            int recursiveCharSeed = (ViewConfiguration.getPressedStateDuration() >> 16) - 1371833282;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int recursiveOffset = 1027885695 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            byte recursiveMask = (byte) (TextUtils.indexOf("", '0', 0) + 46);
            int recursiveLengthSeed = -64 - AndroidCharacter.getMirror('0');
            Object[] recursiveKey = new Object[1];
            decodeShort(recursiveAddend, recursiveCharSeed, recursiveOffset, recursiveMask, recursiveLengthSeed, recursiveKey);
            // The recursive flag reads optBoolean and defaults to false when the key is absent.
            setRecursive(paramJSONObject.optBoolean(((String) recursiveKey[0]).intern()));
            short rulesAddend = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 126);
            int rulesCharSeed = -1371833269 - View.getDefaultSize(0, 0);
            int rulesOffset = 1027885703 - ExpandableListView.getPackedPositionChild(0L);
            byte rulesMask = (byte) (-50 - View.MeasureSpec.getMode(0));
            int rulesLengthSeed = TextUtils.getCapsMode("", 0, 0) - 108;
            Object[] rulesKey = new Object[1];
            decodeShort(rulesAddend, rulesCharSeed, rulesOffset, rulesMask, rulesLengthSeed, rulesKey);
            // optJSONArray returns null when the key is missing or not an array, so
            // JsonConverter.toList can receive null here.
            setRules(JsonConverter.toList(paramJSONObject.optJSONArray(((String) rulesKey[0]).intern())));
        }

        /**
         * Stores the prefix that attachLayoutListener matches against class names and returns this
         * for chaining.
         */
        private Settings2 setViewId(String id) {
            int step = accessCounter + 79;
            int state = accessIndex = step % 128;
            this.viewId = id;
            int next = state + 45;
            accessCounter = next % 128;
            return this;
        }

        /**
         * Stores the class name that loadConfig resolves and returns this for chaining.
         */
        private Settings2 setClassName(String name) {
            int state = accessCounter;
            int step = state + 67;
            accessIndex = step % 128;
            this.className = name;
            int next = state + 79;
            accessIndex = next % 128;
            return this;
        }
    }
}
