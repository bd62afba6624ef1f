/*
 * Wraps the barcode view that a scan task works on.
 */
package app.scanner;

import com.journeyapps.barcodescanner.BarcodeView;

public final class ScanTask {
    public final Object payload;

    public ScanTask(BarcodeView view) {
        this.payload = view;
    }
}
