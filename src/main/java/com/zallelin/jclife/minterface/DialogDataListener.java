/*
 * Callback with two overloads, delivering either a string or an int value.
 */
package com.zallelin.jclife.minterface;

public interface DialogDataListener {
	void dataListener(String valus) ;
	void dataListener(int values) ;
}
