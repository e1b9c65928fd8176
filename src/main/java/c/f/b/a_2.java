package c.f.b;

import android.content.Context;

/**
 * Colour lookup that works on every API level.
 */
public final class a_2 {
    public static int a(Context context, int id) {
        return context.getResources().getColor(id, context.getTheme());
    }
}
