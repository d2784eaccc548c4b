/*
 * Numeric clamping and integer progression helpers, each forwarding to another class and returning
 * its result unchanged. The coerce methods bound a value from below, from above or on both sides.
 * The progression methods build ascending, descending, reversed or stepped integer sequences.
 */
package kotlin.ranges;

public final class RangesKt {

    public static ClosedFloatingPointRange<Float> rangeTo(float value, float that) {
        return RangesKt__RangesKt.rangeTo(value, that);
    }

    /**
     * Returns minimumValue when value is below it, otherwise value: coerceAtLeast(3, 5) gives 5,
     * coerceAtLeast(7, 5) gives 7.
     */
    public static float coerceAtLeast(float value, float minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtLeast(int value, int minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static <T extends Comparable<? super T>> T coerceAtLeast(T value, T minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    /**
     * Mirrors coerceAtLeast from above: coerceAtMost(12.0, 10.0) gives 10.0.
     */
    public static double coerceAtMost(double value, double maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static float coerceAtMost(float value, float maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static long coerceAtMost(long value, long maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    /**
     * Clamps both sides, so coerceIn(15, 0, 10) gives 10 and coerceIn(-2, 0, 10) gives 0; a
     * minimum greater than the maximum throws IllegalArgumentException.
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static <T extends Comparable<? super T>> T coerceIn(T value, ClosedFloatingPointRange<T> range) {
        return RangesKt___RangesKt.coerceIn(value, range);
    }

    public static <T extends Comparable<? super T>> T coerceIn(T value, T minimumValue, T maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static double coerceIn(double value, double minimumValue, double maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static float coerceIn(float value, float minimumValue, float maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static int coerceIn(int value, ClosedRange<Integer> range) {
        return RangesKt___RangesKt.coerceIn(value, range);
    }

    /**
     * Walks the same elements backwards, so reversing 1..4 yields 4, 3, 2, 1.
     */
    public static IntProgression reversed(IntProgression progression) {
        return RangesKt___RangesKt.reversed(progression);
    }

    /**
     * step must be positive, otherwise this throws IllegalArgumentException.
     */
    public static IntProgression step(IntProgression progression, int step) {
        return RangesKt___RangesKt.step(progression, step);
    }

    /**
     * Throws IllegalArgumentException mentioning step when isPositive is false, which is the check
     * behind the rule on step.
     */
    public static void checkStepIsPositive(boolean isPositive, Number step) {
        RangesKt__RangesKt.checkStepIsPositive(isPositive, step);
    }

    /**
     * Both ends are included, so downTo(5, 2) yields 5, 4, 3, 2, and it is empty when from is less
     * than to.
     */
    public static IntProgression downTo(int from, int to) {
        return RangesKt___RangesKt.downTo(from, to);
    }

    /**
     * The upper end is excluded, so until(0, 3) yields 0, 1, 2. The range is empty when to is less
     * than or equal to from.
     */
    public static IntRange until(int from, int to) {
        return RangesKt___RangesKt.until(from, to);
    }
}
