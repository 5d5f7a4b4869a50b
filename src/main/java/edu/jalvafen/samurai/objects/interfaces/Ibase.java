package edu.jalvafen.samurai.objects.interfaces;

/*
 * 
 * Interface for Base Objects, mostly registerations
 * 
 */
public abstract interface Ibase {

	/*Add functionality for register*/
	boolean register();
	
	/*Add functionality for unRegister*/
	boolean unRegister();
	
	/*a boolean for whether this object is regsitered*/
	boolean isRegistered();
	
	/*Add functionality for destroy*/
	boolean destroy();
}
