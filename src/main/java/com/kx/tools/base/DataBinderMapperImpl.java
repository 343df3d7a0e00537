/*
 * Supplies the data-binding lookup tables for this module: which layouts need a root tag, which
 * tags map to layout ids and which binding ids map to names. Every table here is empty apart from
 * binding id 0, so both getDataBinder overloads return null and getLayoutId returns 0 for any tag.
 * Lookups that fail here can still be answered by the base-adapters mapper returned from
 * collectDependencies.
 */
package com.kx.tools.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Layout ids whose root view must carry a tag; an id that is not present reads as 0, which
    * means no tag is needed.
    */
   public static final SparseIntArray tagRequiredIds;

   static {
      SparseIntArray ids = new SparseIntArray(0);
      tagRequiredIds = ids;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // The table is empty, so this reads 0 for every layout id and control falls through to the
      // final null.
      if (tagRequiredIds.get(layoutId) > 0) {
         if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }

         switch (layoutId) {

            default:
               return null;
         }
      } else {
         return null;
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The null and length checks short-circuit before views[0] is read; only the first view's
      // tag is checked.
      boolean tagRequired = views != null && views.length != 0 && tagRequiredIds.get(layoutId) > 0;
      if (tagRequired) {
         if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }
      }

      return null;
   }

   public DataBinderMapperImpl() {
      super();
   }

   @Override
   public int getLayoutId(String tag) {
      // A null tag and a tag missing from the map both give 0.
      if (tag == null) {
         return 0;
      } else {
         Integer layoutId = LayoutIds.layoutIds.get(tag);
         return layoutId != null ? layoutId : 0;
      }
   }

   @Override
   public String convertBrIdToString(int brId) {
      // Id 0 gives "_all"; SparseArray.get returns null for an id it does not hold.
      return BrIds.brNames.get(brId);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // The base-adapters mapper is added so that its bindings are looked up alongside this
      // module's.
      ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
      DataBinderMapper baseAdapters = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
      dependencies.add(baseAdapters);
      return dependencies;
   }

   public static class BrIds {
      public static final SparseArray<String> brNames;

      static {
         SparseArray<String> names = new SparseArray<>(1);
         brNames = names;
         names.put(0, "_all");
      }
   }

   public static class LayoutIds {
      public static final HashMap<String, Integer> layoutIds;

      static {
         HashMap<String, Integer> ids = new HashMap<>(0);
         layoutIds = ids;
      }
   }
}
