/*
 * Supplies the event system adapter's empty-identifier messages for the _br locale suffix under
 * keys "-2" to "-5". getContents returns them to ListResourceBundle.
 */
package isf.domain.gces;

import java.util.ListResourceBundle;

public class GcesEventSystemAdapterBundle_br extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    /**
     * The trailing comma after the last row is legal Java and adds no empty entry.
     */
    static final Object[][] contents = new Object[][] {
            { "-2", "Id do evento vazio." },
            { "-3", "Id do consumidor vazio." },
            { "-4", "Id do work item vazio." },
            { "-5", "Id do evento ou Id do consumidor vazio" },
    };

}
