/*
 * Maps the share module's data-bound layouts to their binding classes for the data binding
 * library. getDataBinder compares a layout id against twelve layouts and builds the matching
 * binding over the given view. getLayoutId turns a root tag such as "layout/file_item_layout_0"
 * into a layout id, and convertBrIdToString knows only id 0. Unknown ids give null or 0, and
 * collectDependencies names the library's base adapters mapper as the only dependency.
 */
package com.quavitia.tools.file.share;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.binding.AppItemBindingImpl;
import ui.binding.BaseDialogBindingImpl;
import ui.binding.BroadcastReceiverDialogLayoutBindingImpl;
import ui.binding.FileItemBindingImpl;
import ui.binding.FileTransportActivityBindingImpl;
import ui.binding.InputDialogBindingImpl;
import ui.binding.MessageInputBindingImpl;
import ui.binding.MessageItemBindingImpl;
import ui.binding.MyImagesFragmentBindingImpl;
import ui.binding.ReadingWritingFilesDialogBindingImpl;
import ui.binding.RemoteFileFolderBindingImpl;
import ui.binding.SettingsDialogBindingImpl;

/**
 * Data binding mapper of the share module: turns each of its data-bound layouts into its binding.
 * The remote server item (still out of the build) has no entry yet.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Each layout id matches at most one branch, so the order of the checks does not change the
      // result.
      if (layoutId == R.layout.app_item_layout) {
        return new AppItemBindingImpl(component, view);
      }
      if (layoutId == R.layout.base_dialog_layout) {
        return new BaseDialogBindingImpl(component, view);
      }
      if (layoutId == R.layout.broadcast_receiver_dialog_layout) {
        return new BroadcastReceiverDialogLayoutBindingImpl(component, view);
      }
      if (layoutId == R.layout.file_item_layout) {
        return new FileItemBindingImpl(component, view);
      }
      if (layoutId == R.layout.file_transport_activity) {
        return new FileTransportActivityBindingImpl(component, view);
      }
      // Layout and binding names do not always match: text_input_dialog maps to
      // InputDialogBindingImpl, message_fragment to MessageInputBindingImpl and
      // remote_dir_fragment to RemoteFileFolderBindingImpl.
      if (layoutId == R.layout.text_input_dialog) {
        return new InputDialogBindingImpl(component, view);
      }
      if (layoutId == R.layout.message_fragment) {
        return new MessageInputBindingImpl(component, view);
      }
      if (layoutId == R.layout.message_item_layout) {
        return new MessageItemBindingImpl(component, view);
      }
      if (layoutId == R.layout.my_images_fragment_layout) {
        return new MyImagesFragmentBindingImpl(component, view);
      }
      if (layoutId == R.layout.reading_writing_files_dialog_layout) {
        return new ReadingWritingFilesDialogBindingImpl(component, view);
      }
      if (layoutId == R.layout.remote_dir_fragment) {
        return new RemoteFileFolderBindingImpl(component, view);
      }
      if (layoutId == R.layout.settings_dialog) {
        return new SettingsDialogBindingImpl(component, view);
      }
    // An unlisted layout gives null. A new data-bound layout needs both a branch here and a tag
    // entry in InnerLayoutIdLookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. Otherwise only the first view is bound, so a layout with
    // several roots gets the single-view binding over views[0].
    if (views == null || views.length == 0) {
      return null;
    }
    return getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the table both give 0, which is never a valid resource id.
    if (tag == null) {
      return 0;
    }
    // The value is unboxed only after the null check, so a missing key cannot throw.
    Integer id = InnerLayoutIdLookup.sKeys.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id except 0, because SparseArray.get yields null for absent keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 for the single dependency, the base adapters mapper of the data binding library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>();

    static {
      // Keys follow the pattern layout/<name>_0, the tag the data binding library puts on each
      // layout's root. Each entry must stay in step with a branch of getDataBinder.
      sKeys.put("layout/app_item_layout_0", R.layout.app_item_layout);
      sKeys.put("layout/base_dialog_layout_0", R.layout.base_dialog_layout);
      sKeys.put("layout/broadcast_receiver_dialog_layout_0", R.layout.broadcast_receiver_dialog_layout);
      sKeys.put("layout/file_item_layout_0", R.layout.file_item_layout);
      sKeys.put("layout/file_transport_activity_0", R.layout.file_transport_activity);
      sKeys.put("layout/text_input_dialog_0", R.layout.text_input_dialog);
      sKeys.put("layout/message_fragment_0", R.layout.message_fragment);
      sKeys.put("layout/message_item_layout_0", R.layout.message_item_layout);
      sKeys.put("layout/my_images_fragment_layout_0", R.layout.my_images_fragment_layout);
      sKeys.put("layout/reading_writing_files_dialog_layout_0", R.layout.reading_writing_files_dialog_layout);
      sKeys.put("layout/remote_dir_fragment_0", R.layout.remote_dir_fragment);
      sKeys.put("layout/settings_dialog_0", R.layout.settings_dialog);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is "_all", the only BR id this module maps.
      sKeys.put(0, "_all");
    }
  }
}
