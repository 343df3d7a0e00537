/*
 * Data binding mapper that resolves no bindings of its own, because both getDataBinder overloads
 * return null. It returns the base adapters mapper from collectDependencies. viewTags and
 * LayoutIdMap.layoutIds start empty, so lookups fall back to 0 unless entries are added. BrIdMap
 * names only id 0, as "_all".
 */
package com.fenvaro.nanohttpd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray viewTags = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key, so an unmapped layoutId skips the tag check
    // and null is returned.
    final int tagId = viewTags.get(layoutId);
    if (tagId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw an
    // index error.
    if(views == null || views.length == 0) {
        return null;
    }
    final int tagId = viewTags.get(layoutId);
    if (tagId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  public static class BrIdMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 yields null, since SparseArray.get returns null for missing keys.
    return BrIdMap.brNames.get(localId);
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  @Override
  public int getLayoutId(String tag) {
      if (tag == null) {
          return 0;
      }
      Integer tmpVal =  LayoutIdMap.layoutIds.get(tag);
      // An unknown tag gives 0 instead of a null that would throw when unboxed to int.
      return tmpVal == null ? 0 : tmpVal;
  }
}
