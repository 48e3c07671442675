package app.component;

/**
 * Marks the parts that make up a recycler list: its adapters and view holders.
 */
public interface RecyclerComponent {
}
