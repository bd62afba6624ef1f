/*
 * Asks a barcode view to redraw itself.
 */
package app.ui;

import com.journeyapps.barcodescanner.BarcodeView;

public final class ViewHelper {

    public static void update(BarcodeView view) {
        // invalidate only schedules the redraw for a later frame.
        view.invalidate();
    }
}
