package listener;

/**
 * Row tap of a list: the adapters hand it to their row bindings.
 */
public interface ItemClickListener<T> {
    void onItemClick(T model);
}
