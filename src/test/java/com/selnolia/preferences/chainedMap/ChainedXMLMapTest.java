/*
 * Builds a three-level chain of default, system and user maps. It checks that reads resolve to the
 * nearest holder or the default, that an immutable map rejects puts, and that XML output holds
 * only a map's own entries. A second test drives a list model over one map and checks its size,
 * its bounds and its change event after refresh.
 */
package com.selnolia.preferences.chainedMap;

import static org.junit.Assert.*;

import com.selnolia.preferences.chainedMap.test.ChainedXMLMapListModel;

import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

public class ChainedXMLMapTest {

    @Test
    public void chainFallsBackAndWritesOwnEntries() throws Exception {
        ChainedXMLMap defaultMap = new ChainedXMLMap("defaultMap");
        defaultMap.putString("key_1", "AAA");
        defaultMap.putInt("key_3", 111);
        defaultMap.setImmutable(true);
        ChainedXMLMap systemMap = new ChainedXMLMap("systemMap", defaultMap);
        systemMap.putBoolean("key_2", true);
        ChainedXMLMap userMap = new ChainedXMLMap("userMap", systemMap);
        // Overrides key_1 for userMap only; the default map still holds AAA.
        userMap.putString("key_1", "CCC");

        assertEquals("CCC", userMap.getString("key_1", null));
        assertTrue(userMap.getBoolean("key_2", false));
        assertEquals(111, userMap.getInt("key_3", 0));
        assertEquals("Jane Doe", userMap.getString("jdo", "Jane Doe"));
        // No map in the chain holds this key, so each typed getter returns its default.
        assertEquals(7, userMap.getInt("jdo", 7));
        assertTrue(userMap.getBoolean("jdo", true));
        // The put is rejected before it touches the map, so the next line still reads 111.
        assertThrows(ChainedXMLMapException.class, () -> defaultMap.putInt("key_3", 222));
        assertEquals(111, userMap.getInt("key_3", 0));

        File file = File.createTempFile("systemMap", ".xml");
        file.deleteOnExit();
        systemMap.xmlEncode(file);
        // Only key_2 appears, because systemMap's parent entries key_1 and key_3 are not written.
        assertEquals(Map.of("key_2", true), new XMLDecoder(new FileInputStream(file)).readObject());
        // A path under a regular file cannot be opened, so the write fails and the error comes
        // back wrapped.
        assertThrows(ChainedXMLMapException.class, () -> systemMap.xmlEncode(new File(file, "m")));
    }

    @Test
    public void listModelShowsOwnEntriesAndFollowsRefresh() throws Exception {
        ChainedXMLMap map = new ChainedXMLMap("child", new ChainedXMLMap("parent"));
        map.parentMap().putString("p", "P");
        map.putString("a", "A");
        ChainedXMLMapListModel model = new ChainedXMLMapListModel(map);
        // The parent's entry p is not counted, so the model shows only the child's own entries.
        assertEquals(1, model.getSize());
        assertEquals(Map.entry("a", "A"), model.getElementAt(0));
        assertNull(model.getElementAt(-1));
        assertNull(model.getElementAt(1));

        // The one-element array lets the anonymous listener store the event from inside a local
        // that is effectively final.
        ListDataEvent[] seen = new ListDataEvent[1];
        model.addListDataListener(new ListDataListener() {
            public void intervalAdded( ListDataEvent e ) { }
            public void intervalRemoved( ListDataEvent e ) { }
            public void contentsChanged( ListDataEvent e ) { seen[0] = e; }
        });
        map.putInt("b", 2);
        model.refresh();
        // The event spans indexes 0 to 1, which covers both own entries after b is added.
        assertEquals(0, seen[0].getIndex0());
        assertEquals(1, seen[0].getIndex1());
        assertEquals("b=2", model.getElementAt(1).toString());
    }
}
