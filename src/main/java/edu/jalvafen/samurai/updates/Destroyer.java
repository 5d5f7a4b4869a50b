package edu.jalvafen.samurai.updates;

import edu.jalvafen.samurai.objects.interfaces.Ibase;

import java.util.ArrayList;
import java.util.List;

/*
 * Singleton holding objects to be destroyed; on update each added object is unregistered
 */
public class Destroyer {

    private static Destroyer instance;		//maintains singleton

    public Destroyer() {
        list = new ArrayList<Ibase>();
    }

    private List<Ibase> list;

    public void add(Ibase base) {
        list.add(base);
    }

    public static Destroyer getInstance() {
        instance = (instance == null) ? new Destroyer() : instance;
        return instance;
    }

    public void update(long now) {
        for(int i = 0; i < list.size(); i ++) {
            list.get(i).unRegister();
        }
        // each object is unregistered once
        list.clear();
    }

    public void clearList() {
        list.clear();
        // Dropping the singleton makes the next getInstance() build a fresh Destroyer.
        instance = null;
    }
}
