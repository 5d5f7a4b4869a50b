/*
 * Contract for components: register against a base object, unregister, destroy, and report
 * registration state.
 */
package edu.jalvafen.samurai.components.interfaces;

import edu.jalvafen.samurai.objects.abstractBase;

public interface Icomponent {
    public boolean destroy();
    public boolean isRegistered();
    public boolean register(abstractBase base);
    public boolean unRegister();
}
