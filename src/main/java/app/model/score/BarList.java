/*
 * Holds one staff's bars as an ordered list; Score keeps a list of these as its staves.
 */
package app.model.score;

import com.garvorio.base.bean.Identity;

import java.util.List;

public class BarList extends Identity {

    public List<Bar> bars;

    public List<Bar> getBars() {
        return bars;
    }

    public void setBars(List<Bar> bars) {
        this.bars = bars;
    }

}
