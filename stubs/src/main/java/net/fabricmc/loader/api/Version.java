// Stand-in for the Fabric loader's mod version.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
