/*
 * Holds one event's id, title and date text; nothing here checks that the date really has the
 * dd-MM-yyyy form.
 */
package app.model;

/**
 * An event with its title and its date as dd-MM-yyyy.
 */
public class MyEventItem {
    public String id;
    public String name;
    public String date;

    public MyEventItem(String id, String name, String date) {
        this.id = id;
        this.name = name;
        this.date = date;
    }
}
