// Stand-in for brigadier's literal word node.
package com.mojang.brigadier.builder;

/**
 * Lacks brigadier's build() into a literal node.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public String getLiteral() { return literal; }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }
}
