/*
 * Subscribes to Geyser's server transfer event and, when no Bedrock host is set, fills in the
 * Bedrock host and port from the Java ones.
 */
package com.taldalia.geyserfix.listener;

import org.geysermc.geyser.api.GeyserApi;
import org.geysermc.geyser.api.event.EventRegistrar;
import org.geysermc.geyser.api.event.java.ServerTransferEvent;

public class GeyserTransferListener implements EventRegistrar {
    public static void register() {
        try {
            GeyserApi.api().eventBus().subscribe(new GeyserTransferListener(), ServerTransferEvent.class, event -> {
                // Only missing values are filled in, so a Bedrock host that was already set is
                // kept.
                if (event.bedrockHost() == null || event.bedrockHost().isBlank()) {
                    event.bedrockHost(event.host());
                    int port = event.port();
                    // The default Java port becomes the default Bedrock port, and any other port
                    // is passed through unchanged, so 25570 stays 25570.
                    if (port == 25565) {
                        port = 19132;
                    }
                    event.bedrockPort(port);
                }
            });
        } catch (Throwable ignored) {
            // Geyser API unavailable: skip registration
        }
    }
}
