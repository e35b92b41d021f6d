/*
 * Opens a log on the file named by the fileLog entry of ocen.general.properties and writes a
 * three-line start banner stamped with the current date and time.
 */
package isf.util.log;

import isf.util.DateConverse;
import isf.util.PropertiesLoader;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

class CenStandardErrorLog extends AbstractStreamLog {
    /**
     * Fails with FileNotFoundException when the configured file cannot be opened for writing.
     */
    public CenStandardErrorLog( ) throws FileNotFoundException {
        super(new PrintStream(
                                        new FileOutputStream(
                                            PropertiesLoader.getInstance().
                                                                getProperties("ocen.general.properties").
                                                                getProperty("fileLog") )));
        // The banner is written while holding this object's lock, so its three lines stay together
        // relative to other code that synchronizes on the log.
        synchronized(this) {
            println("-------------------------------------------------------");
            println("CenStandard error log initialized: " + DateConverse.dateToString_ddMMyyhhmmss(new Date( )));
            println("-------------------------------------------------------");
        }
    }
}
