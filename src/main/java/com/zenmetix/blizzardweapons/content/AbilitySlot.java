/*
 * Names the four slots an ability binding can be assigned to.
 */
package com.zenmetix.blizzardweapons.content;

public enum AbilitySlot {
	PRIMARY,
	SECONDARY,
	ULTIMATE,
	PASSIVE
}
