package h.n.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the minified Kotlin null-check helper that the callbacks call by this name: each
 * method hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class g_2 {
    private g_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
