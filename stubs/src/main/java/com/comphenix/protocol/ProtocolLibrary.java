// Stand-in for the ProtocolLib API: the ProtocolManager of the running server.
package com.comphenix.protocol;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public final class ProtocolLibrary {
    private static Server server;
    private static ProtocolManager manager;

    private ProtocolLibrary() {
    }

    /**
     * One manager for each server, as ProtocolLib is one plug-in of each server.
     */
    public static ProtocolManager getProtocolManager() {
        if (server != Bukkit.getServer()) {
            server = Bukkit.getServer();
            manager = new ProtocolManager();
        }
        return manager;
    }
}
