package edu.jalvafen.samurai.objects.interfaces;

public abstract interface Isprite extends Ibase{
	
	/*a sprite can update if it has a Iupdate interface*/

	/*a sprite can animate if it has an Ianiamte interface*/
	
	
	/*The observers must register a sprite with their register and unRegisters their objects in unRegister . Dynamic Components are separated*/
}
