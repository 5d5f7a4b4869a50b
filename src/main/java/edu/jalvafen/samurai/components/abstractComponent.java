/*
 * Base component whose register only sets the registered flag and reports success, whose destroy
 * always succeeds, and which carries a priority that defaults to LOW.
 */
package edu.jalvafen.samurai.components;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.objects.abstractBase;

public class abstractComponent implements Icomponent {

    protected boolean registered=false;
    public Priority priority = Priority.LOW;


    public boolean destroy() {
        return true;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean register(abstractBase _base) {
        registered = true;
        return registered;
    }

    /**
     * Leaves the flag untouched and returns its current value.
     */
    public boolean unRegister() {

        return registered;
    }

    public enum Priority{
        HIGH,
        MEDIUM,
        LOW
    }
}
