package app.filter;

/** Tells whether an item is wanted (CollectionUtils.findFirst). */
public interface ItemPredicate {
    boolean accept(Object obj);
}
