package com.lorrovo.coretravel.utils;

import android.content.Context;
import android.widget.LinearLayout;

public class UiGenerator {

    /**
     * Verilen genislik ve yukseklikte bir LinearLayout olusturur
     * @param pLinearLayoutWidth
     * @param pLinearLayoutHeight
     */
    public static LinearLayout generateLinearLayout(Context con, int pLinearLayoutWidth, int pLinearLayoutHeight){
    	
        LinearLayout linearLayout = new LinearLayout(con);
        // These are LinearLayout.LayoutParams, so they fit a LinearLayout parent. Sizes are pixels
        // or MATCH_PARENT / WRAP_CONTENT.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(pLinearLayoutWidth,pLinearLayoutHeight));
        return linearLayout;
    }
}
