/*
 * Static set helpers that each forward their arguments unchanged to another class and return its
 * result, with no logic of their own. The varargs and single-element setOf overloads coexist, so a
 * single argument resolves to the single-element form.
 */
package kotlin.collections;

import java.util.Set;

public final class SetsKt {

    public static <T> Set<T> setOf(T element) {
        return SetsKt__SetsJVMKt.setOf(element);
    }

    /**
     * Returns an empty set when element is null, otherwise a one-element set.
     */
    public static <T> Set<T> setOfNotNull(T element) {
        return SetsKt__SetsKt.setOfNotNull(element);
    }

    /**
     * Duplicates collapse, so setOf(1, 2, 2) holds two elements.
     */
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt__SetsKt.setOf(elements);
    }

    public static <T> Set<T> emptySet() {
        return SetsKt__SetsKt.emptySet();
    }

    /**
     * Returns a new set and leaves the given set unchanged, so plus on {1} with 1 still yields
     * {1}.
     */
    public static <T> Set<T> plus(Set<? extends T> set, T element) {
        return SetsKt___SetsKt.plus(set, element);
    }

    public static <T> Set<T> plus(Set<? extends T> set, Iterable<? extends T> elements) {
        return SetsKt___SetsKt.plus(set, elements);
    }

    /**
     * Removing an absent element yields a set equal to the input.
     */
    public static <T> Set<T> minus(Set<? extends T> set, T element) {
        return SetsKt___SetsKt.minus(set, element);
    }

    /**
     * Unlike the setOf overloads, the result can be modified later.
     */
    public static <T> Set<T> mutableSetOf(T... elements) {
        return SetsKt__SetsKt.mutableSetOf(elements);
    }
}
