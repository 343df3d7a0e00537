/*
 * Shows one row per account with its name, reusing recycled rows by binding them instead of
 * inflating new ones.
 */
package app.lock;

import android.accounts.Account;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.applock.binding.GmailAccountItemBinding;

/**
 * The Google accounts offered for a passcode reminder, one name per row.
 */
public class AccountAdapter extends BaseAdapter {
    private final Context context;
    private final Account[] accounts;

    public AccountAdapter(Context context, Account[] accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        // A null array reads as zero rows; getItem and getView index the array directly, so they
        // are only called for positions below this count.
        return accounts == null ? 0 : accounts.length;
    }

    @Override
    public Object getItem(int position) {
        return accounts[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate passes false so the list, not the inflater, attaches the new row to the parent.
        GmailAccountItemBinding binding = convertView == null
                ? GmailAccountItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : GmailAccountItemBinding.bind(convertView);
        binding.tvGmail.setText(accounts[position].name);
        return binding.getRoot();
    }
}
