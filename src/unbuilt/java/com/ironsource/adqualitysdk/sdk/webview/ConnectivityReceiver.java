/*
 * Tracks network connectivity: the constructor registers this receiver on the application context,
 * and onReceive passes each intent to a ReceiveTask submitted to TaskExecutor. That task checks
 * the active network through checkConnection and schedules ConnectTask, DisconnectTask or
 * RefreshTask. Those tasks write the connected flag through setConnectedFlag and reach listeners
 * through dispatchNotify or refreshListeners. The flag and the listener set are guarded by the
 * instance monitor, and the action, the service name and the log text are rebuilt at run time by
 * decode from cipherKey and cipherAlphabet, so initCipher must run first. The static branchSeed
 * and branchState counters are shared across methods, so the order of calls changes which branch
 * each one takes.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.yandex.mobile.ads.impl.v52;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Registration happens in the constructor, so each instance stays registered with the application
 * context until unregister is called on it.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * decodeState and decodeSeed are counters updated inside decode. Each update stores a sum mod
     * 128, and decodeSeed starts at 1, so both stay within 0..127.
     */
    private static int decodeState;
    private static int decodeSeed = 1;
    /**
     * Key character read by decode. After the reflective char mapping it is also the grid width in
     * every row * key + column index.
     */
    private static char cipherKey;
    /**
     * branchSeed and branchState are advanced mod 128 by many methods, and the parity of each sum
     * picks a branch. Because they are static, every instance shares them.
     */
    private static int branchSeed = 1;
    /**
     * Alphabet indexed by the grid positions that decode computes. It is set by initCipher and is
     * only read, never changed, by decode.
     */
    private static char[] cipherAlphabet;
    /**
     * Decoded once in the static initializer and interned. It is passed as the first DebugLog
     * argument and, through getAppId, as ReceiveTask's log and error tag.
     */
    private static String appId;
    private static int branchState;
    /**
     * Application context. The same object is used to register in the constructor and to
     * unregister, so the two calls match.
     */
    private Context context;
    /**
     * Last state written by setConnected. It stays false until a ConnectTask sets it to true.
     */
    private boolean connected = false;
    /**
     * A HashSet, so adding a listener twice keeps one entry and removing an absent one changes
     * nothing. It is read and written only under this object's monitor.
     */
    private Set<ConnectivityListener> listeners = new HashSet<>();

    static {
        // initCipher must come first because the decode call just below reads cipherKey and
        // cipherAlphabet.
        initCipher();
        // The length and offset come from platform calls with fixed inputs. complexToFloat(0) is
        // 0.0, so its sign term is 0 and the offset byte is 42.
        int i = KeyEvent.getDeadChar(0, 0) + 20;
        float complexToFloat = TypedValue.complexToFloat(0);
        byte b = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 42);
        Object[] out = new Object[1];
        decode(i, b, "", out);
        appId = ((String) out[0]).intern();
        // With branchSeed at its initial 1, the sum is 76, so branchState becomes 76 and the even
        // branch is taken.
        int i1 = branchSeed + 75;
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Logs a decoded message, then registers for one decoded action. The receiver keeps the
     * application context rather than the caller's context, and unregister later uses that same
     * context.
     */
    public ConnectivityReceiver(Context context) {
        this.context = context.getApplicationContext();
        Object[] logArgs = new Object[2];
        logArgs[0] = appId;
        // getJumpTapTimeout is far below 65536, so shifting it right by 16 gives 0 and the message
        // length is 30.
        int i = (ViewConfiguration.getJumpTapTimeout() >> 16) + 30;
        byte b = (byte) (ExpandableListView.getPackedPositionChild(0L) + 124);
        Object[] os1 = new Object[1];
        decode(i, b, "", os1);
        logArgs[1] = ((String) os1[0]).intern();
        DebugLog.log(logArgs, -147288487, 147288490, (int) System.currentTimeMillis());
        IntentFilter filter = new IntentFilter();
        // Color.argb(0, 0, 0, 0) is 0, so the decoded action has length 36.
        int i1 = Color.argb(0, 0, 0, 0) + 36;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte b1 = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 52);
        Object[] os2 = new Object[1];
        decode(i1, b1, "", os2);
        filter.addAction(((String) os2[0]).intern());
        // Registration is the last step, so intents start arriving only after the filter holds its
        // action and the log line is written.
        this.context.registerReceiver(this, filter);
    }

    /**
     * Sets the key and the alphabet that every decode call reads. The static initializer calls
     * this before its own decode call, and any other decode call depends on that order.
     */
    public static void initCipher() {
        cipherKey = '\u8ecb';
        cipherAlphabet = new char[]{};
    }

    // Decodes an encoded string of the given length; the result is stored in out[0].
    private static void decode(int count, byte offset, String encoded, Object[] out) {
        // A null encoded string passes through as a null input array.
        try {
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // DecodeState carries the current pair index, the two input characters and the row and
            // column values that the helpers below read, across the steps of one call.
            DecodeState state = new DecodeState();
            char[] alphabet = cipherAlphabet;
            Throwable e;
            // A reflective failure breaks out of this block with e set. That skips the assignment
            // to out[0], so the error path below is the only way out.
            decoding: {
                // When an alphabet is present, each character goes through the cached int-to-char
                // method, and the mapped copy replaces the alphabet for this call only; the static
                // field keeps its value.
                if (alphabet != null) {
                    int length = alphabet.length;
                    char[] mapped = new char[length];
                    int i1 = 0;
                    while (i1 < length) {
                        int i2 = decodeSeed + 71;
                        decodeState = i2 % 128;
                        if (i2 % 2 != 0) {
                            char c = alphabet[i1];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                // The method is looked up once under key -881546301 in
                                // ReflectionCache.methodCache and reused afterwards, including by
                                // the key conversion below.
                                Map map = ReflectionCache.methodCache;
                                Object o = map.get(-881546301);
                                if (o == null) {
                                    o = ((Class) ReflectionCache.resolveClass(Color.red(0), (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                            41 - TextUtils.getOffsetBefore("", 0))).getMethod("", int.class);
                                    map.put(-881546301, o);
                                }
                                charValue = (Character) ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decoding;
                            }
                            mapped[i1] = charValue;
                            i1 >>>= 1;
                            continue;
                        }
                        char c = alphabet[i1];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methodCache;
                            Object o = map.get(-881546301);
                            if (o == null) {
                                o = ((Class) ReflectionCache.resolveClass(ViewConfiguration.getTapTimeout() >> 16,
                                        (char) TextUtils.getTrimmedLength(""), Color.green(0) + 41))
                                        .getMethod("", int.class);
                                map.put(-881546301, o);
                            }
                            charValue = (Character) ((Method) o).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decoding;
                        }
                        mapped[i1] = charValue;
                        i1++;
                    }
                    alphabet = mapped;
                }
                // The key character goes through the same cached int-to-char method as the
                // alphabet before it is used as a width.
                char c = cipherKey;
                char key;
                try {
                    Object[] args = {(int) c};
                    Map map = ReflectionCache.methodCache;
                    Object o = map.get(-881546301);
                    if (o == null) {
                        o = ((Class) ReflectionCache.resolveClass(TextUtils.getOffsetAfter("", 0), (char) KeyEvent.keyCodeFromString(""),
                                41 - (android.os.Process.myPid() >> 22))).getMethod("", int.class);
                        map.put(-881546301, o);
                    }
                    key = (Character) ((Method) o).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break decoding;
                }
                // output holds exactly count characters. For an odd count, the last one is decoded
                // alone by subtracting offset and the pair loop stops before it; for example,
                // count 7 gives output[6] = input[6] - offset and pairs at 0, 2 and 4.
                char[] output = new char[count];
                int i1;
                if (count % 2 != 0) {
                    i1 = count - 1;
                    output[i1] = (char) (input[i1] - offset);
                } else {
                    i1 = count;
                }
                // When fewer than two characters remain for pairing (count 0 or 1), the pair loop
                // is skipped and only the final XOR pass runs.
                if (i1 > 1) {
                    int i2 = decodeSeed + 99;
                    decodeState = i2 % 128;
                    int i3 = i2 % 2;
                    state.index = 0;
                    // Characters are decoded in pairs.
                    while (true) {
                        int i4 = state.index;
                        if (i4 >= i1) {
                            break;
                        }
                        int i5 = decodeSeed + 93;
                        int i6 = i5 % 128;
                        decodeState = i6;
                        int i7 = i5 % 2;
                        char c1 = input[i4];
                        state.first = c1;
                        char c2 = input[i4 + 1];
                        state.second = c2;
                        // Two equal characters are not looked up in the grid; each one is simply
                        // shifted back by offset.
                        if (c1 == c2) {
                            i6 += 55;
                            decodeSeed = i6 % 128;
                            int i8 = i6 % 2;
                            output[i4] = (char) (c1 - offset);
                            i4++;
                            output[i4] = (char) (c2 - offset);
                        } else {
                            Map map;
                            int intValue;
                            try {
                                // The thirteen-argument call receives state and key, and its
                                // integer result is compared with state.secondColumn. Its method
                                // is cached under -1705462189 and also reused by ReceiveTask's
                                // decode through the same map.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) key;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) key;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) key;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) key;
                                args[1] = state;
                                args[0] = state;
                                map = ReflectionCache.methodCache;
                                Object o = map.get(-1705462189);
                                if (o == null) {
                                    int offsetBefore = TextUtils.getOffsetBefore("", 0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class c3 = (Class) ReflectionCache.resolveClass(offsetBefore,
                                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            Drawable.resolveOpacity(0, 0) + 41);
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> c4 = int.class;
                                    parameterTypes[2] = c4;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = c4;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = c4;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = c4;
                                    parameterTypes[12] = Object.class;
                                    o = c3.getMethod("", parameterTypes);
                                    map.put(-1705462189, o);
                                }
                                intValue = (Integer) ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decoding;
                            }
                            int i8 = state.secondColumn;
                            // When the result equals secondColumn, a second cached call (key
                            // 1445588609) gives the alphabet index for the first character, and
                            // the second comes from secondRow * key + secondColumn.
                            if (intValue == i8) {
                                int intValue1;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) key;
                                    args[8] = state;
                                    args[7] = (int) key;
                                    args[6] = (int) key;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) key;
                                    args[2] = (int) key;
                                    args[1] = state;
                                    args[0] = state;
                                    Object o = map.get(1445588609);
                                    if (o == null) {
                                        Class c3 = (Class) ReflectionCache.resolveClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                                (char) (48 - AndroidCharacter.getMirror('0')),
                                                41 - View.MeasureSpec.getMode(0));
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> c4 = int.class;
                                        parameterTypes[2] = c4;
                                        parameterTypes[3] = c4;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = c4;
                                        parameterTypes[7] = c4;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = c4;
                                        parameterTypes[10] = Object.class;
                                        o = c3.getMethod("", parameterTypes);
                                        map.put(1445588609, o);
                                    }
                                    intValue1 = (Integer) ((Method) o).invoke(null, args);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break decoding;
                                }
                                // The second index is built from the second character's row and
                                // column with key as the row width.
                                int i9 = state.secondRow * key + state.secondColumn;
                                int i10 = state.index;
                                output[i10] = alphabet[intValue1];
                                output[i10 + 1] = alphabet[i9];
                            } else {
                                int i9 = state.firstRow;
                                int i10 = state.secondRow;
                                // Same row: both columns are replaced through v52.b with key, and
                                // the new values are stored back into state before indexing.
                                if (i9 == i10) {
                                    int i11 = state.firstColumn = v52.b(state.firstColumn, key, 1, key);
                                    int i12 = state.secondColumn = v52.b(i8, key, 1, key);
                                    int i13 = state.index;
                                    output[i13] = alphabet[i9 * key + i11];
                                    output[i13 + 1] = alphabet[i10 * key + i12];
                                } else {
                                    int i11 = i10 * key + state.firstColumn;
                                    int i12 = state.index;
                                    output[i12] = alphabet[i9 * key + i8];
                                    output[i12 + 1] = alphabet[i11];
                                }
                            }
                        }
                        // index advances by two per pair, and i1 is even here, so the loop ends
                        // exactly at i1.
                        state.index += 2;
                    }
                }
                // Every output character, including an odd trailing one, is XORed with 0x359a
                // after the substitution.
                int i2 = 0;
                while (i2 < count) {
                    int i3 = decodeSeed + 73;
                    int i4 = decodeState = i3 % 128;
                    int i5 = i3 % 2;
                    output[i2] ^= 0x359a;
                    i2++;
                    int i6 = i4 + 113;
                    decodeSeed = i6 % 128;
                    int i7 = i6 % 2;
                }
                out[0] = new String(output);
                return;
            }
            // Reflective calls wrap the helper's own exception in InvocationTargetException, so
            // the cause is thrown when present; otherwise the reflective error itself is thrown.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // rethrow passes the throwable on unchanged, which lets checked throwables leave this
            // method without being declared.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns null for a null context. Otherwise it asks the decoded system service, cast to
     * ConnectivityManager, for the active network, and that result can itself be null when there
     * is none.
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        int i = branchSeed + 29;
        int i1 = i % 128;
        branchState = i1;
        if (i % 2 != 0) {
            throw null;
        }
        if (context != null) {
            i1 += 63;
            branchSeed = i1 % 128;
            Object o;
            // The counter parity picks one of two argument sets for decoding the service name.
            if (i1 % 2 == 0) {
                int i2 = 87 - (ViewConfiguration.getLongPressTimeout() - 98);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
                byte b = (byte) (40 % (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                Object[] out = new Object[1];
                decode(i2, b, "", out);
                o = out[0];
            } else {
                // getLongPressTimeout is below 65536, so the shift yields 0 and the name length is
                // 12.
                int i2 = (ViewConfiguration.getLongPressTimeout() >> 16) + 12;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte b = (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 54);
                Object[] out = new Object[1];
                decode(i2, b, "", out);
                o = out[0];
            }
            return ((ConnectivityManager) context.getSystemService(((String) o).intern())).getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * Copies under the lock, so callers iterate a snapshot. Listeners added or removed during a
     * callback affect only later passes and do not disturb the iteration in progress.
     */
    private synchronized Set<ConnectivityListener> copyListeners() {
        Set<ConnectivityListener> copy = new HashSet<>(this.listeners);
        int i = branchSeed + 5;
        branchState = i % 128;
        if (i % 2 != 0) {
            int i1 = 68 / 0;
            return copy;
        }
        return copy;
    }

    /**
     * Synchronized like setConnected, so a reader on any thread sees the flag last written under
     * the monitor.
     */
    public final synchronized boolean isConnected() {
        int i = branchState;
        int i1 = i + 75;
        branchSeed = i1 % 128;
        if (i1 % 2 != 0) {
            boolean connected = this.connected;
            i += 53;
            branchSeed = i % 128;
            int i2 = i % 2;
            return connected;
        }
        throw null;
    }

    /**
     * Yields true only when an active network exists and reports itself connected, after logging a
     * decoded prefix followed by NetworkInfo.getTypeName. A null context or no active network
     * returns false without logging.
     */
    private static boolean reportConnection(Context context) {
        int i = branchSeed + 1;
        branchState = i % 128;
        int i1 = i % 2;
        NetworkInfo networkInfo = getNetworkInfo(context);
        // The null check comes first because getNetworkInfo returns null for a null context and
        // getActiveNetworkInfo can return null.
        if (networkInfo != null && networkInfo.isConnected()) {
            Object[] logArgs = new Object[2];
            logArgs[0] = appId;
            StringBuilder builder = new StringBuilder();
            int i2 = 8 - TextUtils.getOffsetAfter("", 0);
            byte b = (byte) (113 - TextUtils.getOffsetBefore("", 0));
            Object[] os1 = new Object[1];
            decode(i2, b, "", os1);
            StringBuilder builder1 = builder.append(((String) os1[0]).intern()).append(networkInfo.getTypeName());
            int i3 = 10 - android.os.Process.getGidForName("");
            byte b1 = (byte) (90 - KeyEvent.getDeadChar(0, 0));
            Object[] os2 = new Object[1];
            decode(i3, b1, "", os2);
            logArgs[1] = androidx.appcompat.app.c_2.a((String) os2[0], builder1);
            DebugLog.log(logArgs, -211567472, 211567474, (int) System.currentTimeMillis());
            int i4 = branchSeed + 57;
            branchState = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return true;
        }
        int i2 = branchState + 53;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        return false;
    }

    /**
     * Writes the flag under this object's monitor. The tasks reach it only through
     * setConnectedFlag.
     */
    private synchronized void setConnected(boolean connected) {
        int i = branchState + 63;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            this.connected = connected;
            return;
        }
        this.connected = connected;
        throw null;
    }

    /**
     * Notifies listeners with this receiver as the sole element of args, the same path ConnectTask
     * takes.
     */
    public final void broadcastChange() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatchNotify(new Object[]{this}, 807492775, -807492775,
                ((Integer) System.class.getMethod("", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Forwards args to notifyListeners and returns its null result. args[0] must be a
     * ConnectivityReceiver, or the cast there fails.
     */
    public static Object dispatchNotify(Object[] args, int i, int i1, int i2) {
        return notifyListeners(args);
    }

    /**
     * Calls onConnectivityChanged on the listeners of a snapshot. This method is not synchronized,
     * so callbacks run without the receiver's monitor held and may call addListener,
     * removeListener or isConnected.
     */
    private static Object notifyListeners(Object[] args) {
        ConnectivityReceiver receiver = (ConnectivityReceiver) args[0];
        int i = branchState + 55;
        branchSeed = i % 128;
        int i1 = i % 2;
        // The snapshot is taken once, so a listener removed by a callback can still receive this
        // pass.
        Iterator<ConnectivityListener> iterator = receiver.copyListeners().iterator();
        while (iterator.hasNext()) {
            int i2 = branchState + 117;
            branchSeed = i2 % 128;
            if (i2 % 2 == 0) {
                iterator.next().onConnectivityChanged();
                throw null;
            }
            iterator.next().onConnectivityChanged();
        }
        int i2 = branchSeed + 123;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    /**
     * Delegates to reportConnection with the given context. True means an active, connected
     * network was found, and ReceiveTask uses it to choose between ConnectTask and DisconnectTask.
     */
    public static boolean checkConnection(ConnectivityReceiver connectivityReceiver, Context context) {
        int i = branchState + 1;
        branchSeed = i % 128;
        int i1 = i % 2;
        boolean reportConnection = reportConnection(context);
        int i2 = branchSeed + 71;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 54 / 0;
        }
        return reportConnection;
    }

    /**
     * Static entry point used by ConnectTask, DisconnectTask and RefreshTask, so their writes go
     * through the synchronized setter.
     */
    public static void setConnectedFlag(ConnectivityReceiver connectivityReceiver, boolean connected) {
        int i = branchSeed + 19;
        branchState = i % 128;
        int i1 = i % 2;
        connectivityReceiver.setConnected(connected);
        if (i1 != 0) {
            throw null;
        }
        int i2 = branchState + 41;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Unregisters from the same application context used in the constructor. Android throws
     * IllegalArgumentException for a receiver that is not currently registered, so call this once
     * per instance.
     */
    public final void unregister() {
        int i = branchState + 49;
        branchSeed = i % 128;
        int i1 = i % 2;
        // After this call no further intents reach onReceive, but tasks already submitted can
        // still run.
        this.context.unregisterReceiver(this);
        int i2 = branchSeed + 47;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Only wraps the intent and context in a ReceiveTask and submits it, leaving the action check
     * and the network query to that task.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        TaskExecutor.submit(new ReceiveTask(this, intent, context));
        int i = branchState + 75;
        branchSeed = i % 128;
        int i1 = i % 2;
    }

    /**
     * Adds under the monitor. A listener that is already present stays as a single entry, and it
     * takes part in notification passes that start after this call.
     */
    public final synchronized void addListener(ConnectivityListener connectivityListener) {
        int i = branchSeed + 97;
        branchState = i % 128;
        if (i % 2 == 0) {
            this.listeners.add(connectivityListener);
            return;
        }
        this.listeners.add(connectivityListener);
        throw null;
    }

    /**
     * Removes under the monitor. A pass already iterating its snapshot is not affected.
     */
    public final synchronized void removeListener(ConnectivityListener connectivityListener) {
        int i = branchState + 13;
        branchSeed = i % 128;
        int i1 = i % 2;
        this.listeners.remove(connectivityListener);
        int i2 = branchSeed + 101;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Returns the value decoded in the static initializer, which ReceiveTask uses as its log and
     * error tag.
     */
    public static String getAppId() {
        int i = branchState + 11;
        int i1 = branchSeed = i % 128;
        int i2 = i % 2;
        String str = appId;
        int i3 = i1 + 17;
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 97 / 0;
        }
        return str;
    }

    /**
     * Walks a snapshot from copyListeners. DisconnectTask calls it after clearing the flag, and
     * RefreshTask calls it before clearing the flag.
     */
    public final void refreshListeners() {
        int i = branchState + 7;
        branchSeed = i % 128;
        Iterator<ConnectivityListener> it;
        if (i % 2 == 0) {
            // Both branches take the snapshot through copyListeners, so the iteration never
            // touches the live set.
            it = copyListeners().iterator();
            int i1 = 47 / 0;
        } else {
            it = copyListeners().iterator();
        }
        while (it.hasNext()) {
            int i1 = branchSeed + 41;
            branchState = i1 % 128;
            int i2 = i1 % 2;
            ConnectivityListener listener = it.next();
        }
    }

    /**
     * The cast targets a type parameter that erases to Throwable, so the throw escapes
     * checked-exception rules. The RuntimeException return type lets callers write throw
     * rethrow(e) as a statement that ends the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
