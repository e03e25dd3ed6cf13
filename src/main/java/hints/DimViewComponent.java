package hints;

/**
 * The view component's entry point for the view whose injection has nothing to set.
 */
public interface DimViewComponent {
    void setup();
}
