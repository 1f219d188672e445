// Stand-in for Geyser's EventRegistrar.
package org.geysermc.geyser.api.event;

/** Marks an owner of event subscriptions. */
public interface EventRegistrar {
}
