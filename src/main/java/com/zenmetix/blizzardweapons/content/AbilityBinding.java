/*
 * Pairs a translation key and default key string with an ability slot.
 */
package com.zenmetix.blizzardweapons.content;

public record AbilityBinding(String translationKey, String defaultKey, AbilitySlot slot) {
}
