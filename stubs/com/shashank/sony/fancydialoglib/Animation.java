/*
 * Stand-in for the FancyAlertDialog library, which no registry here serves: how the dialog enters.
 */
package com.shashank.sony.fancydialoglib;

public enum Animation {
    POP
}
