package scanner;

import com.journeyapps.barcodescanner.o_2;

/**
 * Listener with one method for errors and one for barcode results.
 */
public interface ResultCallback {
    void onError(Exception exp);

    void onResult(o_2 barcodeResult);
}
