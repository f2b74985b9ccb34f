/*
 * Resolves a layout resource ID to its generated data-binding class. layoutIds turns each of six
 * layout IDs into an index from 1 to 6. getDataBinder looks that index up, requires the root view
 * to carry a tag, and builds the binding only when the tag equals the expected "layout/<name>_0"
 * string, throwing otherwise. A layout missing from the table maps to 0 and yields null, and
 * collectDataBinderMappers adds the base adapters mapper for lookups outside this table.
 */
package dp.girly.wallpapers;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dp.girly.wallpapers.databinding.ActivityMainBinding;
import dp.girly.wallpapers.databinding.AppLayoutBinding;
import dp.girly.wallpapers.databinding.AppOfDayBinding;
import dp.girly.wallpapers.databinding.ItemDetailsBindingImpl;
import dp.girly.wallpapers.databinding.ItemDetailsRowBinding;
import dp.girly.wallpapers.databinding.RowItemBinding;

import java.util.ArrayList;
import java.util.List;

import king.lion.wallpapers.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 6 matches the six entries in the static block; SparseIntArray.get returns 0 for an
   * absent key, which both getDataBinder methods treat as an unknown layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.app_layout, 2);
    layoutIds.put(R.layout.app_of_day, 3);
    layoutIds.put(R.layout.item_details, 4);
    layoutIds.put(R.layout.item_details_row, 5);
    layoutIds.put(R.layout.row_item, 6);
  }

  @Override
  public List<DataBinderMapper> collectDataBinderMappers() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.row_item gives 6, so a view tagged "layout/row_item_0" becomes a
    // RowItemBinding, while any other tag on that view throws IllegalArgumentException.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout needs the tag, so its absence is an error rather than a null return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/app_layout_0".equals(tag)) {
            return new AppLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/app_of_day_0".equals(tag)) {
            return new AppOfDayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_of_day is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_details_0".equals(tag)) {
            return new ItemDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_details is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_details_row_0".equals(tag)) {
            return new ItemDetailsRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_details_row is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/row_item_0".equals(tag)) {
            return new RowItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This multi-view form builds nothing: it returns null for empty input and for every layout,
    // and it throws only when a known layout's first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
