/*
 * A location known only by a name, which is both its display name and the registry key
 * RichPresenceFeature looks up for a presence icon.
 */
package com.obbeza.enhanced.core.server.location;

import com.obbeza.enhanced.core.server.OriginLocation;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public class GenericLocation extends OriginLocation {
  private final String location;

  public GenericLocation(String location) {
    super(location);
    this.location = location;
  }
}
