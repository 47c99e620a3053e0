/*
 * Carries a batch of entity movements, each either a short-range change with optional delta and
 * rotation groups or a long-range move with absolute double coordinates. The wire layout is a
 * varint count, then per entity a varint id, a flag selecting short range, that variant's fields
 * and finally an on-ground flag; read and write must keep this field order identical.
 */
package com.obbeza.enhanced.networking.packet.client;

import com.obbeza.enhanced.networking.OriginPacket;
import com.obbeza.enhanced.networking.OriginPacketBuffer;
import com.obbeza.enhanced.networking.PacketHandler;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.List;

@NoArgsConstructor
@AllArgsConstructor
public class MultipleEntityMovePacket implements OriginPacket {
    /**
     * Set by the all-args constructor or replaced with a new list on each read.
     */
    @Getter
    private List<EntityData> entities;

    @Override
    public void read(OriginPacketBuffer buf) {
        entities = new ArrayList<>();
        int count = buf.readVarInt();
        for (int i = 0; i < count; i++) {
            int entityId = buf.readVarInt();
            Movement movement;
            // True selects the short-range form, matching the instanceof flag written in write.
            if (buf.readBoolean()) {
                // Fields of a group whose flag is false stay null in the resulting
                // ShortRangeMovement.
                Integer x = null, y = null, z = null;
                Float yaw = null, pitch = null;
                if (buf.readBoolean()) {
                    x = buf.readShort();
                    y = buf.readShort();
                    z = buf.readShort();
                }

                if (buf.readBoolean()) {
                    yaw = buf.readAngle();
                    pitch = buf.readAngle();
                }
                movement = new ShortRangeMovement(x, y, z, yaw, pitch);
            } else {
                // Java evaluates arguments left to right, so x, y, z, yaw and pitch are read in
                // the same order write emits them.
                movement = new LongRangeMovement(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readAngle(), buf.readAngle());
            }

            // The on-ground flag is read last, after either movement form.
            entities.add(new EntityData(entityId, movement, buf.readBoolean()));
        }
    }

    @Override
    public void write(OriginPacketBuffer buf) {
        buf.writeVarInt(entities.size());
        for (EntityData entity : entities) {
            buf.writeVarInt(entity.entityId);
            buf.writeBoolean(entity.movement instanceof ShortRangeMovement);
            if (entity.movement instanceof ShortRangeMovement) {
                ShortRangeMovement movement = (ShortRangeMovement) entity.movement;
                // Any non-null delta sends all three, with missing ones as 0; deltaX=5 alone is
                // written as 5,0,0 and reads back as 5,0,0, not nulls.
                boolean hasMoved = movement.deltaX != null || movement.deltaY != null || movement.deltaZ != null;
                buf.writeBoolean(hasMoved);
                if (hasMoved) {
                    buf.writeShort(movement.deltaX == null ? 0 : movement.deltaX);
                    buf.writeShort(movement.deltaY == null ? 0 : movement.deltaY);
                    buf.writeShort(movement.deltaZ == null ? 0 : movement.deltaZ);
                }

                // Likewise one non-null angle sends both, the missing one as 0 degrees.
                boolean hasRotated = movement.yaw != null || movement.pitch != null;
                buf.writeBoolean(hasRotated);
                if (hasRotated) {
                    buf.writeAngle(movement.yaw == null ? 0 : movement.yaw);
                    buf.writeAngle(movement.pitch == null ? 0 : movement.pitch);
                }
            } else if (entity.movement instanceof LongRangeMovement) {
                LongRangeMovement movement = (LongRangeMovement) entity.movement;
                buf.writeDouble(movement.x);
                buf.writeDouble(movement.y);
                buf.writeDouble(movement.z);
                buf.writeAngle(movement.yaw);
                buf.writeAngle(movement.pitch);
            }

            buf.writeBoolean(entity.onGround);
        }
    }

    @Override
    public void handle(PacketHandler handler) {
        handler.onMultipleEntityMove(this);
    }

    @Data
    @AllArgsConstructor
    public static class EntityData {
        private int entityId;
        private Movement movement;
        private boolean onGround;
    }

    public interface Movement {

    }

    @Data
    @AllArgsConstructor
    public static class LongRangeMovement implements Movement {
        /**
         * Absolute position sent as three doubles plus yaw and pitch as one-byte angles.
         */
        private Double x, y, z;
        private Float yaw, pitch;
    }

    @Data
    @AllArgsConstructor
    public static class ShortRangeMovement implements Movement {
        /**
         * Null fields mark a group as absent; the deltas travel as shorts.
         */
        private Integer deltaX, deltaY, deltaZ;
        private Float yaw, pitch;
    }
}
