/*
 * Holds start and end values for translation, scale and alpha, on top of BaseParams, and declares
 * itself Cloneable.
 */
package app.ui.bottombar;

import app.ui.params.BaseParams;

public class AnimationParams extends BaseParams implements Cloneable {
    public float translationStart;
    public float translationEnd;
    public float scaleStart;
    public float scaleEnd;
    public float alphaStart;
    public float alphaEnd;
}
