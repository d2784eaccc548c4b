/*
 * Pins down Kotlin standard-library set and range helpers as seen from Java. setOfNotNull drops
 * null, and plus and minus return new sets, leaving the original untouched. coerceIn clamps but
 * rejects inverted or empty bounds. until excludes its end, downTo counts down, and step skips
 * values but rejects a zero step.
 */
package com.zendadex.estrimapublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.junit.Test;

public class KotlinHelpersTest {
    @Test
    public void setsAsTheirCommentsSay() {
        assertTrue(SetsKt.setOfNotNull(null).isEmpty());
        Set<String> set = SetsKt.setOf("a");
        assertEquals(SetsKt.setOf("a", "b"), SetsKt.plus(set, "b"));
        assertEquals(SetsKt.emptySet(), SetsKt.minus(set, "a"));
        assertEquals(SetsKt.setOf("a"), set);
    }

    @Test
    public void rangesAsTheirCommentsSay() {
        // 15 clamped to 0..10 gives 10. With a minimum of 10 above a maximum of 0, the call throws
        // instead.
        assertEquals(10, RangesKt.coerceIn(15, 0, 10));
        assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceIn(5, 10, 0));
        assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceIn(5, new IntRange(1, 0)));
        assertEquals(CollectionsKt.listOf(0, 1, 2), CollectionsKt.toList(RangesKt.until(0, 3)));
        // until(3, 3) excludes its end, which leaves nothing.
        assertTrue(RangesKt.until(3, 3).isEmpty());
        assertEquals(CollectionsKt.listOf(3, 2, 1), CollectionsKt.toList(RangesKt.downTo(3, 1)));
        // 0..3 stepped by 2 yields 0 and 2, since 4 would pass the end.
        assertEquals(CollectionsKt.listOf(0, 2), CollectionsKt.toList(RangesKt.step(new IntRange(0, 3), 2)));
        assertThrows(IllegalArgumentException.class, () -> RangesKt.step(new IntRange(0, 3), 0));
    }
}
