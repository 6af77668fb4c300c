package random

import app.util.RandomUtils

class RandomSource private constructor() {

    /** A number from 0 to [n] - 1. */
    fun pick(n: Int): Int = RandomUtils.RANDOM.nextInt(n)

    companion object {
        val instance = RandomSource()
    }
}
