/*
 * Checks the inventory-full alert across client ticks by filling every main slot, freeing and
 * refilling one slot, and turning the option off, while counting titles on client.field_1705 and
 * sounds on the player. The alert is expected once per change to full, not on every tick spent
 * full.
 */
package com.obbeza.enhanced.core.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obbeza.enhanced.ModTestSupport;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class InventoryTest {
    @Test
    void alertOnceWhenFullAgainAfterASlotFrees() {
        class_310 client = ModTestSupport.startMod();
        class_746 player = ModTestSupport.joinServer(client);
        ModTestSupport.config().inventoryFullAlerts = true;
        for (int slot = 0; slot < class_1661.MAIN_SIZE; slot++) {
            player.field_7514.setStack(slot, new class_1799(class_1802.field_8407));
        }

        // Two ticks while full still give one title and one sound, so the alert fires on the
        // change to full only.
        ModTestSupport.tick(client);
        ModTestSupport.tick(client);
        assertEquals(1, client.field_1705.getTitles().size());
        assertEquals("Inventory Full", client.field_1705.getTitle().getString());
        assertEquals(1, player.getPlayedSounds().size());

        // Freeing slot 3 for one tick clears the full state, so refilling it counts as a new
        // change and shows a second title.
        player.field_7514.setStack(3, class_1799.field_8037);
        ModTestSupport.tick(client);
        player.field_7514.setStack(3, new class_1799(class_1802.field_8407));
        ModTestSupport.tick(client);
        assertEquals(2, client.field_1705.getTitles().size());
        assertEquals(5, client.field_1705.getTitles().get(1).fadeIn());

        // With the option off the same free-and-refill cycle leaves the title count at two.
        ModTestSupport.config().inventoryFullAlerts = false;
        player.field_7514.setStack(3, class_1799.field_8037);
        ModTestSupport.tick(client);
        player.field_7514.setStack(3, new class_1799(class_1802.field_8407));
        ModTestSupport.tick(client);
        assertEquals(2, client.field_1705.getTitles().size(), "option off");
    }
}
