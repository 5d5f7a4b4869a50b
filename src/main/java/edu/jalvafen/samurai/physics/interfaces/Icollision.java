/*
 * Contract for an object that tests against another Icollision, resolves against an
 * abstractCollider and reports its objType.
 */
package edu.jalvafen.samurai.physics.interfaces;

import edu.jalvafen.samurai.physics.abstractCollider;

public interface Icollision {
    public boolean test(Icollision obj);

    public void resolve(abstractCollider collider);

    public IcollisionTypes.objType getType();
}
