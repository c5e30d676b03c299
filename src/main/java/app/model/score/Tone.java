/*
 * A tone identified by a symbol and a name, both plain strings that stay null until set.
 */
package app.model.score;

import com.garvorio.base.bean.Identity;

public class Tone extends Identity {

    public String symbol;
    public String name;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
