package unnamed;

/**
 * Declares no methods; the interface is only a type.
 */
public interface ModuleConfig {
}
