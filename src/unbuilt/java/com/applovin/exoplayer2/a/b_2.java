/*
 * Declares a listener with dozens of empty default callbacks, each taking an a_2 as its first
 * argument, plus two nested value types. Implementers override only the overloads they need, and
 * any callback left alone does nothing. a_2 is an immutable ten-field record whose equality covers
 * every field. b_3 takes a key source gH and a SparseArray of a_2 values and builds a smaller
 * SparseArray holding only the keys gH lists.
 */
package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.p_2;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

/**
 * The overloads share the names a through h and differ only by parameter list, so an implementer
 * must match the exact parameter types for an override to take effect; a mismatch declares a
 * separate method instead of overriding.
 */
public interface b_2 {
    /**
     * Deprecated callbacks keep empty bodies, so an implementer that overrides neither the
     * deprecated nor the newer overload still compiles and does nothing for that event.
     */
    @Deprecated
    default void a(a_2 eventTime) {
    }

    @Deprecated
    default void b(a_2 eventTime) {
    }

    @Deprecated
    default void c(a_2 eventTime) {
    }

    default void d(a_2 eventTime) {
    }

    default void e(a_2 eventTime) {
    }

    default void f(a_2 eventTime) {
    }

    default void g(a_2 eventTime) {
    }

    default void h(a_2 eventTime) {
    }

    default void a(a_2 eventTime, float f) {
    }

    default void b(a_2 eventTime, int i) {
    }

    default void c(a_2 eventTime, int i) {
    }

    @Deprecated
    default void d(a_2 eventTime, int i) {
    }

    default void e(a_2 eventTime, int i) {
    }

    default void f(a_2 eventTime, int i) {
    }

    default void a(a_2 eventTime, int i) {
    }

    default void b(a_2 eventTime, int i, long l, long l1) {
    }

    default void c(a_2 eventTime, com.applovin.exoplayer2.c.e_2 value) {
    }

    default void d(a_2 eventTime, com.applovin.exoplayer2.c.e_2 value) {
    }

    default void e(a_2 eventTime, boolean z) {
    }

    default void a(a_2 eventTime, int i, int i1) {
    }

    @Deprecated
    default void b(a_2 eventTime, int i, com.applovin.exoplayer2.c.e_2 value) {
    }

    default void c(a_2 eventTime, j item, com.applovin.exoplayer2.h.m_2 data) {
    }

    default void d(a_2 eventTime, Exception e) {
    }

    @Deprecated
    default void a(a_2 eventTime, int i, int i1, int i2, float f) {
    }

    default void b(a_2 eventTime, com.applovin.exoplayer2.c.e_2 value) {
    }

    default void c(a_2 eventTime, Exception e) {
    }

    @Deprecated
    default void d(a_2 eventTime, boolean z) {
    }

    default void a(a_2 eventTime, int i, long l) {
    }

    default void b(a_2 eventTime, j item, com.applovin.exoplayer2.h.m_2 data) {
    }

    default void c(a_2 eventTime, boolean z) {
    }

    default void a(a_2 eventTime, int i, long l, long l1) {
    }

    @Deprecated
    default void b(a_2 eventTime, v_2 value) {
    }

    @Deprecated
    default void a(a_2 eventTime, int i, com.applovin.exoplayer2.c.e_2 value) {
    }

    default void b(a_2 eventTime, v_2 value, @Nullable h_2 extra) {
    }

    @Deprecated
    default void a(a_2 eventTime, int i, v_2 value) {
    }

    default void b(a_2 eventTime, Exception e) {
    }

    @Deprecated
    default void a(a_2 eventTime, int i, String s, long l) {
    }

    default void b(a_2 eventTime, String s) {
    }

    default void a(a_2 eventTime, long l) {
    }

    @Deprecated
    default void b(a_2 eventTime, String s, long l) {
    }

    default void a(a_2 eventTime, long l, int i) {
    }

    default void b(a_2 eventTime, String s, long l, long l1) {
    }

    default void a(a_2 eventTime, @Nullable ab_2 value, int i) {
    }

    default void b(a_2 eventTime, boolean z) {
    }

    default void a(a_2 eventTime, ac_2 value) {
    }

    default void b(a_2 eventTime, boolean z, int i) {
    }

    default void a(a_2 eventTime, ak_2 value) {
    }

    default void a(a_2 eventTime, am_2 value) {
    }

    default void a(a_2 eventTime, an_2.a_2 value) {
    }

    default void a(a_2 eventTime, an_2.e_2 first, an_2.e_2 second, int i) {
    }

    default void a(a_2 eventTime, com.applovin.exoplayer2.c.e_2 value) {
    }

    default void a(a_2 eventTime, com.applovin.exoplayer2.g.a_2 value) {
    }

    default void a(a_2 eventTime, ad_2 first, com.applovin.exoplayer2.j.h_2 second) {
    }

    default void a(a_2 eventTime, j item, com.applovin.exoplayer2.h.m_2 data) {
    }

    default void a(a_2 eventTime, j item, com.applovin.exoplayer2.h.m_2 data, IOException e, boolean z) {
    }

    default void a(a_2 eventTime, com.applovin.exoplayer2.h.m_2 data) {
    }

    default void a(a_2 eventTime, com.applovin.exoplayer2.m.o_2 value) {
    }

    @Deprecated
    default void a(a_2 eventTime, v_2 value) {
    }

    default void a(a_2 eventTime, v_2 value, @Nullable h_2 extra) {
    }

    default void a(a_2 eventTime, Exception e) {
    }

    default void a(a_2 eventTime, Object o, long l) {
    }

    default void a(a_2 eventTime, String s) {
    }

    @Deprecated
    default void a(a_2 eventTime, String s, long l) {
    }

    default void a(a_2 eventTime, String s, long l, long l1) {
    }

    default void a(a_2 eventTime, boolean z) {
    }

    @Deprecated
    default void a(a_2 eventTime, boolean z, int i) {
    }

    /**
     * This is the only callback that takes no a_2; its b_3 groups several a_2 values by key.
     */
    default void a(an_2 source, b_3 events) {
    }

    /**
     * Every field is final and set once in the constructor; jj and jn may be null, and the rest
     * carry no nullability mark.
     */
    final class a_2 {
        public final long ji;
        public final ba_2 ci;
        public final int cN;
        @Nullable
        public final p_2.a_2 jj;
        public final long jk;
        public final ba_2 jl;
        public final int jm;
        @Nullable
        public final p_2.a_2 jn;
        public final long jo;
        public final long jp;

        /**
         * Parameters are assigned in declaration order with no checks, so a null passed for ci or
         * jl is stored as given.
         */
        public a_2(long ji, ba_2 ci, int cN, @Nullable p_2.a_2 jj, long jk, ba_2 jl, int jm, @Nullable p_2.a_2 jn,
                long jo, long jp) {
            this.ji = ji;
            this.ci = ci;
            this.cN = cN;
            this.jj = jj;
            this.jk = jk;
            this.jl = jl;
            this.jm = jm;
            this.jn = jn;
            this.jo = jo;
            this.jp = jp;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // Requires the exact class a_2 through getClass, so null or any other type returns
            // false before the cast.
            if (o == null || a_2.class != o.getClass()) {
                return false;
            }
            a_2 other = (a_2) o;
            // Primitive fields are compared first; Objects.equal then treats two nulls as equal,
            // which matters for the nullable jj and jn.
            return ji == other.ji && cN == other.cN && jk == other.jk && jm == other.jm && jo == other.jo && jp == other.jp && Objects.equal(ci, other.ci) && Objects.equal(jj, other.jj) && Objects.equal(jl, other.jl) && Objects.equal(jn, other.jn);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, so equal instances get equal hash
            // codes; the primitives are boxed to fit the varargs call.
            return Objects.hashCode(Long.valueOf(ji), ci, Integer.valueOf(cN), jj, Long.valueOf(jk), jl,
                    Integer.valueOf(jm), jn, Long.valueOf(jo), Long.valueOf(jp));
        }
    }

    /**
     * Keeps gH and a filtered SparseArray of a_2 values, both built once in the constructor.
     */
    final class b_3 {
        private final com.applovin.exoplayer2.l.m_2 gH;
        private final SparseArray<a_2> ja;

        public b_3(com.applovin.exoplayer2.l.m_2 gH, SparseArray<a_2> array) {
            this.gH = gH;
            // Sized to gH.size(), the exact number of entries the loop appends.
            SparseArray<a_2> eventTimes = new SparseArray<>(gH.size());
            // For each index i below gH.size(), gH.fn(i) gives a key. For example, with size 2 and
            // keys 3 and 7, only array.get(3) and array.get(7) are copied, and every other key of
            // array is left out.
            for (int i = 0; i < gH.size(); i++) {
                int key = gH.fn(i);
                // SparseArray.get returns null for a key missing from array; that result passes
                // through checkNotNull before append stores it under the same key.
                eventTimes.append(key, com.applovin.exoplayer2.l.a_2.checkNotNull(array.get(key)));
            }
            ja = eventTimes;
        }
    }
}
