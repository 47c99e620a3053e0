/*
 * Sets the day time on client.field_1687 before each tick and counts toasts to check that the
 * restock toast appears once per restock window and never while restockNotifications is off.
 */
package com.obbeza.enhanced.core.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.obbeza.enhanced.ModTestSupport;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ShopRestockTest {
    @Test
    void toastOncePerRestockWindowWhileTheOptionIsOn() {
        class_310 client = ModTestSupport.startMod();
        ModTestSupport.joinServer(client);

        // Each day time pairs with the toast count expected after its tick: 17999 is before the
        // window, 18000 opens it, 18199 and 18200 add nothing, and 42000, exactly 24000 later,
        // opens the next day's window.
        long[] dayTimes = {17999, 18000, 18199, 18200, 42000, 42199};
        int[] toastsAfter = {0, 1, 1, 1, 2, 2};
        for (int i = 0; i < dayTimes.length; i++) {
            client.field_1687.setTimeOfDay(dayTimes[i]);
            ModTestSupport.tick(client);
            assertEquals(toastsAfter[i], client.method_1566().getToasts().size(), "at " + dayTimes[i]);
        }
        assertInstanceOf(ShopRestockFeature.RestockToast.class, client.method_1566().getToasts().get(0));

        // Moving to 18300 and back to 18000 re-enters the window; with restockNotifications off no
        // toast is added.
        client.field_1687.setTimeOfDay(18300);
        ModTestSupport.tick(client);
        ModTestSupport.config().restockNotifications = false;
        client.field_1687.setTimeOfDay(18000);
        ModTestSupport.tick(client);
        assertEquals(2, client.method_1566().getToasts().size(), "option off");
    }
}
