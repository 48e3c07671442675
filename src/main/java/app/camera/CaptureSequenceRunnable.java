package app.camera;

import android.hardware.camera2.CameraCaptureSession;

/**
 * CaptureSequenceRunnable 是一个实现了 Runnable 接口的类。
 * 它在运行时通知回调捕获序列已完成。
 */
public final class CaptureSequenceRunnable implements Runnable {
  /**
   * All fields are final, so their values are fixed before the runnable reaches another thread.
   */
  public final CameraCaptureOwner.SequenceCallbackHolder callback;
  public final CameraCaptureSession session;
  public final int sequenceId;
  public final long lastFrameNumber;

  /**
   * 构造函数用于创建一个新的 CaptureSequenceRunnable 对象。
   *
   * @param callback 用于执行回调的持有者对象。
   * @param session 相机捕获会话。
   * @param sequenceId 捕获序列的 ID。
   * @param lastFrameNumber 序列的最后一帧编号。
   */
  public CaptureSequenceRunnable(CameraCaptureOwner.SequenceCallbackHolder callback,
                                 CameraCaptureSession session,
                                 int sequenceId,
                                 long lastFrameNumber) {
    this.callback = callback;
    this.session = session;
    this.sequenceId = sequenceId;
    this.lastFrameNumber = lastFrameNumber;
  }

  /**
   * run 方法是 Runnable 接口的实现。
   * 它调用回调的 onCaptureSequenceCompleted 方法。
   */
  @Override public final void run() {
    // Two hops: the holder's callback field is the listener; a null holder or field throws only
    // when run.
    this.callback.callback.onCaptureSequenceCompleted(this.session, this.sequenceId,
        this.lastFrameNumber);
  }
}
