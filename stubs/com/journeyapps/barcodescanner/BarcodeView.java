// Stand-in for zxing-android-embedded's BarcodeView: only the members this app calls.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.view.View;

public class BarcodeView extends View {

    public BarcodeView(Context context) {
        super(context);
    }
}
