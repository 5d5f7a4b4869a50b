/*
 * Sample component that, on register, keeps the base object and renames it to "name" followed by
 * its id, so the new name depends on the id already assigned.
 */
package edu.jalvafen.samurai.components;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.objects.abstractBase;

public class exampleComponent implements Icomponent {
    private boolean registered=false;
    private abstractBase myBase;
    public boolean destroy() {
        return true;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean register(abstractBase _base) {
        registered=true;
        myBase= _base;
        myBase.name="name"+myBase.id;
        return true;
    }
    /**
     * Reads myBase, so calling this before register throws NullPointerException.
     */
    public String toString(){
        return "Accessing an exampleComponent on this object id:"+myBase.id + ", name:" +myBase.name + ", index" + myBase.index;
    }

    public boolean unRegister() {
        return true;
    }
}
