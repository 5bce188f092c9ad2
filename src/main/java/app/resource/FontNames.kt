package app.resource

import com.bit.flip.clock.tick.R

/** The clock's fonts, sounds, colours and pictures; the same index selects a sound and its name. */
object FontNames {
    /** Font asset paths. */
    val fonts: List<String> = (1..16).map { "fonts/font_%02d.ttf".format(it) }

    /** Flip sounds; the first one is free. */
    val sounds: List<Int> = listOf(
        R.raw.flip_01, R.raw.flip_02, R.raw.flip_03, R.raw.flip_04, R.raw.flip_05,
        R.raw.flip_06, R.raw.flip_07, R.raw.flip_08, R.raw.flip_09
    )

    /** Names of [sounds]. */
    val nameResIds: List<Int> = listOf(
        R.string.sound_name_01, R.string.sound_name_02, R.string.sound_name_03,
        R.string.sound_name_04, R.string.sound_name_05, R.string.sound_name_06,
        R.string.sound_name_07, R.string.sound_name_08, R.string.sound_name_09
    )

    val pureColors: List<Int> = listOf(
        R.color.pure_01, R.color.pure_02, R.color.pure_03, R.color.pure_04, R.color.pure_05,
        R.color.pure_06, R.color.pure_07, R.color.pure_08, R.color.pure_09, R.color.pure_10,
        R.color.pure_11, R.color.pure_12
    )

    /** Two or three stops each. */
    val gradientColors: List<List<Int>> = listOf(
        listOf(R.color.grad_1_a, R.color.grad_1_b),
        listOf(R.color.grad_2_a, R.color.grad_2_b),
        listOf(R.color.grad_3_a, R.color.grad_3_b),
        listOf(R.color.grad_4_a, R.color.grad_4_b),
        listOf(R.color.grad_5_a, R.color.grad_5_b, R.color.grad_5_c),
        listOf(R.color.grad_6_a, R.color.grad_6_b, R.color.grad_6_c)
    )

    /** Picture backgrounds at the assets root. */
    val pictureNames: List<String> = (1..4).map { "picture_$it.png" }
}
