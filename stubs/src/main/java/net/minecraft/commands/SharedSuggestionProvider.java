// Stand-in for Minecraft's suggestion helpers.
package net.minecraft.commands;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import net.minecraft.resources.ResourceLocation;

public interface SharedSuggestionProvider {
    /** The ids that start with what was typed, or whose path does when no namespace was typed. */
    static CompletableFuture<Suggestions> m_82957_(Stream<ResourceLocation> ids, SuggestionsBuilder builder) {
        String typed = builder.getRemaining();
        ids.filter(id -> id.toString().startsWith(typed) || !typed.contains(":") && id.m_135815_().startsWith(typed))
                .sorted().forEach(id -> builder.suggest(id.toString()));
        return builder.buildFuture();
    }
}
