/*
 * Holds a fixed set of views, an allowances model, a flag, an index and a dialog, and passes them
 * on to the fragment's addAllowances when a click arrives, adding the clicked view as the last
 * argument.
 */
package com.fentelio.easypayslip.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.model.PayrollAllowances;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.SpinnerTextView;

public final class PayrollDetailAddAllowancesClickListener implements View.OnClickListener {
   private final PayrollDetailAddFragment fragment;

   private final View anchorView;

   private final SpinnerTextView spinner;
   private final CustomLabelEditText editText;
   private final PayrollAllowances allowances;
   private final CustomLabelEditText editText1;
   private final CustomLabelEditText editText2;
   private final CustomLabelEditText editText3;
   private final boolean flag;
   private final int index;
   private final MaterialDialog dialog;

   /**
    * Each argument is stored exactly as given and none is checked for null here, so a null only
    * matters once addAllowances uses it.
    */
   public PayrollDetailAddAllowancesClickListener(PayrollDetailAddFragment fragment, View anchorView, SpinnerTextView spinner, CustomLabelEditText
                                                              editText , PayrollAllowances allowances, CustomLabelEditText editText1, CustomLabelEditText
                                                              editText2, CustomLabelEditText editText3 , boolean flag, int index, MaterialDialog dialog ) {
      this.fragment = fragment;
      this.anchorView = anchorView;
      this.spinner = spinner;
      this.editText = editText;
      this.allowances = allowances;
      this.editText1 = editText1;
      this.editText2 = editText2;
      this.editText3 = editText3;
      this.flag = flag;
      this.index = index;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      // The fragment receives both the stored anchorView and the view that actually fired the
      // click as `it`, so the two may differ; this listener keeps no state of its own between
      // clicks.
      this.fragment.addAllowances(anchorView, this.spinner, this.editText, allowances,
              this.editText1, this.editText2, this.editText3, this.flag, this.index, this.dialog, it);
   }
}
