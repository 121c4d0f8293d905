/*
 * Holds one exercise set entry: its value text, an integer status and an index, each with a getter
 * and a setter.
 */
package fitnessapp.barqapps.challenge;

public class ExcerciseSetChild {

    private String setValue;
    private int staus;
    private int index;

    /**
     * The arguments come in the order index, value, status.
     */
    public ExcerciseSetChild(int index, String setValue, int staus) {
        this.setValue = setValue;
        this.index = index;
        this.staus = staus;
    }

    public String getSetValue() {
        return setValue;
    }

    public void setSetValue(String setValue) {
        this.setValue = setValue;
    }

    public int getStaus() {
        return staus;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
