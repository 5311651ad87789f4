package unnamed;

/** A LifecycleCallbackInvoker under the name its events use. */
public interface LifecycleDispatch extends LifecycleCallbackInvoker {
}
