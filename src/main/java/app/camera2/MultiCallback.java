/*
 * Merges several unrelated callback interfaces into one class, with the constructor's kind
 * choosing what it does. Each method switches on kind, so one instance satisfies every interface
 * but only its kind's branch matters.
 */
package app.camera2;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.transition.OooOo_2;

import com.google.android.material.textfield.TextInputLayout;
import com.elderex.scanner.database.Files;

import app.async.Chain;
import app.capture.ImageCaptureListener;
import app.file.ui.FileFragment;
import app.filter.ItemPredicate;
import app.processing.Output;
import app.processing.Processor;
import app.render.OutputHolder;
import app.view.ViewObserver;

import java.util.List;

public final class MultiCallback
    implements ViewObserver,
    ImageCaptureListener.Callback,
    Chain.Step,
    OooOo_2.OooO_2,
    com.google.android.material.internal.OooOOO_2.OooO00o_2,
    TextInputLayout.OooO_2,
    ItemPredicate {

  // Selects which of the merged callbacks this instance acts as.
  public final int kind;

  public MultiCallback(int kind) {
    this.kind = kind;
  }

  @Override
  public final void OooO00o(
      OooOo_2.OooO0o_2 transitionListener, OooOo_2 transition) {
    // Kinds 9 and 10 pass the transition to different listener methods; any other kind calls the
    // no-argument method and drops the transition.
    switch (kind) {
      case 9:
        transitionListener.OooO0o(transition);
        break;
      case 10:
        transitionListener.OooO0o0(transition);
        break;
      default:
        transitionListener.OooO0O0();
        break;
    }
  }

  @Override
  final public void OooO0OO(ValueAnimator animator, View view) {
      // Kind 12 moves the view sideways and every other kind fades it; the animated value must be
      // a Float or the cast throws.
      switch (kind) {
      case 12:
        view.setTranslationX((Float) animator.getAnimatedValue());
        break;
      default:
        view.setAlpha((Float) animator.getAnimatedValue());
        break;
    }
  }

  @Override
  public final boolean accept(Object obj) {
    // Accepts only entries whose file cannot be written; the argument must be a Files instance.
    Files files = (Files)obj;
    int requestCode = FileFragment.REQUEST_CODE_NONE;
    return !files.getFile().canWrite();
  }

  @Override
  public final Object apply(Object obj) {
    int kind = this.kind;
     // Kind 0 always yields TRUE, kind 4 yields null, and any other kind wraps its Output argument
     // in an OutputHolder.
     switch(kind) {
      case 0:
        return Boolean.TRUE;
      case 4:
        List stages = (List)obj;
        Processor.Mode mode = Processor.DEFAULT_MODE;
        return null;
      default:
        return new OutputHolder((Output) obj);
    }
  }
}
