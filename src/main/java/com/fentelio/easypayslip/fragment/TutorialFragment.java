/*
 * Shows one of five tutorial steps as a dialog. The step and an optional text are stored in the
 * arguments bundle and read back in onCreate, so they survive recreation. onCreateView chooses the
 * layout for the step, applies the text and starts the looping hint animations. A tap anywhere on
 * the content dismisses the dialog, and onDismiss then tells the optional ActionListener.
 */
package com.fentelio.easypayslip.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.Utils;

public class TutorialFragment extends DialogFragment {

    /**
     * These keys link newInstance to onCreate and must match in both places.
     */
    public static final String CONTENT = "content";
    public static final String CONTENT_TEXT = "content_text";

    private Content content;
    private String contentText;

    /**
     * Not kept in the arguments, so it has to be set again after recreation or no dismissal will
     * be reported.
     */
    private ActionListener actionListener;

    public static TutorialFragment newInstance(Content content, String contentText) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle extras = new Bundle();
        extras.putSerializable(CONTENT, content);
        extras.putString(CONTENT_TEXT, contentText);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        if (getArguments() != null) {
            this.content = (Content) getArguments().getSerializable(CONTENT);
            this.contentText = getArguments().getString(CONTENT_TEXT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background means only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // content must be non-null here, because a switch on a null enum throws
        // NullPointerException, as happens when the fragment is created without arguments.
        switch (content) {
            case TUTORIAL_1: view = inflater.inflate(R.layout.fragment_tutorial_1, container, false); break;
            case TUTORIAL_2: view = inflater.inflate(R.layout.fragment_tutorial_2, container, false); break;
            case TUTORIAL_3: view = inflater.inflate(R.layout.fragment_tutorial_3, container, false); break;
            case TUTORIAL_4: view = inflater.inflate(R.layout.fragment_tutorial_4, container, false); break;
            case TUTORIAL_5: view = inflater.inflate(R.layout.fragment_tutorial_5, container, false); break;
            // This branch falls back to the first step's layout.
            default: view = inflater.inflate(R.layout.fragment_tutorial_1, container, false); break;
        }
        setUpView(view);

        return view;
    }

    private void setUpView(View view) {
        ImageView imageHand1 = view.findViewById(R.id.imageHand1);
        ImageView imageHand2 = view.findViewById(R.id.imageHand2);
        TextView contentText = view.findViewById(R.id.contentText);

        // A null text keeps whatever text the layout already has.
        if(this.contentText != null){
            contentText.setText(this.contentText);
        }

        // Hand hints are used only in these steps. imageHand1 starts invisible, fades in over 600
        // ms after a 600 ms delay, then fades out and in again in 600 ms steps. imageHand2 pulses
        // in a 1200 ms cycle.
        if (content == Content.TUTORIAL_1
                || content == Content.TUTORIAL_2
                || content == Content.TUTORIAL_3
                || content == Content.TUTORIAL_5) {
            // Starting at zero alpha keeps the hand hidden during the initial delay instead of
            // showing it and then fading it in.
            imageHand1.setAlpha(0.0F);

            YoYo.with(Techniques.FadeIn)
                    .duration(600)
                    .delay(600)
                    .repeat(YoYo.INFINITE)
                    .repeatMode(ValueAnimator.REVERSE)
                    .playOn(imageHand1);

            YoYo.with(Techniques.Pulse).pivot(Float.MAX_VALUE, Float.MAX_VALUE).duration(1200).repeat(YoYo.INFINITE).playOn(imageHand2);
        }

        if (content == Content.TUTORIAL_4) {
            // Step 4 animates the content image instead of the hand images, looping every 1600 ms
            // after a 200 ms delay.
            View imageContent = view.findViewById(R.id.imageContent);
            YoYo.with(new Utils.Extends.MoveXAnimator()).duration(1600).delay(200).repeat(YoYo.INFINITE).playOn(imageContent);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing through the dialog leads to the onDismiss override below, which
                // notifies the listener.
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener is optional; without one, dismissal has no further effect.
        if (actionListener != null) {
            actionListener.onDismiss();
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The no-op default lets callers override only the events they need.
     */
    public static abstract class ActionListener {

        public void onDismiss() {
        }
    }

    public enum Content {
        TUTORIAL_1,
        TUTORIAL_2,
        TUTORIAL_3,
        TUTORIAL_4,
        TUTORIAL_5,
    }
}
