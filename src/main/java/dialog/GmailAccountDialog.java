/*
 * Lists the given accounts in a dialog and, when one is tapped, opens an email composer addressed
 * to that account's name with a fixed subject and body. The constructor only stores the context
 * and the array. onCreate calls initViews, which binds an AccountAdapter over that same array, so
 * list positions line up with array indexes. If no app can handle the intent, a toast appears
 * instead.
 */
package dialog;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvaro.tools.applock.R;

import app.lock.AccountAdapter;

public class GmailAccountDialog extends Dialog {
    public ListView accountList;
    public Context context;
    public Account[] accounts;
    public OnAccountActionListener listener;

    public interface OnAccountActionListener{
        void onDismissed();
        void onAccountSelected();
    }
    public GmailAccountDialog(Context context, Account[] accounts) {
        super(context, R.style.Base_Theme_AppCompat_Dialog);
        this.context = context;
        this.accounts = accounts;
    }

    public void initViews(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.gmail_account_layout,null);

        accountList = (ListView)v.findViewById(R.id.lv_gmailaccount);
        AccountAdapter adapter = new AccountAdapter(context, accounts);
        accountList.setAdapter(adapter);
        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SENDTO with a mailto URI limits the match to apps that send email.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                // position indexes the accounts array directly, and the account name becomes the
                // mailto address of the SENDTO target.
                intent.setData(Uri.fromParts("mailto", accounts[position].name, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
                intent.putExtra(Intent.EXTRA_TEXT, "这是内容");
                // resolveActivity returns null when no installed app matches, and calling
                // startActivity in that case would throw ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager())!= null){
                    // The dialog stays open after the composer is launched.
                    context.startActivity(intent);
                }else {
                    Toast.makeText(context.getApplicationContext()," Not supported gmail",Toast.LENGTH_LONG).show();
                }
            }
        });

        // The view tree is complete once inflated, so setting it as the content after the wiring
        // changes nothing.
        setContentView(v);
    }

    public void setListener(OnAccountActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
