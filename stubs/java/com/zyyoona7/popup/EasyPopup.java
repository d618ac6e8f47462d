// Stand-in for EasyPopup's com.zyyoona7.popup.EasyPopup: the app only declares a field of this type.
package com.zyyoona7.popup;

public class EasyPopup {
}
