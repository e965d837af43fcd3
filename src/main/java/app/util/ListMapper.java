package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each item of a list to a new list, in the same order.
 */
public class ListMapper {

    public interface Mapper<T, R> {
        R map(T item);
    }

    public static <T, R> List<R> map(List<T> items, Mapper<? super T, ? extends R> mapper) {
        List<R> mapped = new ArrayList<>();
        for (T item : items) {
            mapped.add(mapper.map(item));
        }
        return mapped;
    }
}
