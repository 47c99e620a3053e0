/*
 * Opens a multiplayer connection to a fixed server when the loaded config enables auto-connect,
 * and keeps two resource-pack flags that other code sets and reads through one shared instance.
 */
package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.OriginsEnhanced;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.client.multiplayer.ServerData;

public class AutoConnectFeature {
    public static AutoConnectFeature INSTANCE = new AutoConnectFeature();

    private boolean packDownloaded = false;
    private boolean packApplied = false;

    public void handle() {
        if(!OriginsEnhanced.getLoader().getConfig().isAutoConnectEnabled())
            return;

        ServerData server = new ServerData("Sample Server", "play.sample-server.example", false);
        // The enabled mode accepts the server's resource pack without asking the player.
        server.setResourcePackStatus(ServerData.ServerResourceMode.ENABLED);
        // The current screen is passed as the parent, so a cancelled connection returns there.
        Minecraft.getInstance().setScreen(new ConnectingScreen(Minecraft.getInstance().screen, Minecraft.getInstance(), server));
    }

    public boolean isPackDownloaded() {
        return packDownloaded;
    }

    public void setPackDownloaded(boolean packDownloaded) {
        this.packDownloaded = packDownloaded;
    }

    /**
     * This reports true from construction until setPackApplied(true) is called.
     */
    public boolean isPackInvalid() {
        return !packApplied;
    }

    public void setPackApplied(boolean packApplied) {
        this.packApplied = packApplied;
    }
}
