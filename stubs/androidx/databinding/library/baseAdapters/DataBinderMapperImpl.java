// Stands in for the data-binding library's base adapters mapper, which depends on no other mapper.
package androidx.databinding.library.baseAdapters;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<DataBinderMapper>();
    }
}
