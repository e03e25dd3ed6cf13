/*
 * Runs a report send for the current app. When run, it reads the app session and app id,
 * lowercases the id and registers that key with the manager's event store. It then queues a nested
 * task on TaskExecutor. That task decodes two strings, logs them with the key and calls
 * ReportManager.sendReport. If sendReport throws, the nested task hands the key to EventStore$4,
 * records the error under the app id and reports it through ErrorReporter. The nested class's
 * static counters are shared by all its instances, and each decode call changes them.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

final class ReportManager$14
    extends Task2
{
    /**
     * Manager whose event store, error map and sendReport the nested task uses; it and the other
     * fields are final because the anonymous task reads them through the task2 alias after this
     * run has returned.
     */
    final ReportManager reportManager;
    /**
     * Follow-up task passed unchanged to ReportManager.sendReport; this class never runs it
     * itself.
     */
    final Task2 task;
    final Context context;
    
        public ReportManager$14(final ReportManager reportManager, final Context context, final Task2 task) {
            this.reportManager = reportManager;
            this.context = context;
            this.task = task;
        }
        
        /**
         * Works in two stages: the session and app-id lookup and the event-store registration
         * happen on the calling thread, while logging and sending happen later inside the task
         * given to TaskExecutor.execute.
         */
        @Override
        public final void run() {
            final AppSession session = AppInfo.getSession();
            final String appId = AppInfo.getAppId();
            // The no-argument toLowerCase uses the default locale; this lowercase form is the key
            // for the event store, the log message and the failure reports, while the error map
            // below is keyed by the unmodified appId.
            final String assign = appId.toLowerCase();
            // The key is registered before the task is queued, so the event store already knows it
            // when the failure path later hands it to EventStore$4.
            ReportManager.getEventStore(this.reportManager).register(assign);
            // Alias that lets the anonymous task reach this instance's manager, context and
            // follow-up task.
            final ReportManager$14 task2 = this;
            TaskExecutor.execute(new Task2() {
                // decode takes these two counters modulo 128 and uses their parity to pick
                // branches; being static, they are shared by every instance, so decode calls from
                // different tasks affect one another's branch choice.
                private static int branchSeed;
                private static int branchCounter = 1;
                // Path selectors for decode: when useByteInput is true the byte path runs and
                // returns before the others are reached; otherwise useCharInput false selects the
                // int-code path and true selects the char path.
                private static boolean useCharInput = true;
                private static int runCounter = 1;
                private static int runParity;
                // Lookup table for decode; each entry is mapped through a reflected int-to-char
                // method before use, and only the local reference is replaced by the mapped copy,
                // never this field.
                private static char[] alphabet = {};
                private static boolean useByteInput = true;
                // decode passes this to a reflected int-to-int method on every call to get the
                // value subtracted from each output character.
                private static int keySeed = 881238003;

                // Decodes an obfuscated string and stores it in result[0].
                private static void decode(int[] codes, String charCodes, int offset, String byteCodes, Object[] result) throws Throwable {
                    Object rawBytes = byteCodes;
                    int seed = branchSeed;
                    int mixed = seed + 17;
                    branchCounter = mixed % 128;
                    int parity = mixed % 2;
                    if (byteCodes != null) {
                        seed += 51;
                        branchCounter = seed % 128;
                        if (seed % 2 == 0) {
                            rawBytes = byteCodes.getBytes("");
                            int trap = 85 / 0;
                        } else {
                            rawBytes = byteCodes.getBytes("");
                        }
                    }
                    // byteInput is non-null only when byteCodes was given, since the conversion
                    // above runs only then.
                    byte[] byteInput = (byte[]) rawBytes;
                    Object rawChars;
                    // A null charCodes leaves charInput null, so the char path needs a non-null
                    // charCodes to build its output.
                    if (charCodes != null) {
                        int step = branchCounter + 87;
                        branchSeed = step % 128;
                        if (step % 2 != 0) {
                            rawChars = charCodes.toCharArray();
                            int trap = 1 / 0;
                        } else {
                            rawChars = charCodes.toCharArray();
                        }
                    } else {
                        rawChars = charCodes;
                    }
                    char[] charInput = (char[]) rawChars;
                    // CipherState holds position and limit for the output loops; the byte and char
                    // loops pass it twice to a reflected two-argument method after each character
                    // and never advance position themselves, so their progress depends on that
                    // call updating state.position.
                    CipherState state = new CipherState();
                    char[] table = alphabet;
                    Throwable failure;
                    decoding: {
                        // Each table entry goes through a reflected method resolved from
                        // DynamicClasses on the first cache miss and kept in methodCache under a
                        // fixed integer key, so later decodes skip the class lookup.
                        if (table != null) {
                            int length = table.length;
                            char[] mapped = new char[length];
                            int index = 0;
                            while (index < length) {
                                int step = branchSeed + 113;
                                branchCounter = step % 128;
                                if (step % 2 == 0) {
                                    char c = table[index];
                                    char charValue;
                                    try {
                                        Object[] args = {(int) c};
                                        Map cache = DynamicClasses.methodCache;
                                        Object method = cache.get(-881218600);
                                        if (method == null) {
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            method = ((Class) DynamicClasses.loadClass(1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                                    (char) (android.os.Process.myPid() >> 22),
                                                    41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                                    .getMethod("", int.class);
                                            cache.put(-881218600, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decoding;
                                    }
                                    mapped[index] = charValue;
                                    index >>>= 1;
                                    continue;
                                }
                                char c = table[index];
                                char charValue;
                                try {
                                    Object[] args = {(int) c};
                                    Map cache = DynamicClasses.methodCache;
                                    Object method = cache.get(-881218600);
                                    if (method == null) {
                                        method = ((Class) DynamicClasses.loadClass(ExpandableListView.getPackedPositionType(0L),
                                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 41))
                                                .getMethod("", int.class);
                                        cache.put(-881218600, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                mapped[index] = charValue;
                                index++;
                            }
                            table = mapped;
                        }
                        // keyValue comes from a second cached reflected method applied to keySeed
                        // and is subtracted from every table entry read below.
                        int seedKey = keySeed;
                        int keyValue;
                        try {
                            Object[] args = {seedKey};
                            Map cache = DynamicClasses.methodCache;
                            Object method = cache.get(-881129227);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) DynamicClasses.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1,
                                        (char) (android.os.Process.myPid() >> 22),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 41)).getMethod("", int.class);
                                cache.put(-881129227, method);
                            }
                            keyValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        if (useByteInput) {
                            int step = branchCounter + 95;
                            branchSeed = step % 128;
                            int stepParity = step % 2;
                            // Output length equals the byte count, and bytes are read back to
                            // front: with 3 bytes, position 0 reads byteInput[2], position 1 reads
                            // byteInput[1] and position 2 reads byteInput[0]; each byte plus
                            // offset indexes the table, then keyValue is subtracted.
                            char[] output = new char[state.limit = byteInput.length];
                            state.position = 0;
                            while (true) {
                                int position = state.position;
                                int limit = state.limit;
                                if (position >= limit) {
                                    result[0] = new String(output);
                                    return;
                                }
                                limit--;
                                output[position] = (char) (table[byteInput[limit - position] + offset] - keyValue);
                                try {
                                    Object[] args = {state, state};
                                    Map cache = DynamicClasses.methodCache;
                                    Object method = cache.get(-914506731);
                                    if (method == null) {
                                        method = ((Class) DynamicClasses.loadClass(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                                (char) KeyEvent.getDeadChar(0, 0), 40 - ImageFormat.getBitsPerPixel(0)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-914506731, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                            }
                        }
                        // Int-code path: the same back-to-front order over codes, but offset is
                        // subtracted instead of added, and position advances locally with no
                        // reflected call per character.
                        if (!useCharInput) {
                            int position = 0;
                            char[] output = new char[state.limit = codes.length];
                            while (true) {
                                // Writing position back each round keeps CipherState in step with
                                // the local counter; the loop ends once it reaches codes.length.
                                state.position = position;
                                position = state.position;
                                int limit = state.limit;
                                if (position >= limit) {
                                    break;
                                }
                                limit--;
                                output[position] = (char) (table[codes[limit - position] - offset] - keyValue);
                                position++;
                            }
                            String decoded = new String(output);
                            int step = branchCounter + 99;
                            branchSeed = step % 128;
                            int stepParity = step % 2;
                            result[0] = decoded;
                            return;
                        }
                        // Char path: the output length follows charInput, and the parity of the
                        // shared counter picks one of two branches for each character.
                        char[] output = new char[state.limit = charInput.length];
                        state.position = 0;
                        while (true) {
                            int position = state.position;
                            int limit = state.limit;
                            if (position >= limit) {
                                result[0] = new String(output);
                                return;
                            }
                            int step = branchCounter + 17;
                            branchSeed = step % 128;
                            if (step % 2 != 0) {
                                output[position] = (char) (table[charInput[limit << position] >>> offset] >>> keyValue);
                                try {
                                    Object[] args = {state, state};
                                    Map cache = DynamicClasses.methodCache;
                                    Object method = cache.get(-914506731);
                                    if (method == null) {
                                        method = ((Class) DynamicClasses.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                                (char) TextUtils.getTrimmedLength(""), ImageFormat.getBitsPerPixel(0) + 42))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-914506731, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                            } else {
                                // Same back-to-front read as the int-code path: charInput[limit -
                                // 1 - position] minus offset indexes the table, then keyValue is
                                // subtracted.
                                limit--;
                                output[position] = (char) (table[charInput[limit - position] - offset] - keyValue);
                                try {
                                    Object[] args = {state, state};
                                    Map cache = DynamicClasses.methodCache;
                                    Object method = cache.get(-914506731);
                                    if (method == null) {
                                        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                        char c = (char) Color.green(0);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        method = ((Class) DynamicClasses.loadClass(packedPositionGroup, c,
                                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 40))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-914506731, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                            }
                        }
                    }
                    // Unwraps one level so the target's own exception surfaces instead of the
                    // reflection wrapper; a throwable without a cause is rethrown as it is.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }

                // Runs on TaskExecutor: it decodes two strings, logs them with the lowercase key,
                // then sends the report; each one-element array carries a decoded string out of
                // decode.
                @Override
                public final void run() throws Throwable {
                    int offset = 127 - (android.os.Process.myPid() >> 22);
                    // Slot 0 gets the first decoded string, and slot 1 gets the second decoded
                    // string followed by the lowercase key; DebugLog.log receives both as one
                    // array.
                    Object[] logArgs = new Object[2];
                    Object[] decoded = new Object[1];
                    decode(null, null, offset,
                            "",
                            decoded);
                    // intern yields the pooled canonical instance of the decoded string; a null
                    // result would throw here.
                    logArgs[0] = ((String) decoded[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int messageOffset = 126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    Object[] decodedMessage = new Object[1];
                    decode(null, null, messageOffset,
                            "",
                            decodedMessage);
                    logArgs[1] = builder.append(((String) decodedMessage[0]).intern()).append(assign).toString();
                    DebugLog.log(logArgs, -211567472, 211567474, (int)System.currentTimeMillis());
                    try {
                        // The arguments come from the outer run: appId as read, its lowercase
                        // form, and the session captured before this task was queued.
                        ReportManager.sendReport(task2.reportManager, task2.context, appId, assign, session, task2.task);
                    }
                    catch (final Throwable t) {
                        // On any throwable from sendReport, the lowercase key goes to EventStore$4
                        // with the DEFAULT kind through TaskExecutor.post, so that store work runs
                        // as its own task.
                        TaskExecutor.post(new EventStore$4(ReportManager.getEventStore(task2.reportManager), assign, Reporter.Kind2.DEFAULT));
                        // Stores a description of the throwable under the original-case appId,
                        // replacing any earlier entry for that id.
                        ReportManager.getErrors(task2.reportManager).put(appId, ErrorReporter.describe(t).toString());
                        int tagOffset = 127 - KeyEvent.keyCodeFromString("");
                        Object[] decodedTag = new Object[1];
                        decode(null, null, tagOffset,
                                "",
                                decodedTag);
                        String tag = ((String) decodedTag[0]).intern();
                        StringBuilder errorBuilder = new StringBuilder();
                        int errorOffset = 127 - KeyEvent.getDeadChar(0, 0);
                        Object[] decodedError = new Object[1];
                        decode(null, null, errorOffset,
                                "",
                                decodedError);
                        // Reports the same throwable with a decoded tag and a message ending in
                        // the lowercase key; the return then skips the counter update below.
                        ErrorReporter.report(tag, errorBuilder.append(((String) decodedError[0]).intern()).append(assign).toString(), t, true, true, true);
                        return;
                    }
                    // Only the success path reaches this update, which sets runParity from
                    // runCounter modulo 128.
                    int step = runCounter + 17;
                    runParity = step % 128;
                    int stepParity = step % 2;
                }
            });
        }
    }
