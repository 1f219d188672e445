// Stand-in for Fabric loader's ModInitializer: the main entrypoint that the console server calls.
package net.fabricmc.api;

/** A mod's main entrypoint, created and called once when the mod loads. */
public interface ModInitializer {

    void onInitialize();
}
