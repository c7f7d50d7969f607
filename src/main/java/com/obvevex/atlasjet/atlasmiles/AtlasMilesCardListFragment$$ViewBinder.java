/*
 * Connects the card list fragment's list view field. bind finds it by id in source and casts it,
 * failing when the id is missing, and unbind sets it back to null.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class AtlasMilesCardListFragment$$ViewBinder<T extends com.obvevex.atlasjet.atlasmiles.AtlasMilesCardListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_atlasmiles_card_type, "field 'mLvAtlasmilesCardList'");
        target.mLvAtlasmilesCardList = (ListView) finder.castView(view, R.id.lv_atlasmiles_card_type, "field 'mLvAtlasmilesCardList'");
    }

    @Override
    public void unbind(T target) {
        target.mLvAtlasmilesCardList = null;
    }
}
