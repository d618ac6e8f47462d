/*
 * Callbacks to hide or expand the children of a given ItemData.
 */
package com.zallelin.jclife.minterface;

import com.zallelin.jclife.model.ItemData;

public interface ItemDataClickListener {
		void onHideChildren(ItemData itemData);
		void onExpandChildren(ItemData itemData);
}
