/*
 * Declares no methods; BannerConfigSource and ConfigResult hold values of this type.
 */
package unnamed;

public interface BannerConfig {
}
