/*
 * Declares an empty class with no members, fields or behaviour.
 */
package me.pelvatix.windchargeheightcounter;

public class WindChargeHeightCounter {
}
