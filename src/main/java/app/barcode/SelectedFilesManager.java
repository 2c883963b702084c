/*
 * Tracks a selection mode and the selected items of a history list, and exports their paths.
 */
package app.barcode;

import android.content.Context;

import app.scanner.ui.HistoryAdapter;

import java.util.HashMap;

public final class SelectedFilesManager {
    public boolean selecting;
    public final HistoryAdapter adapter;
    public final Context context;
    /**
     * Values must be SelectedFile objects, because getPaths casts each one.
     */
    public final HashMap items;
    
    public SelectedFilesManager(HistoryAdapter adapter, Context context) {
        this.selecting = false;
        this.items = new HashMap();
        this.adapter = adapter;
        this.context = context;
    }
    
    /**
     * Returns one path per map value, in HashMap iteration order rather than the order the items
     * were added; an empty map gives an empty array.
     */
    public final String[] getPaths() {
        String[] array = new String[this.items.size()];
        
        int index = 0;
        for (Object entry : items.values()) {
            array[index++] = ((SelectedFile) entry).path;
        }
        
        return array;
    }
}
