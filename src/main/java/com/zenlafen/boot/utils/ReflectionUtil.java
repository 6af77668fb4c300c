package com.zenlafen.boot.utils;

public final class ReflectionUtil {

    private ReflectionUtil() {
    }

    /**
     * Calls the target's public no-argument method of that name; throws when there is none.
     */
    public static Object invokeMethod(Object target, String name) throws Exception {
        return target.getClass().getMethod(name).invoke(target);
    }
}
