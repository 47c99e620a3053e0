/*
 * Maps a block state to the custom block it represents. One shared instance holds a fixed list.
 * find first rejects states of any block other than the one it checks for. It then returns the
 * first note-block entry whose powered, note and instrument values all equal the state's
 * properties, or null when none match.
 */
package com.obbeza.enhanced.core.server.data;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.NoteBlock;
import net.minecraft.state.properties.NoteBlockInstrument;

@SuppressWarnings("unused")
public class CustomBlockRegistry {

    public static final CustomBlockRegistry INSTANCE = new CustomBlockRegistry();

    /**
     * Collections.singletonList is immutable, so entries can only be added by changing this
     * initializer.
     */
    private final List<CustomBlock> registry = Collections.singletonList(
            new CustomBlock.NoteBlock("plant_box", NoteBlockInstrument.BANJO, 12, false)
                    .intractable(true)
    );

    @Nullable
    public CustomBlock find(BlockState state) {
        // Only note blocks can carry a custom block state
        if (!state.func_177230_c().func_235332_a_(Blocks.field_196586_al))
            return null;

        for (CustomBlock block : this.registry) {
            // Base-type entries carry no state values to compare, so they are skipped.
            if (!(block instanceof CustomBlock.NoteBlock)) continue;

            CustomBlock.NoteBlock noteBlock = (CustomBlock.NoteBlock) block;

            // For example, a state with BANJO, note 12 and powered false returns the plant_box
            // entry. The same state with powered true matches nothing and ends at null.
            if (
                    noteBlock.powered() == state.func_177229_b(NoteBlock.field_196484_b) &&
                    noteBlock.note() == state.func_177229_b(NoteBlock.field_196485_c) &&
                    noteBlock.instrument() == state.func_177229_b(NoteBlock.field_196483_a)
            ) return noteBlock;
        }

        return null;
    }

}
