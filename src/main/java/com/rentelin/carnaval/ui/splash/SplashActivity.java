/*
 * Runs at launch to make sure the local band and session tables match the server before the main
 * screen opens. It signs in anonymously if no user is signed in, then runs three checks. Each
 * check reads a server timestamp and compares it with the one saved in preferences. When the
 * server time is newer, the check clears the matching local table and downloads that data again.
 * Each check sets its own finished flag, and checkDownloadStates opens MainActivity once all three
 * flags are set and the activity is started. onStart and onStop keep the visibility flag in step,
 * so navigation can wait for the splash to be shown again.
 */
package com.rentelin.carnaval.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.SharedPreferencesHelper;
import com.rentelin.carnaval.db.band.Band;
import com.rentelin.carnaval.db.band.BandDBHelper;
import com.rentelin.carnaval.db.sesion.Sesion;
import com.rentelin.carnaval.db.sesion.SesionDBHelper;
import com.rentelin.carnaval.ui.main.MainActivity;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    private FirebaseDatabase database;
    private DatabaseReference myRef, myRef20, timeAgr20, timeAgr19, timeCal20;
    /**
     * isVisible mirrors the started state. The three finished flags are set once per check,
     * whether the data was up to date, was downloaded, or the timestamp read failed.
     */
    private boolean isVisible = false, agr20Finished=false, agr19Finished=false, cal20Finished = false;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;

    /**
     * The database paths are resolved once per instance, before onCreate runs, and are then shared
     * by the check and load methods.
     */
    public SplashActivity() {
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference("ranking");
        myRef20 = database.getReference("rank20");
        timeAgr20 = database.getReference("timeAgr20");
        timeAgr19 = database.getReference("timeAgr19");
        timeCal20 = database.getReference("timeCal20");
    }

    /**
     * Gives other screens an intent that opens this splash, so they do not have to build it
     * themselves.
     */
    public static Intent getSplashCallIntent(@NonNull Context packageContext) {
        return new Intent(packageContext, SplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Firebase and Crashlytics are set up here, before the auth instance below is used.
        FirebaseApp.initializeApp(this);
        Fabric.with(this, new Crashlytics());

        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();

        // With no signed-in user, the checks start only after signUp succeeds. Otherwise all three
        // start at once and finish in any order, which is why the flags are checked together.
        if (currentUser == null) {
            signUp();
        } else {
            checkLastSavedTime20();
            checkLastSavedTime19();
            checkLastSavedTimeCal20();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Navigation needs this flag. A load that finished while the splash was stopped opens
        // MainActivity here, when the splash is shown again.
        isVisible=true;
        checkDownloadStates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible=false;
    }

    private void signUp(){
        // Not bound to this activity, so a sign-in that completes while it is stopped still starts
        // the checks. On failure only a toast is shown and the splash stays open.
        mAuth.signInAnonymously()
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("MainActivity", "signInAnonymously:success");
                            mAuth.getCurrentUser();
                            checkLastSavedTime20();
                            checkLastSavedTime19();
                            checkLastSavedTimeCal20();
                        } else {
                            Log.w("MainActivity", "signInAnonymously:failure", task.getException());
                            Toast.makeText(SplashActivity.this, "Authentication failed.",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Downloads the 2020 bands again only when the server time is strictly greater than the saved
     * one. For example, saved 100 and server 150 clears the year-0 band rows and calls
     * loadCoac2020Bands(150). Server 100 or 90 sets the flag and stores that value.
     */
    public void checkLastSavedTime20() {
        timeAgr20.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                SharedPreferencesHelper prefsAgr20 = new SharedPreferencesHelper(SplashActivity.this);
                long timeNow = (long) dataSnapshot.getValue();
                if (timeNow > prefsAgr20.getUpdateTimeAgr20()) {
                    // The old rows are cleared before the download starts. If that download fails,
                    // the table stays empty until a later check with the same newer time refills
                    // it.
                    BandDBHelper.removeDataTableByYear(SplashActivity.this, 0);
                    loadCoac2020Bands(timeNow);
                } else {
                    agr20Finished = true;
                    checkDownloadStates();
                    // A server value equal to or lower than the saved one is also stored.
                    prefsAgr20.saveUpdateTimeAgr20(timeNow);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A failed read goes on with the data stored so far.
                agr20Finished = true;
                checkDownloadStates();
            }

        });
    }

    /**
     * Works like the 2020 check, using year index 1 and the agr19 time. When the server time is
     * not newer, nothing is written back to preferences.
     */
    public void checkLastSavedTime19() {
        timeAgr19.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                SharedPreferencesHelper prefsAgr19 = new SharedPreferencesHelper(SplashActivity.this);
                long timeNow = (long) dataSnapshot.getValue();
                if (timeNow > prefsAgr19.getUpdateTimeAgr19()) {
                    BandDBHelper.removeDataTableByYear(SplashActivity.this, 1);
                    loadCoac2019Bands(timeNow);
                } else {
                    agr19Finished = true;
                    checkDownloadStates();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                agr19Finished = true;
                checkDownloadStates();
            }
        });
    }

    /**
     * Compares the cal20 time with the saved one. A newer server time clears the whole session
     * table before loadCoacCal20 refills it.
     */
    public void checkLastSavedTimeCal20() {
        timeCal20.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                SharedPreferencesHelper prefs = new SharedPreferencesHelper(SplashActivity.this);
                long timeNow = (long) dataSnapshot.getValue();
                if (timeNow > prefs.getUpdateTimeCal20()) {
                    SesionDBHelper.removeDataTable(SplashActivity.this);
                    loadCoacCal20(timeNow);
                } else {
                    cal20Finished = true;
                    checkDownloadStates();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                cal20Finished = true;
                checkDownloadStates();
            }
        });
    }

    /**
     * Reads every child of agr20 into a Band, using the child key as its id, and hands the full
     * list to BandDBHelper.setBand20List. Only then are the time and the flag set.
     */
    private void loadCoac2020Bands(final long timeNow) {
        DatabaseReference coacRef = database.getReference("agr20");
        // Read once, so the listener lets go of this activity after it.
        coacRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<Band> bandList = new ArrayList<>();
                for (DataSnapshot nodeDataSnapshot : snapshot.getChildren()) {
                    Band band = nodeDataSnapshot.getValue(Band.class);
                    band.setId(nodeDataSnapshot.getKey());
                    bandList.add(band);
                }
                BandDBHelper.setBand20List(SplashActivity.this, bandList);
                // The time is stored only once its data is stored, so a cut-off download is redone.
                new SharedPreferencesHelper(SplashActivity.this).saveUpdateTimeAgr20(timeNow);
                agr20Finished = true;
                checkDownloadStates();
            }

            // The flag is left unset, so the splash keeps waiting. signUp signs in anonymously
            // again, and if that succeeds all three checks run again.
            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("ContentValues", "Failed to read value.", error.toException());
                signUp();
            }
        });
    }

    /**
     * Same as loadCoac2020Bands, but it reads the agrupacion node and stores the list through
     * setBand19List and the agr19 time.
     */
    private void loadCoac2019Bands(final long timeNow) {
        DatabaseReference coacRef = database.getReference("agrupacion");
        coacRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<Band> bandList = new ArrayList<>();
                for (DataSnapshot nodeDataSnapshot : snapshot.getChildren()) {
                    Band band = nodeDataSnapshot.getValue(Band.class);
                    band.setId(nodeDataSnapshot.getKey());
                    bandList.add(band);
                }
                BandDBHelper.setBand19List(SplashActivity.this, bandList);
                new SharedPreferencesHelper(SplashActivity.this).saveUpdateTimeAgr19(timeNow);
                agr19Finished = true;
                checkDownloadStates();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("ContentValues", "Failed to read value.", error.toException());
                signUp();
            }
        });
    }

    /**
     * Builds Sesion objects from the children of cal20. Unlike the band loads, the child keys are
     * not copied into the objects.
     */
    private void loadCoacCal20(final long timeNow) {
        DatabaseReference calRef = database.getReference("cal20");
        // Read from the database
        calRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<Sesion> sesionList = new ArrayList<>();
                for (DataSnapshot nodeDataSnapshot : snapshot.getChildren()) {
                    Sesion sesion = nodeDataSnapshot.getValue(Sesion.class);
                    sesionList.add(sesion);
                }
                SesionDBHelper.setSesionList(SplashActivity.this,sesionList);
                new SharedPreferencesHelper(SplashActivity.this).saveUpdateTimeCal20(timeNow);
                cal20Finished=true;
                checkDownloadStates();
            }

            // As with the band loads, a failed read leaves cal20Finished false and goes back
            // through signUp, which reruns every check.
            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("ContentValues", "Failed to read value.", error.toException());
                signUp();
            }
        });
    }

    /**
     * Called after each flag change and from onStart, so whichever event comes last opens
     * MainActivity. For example, if cal20 finishes while the splash is stopped, nothing happens
     * until onStart calls this again. finish() removes the splash so Back does not return to it.
     */
    private void checkDownloadStates() {
        if(agr19Finished && agr20Finished && cal20Finished && isVisible) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
