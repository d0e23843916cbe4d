/*
 * Holds a district's name and its step total, both kept as text taken from the server's JSON.
 */
package app.model;

/**
 * A district and the steps walked in it.
 */
public class DistrictItem {
    public String name;
    public String steps;

    public DistrictItem(String name, String steps) {
        this.name = name;
        this.steps = steps;
    }
}
