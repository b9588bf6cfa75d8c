/*
 * Stateless raw Function that returns a new ArrayList for any argument, so each call yields a
 * separate mutable list; one shared instance is enough.
 */
package app.ui.handlers;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * 对任意键返回一个新的空列表。
 */
public final class EmptyListFunction implements Function {
    public static final EmptyListFunction instance = new EmptyListFunction();

    @Override
    public final Object apply(Object obj) {
        return new ArrayList<>();
    }
}
