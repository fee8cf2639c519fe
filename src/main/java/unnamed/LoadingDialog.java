/*
 * Builds a loading dialog in one pass: the Builder gathers the message and cancel settings, then
 * build inflates the layout, fills or hides the tip text and applies the settings to a new dialog.
 * Each build makes a fresh dialog, so one Builder can be reused.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dxvs.android.R;

/** A small dialog with a spinner and a message (view id tipTextView), made with its {@link Builder}. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both default to true, so a dialog can be dismissed by back or by an outside touch unless
         * turned off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean transparent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        /** No dimming behind it and no window frame around it. */
        public Builder setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_net_loading_dialog, null);
            TextView tip = view.findViewById(R.id.tipTextView);
            // A null or empty message hides the tip view altogether, leaving only the spinner.
            if (message == null || message.isEmpty()) {
                tip.setVisibility(View.GONE);
            } else {
                tip.setText(message);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (dialog.getWindow() != null) {
                // The clear background is set for every dialog; setTransparent only decides
                // whether the dim behind it is removed.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (transparent) {
                    dialog.getWindow().setDimAmount(0f);
                }
            }
            return dialog;
        }
    }
}
