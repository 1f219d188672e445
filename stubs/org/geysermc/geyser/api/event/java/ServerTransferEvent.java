// Stand-in for Geyser's ServerTransferEvent.
package org.geysermc.geyser.api.event.java;

/** The Java server sends a player to another server; listeners may set the Bedrock target. */
public class ServerTransferEvent {

    private final String host;
    private final int port;
    private String bedrockHost;
    private int bedrockPort;

    public ServerTransferEvent(String host, int port, String bedrockHost, int bedrockPort) {
        this.host = host;
        this.port = port;
        this.bedrockHost = bedrockHost;
        this.bedrockPort = bedrockPort;
    }

    public String host() { return host; }
    public int port() { return port; }
    public String bedrockHost() { return bedrockHost; }
    public void bedrockHost(String host) { bedrockHost = host; }
    public int bedrockPort() { return bedrockPort; }
    public void bedrockPort(int port) { bedrockPort = port; }
}
