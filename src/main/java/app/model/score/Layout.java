/*
 * Display settings stored as plain ints: an overall width, two icon values and an array of gaps.
 */
package app.model.score;

import com.garvorio.base.bean.Identity;

public class Layout extends Identity {

    public int width;
    public int whiteIcon;
    public int icon;
    /**
     * Null until setGaps is called.
     */
    public int[] gaps;

    public int getWidth() {
        return width;
    }

    public int getWhiteIcon() {
        return whiteIcon;
    }

    public int getIcon() {
        return icon;
    }

    public int[] getGaps() {
        return gaps;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWhiteIcon(int whiteIcon) {
        this.whiteIcon = whiteIcon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getGaps.
     */
    public void setGaps(int[] gaps) {
        this.gaps = gaps;
    }
}
