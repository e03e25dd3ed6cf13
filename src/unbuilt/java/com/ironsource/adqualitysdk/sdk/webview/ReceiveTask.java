/*
 * Does the per-broadcast work for ConnectivityReceiver. execute ignores intents whose action
 * differs from a decoded name, logs, and then picks the follow-up task: a true value in a decoded
 * boolean extra schedules RefreshTask, and otherwise checkConnection decides between ConnectTask
 * and DisconnectTask. Those tasks reach the receiver through this object's connectivity field. An
 * Exception thrown inside execute is passed to ErrorReporter and not rethrown. decode follows the
 * same pair substitution as the receiver's decoder, but with its own cipher fields set at
 * declaration.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.yandex.mobile.ads.impl.v52;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * One instance is built per received intent, holding the receiver, the intent and the context that
 * onReceive was given.
 */
final class ReceiveTask extends Task2 {
    /**
     * Counters stored mod 128 in decode and execute. They are separate from the receiver's fields
     * of the same names.
     */
    private static int decodeState;
    private static int decodeSeed = 1;
    private static int branchState;
    private static int branchSeed = 1;
    /**
     * Key and alphabet for this class's decode. They are set at declaration, so they are ready
     * before any static use.
     */
    private static char cipherKey = '\u8ecb';
    private static char[] cipherAlphabet = {};
    /**
     * Package-private so that ConnectTask, DisconnectTask and RefreshTask can reach the receiver
     * through the task that created them.
     */
    final ConnectivityReceiver connectivity;
    /**
     * The context that onReceive received. It is passed to checkConnection for the network query.
     */
    private Context context;
    /**
     * Broadcast intent whose action and boolean extra execute examines.
     */
    private Intent intent;

    /**
     * Stores the three values without checks. A null intent or receiver fails only later, inside
     * execute or the follow-up task.
     */
    public ReceiveTask(ConnectivityReceiver connectivityReceiver, Intent intent, Context context) {
        this.connectivity = connectivityReceiver;
        this.intent = intent;
        this.context = context;
    }

    // Decodes an encoded string of the given length; the result is stored in out[0].
    private static void decode(int count, byte offset, String encoded, Object[] out) {
        try {
            Object o;
            // A null string yields a null input array, while any other string is copied into a
            // fresh char array.
            if (encoded != null) {
                int i1 = decodeState + 115;
                decodeSeed = i1 % 128;
                int i2 = i1 % 2;
                o = encoded.toCharArray();
            } else {
                o = encoded;
            }
            char[] input = (char[]) o;
            // DecodeState holds the pair index, the two current characters and the row and column
            // values read after each grid call.
            DecodeState state = new DecodeState();
            char[] alphabet = cipherAlphabet;
            Throwable e;
            // A failed reflective call sets e and leaves this block before out[0] is written, so
            // the code after the block only rethrows.
            decoding: {
                // When an alphabet exists, its characters are mapped through the cached
                // int-to-char method into a local copy, leaving cipherAlphabet untouched.
                if (alphabet != null) {
                    int length = alphabet.length;
                    char[] mapped = new char[length];
                    int i1 = decodeState + 19;
                    decodeSeed = i1 % 128;
                    int i2 = i1 % 2;
                    int i3 = 0;
                    while (i3 < length) {
                        int i4 = decodeSeed + 5;
                        decodeState = i4 % 128;
                        if (i4 % 2 != 0) {
                            char c = alphabet[i3];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Map map = ReflectionCache.methodCache;
                                // The method is cached under -881546301 in the map shared with
                                // ConnectivityReceiver, so whichever class resolves it first
                                // supplies it to both.
                                Object o1 = map.get(-881546301);
                                if (o1 == null) {
                                    o1 = ((Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "", 0),
                                            (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 41)).getMethod("", int.class);
                                    map.put(-881546301, o1);
                                }
                                charValue = (Character) ((Method) o1).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decoding;
                            }
                            mapped[i3] = charValue;
                            i3--;
                            continue;
                        }
                        char c = alphabet[i3];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methodCache;
                            Object o1 = map.get(-881546301);
                            if (o1 == null) {
                                int i5 = -1 - ImageFormat.getBitsPerPixel(0);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                o1 = ((Class) ReflectionCache.resolveClass(i5,
                                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 1), 41 - TextUtils.getOffsetBefore("", 0))).getMethod("", int.class);
                                map.put(-881546301, o1);
                            }
                            charValue = (Character) ((Method) o1).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decoding;
                        }
                        mapped[i3] = charValue;
                        i3++;
                    }
                    alphabet = mapped;
                }
                // The key goes through the same int-to-char method. The result is then both a grid
                // width and an argument to the grid calls.
                char c = cipherKey;
                char key;
                try {
                    Object[] args = {(int) c};
                    Map map = ReflectionCache.methodCache;
                    Object o1 = map.get(-881546301);
                    if (o1 == null) {
                        int offsetAfter = TextUtils.getOffsetAfter("", 0);
                        char c1 = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        float minVolume = AudioTrack.getMinVolume();
                        o1 = ((Class) ReflectionCache.resolveClass(offsetAfter, c1, 41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("", int.class);
                        map.put(-881546301, o1);
                    }
                    key = (Character) ((Method) o1).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break decoding;
                }
                // An odd count decodes its last character alone. For example, count 5 gives
                // output[4] = input[4] - offset and pairs at 0 and 2, with i1 = 4 bounding the
                // pair loop.
                char[] output = new char[count];
                int i1;
                if (count % 2 != 0) {
                    i1 = count - 1;
                    output[i1] = (char) (input[i1] - offset);
                } else {
                    i1 = count;
                }
                // With count 0 or 1 there is no pair, and only the XOR pass below runs.
                if (i1 > 1) {
                    int i2 = decodeSeed + 109;
                    decodeState = i2 % 128;
                    int i3 = i2 % 2;
                    state.index = 0;
                    // Characters are decoded in pairs.
                    while (true) {
                        int i4 = state.index;
                        if (i4 >= i1) {
                            break;
                        }
                        int i5 = decodeState + 105;
                        decodeSeed = i5 % 128;
                        int i6 = i5 % 2;
                        char c1 = input[i4];
                        state.first = c1;
                        char c2 = input[i4 + 1];
                        state.second = c2;
                        // Identical characters skip the grid and are only shifted back by offset.
                        if (c1 == c2) {
                            output[i4] = (char) (c1 - offset);
                            i4++;
                            output[i4] = (char) (c2 - offset);
                        } else {
                            Map map;
                            int intValue;
                            try {
                                // Grid call with thirteen arguments built from state and key,
                                // cached under -1705462189. Its result is compared with
                                // state.secondColumn to pick the rule.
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
                                Object o1 = map.get(-1705462189);
                                if (o1 == null) {
                                    Class c3 = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", '0') + 1,
                                            (char) ExpandableListView.getPackedPositionGroup(0L),
                                            (byte) KeyEvent.getModifierMetaStateMask() + 42);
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
                                    o1 = c3.getMethod("", parameterTypes);
                                    map.put(-1705462189, o1);
                                }
                                intValue = (Integer) ((Method) o1).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decoding;
                            }
                            int i7 = state.secondColumn;
                            // A match takes the index of the first output from a second cached
                            // call (1445588609), and the index of the second from secondRow * key
                            // + secondColumn.
                            if (intValue == i7) {
                                int i8 = decodeState + 3;
                                decodeSeed = i8 % 128;
                                int i9 = i8 % 2;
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
                                    Object o1 = map.get(1445588609);
                                    if (o1 == null) {
                                        Class c3 = (Class) ReflectionCache.resolveClass(View.MeasureSpec.getMode(0),
                                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                                41 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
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
                                        o1 = c3.getMethod("", parameterTypes);
                                        map.put(1445588609, o1);
                                    }
                                    intValue1 = (Integer) ((Method) o1).invoke(null, args);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break decoding;
                                }
                                int i10 = state.secondRow * key + state.secondColumn;
                                int i11 = state.index;
                                output[i11] = alphabet[intValue1];
                                output[i11 + 1] = alphabet[i10];
                                int i12 = decodeState + 99;
                                decodeSeed = i12 % 128;
                                int i13 = i12 % 2;
                            } else {
                                int i8 = state.firstRow;
                                int i9 = state.secondRow;
                                // Same row: both columns are replaced through v52.b with key and
                                // written back into state, then each row * key + column selects
                                // the character.
                                if (i8 == i9) {
                                    int i10 = state.firstColumn = v52.b(state.firstColumn, key, 1, key);
                                    int i11 = state.secondColumn = v52.b(i7, key, 1, key);
                                    int i12 = state.index;
                                    output[i12] = alphabet[i8 * key + i10];
                                    output[i12 + 1] = alphabet[i9 * key + i11];
                                } else {
                                    // Different rows swap columns. With key 4, rows 0 and 2 and
                                    // columns 1 and 3, the pair becomes alphabet[0 * 4 + 3] =
                                    // alphabet[3] and alphabet[2 * 4 + 1] = alphabet[9].
                                    int i10 = i9 * key + state.firstColumn;
                                    int i11 = state.index;
                                    output[i11] = alphabet[i8 * key + i7];
                                    output[i11 + 1] = alphabet[i10];
                                }
                            }
                        }
                        // Two characters per step, so index only takes even values and stops at
                        // i1.
                        state.index += 2;
                    }
                }
                // The XOR with 0x359a covers all count characters, including the odd trailing one.
                for (int i2 = 0; i2 < count; i2++) {
                    output[i2] ^= 0x359a;
                }
                out[0] = new String(output);
                return;
            }
            // When the reflective wrapper has a cause, that underlying exception is thrown instead
            // of the wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // Rethrows unchanged without declaring checked types, so execute's catch sees the
            // original exception.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs once per received intent. It only logs and schedules, and it leaves the flag writes to
     * the follow-up tasks.
     */
    @Override
    public final void execute() {
        // Counter update at entry; its parity result is not used for a branch here.
        int i = branchState + 53;
        branchSeed = i % 128;
        int i1 = i % 2;
        try {
            // An intent without an action makes getAction return null, so equals throws
            // NullPointerException, which the catch below reports.
            String action = this.intent.getAction();
            int i2 = 36 - TextUtils.indexOf("", "", 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            byte b = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 97);
            Object[] os = new Object[1];
            decode(i2, b, "", os);
            // Intents for other actions end the task without logging or scheduling.
            if (!action.equals(((String) os[0]).intern())) {
                return;
            }
            int i3 = branchState + 15;
            branchSeed = i3 % 128;
            int i4 = i3 % 2;
            Object[] logArgs = new Object[2];
            logArgs[0] = ConnectivityReceiver.getAppId();
            int i5 = 27 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
            byte b1 = (byte) (77 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1));
            Object[] os1 = new Object[1];
            decode(i5, b1, "", os1);
            logArgs[1] = ((String) os1[0]).intern();
            DebugLog.log(logArgs, -211567472, 211567474, (int) System.currentTimeMillis());
            // Color.alpha(0) is 0, so the extra's name has length 14.
            int i6 = 14 - Color.alpha(0);
            byte b2 = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 46);
            Object[] os2 = new Object[1];
            decode(i6, b2, "", os2);
            // getBooleanExtra returns false when the extra is absent, so only an explicit true
            // takes the refresh path.
            if (this.intent.getBooleanExtra(((String) os2[0]).intern(), false)) {
                Object[] logArgs1 = new Object[2];
                logArgs1[0] = ConnectivityReceiver.getAppId();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int i7 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 30;
                byte b3 = (byte) (21 - ImageFormat.getBitsPerPixel(0));
                Object[] os3 = new Object[1];
                decode(i7, b3, "", os3);
                logArgs1[1] = ((String) os3[0]).intern();
                DebugLog.log(logArgs1, -211567472, 211567474, (int) System.currentTimeMillis());
                // The refresh path returns here without querying the network.
                TaskExecutor.schedule(new RefreshTask(this));
                return;
            }
            // checkConnection returns true only for an active, connected network. That result
            // schedules ConnectTask, and false, including the null-context case, schedules
            // DisconnectTask.
            if (ConnectivityReceiver.checkConnection(this.connectivity, this.context)) {
                TaskExecutor.schedule(new ConnectTask(this));
                return;
            }
            TaskExecutor.schedule(new DisconnectTask(this));
        } catch (Exception e) {
            String tag = ConnectivityReceiver.getAppId();
            // Color.red(0) is 0, so the error message has length 18.
            int i2 = Color.red(0) + 18;
            byte b = (byte) (12 - (ViewConfiguration.getLongPressTimeout() >> 16));
            Object[] os = new Object[1];
            decode(i2, b, "", os);
            ErrorReporter.report(tag, ((String) os[0]).intern(), e, false);
        }
    }

    /**
     * The type parameter erases to Throwable, which lets decode throw checked exceptions without
     * declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
