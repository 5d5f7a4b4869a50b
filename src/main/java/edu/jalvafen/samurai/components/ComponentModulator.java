/*
 * Keeps an ordered list of components for one object and drives them together through register,
 * unRegister and destroy. register hands the base to each component in list order; a component
 * that refuses is moved to the end and retried, so registration can reorder the list. destroy
 * removes components one at a time through remove, and any component whose own destroy fails stays
 * in the list.
 */
package edu.jalvafen.samurai.components;

import android.util.Log;

import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.objects.abstractBase;

import java.util.ArrayList;

public class ComponentModulator {

    private short trys=0;
    ArrayList<Icomponent> list = new ArrayList<Icomponent>();
    public boolean isRegistered;

    public boolean register(abstractBase base){
        // isRegistered is set before any component is tried and stays true even when this call
        // returns false.
        isRegistered=true;
        trys=0;
        for(int i=0;i<list.size();i++){
            if(!list.get(i).register(base)){
                // After eleven failures in one register call, register gives up and returns
                // false.
                if(trys>10){
                    Log.d("Component Modulator", "not all components registered" + " obj:Name-" + base.name);
                    return false;
                }
                // move the failing component to the end and retry it later
                Icomponent obj = list.get(i);
                list.remove(i);
                list.add(obj);
                // Stepping i back revisits index i, which now holds the next component; with
                // [A,B,C] and A refusing, the list becomes [B,C,A] and the loop resumes at B.
                i--;
                trys++;
            }
        }
        return true;
    }
    public boolean unRegister(){

        for(int i=0;i<list.size();i++)
            list.get(i).unRegister();
        return true;
    }
    public boolean add(Icomponent obj){
        list.add(obj);
        return true;

    }
    /**
     * obj must be in the list; otherwise indexOf gives -1 and list.get(-1) throws
     * IndexOutOfBoundsException.
     */
    public boolean remove(Icomponent obj){
        boolean ret=true;
        Icomponent obj2= list.get(list.indexOf(obj));
        // a component whose destroy fails stays in the list
        if(!obj2.destroy())
            ret=false;
        else
            list.remove(obj);
        return ret;
    }
    public boolean destroy(){
        boolean ret=true;
        int i=0;
        // i advances only past components that refused, because a successful remove shifts the
        // next one into index i; the result is that of the last remove call, or true for an empty
        // list.
        while(i<list.size()){
            ret= remove(list.get(i));
            if(!ret)
                i++;
        }
        return ret;
    }

    /**
     * Compares the exact runtime simple class name, so a subclass does not match its parent's
     * name; the first match in list order wins, else null.
     */
    public Icomponent getByTypeName(String name){
        for(int i=0; i<list.size(); i++){
            String aName = list.get(i).getClass().getSimpleName();
            if(name.compareTo(aName)==0)
                return list.get(i);


        }
        return null;

    }

    /**
     * Returns the live list, so changes made by the caller change this modulator's components.
     */
    public ArrayList<Icomponent> getList(){
        return list;
    }


}
