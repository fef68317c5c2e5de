// Stands in for the data-binding runtime's DataBinderMapper: the mappers a mapper delegates to.
package unnamed;

import java.util.List;

public abstract class DataBinderMapper {

    public abstract List<DataBinderMapper> collectDependencies();
}
