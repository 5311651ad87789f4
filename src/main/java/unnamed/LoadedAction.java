/*
 * Tells a LoadListener that its load finished, through one shared instance.
 */
package unnamed;

public final class LoadedAction implements EventConsumer<LoadListener> {
    public static final LoadedAction INSTANCE = new LoadedAction();

    @Override
    public void accept(LoadListener listener) {
        listener.onLoaded();
    }
}
