package app.metrics;

/** The metrics MetricsSource exposes. */
public final class Metrics {
}
