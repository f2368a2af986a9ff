package com.quarenex.todo;

import android.util.SparseIntArray;
import android.view.View;

import binding.BinderMapper;
import binding.DataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {
    public static final SparseIntArray viewIdMap = new SparseIntArray(0);

    @Override
    public List<BinderMapper> getMappers() {
        List<BinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quarenex.bebase.DataBinderMapperImpl());
        return result;
    }

    @Override
    public DataBinding getDataBinder(View view) {
        final int localizedLayoutId = viewIdMap.get(2131558458);
        if (localizedLayoutId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
