/*
 * Binds the contact-person screen's views by finding four views by id in the layout source,
 * casting each into the matching field of the target fragment, and sending taps on the add-person
 * row to onClickAddPerson. bind must run before the fragment uses these fields, and unbind clears
 * them again.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.passenger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class AtlasMilesContactPeopleFragment$$ViewBinder<T extends AtlasMilesContactPeopleFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_atlasmiles_contact_people_top_bar, "field 'llContactPeopleTopBar'");
        target.llContactPeopleTopBar = finder.castView(view, R.id.ll_atlasmiles_contact_people_top_bar, "field 'llContactPeopleTopBar'");
        view = finder.findRequiredView(source, R.id.tv_atlasmiles_contact_people_info_title, "field 'tvContactPeopleInfoTitle'");
        target.tvContactPeopleInfoTitle = finder.castView(view, R.id.tv_atlasmiles_contact_people_info_title, "field 'tvContactPeopleInfoTitle'");
        view = finder.findRequiredView(source, R.id.ll_atlasmiles_contact_people_contact_list, "field 'mContactList'");
        target.mContactList = finder.castView(view, R.id.ll_atlasmiles_contact_people_contact_list, "field 'mContactList'");
        // findRequiredView throws with the quoted description if the id is absent, so the layout
        // must provide every id listed here.
        view = finder.findRequiredView(source, R.id.ll_atlasmiles_contact_people_add_person, "field 'llAddPerson' and method 'onClickAddPerson'");
        target.llAddPerson = finder.castView(view, R.id.ll_atlasmiles_contact_people_add_person, "field 'llAddPerson'");
        // Debouncing ignores a second tap that arrives before the first has been handled, so a
        // double tap opens the information screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClickAddPerson();
            }
        });
    }

    /**
     * Only the fields are cleared; the add-person click listener remains on its view.
     */
    @Override public void unbind(T target) {
        target.llContactPeopleTopBar = null;
        target.tvContactPeopleInfoTitle = null;
        target.mContactList = null;
        target.llAddPerson = null;
    }
}
