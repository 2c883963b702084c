package app.barcode;

import android.content.Context;

import app.scanner.ui.HistoryAdapter;

import java.util.HashMap;

public final class SelectedFilesManager {
    public boolean selecting;
    public final HistoryAdapter store;
    public final Context context;
    public final HashMap items;
    
    public SelectedFilesManager(HistoryAdapter store, Context context) {
        this.selecting = false;
        this.items = new HashMap();
        this.store = store;
        this.context = context;
    }
    
    public final String[] getPaths() {
        // The array size equals the number of selected entries; every value must be a
        // SelectedFile.
        String[] array = new String[this.items.size()];
        
        int index = 0;
        // Order follows HashMap iteration, so paths come out in no fixed order.
        for (Object obj : items.values()) {
            array[index++] = ((SelectedFile) obj).path;
        }
        
        return array;
    }
}
