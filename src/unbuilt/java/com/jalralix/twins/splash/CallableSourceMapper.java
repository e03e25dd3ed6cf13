/*
 * Combines a run-length penalty scorer for a ModuleMatrix with three shortcuts for a Flow2 source
 * that is also a Callable. Each shortcut calls the source synchronously, maps a non-null value to
 * an inner source and subscribes the observer to it; a null value completes the observer instead.
 * A false return means the source was not Callable and the caller must subscribe normally.
 */
package com.jalralix.twins.splash;

import com.jalralix.twins.seasons.CoroutineHelpersKt;

import functions.AppMetricaWrapper;

import java.util.concurrent.Callable;

import maybes.MaybeBridgeObserver;

import objects.NullChecks;

import qrcode.ModuleMatrix;

import reactive.AnalyticsEvents;
import reactive.CornerUpdateListener;
import reactive.CountCompletedQuery;
import reactive.CountQuery;
import reactive.Flow2;
import reactive.SingleValueSource;

import signals.TerminalSignals;

import singles.SingleBridge;

public final class CallableSourceMapper {
    /**
     * Sums runLength − 2 for every run of five or more equal cells in each row (isHorizontal) or
     * column. Example row 0,0,0,0,0,0,1: the six zeros close when the 1 arrives and add 4, and the
     * final single 1 adds nothing, for a total of 4.
     */
    public static int countRunPenalty(ModuleMatrix matrix, boolean isHorizontal) {
        byte value;
        int n = matrix.width;
        int m = matrix.height;
        // numIter1 counts the lines (height rows or width columns) and numIter2 the cells along
        // each, so cells is indexed [row][column] either way.
        int numIter1 = isHorizontal ? m : n;
        int numIter2 = isHorizontal ? n : m;
        int penalty = 0;
        for (int i = 0; i < numIter1; i++) {
            int runLength = 0;
            // Reset for each line so a run never continues across a line boundary.
            byte prevValue = -1;
            for (int j = 0; j < numIter2; j++) {
                if (isHorizontal) {
                    value = matrix.cells[i][j];
                } else {
                    value = matrix.cells[j][i];
                }
                if (value == prevValue) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        penalty += runLength - 2;
                    }
                    runLength = 1;
                    prevValue = value;
                }
            }
            // Scores a run that reaches the end of the line, which the inner loop never closes.
            if (runLength >= 5) {
                penalty += runLength - 2;
            }
        }
        return penalty;
    }

    /**
     * A non-null callable value is mapped, and the result must be a non-null CountCompletedQuery
     * that observer subscribes to directly. Failures in call, the mapper, the null check or the
     * cast are passed to rethrowIfFatal and then sent to observer as an error, and the method
     * still returns true.
     */
    public static boolean tryCompletableMapping(Flow2 source, AppMetricaWrapper mapper, CountQuery observer) {
        CountCompletedQuery r;
        if (source instanceof Callable) {
            try {
                Object t = ((Callable) source).call();
                if (t != null) {
                    Object p = mapper.apply(t);
                    NullChecks.requireNonNull(p, "The mapper returned a null CompletableSource");
                    r = (CountCompletedQuery) p;
                } else {
                    r = null;
                }
            } catch (Throwable ex) {
                CoroutineHelpersKt.rethrowIfFatal(ex);
                TerminalSignals.error(ex, observer);
                return true;
            }
        } else {
            return false;
        }
        if (r == null) {
            TerminalSignals.complete(observer);
        } else {
            // subscribe sits outside the try, so an exception here reaches the caller rather than
            // observer.
            r.subscribe(observer);
        }
        return true;
    }

    /**
     * Same flow as tryCompletableMapping, but the mapper must yield a CornerUpdateListener.
     */
    public static boolean tryMaybeMapping(Flow2 source, AppMetricaWrapper mapper, AnalyticsEvents observer) {
        CornerUpdateListener r;
        if (source instanceof Callable) {
            try {
                Object t = ((Callable) source).call();
                if (t != null) {
                    Object p = mapper.apply(t);
                    NullChecks.requireNonNull(p, "The mapper returned a null MaybeSource");
                    r = (CornerUpdateListener) p;
                } else {
                    r = null;
                }
            } catch (Throwable ex) {
                CoroutineHelpersKt.rethrowIfFatal(ex);
                TerminalSignals.error(ex, observer);
                return true;
            }
        } else {
            return false;
        }
        if (r == null) {
            TerminalSignals.complete(observer);
        } else {
            // observer is reached through a MaybeBridgeObserver; a throw from subscribe propagates
            // to the caller.
            r.subscribe(new MaybeBridgeObserver<>(observer));
        }
        return true;
    }

    /**
     * Same flow again, with a SingleValueSource as the inner source.
     */
    public static boolean trySingleMapping(Flow2 source, AppMetricaWrapper mapper, AnalyticsEvents observer) {
        SingleValueSource r;
        if (source instanceof Callable) {
            try {
                Object t = ((Callable) source).call();
                if (t != null) {
                    Object p = mapper.apply(t);
                    NullChecks.requireNonNull(p, "The mapper returned a null SingleSource");
                    r = (SingleValueSource) p;
                } else {
                    r = null;
                }
            } catch (Throwable ex) {
                // rethrowIfFatal may rethrow ex; if it returns, ex becomes an error signal and
                // true is returned because the source was handled.
                CoroutineHelpersKt.rethrowIfFatal(ex);
                TerminalSignals.error(ex, observer);
                return true;
            }
        } else {
            return false;
        }
        if (r == null) {
            // A callable returning null completes observer without calling the mapper.
            TerminalSignals.complete(observer);
        } else {
            // Subscribes through a SingleBridge.BridgeObserver wrapping observer, outside the try
            // like the other two paths.
            r.subscribe(new SingleBridge.BridgeObserver<>(observer));
        }
        return true;
    }
}
