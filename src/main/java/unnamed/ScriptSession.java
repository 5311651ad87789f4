package unnamed;

/** A run of work on one ScriptEngine. */
public interface ScriptSession {
}
