/*
 * Builds a chain of three maps: defaultMap, then systemMap with defaultMap as its parent, then
 * userMap with systemMap as its parent. Values are read back through userMap, including key_2 and
 * key_3, which only the ancestor maps were given, and each map is then written to an XML file
 * named after it.
 */
package com.selnolia.preferences.chainedMap.test;

import com.selnolia.preferences.chainedMap.ChainedXMLMap;
import com.selnolia.preferences.chainedMap.ChainedXMLMapException;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Test.
 */
public class Test1 {
    private static final Logger log = Logger.getLogger(Test1.class);

    public static void main(String[] args) throws ChainedXMLMapException {
        // test default map
        ChainedXMLMap defaultMap = new ChainedXMLMap("defaultMap");
        String key = "key_1";
        defaultMap.putString(key, "AAA");
        key = "key_3";
        defaultMap.putInt(key, 111);
        defaultMap.setImmutable(true);  // so the default map cannot be modified.

        ChainedXMLMap systemMap = new ChainedXMLMap("systemMap", defaultMap);
        key = "key_1";
        systemMap.putString(key, "BBB");
        key = "key_2";
        systemMap.putBoolean(key, true);
        systemMap.setImmutable(true);  // so the system map cannot be modified.

        ChainedXMLMap userMap = new ChainedXMLMap("userMap", systemMap);
        key = "key_1";
        userMap.putString(key, "CCC");

        key = "key_1";
        log.info(key + "=" + userMap.getString(key, null));
        key = "key_2";
        log.info(key + "=" + userMap.getBoolean(key, false));
        key = "key_3";
        log.info(key + "=" + userMap.getInt(key, 0));
        key = "jdo";
        // No map is given "jdo", so this read tests the default argument.
        log.info(key + "=" + userMap.getString(key, "Jane Doe"));

        key = "key_3";
        userMap.putInt(key, 222);
        log.info(key + "=" + userMap.getInt(key, 0));
        key = "key_3";
        userMap.putInt(key, 333);
        log.info(key + "=" + userMap.getInt(key, 0));

        // encode these maps
        ChainedXMLMap map = userMap;
        // Climbs from userMap through parentMap() until it returns null, encoding each map to its
        // name plus ".xml" in the working directory. When one encode fails, the error is logged
        // and the loop still moves on to the parent.
        while ( map != null ) {
            try {
                map.xmlEncode(new File(map.getName() + ".xml"));
            } catch (ChainedXMLMapException e) {
                log.error(e,e);
            }
            map = map.parentMap();
        }
    }
}
