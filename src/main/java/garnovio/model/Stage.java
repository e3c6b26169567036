/*
 * Mutable holder of two colour ints, title and caption, each 0 until its setter runs.
 */
package garnovio.model;

/**
 * Colours of the screen body's title and caption texts.
 */
public class Stage {
    /**
     * Read as an Android ARGB colour, the unset value 0 is fully transparent.
     */
    private int titleTextColor;
    private int captionTextColor;

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getCaptionTextColor() {
        return captionTextColor;
    }

    public void setCaptionTextColor(int captionTextColor) {
        this.captionTextColor = captionTextColor;
    }
}
