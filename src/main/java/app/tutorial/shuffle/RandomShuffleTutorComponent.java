/*
 * Injection entry point that fills a RandomShuffleTutorDialogFragment's dependencies from the
 * graph.
 */
package app.tutorial.shuffle;

import com.jalralix.twins.tutorial.dialog.random_shuffle.RandomShuffleTutorDialogFragment;

public interface RandomShuffleTutorComponent {
  void injectRandomShuffleTutorDialogFragment(RandomShuffleTutorDialogFragment fragment);
}
