/*
 * Models a chat room as an origin location, giving the superclass the label "Chatroom (x)" for
 * room name x and keeping x itself.
 */
package com.obbeza.enhanced.core.server.location;

import com.obbeza.enhanced.core.server.OriginLocation;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public class ChatroomLocation extends OriginLocation {
  private final String chatRoom;

  public ChatroomLocation(String chatRoom) {
    super("Chatroom (" + chatRoom + ")");
    this.chatRoom = chatRoom;
  }
}
