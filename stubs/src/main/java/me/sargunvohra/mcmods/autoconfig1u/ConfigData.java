// Stand-in for AutoConfig's config marker interface.
package me.sargunvohra.mcmods.autoconfig1u;

public interface ConfigData {
}
