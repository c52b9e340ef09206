/*
 * Keeps one shared Camera in static fields and sets it up for preview and recording. openCamera
 * takes the first front-facing camera or falls back to Camera.open(), then picks an fps range and
 * the supported preview and picture sizes nearest 1280x720 through findBestSize. It applies
 * displayOrientation as last stored by getDisplayOrientation, or 0 if that never ran.
 * releaseCamera nulls the field so openCamera can run again.
 */
package com.jalnedor.base.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {

   /**
    * The single open camera, or null; openCamera throws while it is set.
    */
   public static Camera camera;
    /**
     * Read by getDisplayOrientation; openCamera overwrites it with the index it actually opened.
     */
    public static int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public static int displayOrientation;
    /**
     * Frames per second times 1000, the Camera API's fps-range unit, as returned by
     * setBestFpsRange.
     */
    public static int previewFps;

    /**
     * Stores the result in displayOrientation as well as returning it. Example: a front camera
     * with sensor orientation 270 at ROTATION_90 gives (270+90)%360 = 0, mirrored to (360-0)%360 =
     * 0; a back camera with orientation 90 at ROTATION_90 gives (90-90+360)%360 = 0.
     */
    public static int getDisplayOrientation(Activity activity) {
        int degree = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0: degree = 0; break;
            case Surface.ROTATION_90: degree = 90; break;
            case Surface.ROTATION_180: degree = 180; break;
            case Surface.ROTATION_270: degree = 270; break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (info.orientation + degree) % 360;
            displayOrientation = (360 - displayOrientation) % 360;  // compensate the mirror
        } else {  // back-facing
            // Adding 360 keeps the value non-negative before the modulo: orientation 0 at 270
            // degrees gives 90, not -270.
            displayOrientation = (info.orientation - degree + 360) % 360;
        }


        return displayOrientation;
    }

    public static void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * fps is whole frames per second, scaled by 1000 for the fps-range lookup.
     */
    public static void openCamera(int fps) {
        if (camera != null) {
            throw new RuntimeException("camera already initialized!");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera = Camera.open(i);
                cameraId = i;
                break;
            }
        }
        // Camera.open() without an index opens the first back-facing camera and returns null if
        // there is none, which the next check turns into an exception.
        if (camera == null) {
            //为了兼容没有前置摄像头的手机
            camera = Camera.open();
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        if (camera == null) {
            throw new RuntimeException("Unable to open camera");
        }

        // Edits reach the hardware only through setParameters. These are written before the size
        // helpers because each helper fetches and writes its own Parameters, and a later write of
        // this object would undo their sizes.
        Camera.Parameters parameters = camera.getParameters();
        //设置预览帧率
        previewFps = setBestFpsRange(parameters, fps * 1000);

        parameters.setRecordingHint(true);

        camera.setParameters(parameters);

        setBestPreviewSize(camera, 1280, 720);
        setBestPictureSize(camera, 1280, 720);
        //设置旋转，保证画面的方向正常
        camera.setDisplayOrientation(displayOrientation);

    }



    /**
     * Does nothing when no camera is held.
     */
    public static void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Sorts the list in place by width and starts from the narrowest. An exact match ends the
     * search. An equal width or height replaces the pick when its other side is closer and sets
     * matched; before that, a size replaces the pick only when both sides are strictly closer. An
     * empty list throws at get(0).
     */
    public static Camera.Size findBestSize(List<Camera.Size> sizes, int width, int height) {
        sortSizesByWidth(sizes);
        Camera.Size bestSize = sizes.get(0);
        //宽或高出现过相等的尺寸后，不再只按两边都更接近来选
        boolean matched = false;
        for (Camera.Size size: sizes) {
            if (size.width == width && size.height == height) {
                bestSize = size;
                break;
            } else if (size.width == width) {
                if (Math.abs(bestSize.height - height) > Math.abs(size.height - height)) {
                    bestSize = size;
                }
                matched = true;
            } else if (size.height == height) {
                if (Math.abs(bestSize.width - width) > Math.abs(size.width - width)) {
                    bestSize = size;
                }
                matched = true;
            } else if (!matched)
                    if (Math.abs(bestSize.width - width) > Math.abs(size.width - width)
                            && Math.abs(bestSize.height - height) > Math.abs(size.height - height)) {
                // Example for 1280x720 with [640x480, 1920x1080]: 640x480 is off by 640 and 240,
                // 1920x1080 by 640 and 360, so neither side is strictly closer and 640x480 stays.
                bestSize = size;
            }
        }
        return bestSize;
    }

    public static void setBestPictureSize(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        Camera.Size bestSize = findBestSize(sizes, width, height);
        parameters.setPictureSize(bestSize.width, bestSize.height);
        camera.setParameters(parameters);
    }

    /**
     * Needs an open camera; an IOException from setPreviewDisplay is rethrown unchecked.
     */
    public static void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            throw new IllegalStateException("Camera must be set when start preview");
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            throw new RuntimeException("Unable to start preview", e);
        }
    }

    public static void setBestPreviewSize(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size bestSize = findBestSize(sizes, width, height);
        parameters.setPreviewSize(bestSize.width, bestSize.height);
        camera.setParameters(parameters);
    }

    /**
     * expectedFps is in thousandths. Only a fixed range [n, n] equal to it is applied; otherwise
     * the current range stays and a rate is estimated from it. Example with 30000 and no fixed
     * match: a current [15000, 30000] returns 15000, a current [24000, 24000] returns 24000.
     */
    public static int setBestFpsRange(Camera.Parameters parameters, int expectedFps) {
        List<int[]> fpsList = parameters.getSupportedPreviewFpsRange();
        for (int[] fps : fpsList) {
            if (fps[0] == fps[1] && fps[0] == expectedFps) {
                parameters.setPreviewFpsRange(fps[0], fps[1]);
                return fps[0];
            }
        }
        int[] estimateFps = new int[2];
        parameters.getPreviewFpsRange(estimateFps);
        if (estimateFps[0] == estimateFps[1]) {
            return estimateFps[0];
        }
        return estimateFps[1] / 2;
    }



    public static void resumePreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }


    /**
     * Orders by width only; equal widths keep their input order because Collections.sort is
     * stable.
     */
    public static void sortSizesByWidth(List<Camera.Size> sizes) {
        Collections.sort(sizes, new Comparator<Camera.Size>() {

            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                if (lhs.width > rhs.width) {
                    return 1;
                } else if (lhs.width < rhs.width) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }
}
