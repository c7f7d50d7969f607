/*
 * Provides a progress dialog that shows a given layout, or the default loading layout when none is
 * given, on a transparent, untitled window with no dim behind it. Whether a back press may cancel
 * it is fixed at construction by whether a cancel listener was supplied, and is applied in
 * onCreate.
 */
package com.peldalix.torc.utility.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.peldalix.torc.R;

public final class DialogUtilities {
	
	public static class ProgressDialog extends Dialog {
		private boolean isCancelable;
		private int layoutResId;
		
		public ProgressDialog(Context context) {
			super(context);
			isCancelable = true;
		}
		
		public ProgressDialog(Context context, DialogInterface.OnCancelListener cancelListener) {
	        super(context);
	        setOnCancelListener(cancelListener);
	        isCancelable = cancelListener == null ? false : true;
	    }
		
		public ProgressDialog(Context context, DialogInterface.OnCancelListener cancelListener, int layoutResId) {
	        super(context);
	        setOnCancelListener(cancelListener);
	        isCancelable = cancelListener == null ? false : true;
	        
	        this.layoutResId = layoutResId;	        
	    }
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        // A layout id of zero selects the default loading layout. The two constructors that
	        // take no id leave it at zero.
	        setContentView(layoutResId > 0 ? layoutResId : R.layout.loading_default);
	        setCancelable(isCancelable);
	        // Touching outside never cancels the dialog, even when back-press cancelling is
	        // allowed.
	        setCanceledOnTouchOutside(false);
		}
	}		
}
