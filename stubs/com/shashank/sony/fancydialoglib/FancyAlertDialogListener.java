/*
 * Stand-in for the FancyAlertDialog library, which no registry here serves: a dialog button's
 * listener.
 */
package com.shashank.sony.fancydialoglib;

public interface FancyAlertDialogListener {
    void OnClick();
}
