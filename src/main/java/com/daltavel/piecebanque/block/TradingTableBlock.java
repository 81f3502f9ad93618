/*
 * A trading table that spans four cells. Two columns side by side are told apart by PART, two rows
 * by HALF, and only the PRIMARY LOWER cell holds the TradingTableBlockEntity. primaryLowerPos maps
 * any cell to that root and allCells lists all four from it, so breaking, removal and interaction
 * reach the root's entity whichever cell is touched. m_5573_ checks that the three extra cells are
 * free; m_6402_ applies the per-player limit in TradingTableLimitData and then fills those cells.
 * Removing the root drops its storage, frees the placer's limit slot and pays its coins to the
 * owner's BankAccount. Interaction sends the clicking player either an owner-selection packet or a
 * shop-state packet.
 */
package com.daltavel.piecebanque.block;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.data.BankAccount;
import com.daltavel.piecebanque.data.BankSavedData;
import com.daltavel.piecebanque.data.TradingTableLimitData;
import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.network.NetworkHandler;
import com.daltavel.piecebanque.network.S2COpenOwnerSelectPacket;
import com.daltavel.piecebanque.network.S2CShopStatePacket;
import com.daltavel.piecebanque.network.ShopNetworkUtil;
import com.daltavel.piecebanque.registry.ModBlockEntities;
import com.daltavel.piecebanque.registry.ModItems;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class TradingTableBlock extends BaseEntityBlock {


    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * PART separates the two side-by-side columns and HALF the two rows. Together with FACING they
     * pick out each of the four cells.
     */
    public static final EnumProperty<Part> PART =
            EnumProperty.m_61587_("part", Part.class);
    public static final EnumProperty<Half> HALF =
            EnumProperty.m_61587_("half", Half.class);

    public enum Part implements StringRepresentable {
        PRIMARY("primary"), SECONDARY("secondary");

        private final String name;
        Part(String n) { name = n; }
        @Override public String m_7912_() { return name; }
    }

    public enum Half implements StringRepresentable {
        LOWER("lower"), UPPER("upper");

        private final String name;
        Half(String n) { name = n; }
        @Override public String m_7912_() { return name; }
    }

    /**
     * NORTH-facing boxes for each cell, as {x1, y1, z1, x2, y2, z2} in a 0–16 frame. Both lower
     * cells have two short legs and a slab at y 8–9. The tall post at z 13–15 sits at x 1–3 for
     * PRIMARY and x 13–15 for SECONDARY. The upper cells carry the same post on from y 0 to 7,
     * under a bar at y 4–7 and a top at y 7–9.
     */
    private static final double[][] LOWER_PRIMARY_BOXES = {
            {1,  0,  1,  3,  8,  3},
            {13, 0,  1,  15, 8,  3},
            {1,  0,  13, 3,  16, 15},
            {0,  8,  0,  16, 9,  16},
    };

    private static final double[][] LOWER_SECONDARY_BOXES = {
            {1,  0,  1,  3,  8,  3},
            {13, 0,  1,  15, 8,  3},
            {13, 0,  13, 15, 16, 15},
            {0,  8,  0,  16, 9,  16},
    };

    private static final double[][] UPPER_PRIMARY_BOXES = {
            {1,  0,  13, 3,  7,  15},
            {0,  4,  8.5,16,  7,  9.5},
            {0,  7,  9,  16, 9,  16},
    };

    private static final double[][] UPPER_SECONDARY_BOXES = {
            {13, 0,  13, 15, 7,  15},
            {0,  4,  8.5,16,  7,  9.5},
            {0,  7,  9,  16, 9,  16},
    };

    /**
     * This uses the same fold and quarter-turn scheme as BankBlock: NORTH takes the table as
     * given, and EAST, SOUTH and WEST get one, two and three turns.
     */
    private static Map<Direction, VoxelShape> buildShapes(double[][] boxes) {
        Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);
        double[][] b = boxes;
        for (Direction dir : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            VoxelShape shape = Shapes.m_83040_();
            for (double[] box : b) {
                shape = Shapes.m_83110_(shape,
                        Block.m_49796_(box[0], box[1], box[2], box[3], box[4], box[5]));
            }
            shapes.put(dir, shape);
            b = rotateClockwise(b);
        }
        return shapes;
    }

    /**
     * Computes new x = 16 - z and new z = x, then re-sorts with min and max. For example, the
     * primary tall post {1,0,13,3,16,15} gives rx 3 and 1 and rz 1 and 3, so it becomes
     * {1,0,1,3,16,3}.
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

    /**
     * These are declared after the box tables because static fields initialise in text order;
     * otherwise buildShapes would read null arrays.
     */
    private static final Map<Direction, VoxelShape> LOWER_PRIMARY_SHAPES   = buildShapes(LOWER_PRIMARY_BOXES);
    private static final Map<Direction, VoxelShape> LOWER_SECONDARY_SHAPES = buildShapes(LOWER_SECONDARY_BOXES);
    private static final Map<Direction, VoxelShape> UPPER_PRIMARY_SHAPES   = buildShapes(UPPER_PRIMARY_BOXES);
    private static final Map<Direction, VoxelShape> UPPER_SECONDARY_SHAPES = buildShapes(UPPER_SECONDARY_BOXES);

    public TradingTableBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_60913_(2.5F, 6.0F)
                .m_60918_(SoundType.f_56736_)
                .m_60955_());
        // The starting state is the root cell: FACING NORTH, PRIMARY, LOWER.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(PART, Part.PRIMARY)
                .m_61124_(HALF, Half.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, PART, HALF);
    }

    /**
     * Keeps the same height. PRIMARY steps with f.m_122427_() and SECONDARY with f.m_122428_(),
     * and the latter has to undo the former for the pair to point at each other, as
     * primaryLowerPos and allCells also assume. m_6402_ calls this only with the root's state.
     */
    private static BlockPos otherPartPos(BlockPos pos, BlockState state) {
        Direction f = state.m_61143_(FACING);
        Direction offset = (state.m_61143_(PART) == Part.PRIMARY)
                ? f.m_122427_() : f.m_122428_();
        return pos.m_121945_(offset);
    }

    /**
     * Moves an UPPER cell down with m_7495_, the reverse of the m_7494_ step that allCells uses,
     * then shifts a SECONDARY cell back to the PRIMARY column. The upper secondary cell needs both
     * steps to reach the root.
     */
    private static BlockPos primaryLowerPos(BlockPos pos, BlockState state) {
        BlockPos p = (state.m_61143_(HALF) == Half.UPPER) ? pos.m_7495_() : pos;
        if (state.m_61143_(PART) == Part.PRIMARY) return p;
        return p.m_121945_(state.m_61143_(FACING).m_122428_());
    }

    /**
     * The order is root, lower secondary, upper primary, upper secondary. m_5707_ walks all four.
     */
    private static BlockPos[] allCells(BlockPos primaryLower, Direction facing) {
        BlockPos secLower = primaryLower.m_121945_(facing.m_122427_());
        return new BlockPos[]{
                primaryLower, secLower,
                primaryLower.m_7494_(), secLower.m_7494_()
        };
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The clicked cell becomes the root. Each of the other three is tested with
        // m_60629_(context), and one failure returns null, so nothing is placed. The offsets match
        // the cells that m_6402_ later fills.
        Direction facing = context.m_8125_().m_122424_();
        BlockPos primaryLower = context.m_8083_();
        BlockPos secLower = primaryLower.m_121945_(facing.m_122427_());
        BlockPos[] others = {secLower, primaryLower.m_7494_(), secLower.m_7494_()};
        for (BlockPos cell : others) {
            if (!context.m_43725_().m_8055_(cell).m_60629_(context)) return null;
        }
        return m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(PART, Part.PRIMARY)
                .m_61124_(HALF, Half.LOWER);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Picks one of four maps by HALF and PART, then the rotation by FACING.
        return shapesFor(state).get(state.m_61143_(FACING));
    }

    private static Map<Direction, VoxelShape> shapesFor(BlockState state) {
        boolean lower   = state.m_61143_(HALF) == Half.LOWER;
        boolean primary = state.m_61143_(PART) == Part.PRIMARY;
        if (lower)   return primary ? LOWER_PRIMARY_SHAPES : LOWER_SECONDARY_SHAPES;
        else         return primary ? UPPER_PRIMARY_SHAPES : UPPER_SECONDARY_SHAPES;
    }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the root gets an entity and the other three cells return null, so every lookup goes
        // through primaryLowerPos.
        boolean isRoot = state.m_61143_(PART) == Part.PRIMARY && state.m_61143_(HALF) == Half.LOWER;
        return isRoot ? new TradingTableBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker when level.f_46443_ is true. Otherwise m_152132_ passes the lambda
        // only for the TRADING_TABLE type, so only root entities run tickServer.
        if (level.f_46443_) return null;
        return m_152132_(type, ModBlockEntities.TRADING_TABLE.get(),
                (lvl, pos, st, be) -> be.tickServer());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state,
                        @Nullable LivingEntity placer, ItemStack stack) {
        // super runs first. Everything after it needs level.f_46443_ to be false and a
        // ServerPlayer placer.
        super.m_6402_(level, pos, state, placer, stack);
        if (level.f_46443_) return;
        if (!(placer instanceof ServerPlayer player)) return;

        // Players for whom m_20310_(2) holds skip the limit. A player already recorded loses the
        // fresh root: it is cleared, a TRADING_TABLE_ITEM goes into their inventory, or is dropped
        // through m_36176_ if m_36054_ returns false, and they get the shop_limit message. The
        // return comes before the other three cells are set.
        if (!player.m_20310_(2)) {
            TradingTableLimitData limitData = TradingTableLimitData.get(
                    level.m_7654_().m_129783_());
            if (limitData.hasPlaced(player.m_20148_())) {
                level.m_7471_(pos, false);
                ItemStack drop = new ItemStack(ModItems.TRADING_TABLE_ITEM.get());
                if (!player.m_150109_().m_36054_(drop)) player.m_36176_(drop, false);
                player.m_213846_(Component.m_237115_("message.piecebanque.shop_limit"));
                return;
            }
            // Marked only after the check passes; m_5707_ and m_6810_ clear it again when the
            // table is broken or removed.
            limitData.markPlaced(player.m_20148_());
        }

        // Fills the other three cells from the root's state, changing only PART and/or HALF so all
        // four share FACING. Each call uses flag 3.
        BlockPos secLower = otherPartPos(pos, state);
        level.m_7731_(secLower, state.m_61124_(PART, Part.SECONDARY), 3);
        level.m_7731_(pos.m_7494_(),
                state.m_61124_(HALF, Half.UPPER), 3);
        level.m_7731_(secLower.m_7494_(),
                state.m_61124_(PART, Part.SECONDARY).m_61124_(HALF, Half.UPPER), 3);

        // The placer id is stored even for players exempt from the limit, so clearPlaced later
        // runs for them as well.
        if (level.m_7702_(pos) instanceof TradingTableBlockEntity be) {
            be.setPlacerId(player.m_20148_());
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Works from the root whichever cell was hit. It frees the placer's limit slot, then
        // clears each other cell that still holds this block. It skips pos, which super handles,
        // and any cell now filled by something else.
        if (!level.f_46443_) {
            BlockPos primaryLower = primaryLowerPos(pos, state);

            if (level.m_7702_(primaryLower) instanceof TradingTableBlockEntity be) {
                if (be.getPlacerId() != null) {
                    TradingTableLimitData.get(
                            level.m_7654_().m_129783_())
                            .clearPlaced(be.getPlacerId());
                }
            }

            for (BlockPos cell : allCells(primaryLower, state.m_61143_(FACING))) {
                if (!cell.equals(pos) && level.m_8055_(cell).m_60713_(this)) {
                    level.m_7471_(cell, false);
                }
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos,
                        BlockState newState, boolean isMoving) {
        // This branch is skipped when the new state belongs to the same block, so changing PART or
        // HALF drops nothing here. Since only the root has an entity, only its removal drops
        // storage at pos and moves money.
        if (!state.m_60713_(newState.m_60734_())) {
            if (!level.f_46443_ && level.m_7702_(pos) instanceof TradingTableBlockEntity be) {
                Containers.m_19002_(level, pos, be.getStorage());
                // Also frees the placer's limit slot when the table goes without a player's break,
                // such as by an explosion or a command.
                if (be.getPlacerId() != null) {
                    TradingTableLimitData.get(level.m_7654_().m_129783_())
                            .clearPlaced(be.getPlacerId());
                }
                // For every tier in CoinTier.VALUES, the table's money is added to the owner's
                // BankAccount from BankSavedData. The money of a table without an owner is not
                // moved here.
                if (be.hasOwner()) {
                    BankAccount account = BankSavedData.get(
                            level.m_7654_().m_129783_())
                            .getAccount(be.getOwnerId());
                    for (CoinTier tier : CoinTier.VALUES) account.add(tier, be.getMoney(tier));
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        // The root is resolved first, so any of the four cells opens the same table. Both packets
        // carry primaryLower, so the client refers back to the root.
        BlockPos primaryLower = primaryLowerPos(pos, state);
        if (!level.f_46443_) {
            if (level.m_7702_(primaryLower) instanceof TradingTableBlockEntity be) {
                ServerPlayer sp = (ServerPlayer) player;
                if (!be.hasOwner()) {
                    PlayerList playerList =
                            level.m_7654_().m_6846_();

                    // The LinkedHashMap keeps the player list's order and maps each UUID to
                    // m_36316_().getName(). The map goes only to the clicking player so they can
                    // choose an owner.
                    Map<UUID, String> online = new LinkedHashMap<>();
                    for (ServerPlayer p : playerList.m_11314_()) {
                        online.put(p.m_20148_(), p.m_36316_().getName());
                    }
                    NetworkHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> sp),
                            new S2COpenOwnerSelectPacket(primaryLower, online));
                } else {
                    // Once the table has an owner, the clicking player instead gets data built for
                    // them by ShopNetworkUtil.buildData, with the flag set to true.
                    NetworkHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> sp),
                            new S2CShopStatePacket(primaryLower, ShopNetworkUtil.buildData(be, sp), true));
                }
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
