/*
 * One shared Random, which RandomSource draws from.
 */
package app.util;

import java.util.Random;

public final class RandomUtils {

    public static final Random RANDOM = new Random();

    private RandomUtils() {
    }
}
