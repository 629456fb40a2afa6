// Stand-in for the ProtocolLib API: the packet types that the plug-in listens to.
package com.comphenix.protocol;

public class PacketType {
    public static class Play {
        public static class Server {
            public static final PacketType BLOCK_CHANGE = new PacketType();
        }
    }
}
