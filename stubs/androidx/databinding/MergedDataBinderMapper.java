// Stand-in for androidx.databinding.MergedDataBinderMapper (data binding runtime AAR, not served
// by any registry here): asks each added module mapper, and the mappers they depend on, in turn.
// A mapper named by its package is loaded on first use, so a module not built yet is skipped.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final List<String> mFeatureBindingMappers = new CopyOnWriteArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        synchronized (mExistingMappers) {
            if (!mExistingMappers.add(mapper.getClass())) {
                return;
            }
        }
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    /** Adds the DataBinderMapperImpl of the given package, loaded when first needed. */
    protected void addMapper(String packageName) {
        mFeatureBindingMappers.add(packageName + ".DataBinderMapperImpl");
    }

    private boolean loadFeatures() {
        boolean found = false;
        for (String name : mFeatureBindingMappers) {
            // The name is removed before its class is tried, so a mapper that fails to load is
            // never tried again, while androidx's class removes a name only after its mapper loads
            // and logs a failure, so a module missing at first is retried on later lookups.
            mFeatureBindingMappers.remove(name);
            try {
                Class<?> mapperClass = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                    addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
                    found = true;
                }
            } catch (ReflectiveOperationException e) {
                // The module is not in this build.
            }
        }
        return found;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        do {
            for (DataBinderMapper mapper : mMappers) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
        } while (loadFeatures());
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        do {
            for (DataBinderMapper mapper : mMappers) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
        } while (loadFeatures());
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        do {
            for (DataBinderMapper mapper : mMappers) {
                int layoutId = mapper.getLayoutId(tag);
                if (layoutId != 0) {
                    return layoutId;
                }
            }
        } while (loadFeatures());
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        do {
            for (DataBinderMapper mapper : mMappers) {
                String name = mapper.convertBrIdToString(id);
                if (name != null) {
                    return name;
                }
            }
        } while (loadFeatures());
        return null;
    }
}
