/*
 * Connects the card detail fragment's icon and text fields to their views. bind finds each view by
 * id in source, casts it and stores it on the target, and unbind sets both back to null.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class AtlasMilesCardDetailFragment$$ViewBinder<T extends com.obvevex.atlasjet.atlasmiles.AtlasMilesCardDetailFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, naming the quoted field in
        // its message.
        view = finder.findRequiredView(source, R.id.atlasmiles_card_detail_card_icon, "field 'mIvCardIcon'");
        target.mIvCardIcon = (ImageView) finder.castView(view, R.id.atlasmiles_card_detail_card_icon, "field 'mIvCardIcon'");
        view = finder.findRequiredView(source, R.id.atlasmiles_card_detail_card_text, "field 'mCtvCardDetailText'");
        target.mCtvCardDetailText = (CoreTextView) finder.castView(view, R.id.atlasmiles_card_detail_card_text, "field 'mCtvCardDetailText'");
    }

    @Override
    public void unbind(T target) {
        target.mIvCardIcon = null;
        target.mCtvCardDetailText = null;
    }
}
