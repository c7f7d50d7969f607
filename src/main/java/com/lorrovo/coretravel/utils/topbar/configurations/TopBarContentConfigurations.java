/*
 * Groups four style items, one overall plus one each for left, mid and right, and resolves
 * attribute values with a fallback. A valid value on the requested area's item wins, then the
 * overall item's value, then null. The copy constructor builds fresh items from a source, while
 * overrideWithValidValues merges only the set attributes of another configuration into the
 * existing items.
 */
package com.lorrovo.coretravel.utils.topbar.configurations;

import com.lorrovo.coretravel.utils.topbar.enums.TopBarContentAttribute;
import com.lorrovo.coretravel.utils.topbar.enums.TopBarContentGroup;

@SuppressWarnings("unchecked")
public class TopBarContentConfigurations {

    public TopBarContentConfigurationsItem overall = new TopBarContentConfigurationsItem();
    public TopBarContentConfigurationsItem left = new TopBarContentConfigurationsItem();
    public TopBarContentConfigurationsItem mid = new TopBarContentConfigurationsItem();
    public TopBarContentConfigurationsItem right = new TopBarContentConfigurationsItem();

    /**
     * Each of the source's four items is copied into a new item, so later edits here leave the
     * source's items untouched. A null source keeps the default empty items.
     */
    public TopBarContentConfigurations(TopBarContentConfigurations javaAppContentSource) {
        this();
        if (null != javaAppContentSource){
            overall = new TopBarContentConfigurationsItem(javaAppContentSource.overall);
            left = new TopBarContentConfigurationsItem(javaAppContentSource.left);
            mid = new TopBarContentConfigurationsItem(javaAppContentSource.mid);
            right = new TopBarContentConfigurationsItem(javaAppContentSource.right);
        }
    }

    public TopBarContentConfigurations() {
    }

    /**
     * Merges area by area. A null source, or a null item in it, leaves that area unchanged.
     */
    public void overrideWithValidValues(TopBarContentConfigurations source){
        if (null != source){
            if (null != source.overall){
                overall.overrideWithValidValues(source.overall);
            }
            if (null != source.left){
                left.overrideWithValidValues(source.left);
            }
            if (null != source.mid){
                mid.overrideWithValidValues(source.mid);
            }
            if (null != source.right){
                right.overrideWithValidValues(source.right);
            }
        }
    }

    /**
     * The caller chooses T and must match it to the attribute, such as Integer for TEXT_SIZE or
     * String for TEXT; otherwise a ClassCastException is raised at the call site. OVERALL has no
     * case here, so it goes straight to the overall lookup.
     */
    public <T> T getContentValue(TopBarContentGroup contentGroup, TopBarContentAttribute contentAttribute){
        switch (contentGroup){
            case LEFT:
                if (left != null && left.isAttributeValid(contentAttribute))
                    return (T) left.getAttribute(contentAttribute);
                break;
            case MID:
                if (mid != null && mid.isAttributeValid(contentAttribute))
                    return (T) mid.getAttribute(contentAttribute);
                break;
            case RIGHT:
                if (right != null && right.isAttributeValid(contentAttribute))
                    return (T) right.getAttribute(contentAttribute);
                break;
        }
        // Reached for OVERALL or when the area's value is unset. Example: a left text size of -1
        // with an overall text size of 14 returns 14.
        if(overall != null && overall.isAttributeValid(contentAttribute))
            return (T) overall.getAttribute(contentAttribute);
        else return null;
    }
}
