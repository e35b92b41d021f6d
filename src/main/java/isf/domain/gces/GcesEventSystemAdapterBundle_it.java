/*
 * Maps the event system adapter's keys "-2" to "-5" to empty-identifier messages for the _it
 * locale suffix. The messages are served through getContents.
 */
package isf.domain.gces;

import java.util.ListResourceBundle;

public class GcesEventSystemAdapterBundle_it extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Key "-5" covers the case where either the event id or the consumer id is empty. The trailing
     * comma adds no row.
     */
    static final Object[][] contents = new Object[][] {
            { "-2", "Id de evento vac\u00EDo." },
            { "-3", "Id de consumidor vac\u00EDo." },
            { "-4", "Id de work item vac\u00EDo." },
            { "-5", "Id de evento o Id de consumidor vac\u00EDo" },
    };

}
