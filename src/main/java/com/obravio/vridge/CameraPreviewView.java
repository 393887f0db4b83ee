/*
 * Lets a caller switch a camera preview on or off; StreamViewImpl opens or releases the camera.
 */
package com.obravio.vridge;

public interface CameraPreviewView {
    void toggleCameraPreview();
}
