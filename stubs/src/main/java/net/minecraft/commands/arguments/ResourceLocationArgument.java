// Stand-in for Minecraft's resource id argument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    public static ResourceLocationArgument m_106984_() { return new ResourceLocationArgument(); }

    public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }

    @Override
    public ResourceLocation parse(String word) throws CommandSyntaxException {
        // The error message here names the word, while Minecraft's reports only Invalid ID.
        if (!word.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) throw new CommandSyntaxException("Invalid ID: " + word);
        return new ResourceLocation(word);
    }
}
