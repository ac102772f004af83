/*
 * Base class for an Android broadcast session that wraps a native session handle and tracks the
 * devices attached to it: cameras, microphones, custom audio and image sources, and screen or
 * system-audio capture. Public calls are checked against the thread that created the session.
 * Attach, detach and release work is queued on one shared single-thread executor, and completion
 * callbacks are posted to the main looper. The `devices` list and `customSources` map are used by
 * the calling thread, the executor and the orientation callback, and are guarded by the session's
 * monitor. Release unregisters listeners at once, then detaches every device on the executor
 * before freeing the native handle.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceCallback;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazonaws.ivs.broadcast.Device.Descriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base class with the boilerplate shared by broadcast sessions.
 */
abstract class Session
{
    /**
     * Listener that allows the application to respond to asynchronous events in the session
     */
    abstract static class SessionListener
    {
        /**
         * Signals the session has encountered an error
         * @param exception An exception containing the error details
         */
        public abstract void onError(@NonNull BroadcastException exception);

        /**
         * Default no-op, as are the other non-abstract callbacks, so a listener overrides only
         * what it needs; only onError must be implemented.
         */
        public void onAudioStats(double peak, double rms) {}

        /**
         * Notifies a new internal analytics event for broadcast quality monitoring and diagnostics.
         *
         * @param name    Descriptive name of the event
         * @param data    JSON object containing metric data
         */
        public void onAnalyticsEvent(@NonNull String name, @NonNull String data) {}

        /**
         * Notifies of a new device that was detected, such as a camera or a microphone,
         * including Bluetooth microphones.
         */
        public void onDeviceAdded(@NonNull Device.Descriptor descriptor) {}

        /**
         * Notifies when a device has been lost, such as a Bluetooth microphone that was disconnected.
         */
        public void onDeviceRemoved(@NonNull Device.Descriptor descriptor) {}
    }

    /*
    * thread
    *    Public API calls must be made on the thread the session was created on.
    *
    *    Control operations come in one of two flavors:
    *    - Synchronous : Performed on the calling thread and returns what is being asked.
    *    - Asynchronous : Work happens on a single background executor thread. Completion callbacks
    *                     are posted to the main looper.
    *
    */
    @SuppressLint("WrongThread")
    static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        // The factory runs when the executor creates its worker thread. It records that thread's
        // id so checkCurrentThread can also accept calls made from executor tasks.
        Thread thread = new Thread(runnable);
        executorThreadId = thread.getId();
        return thread;
    });
    /**
     * Static like the executor, so one id is shared by every session; it stays 0 until the worker
     * thread exists.
     */
    static long executorThreadId;
    /**
     * Set by release on the creating thread. Each queued task checks it first, so work submitted
     * earlier but not yet run is skipped after release.
     */
    boolean isReleased;
    final Context context;
    SessionListener listener;
    Mixer mixer;

    /**
     * Attached devices, read and written only under the session monitor: addDevice, removeDevice,
     * listAttachedDevices, and the detach and release loops all hold it.
     */
    final ArrayList<Device> devices;
    final long targetThreadId;

    /**
     * Sources created by this session, keyed by descriptor urn, so they can be released when
     * detached or when the session is released.
     */
    private final Map<String, Releasable> customSources = new HashMap<>();
    private final OrientationManager orientationManager;

    protected native boolean isReady(long nativeHandle);

    /**
     * Called at most once, from release's executor task, only after every device has been detached
     * and only while the handle is non-zero.
     */
    abstract void releaseImpl(long nativeHandle);

    // Native Device Acquisition
    private native Device attachDeviceDescriptorImpl(long nativeHandle, Device.Descriptor descriptor, Context context, boolean ignoreNativeCreationIfAttachFailed);
    private native void attachDeviceImpl(long nativeHandle, Device device, Context context, boolean ignoreNativeCreationIfAttachFailed);
    private native Device createAudioInputSource(long nativeHandle);
    private native Device createImageInputSource(long nativeHandle, Context context);
    private native AudioDevice createSystemAudioSource(long nativeHandle, Context context, MediaProjection mp);
    private native Device createScreenCaptureSource(long nativeHandle, Context context, MediaProjection mp);
    private native void detachDeviceImpl(long nativeHandle, Device device);
    private native void setLogLevel(long nativeHandle, String logLevel);
    private native ImagePreviewSurfaceView getPreviewSurfaceView(long nativeHandle, Context context, int aspectMode);
    private native String getSessionId(long nativeHandle);
    private native ImagePreviewView getPreviewTextureView(long nativeHandle, Context context, int maxViewWidth, int maxViewHeight, int aspectMode);

    AudioDeviceCallback audioDeviceCallback;
    CameraManager.AvailabilityCallback cameraDeviceCallback;
    /**
     * Native session handle. 0 means there is none: release resets it to 0 after freeing it.
     */
    long handle = 0;
    /**
     * The fields from here to systemCaptureServiceBound carry state from
     * createSystemCaptureSources to serviceConnection. They are cleared on disconnect or unbind.
     */
    TypedLambda<List<Device>> onSystemCaptureServiceCreated;
    Intent systemCapturePermissionGranted;
    Notification systemCaptureNotification;
    ISystemCaptureService systemCaptureService;
    boolean systemCaptureServiceBound;

    /**
     * Static and without a thread check, so it can be called before any session exists; it just
     * delegates to Device.
     */
    public static Descriptor[] listAvailableDevices(@NonNull Context context) {
        return Device.listAvailableDevices(context);
    }

    Session(@NonNull Context context, @Nullable SessionListener listener) {
        this.context = context;
        this.listener = listener;
        this.devices = new ArrayList<>();
        // Each rotation change is pushed to every attached ImageDevice under the monitor, so the
        // loop cannot race with the executor adding or removing devices.
        this.orientationManager = new OrientationManager(context, rotation -> {
            synchronized (Session.this) {
                float r = rotation.floatValue();
                ArrayList<Device> list = devices;
                for (Device d : list) {
                    if (d instanceof ImageDevice) {
                        setHandsetRotation((ImageDevice) d, r);
                    }
                }
            }
        });
        // Captured once. Every later checkCurrentThread call compares the current thread against
        // this id.
        this.targetThreadId = Thread.currentThread().getId();
    }

    /**
     * Null is ignored. The device's own thread check is routed through this session, so calls on
     * the device face the same thread rule. There is no duplicate check, so adding a device twice
     * stores it twice.
     */
    synchronized void addDevice(Device device) {
        if (device != null) {
            device.setCheckThread(this::checkCurrentThread);
            devices.add(device);
        }
    }

    /**
     * Validation runs on the calling thread and throws; the native attach runs later on the
     * executor. On success the device is recorded and the callback is posted to the main looper.
     * On failure the callback never runs, and listener.onError is called from the executor thread
     * instead.
     */
    public void attachDevice(Descriptor descriptor, boolean ignoreNativeCreationIfAttachFailed, TypedLambda<Device> callback) {
        checkCurrentThread(false);
        if (!descriptor.isValid()) {
            // If a `descriptor` is invalidated, it is no longer usable. Return an error to the caller.
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "DeviceDescriptor is not in a valid state", false);
        }
        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        Logging.d(String.format(Locale.US, "Session: attachDevice(deviceId=%s)", descriptor.deviceId));
        executor.submit(() -> {
            if (isReleased) return;
            // A null result means the native layer could not create or attach the device.
            Device device = attachDeviceDescriptorImpl(getHandle(), descriptor, context, ignoreNativeCreationIfAttachFailed);
            if (device != null) {
                addDevice(device);

                if (descriptor.type == Device.Descriptor.DeviceType.MICROPHONE
                        && descriptor.position == Device.Descriptor.Position.BLUETOOTH) {
                    // Bluetooth microphones need an extra activation step once attached.
                    Bluetooth.onBluetoothDeviceActivated(context, device);
                }

                if (device instanceof ImageDevice) {
                    // A new image device gets the last known orientation right away instead of
                    // waiting for the next rotation change.
                    setHandsetRotation((ImageDevice) device, (float) orientationManager.lastNotifiedOrientation);
                }
                if (callback != null) {
                    new Handler(context.getMainLooper()).post(() -> callback.op(device));
                }
            } else {
                Logging.e("Failed to attach device " + descriptor.deviceId);
                if (listener != null)
                    listener.onError(new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to attach device " + descriptor.deviceId, false));
            }
        });
    }

    /**
     * Only devices that follow configuration changes are rotated; others keep their own rotation.
     */
    static void setHandsetRotation(ImageDevice id, float r) {
        if (id.willRotateOnConfigurationChanges()) {
            id.setRotation(r);
        }
    }

    /**
     * The executor is single-threaded and runs tasks in order. The post therefore happens only
     * after every attach or detach submitted earlier has finished, so the runnable sees those
     * changes on the main looper. Nothing is posted if the session was released first.
     */
    public void awaitDeviceChanges(@NonNull Runnable runnable) {
        checkCurrentThread(false);
        executor.submit(() -> {
            if (isReleased) return;
            new Handler(context.getMainLooper()).post(runnable);
        });
    }

    /**
     * With callback=false only the creating thread passes; with callback=true the executor thread
     * passes too. Example: created on thread 2, executor thread 17. A call from 17 fails for
     * isReady but passes for getMixer. On failure, a set listener gets onError and the call
     * carries on; otherwise the exception is thrown.
     */
    synchronized void checkCurrentThread(boolean callback) {
        long threadId = Thread.currentThread().getId();
        if (threadId != targetThreadId && (!callback || threadId != executorThreadId)) {
            BroadcastException e = new BroadcastException("BroadcastSession", ErrorType.ERROR_WRONG_THREAD, 0, "Broadcast API called from a thread other than the one it was created on", true);
            if (listener != null) {
                listener.onError(e);
            } else {
                throw e;
            }
        }
    }

    /**
     * Runs synchronously on the calling thread. A null native result is reported as "Not ready".
     * The source is registered by urn so detach and release can free it, configured, and then
     * added to the device list.
     */
    public AudioDevice createAudioInputSource(final int channels, final BroadcastConfiguration.AudioSampleRate sampleRate, AudioDevice.Format format) {
        checkCurrentThread(false);
        Logging.d(String.format(Locale.US, "Session: createAudioInputSource(channels=%d, sampleRate=%d, format=%s)", channels, sampleRate.value, format));
        CustomAudioSource audioSource = (CustomAudioSource) createAudioInputSource(handle);
        if (audioSource == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        synchronized (Session.this) {
            this.customSources.put(audioSource.getDescriptor().urn, audioSource);
        }
        audioSource.configure(channels, sampleRate, format);
        addDevice(audioSource);
        return audioSource;
    }

    /**
     * Readiness is checked first, so a null result after that is reported as a creation failure
     * (ERROR) rather than INVALID_STATE.
     */
    public SurfaceSource createImageInputSource() {
        checkCurrentThread(false);
        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        Logging.d("Session: createImageInputSource");
        CustomImageSource surfaceSource = (CustomImageSource) createImageInputSource(handle, context);
        if (surfaceSource == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to create image input source", false);
        }
        synchronized (Session.this) {
            this.customSources.put(surfaceSource.getDescriptor().urn, surfaceSource);
        }
        addDevice(surfaceSource);
        return surfaceSource;
    }

    /**
     * Registers a high-importance channel under the given id, and returns a builder for that
     * channel that is ongoing and opens the given activity intent when tapped. The PendingIntent
     * uses request code 0 and is immutable.
     */
    public Notification.Builder createServiceNotificationBuilder(@NonNull String id,
                                                                 @NonNull String description,
                                                                 @NonNull Intent intent) {
        checkCurrentThread(false);
        NotificationChannel channel = NotificationChannelFactory.create(id, description, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE);
        NotificationSetup.apply();
        return NotificationBuilderFactory.create(context, id).setOngoing(true).setContentIntent(pendingIntent);
    }

    /**
     * All work runs on the executor. Below API 29 nothing is created, and the callback still
     * receives an empty list on the main looper. The projection wrapper is released once the
     * source exists.
     */
    public void createSystemAudioSource(@NonNull final android.media.projection.MediaProjection projection, TypedLambda<List<Device>> onSourceCreated) {
        executor.submit(() -> {
            @SuppressLint("WrongConstant")
            MediaProjection mp = new MediaProjection(projection);
            List<Device> list = new ArrayList<>(1);
            // Capturing other apps' audio playback is available from API 29 on.
            if (Build.VERSION.SDK_INT >= 29) {
                list.add(createSystemAudioSource(getHandle(), context, mp));
                addDevice(list.get(0));
            }
            mp.release();

            new Handler(context.getMainLooper()).post(() -> {
                if (onSourceCreated != null) {
                    onSourceCreated.op(list);
                }
            });
        });
    }

    /**
     * Validates inputs on the calling thread and stores them for serviceConnection, then binds the
     * service. The sources are built later in onServiceConnected, and onSourcesCreated is called
     * from there.
     */
    public void createSystemCaptureSources(@NonNull Intent permissionGranted, @NonNull Class<?> serviceClass, @Nullable Notification notification, TypedLambda<List<Device>> onSourcesCreated) {
        checkCurrentThread(false);
        // From API 26 on, a foreground capture service needs a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification == null)  {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_PARAMETER, 0, "Notification required for Android 26 and higher", false);
        }
        // Accepts SystemCaptureService itself or any subclass of it.
        if (!SystemCaptureService.class.isAssignableFrom(serviceClass)) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_PARAMETER, 0, "serviceClass must extend from SystemCaptureService", false);
        }
        systemCapturePermissionGranted = permissionGranted;
        systemCaptureNotification = notification;
        this.onSystemCaptureServiceCreated = onSourcesCreated;
        Intent serviceIntent = new Intent(context, serviceClass);
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        systemCaptureServiceBound = true;
    }

    /**
     * Runs on the executor under the monitor. The first device matching both deviceId and type is
     * detached. If nothing matches, nothing happens and no error is reported.
     */
    public void detachDevice(Device.Descriptor descriptor) {
        checkCurrentThread(false);
        Logging.d(String.format(Locale.US, "Session: detachDevice(deviceId=%s)", descriptor.deviceId));
        executor.submit(() -> {
            if (isReleased) return;
            synchronized (Session.this) {
                for (Device device : devices) {
                    if (descriptor.deviceId.equals(device.getDescriptor().deviceId) && descriptor.type == device.getDescriptor().type) {
                        if (device instanceof ScreenSource) {
                            // Screen sources are only valid until they are detached from a session.
                            // They cannot be reattached at a later time.
                            device.invalidate();
                        }
                        // Native detach happens before the device is removed from the Java list.
                        detachDeviceImpl(getHandle(), device);
                        devices.remove(device);
                        // Custom sources are released here but stay in the map.
                        if (customSources.containsKey(device.getDescriptor().urn)) {
                            customSources.get(device.getDescriptor().urn).release();
                        }
                        // Leaving the loop right after the remove avoids a
                        // ConcurrentModificationException from the for-each iterator.
                        break;
                    }
                }
            }
        });
    }

    public void detachDevice(Device device) {
        checkCurrentThread(false);
        Descriptor descriptor = device.getDescriptor();
        detachDevice(descriptor);
    }

    /**
     * Finds the attached device by urn and delegates; throws if no attached device has that urn.
     */
    public void exchangeDevices(Device.Descriptor oldDescriptor, Device.Descriptor newDescriptor, TypedLambda<Device> callback) {
        checkCurrentThread(false);
        for (Device device : listAttachedDevices()) {
            if (device.getDescriptor().urn.equals(oldDescriptor.urn)) {
                exchangeDevices(device, newDescriptor, callback);
                return;
            }
        }
        throw new BroadcastException(Session.class.getSimpleName(), ErrorType.ERROR_INVALID_PARAMETER, 0, "Device not attached", false);
    }

    /**
     * Types must match, for example camera for camera. The old device's mixer binding is read on
     * the calling thread, and then detach and attach are queued in that order. Because the
     * executor is single-threaded, the old device is gone before the new one is attached.
     */
    public void exchangeDevices(Device oldDevice, Device.Descriptor newDescriptor, TypedLambda<Device> callback) {
        checkCurrentThread(false);
        if (oldDevice.getDescriptor().type != newDescriptor.type) {
            throw new BroadcastException(Session.class.getSimpleName(), ErrorType.ERROR_INVALID_PARAMETER, 0, "Device types must match", false);
        }
        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        Logging.d(String.format(Locale.US, "Session: exchangeDevices(old=%s, new=%s)", oldDevice.getDescriptor().deviceId, newDescriptor.deviceId));
        for (Device device : listAttachedDevices()) {
            if (device.getDescriptor().urn.equals(oldDevice.getDescriptor().urn)) {

                String binding = getMixer().getDeviceBinding(oldDevice);
                detachDevice(oldDevice);
                // Passes ignoreNativeCreationIfAttachFailed=false. The posted callback rebinds the
                // new device to the old binding, if there was one, and then invokes the caller's
                // callback on the main looper.
                attachDevice(newDescriptor, false, newDevice -> {
                   if (binding != null) {
                       getMixer().bind(newDevice, binding);
                   }
                    if (callback != null) {
                        callback.op(newDevice);
                    }
                });
                return;
            }
        }
        throw new BroadcastException("session", ErrorType.ERROR_INVALID_PARAMETER, 0, "Device not attached", false);
    }

    long getHandle() {
        return handle;
    }

    /**
     * Also allowed from the executor thread.
     */
    public Mixer getMixer() {
        checkCurrentThread(true);
        return mixer;
    }

    public @NonNull ImagePreviewSurfaceView getPreviewSurfaceView() {
        checkCurrentThread(true);
        return getPreviewSurfaceView(BroadcastConfiguration.AspectMode.FIT);
    }

    public @NonNull ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode mode) {
        checkCurrentThread(true);
        ImagePreviewSurfaceView view = getPreviewSurfaceView(handle, context, mode.value);
        if (view == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return view;
    }

    public @NonNull ImagePreviewView getPreviewTextureView() {
        checkCurrentThread(true);
        return getPreviewTextureView(BroadcastConfiguration.AspectMode.FIT);
    }

    /**
     * Each preview dimension is capped at 2048 pixels. Example: a 1440x3120 display gives a
     * 1440x2048 maximum.
     */
    public @NonNull ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode mode) {
        checkCurrentThread(true);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        ImagePreviewView view = getPreviewTextureView(handle, context, Math.min(displayMetrics.widthPixels, 2048), Math.min(displayMetrics.heightPixels, 2048), mode.value);
        if (view == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return view;
    }

    public @NonNull ImagePreviewView getPreviewView() {
        checkCurrentThread(true);
        return getPreviewView(BroadcastConfiguration.AspectMode.FIT);
    }

    /**
     * The texture-backed view is the default preview type.
     */
    public @NonNull ImagePreviewView getPreviewView(BroadcastConfiguration.AspectMode mode) {
        checkCurrentThread(true);
        return getPreviewTextureView(mode);
    }

    public String getSessionId() {
        checkCurrentThread(false);
        return getSessionId(getHandle());
    }

	/**
	 * This overload passes ignoreNativeCreationIfAttachFailed=true.
	 */
	public void attachDevice(Device.Descriptor descriptor, TypedLambda<Device> callback) {
        attachDevice(descriptor, true, callback);
    }
    
    /**
     * Attaches an existing Device object rather than a descriptor, with no completion callback.
     * The native call returns nothing, so the device is added to the list as soon as that call
     * returns.
     */
    public void attachDevice(Device device) {
        checkCurrentThread(false);
        if (!device.isValid()) {
            // If a device is invalidated, it is no longer usable. Return an error to the caller.
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Device is not in a valid state", false);
        }
        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        Logging.d(String.format(Locale.US, "Session: attachDevice(deviceId=%s)", device.getDescriptor().deviceId));
        executor.submit(() -> {
            if (isReleased) return;
            attachDeviceImpl(handle, device, context, true);
            addDevice(device);
            if (device instanceof ImageDevice) {
                setHandsetRotation((ImageDevice) device, (float) orientationManager.lastNotifiedOrientation);
            }
        });
    }

    /**
     * Camera and audio availability changes are delivered on the main looper, and both feed
     * devicesChangedCallback.
     */
    void initDeviceCallbacks() {

        Handler handler = new Handler(context.getMainLooper());

        // Camera
        cameraDeviceCallback = CameraSource.registerDeviceListener(context, handler, devicesChangedCallback);

        // Microphone
        audioDeviceCallback = AudioSource.registerDeviceListener(context, handler, devicesChangedCallback);
    }

    /**
     * The mixer is built from the current handle and shares this session's thread check.
     */
    void initMixer() {
        mixer = new Mixer(handle, this::checkCurrentThread);
    }

    public boolean isReady() {
        checkCurrentThread(false);
        return isReady(getHandle());
    }

    /**
     * Returns a copy, so callers can iterate while the executor changes the live list.
     */
    public synchronized List<Device> listAttachedDevices() {
        checkCurrentThread(true);
        return new ArrayList<>(devices);
    }

    /**
     * A second call returns early. Listeners and the mixer are torn down at once on the calling
     * thread. The audio listener is unregistered only on API 26 and above. Device teardown, native
     * release and unbinding run on the executor after any queued tasks, which see isReleased and
     * return early.
     */
    public void release() {
        checkCurrentThread(false);
        if (isReleased) return;
        Logging.d("Session: release");
        isReleased = true;
        orientationManager.release();
        if (cameraDeviceCallback != null) {
            CameraSource.unregisterDeviceListener(context, cameraDeviceCallback);
            cameraDeviceCallback = null;
        }
        if (audioDeviceCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioSource.unregisterDeviceListener(context, audioDeviceCallback);
            audioDeviceCallback = null;
        }
        mixer.release();
        executor.submit(() -> {
            synchronized (Session.this) {
                // Iterator.remove lets the list be emptied while it is being walked. Each device
                // is detached natively before its custom source, if any, is released.
                for (Iterator<Device> iterator = devices.iterator(); iterator.hasNext(); ) {
                    Device device = iterator.next();
                    detachDeviceImpl(getHandle(), device);
                    iterator.remove();
                    Releasable source = customSources.get(device.getDescriptor().urn);
                    if (source != null) {
                        source.release();
                    }
                }
            }
            if (handle != 0) {
                releaseImpl(handle);
                handle = 0;
            }
            unbindService();
            // Runs on the executor thread, which setListener allows because it checks with
            // callback=true.
            setListener(null);
        });
    }

    /**
     * Runs when the capture service binds. It prepares the service with the stored notification
     * and builds the projection from the granted intent using the service's context. It creates
     * the screen source, plus system audio on API 29+, records each device, releases the
     * projection and passes the list to the stored callback.
     */
    final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ISystemCaptureService binder = (ISystemCaptureService) service;
            systemCaptureService = binder;
            binder.prepare(Session.this, systemCaptureNotification);
            Context serviceContext = systemCaptureService.getContext();
            MediaProjection mp = new MediaProjection(systemCapturePermissionGranted, serviceContext);
            List<Device> list = new ArrayList<>(1);
            Device screenSourceDevice = createScreenCaptureSource(getHandle(), context, mp);
            if (screenSourceDevice != null) {
                list.add(screenSourceDevice);
            } else {
                // If there is no listener, this throws out of the connection callback, and neither
                // the audio source nor the stored callback is reached.
                BroadcastException e = new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to create screen capture source", false);
                if (listener != null) {
                    listener.onError(e);
                } else {
                    throw e;
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                list.add(createSystemAudioSource(getHandle(), context, mp));
            }
            for (Device device : list) {
                addDevice(device);
            }
            mp.release();

            if (onSystemCaptureServiceCreated != null) {
                onSystemCaptureServiceCreated.op(list);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            systemCaptureService = null;
            systemCapturePermissionGranted = null;
            systemCaptureNotification = null;
        }
    };

    /**
     * For each descriptor, Bluetooth microphones get their extra handling first, and then the
     * listener, if any, is told.
     */
    final DevicesChangedCallback devicesChangedCallback = new DevicesChangedCallback() {
        @Override
        public void devicesAdded(Descriptor[] descriptors) {
            for (Device.Descriptor descriptor : descriptors) {
                if (descriptor.position == Device.Descriptor.Position.BLUETOOTH
                    && descriptor.type == Device.Descriptor.DeviceType.MICROPHONE) {
                    Bluetooth.onNewBluetoothDeviceDiscovered(context, descriptor);
                }

                if (listener != null) {
                    listener.onDeviceAdded(descriptor);
                }
            }
        }

        @Override
        public void devicesRemoved(Descriptor[] descriptors) {
            for (Device.Descriptor descriptor : descriptors) {
                if (descriptor.position == Device.Descriptor.Position.BLUETOOTH
                    && descriptor.type == Device.Descriptor.DeviceType.MICROPHONE) {
                    Bluetooth.onBluetoothDeviceDisconnected(context, descriptor);
                }

                if (listener != null) {
                    listener.onDeviceRemoved(descriptor);
                }
            }
        }
    };

    synchronized void removeDevice(Device device) {
        devices.remove(device);
    }

    /**
     * Uses callback=true so release's executor task can clear the listener.
     */
    void setListener(SessionListener listener) {
        checkCurrentThread(true);
        this.listener = listener;
    }

    /**
     * Sets the Java-side log level and sends the native layer the lower-cased enum name. There is
     * no thread check.
     */
    public void setLogLevel(BroadcastConfiguration.LogLevel level) {
        Logging.setLogLevel(level.systemLogLevel());
        setLogLevel(handle, level.toString().toLowerCase(Locale.US));
    }

    /**
     * Only unbinds the service; capture devices already created stay in the device list.
     */
    public void stopSystemCapture() {
        unbindService();
    }

    void unbindService() {
        // Unbinding is skipped unless a service is bound, and the flag is cleared so a second
        // call does nothing.
        if (systemCaptureServiceBound) {
            Session.this.context.unbindService(serviceConnection);
            systemCaptureServiceBound = false;
        }
        // The service reference is cleared even when nothing was bound.
        systemCaptureService = null;
    }
}
