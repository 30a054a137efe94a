// Stand-in for brigadier's dispatcher: walks the command tree word by word to run or suggest.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        // A literal already at the root is replaced here, whereas brigadier merges the new
        // children into the existing node.
        roots.removeIf(root -> root instanceof LiteralArgumentBuilder<?> l && l.getLiteral().equals(command.getLiteral()));
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        // Words are split on spaces only, whereas brigadier also reads a quoted string as one
        // word.
        ArgumentBuilder<S, ?> node = walk(input.trim().split(" +"), source, arguments);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The suggestions for the last word of input, the words before it being complete. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int split = input.lastIndexOf(' ');
        String last = input.substring(split + 1);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = split < 0 ? roots : walk(input.substring(0, split).trim().split(" +"), source, arguments).getChildren();
        List<String> suggestions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.getRequirement().test(source)) continue;
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().startsWith(last)) suggestions.add(literal.getLiteral());
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                @SuppressWarnings("unchecked")
                SuggestionProvider<S> provider = (SuggestionProvider<S>) argument.getSuggestionsProvider();
                suggestions.addAll(provider.getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(last)).join().getList());
            }
        }
        return suggestions;
    }

    private ArgumentBuilder<S, ?> walk(String[] words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : words) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException parseError = null;
            // The first child that accepts the word wins, in registration order, whereas brigadier
            // tries a matching literal before any argument.
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) next = child;
                if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    try {
                        arguments.put(argument.getName(), argument.getType().parse(word));
                        next = child;
                    } catch (CommandSyntaxException e) {
                        parseError = e;
                    }
                }
                if (next != null) break;
            }
            if (next == null) throw parseError != null ? parseError : new CommandSyntaxException("Unknown or incomplete command");
            node = next;
            children = node.getChildren();
        }
        if (node == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node;
    }
}
