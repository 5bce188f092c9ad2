/*
 * Exposes three public int arrays, each built once in the static initializer when the class first
 * loads, holding 8, 10 and 6 values in ascending order.
 */
package com.calmetor.awesome_clock_ace;

public final class R$styleable {
    /**
     * Each final field is filled from a local array and assigned once at the end of its block, as
     * Java requires for static finals.
     */
    public static final int[] attrIdsFirst;
    public static final int[] attrIdsSecond;
    public static final int[] attrIdsThird;

    static {
        int[] firstIds = new int[8];
        firstIds[0] = 2130968660;
        firstIds[1] = 2130969083;
        firstIds[2] = 2130969130;
        firstIds[3] = 2130969131;
        firstIds[4] = 2130969425;
        firstIds[5] = 2130969426;
        firstIds[6] = 2130969482;
        firstIds[7] = 2130969483;
        attrIdsFirst = firstIds;

        // These ten values are consecutive, each one greater than the entry before it.
        int[] secondIds = new int[10];
        secondIds[0] = 2130968650;
        secondIds[1] = 2130968651;
        secondIds[2] = 2130968652;
        secondIds[3] = 2130968653;
        secondIds[4] = 2130968654;
        secondIds[5] = 2130968655;
        secondIds[6] = 2130968656;
        secondIds[7] = 2130968657;
        secondIds[8] = 2130968658;
        secondIds[9] = 2130968659;
        attrIdsSecond = secondIds;

        // Six values in ascending order, though unlike the second array they are not consecutive.
        int[] thirdIds = new int[6];
        thirdIds[0] = 2130968662;
        thirdIds[1] = 2130968900;
        thirdIds[2] = 2130969429;
        thirdIds[3] = 2130969684;
        thirdIds[4] = 2130969702;
        thirdIds[5] = 2130969781;
        attrIdsThird = thirdIds;
    }
}
