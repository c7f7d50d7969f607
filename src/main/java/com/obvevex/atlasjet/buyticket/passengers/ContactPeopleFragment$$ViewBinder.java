/*
 * Sets ContactPeopleFragment's view fields from views found under a source by resource id, and
 * sends clicks on the add-person row to onClickAddPerson. bind must run before the fragment
 * touches these fields, and findRequiredView throws when an id is absent, naming the field in its
 * message. unbind sets the same four fields back to null, so the fragment keeps no view references
 * after its layout is gone.
 */
package com.obvevex.atlasjet.buyticket.passengers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class ContactPeopleFragment$$ViewBinder<T extends ContactPeopleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llContactPeopleTopBar = finder.castView((View) finder.findRequiredView(source, R.id.ll_contact_people_top_bar, "field 'llContactPeopleTopBar'"), R.id.ll_contact_people_top_bar, "field 'llContactPeopleTopBar'");
    target.tvContactPeopleInfoTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_people_info_title, "field 'tvContactPeopleInfoTitle'"), R.id.tv_contact_people_info_title, "field 'tvContactPeopleInfoTitle'");
    target.mContactList = finder.castView((View) finder.findRequiredView(source, R.id.ll_contact_people_contact_list, "field 'mContactList'"), R.id.ll_contact_people_contact_list, "field 'mContactList'");
    View view;
    // A single lookup serves both the field and the click listener, so the description passed for
    // error messages names both.
    view = finder.findRequiredView(source, R.id.ll_contact_people_add_person, "field 'llAddPerson' and method 'onClickAddPerson'");
    target.llAddPerson = finder.castView(view, R.id.ll_contact_people_add_person, "field 'llAddPerson'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onClickAddPerson twice and push the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAddPerson();
      }
    });
  }

  /**
   * Only the fragment's references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.llContactPeopleTopBar = null;
    target.tvContactPeopleInfoTitle = null;
    target.mContactList = null;
    target.llAddPerson = null;
  }
}
