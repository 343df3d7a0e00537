/*
 * Callback that receives either a decoded BarcodeResult or an exception.
 */
package scanner;

import com.journeyapps.barcodescanner.BarcodeResult;

public interface ResultCallback {
    void onError(Exception exp);

    void onResult(BarcodeResult barcodeResult);
}
