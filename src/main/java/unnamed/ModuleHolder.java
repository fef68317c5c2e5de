/*
 * Keeps only the dependency graph; the module config argument is not stored.
 */
package unnamed;

public final class ModuleHolder {
    public final DependencyGraph graph;

    public ModuleHolder(DependencyGraph dependencyGraph, ModuleConfig moduleConfig) {
        this.graph = dependencyGraph;
    }
}
