/*
 * Declares the one method through which a component injects a BlockTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.block;

public interface BlockTutorComponent {
  void injectBlockTutorDialogFragment(BlockTutorDialogFragment fragment);
}
