/*
 * Drives the mod end to end in one JVM: Main.start runs the entrypoints and joins a client player
 * to a server player, and each test then checks slot counts after picks, clicks and swaps. Before
 * each test, start writes an empty config, so every option is at its default. A test that needs
 * other options calls start again mid-test, which rewrites the file, reruns the entrypoints and
 * replaces player, inventory and server.
 */
package net.braberex.inventory_control_tweaks;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.braberex.inventory_control_tweaks.init.Networking;
import net.minecraft.client.*;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.*;

class InventoryControlTweaksTest {
    static final Item STONE = new Item("stone", 64), HELMET = new Item("helmet", 1);
    static final BlockPos POS = new BlockPos(0, 0, 0);
    final Minecraft minecraft = Minecraft.getInstance();
    final ServerLevel level = new ServerLevel();
    final Entity stoneEntity = new Entity(level) { public ItemStack getPickResult() { return new ItemStack(STONE, 1); } };
    LocalPlayer player;
    Inventory inventory;
    ServerPlayer server;

    @BeforeEach
    void start() throws IOException { start(""); }

    /** Writes the config file, then starts and joins as the host does. */
    void start(String config) throws IOException {
        // Written before Main.start, because ConfigManager reads the file only in the client
        // entrypoint; createDirectories makes the relative config folder on the first run.
        Files.writeString(Files.createDirectories(Path.of("config")).resolve("inventory_control_tweaks.properties"), config);
        level.setBlockAndUpdate(POS, new BlockState(STONE));
        server = Main.start(level);
        player = minecraft.player;
        inventory = player.getInventory();
    }

    void put(Player owner, int slot, Item item, int count) { owner.getInventory().setItem(slot, new ItemStack(item, count)); }

    int count(Player owner, int slot) { return owner.getInventory().getItem(slot).getCount(); }

    boolean pick(boolean includeData) { return ClientUtil.tryReplaceClientBlockPick(minecraft, minecraft.gameMode, POS, includeData); }

    boolean clickAll(ItemStack reference) {
        return ClientUtil.clickEachSlot(player.inventoryMenu.slots, player, inventory, minecraft.gameMode, 0, ContainerInput.PICKUP, player.inventoryMenu, Util::getIndex, reference);
    }

    @Test
    void joinReportsTheConfigToTheServer() throws IOException {
        // With the empty config, both options keep their true defaults and reach the server as
        // true.
        assertTrue(Networking.pickFillsStack(server) && Networking.pickNeverChangesSlot(server));
        start("pickFillsStack=false");
        assertFalse(Networking.pickFillsStack(server));
        assertTrue(Networking.pickNeverChangesSlot(server));
    }

    @Test
    void clientPicksFillOrSwap() {
        put(player, 0, STONE, 10);
        put(player, 20, STONE, 60);
        // With 10 stone in slot 0 and 60 in slot 20, the pick fills slot 0 from slot 20 and
        // returns false: 54 move, so 10 + 54 = 64 and 60 - 54 = 6.
        assertFalse(pick(false));
        assertEquals(List.of(64, 6), List.of(count(player, 0), count(player, 20)));
        put(player, 0, HELMET, 1);
        assertTrue(ClientUtil.tryReplaceClientEntityPick(minecraft, minecraft.gameMode, new Entity(level), false));
        // The helmet in slot 0 cannot take stone, and after this pick slot 0 holds the 6 stone
        // that slot 20 had.
        assertFalse(ClientUtil.tryReplaceClientEntityPick(minecraft, minecraft.gameMode, stoneEntity, false));
        assertEquals(6, count(player, 0));
    }

    @Test
    void clientPickWithNothingToMergeFillsOnlyInCreative() throws IOException {
        put(player, 0, STONE, 10);
        // In survival, with no other stone in the inventory to merge, the pick returns true.
        assertTrue(pick(false));
        player.creative = true;
        assertTrue(pick(true));
        assertEquals(10, count(player, 0));
        // In creative, a pick without data fills slot 0 to 64 even with nothing to merge from.
        assertFalse(pick(false));
        assertEquals(64, count(player, 0));
        start("pickFillsStack=false\npickNeverChangesSlot=false");
        put(player, 0, STONE, 10);
        player.creative = true;
        assertTrue(pick(false));
    }

    @Test
    void serverPicksUseTheReportedOptions() {
        // silent never joins, so the server holds no report for it and both of its options read as
        // false.
        final ServerPlayer silent = new ServerPlayer(level);
        silent.creative = server.creative = true;
        put(server, 0, STONE, 10);
        put(server, 5, STONE, 30);
        put(silent, 5, STONE, 30);
        assertNull(Util.tryReplaceServerEntityPick(silent, stoneEntity, true));
        assertNull(Util.tryReplaceServerEntityPick(server, stoneEntity, false));
        assertNull(Util.tryReplaceServerBlockPick(server, POS, level.getBlockState(POS), false));
        // Creative, reported and asking for data: the 30 stone in slot 5 join the 10 in slot 0,
        // giving 40 and 0.
        assertNotNull(Util.tryReplaceServerEntityPick(server, stoneEntity, true));
        assertEquals(List.of(40, 0), List.of(count(server, 0), count(server, 5)));
        server.creative = false;
        assertNull(Util.tryReplaceServerBlockPick(server, POS, level.getBlockState(POS), true));
    }

    @Test
    void depositGoesOnIntoTheSourceButNeverTheOffhand() {
        final SimpleContainer chest = new SimpleContainer(1);
        final AbstractContainerMenu menu = new AbstractContainerMenu(1) {};
        menu.addSlot(new Slot(chest, 0));
        // The menu lists the chest first, then inventory slots 0, 1 and 40, so slot 40 is within
        // the deposit's reach.
        for (int slot : new int[] {0, 1, 40}) menu.addSlot(new Slot(inventory, slot));
        player.containerMenu = menu;
        chest.setItem(0, new ItemStack(STONE, 60));
        final ItemStack cursor = new ItemStack(STONE, 10);
        menu.setCarried(cursor);
        ClientUtil.depositRemainder(cursor, chest, inventory, inventory, menu);
        // Of the 10 carried stone, 4 top the chest's 60 up to 64 and the other 6 go to slot 1,
        // none to slot 40.
        assertEquals(List.of(64, 6, 0), List.of(chest.getItem(0).getCount(), count(player, 1), count(player, 40)));
    }

    @Test
    void swapEquipmentOnlyWithWornArmorThePlayerMayWear() {
        final ItemStack helmet = new ItemStack(HELMET, 1);
        // The allowed-entity list names only horse, so the player may not wear this helmet and the
        // first swap is refused.
        helmet.set(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.HEAD, List.of("horse")));
        inventory.setItem(12, helmet);
        put(player, 39, STONE, 1);
        assertFalse(ClientUtil.trySwapEquipment(player, helmet, 12));
        helmet.set(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.HEAD, List.of()));
        // With an empty list the swap goes ahead: the helmet moves from slot 12 to the head slot
        // 39, and the stone moves from 39 to 12.
        assertTrue(ClientUtil.trySwapEquipment(player, helmet, 12));
        assertEquals(List.of(HELMET, STONE), List.of(inventory.getItem(39).getItem(), inventory.getItem(12).getItem()));
        put(player, 39, STONE, 0);
        assertFalse(ClientUtil.trySwapEquipment(player, helmet, 12));
    }

    @Test
    void clickAllSlotsLeavesWornAndHotbarStacks() throws IOException {
        for (int slot : new int[] {0, 9, 10, 39}) put(player, slot, STONE, 1);
        // Of the single stones in slots 0, 9, 10 and 39, only slot 9's moves, joining slot 10 to
        // make 2; hotbar slot 0 and worn slot 39 keep theirs.
        assertTrue(ClientUtil.clickAllSlots(player.inventoryMenu.slots, player, inventory, minecraft.gameMode, 0, ContainerInput.PICKUP, player.inventoryMenu, Util::getIndex));
        assertEquals(List.of(1, 0, 2, 1), List.of(count(player, 0), count(player, 9), count(player, 10), count(player, 39)));
        put(player, 10, STONE, 64);
        player.inventoryMenu.setCarried(new ItemStack(STONE, 1));
        assertFalse(clickAll(null));
        // With moveHotbarStacks on, a hotbar stack is no longer left behind, and slot 0 is
        // emptied.
        start("moveHotbarStacks=true");
        put(player, 0, STONE, 1);
        assertTrue(clickAll(null));
        assertEquals(0, count(player, 0));
    }

    @Test
    void clickEachSlotMatchesComponentsUnlessIgnored() throws IOException {
        final ItemStack withData = new ItemStack(STONE, 1);
        withData.set(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.HEAD, List.of()));
        inventory.setItem(9, withData);
        // Slot 9's stone carries an equippable component that the plain reference lacks, so it
        // does not match until ignoreStackComponents is on.
        assertFalse(clickAll(new ItemStack(STONE, 1)));
        start("ignoreStackComponents=true");
        inventory.setItem(9, withData);
        assertTrue(clickAll(new ItemStack(STONE, 1)));
    }

    @Test
    void combineSlotsAndClickSlotIndex() {
        put(player, 9, STONE, 10);
        put(player, 10, STONE, 60);
        // Combining moves 4 of slot 9's 10 stone into slot 10, topping its 60 up to 64 and leaving
        // 6.
        ClientUtil.combineOrSwapClientSlots(player, minecraft.gameMode, 9, 10);
        assertEquals(List.of(6, 64), List.of(count(player, 9), count(player, 10)));
        ClientUtil.clickSlotIndex(9, ContainerInput.PICKUP, player.inventoryMenu);
        assertEquals(0, count(player, 9));
    }

    @Test
    void keyIsPressedOnlyWhenBoundAndDown() {
        minecraft.getWindow().keysDown.addAll(List.of(65, -1));
        assertTrue(ClientUtil.isKeyPressed(new KeyMapping("key.a", 65), minecraft));
        // -1 is also in the down set, so this false shows that a mapping bound to -1 is not judged
        // by the set alone.
        assertFalse(ClientUtil.isKeyPressed(new KeyMapping("key.unbound", -1), minecraft));
    }

    @Test
    void modDetection() {
        final String id = InventoryControlTweaks.MOD_ID;
        final PrintStream err = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        assertFalse(Util.isModLoaded(id, "not a version"));
        System.setErr(err);
        assertTrue(log.toString().contains("Failed to parse version predicate"));
        // This mod's fabric.mod.json is on the test class path, so its id is found, and the test
        // expects its version to meet >=1.0.0 and to fail <1.0.0.
        assertTrue(Util.isModLoaded(id) && Util.isModLoaded(id, ">=1.0.0"));
        assertFalse(Util.isModLoaded("absent", "*") || Util.isModLoaded(id, "<1.0.0"));
    }

    @Test
    void replaceKeepsOnlyTheRootStyle() {
        final Style bold = new Style(true);
        final Component replaced = Util.replace(Component.literal("Iron ").setStyle(bold).append(Component.literal("Ingot")), "n I", "n_I");
        assertEquals("Iron_Ingot", replaced.getString());
        assertSame(bold, replaced.getStyle());
    }

    @Test
    void slotHelpers() {
        // getIndex gives the slot's menu index, 45; inventory slot 4, in the hotbar, sits at menu
        // index 40 and maps back, while 20 is the same on both sides.
        assertEquals(List.of(45, 40, 20, 4, 20), List.of(Util.getIndex(player.inventoryMenu.slots.get(45)),
            Util.getPlayerSlotIndex(4), Util.getPlayerSlotIndex(20), Util.getPlayerSlot(40), Util.getPlayerSlot(20)));
        assertTrue(Util.isFull(new ItemStack(STONE, 64)) && !Util.isFull(new ItemStack(STONE, 63)));
    }
}
