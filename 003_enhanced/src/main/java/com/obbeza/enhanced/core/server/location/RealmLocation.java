/*
 * A player's realm; username Steve displays as "Realm (Steve)", and equality checks the username
 * as well as that display name.
 */
package com.obbeza.enhanced.core.server.location;

import com.obbeza.enhanced.core.server.OriginLocation;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public class RealmLocation extends OriginLocation {
  private final String username;

  public RealmLocation(String username) {
    super("Realm (" + username + ")");
    this.username = username;
  }
}
