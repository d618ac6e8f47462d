/*
 * Single callback asking the implementer to scroll to an int position.
 */
package com.zallelin.jclife.minterface;

public interface OnScrollToListener {
	void scrollTo(int position);
}
