package unnamed;

/** MessageChecks under the name the providers use. */
public class NullChecks extends MessageChecks {
}
