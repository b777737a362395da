/*
 * Shows the account options screen and opens EditProfile_Activity for either the user or the baby,
 * marking the choice with the OPTIONS_USER_FRAGMENT flag in the extras.
 */
package care.liip.parents.presentation.views;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.R;

public class EditAccount_Activity extends AppCompatActivity {

    @BindView(R.id.options_label_user_edit) public TextView label_user_edit;

    @BindView(R.id.options_label_baby_edit) public TextView label_baby_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_options_accounts);

       ButterKnife.bind(this);
   }

   @OnClick({R.id.options_img_account_edit,R.id.options_label_user_edit})
    public void accountEditUserBtn()
   {
       Bundle bundle = new Bundle();
       bundle.putBoolean(ApplicationConstants.OPTIONS_USER_FRAGMENT, true);
       // Reuses this Activity's own incoming Intent, retargeted to EditProfile_Activity, so its
       // existing extras travel along with the flag; setClass and putExtras change that Intent in
       // place.
       this.startActivity(this.getIntent().setClass(this,EditProfile_Activity.class).putExtras(bundle));
   }

   @OnClick({R.id.options_img_baby,R.id.options_label_baby_edit})
    public void accountEditBabyBtn(){
       Bundle bundle = new Bundle();
       // false makes EditProfile_Activity show BabyEdit_Fragment.
       bundle.putBoolean(ApplicationConstants.OPTIONS_USER_FRAGMENT, false);
       this.startActivity(this.getIntent().setClass(this,EditProfile_Activity.class).putExtras(bundle));
   }

   @OnClick(R.id.options_account_go_back_top)
   public void backBtn(){
       finish();
   }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, matching the layout's back control.
        finish();
    }
}
