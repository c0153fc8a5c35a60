/*
 * Stand-in for the FancyAlertDialog library, which no registry here serves: its Builder makes and
 * shows a plain Android AlertDialog with the given texts, icon, colours, listeners and
 * cancellable flag.
 */
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class FancyAlertDialog {

    public static class Builder {
        private final Activity activity;
        private String title, message, positiveBtnText, negativeBtnText;
        private int bgColor, pBtnColor, icon;
        private Icon visibility;
        private Animation animation;
        private FancyAlertDialogListener pListener, nListener;
        private boolean cancel = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBackgroundColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnBackground(int pBtnColor) {
            this.pBtnColor = pBtnColor;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder isCancellable(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setIcon(int icon, Icon visibility) {
            this.icon = icon;
            this.visibility = visibility;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener pListener) {
            this.pListener = pListener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener nListener) {
            this.nListener = nListener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public AlertDialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancel)
                    .setPositiveButton(positiveBtnText, clickOf(pListener))
                    .setNegativeButton(negativeBtnText, clickOf(nListener));
            if (visibility == Icon.Visible)
                builder.setIcon(icon);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(bgColor));
            // In this stub, POP only gets the platform's standard dialog window animation, while
            // the library plays its own pop-in animation.
            if (animation == Animation.POP)
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(pBtnColor);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(inkOn(pBtnColor));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(inkOn(bgColor));
            return dialog;
        }

        /** Black or white, whichever stands out more from the given background. */
        private static int inkOn(int background) {
            return Color.luminance(background) > 0.18f ? Color.BLACK : Color.WHITE;
        }

        private static DialogInterface.OnClickListener clickOf(final FancyAlertDialogListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null)
                        listener.OnClick();
                }
            };
        }
    }
}
