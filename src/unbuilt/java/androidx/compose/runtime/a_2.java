/*
 * Three unrelated static helpers: merging two protobuf Structs, raising a Compose runtime error,
 * and storing a packed RGB colour in a map.
 */
package androidx.compose.runtime;

import android.graphics.Color;

import com.explorestack.protobuf.Struct;

import java.util.HashMap;

import kotlin.KotlinNothingValueException;

public final class a_2 {
    public a_2() {
    }

    /**
     * Copies struct into a builder and merges other over it; buildPartial skips the initialization
     * check.
     */
    public static Struct a(Struct struct, Struct other) {
        Struct.Builder newBuilder = Struct.newBuilder(struct);
        newBuilder.mergeFrom(other);
        return newBuilder.buildPartial();
    }

    /**
     * composeRuntimeError runs first, and the exception is only built if that call returns.
     */
    public static KotlinNothingValueException b(String message) {
        ComposerKt.composeRuntimeError(message.toString());
        return new KotlinNothingValueException();
    }

    /**
     * Color.rgb packs the components as opaque ARGB, e.g. 255, 0, 0 gives 0xFFFF0000, and the map
     * stores that int boxed.
     */
    public static void c(int red, int green, int blue, HashMap hashMap, String key) {
        hashMap.put(key, Color.rgb(red, green, blue));
    }
}
