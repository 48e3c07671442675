/*
 * Acts on a shared FileController, holding its lock for each check and update so that other code
 * using that lock sees consistent state.
 */
package app.camera2;

import app.futures.CaptureListeners;
import app.util.CommonUtils;

public final class SessionReleaser implements QQLog.Observer, CaptureListeners.CompleterResolver {

  public final FileController session;

  public SessionReleaser(FileController session) {
    this.session = session;
  }

  /**
   * Closes the session only in the OPENED state and leaves any other state untouched.
   */
  public final void closeIfOpened() {
    FileController session = this.session;
    synchronized (session.lock) {
      if (session.state == FileController.State.OPENED) {
        session.closeSession(session.openedSession);
      }
    }
  }

  @Override
  public final String attachCompleter(CaptureListeners.ResultCompleter completer) {
    FileController session = this.session;
    synchronized (session.lock) {
      // Only one release completer may be attached, so a second attach fails this check.
      CommonUtils.checkState("Release completer expected to be null", session.completer == null);
      session.completer = completer;
      return "Release[session=" + session + "]";
    }
  }
}
