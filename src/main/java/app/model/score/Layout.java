package app.model.score;

import com.garvorio.base.bean.Identity;

public class Layout extends Identity {

    /**
     * These plain int fields default to zero and gaps to null until they are set.
     */
    public int width;
    public int margin;
    public int height;
    public int[] gaps;

    public int getWidth() {
        return width;
    }

    public int getMargin() {
        return margin;
    }

    public int getHeight() {
        return height;
    }

    public int[] getGaps() {
        return gaps;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGaps(int[] gaps) {
        this.gaps = gaps;
    }
}
