package game.data.loading;

/**
 * Hears the outcome of a load: the loaded item, then the completion, or the error instead.
 */
public interface EventListener2<T> {
    void onLoaded(T item);

    void onComplete();

    void onError(Throwable exception);
}
