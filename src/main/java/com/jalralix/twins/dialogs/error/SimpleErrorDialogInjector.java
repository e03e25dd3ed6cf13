/*
 * Hilt_SimpleErrorDialog casts its component to this type to inject the dialog.
 */
package com.jalralix.twins.dialogs.error;

public interface SimpleErrorDialogInjector {
  void injectSimpleErrorDialog(SimpleErrorDialog fragment);
}
