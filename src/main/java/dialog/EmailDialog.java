/*
 * Shows a dialog with the email address saved in preferences under "email" and two text actions,
 * send and unsend, each forwarded to an optional OnSendListener. The constructor creates the
 * preference helper. onCreate then calls initViews, which inflates the layout, fills in the
 * address and wires both actions to one shared click listener that dispatches on the view id.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import util.PreferenceHelper;

public class EmailDialog extends Dialog {

    public PreferenceHelper prefs;
    public Context context;
    public OnSendListener listener;
    public int state;
    public TextView emailAddressText, sendView, unsendView;

    public interface OnSendListener{
        void onSend();
        void onUnsend();
    }

    /**
     * With no listener set, taps do nothing; neither branch dismisses the dialog, so closing it is
     * left to the listener.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.send) {
                if(listener != null){
                    listener.onSend();
                }
            } else if (id == R.id.unsend) {
                if(listener != null){
                    listener.onUnsend();
                }
            }
        }
    };
    public EmailDialog(Context context) {
        super(context, R.style.Base_Theme_AppCompat_Dialog);
        this.context = context;
        prefs = new PreferenceHelper(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.sendemail_diolog_layout,null);
        setContentView(v);
        emailAddressText = (TextView)v.findViewById(R.id.email_address_text);
        // The address is read when the views are built in onCreate, not in the constructor.
        emailAddressText.setText(prefs.getString("email"));
        sendView = (TextView)v.findViewById(R.id.send);
        unsendView = (TextView)v.findViewById(R.id.unsend);
        sendView.setOnClickListener(clickListener);
        unsendView.setOnClickListener(clickListener);
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }


}
