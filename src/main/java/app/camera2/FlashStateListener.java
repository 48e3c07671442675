/*
 * Checks each capture result against a pending torch change and resolves that change's completer
 * once the request that produced the result has the torch in the wanted state.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

// Completes the pending torch request once a result reports the wanted torch state.
public final class FlashStateListener implements CaptureResultMatcher.CaptureResultCallback {

    public final TorchState state;

    public FlashStateListener(TorchState torchState) {
        this.state = torchState;
    }

    @Override
    public final boolean checkFlashState(TotalCaptureResult result) {
        TorchState torchState = this.state;
        if (torchState.completer != null) {
            Integer flashMode = result.getRequest().get(CaptureRequest.FLASH_MODE);
            // True when the request's torch state matches the wanted one. Example: torchEnabled
            // false and FLASH_MODE null gives false == false, so the completer is resolved.
            boolean torchSwitchedThisCaptureResult = (flashMode != null && flashMode == CaptureRequest.FLASH_MODE_TORCH) == torchState.torchEnabled;
            if (torchSwitchedThisCaptureResult) {
                torchState.completer.set(null);
                // Clearing the completer stops later matching results from setting it again.
                torchState.completer = null;
            }
        }
        return false;
    }
}
