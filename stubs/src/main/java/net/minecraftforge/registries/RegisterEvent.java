// Stand-in for Forge's registration event, fired once on each mod bus by the loader.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
