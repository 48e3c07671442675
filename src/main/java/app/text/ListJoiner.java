package app.text;

/**
 * Joins items with a separator. With quoting set, prefix and suffix wrap each item (the quotes of
 * an SQL "in (...)" list); otherwise they wrap the whole result. A null prefix or suffix is empty.
 */
public class ListJoiner {
    private final String separator;
    private final String prefix;
    private final String suffix;
    public boolean quoting;
    private final StringBuilder items = new StringBuilder();
    private boolean empty = true;

    public ListJoiner(String separator, String prefix, String suffix) {
        this.separator = separator;
        this.prefix = prefix == null ? "" : prefix;
        this.suffix = suffix == null ? "" : suffix;
    }

    public ListJoiner add(Object item) {
        if (!empty) {
            items.append(separator);
        }
        empty = false;
        if (quoting) {
            items.append(prefix).append(item).append(suffix);
        } else {
            items.append(item);
        }
        return this;
    }

    public ListJoiner addAll(Iterable<?> list) {
        for (Object item : list) {
            add(item);
        }
        return this;
    }

    @Override
    public String toString() {
        return quoting ? items.toString() : prefix + items + suffix;
    }
}
