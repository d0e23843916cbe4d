package app.ui.params;

/**
 * The base of the animation parameter classes.
 */
public class BaseParams {
}
