package sorting;

import java.util.Comparator;

public final class NaturalOrderComparator<A extends Comparable<A>> implements Comparator {

    public static NaturalOrderComparator NATURAL_ORDER =
            new NaturalOrderComparator<>();

    @Override
    public final int compare(Object o, Object o1) {
        // Both arguments must be Comparable, or the casts throw ClassCastException.
        return ((Comparable) o).compareTo((Comparable) o1);
    }
}
