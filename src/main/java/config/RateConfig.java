/*
 * Whether the hub's rating prompt runs; one shared instance.
 */
package config;

public final class RateConfig {
    public static RateConfig instance;
    public boolean enabled = true;
}
