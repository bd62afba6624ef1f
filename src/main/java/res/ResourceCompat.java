package res;

import android.util.TypedValue;

public final class ResourceCompat {
    public static final ThreadLocal<TypedValue> LOCAL_CACHE = new ThreadLocal<>();
}
