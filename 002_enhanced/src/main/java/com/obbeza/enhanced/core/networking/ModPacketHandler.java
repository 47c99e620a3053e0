/*
 * Client-side handler for the mod's packets. A handshake either marks NetworkHandler complete or
 * flags it outdated and shows a toast. A batched move packet updates each listed entity in the
 * client level. Long-range entries carry absolute coordinates and angles. Short-range entries
 * carry deltas against the entity's stored packet position, and that position is then updated so
 * later deltas build on it.
 */
package com.obbeza.enhanced.core.networking;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginToast;
import com.obbeza.enhanced.networking.PacketHandler;
import com.obbeza.enhanced.networking.packet.client.HandshakePacket;
import com.obbeza.enhanced.networking.packet.client.MultipleEntityMovePacket;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_3532;

public class ModPacketHandler implements PacketHandler {

  // Deltas are encoded in 1/4096ths of a block relative to the origin
  public static class_243 getPacketCoordinates(MultipleEntityMovePacket.ShortRangeMovement movement, class_243 origin) {
    // Scales the origin by 4096 through class_3532.method_15372, adds the delta, then scales back.
    // Example: x 10.5 gives 43008, and a delta of 2048 gives 45056 / 4096 = 11.0. A zero delta
    // keeps the origin value exactly.
    double resultX = movement.getDeltaX().intValue() == 0 ? origin.field_1352 :
      (class_3532.method_15372(origin.field_1352 * 4096.0) + movement.getDeltaX().intValue()) / 4096.0;
    double resultY = movement.getDeltaY().intValue() == 0 ? origin.field_1351 :
      (class_3532.method_15372(origin.field_1351 * 4096.0) + movement.getDeltaY().intValue()) / 4096.0;
    double resultZ = movement.getDeltaZ().intValue() == 0 ? origin.field_1350 :
      (class_3532.method_15372(origin.field_1350 * 4096.0) + movement.getDeltaZ().intValue()) / 4096.0;

    return new class_243(resultX, resultY, resultZ);
  }

  @Override
  public void onHandshake(HandshakePacket packet) {
    // Only protocol version 2 completes the handshake. Any other version marks the connection
    // outdated and tells the player.
    if (packet.getVersion() == 2) {
      NetworkHandler.INSTANCE.setHandshakeComplete(true);
    } else {
      NetworkHandler.INSTANCE.setOutdated(true);
      class_310.method_1551().method_1566().method_1999(OriginToast.multiline(class_310.method_1551(), new class_2585(OriginsEnhanced.getName()), new class_2588("feature.originsenhanced.network.toast.outdated")));
    }
  }

  @Override
  public void onMultipleEntityMove(MultipleEntityMovePacket packet) {
    final class_310 client = class_310.method_1551();

    // Without a client level there is nothing to apply, so the whole batch is dropped.
    if (client.field_1687 == null) return;

    for (MultipleEntityMovePacket.EntityData entityData : packet.getEntities()) {
      class_1297 entity = client.field_1687.method_8469(entityData.getEntityId());

      // Ids unknown to the client level are skipped and do not stop the rest of the batch.
      if (entity == null) continue;

      class_243 packetCoordinates = null;

      // These start as the entity's current values, so any field the packet omits stays as it was.
      double x = entity.method_23317();
      double y = entity.method_23318();
      double z = entity.method_23321();
      float yaw = entity.field_6031;
      float pitch = entity.field_5965;

      boolean longRange = entityData.getMovement() instanceof MultipleEntityMovePacket.LongRangeMovement;

      if (longRange) {
        MultipleEntityMovePacket.LongRangeMovement movement = (MultipleEntityMovePacket.LongRangeMovement) entityData.getMovement();

        x = movement.getX();
        y = movement.getY();
        z = movement.getZ();
        packetCoordinates = new class_243(x, y, z);

        // Angles are applied only when entity.method_5787() returns false; otherwise the current
        // yaw and pitch are kept.
        if (!entity.method_5787()) {
          // Angles arrive in 256ths of a turn: 64 gives 64 * 360 / 256 = 90 degrees.
          yaw = (movement.getYaw() * 360.0f) / 256.0f;
          pitch = (movement.getPitch() * 360.0f) / 256.0f;
        }
      } else {
        MultipleEntityMovePacket.ShortRangeMovement movement = (MultipleEntityMovePacket.ShortRangeMovement) entityData.getMovement();

        boolean hasRot = movement.getPitch() != null || movement.getYaw() != null;
        boolean hasPos = movement.getDeltaX() != null || movement.getDeltaY() != null || movement.getDeltaZ() != null;

        if (hasPos) {
          // Deltas are relative to method_30227, the position that method_30228 stores below.
          packetCoordinates = getPacketCoordinates(movement, entity.method_30227());
          x = packetCoordinates.method_10216();
          y = packetCoordinates.method_10214();
          z = packetCoordinates.method_10215();
        }

        if (hasRot) {
          yaw = (movement.getYaw() * 360.0f) / 256.0f;
          pitch = (movement.getPitch() * 360.0f) / 256.0f;
        }
      }

      // The stored packet position changes only when this packet carried a position.
      if (packetCoordinates != null) entity.method_30228(packetCoordinates);

      // The longRange flag is passed through as the last argument, so the callee can tell absolute
      // updates from delta updates.
      entity.method_5759(x, y, z, yaw, pitch, 3, longRange);
      entity.method_24830(entityData.isOnGround());
    }
  }
}
