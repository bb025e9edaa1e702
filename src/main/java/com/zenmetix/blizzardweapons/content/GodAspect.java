/*
 * Lists the four elemental aspects a god weapon profile can carry.
 */
package com.zenmetix.blizzardweapons.content;

public enum GodAspect {
	ICE,
	WIND,
	WATER,
	FIRE
}
