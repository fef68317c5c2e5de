/*
 * Registers the data-binding mapper dependencies for this module; the only dependency returned is
 * the base-adapters mapper from the androidx data-binding library.
 */
package com.example.weightlosstracker;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Empty layout id lookup
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
