// Stand-in for the Fabric loader's mod contact information (fabric.mod.json "contact").
package net.fabricmc.loader.api.metadata;

import java.util.Optional;

public interface ContactInformation {
    Optional<String> get(String key);
}
