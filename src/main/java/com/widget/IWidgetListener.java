/*
 * Declares two no-argument callbacks, OnClick and OnCancel, for an implementer to supply.
 */
package com.widget;

public interface IWidgetListener {
    void OnClick();

    void OnCancel();
}
