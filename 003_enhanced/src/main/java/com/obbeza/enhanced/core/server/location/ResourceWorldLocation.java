/*
 * A resource world by dimension; dimension "Nether" displays as "Resource World (Nether)", and
 * equality, through callSuper, checks both display name and dimension.
 */
package com.obbeza.enhanced.core.server.location;

import com.obbeza.enhanced.core.server.OriginLocation;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public class ResourceWorldLocation extends OriginLocation {
  private final String dimension;

  public ResourceWorldLocation(String dimension) {
    super("Resource World (" + dimension + ")");
    this.dimension = dimension;
  }
}
