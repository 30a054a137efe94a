// Stand-in for Minecraft's player: inventory-backed hands, cooldowns, food, messages and its tick.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    /**
     * The off hand is slot 36 here, while Minecraft's inventory keeps armour in slots 36 to 39 and
     * the off hand at 40.
     */
    private static final int OFF_HAND_SLOT = 36;
    private final String name;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override public Component m_7755_() { return Component.m_237113_(name); }
    /**
     * Fixed at the standing height here, while Minecraft's player lowers its eyes when crouching,
     * swimming or sleeping.
     */
    @Override public float getEyeHeight() { return 1.62f; }

    public ItemCooldowns m_36335_() { return cooldowns; }
    public FoodData m_36324_() { return foodData; }
    public Inventory m_150109_() { return inventory; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? inventory.selected : OFF_HAND_SLOT);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : OFF_HAND_SLOT, stack);
    }

    /**
     * These messages are printed to standard output here, not sent to the player's client.
     */
    public void m_213846_(Component message) { System.out.println("[chat] " + message.getString()); }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    /** Tick events around cooldowns, effects, the item in use and every slot's inventoryTick. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        cooldowns.tick();
        tickEffects();
        updateUsingItem();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, m_9236_(), this, slot, slot == inventory.selected);
        }
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
