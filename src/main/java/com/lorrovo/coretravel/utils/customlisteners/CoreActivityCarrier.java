package com.lorrovo.coretravel.utils.customlisteners;

import com.lorrovo.coretravel.ui.base.CoreSimpleActivity;

/**
 * Implemented by components that can hand back the CoreSimpleActivity they are attached to.
 */
public interface CoreActivityCarrier {
	
		/**
		 * Returns attached activity.
		 * @return {@link CoreSimpleActivity}
		 */
		CoreSimpleActivity getActivity();
}
