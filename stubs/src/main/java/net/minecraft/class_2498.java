// Stand-in for the game's BlockSoundGroup (class_2498): the 47 groups the mod names, each known by its name.
package net.minecraft;

/**
 * A group here holds only a name, with no volume, pitch or sounds, and cannot be built outside
 * this class, unlike the game's BlockSoundGroup, whose public constructor takes a volume, a pitch
 * and five sound events.
 */
public class class_2498 {
    public static final class_2498 field_11547 = new class_2498("WOOD");
    public static final class_2498 field_11529 = new class_2498("GRAVEL");
    public static final class_2498 field_11535 = new class_2498("GRASS");
    public static final class_2498 field_25183 = new class_2498("LILY_PAD");
    public static final class_2498 field_11544 = new class_2498("STONE");
    public static final class_2498 field_11533 = new class_2498("METAL");
    public static final class_2498 field_11537 = new class_2498("GLASS");
    public static final class_2498 field_11543 = new class_2498("WOOL");
    public static final class_2498 field_11526 = new class_2498("SAND");
    public static final class_2498 field_11548 = new class_2498("SNOW");
    public static final class_2498 field_11532 = new class_2498("LADDER");
    public static final class_2498 field_11531 = new class_2498("ANVIL");
    public static final class_2498 field_11545 = new class_2498("SLIME_BLOCK");
    public static final class_2498 field_21214 = new class_2498("HONEY_BLOCK");
    public static final class_2498 field_11534 = new class_2498("WET_GRASS");
    public static final class_2498 field_11528 = new class_2498("CORAL_BLOCK");
    public static final class_2498 field_11542 = new class_2498("BAMBOO");
    public static final class_2498 field_11538 = new class_2498("BAMBOO_SAPLING");
    public static final class_2498 field_16498 = new class_2498("SCAFFOLDING");
    public static final class_2498 field_17579 = new class_2498("SWEET_BERRY_BUSH");
    public static final class_2498 field_17580 = new class_2498("CROP");
    public static final class_2498 field_18852 = new class_2498("HARD_CROP");
    public static final class_2498 field_23083 = new class_2498("VINE");
    public static final class_2498 field_17581 = new class_2498("NETHER_WART");
    public static final class_2498 field_17734 = new class_2498("LANTERN");
    public static final class_2498 field_22152 = new class_2498("STEM");
    public static final class_2498 field_22153 = new class_2498("NYLIUM");
    public static final class_2498 field_22154 = new class_2498("FUNGUS");
    public static final class_2498 field_22138 = new class_2498("ROOTS");
    public static final class_2498 field_22139 = new class_2498("SHROOMLIGHT");
    public static final class_2498 field_22140 = new class_2498("WEEPING_VINES");
    public static final class_2498 field_23082 = new class_2498("TWISTING_VINES");
    public static final class_2498 field_22141 = new class_2498("SOUL_SAND");
    public static final class_2498 field_22142 = new class_2498("SOUL_SOIL");
    public static final class_2498 field_22143 = new class_2498("BASALT");
    public static final class_2498 field_22144 = new class_2498("WART_BLOCK");
    public static final class_2498 field_22145 = new class_2498("NETHERRACK");
    public static final class_2498 field_22146 = new class_2498("NETHER_BRICKS");
    public static final class_2498 field_22147 = new class_2498("NETHER_SPROUTS");
    public static final class_2498 field_22148 = new class_2498("NETHER_ORE");
    public static final class_2498 field_22149 = new class_2498("BONE_BLOCK");
    public static final class_2498 field_22150 = new class_2498("NETHERITE_BLOCK");
    public static final class_2498 field_22151 = new class_2498("ANCIENT_DEBRIS");
    public static final class_2498 field_23265 = new class_2498("LODESTONE");
    public static final class_2498 field_24119 = new class_2498("CHAIN");
    public static final class_2498 field_24120 = new class_2498("NETHER_GOLD_ORE");
    public static final class_2498 field_24121 = new class_2498("GILDED_BLACKSTONE");

    private final String name;

    private class_2498(String name) {
        this.name = name;
    }

    /** Stand-in: the group's name, e.g. "WOOD". */
    @Override
    public String toString() {
        // The game's BlockSoundGroup does not override toString, so there a group prints as
        // Object's default text, not as a name like this.
        return name;
    }
}
