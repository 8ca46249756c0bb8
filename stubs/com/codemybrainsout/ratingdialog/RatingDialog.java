/*
 * Small working replacement for the rating dialog library, which no registry here serves: built in
 * code from the app's calls, with only the members it uses.
 */
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Five stars: a rating at or above the threshold opens the app's store page, a lower one asks for
 * feedback and hands it to the form listener.
 */
public class RatingDialog extends Dialog {

    private RatingDialog(final Context context, final Builder builder) {
        super(context);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView title = new TextView(context);
        title.setText("How would you rate this app?");
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        layout.addView(title);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= builder.threshold) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
                dismiss();
                return;
            }
            final EditText feedback = new EditText(context);
            feedback.setHint("What could be better?");
            Button submit = new Button(context);
            submit.setText("Submit");
            submit.setOnClickListener(v -> {
                if (builder.formListener != null) {
                    builder.formListener.onFormSubmitted(feedback.getText().toString());
                }
                dismiss();
            });
            layout.removeAllViews();
            layout.addView(feedback);
            layout.addView(submit);
        });
        setContentView(layout);
    }

    public static class Builder {
        private final Context context;
        private float threshold = 3;
        private RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener formListener) {
            this.formListener = formListener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }
    }
}
