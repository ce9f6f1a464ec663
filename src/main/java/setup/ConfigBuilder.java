package setup;

/** The SDK start's configuration; AudioContentProvider builds it with no settings. */
public final class ConfigBuilder {
}
