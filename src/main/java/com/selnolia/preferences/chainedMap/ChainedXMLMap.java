/*
 * Keeps named maps of string, int and boolean values linked from child to parent. A lookup walks
 * from the receiving map up through each parent and returns the first held value, or else the
 * caller's default. Writes go only to the receiving map and are refused while it is flagged
 * immutable. xmlEncode saves just the receiving map's own entries.
 */
package com.selnolia.preferences.chainedMap;

import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Named map of typed values; a key it doesn't hold is read from its parent chain.
 */
public class ChainedXMLMap {

    private static final Logger log = Logger.getLogger(ChainedXMLMap.class);
    protected String name;
    protected ChainedXMLMap parent;
    /**
     * As a LinkedHashMap it keeps entries in insertion order, which is also the order xmlEncode
     * writes them in.
     */
    protected Map map = new LinkedHashMap();
    protected boolean immutable;

    public ChainedXMLMap( String name ) {
        this(name, null);
    }

    public ChainedXMLMap( String name, ChainedXMLMap parent ) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public ChainedXMLMap parentMap() {
        return parent;
    }

    /**
     * Returns the backing map itself, so changes made through it are not checked against the
     * immutable flag.
     */
    public Map getMap() {
        return map;
    }

    public void setImmutable( boolean immutable ) {
        this.immutable = immutable;
    }

    public void putString( String key, String value ) throws ChainedXMLMapException {
        put(key, value);
    }

    public void putInt( String key, int value ) throws ChainedXMLMapException {
        put(key, value);
    }

    public void putBoolean( String key, boolean value ) throws ChainedXMLMapException {
        put(key, value);
    }

    public String getString( String key, String def ) {
        return (String) get(key, def);
    }

    public int getInt( String key, int def ) {
        // Unboxing throws NullPointerException if the nearest holder maps key to null, and
        // ClassCastException if that holder stores a value that is not an Integer.
        return (Integer) get(key, def);
    }

    public boolean getBoolean( String key, boolean def ) {
        return (Boolean) get(key, def);
    }

    public void xmlEncode( File file ) throws ChainedXMLMapException {
        try ( XMLEncoder encoder = new XMLEncoder(new FileOutputStream(file)) ) {
            encoder.writeObject(map);
        } catch (IOException e) {
            // Opening the stream fails with FileNotFoundException, an IOException, for example
            // when the path's parent is a regular file; it is rethrown wrapped.
            throw new ChainedXMLMapException("cannot write " + file, e);
        }
    }

    protected void put( String key, Object value ) throws ChainedXMLMapException {
        if ( immutable )
            throw new ChainedXMLMapException(name + " is immutable");
        map.put(key, value);
    }

    /** Value of the nearest map in the chain that holds key, else def. */
    protected Object get( String key, Object def ) {
        // Testing containsKey rather than checking for null means a key mapped to null in a nearer
        // map ends the search and returns null instead of falling back.
        for ( ChainedXMLMap m = this; m != null; m = m.parent ) {
            if ( m.map.containsKey(key) )
                return m.map.get(key);
        }
        return def;
    }
}
