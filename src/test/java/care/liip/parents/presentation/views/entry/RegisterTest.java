/*
 * Walks the registration pager that opens from the login screen and the account verification that
 * follows. setUp taps the register link, checks that RegisterActivity was started and opens it.
 * toDeviceStep fills steps 1 to 4, next taps the action button and checks the page the pager
 * shows, and step 5 lists the wearables found by the Bluetooth LE scan. After the account is
 * posted, the app hands over to AccountVerificationActivity, whose button moves on to Main only
 * once the server has confirmed the e-mail.
 */
package care.liip.parents.presentation.views.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import care.liip.parents.R;
import care.liip.parents.domain.entities.Credentials;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.presentation.views.AccountVerificationActivity;
import care.liip.parents.presentation.views.LoginActivity;
import care.liip.parents.presentation.views.MainActivity;
import care.liip.parents.presentation.views.RegisterActivity;
import care.liip.parents.presentation.views.TermsActivity;
import stubs.wearable.Wearable;

/** Registration from the login screen: the five steps, the terms page, then account verification. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String EMAIL = "new.parent@example.org";
    private Entry entry;
    private Activity register;

    @Before
    public void setUp() throws Exception {
        entry = new Entry();
        // The register screen is reached the way a user reaches it: a tap on the login screen's
        // link.
        Activity login = entry.open(new Intent(entry.app, LoginActivity.class));
        entry.click(login, R.id.register_textView_next);
        Intent next = shadowOf(entry.app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        register = entry.open(next);
    }

    @After
    public void tearDown() {
        entry.stop();
    }

    @Test
    public void fiveStepsPostTheAccountAndVerificationRetriesUntilItIsEnabled() throws Exception {
        // The phone's Bluetooth is prepared before a wearable is created; powering the wearable on
        // makes it visible to the scan in step 5.
        Wearable.prepareHost();
        new Wearable("Liip 0A1B", "C0:FF:EE:00:0A:1B").powerOn();
        Calendar birth = toDeviceStep(EMAIL);
        // back to the first page and forward again: the baby page keeps the picked birth date
        for (int page = 3; page >= 0; page--) {
            register.onBackPressed();
            // The pager has five pages, indexed 0 to 4, so four back presses from page 4 show
            // pages 3, 2, 1 and 0 in turn.
            assertEquals(page, ((ViewPager) register.findViewById(R.id.register_activity_view_pager)).getCurrentItem());
        }
        // next checks that the button is enabled on each page, which holds only if every step kept
        // its data, the birth date included.
        for (int page = 1; page <= 4; page++) next(page);
        // 5: the wearable found by the Bluetooth LE scan
        RecyclerView devices = register.findViewById(R.id.register_device_list_rv_devices);
        assertTrue("wearable found", entry.runUntil(() -> devices.getChildCount() > 0, 5_000));
        // The button stays disabled until a wearable in the list is picked.
        assertFalse(register.findViewById(R.id.register_activity_btn_action).isEnabled());
        devices.getChildAt(0).performClick();
        entry.click(register, R.id.register_activity_btn_action);

        Intent next = entry.nextScreen(10_000);
        assertEquals(AccountVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EMAIL, ((Credentials) next.getSerializableExtra("credentials")).getEmail());
        // Posting the account finishes the register screen as the verification screen starts.
        assertTrue(register.isFinishing());

        Activity verification = entry.open(next);
        // The first check comes before confirmation: the button is disabled during the request and
        // enabled again when the request ends, with no screen started.
        entry.click(verification, R.id.account_verification_activity_btn_action);
        assertTrue(entry.runUntil(() -> verification.findViewById(R.id.account_verification_activity_btn_action).isEnabled(), 10_000));
        assertNull("not enabled yet", shadowOf(entry.app).getNextStartedActivity());

        assertTrue(entry.server.confirmUser(EMAIL));   // the link of the confirmation e-mail
        entry.click(verification, R.id.account_verification_activity_btn_action);
        // Once the account is confirmed, the same button leads to Main.
        assertEquals(MainActivity.class.getName(), entry.nextScreen(10_000).getComponent().getClassName());
        ParentAccount account = entry.component().getAccountManager().getCurrentAccount();
        assertEquals("Alba", account.getBaby().getName());
        assertEquals("female", account.getBaby().getSex());
        // Both dates are formatted as days, because birth keeps the time of day from
        // Calendar.getInstance() and the stored date may not.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime()),
                new SimpleDateFormat("yyyy-MM-dd").format(account.getBaby().getDateOfBirth()));
        assertEquals("Liip 0A1B", account.getDevice().getName());
    }

    /** No wearable within the timeout: "not found"; one that turns up later is listed; a taken e-mail is refused. */
    @Test
    public void scanTimeoutAndATakenEmailAreReported() throws Exception {
        // An account with the same e-mail already exists, so the final post is refused with the
        // user-exists message.
        entry.account(EMAIL, "other-1", true);
        Wearable.prepareHost();
        toDeviceStep(EMAIL);
        RecyclerView devices = register.findViewById(R.id.register_device_list_rv_devices);
        // Advances the main looper one second past the configured not-found timeout, without
        // waiting on the wall clock; no wearable is on yet.
        shadowOf(Looper.getMainLooper()).idleFor(entry.component().getPresentationConfiguration().getDeviceNotFoundTimeoutSeconds() + 1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, register.findViewById(R.id.register_device_list_tv_device_not_found).getVisibility());
        assertEquals(View.GONE, devices.getVisibility());

        // A wearable that comes on after the timeout is still listed, and the not-found message
        // hides again.
        new Wearable("Liip 0A1B", "C0:FF:EE:00:0A:1B").powerOn();
        assertTrue("wearable found", entry.runUntil(() -> devices.getChildCount() > 0, 5_000));
        assertEquals(View.GONE, register.findViewById(R.id.register_device_list_tv_device_not_found).getVisibility());
        devices.getChildAt(0).performClick();
        entry.click(register, R.id.register_activity_btn_action);
        assertTrue(entry.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000));
        assertEquals(register.getString(R.string.exception_user_exists), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry.app).getNextStartedActivity());
        // After the refusal the screen stays open, and no other screen is started.
        assertFalse(register.isFinishing());
    }

    @Test
    public void passwordConfirmationMustMatch() {
        type(R.id.register_user_fragment_et_email, EMAIL);
        type(R.id.register_user_fragment_et_password, "secret-1");
        type(R.id.register_user_fragment_et_password_confirmation, "secret-2");
        ((CheckBox) register.findViewById(R.id.register_user_fragment_chk_terms)).setChecked(true);
        // The confirmation differs by one character, so the first step refuses to move on and the
        // pager stays on page 0.
        entry.click(register, R.id.register_activity_btn_action);
        assertEquals(register.getString(R.string.register_user_fragment_et_password_confirmation_validation_confirm_password),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) register.findViewById(R.id.register_activity_view_pager)).getCurrentItem());
    }

    @Test
    public void termsLabelShowsTheTermsPage() throws Exception {
        entry.click(register, R.id.register_user_fragment_tv_terms);
        Activity terms = entry.open(shadowOf(entry.app).getNextStartedActivity());
        assertTrue(terms instanceof TermsActivity);
        // The terms page loads the terms address from the presentation configuration into its
        // WebView.
        assertEquals(entry.component().getPresentationConfiguration().getTermsOfUseUrl(),
                shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Steps 1 to 4 (user, baby born two months ago, girl, charged wearable); returns the birth date. */
    private Calendar toDeviceStep(String email) {
        type(R.id.register_user_fragment_et_email, email);
        type(R.id.register_user_fragment_et_password, "secret-1");
        type(R.id.register_user_fragment_et_password_confirmation, "secret-1");
        // With all three fields filled, the button still stays disabled until the terms box is
        // checked.
        assertFalse(register.findViewById(R.id.register_activity_btn_action).isEnabled());
        ((CheckBox) register.findViewById(R.id.register_user_fragment_chk_terms)).setChecked(true);
        next(1);
        type(R.id.register_baby_fragment_et_name, "Alba");
        type(R.id.register_baby_fragment_et_surnames, "Garcia Test");
        // The tap opens a DatePickerDialog; its date is set and confirmed below.
        entry.click(register, R.id.register_baby_fragment_tv_birthdate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -2);
        // Calendar.MONTH counts from 0, as DatePickerDialog.updateDate expects, so the month
        // passes unchanged; a picked date of two months ago is shown below as dd/MM/yyyy.
        picker.updateDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the field holds the date before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(birth.getTime()), text(R.id.register_baby_fragment_tv_birthdate));
        next(2);
        // Picking girl is what later shows up as the baby's sex "female".
        entry.click(register, R.id.register_btn_girl);
        next(3);
        // Steps 3 and 4 need no further input; the test stops on page 4, the device step.
        next(4);
        return birth;
    }

    /** The action button moves on once the step is complete; the pager then shows the given page. */
    private void next(int page) {
        // Fails when the current step is incomplete, since a disabled button means the step's
        // checks did not pass.
        assertTrue(register.findViewById(R.id.register_activity_btn_action).isEnabled());
        entry.click(register, R.id.register_activity_btn_action);
        assertEquals(page, ((ViewPager) register.findViewById(R.id.register_activity_view_pager)).getCurrentItem());
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private String text(int id) {
        // The birth-date view is read as an EditText here, like the typed fields.
        return ((EditText) register.findViewById(id)).getText().toString();
    }
}
