/*
 * On registration, publishes the sprite's bounds as the global game bounds in appVars, each axis
 * spanning position minus to plus half the dimension; x 100 with width 40 gives 80 to 120. It adds
 * itself to no manager and always returns true.
 */
package edu.jalvafen.samurai.physics.limits;

import android.util.Log;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;

/**
 * setup some camera limits on an object
 */
public class cameraLimits extends abstractComponent {

    @Override
    public boolean register(abstractBase base) {
        Log.d("cameraLimits", "Camera limits registered");
        sprite _sprite = (sprite) base;
        appVars.gameBoundsX = new interval(_sprite.position.x - (_sprite.dim.width/2),
                _sprite.position.x + (_sprite.dim.width/2));
        appVars.gameBoundsY = new interval(_sprite.position.y - (_sprite.dim.height/2),
                _sprite.position.y + (_sprite.dim.height/2));
        return true;
    }
}
