package kotlin.ranges;

/**
 * A Kotlin range facade in which each method only delegates.
 */
public final class RangesKt {

    public static ClosedFloatingPointRange<Float> rangeTo(float f, float that) {
        return RangesKt__RangesKt.rangeTo(f, that);
    }

    /**
     * Clamps from below, so for example coerceAtLeast(5, 10) returns 10.
     */
    public static float coerceAtLeast(float f, float minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(f, minimumValue);
    }

    public static int coerceAtLeast(int i, int minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(i, minimumValue);
    }

    public static long coerceAtLeast(long j, long minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(j, minimumValue);
    }

    public static <T extends Comparable<? super T>> T coerceAtLeast(T t, T minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(t, minimumValue);
    }

    /**
     * Clamps from above, so for example coerceAtMost(12, 10) returns 10.
     */
    public static double coerceAtMost(double d, double maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(d, maximumValue);
    }

    public static float coerceAtMost(float f, float maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(f, maximumValue);
    }

    public static int coerceAtMost(int i, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(i, maximumValue);
    }

    public static long coerceAtMost(long j, long maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(j, maximumValue);
    }

    /**
     * Throws IllegalArgumentException when minimumValue is greater than maximumValue. For example,
     * coerceIn(15, 0, 10) returns 10.
     */
    public static int coerceIn(int i, int minimumValue, int maximumValue) {
        return RangesKt___RangesKt.coerceIn(i, minimumValue, maximumValue);
    }

    public static long coerceIn(long j, long minimumValue, long maximumValue) {
        return RangesKt___RangesKt.coerceIn(j, minimumValue, maximumValue);
    }

    public static <T extends Comparable<? super T>> T coerceIn(T t, ClosedFloatingPointRange<T> range) {
        return RangesKt___RangesKt.coerceIn(t, range);
    }

    public static <T extends Comparable<? super T>> T coerceIn(T t, T minimumValue, T maximumValue) {
        return RangesKt___RangesKt.coerceIn(t, minimumValue, maximumValue);
    }

    public static double coerceIn(double d, double minimumValue, double maximumValue) {
        return RangesKt___RangesKt.coerceIn(d, minimumValue, maximumValue);
    }

    public static float coerceIn(float f, float minimumValue, float maximumValue) {
        return RangesKt___RangesKt.coerceIn(f, minimumValue, maximumValue);
    }

    /**
     * Throws IllegalArgumentException when the range is empty.
     */
    public static int coerceIn(int i, ClosedRange<Integer> range) {
        return RangesKt___RangesKt.coerceIn(i, range);
    }

    public static IntProgression reversed(IntProgression reversed) {
        return RangesKt___RangesKt.reversed(reversed);
    }

    /**
     * step2 must be positive, otherwise this throws IllegalArgumentException.
     */
    public static IntProgression step(IntProgression step, int step2) {
        return RangesKt___RangesKt.step(step, step2);
    }

    public static void checkStepIsPositive(boolean isPositive, Number step) {
        RangesKt__RangesKt.checkStepIsPositive(isPositive, step);
    }

    /**
     * Both ends are included, so downTo(3, 1) yields 3, 2, 1.
     */
    public static IntProgression downTo(int downTo, int to) {
        return RangesKt___RangesKt.downTo(downTo, to);
    }

    /**
     * The upper end is excluded, so until(0, 3) yields 0, 1, 2. The range is empty when to is less
     * than or equal to until.
     */
    public static IntRange until(int until, int to) {
        return RangesKt___RangesKt.until(until, to);
    }
}
