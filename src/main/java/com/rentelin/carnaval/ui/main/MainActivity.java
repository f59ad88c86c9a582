/*
 * Main screen that swaps content fragments into the frame layout in response to the bottom
 * navigation bar and to the "more" menu dialog, whose callbacks arrive through the listener
 * methods implemented here. Content fragments are created once in onCreate and reused, so both the
 * navigation bar and the menu show the same instances. On creation it also subscribes to the
 * Firebase "versionCode" value and compares it with the installed version name to show either an
 * update dialog or the app rating prompt. onDestroy detaches that subscription.
 */
package com.rentelin.carnaval.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rentelin.carnaval.AppRater;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.UpdateAvailableDialog;
import com.rentelin.carnaval.ui.chat.ChatFragment;
import com.rentelin.carnaval.ui.coac.CoacMainFragment;
import com.rentelin.carnaval.ui.contact.ContactFragment;
import com.rentelin.carnaval.ui.home.HomeFragment;
import com.rentelin.carnaval.ui.menu.MenuItemListDialogFragment;
import com.rentelin.carnaval.ui.menu.MenuItemListDialogFragmentListener;
import com.rentelin.carnaval.ui.ocradio.OCRadioFragment;
import com.rentelin.carnaval.ui.octv.OCTVFragment;
import com.rentelin.carnaval.ui.octv.TVActivity;
import com.rentelin.carnaval.ui.sorteo.SorteoFragment;
import com.rentelin.carnaval.ui.tickets.TicketFragment;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends AppCompatActivity implements MenuItemListDialogFragmentListener {

    private HomeFragment homeFragment;
    private ChatFragment chatFragment;
    private SorteoFragment sorteoFragment;
    private CoacMainFragment coacMainFragment;

    private TicketFragment ticketFragment;
    private OCTVFragment octvFragment;
    private OCRadioFragment ocRadioFragment;
    private MenuItemListDialogFragment menuItemListDialogFragment;
    private ContactFragment contactFragment;
    /**
     * Kept with versionListener so onDestroy can detach exactly the listener registered in
     * checkUpdate.
     */
    private DatabaseReference versionRef;
    private ValueEventListener versionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Fabric.with(this, new Crashlytics());

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The listener must be set before the dialog is shown, since its item choices are
        // delivered to this activity's on...Selected methods.
        menuItemListDialogFragment = new MenuItemListDialogFragment();
        menuItemListDialogFragment.setListener(this);

        homeFragment = new HomeFragment();
        chatFragment = new ChatFragment();
        sorteoFragment = new SorteoFragment();
        coacMainFragment = new CoacMainFragment();

        ticketFragment = new TicketFragment();
        octvFragment = new OCTVFragment();
        ocRadioFragment = new OCRadioFragment();
        contactFragment = new ContactFragment();

        // Runs on every create, including recreation, so the frame always starts on the home
        // fragment.
        showFragment(homeFragment);

        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The version listener added in onCreate lives only as long as this activity.
        versionRef.removeEventListener(versionListener);
    }

    @Override
    public void onTicketFragmentSelected() {
        showFragment(ticketFragment);
        menuItemListDialogFragment.dismiss();
    }

    @Override
    public void onOCTVFragmentSelected() {
        // TV content opens as a separate activity instead of replacing the frame's fragment.
        startActivity(new Intent(this, TVActivity.class));

        menuItemListDialogFragment.dismiss();
    }

    @Override
    public void onOCRadioFragmentSelected() {
        showFragment(ocRadioFragment);
        menuItemListDialogFragment.dismiss();
    }

    @Override
    public void onShareFragmentSelected() {
        // The dialog is dismissed first, then the share text is built around this app's package
        // name and offered through a system chooser.
        menuItemListDialogFragment.dismiss();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String text = "¿Quieres estar al día con los vídeos y agrupaciones del Carnaval de Cádiz 2019? Te recomiendo descargar la app de COAC 2019 - Comando Carnaval en Google Play: http://play.google.com/store/apps/details?id="+getBaseContext().getPackageName()+" y en el App Store: https://itunes.apple.com/us/app/coac-2019-comando-carnaval/idYOUR_APP_ID?l=es&ls=1&mt=8";
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Subject here");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent, "Shearing Option"));
    }

    @Override
    public void onRateFragmentSelected() {
        menuItemListDialogFragment.dismiss();
        // The market: scheme targets an installed store app; if no activity can handle it, the
        // catch falls back to the same page over http in a browser.
        Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
        }
    }

    @Override
    public void onContactFragmentSelected() {
        showFragment(contactFragment);
        menuItemListDialogFragment.dismiss(); }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the tapped item as selected in the bar; false leaves the
            // previous selection, which happens for unknown ids and for "more" while its dialog is
            // already attached.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showFragment(homeFragment);
                    return true;
                case R.id.navigation_sorteo:
                    showFragment(sorteoFragment);
                    return true;
                case R.id.navigation_chat:
                    showFragment(chatFragment);
                    return true;
                case R.id.navigation_coac:
                    showFragment(coacMainFragment);
                    return true;
                case R.id.navigation_more:
                    // Calling show again on a dialog that is already added would attach it twice,
                    // so a repeat tap on "more" is ignored.
                    if (menuItemListDialogFragment.isAdded())
                        return false;
                    menuItemListDialogFragment.show(getSupportFragmentManager(),
                            menuItemListDialogFragment.getTag());
                    return true;
            }
            return false;
        }
    };

    private void showFragment(Fragment fragment) {
        // Reselecting the fragment already in the frame does nothing instead of committing a
        // redundant replace.
        if (fragment.isAdded())
            return;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment currently occupies frameLayout, so only one content
        // fragment is attached at a time.
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }


    // Firebase updates

    // Turns a dotted version name into a number, two decimal digits per part
    private long checkVersion(String versionName){
        // Splits at the last dot and recurses on the left side, so "1.2.3" becomes
        // checkVersion("1.2") * 100 + 3 = (1 * 100 + 2) * 100 + 3 = 10203. A part that is not a
        // number makes Long.valueOf throw NumberFormatException, which the caller's catch absorbs.
        versionName = versionName.trim();
        if (versionName.contains(".")){
            int lastIndex = versionName.lastIndexOf(".");
            long first = checkVersion(versionName.substring(0, lastIndex));
            long second = checkVersion(versionName.substring(lastIndex + 1));
            return first * 100 + second;
        }
        return Long.valueOf(versionName);
    }

    private void checkUpdate() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        versionRef = database.getReference("versionCode");
        // Fires once with the current value and again on every later change until onDestroy, so
        // either dialog can appear more than once per launch.
        versionRef.addValueEventListener(versionListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String cloudVersionName;
                // The try also covers a cloud value that is missing or not a String and a failed
                // package lookup; in each case the stack trace is printed and neither dialog
                // appears.
                try {
                    cloudVersionName = (String) dataSnapshot.getValue();
                    // Reads the installed versionName so it is compared in the same dotted format
                    // as the cloud value.
                    PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getBaseContext().getPackageName(), 0);
                    String currentVersionName = pInfo.versionName;
                    // Only a strictly newer cloud version shows the update prompt; an equal or
                    // older one hands off to the rating logic, so one callback never triggers
                    // both.
                    if (checkVersion(currentVersionName) < checkVersion(cloudVersionName)) {
                        UpdateAvailableDialog.show(MainActivity.this);
                    } else {
                        AppRater.app_launched(MainActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A read failure is only logged, so neither the update dialog nor the rating
                // prompt is shown.
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
    }

}
