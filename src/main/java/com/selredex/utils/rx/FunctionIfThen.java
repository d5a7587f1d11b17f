package com.selredex.utils.rx;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Function to be used with map operator:
 * maps a T to then when the condition holds, otherwise to orElse.
 *
 * @param <T> input type
 * @param <A> result type
 */
public final class FunctionIfThen<T, A> implements Function<T, A> {
    /**
     * Tested once per item; the result picks one of two fixed values.
     */
    private final Predicate<T> condition;

    private final A then;

    private final A orElse;

    public FunctionIfThen(Predicate<T> condition, A then, A orElse) {
        this.condition = condition;
        this.then = then;
        this.orElse = orElse;
    }

    /**
     * Returns the same then/orElse instances for every item; a predicate exception propagates as
     * an error.
     */
    @Override
    public A apply(T t) throws Exception {
        return condition.test(t) ? then : orElse;
    }
}
