/*
 * Shows a camera sheet that reads text live from the back camera. When the user scans, it captures
 * a photo, runs OCR on it, and hands the text to AddLongTextViewHelper before passing the result
 * to the caller. show inflates the sheet and, after 300 ms, startCamera fetches the
 * ProcessCameraProvider; setupCamera then binds preview, frame analysis and capture to the
 * fragment's view lifecycle. Each analysed frame goes through processImage, whose text updates
 * extractedText, and the scan button only captures once that field holds non-empty text. The
 * provider and the analysis executor are kept in fields so that destroy, reached from close,
 * closeNow or the host, can unbind the camera and stop analysis.
 */
package com.app.poemify.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.android.material.card.MaterialCardView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScanPoemHelper {
    MainActivity activity;
    Fragment fragment;

    /**
     * Set in startCamera once the provider future resolves. It stays null until then, which
     * destroy checks for.
     */
    ProcessCameraProvider cameraProvider;
    /**
     * Created in setupCamera to run the analyzer, and shut down in destroy.
     */
    ExecutorService analysisExecutor;
    /**
     * Receives the final text accepted in AddLongTextViewHelper. This is separate from the
     * per-frame callback that show passes to startCamera.
     */
    PostTaskListener<String> callback;
    /**
     * Latest text from live frame analysis, written by the OCR success listener and read by the
     * scan button. It stays null until the first frame is recognised.
     */
    String extractedText;

    public ScanPoemHelper(MainActivity activity, Fragment fragment, PostTaskListener<String> callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.callback = callback;
    }

    public void show() {
        ViewGroup parentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View popupView = View.inflate(activity, R.layout.scan_poem_view, null);
        parentLayout.addView(popupView);

        LinearLayout mainCon = popupView.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();

        PreviewView previewView = popupView.findViewById(R.id.cameraPreviewCon);
        MaterialCardView greenBtn = popupView.findViewById(R.id.greenBtn);
        ImageView capturedImg = popupView.findViewById(R.id.capturedImg);
        LottieAnimationView scanAnim = popupView.findViewById(R.id.scanAnim);
        RelativeLayout whiteOverLayCon = popupView.findViewById(R.id.whiteOverLayCon);
        // A single ImageCapture instance is built here and shared. setupCamera binds it, and the
        // scan button takes pictures with it, so both must refer to the same object.
        ImageCapture imageCapture = new ImageCapture.Builder().build();

        popupView.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            close(parentLayout, popupView, mainCon);
        });

        popupView.findViewById(R.id.scanBtn).setOnClickListener(v -> {
            // Capture is refused until live analysis has produced some text. For example, a blank
            // wall leaves extractedText empty, and the no-text alert is shown instead.
            if (extractedText != null && !extractedText.isEmpty()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(
                        activity.getContentResolver(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                ).build();
                // The target rotation is set to 90, and the loaded bitmap is also rotated by 90 in
                // getBitmapFromUriAndRotate. That is why the OCR call below passes a rotation of
                // 0.
                imageCapture.setTargetRotation(Surface.ROTATION_90);
                // A fresh single-thread executor is created for each capture. onImageSaved and
                // onError both shut it down, so it handles this one result only.
                ExecutorService captureExecutor = Executors.newSingleThreadExecutor();
                imageCapture.takePicture(outputFileOptions, captureExecutor, new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        captureExecutor.shutdown();
                        Uri uri = outputFileResults.getSavedUri();
                        // onImageSaved runs on captureExecutor's thread, which is why every view
                        // change below goes through runOnUiThread.
                        Bitmap bitmap = Utils.getBitmapFromUriAndRotate(activity, uri, 90);
                        if (bitmap != null) {
                            int rotationDegree = 0;
                            InputImage image = InputImage.fromBitmap(bitmap, rotationDegree);
                            TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
                            // Task listeners added without an executor run on the main thread, so
                            // this Handler posts to the main looper. The photo and scan animation
                            // set below stay on screen for 2000 ms before the editor opens.
                            recognizer.process(image).addOnSuccessListener(text -> {
                                String resultText = text.getText();
                                Print.e("OCR Result" + resultText);
                                new Handler().postDelayed(() -> {
                                    AddLongTextViewHelper.create(activity, resultText, "", scannedText -> {
                                        // Non-null text goes to the caller, and the camera and
                                        // sheet are torn down at once. Null applies to the three
                                        // views the opposite calls to those made when the photo
                                        // was set.
                                        if (scannedText != null) {
                                            ScanPoemHelper.this.callback.onPostTask(scannedText);
                                            closeNow(parentLayout, popupView);
                                        } else {
                                            activity.runOnUiThread(() -> {
                                                V.h(capturedImg);
                                                V.h(scanAnim);
                                                V.v(whiteOverLayCon);
                                            });
                                        }
                                    });
                                }, 2000);

                            }).addOnFailureListener(e -> {
                                // A recognition failure applies the same view calls as a null
                                // result from the editor.
                                Print.e("OCR Error" + e.getMessage());
                                activity.runOnUiThread(() -> {
                                    V.h(capturedImg);
                                    V.h(scanAnim);
                                    V.v(whiteOverLayCon);
                                });
                            });
                            // This runs right after OCR is started, so the photo is placed in
                            // capturedImg while recognition is still in progress.
                            activity.runOnUiThread(() -> {
                                V.v(capturedImg);
                                V.v(scanAnim);
                                V.h(whiteOverLayCon);
                                capturedImg.setImageBitmap(bitmap);
                            });
                        } else {
                            // Loading the bitmap failed. The sheet stays open, and the user can
                            // press scan again.
                            Utils.showAlertMessage(activity, R.string.something_went_wrong_try_again);
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        captureExecutor.shutdown();
                        Print.e("Image Capture Error " + exception.getMessage());

                    }
                });
            } else {
                Utils.showAlertMessage(activity, R.string.no_text_found);
            }
        });

        // Camera start is delayed 300 ms after the sheet is added. Each frame result replaces
        // extractedText, so it holds the most recently delivered text, including an empty string
        // when a frame has none.
        new Handler().postDelayed(() -> {
            startCamera(activity, fragment, previewView, imageCapture, text -> {
                this.extractedText = text;
                V.c(greenBtn, !text.isEmpty());
            });
        }, 300);
    }


    private void startCamera(Activity activity, Fragment fragment, PreviewView previewView, ImageCapture imageCapture, PostTaskListener<String> callback) {
        Print.e("Start Camera");
        // getInstance is asynchronous. Its listener runs on the main executor, which is where
        // setupCamera binds the use cases.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(activity);

        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                setupCamera(fragment, previewView,imageCapture, callback);
            } catch (ExecutionException | InterruptedException e) {
                Print.e("CameraX Error getting ProcessCameraProvider" + e);
            }
        }, ContextCompat.getMainExecutor(activity));
    }


    private void setupCamera(Fragment fragment, PreviewView previewView, ImageCapture imageCapture, PostTaskListener<String> callback) {
        Print.e("Setup Camera");
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // With KEEP_ONLY_LATEST, frames that arrive while one is being analysed are dropped rather
        // than queued. A new frame is delivered only after the current ImageProxy is closed in
        // processImage.
        ImageAnalysis analysis = new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();

        analysisExecutor = Executors.newSingleThreadExecutor();
        analysis.setAnalyzer(analysisExecutor, imageProxy -> processImage(imageProxy, callback));

        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        try {
            // unbindAll first, so no use cases from an earlier binding remain on this provider.
            // Binding to the fragment's view lifecycle ties the camera to that view's lifetime.
            cameraProvider.unbindAll();
            LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, analysis, imageCapture);

        } catch (Exception e) {
            Print.e("CameraX Error binding use cases to camera" + e);
        }
    }


    //helper method used by setupCamera, process image and send it to ml kit
    private void processImage(ImageProxy imageProxy, PostTaskListener<String> callback) {
        // Runs on analysisExecutor for each delivered frame. On success the full recognised text,
        // which may be empty, goes to the callback. Closing the proxy in the completion listener
        // frees the analyzer for the next frame, whether OCR succeeded or failed.
        @SuppressLint("UnsafeOptInUsageError")
        Image mediaImage = imageProxy.getImage();
        if (mediaImage == null) return;

        // Create MLKit InputImage object
        Print.e("imageProxy.getImageInfo().getRotationDegrees(): " + imageProxy.getImageInfo().getRotationDegrees());
        // The frame's rotation degrees are passed to ML Kit so the text is read in its upright
        // orientation.
        InputImage inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());

        // Get instance of TextRecognizer
        TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

        // Pass image to recognizer and report the recognized text
        recognizer.process(inputImage)
                .addOnSuccessListener(text -> callback.onPostTask(text.getText()))
                .addOnFailureListener(e -> Print.e("OCR Error " + e.getMessage()))
                .addOnCompleteListener(task -> {
                    // Return imageProxy and mediaImage
                    imageProxy.close();
                    mediaImage.close();
                });
    }

    /**
     * Animated close: slide the panel out, then after 400 ms stop the camera and remove the sheet
     * together.
     */
    private void close(ViewGroup parent, View child, LinearLayout mainCon) {
        Anims.on(mainCon).slideOutDown();
        new Handler().postDelayed(() -> {
            destroy();
            parent.removeView(child);
        }, 400);
    }

    /**
     * Immediate variant used after a successful scan. It plays no slide-out and releases the
     * camera before removing the view.
     */
    private void closeNow(ViewGroup parent, View child) {
        destroy();
        parent.removeView(child);
    }

    /**
     * The null checks allow this to be called before the camera has started, or more than once.
     * shutdown lets any analysis task already running finish.
     */
    public void destroy() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
        }
    }

}
