/*
 * Shows the entries of a ChainedXMLMap's getMap() entry set as a Swing list model, one row per
 * entry. A caller invokes refresh after changing the map so that any listening list repaints its
 * rows.
 */
package com.selnolia.preferences.chainedMap.test;

import com.selnolia.preferences.chainedMap.ChainedXMLMap;

import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractListModel;

import org.apache.log4j.Logger;

public class ChainedXMLMapListModel extends AbstractListModel {

    private static final Logger log = Logger.getLogger(ChainedXMLMapListModel.class);
    protected ChainedXMLMap map;
    protected Set set;

    public ChainedXMLMapListModel( ChainedXMLMap map ) {
        this.map = map;
        set = this.map.getMap().entrySet();
    }

    /* (non-Javadoc)
     * @see javax.swing.ListModel#getSize()
     */
    @Override
    public int getSize() {
        return set.size();
    }

    /* (non-Javadoc)
     * @see javax.swing.ListModel#getElementAt(int)
     */
    @Override
    public Object getElementAt(int index) {
        if ( index < 0 )
            return null;
        if ( index >= getSize() )
            return null;
        Object rv = null;
        int i=0;
        // A Set has no index, so the entry is found by walking the iterator, and each lookup costs
        // time in proportion to index.
        for( Iterator iter = set.iterator(); iter.hasNext(); ) {
            rv = iter.next();
            if ( index == i ) return rv;
            i++;
        }
        return null;
    }

    public void refresh() {
        // When the set is empty, the range fired is 0 to -1.
        fireContentsChanged(this, 0, getSize() - 1);
    }
}
