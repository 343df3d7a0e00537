/*
 * Hosts a SearchFragment and passes it the text to search for. onCreate sets the search layout,
 * keeps the status background view, copies the "QEERY_TEXT" intent extra into the fragment's
 * arguments as "querytext", and adds the fragment to search_content. The public mode constants and
 * searching flag are exposed for other code to read.
 */
package filemanager.tools.fenvaro.net.filemanager.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.fragment.SearchFragment;

public class SearchActivity extends AppCompatActivity {
   /**
    * Starts false; isSearching reports it, and this class never changes it.
    */
   public boolean searching = false;
   public final static int MODE_SINGLE = 1;
   public final static int MODE_MULTIPLE = 2;

   /**
    * Assigned in onCreate, so setStateBackgroundColor works only after onCreate has run.
    */
   public LinearLayout stateBackground;

   public boolean isSearching() {
      return this.searching;
   }

   public void setStateBackgroundColor(int color) {
      this.stateBackground.setBackgroundColor(color);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      super.setContentView(R.layout.layout_search);
      this.stateBackground = findViewById(R.id.statebackground);
      SearchFragment searchFragment = new SearchFragment();
      // If the extra is absent this is null, and the fragment receives a null "querytext".
      String text = getIntent().getStringExtra("QEERY_TEXT");
      Bundle args = new Bundle();
      args.putString("querytext", text);
      searchFragment.setArguments(args);
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      // The animations are registered before add so they apply to this transaction.
      ft.setCustomAnimations(R.anim.next_enter,R.anim.next_exit, R.anim.pre_enter, R.anim.pre_exit);
      ft.add(R.id.search_content, searchFragment);
      ft.commit();
   }
}
