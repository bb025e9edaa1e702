/*
 * Record tying a god aspect to display name, abilities, bindings and flavor text.
 */
package com.zenmetix.blizzardweapons.content;

import java.util.List;

public record GodWeaponProfile(GodAspect aspect, String displayName, List<String> abilityNames,
							List<AbilityBinding> bindings, String flavorText, boolean hasCinematicMode) {
}
