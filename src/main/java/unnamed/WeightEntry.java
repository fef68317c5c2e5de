package unnamed;

/**
 * One row of the weight table: the date as yyyy/MM/dd, the weight in kg and the flag that marks
 * the start entry (1) or not (0).
 */
public class WeightEntry {

    private int id;
    private String date;
    private float weight;
    private int flag;

    public WeightEntry() {
    }

    public WeightEntry(int id, String date, float weight, int flag) {
        this.id = id;
        this.date = date;
        this.weight = weight;
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
