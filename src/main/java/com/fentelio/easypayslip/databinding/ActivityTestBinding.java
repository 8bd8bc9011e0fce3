/*
 * Binds the activity_test layout, a LinearLayout root whose children include app-specific view
 * classes such as CustomEditText, ZTextInputLayout and ZPdfView, alongside two FrameLayouts.
 * Either inflate overload builds the tree and passes its root to bind. bind finds the six views by
 * id and returns a binding only when each is found; otherwise it throws a NullPointerException
 * with the first missing name.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.ZPdfView;
import com.fentelio.easypayslip.view.ZTextInputLayout;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast to LinearLayout in bind runs only after every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText testEt2;

  @NonNull
  public final FrameLayout testFrameLayout;

  @NonNull
  public final FrameLayout testFrameLayout2;

  @NonNull
  public final ZTextInputLayout testInput2;

  @NonNull
  public final ZPdfView testPdfView;

  @NonNull
  public final CustomLabelEditText textPaymentTypeTotal;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText testEt2,
      @NonNull FrameLayout testFrameLayout, @NonNull FrameLayout testFrameLayout2,
      @NonNull ZTextInputLayout testInput2, @NonNull ZPdfView testPdfView,
      @NonNull CustomLabelEditText textPaymentTypeTotal) {
    this.rootView = rootView;
    this.testEt2 = testEt2;
    this.testFrameLayout = testFrameLayout;
    this.testFrameLayout2 = testFrameLayout2;
    this.testInput2 = testInput2;
    this.testPdfView = testPdfView;
    this.textPaymentTypeTotal = textPaymentTypeTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which is what bind
    // needs. parent, when given, only shapes its LayoutParams until addView attaches it.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.test_et2;
      // findViewById is generic, so the result is cast to CustomEditText on assignment. A view
      // with this id but of another class throws ClassCastException here instead of being reported
      // missing.
      CustomEditText testEt2 = rootView.findViewById(id);
      if (testEt2 == null) {
        missingId = "testEt2";
        break missingId;
      }

      // test_frameLayout and test_frameLayout2 are distinct ids. The second is looked up
      // separately and reported as testFrameLayout2 if absent.
      id = R.id.test_frameLayout;
      FrameLayout testFrameLayout = rootView.findViewById(id);
      if (testFrameLayout == null) {
        missingId = "testFrameLayout";
        break missingId;
      }

      id = R.id.test_frameLayout2;
      FrameLayout testFrameLayout2 = rootView.findViewById(id);
      if (testFrameLayout2 == null) {
        missingId = "testFrameLayout2";
        break missingId;
      }

      id = R.id.test_input2;
      ZTextInputLayout testInput2 = rootView.findViewById(id);
      if (testInput2 == null) {
        missingId = "testInput2";
        break missingId;
      }

      id = R.id.test_pdfView;
      ZPdfView testPdfView = rootView.findViewById(id);
      if (testPdfView == null) {
        missingId = "testPdfView";
        break missingId;
      }

      id = R.id.textPaymentTypeTotal;
      CustomLabelEditText textPaymentTypeTotal = rootView.findViewById(id);
      if (textPaymentTypeTotal == null) {
        missingId = "textPaymentTypeTotal";
        break missingId;
      }

      // Both FrameLayout arguments have the same type, so swapping them would compile yet bind
      // each field to the other view.
      return new ActivityTestBinding((LinearLayout) rootView, testEt2, testFrameLayout,
          testFrameLayout2, testInput2, testPdfView, textPaymentTypeTotal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
