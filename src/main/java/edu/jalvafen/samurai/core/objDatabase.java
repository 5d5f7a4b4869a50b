/*
 * Shared registry of game objects kept in insertion order. add stamps each object with the next id
 * from a short counter before storing it, and lookups search by name, by id or by list position.
 * clearList empties the list and drops the shared instance, so the next getInstance starts a fresh
 * registry whose ids begin at 0 again.
 */
package edu.jalvafen.samurai.core;

import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.interfaces.Ibase;

import java.util.ArrayList;
import java.util.List;

/*
 * collection of all objects basically
 * -does have a list id and index
 */
public class objDatabase {

    private List<abstractBase> list;
    private short idCount;

    private static objDatabase instance;

    public objDatabase() {
        idCount = 0;
        this.list = new ArrayList<abstractBase>();

    }

    public void add(abstractBase obj) {
        // Post-increment gives the first object id 0; the counter is a short, so after 32767 adds
        // it wraps to negative ids.
        obj.id = idCount++;
        this.list.add(obj);
    }

    /*
     * standard singleton implementation
     */
    public static objDatabase getInstance() {
        if (instance == null) {
            instance = new objDatabase();
        }

        return instance;
    }

    /**
     * Uses equals, so the first equal entry is removed; returns false when none is stored.
     */
    public boolean remove(abstractBase obj) {
        boolean ret = true;
        if (list.contains(obj)) {
            int index = list.indexOf(obj);
            list.remove(index);
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * Calls compareTo on each stored name, so an object with a null name throws
     * NullPointerException; returns the first match or null.
     */
    public Ibase getObjByName(String _name) {

        Ibase obj = null;
        short i = 0;
        while (i < list.size()) {
            if ((list.get(i).name).compareTo(_name) == 0) {
                obj = list.get(i);
                break;
            }
            i++;

        }
        return obj;
    }

    public Ibase getObjById(short _id) {
        short i = 0;
        while (i < this.list.size()) {
            if ((this.list.get(i).id) == _id) {
                return this.list.get(i);
            }
            i++;
        }
        return null;
    }

    /**
     * Position shifts after removals, unlike the id; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public Ibase getObjByIndex(int index){
           return list.get(index);
    }
    public void clearList(){
        list.clear();
        instance = null;
    }

}
