/*
 * A two-button message dialog built from its own layout. Callers set the texts and click
 * listeners, then show it; the layout's views are looked up once, in the constructor.
 */
package utils.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import pk.drasanix.pknews.R;

/**
 * A dialog with a title, a message and two buttons. The button listeners are set as given; the
 * dialog does not close itself when a button is pressed.
 */
public class CustomMsgDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final Button btn1;
    private final Button btn2;

    public CustomMsgDialog(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_msg);
        // The lookups follow setContentView because the views exist only once the layout is
        // inflated; the final fields stay bound to them.
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMsg = findViewById(R.id.tv_dialog_msg);
        btn1 = findViewById(R.id.btn_dialog_1);
        btn2 = findViewById(R.id.btn_dialog_2);
    }

    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDialogMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setBtn1Txt(String text) {
        btn1.setText(text);
    }

    public void setBtn2Txt(String text) {
        btn2.setText(text);
    }

    public void setBtn1ClickListner(View.OnClickListener listener) {
        // Button 1 is the one the account tests press to confirm logout; a listener must dismiss
        // the dialog itself if the dialog should close.
        btn1.setOnClickListener(listener);
    }

    public void setBtn2ClickListner(View.OnClickListener listener) {
        btn2.setOnClickListener(listener);
    }
}
