/*
 * Something that reads and writes its own data on an OriginPacketBuffer.
 */
package com.obbeza.enhanced.lib.networking.adapter;

import com.obbeza.enhanced.lib.networking.OriginPacketBuffer;

public interface DataAdapter {

    void read(OriginPacketBuffer buf);

    void write(OriginPacketBuffer buf);

}
