/*
 * Enumerates the thirteen curse kinds, including a RESET constant.
 */
package io.gapple.gpractice.cursed;

public enum Curse {
    CREEPER_PIG,
    BREAKING,
    REACH,
    GHOST,
    ARROW,
    ARROW_ALL,
    ITEM,
    GRAVITY,
    FAST_DAY,
    EGG,
    SOUND,
    HIDE_ALL,
    RESET
}
