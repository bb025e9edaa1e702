// Stand-in for Fabric Loader's main entrypoint interface.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
	void onInitialize();
}
