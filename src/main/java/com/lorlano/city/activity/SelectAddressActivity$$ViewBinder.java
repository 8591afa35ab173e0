/*
 * Connects the views of a SelectAddressActivity layout to the activity's fields and sends clicks
 * to its single onViewClicked handler. bind looks up each required view by id, casts it into the
 * matching target field, and for four of them (return image, current city text, review location
 * text and the current-location layout) installs a debouncing click listener and stores the view
 * in the unbinder. The returned ViewUnbinder keeps those four views so unbind can detach their
 * listeners and null the target's fields. It can be unbound only once.
 */
package com.lorlano.city.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorlano.R;
import com.lorlano.view.MyLetterListView;
import com.lorlano.view.SearchView;

public class SelectAddressActivity$$ViewBinder<T extends com.lorlano.city.activity.SelectAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be stored in it as soon as
    // it is bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = (ImageView) finder.castView(view, R.id.return_image, "field 'returnImage'");
    // Stored here because unbind later nulls target.returnImage and still needs this view to
    // remove its listener.
    unbinder.returnImageView = view;
    // All four clickable views share target.onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_city_text, "field 'currentCityText' and method 'onViewClicked'");
    target.currentCityText = (TextView) finder.castView(view, R.id.current_city_text, "field 'currentCityText'");
    unbinder.currentCityTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click listener get only a field assignment and no unbinder reference.
    view = finder.findRequiredView(source, R.id.search_activity_searchview, "field 'searchview'");
    target.searchview = (SearchView) finder.castView(view, R.id.search_activity_searchview, "field 'searchview'");
    view = finder.findRequiredView(source, R.id.select_address_activity_current_location, "field 'currentLocation'");
    target.currentLocation = (TextView) finder.castView(view, R.id.select_address_activity_current_location, "field 'currentLocation'");
    view = finder.findRequiredView(source, R.id.select_address_activity_review_location, "field 'reviewLocation' and method 'onViewClicked'");
    target.reviewLocation = (TextView) finder.castView(view, R.id.select_address_activity_review_location, "field 'reviewLocation'");
    unbinder.reviewLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_address_activity_frequently_recyclerview, "field 'frequentlyRecyclerview'");
    target.frequentlyRecyclerview = (RecyclerView) finder.castView(view, R.id.select_address_activity_frequently_recyclerview, "field 'frequentlyRecyclerview'");
    view = finder.findRequiredView(source, R.id.select_address_activity_nearby_recyclerview, "field 'nearbyRecyclerview'");
    target.nearbyRecyclerview = (RecyclerView) finder.castView(view, R.id.select_address_activity_nearby_recyclerview, "field 'nearbyRecyclerview'");
    view = finder.findRequiredView(source, R.id.city_listview, "field 'cityListview'");
    target.cityListview = (ListView) finder.castView(view, R.id.city_listview, "field 'cityListview'");
    view = finder.findRequiredView(source, R.id.letterListView, "field 'letterListView'");
    target.letterListView = (MyLetterListView) finder.castView(view, R.id.letterListView, "field 'letterListView'");
    view = finder.findRequiredView(source, R.id.address_activity_frequently_text, "field 'frequentlyText'");
    target.frequentlyText = (TextView) finder.castView(view, R.id.address_activity_frequently_text, "field 'frequentlyText'");
    view = finder.findRequiredView(source, R.id.address_activity_nearby_text, "field 'nearbyText'");
    target.nearbyText = (TextView) finder.castView(view, R.id.address_activity_nearby_text, "field 'nearbyText'");
    // This view has no target field and only receives clicks, so the unbinder reference is the
    // only handle for clearing its listener.
    view = finder.findRequiredView(source, R.id.address_activity_current_layout, "method 'onViewClicked'");
    unbinder.currentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own ViewUnbinder subtype.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target and the four listener-bearing views between bind and unbind.
   */
  protected static class ViewUnbinder<T extends com.lorlano.city.activity.SelectAddressActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private T target;

    View returnImageView;

    View currentCityTextView;

    View reviewLocationView;

    View currentLayoutView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of passing a null target to unbindViews.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Listeners are removed through the stored views, not the target fields, because each field is
     * nulled right after and the current layout has no field.
     */
    protected void unbindViews(T target) {
      returnImageView.setOnClickListener(null);
      target.returnImage = null;

      currentCityTextView.setOnClickListener(null);
      target.currentCityText = null;

      target.searchview = null;

      target.currentLocation = null;

      reviewLocationView.setOnClickListener(null);
      target.reviewLocation = null;

      target.frequentlyRecyclerview = null;

      target.nearbyRecyclerview = null;

      target.cityListview = null;

      target.letterListView = null;

      target.frequentlyText = null;

      target.nearbyText = null;

      // Only the listener is cleared here, since no target field holds this view.
      currentLayoutView.setOnClickListener(null);
    }
  }
}
