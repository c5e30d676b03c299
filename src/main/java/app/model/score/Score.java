/*
 * Top-level score made of staves, each a BarList of bars, with two int fields, numerator and
 * denominator, and creation and update times, all in public fields with getters and setters.
 */
package app.model.score;

import com.garvorio.base.bean.Identity;

import java.util.List;

public class Score extends Identity {

    /**
     * Null until setStaves is called; the caller's list is stored by reference.
     */
    public List<BarList> staves;
    /**
     * Both int fields start at 0, and their setters accept any int, including 0 and negatives.
     */
    public int numerator;
    public int denominator;
    /**
     * These times are boxed Long values, so they stay null until set, unlike the int fields, which
     * default to 0.
     */
    public Long createTime;
    public Long updateTime;

    public List<BarList> getStaves() {
        return staves;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setStaves(List<BarList> staves) {
        this.staves = staves;
    }

    public void setNumerator(int numerator) {
        this.numerator = numerator;
    }

    public void setDenominator(int denominator) {
        this.denominator = denominator;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

}
