/*
 * A bank block that fills a single cell, with a FACING state, an outline built from a union of
 * small boxes, and a BankBlockEntity in each cell. The boxes are written once for NORTH, and
 * buildShapes turns them a quarter at a time through EAST, SOUTH and WEST. It caches one
 * VoxelShape per direction, which m_5940_ looks up by FACING. m_6227_ opens the BankBlockEntity
 * screen through NetworkHooks and plays a sound. This block gives no ticker.
 */
package com.daltavel.piecebanque.block;

import com.daltavel.piecebanque.blockentity.BankBlockEntity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class BankBlock extends BaseEntityBlock {


    /**
     * FACING is the only state property, and it picks which of the four cached shapes m_5940_
     * returns.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * Boxes for the NORTH-facing block, as {x1, y1, z1, x2, y2, z2} in a 0–16 cell frame, which
     * the 16 - z step in rotateClockwise assumes. The other three directions are derived from this
     * table, so an edit here carries to all four.
     */
    private static final double[][] NORTH_BOXES = {
        {3.0, 2.0,  5.0, 13.0, 9.0, 13.0},   // CORPS PRINCIPAL (x3-13, y2-9, z5-13)
        {5.0, 5.0,  1.5, 11.0, 10.0,  5.5},   // COLONNE CENTRALE (x5-11, y5-10, z1.5-5.5)
        {6.5, 6.0,  0.0,  9.5,  8.0,  1.5},   // TIRELIRE (x6.5-9.5, y6-8, z0-1.5)
        {5.5, 10.0, 2.0,  7.5,  12.0, 4.0},   // POIGNÉE GAUCHE (x5.5-7.5, y10-12, z2-4)
        {8.5, 10.0, 2.0,  10.5, 12.0, 4.0},   // POIGNÉE DROITE (x8.5-10.5, y10-12, z2-4)
        {3.5, 0.0,  5.0,  5.5,  2.0,  7.0},   // PIED AVANT GAUCHE (x3.5-5.5, y0-2, z5-7)
        {10.5,0.0,  5.0,  12.5, 2.0,  7.0},   // PIED AVANT DROIT  (x10.5-12.5, y0-2, z5-7)
        {3.5, 0.0,  11.0, 5.5,  2.0,  13.0},  // PIED ARRIÈRE GAUCHE (x3.5-5.5, y0-2, z11-13)
        {10.5,0.0,  11.0, 12.5, 2.0,  13.0},  // PIED ARRIÈRE DROIT  (x10.5-12.5, y0-2, z11-13)
    };

    /**
     * Static fields initialise in text order, so this has to stay below NORTH_BOXES; placed above
     * it, buildShapes would read a null array.
     */
    private static final Map<Direction, VoxelShape> SHAPES = buildShapes();

    /**
     * Folds every box into one VoxelShape per direction, starting from Shapes.m_83040_() and
     * joining each box with Shapes.m_83110_. The table is rotated after each direction, so the
     * order of this array fixes the turn counts: NORTH none, EAST one, SOUTH two, WEST three.
     */
    private static Map<Direction, VoxelShape> buildShapes() {
        Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);
        double[][] boxes = NORTH_BOXES;
        for (Direction dir : new Direction[]{Direction.NORTH, Direction.EAST,
                                              Direction.SOUTH, Direction.WEST}) {
            VoxelShape shape = Shapes.m_83040_();
            for (double[] b : boxes) {
                shape = Shapes.m_83110_(shape,
                    Block.m_49796_(b[0], b[1], b[2], b[3], b[4], b[5]));
            }
            shapes.put(dir, shape);
            boxes = rotateClockwise(boxes);
        }
        return shapes;
    }

    /**
     * Turns each box a quarter about the cell's vertical axis: new x = 16 - z, new z = x, and y
     * stays the same. Since 16 - z reverses order, min and max re-sort each pair. For example,
     * TIRELIRE {6.5,6,0,9.5,8,1.5} gives rx 16 and 14.5 and rz 6.5 and 9.5, so it becomes
     * {14.5,6,6.5,16,8,9.5}. Four turns give back the original table.
     */
    private static double[][] rotateClockwise(double[][] boxes) {
        double[][] rotated = new double[boxes.length][6];
        for (int i = 0; i < boxes.length; i++) {
            double x1 = boxes[i][0], y1 = boxes[i][1], z1 = boxes[i][2];
            double x2 = boxes[i][3], y2 = boxes[i][4], z2 = boxes[i][5];
            double rx1 = 16 - z1, rz1 = x1;
            double rx2 = 16 - z2, rz2 = x2;
            rotated[i] = new double[]{
                Math.min(rx1, rx2), y1, Math.min(rz1, rz2),
                Math.max(rx1, rx2), y2, Math.max(rz1, rz2)
            };
        }
        return rotated;
    }

    public BankBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283765_)
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56724_)
                .m_60955_());
        // The starting state has FACING NORTH, the direction whose shape uses NORTH_BOXES
        // unrotated.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    /**
     * FACING has to be declared here, because the constructor, m_5573_ and m_5940_ all set or read
     * it.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Nullable

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Le coffre fait face au joueur
        return m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_());
    }

    /**
     * This returns a cached shape, so nothing is built per call. SHAPES has keys only for NORTH,
     * EAST, SOUTH and WEST, so FACING must hold one of them.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.m_61143_(FACING));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }


    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BankBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level, BlockState state, BlockEntityType<T> type) {
        // This is null for every type, so the block hands no ticker to its BankBlockEntity.
        return null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level,
                                               BlockPos pos, Player player,
                                               InteractionHand hand,
                                               BlockHitResult hit) {
        // Work happens only where level.f_46443_ is false, and both sides return
        // m_19078_(level.f_46443_). If no BankBlockEntity is found at pos, there is neither a
        // screen nor a sound. Otherwise pos goes to openScreen as extra data, and the sound plays
        // at volume 0.6 and pitch 1.4.
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof BankBlockEntity bank) {
                NetworkHooks.openScreen((ServerPlayer) player, bank, pos);
                level.m_5594_(null, pos, SoundEvents.f_12508_,
                        SoundSource.BLOCKS, 0.6F, 1.4F);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
