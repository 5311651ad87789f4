/*
 * Adapts a Destroyable to DisposeAction, so running the action destroys the wrapped resource; wrap
 * is a shorthand for the constructor.
 */
package unnamed;

public final class ResourceDestroyer implements DisposeAction {
    public final Destroyable resource;

    public ResourceDestroyer(Destroyable resource) {
        this.resource = resource;
    }

    public static DisposeAction wrap(Destroyable resource) {
        return new ResourceDestroyer(resource);
    }

    @Override
    public final void run() {
        this.resource.destroy();
    }

}
